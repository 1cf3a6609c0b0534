/*
 * Keeps three labels in sync with a time range picker. A change to either endpoint rewrites both
 * the start and end labels from the picker's current times. A duration change formats the duration
 * into the core_duration_tv string resource through the activity.
 */
package com.welmeno.mydeft.android.activity

import android.widget.TextView

import com.welmeno.mydeft.android.R

import nl.joery.timerangepicker.TimeRangePicker

class TimeRangeChangeListener(var timeEnd: TextView, var picker: TimeRangePicker
                              , var timeStart: TextView, var durationTV: TextView,
                              var arn: AddRoutineNew) : TimeRangePicker.OnTimeChangeListener {

   override fun onStartTimeChange(startTime: TimeRangePicker.Time) {
      // The text comes from picker rather than the callback argument, so both labels refresh even
      // though only one endpoint moved.
      timeEnd.text = ""+picker.endTime.toString()
      timeStart.text = ""+picker.startTime.toString()
   }

   override fun onEndTimeChange(endTime: TimeRangePicker.Time) {
      timeEnd.text = ""+picker.endTime.toString()
      timeStart.text = ""+picker.startTime.toString()
   }

   override fun onDurationChange(duration: TimeRangePicker.TimeDuration) {
      // duration.toString() fills the format argument of the core_duration_tv resource.
      durationTV.text = arn.getString(R.string.core_duration_tv, duration.toString())
   }
}
