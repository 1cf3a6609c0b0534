/*
 * Dialog callback for the dimming slider. It rounds the slider value and builds a row message
 * whose wording depends on whether the adapter is in "then" mode. It then marks the item and
 * updates the row text before dismissing.
 */
package com.welmeno.mydeft.android.activity

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.slider.Slider
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.model.core.RoutineList

import kotlin.math.roundToInt

class DimTempDialogAction(var item: RoutineList,
                        var adapter: AddRoutineNew.RvAdapter,
                        var holder:AddRoutineNew.RvAdapter.ViewHolder) : (MaterialDialog) -> Unit {
      override fun invoke(dialog: MaterialDialog) {
         // Rounds to the nearest integer, so 42.6 becomes 43; the dialog layout must contain
         // temp_slider or the !! throws.
         item.dimValue = dialog.findViewById<Slider>(R.id.temp_slider)?.value?.roundToInt()!!
         if (adapter.actionType == "then") {
            item.coreApplianceMessage = "Set " + item.applianceName + " to " + item.dimValue
         } else {
            item.coreApplianceMessage = "when dimming is at " + item.dimValue
         }
         item.checked = true
         item.state = 2
         // The holder's view is set directly, without notifying the adapter.
         holder.coreViewMessage.text = item.coreApplianceMessage
         dialog.dismiss()
      }
   }
