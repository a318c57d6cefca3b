/*
 * Wraps a single non-null result string for a cart operation.
 */
package com.renronia.www.bean

data class CartOperationResult(var result: String)
