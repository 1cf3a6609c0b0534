/*
 * Finishes the light condition begun by LightOperatorSelectListener. It rounds the slider value
 * into intensity and appends it with "lux", so a value of 350 adds " 350lux" after the chosen
 * operator entry. It then sets state 2, marks the item checked, adds " (Light)" to the name,
 * updates the row and dismisses the dialog.
 */
package com.welmeno.mydeft.android.activity

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.slider.Slider
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.model.core.RoutineList
import kotlin.math.roundToInt

internal class LightSliderConfirmListener(
    private val item: RoutineList,
    private val holder: AddRoutineNew.RvAdapter.ViewHolder
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        val seekBar: Slider = dialog.getCustomView().findViewById(R.id.temp_slider)
        val progressValue = seekBar.value.roundToInt()
        item.intensity = progressValue
        item.coreApplianceMessage = item.coreApplianceMessage + " " + item.intensity + "lux"
        item.state = 2
        item.checked = true
        item.applianceName = item.applianceName + " (Light)"
        holder.coreViewMessage.text = item.coreApplianceMessage
        dialog.dismiss()
    }
}
