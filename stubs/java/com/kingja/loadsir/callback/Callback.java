/*
 * Stand-in for LoadSir's Callback (com.kingja.loadsir.callback): a page state (loading, empty,
 * error) naming its layout. The app only declares its states; nothing here switches them.
 */
package com.kingja.loadsir.callback;

public abstract class Callback {

    public Callback() {
    }

    /** Layout resource of the state. */
    protected abstract int onCreateView();
}
