/*
 * Sends a warm/cool white command for an appliance when the user releases the colour-temperature
 * slider; the other two callbacks do nothing.
 */
package com.welmeno.mydeft.android.appliances.activity

import android.view.View
import com.welmeno.mydeft.android.model.RoomAppliance
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

class WarmCoolProgressListener(var holder: ApplianceActivityNew.ViewHolder, var aan: ApplianceActivityNew, var model: RoomAppliance) : DiscreteSeekBar.OnProgressChangeListener {
    override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {}
    override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {}
    override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {

        // A release while the tag is loading is ignored. The delayed callback posted next clears
        // the tag after 1000 ms and hides the indicator.
        if (holder.warmCoolSb.tag == "loading") {
            return
        }
        else {

            holder.warmCoolSb.postDelayed({

                holder.warmCoolSb.setTag("ignore")
                aan.binding?.progressLoadingIndicator?.visibility = View.GONE
            }, 1000)
        aan.binding?.progressLoadingIndicator?.visibility = View.VISIBLE
            holder.warmCoolSb.setTag("loading")
        // The slider progress splits the mix: at 30, warm gets 100 - 30 = 70 and cool gets 30.
        // Each value is scaled by brightnessSb's progress through getValueFromPercentage.
        val warmWhite = aan.getValueFromPercentage(100 - seekBar.progress, holder.brightnessSb.getProgress())
        val coolWhite = aan.getValueFromPercentage(seekBar.progress, holder.brightnessSb.getProgress())
        val stringBuilder = StringBuilder()
        stringBuilder.append("#l0230:00").append(":").append(aan.convertIntToString(warmWhite)).append(":").append(aan.convertIntToString(coolWhite)).append(":")
        stringBuilder.append("255:0F")
        aan.sendMessage(stringBuilder.toString(),model.hardwareId)
    }
    }
}
