/*
 * Confirms the curtain slider dialog for an AddRoutineNew row. It rounds the temp_slider value
 * into curtainLevel and builds either a "Set <name> to <level>" command or a condition message
 * from that value. It then marks the item checked and shows the message on the row.
 */
package com.welmeno.mydeft.android.activity

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.slider.Slider
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.model.core.RoutineList
import kotlin.math.roundToInt

internal class CurtainSliderConfirmListener(
    private val item: RoutineList,
    private val adapter: AddRoutineNew.RvAdapter,
    private val holder: AddRoutineNew.RvAdapter.ViewHolder
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        val seekBar: Slider = dialog.findViewById(R.id.temp_slider)
        // roundToInt rounds ties upward, so a slider resting at 42.5 stores 43 and 42.4 stores 42.
        val progressValue = seekBar.value.roundToInt()
        item.curtainLevel = progressValue
        if (adapter.actionType == "then") {
            item.coreApplianceMessage = "Set " + item.applianceName + " to " + item.curtainLevel
        } else {
            item.coreApplianceMessage = "when curtain is at " + item.curtainLevel
        }
        item.checked = true
        holder.coreViewMessage.text = item.coreApplianceMessage
    }
}
