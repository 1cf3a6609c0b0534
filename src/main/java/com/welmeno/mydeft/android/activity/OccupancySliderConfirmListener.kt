/*
 * Finishes the people count condition begun by OccupancyOperatorSelectListener. It rounds the
 * slider value into intensity and appends it with no unit, so 12 adds " 12". It then sets state 2,
 * marks the item checked, updates the row and dismisses the dialog.
 */
package com.welmeno.mydeft.android.activity

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.slider.Slider
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.model.core.RoutineList
import kotlin.math.roundToInt

internal class OccupancySliderConfirmListener(
    private val item: RoutineList,
    private val holder: AddRoutineNew.RvAdapter.ViewHolder
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        val seekBar: Slider = dialog.findViewById(R.id.temp_slider)
        val progressValue = seekBar.value.roundToInt()
        item.intensity = progressValue
        item.coreApplianceMessage = item.coreApplianceMessage + " " + item.intensity
        item.state = 2
        item.checked = true
        holder.coreViewMessage.text = item.coreApplianceMessage
        dialog.dismiss()
    }
}
