package com.welmeno.mydeft.android.activity

import android.app.Activity
import android.content.DialogInterface
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.Slider
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.databinding.ActivityAddRoutineNewBinding
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import nl.joery.timerangepicker.TimeRangePicker

class AddRoutineNew : AppCompatActivity(), ColorPickerDialogListener, View.OnClickListener {
    private lateinit var binding: ActivityAddRoutineNewBinding

    private fun timeRangeSet() {
        val dialog = MaterialAlertDialogBuilder(this, R.style.customAlertDialogThemePicker)

            .setView(R.layout.custom_seekbar_dialog)
            // Real click handling is attached to the buttons after the dialog is shown
            .setPositiveButton(resources.getString(R.string.ok)) { dialog, which ->
            }

            .setNegativeButton(resources.getString(R.string.clear)) { dialog, which ->
            }.show()

        val tempSlider = dialog.findViewById<Slider>(R.id.temp_slider)
        val frameLayoutInside = dialog.findViewById<ConstraintLayout>(R.id.range_picker_view)
        val picker = dialog?.findViewById<TimeRangePicker>(R.id.picker)!!
        val endTime = dialog.findViewById<TextView>(R.id.end_time)!!
        val startTime = dialog.findViewById<TextView>(R.id.start_time)!!
        val startTimeLinear = dialog.findViewById<LinearLayout>(R.id.start_time_layout)!!
        val endTimeLinear = dialog.findViewById<LinearLayout>(R.id.end_time_layout)!!

        val coreDurationTV = dialog.findViewById<TextView>(R.id.core_duration_tv)!!

        // These listeners replace the builder's no-op ones. getButton returns a button only after
        // show(), and with these listeners the dialog no longer closes by itself, so each one
        // calls dismiss().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener {
                // The next opening of this dialog reads this text back into the picker by
                // splitting it on ':'.
                binding.timeRangeFromInputLayout.editText?.setText(picker.startTime.toString())
                binding.timeRangeToInputLayout.editText?.setText(picker.endTime.toString())
                dialog.dismiss()
            }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setOnClickListener {
                binding.timeRangeFromInputLayout.editText?.setText("")
                binding.timeRangeToInputLayout.editText?.setText("")
                dialog.dismiss()
            }

        // The picker is preset only when the text splits into exactly two parts. A non-numeric
        // part makes toInt throw.
        if (binding.timeRangeFromInputLayout.editText?.text.toString().isNotEmpty()) {
            val startTimeArray =
                binding.timeRangeFromInputLayout.editText?.text.toString().split(":")
            if (startTimeArray.size == 2) {

                picker.setStartTimeMinutes(stringToMinutes(startTimeArray))

            }
        }
        if (binding.timeRangeToInputLayout.editText?.text.toString().isNotEmpty()) {
            val endTimeArray =
                binding.timeRangeToInputLayout.editText?.text.toString().split(":")
            if (endTimeArray.size == 2) {

                picker.setEndTimeMinutes(stringToMinutes(endTimeArray))

            }
        }


        Log.d("TAG", "timeRangeSet: ${picker.startTime}")
        Log.d("TAG", "timeRangeSet: ${picker.endTime}")
        tempSlider?.visibility = View.GONE
        frameLayoutInside?.isVisible = true

        // These labels are filled before the listener is attached, so they show the preset times
        // before any drag.
        endTime.text = picker.endTime.toString()
        startTime.text = picker.startTime.toString()

        picker.visibility = View.VISIBLE

        picker.let { it ->
            it.setOnTimeChangeListener(
                TimeChangeListener(
                    endTime,
                    picker,
                    startTime,
                    coreDurationTV,
                    this
                )
            )
        }
        picker.setOnDragChangeListener(object : TimeRangePicker.OnDragChangeListener {
            override fun onDragStart(thumb: TimeRangePicker.Thumb): Boolean {
                // Dragging the whole range moves both times, so neither label is animated.
                if (thumb != TimeRangePicker.Thumb.BOTH) {
                    animate(thumb, true, startTimeLinear, endTimeLinear)
                }
                return true
            }

            override fun onDragStop(thumb: TimeRangePicker.Thumb) {
                if (thumb != TimeRangePicker.Thumb.BOTH) {
                    animate(thumb, false, startTimeLinear, endTimeLinear)
                }
            }
        })


    }

    /**
     * For example, ["07", "30"] gives 7 * 60 + 30 = 450 minutes.
     */
    private fun stringToMinutes(timeArray: List<String>): Int {
        return (timeArray[0].toInt() * 60 + timeArray[1].toInt())
    }

    // Slides the dragged thumb's label and fades out the other one while dragging
    private fun animate(
        thumb: TimeRangePicker.Thumb,
        active: Boolean,
        startLayout: LinearLayout,
        endLayout: LinearLayout
    ) {
        val view1 = if (thumb == TimeRangePicker.Thumb.START) startLayout else endLayout
        val view2 = if (thumb == TimeRangePicker.Thumb.START) endLayout else startLayout
        // A positive translationY moves a view down. The start label slides down by half its
        // height and the end label slides up.
        val mod = if (thumb == TimeRangePicker.Thumb.START) 1 else -1

        view1.animate()
            .translationY(if (active) view1.measuredHeight / 2f * mod else 0f)
            .setDuration(300)
            .start()
        view2.animate()
            .alpha(if (active) 0f else 1f)
            .setDuration(300)
            .start()
    }

}



class TimeChangeListener(
    private val endHourMinute: TextView,
    private val picker: TimeRangePicker,
    private val startHourMinute: TextView,
    private val coreDurationTV: TextView,
    activity: Activity
) :
    TimeRangePicker.OnTimeChangeListener {

    /**
     * Both labels are read back from the picker on either callback, so they stay in step whichever
     * time moved.
     */
    override fun onStartTimeChange(startTime: TimeRangePicker.Time) {
        endHourMinute.text = picker.endTime.toString()
        startHourMinute.text = picker.startTime.toString()
    }

    override fun onEndTimeChange(endTime: TimeRangePicker.Time) {
        endHourMinute.text = picker.endTime.toString()
        startHourMinute.text = picker.startTime.toString()
    }

    /**
     * The duration is set once, when the listener is built, and the time callbacks do not change
     * it. If the end hour is earlier than the start hour, the difference is negative.
     */
    init {
        val sd = minutesToHour(picker.startTime.getTotalSeconds())
        val ed = minutesToHour(picker.endTime.getTotalSeconds())
        coreDurationTV.text = activity.getString(R.string.set_core_duration, "${ed - sd}")
    }


    /**
     * The argument is in seconds. Adding 59 moves only the last 59 seconds of an hour up to the
     * next hour: 3541 s gives 1 and 30600 s gives 8.
     */
    private fun minutesToHour(start: Int): Int {
        return (start + 59) / 3600
    }


}
