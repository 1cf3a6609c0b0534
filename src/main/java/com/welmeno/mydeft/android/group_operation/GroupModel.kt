/*
 * Group record read from Firebase; devices holds message paths and is null when absent.
 */
package com.welmeno.mydeft.android.group_operation

import java.util.ArrayList

data class GroupModel(

    val filter: String = "",
    val uid: String = "",
    val name: String = "",
    val id: String = "",
    val devices: ArrayList<String>? = null

)
