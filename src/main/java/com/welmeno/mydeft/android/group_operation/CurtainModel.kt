/*
 * Curtain record whose empty-string defaults give a no-argument constructor.
 */
package com.welmeno.mydeft.android.group_operation

data class CurtainModel(

    val voice_filter: String = "",
    val uid: String = "",
    val name: String = "",
    val controllerType: String = "",
    val id: String = ""

)
