/*
 * Callback the list rows use to report a changed device selection.
 */
package com.welmeno.mydeft.android.profiles.adapter

import com.welmeno.mydeft.android.profiles.model.DeviceDetails

interface AdapterEventListener {
    fun onItemCheckboxChange(deviceDetails: DeviceDetails)
}
