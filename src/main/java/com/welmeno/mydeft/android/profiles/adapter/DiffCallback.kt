package com.welmeno.mydeft.android.profiles.adapter

import androidx.recyclerview.widget.DiffUtil
import com.welmeno.mydeft.android.profiles.model.DeviceDetails

/**
 * Rows of ControllerListAdapter are (device id, device) pairs: the same id is the same row, and
 * the row changes when the device (its name or selected flag) does.
 */
class DiffCallback : DiffUtil.ItemCallback<Pair<String, DeviceDetails>>() {
    override fun areItemsTheSame(oldItem: Pair<String, DeviceDetails>, newItem: Pair<String, DeviceDetails>): Boolean =
        oldItem.first == newItem.first

    override fun areContentsTheSame(oldItem: Pair<String, DeviceDetails>, newItem: Pair<String, DeviceDetails>): Boolean =
        oldItem.second == newItem.second
}
