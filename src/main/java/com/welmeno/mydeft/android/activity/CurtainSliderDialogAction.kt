/*
 * Runs when the curtain slider dialog is confirmed. It stores the rounded slider value on the row,
 * writes a status message into the row's view holder, marks the row checked and adds it to the
 * operation's selectedList. The message wording depends on whether the operation builds an action
 * ("then") or a condition.
 */
package com.welmeno.mydeft.android.activity

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.slider.Slider
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.model.core.RoutineList
import kotlin.math.roundToInt

internal class CurtainSliderDialogAction(
    private val item: RoutineList,
    private val operation: CoreOperation,
    private val holder: CoreOperation.DeviceListAdapter.ViewHolder,
): (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {

        val modifiedValue = dialog.findViewById<Slider>(R.id.temp_slider)
            .value

        // Rounds to the nearest whole level, e.g. 42.6 becomes 43.
        item.curtainLevel = modifiedValue.roundToInt()
        if (operation.actionType == "then") {

            item.coreApplianceMessage = "Set " + item.applianceName + " to " + item.curtainLevel
            holder.binding.statusMsg.text = item.coreApplianceMessage;
        } else {
            item.coreApplianceMessage =
                "when curtain is at " + item.curtainLevel
            holder.binding.statusMsg.text = item.coreApplianceMessage;
        }
        item.checked = true
        holder.binding.statusMsg.visibility = View.VISIBLE

        operation.selectedList.add(item)
        // Swaps the row's add button to the cancel icon once the row is selected.
        holder.binding.addDeviceCore.setIconResource(R.drawable.ic_baseline_cancel_blue_24xml)
    }
}
