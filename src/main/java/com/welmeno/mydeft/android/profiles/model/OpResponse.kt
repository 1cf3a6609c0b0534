/*
 * Sealed set of operation states: a loaded device list, an exception, a text message, or loading.
 */
package com.welmeno.mydeft.android.profiles.model

sealed class OpResponse {
    /**
     * Not a data class, so two Success values compare by reference.
     */
    class Success(val data: ArrayList<DeviceDetails>) : OpResponse()
    data class Error(val exception: Exception) : OpResponse()
    data class Message(val message: String) : OpResponse()
    data object Loading : OpResponse()
}
