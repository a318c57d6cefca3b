/*
 * Creates a new RequestViewModel each time it is invoked.
 */
package com.renronia.www.ui.confirmOrder

import com.renronia.www.base.RequestViewModel

internal object RequestModelProvider : () -> RequestViewModel {
    override fun invoke(): RequestViewModel = RequestViewModel()
}
