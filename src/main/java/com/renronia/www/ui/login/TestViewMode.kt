/*
 * Holds one bindable, nullable username field and has no behavior of its own.
 */
package com.renronia.www.ui.login

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

class TestViewMode : ViewModel() {
    var  username = ObservableField<String?>()
}
