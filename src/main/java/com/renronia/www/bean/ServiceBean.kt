/*
 * Holds a service's fixed type plus an editable name and Int image field.
 */
package com.renronia.www.bean

data class ServiceBean(val type: String, var name: String, var imageResouse: Int)
