/*
 * Device entry holding an id, a name and a selection flag.
 */
package com.welmeno.mydeft.android.profiles.model

data class DeviceDetails(
    val id: String,
    val name: String,
    var selected: Boolean
) {
    constructor() : this("", "", false)

    constructor(id: String, name: String) : this(id, name, false)
}
