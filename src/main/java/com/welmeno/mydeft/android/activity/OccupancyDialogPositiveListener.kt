/*
 * Applies a confirmed occupancy slider choice to one routine item, storing the rounded level,
 * showing the extended message in its list row and adding the item to the operation's selected
 * list.
 */
package com.welmeno.mydeft.android.activity

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.slider.Slider
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.model.core.RoutineList
import kotlin.math.roundToInt

internal class OccupancyDialogPositiveListener(
    private val item: RoutineList,
    private val holder: CoreOperation.DeviceListAdapter.ViewHolder,
    private val operation: CoreOperation
) : Function1<MaterialDialog, Unit> {
    override operator fun invoke(it: MaterialDialog) {
        // The slider is found on the dialog itself, not through getCustomView; a level of 2.4
        // rounds to 2 and is appended with no unit.
        val level = it.findViewById<Slider>(R.id.temp_slider).value.roundToInt()
        item.intensity = level
        item.coreApplianceMessage = item.coreApplianceMessage + " " + level
        holder.binding.statusMsg.visibility = View.VISIBLE
        holder.binding.statusMsg.text = item.coreApplianceMessage
        item.state = 2
        item.checked = true
        operation.selectedList.add(item)
        holder.binding.addDeviceCore.setIconResource(R.drawable.ic_baseline_cancel_blue_24xml)
        it.dismiss()
    }
}
