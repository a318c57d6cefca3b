/*
 * Stand-in for the Tencent LBS search SDK's HttpResponseListener (com.tencent.lbssearch.httpresponse):
 * receives a search result on the main thread.
 */
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {

    /** statusCode is the HTTP status; the result's status is 0. */
    void onSuccess(int statusCode, T object);

    /** statusCode is the HTTP status, or the service's status when it answered with an error. */
    void onFailure(int statusCode, String responseMsg, Throwable throwable);
}
