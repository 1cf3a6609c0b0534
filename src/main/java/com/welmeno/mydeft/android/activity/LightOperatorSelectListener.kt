/*
 * Turns a pick from the light comparison list into an operator on a RoutineList item, then opens a
 * second dialog that asks for the lux threshold. There is one variant for AddRoutineNew rows and
 * one for CoreOperation rows. Each first writes the condition prefix into coreApplianceMessage,
 * because the slider dialog's confirm listener later appends the chosen value to whatever text is
 * already there. The slider is looked up only after show, since the custom layout holding it is
 * attached inside the show block.
 */
package com.welmeno.mydeft.android.activity

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.slider.Slider
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.Util.CoreUtils
import com.welmeno.mydeft.android.model.core.RoutineList

internal class LightOperatorSelectListener(
    private val item: RoutineList,
    private val showingDialog: MaterialDialog,
    private val activity: AddRoutineNew,
    private val holder: AddRoutineNew.RvAdapter.ViewHolder
) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        // Indices 0, 1 and 2 map to >, < and =. Any other index leaves the item's existing
        // operator untouched.
        when (index) {
            0 -> item.operator = ">"
            1 -> item.operator = "<"
            2 -> item.operator = "="
        }
        item.coreApplianceMessage = "when light intensity is " + CoreUtils.lightActionStringList[index]
        val sliderDialog = MaterialDialog(showingDialog.context)
        sliderDialog.show {
            cornerRadius(20f)
            customView(R.layout.custom_seekbar_dialog)
            positiveButton(R.string.ok, click = LightSliderConfirmListener(item, holder))
        }
        val seekBar: Slider = sliderDialog.getCustomView().findViewById(R.id.temp_slider)
        // An intensity of 0 is treated as unset and replaced by 100, the same number passed first
        // to tempSlider. A stored 350 is passed through as it is.
        val initialVal: Int = if(item.intensity == 0) 100 else item.intensity
        activity.tempSlider(seekBar, 100, 999, "lux", initialVal)
    }
}

internal class LightActionSelected(
    private val item: RoutineList,
    private val showingDialog: MaterialDialog,
    private val operation: CoreOperation,
    private val holder: CoreOperation.DeviceListAdapter.ViewHolder
) :
    Function3<MaterialDialog, Int, CharSequence, Unit> {
    override operator fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        when (index) {
            0 -> item.operator = ">"
            1 -> {
                item.operator = "<"
            }
            2 -> {
                item.operator = "="
            }
        }
        item.coreApplianceMessage = "when light intensity is " + CoreUtils.lightActionStringList[index]
        // Asks for the threshold once the comparison operator is chosen
        val dialogTemp = MaterialDialog(showingDialog.context).show {
            cornerRadius(20.0f)
            customView(
                R.layout.custom_seekbar_dialog
            )
            positiveButton(R.string.ok, click = LightDialogPositiveListener(item, holder, operation))
        }
        operation.tempSlider(dialogTemp.getCustomView().findViewById(R.id.temp_slider), 100, 999, "lux", if(item.intensity == 0) 100 else item.intensity)
    }
}
