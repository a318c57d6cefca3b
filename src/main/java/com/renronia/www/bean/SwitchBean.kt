/*
 * Holds optional app and miniApp switch settings, both null by default.
 */
package com.renronia.www.bean

data class SwitchBean(
    val app: SwitchListItemBean? = null,
    val miniApp: MiniApp? = null
)
