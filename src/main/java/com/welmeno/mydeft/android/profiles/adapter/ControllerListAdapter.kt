/*
 * Shows a list of (key, DeviceDetails) pairs as checkable rows and reports each toggle to a
 * listener. Changes between submitted lists are worked out by DiffCallback. Only the pair's second
 * value is bound, so the key plays no part in what a row displays.
 */
package com.welmeno.mydeft.android.profiles.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.welmeno.mydeft.android.databinding.SingleSelectionItemBinding
import com.welmeno.mydeft.android.profiles.model.DeviceDetails
import kotlin.Pair

class ControllerListAdapter(private val adapterEventListener: AdapterEventListener) :
    ListAdapter<Pair<String, DeviceDetails>, ControllerListViewHolder>(
        DiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ControllerListViewHolder {
        val binding = SingleSelectionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ControllerListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ControllerListViewHolder, position: Int) {
        val deviceDetails = getItem(position).second
        holder.bind(deviceDetails, adapterEventListener)

        // Tapping anywhere on the row flips the checkbox and writes its new state into the item's
        // own DeviceDetails object. It then notifies the listener that bind stored in the binding.
        holder.binding.selectItemRl.setOnClickListener {
            holder.binding.let {
                it.checkboxItem.isChecked = !it.checkboxItem.isChecked
                deviceDetails.selected = it.checkboxItem.isChecked
                it.listener?.onItemCheckboxChange(deviceDetails)
            }
        }
    }

}
