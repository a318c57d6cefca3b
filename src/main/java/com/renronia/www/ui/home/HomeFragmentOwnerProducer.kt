/*
 * Producer that returns the fragment it was built with on every call.
 */
package com.renronia.www.ui.home

import androidx.fragment.app.Fragment

class HomeFragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
