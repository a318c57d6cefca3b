/*
 * Returns the view model store of whatever ownerProducer yields on each call, and throws
 * ClassCastException if that object is not a ViewModelStoreOwner.
 */
package com.renronia.www.ui.cart

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(

    private val ownerProducer: () -> Any,

    ) : () -> ViewModelStore {

    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore

}
