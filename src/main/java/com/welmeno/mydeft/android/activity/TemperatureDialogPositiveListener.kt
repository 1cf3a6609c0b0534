/*
 * Applies a confirmed temperature slider choice to one routine item: the rounded value becomes its
 * intensity and is appended with °C to its message, which the list row then shows.
 */
package com.welmeno.mydeft.android.activity

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.slider.Slider
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.model.core.RoutineList
import kotlin.math.roundToInt

internal class TemperatureDialogPositiveListener(
    private val item: RoutineList,
    private val holder: CoreOperation.DeviceListAdapter.ViewHolder,
    private val operation: CoreOperation
) : Function1<MaterialDialog, Unit> {
    override operator fun invoke(it: MaterialDialog) {
        // A slider value of 21.5 rounds to 22, so the message becomes the previous text plus "
        // 22°C".
        val level = it.getCustomView().findViewById<Slider>(R.id.temp_slider).value.roundToInt()
        item.intensity = level
        item.coreApplianceMessage = item.coreApplianceMessage + " " + level + "°C"
        holder.binding.statusMsg.visibility = View.VISIBLE
        holder.binding.statusMsg.text = item.coreApplianceMessage
        item.state = 2
        item.checked = true
        item.applianceName = item.applianceName
        operation.selectedList.add(item)
        // The cancel icon marks the row's item as now selected.
        holder.binding.addDeviceCore.setIconResource(R.drawable.ic_baseline_cancel_blue_24xml)
        it.dismiss()
    }
}
