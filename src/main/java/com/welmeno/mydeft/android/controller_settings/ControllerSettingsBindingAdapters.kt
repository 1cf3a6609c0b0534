/*
 * Data-binding adapter for the loadImage attribute that picks an ImageView's drawable from the
 * first character of a controller id, case-sensitively, e.g. an id starting with S gets
 * sensor_controller and unmatched letters get light_bulb1. An empty id throws, because id[0] is
 * read without a check.
 */
package com.welmeno.mydeft.android.controller_settings

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.welmeno.mydeft.android.R

@BindingAdapter("loadImage")
fun ImageView.loadImage(id: String){
    when (id[0]) {
        'C' -> {
            setImageResource(R.drawable.appliance_controller)
        }
        'S' -> {
            setImageResource(R.drawable.sensor_controller)
        }
        'V' -> {
            setImageResource(R.drawable.vdp_controller)
        }
        'I' -> {
            setImageResource(R.drawable.ir_controller)
        }
        'F' -> {
            setImageResource(R.drawable.water_controller)
        }
        'M' -> {
            setImageResource(R.drawable.curtain_controller)
        }
        else -> {
            setImageResource(R.drawable.light_bulb1)
        }
    }
}
