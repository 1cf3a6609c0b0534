package com.welmeno.mydeft.android.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.slider.Slider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.GlobalApplication
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.TinyDB
import com.welmeno.mydeft.android.databinding.ActivityAddRoutineNewBinding
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import kotlin.math.roundToInt

class AddRoutineNew : AppCompatActivity(),
    ColorPickerDialogListener, View.OnClickListener
{

    private var ruleRef: DatabaseReference? = null
    private val _TAG = AddRoutineNew::class.java.simpleName
    private lateinit var binding: ActivityAddRoutineNewBinding

    // Starts at black, the same color the picker opens with, until onColorSelected replaces it.
    private var stripColor = Color.BLACK

    var ruleId: String = ""
    private var rgbTitle: TextView? = null
    private var isExistingRule = false

    lateinit var uid: String

    // Produces the same state as calling hideWhenLayout and hideThenLayout together. The
    // empty-state message and add button show, and the lists stay hidden.
    private fun showInitialLayout() {
        binding.msgWhenTv.visibility = View.VISIBLE
        binding.addTriggerBtn.visibility = View.VISIBLE
        binding.addWhen.visibility = View.GONE
        binding.gateLv.visibility = View.GONE
        binding.rvTriggers.visibility = View.GONE

        binding.msgThenTv.visibility = View.VISIBLE
        binding.addActionBtn.visibility = View.VISIBLE
        binding.rvActions.visibility = View.GONE
        binding.addThenIv.visibility = View.GONE
    }

    // Used when a rule already has triggers and actions, so both lists are visible.
    private fun showUpdateLayout() {
        showWhenLayout()
        showThenLayout()
    }

    private fun hideWhenLayout() {
        binding.msgWhenTv.visibility = View.VISIBLE
        binding.addTriggerBtn.visibility = View.VISIBLE
        binding.addWhen.visibility = View.GONE
        binding.gateLv.visibility = View.GONE
        binding.rvTriggers.visibility = View.GONE
    }

    private fun hideThenLayout() {
        binding.msgThenTv.visibility = View.VISIBLE
        binding.addActionBtn.visibility = View.VISIBLE
        binding.rvActions.visibility = View.GONE
        binding.addThenIv.visibility = View.GONE
    }

    private fun showWhenLayout() {
        binding.msgWhenTv.visibility = View.GONE
        binding.addTriggerBtn.visibility = View.GONE
        binding.addWhen.visibility = View.VISIBLE
        binding.gateLv.visibility = View.VISIBLE
        binding.rvTriggers.visibility = View.VISIBLE
    }

    private fun showThenLayout() {
        binding.msgThenTv.visibility = View.GONE
        binding.addActionBtn.visibility = View.GONE
        binding.rvActions.visibility = View.VISIBLE
        binding.addThenIv.visibility = View.VISIBLE
    }

    private fun fetchRuleId() {

        try {
            // && binds tighter than ||, so this runs when ruleId is still empty, or when a
            // "Hardware_id" extra is present and the rule is not an existing one. Because onStart
            // calls it, it can run again each time the screen returns.
            if (ruleId == "" || intent != null && intent.hasExtra("Hardware_id") && !isExistingRule) {

                ruleRef = GlobalApplication.firebaseRef
                    .child("coreUI")
                    .child(uid)

                // Read the stored rules once and derive the next rule id from the last one found
                ruleRef!!.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        // "null" marks that no child held a ruleId. The loop keeps the last child
                        // that has one, so snapshot order decides which id is used as the base.
                        ruleId = "null"
                        if (dataSnapshot.exists()) {
                            val children = dataSnapshot.children
                            for (child in children) {
                                if (child.hasChild("ruleId")) {
                                    ruleId =
                                        child.child("ruleId").getValue(String::class.java)!!
                                }
                            }
                        }
                        // The next id is the last one plus one, zero-padded to three digits: none
                        // found gives "001", "007" gives "008". A non-numeric stored id makes
                        // toInt() throw, and "999" gives "1000". This callback runs later, outside
                        // the surrounding try.
                        ruleId = if (ruleId == "null") String.format(
                            "%03d",
                            1
                        ) else String.format(
                            "%03d",
                            ruleId.toInt() + 1
                        )
                    }

                    override fun onCancelled(databaseError: DatabaseError) {
                    }
                })
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }


    }

    // Fetching here instead of in onCreate means the id check repeats whenever the activity
    // becomes visible again.
    override fun onStart() {
        super.onStart()
        fetchRuleId()

    }

    fun tempSlider(
        slider: Slider,
        valueFrom: Int, valueTo: Int, unit: String, value: Int
    ) {

        slider.valueFrom = valueFrom.toFloat()
        slider.valueTo = valueTo.toFloat()
        // Slider requires its value to lie within valueFrom..valueTo, so an out-of-range value
        // falls back to the lower bound. For example, 40 with range 16..30 starts at 16.
        if (value in valueFrom..valueTo) slider.value = value.toFloat() else slider.value =
            valueFrom.toFloat()

        // Labels show the rounded value with the unit appended, so 21.6 with "°C" reads "22°C".
        slider.setLabelFormatter { value: Float ->
            value.roundToInt()
                .toString() + unit
        }
    }


    // The picker always opens at black, whatever stripColor holds. The chosen value comes back
    // through onColorSelected.
    fun showColorPickerDialog() {
        ColorPickerDialog.newBuilder()
            .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
            .setAllowPresets(false)
            .setColor(Color.BLACK)
            .show(this)
    }

    private fun convertIntToString(value: Int): String {
        return try {
            // Pads to at least three digits: 5 gives "005" and 42 gives "042". Larger values keep
            // all their digits, so 1234 gives "1234". "255" is returned only if formatting throws.
            String.format("%03d", value)
        } catch (e: Exception) {
            Log.d(_TAG, "error : $e")
            "255"
        }
    }

    override fun onColorSelected(dialogId: Int, color: Int) {
        stripColor = color
        // Masking drops the alpha byte, so 0xFF3366CC is shown as "#3366CC". Nothing is shown
        // while rgbTitle is null.
        rgbTitle?.text =
            java.lang.String.format(
                "#%06X",
                0xFFFFFF and stripColor
            )
    }

    override fun onDialogDismissed(dialogId: Int) {}

    // Bottom sheet that lists trigger types or action types and opens CoreRoomActivity for the
    // chosen one.
    class ModalBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

        /**
         * These companion fields are shared by every instance. Callers must set actionType and
         * selectedDevices before the sheet is shown, because onCreateView and onClick read them.
         */
        companion object {
            var selectedDevices = ArrayList<String>()
            const val TAG = "ModalBottomSheet"
            var actionType = ""

        }


        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // Inflate the layout for this fragment
            val view = inflater.inflate(R.layout.bottom_sheet_routine, container, false)

            val textHead = view.findViewById<TextView>(R.id.trigger_core_tv)

            val triggerOption = view.findViewById<LinearLayout>(R.id.trigger_options)
            val actionOption = view.findViewById<LinearLayout>(R.id.action_options)

            val switchLl = view.findViewById<LinearLayout>(R.id.switch_ll)
            val curtainLl = view.findViewById<LinearLayout>(R.id.curtain_ll)
            val tempLl = view.findViewById<LinearLayout>(R.id.temperature_ll)
            val motionLl = view.findViewById<LinearLayout>(R.id.motion_ll)
            val dimmingLl = view.findViewById<LinearLayout>(R.id.dimming_ll)
            val lightLl = view.findViewById<LinearLayout>(R.id.light_ll)
            val occupancyLl = view.findViewById<LinearLayout>(R.id.occupancy_ll)


            val switchThenLl = view.findViewById<LinearLayout>(R.id.switch_ll_then)
            val curtainThenLl = view.findViewById<LinearLayout>(R.id.curtain_ll_then)
            val dimmingThenLl = view.findViewById<LinearLayout>(R.id.dimming_ll_then)
            val goodbyeThenLl = view.findViewById<LinearLayout>(R.id.goodbye_ll_then)
            val rgbThenLl = view.findViewById<LinearLayout>(R.id.rgb_ll_then)
            val irThenLl = view.findViewById<LinearLayout>(R.id.ir_ll_then)

            // Only the exact value "when" shows the trigger list. Any other value, including "",
            // shows the action list.
            if (actionType == "when") {
                textHead.text = "Select Trigger Type"
                triggerOption.visibility = View.VISIBLE
                actionOption.visibility = View.GONE
            } else {
                textHead.text = "Select Action Type"
                triggerOption.visibility = View.GONE
                actionOption.visibility = View.VISIBLE
            }

            switchLl.setOnClickListener(this)
            curtainLl.setOnClickListener(this)
            tempLl.setOnClickListener(this)
            motionLl.setOnClickListener(this)
            dimmingLl.setOnClickListener(this)
            lightLl.setOnClickListener(this)
            occupancyLl.setOnClickListener(this)

            switchThenLl.setOnClickListener(this)
            curtainThenLl.setOnClickListener(this)
            dimmingThenLl.setOnClickListener(this)
            goodbyeThenLl.setOnClickListener(this)
            rgbThenLl.setOnClickListener(this)
            irThenLl.setOnClickListener(this)




            return view
        }

        override fun onClick(v: View?) {
            // "when" is the default. The "then" branches call putExtra again with the same key,
            // which replaces it.
            val intent = Intent(context, CoreRoomActivity::class.java)
            intent.putExtra("actionType", "when")

            // The device list is saved under "selectedDevices" on every click, even when the
            // clicked id matches no branch.
            val tinyDB = TinyDB(context)
            tinyDB.putListString("selectedDevices", selectedDevices)

            when (v?.id) {
                R.id.switch_ll -> {
                    dismiss()
                    intent.putExtra("triggerType", "switch")
                    startActivity(intent)
                }
                R.id.curtain_ll -> {
                    dismiss()
                    intent.putExtra("triggerType", "curtain")
                    startActivity(intent)
                }
                R.id.temperature_ll -> {
                    dismiss()
                    intent.putExtra("triggerType", "temperature")
                    startActivity(intent)
                }
                R.id.motion_ll -> {
                    dismiss()
                    intent.putExtra("triggerType", "motion")
                    startActivity(intent)
                }
                R.id.dimming_ll -> {
                    dismiss()
                    intent.putExtra("triggerType", "dimming")
                    startActivity(intent)
                }
                R.id.light_ll -> {
                    dismiss()
                    intent.putExtra("triggerType", "light")
                    startActivity(intent)
                }
                R.id.occupancy_ll -> {
                    dismiss()
                    intent.putExtra("triggerType", "occupancy")
                    startActivity(intent)
                }
                R.id.switch_ll_then -> {
                    dismiss()
                    intent.putExtra("triggerType", "switch")
                    intent.putExtra("actionType", "then")
                    startActivity(intent)
                }
                R.id.curtain_ll_then -> {
                    dismiss()
                    intent.putExtra("triggerType", "curtain")
                    intent.putExtra("actionType", "then")
                    startActivity(intent)
                }
                R.id.dimming_ll_then -> {
                    dismiss()
                    intent.putExtra("triggerType", "dimming")
                    intent.putExtra("actionType", "then")
                    startActivity(intent)
                }
                R.id.rgb_ll_then -> {
                    dismiss()
                    intent.putExtra("triggerType", "rgb")
                    intent.putExtra("actionType", "then")
                    startActivity(intent)
                }
                R.id.goodbye_ll_then -> {
                    dismiss()
                    intent.putExtra("triggerType", "goodbye")
                    intent.putExtra("actionType", "then")
                    startActivity(intent)
                }
                R.id.ir_ll_then -> {
                    dismiss()
                    // The IR option is sent as "remote", not "ir".
                    intent.putExtra("triggerType", "remote")
                    intent.putExtra("actionType", "then")
                    startActivity(intent)
                }
            }
        }
    }
}
