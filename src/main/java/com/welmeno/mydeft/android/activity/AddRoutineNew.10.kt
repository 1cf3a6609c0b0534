package com.welmeno.mydeft.android.activity

import android.content.DialogInterface
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.listItems
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.Slider
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.Util.CoreUtils
import com.welmeno.mydeft.android.databinding.ActivityAddRoutineNewBinding
import com.welmeno.mydeft.android.model.core.RoutineList
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

class AddRoutineNew : AppCompatActivity(), ColorPickerDialogListener , View.OnClickListener {


    private lateinit var binding : ActivityAddRoutineNewBinding
    private var rgbTitle: TextView? = null
    /**
     * Colour picked for RGB strips. 0 means none has been chosen yet.
     */
    private var stripColor: Int = 0

    /**
     * Rows are edited in place through the shared list, so a change to an item is also a change to
     * the caller's data. actionType "when" ties the rows to the when names, and any other value
     * ties them to the then names.
     */
    inner class RvAdapter(private val list : ArrayList<RoutineList>, val actionType: String): RecyclerView.Adapter<RvAdapter.ViewHolder>(){
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val coreViewName: TextView = itemView.findViewById(R.id.routine_view_name)
            val coreViewIcon: ImageView = itemView.findViewById(R.id.routine_view_image)
            val coreViewMessage: TextView = itemView.findViewById(R.id.routine_view_message)
            val coreViewCancel: ImageView = itemView.findViewById(R.id.routine_view_cancel)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.routine_view, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]
            holder.coreViewName.text = item.applianceName
            // The icon follows routineType. Unknown types fall back to light_bulb1.
            when(item.routineType){
                "light" -> {
                    holder.coreViewIcon.setImageResource(R.drawable.core_light_intensity)
                }
                "temperature" -> {
                    holder.coreViewIcon.setImageResource(R.drawable.core_temperature)
                }

                "switch" -> {
                    holder.coreViewIcon.setImageResource(R.drawable.core_switch)
                }

                "curtain" -> {
                    holder.coreViewIcon.setImageResource(R.drawable.core_curtains)

                }

                "motion" -> {
                    holder.coreViewIcon.setImageResource(R.drawable.core_motion)

                }

                "occupancy" -> {
                    holder.coreViewIcon.setImageResource(R.drawable.core_occupancy)
                }

                "goodbye" -> {
                    // Binding any goodbye, remote or rgb row hides the duration field for the
                    // whole screen. Nothing in this adapter makes it visible again, even after
                    // that row is removed.
                    binding.timeDurationTextInputLayout.visibility = View.GONE
                    holder.coreViewIcon.setImageResource(R.drawable.core_goodbye)

                }

                "remote" -> {
                    binding.timeDurationTextInputLayout.visibility = View.GONE
                    // Same screen-wide hiding of the duration field as for goodbye rows.
                    holder.coreViewIcon.setImageResource(R.drawable.mn_remote_control_32)

                }

                "rgb" -> {
                    binding.timeDurationTextInputLayout.visibility = View.GONE
                    // Same screen-wide hiding of the duration field as for goodbye rows.
                    holder.coreViewIcon.setImageResource(R.drawable.rgb_icon_48)

                }

                "dimming" -> {
                    holder.coreViewIcon.setImageResource(R.drawable.core_dimming)

                }
                else -> {
                    holder.coreViewIcon.setImageResource(R.drawable.light_bulb1)
                }
            }

            // Removing a row drops its uniqueKey from the when or then names, depending on
            // actionType. The matching section is hidden once its names are empty.
            holder.coreViewCancel.setOnClickListener {
                Log.d("ADDROUTINE_ITEM_NAME",item.applianceName)
                if(actionType == "when") {
                    Log.d("ADDROUTINE_WHEN", getWhenApplianceNames().toString())
                    getWhenApplianceNames().remove(item.uniqueKey)
                    if(getWhenApplianceNames().size == 0){
                        hideWhenLayout()
                    }
                }
                else {
                    Log.d("ADDROUTINE_THEN", getThenApplianceNames().toString())
                    getThenApplianceNames().remove(item.uniqueKey)
                    if(getThenApplianceNames().size == 0){
                        hideThenLayout()
                        // An empty then section also hides the optional settings and the rule
                        // field.
                        binding.optionalSettingsMainView.visibility = View.GONE
                        binding.ruleTIL.visibility = View.GONE
                    }
                }
                // The row is removed from the list after its key, and then every row is rebound.
                list.remove(item)
                notifyDataSetChanged()
            }

            // Tapping the icon edits the row. Every choice handler here records the key in the
            // when names, whatever actionType is.
            holder.coreViewIcon.setOnClickListener {
                when(item.routineType){
                    "light" -> {

                        val dialog = MaterialDialog(this@AddRoutineNew)
                        dialog.title(text = "Select Action")
                        dialog.cornerRadius(literalDp = 20f)
                        // State mapping: "All Lights On" sets state 1 and any other entry sets 0.
                        // The key is removed before it is added so it is never listed twice.
                        dialog.listItems(items = CoreUtils.lightActionStringList, selection = { _, _, text->
                            val roomName = item.roomName
                            item.applianceName = text.toString()
                            item.coreApplianceMessage = " Turn ${text} in $roomName"
                            item.checked = true
                            if(text == "All Lights On"){
                                // The rest of the item (name, message, checked) is already set
                                // before the state is chosen.
                                item.setState(1)


                            }
                            else{
                                item.setState(0)

                            }
                            if(!list.contains(item)){
                                list.add(item)
                            }

                            if (getWhenApplianceNames().contains(item.uniqueKey)){
                                getWhenApplianceNames().remove(item.uniqueKey)
                            }
                            getWhenApplianceNames().add(item.uniqueKey)
                            notifyDataSetChanged()
                        } )
                        dialog.show()
                    }
                    "temperature" -> {

                        val dialog = MaterialDialog(this@AddRoutineNew)
                        dialog.title(text = "Select Action")
                        dialog.cornerRadius(literalDp = 20f)
                        dialog.listItems(items = CoreUtils.temperatureActionStringList, selection = { _, _, text->
                            val roomName = item.roomName

                            item.applianceName = text.toString()
                            item.coreApplianceMessage =  " Turn ${text} in $roomName"
                            item.checked = true
                            if(text == "All Fans On"){
                                // "All Fans On" sets state 1 and any other entry sets 0. The list
                                // and key handling match the light case.
                                item.setState(1)

                            }
                            else{
                                item.setState(0)

                            }

                            if(!list.contains(item)){
                                list.add(item)
                            }
                            if (getWhenApplianceNames().contains(item.uniqueKey)){
                                getWhenApplianceNames().remove(item.uniqueKey)
                            }
                            getWhenApplianceNames().add(item.uniqueKey)
                            notifyDataSetChanged()
                        } )
                        dialog.show()
                    }

                    "switch" -> {

                        val dialog = MaterialDialog(this@AddRoutineNew)
                        dialog.title(text = "Select Action")
                        dialog.cornerRadius(literalDp = 20f)
                        dialog.listItems(items = CoreUtils.switchActionStringList, selection = { _, _, text->

                            val roomName = item.roomName

                            item.applianceName = text.toString()
                            item.coreApplianceMessage =  " Turn ${text} in $roomName"
                            item.checked = true
                            if(text == "All Locks ON"){
                                // "All Locks ON" sets state 1 and any other entry sets 2.
                                item.setState(1)


                            }
                            else{
                                item.setState(2)

                            }
                            list.clear()
                            list.add(item)
                            getWhenApplianceNames().clear()
                            getWhenApplianceNames().add(item.uniqueKey)
                            notifyDataSetChanged()
                        } )
                        dialog.show()
                    }

                    "curtain" -> {

                        // Only "Rolling" curtains get a level slider with state 4. Other curtain
                        // types pick an action from a list instead.
                        if(item.curtainType.equals("Rolling")) {
                            val dialog = MaterialDialog(this@AddRoutineNew)
                            dialog.cornerRadius(literalDp = 20f)
                            dialog.customView(R.layout.custom_seekbar_dialog)
                            dialog.positiveButton(R.string.ok, click = {
                                val view =
                                    dialog.getCustomView().findViewById<Slider>(R.id.temp_slider)
                                val value = view.value
                                val roomName = item.roomName
                                item.applianceName = item.applianceName.plus(" (${value.toInt()})")
                                item.coreApplianceMessage = " Set ${item.curtainType} to ${
                                    value.toInt()
                                } in $roomName"
                                item.checked = true
                                item.setProperty1(value.toInt().toString())
                                item.setState(4)
                                if(!list.contains(item)){
                                    list.add(item)
                                }
                                if (getWhenApplianceNames().contains(item.uniqueKey)){
                                    getWhenApplianceNames().remove(item.uniqueKey)
                                }
                                getWhenApplianceNames().add(item.uniqueKey)


                                notifyDataSetChanged()
                            })
                            dialog.show()
                            // The OK handler reads from this same slider, so its range (0 to 5)
                            // and starting value (curtainLevel) decide which values can be saved.
                            val view = dialog.getCustomView().findViewById<Slider>(R.id.temp_slider)
                            tempSlider(view, 0, 5, "", item.curtainLevel)
                        }
                        else {
                            val dialog = MaterialDialog(this@AddRoutineNew)
                            dialog.title(text = "Select Action")
                            dialog.cornerRadius(literalDp = 20f)
                            dialog.listItems(items = CoreUtils.curtainActionStringList,
                                selection = { _, _, text ->

                                    val roomName = item.roomName

                                    item.applianceName = text.toString()
                                    item.coreApplianceMessage =
                                        " Turn ${item.curtainType} $text in $roomName"
                                    item.checked = true
                                    if (text == "All Curtains Open") {
                                        // "All Curtains Open" sets state 1 and any other entry
                                        // sets 2.
                                        item.setState(1)


                                    } else {
                                        item.setState(2)

                                    }
                                    list.clear()
                                    list.add(item)

                                    getWhenApplianceNames().clear()
                                    getWhenApplianceNames().add(item.uniqueKey)

                                    notifyDataSetChanged()
                                })
                            dialog.show()
                        }
                    }

                    "motion" -> {
                        // No dialog is shown and notifyDataSetChanged is not called, so the new
                        // message appears only on the next rebind. Each tap appends " (Motion)" to
                        // the name again.
                        item.coreApplianceMessage = "when motion is detected"
                        item.checked = true
                        item.setState(2)
                        item.applianceName = item.applianceName.plus(" (Motion)")
                    }

                    "occupancy" -> {
                        val dialog = MaterialDialog(this@AddRoutineNew)
                        dialog.title(text = "Select Action")
                        dialog.cornerRadius(literalDp = 20f)
                        // This reuses the temperature action list. "All Fans On" maps to
                        // Constants.PRESENT, and every other entry maps to Constants.ABSENT.
                        dialog.listItems(items = CoreUtils.temperatureActionStringList, selection = { _, _, text->

                            val roomName = item.roomName

                            item.applianceName = text.toString()
                            item.coreApplianceMessage =  " Turn ${text} in $roomName"
                            item.checked = true
                            if(text == "All Fans On"){
                                item.setState(Constants.PRESENT)


                            }
                            else{
                                item.setState(Constants.ABSENT)

                            }

                            if(!list.contains(item)){
                                list.add(item)
                            }
                            if (getWhenApplianceNames().contains(item.uniqueKey)){
                                getWhenApplianceNames().remove(item.uniqueKey)
                            }
                            getWhenApplianceNames().add(item.uniqueKey)
                            notifyDataSetChanged()
                        } )
                        dialog.show()
                    }

                    "goodbye" -> {
                        // Like motion, this updates the item in place without a rebind.
                        item.coreApplianceMessage = "send goodbye to controller of ${item.applianceName}"
                        item.checked = true
                        item.setState(1)
                    }

                    "dimming" -> {
                        val dialog = MaterialDialog(this@AddRoutineNew)
                        dialog.customView(R.layout.custom_seekbar_dialog)
                        dialog.cornerRadius(literalDp = 20f)
                        dialog.positiveButton(R.string.ok,click = {

                            val view = dialog.getCustomView().findViewById<Slider>(R.id.temp_slider)
                            val value = view.value
                            val roomName = item.roomName
                            item.applianceName = item.applianceName.plus(" (${value.toInt()})")
                            item.coreApplianceMessage =  " Set Dimming to ${value.toInt()} in $roomName"
                            item.checked = true
                            item.setProperty1(value.toInt().toString())
                            item.setState(Constants.DIMV)

                            if(!list.contains(item)){
                                list.add(item)
                            }
                            if (getWhenApplianceNames().contains(item.uniqueKey)){
                                getWhenApplianceNames().remove(item.uniqueKey)
                            }
                            getWhenApplianceNames().add(item.uniqueKey)

                            notifyDataSetChanged()

                        }
                        )
                        dialog.show()
                        val view = dialog.getCustomView().findViewById<Slider>(R.id.temp_slider)

                        // The slider is bounded by the item's own minDimming and maxDimming and
                        // starts at dimValue. The chosen value is stored in property1 with state
                        // Constants.DIMV.
                        tempSlider(view, item.minDimming, item.maxDimming, "", item.dimValue)
                    }

                    "rgb" -> {

                        // Only strip lights whose stripType is "RGB" open the colour dialog. Every
                        // other rgb item just shows a toast.
                        if(item.applianceType == "Strip Light" && item.stripType == "RGB") {
                            var mDialog= MaterialAlertDialogBuilder(this@AddRoutineNew,R.style.customAlertDialogThemePicker)
                                .setView(R.layout.custom_seekbar_dialog)
                                .setPositiveButton(resources.getString(R.string.ok)) { dialogInterface, i ->
                                }
                                .show()

                            val view =
                                mDialog.findViewById<Slider>(R.id.temp_slider)
                            view?.visibility = View.GONE
                            val view2 =
                                mDialog.findViewById<ConstraintLayout>(R.id.rgb_view_dialog)
                            view2?.visibility = View.VISIBLE
                            val color_picker_icon =
                                mDialog.findViewById<ImageView>(R.id.rgb_color_picker_icon)

                            var chipgrp = mDialog.findViewById<ChipGroup>(R.id.rgb_chip_group)


                            // rgbTitle holds the title view of the most recently opened RGB
                            // dialog.
                            rgbTitle = mDialog.findViewById<TextView>(R.id.rgb_color_picker_title)

                            color_picker_icon?.setOnClickListener {
                                showColorPickerDialog()
                                // This check runs as soon as the picker is opened, before any
                                // colour from it can be applied.
                                if (stripColor != 0) {
                                    val colorstackview =
                                        mDialog.findViewById<View>(R.id.rgb_color_picker_title)
                                }
                            }


                            // The listener is replaced after show() because getButton() only
                            // returns the button once the dialog is shown. A listener set this way
                            // does not close the dialog by itself, so it calls dismiss() at the
                            // end. The empty listener passed to the builder never runs.
                            mDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                                .setOnClickListener {

                                    val selectedChipId = chipgrp?.checkedChipId
                                    val redHex: String
                                    val greenHex: String
                                    val blueHex: String

                                    // A stripColor of 0 counts as no colour chosen, and all three
                                    // channels fall back to "255". Nothing in this adapter resets
                                    // stripColor, so a colour picked for one row carries over to
                                    // the next RGB dialog.
                                    if (stripColor != 0) {
                                        redHex = convertIntToString(
                                            Color.red(stripColor)
                                        )
                                        greenHex = convertIntToString(
                                            Color.green(stripColor)
                                        )
                                        blueHex = convertIntToString(
                                            Color.blue(stripColor)
                                        )

                                        val returncolorstring =
                                            String.format("#%06X", 0xFFFFFF and stripColor)
                                        item.coreApplianceMessage =
                                            "Color : $returncolorstring"

                                    } else {
                                        // With no colour chosen, the message says "Default", and a
                                        // chosen mode is appended after it.
                                        item.coreApplianceMessage = "Color : Default"
                                        redHex = "255"
                                        greenHex = "255"
                                        blueHex = "255"
                                    }
                                    // Channels go into property1 to property3 in red, green, blue
                                    // order.
                                    item.setProperty1(redHex)
                                    item.setProperty2(greenHex)
                                    item.setProperty3(blueHex)
                                    var mode: String = "00"
                                    // ChipGroup reports -1 when no chip is checked. In that case,
                                    // and for any chip not listed below, the mode stays "00".
                                    if (selectedChipId != null && selectedChipId != -1) {

                                        var selectedChip: Chip? =
                                            mDialog.findViewById(selectedChipId)
                                        // The mode's label comes from the chip text, while the
                                        // code sent comes from the chip id below.
                                        item.coreApplianceMessage =
                                            item.coreApplianceMessage + ", Mode : " + selectedChip?.text

                                        // Map the selected effect chip to the strip mode code
                                        when (selectedChipId) {
                                            R.id.rgb_shock_chip -> mode = "03"
                                            R.id.rgb_blink_chip -> mode = "04"
                                            R.id.rgb_jump_chip -> mode = "05"
                                            R.id.rgb_flicker_chip -> mode = "06"
                                            R.id.rgb_color_flash_chip -> mode = "07"
                                            R.id.rgb_strobe_chip -> mode = "08"
                                            R.id.rgb_alternate_chip -> mode = "09"
                                            R.id.rgb_fade_chip -> mode = "10"
                                            R.id.rgb_mountain_chip -> mode = "11"
                                            R.id.rgb_flash_chip -> mode = "12"
                                            R.id.rgb_auto_chip -> mode = "14"
                                        }
                                    }

                                    // setState(2) is applied after the strip mode, whatever colour
                                    // or mode was chosen.
                                    item.setStripState(mode)
                                    item.checked = true
                                    item.setState(2)
                                    // This handler does not call notifyDataSetChanged, so the
                                    // row's message is written directly to keep it in step with
                                    // the item.
                                    holder.coreViewMessage.text = item.coreApplianceMessage
                                    mDialog.dismiss()

                                }

                        }
                        else{
                            Toast.makeText(this@AddRoutineNew, "Only RGB strip light is supported", Toast.LENGTH_SHORT).show()
                        }


                    }


                    else -> {

                    }
                }
            }

            // The message is rebound on every bind, so edits made in the dialogs show up after
            // notifyDataSetChanged.
            holder.coreViewMessage.text = item.coreApplianceMessage

        }

        override fun getItemCount(): Int {
            return list.size
        }



    }
}
