/*
 * Wraps a single-selection row binding; bind hands the device details and listener to the layout's
 * data-binding variables, which the adapter's click handler reads back.
 */
package com.welmeno.mydeft.android.profiles.adapter

import androidx.recyclerview.widget.RecyclerView
import com.welmeno.mydeft.android.databinding.SingleSelectionItemBinding
import com.welmeno.mydeft.android.profiles.model.DeviceDetails

class ControllerListViewHolder(val binding: SingleSelectionItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(deviceDetails: DeviceDetails, listener: AdapterEventListener) {
        binding.deviceDetails = deviceDetails
        binding.listener = listener
    }
}
