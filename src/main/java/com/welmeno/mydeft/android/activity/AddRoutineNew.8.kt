package com.welmeno.mydeft.android.activity

import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.GlobalApplication
import com.welmeno.mydeft.android.databinding.ActivityAddRoutineNewBinding
import com.welmeno.mydeft.android.model.IFTTTEditDetails
import com.welmeno.mydeft.android.model.IfSensorDetails
import com.welmeno.mydeft.android.model.SceneCurtainDetails
import com.welmeno.mydeft.android.model.core.RoutineList
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

class AddRoutineNew : AppCompatActivity(), ColorPickerDialogListener, View.OnClickListener {

    /**
     * These are the operation values stored with a rule, and they are compared as exact,
     * case-sensitive strings.
     */
    companion object {
        const val OPERATOR_OR = "OR"
        const val OPERATOR_AND = "AND"
    }

    private lateinit var binding: ActivityAddRoutineNewBinding
    /**
     * uid must be set before fetchRuleList runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uid: String
    var ruleId: String? = null
    private var operator: String? = null
    /**
     * Rows are kept in the order the database returns the children of whenSelectionList and
     * actionSelectionList.
     */
    private val selectedWhenList: ArrayList<RoutineList> = ArrayList()
    private val selectedThenList: ArrayList<RoutineList> = ArrayList()

    // Loads the saved rule and fills the when/then lists, the rule name, duration, time range and gate.
    private fun fetchRuleList() {
        try {
            // Concatenating with a string lets the nullable ruleId serve as a child key, so a null
            // ruleId reads from the path segment "null" and not from an error.
            val ruleID = GlobalApplication.firebaseRef.child("coreUI").child(uid).child("" + ruleId).child("coreEditData")
            val eventListener: ValueEventListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    if (dataSnapshot.exists()) {
                        // Nothing is filled when the rule node is missing or cannot be read as
                        // IFTTTEditDetails.
                        val iFTTTEditDetails = dataSnapshot.getValue(IFTTTEditDetails::class.java)

                        if (iFTTTEditDetails != null) {
                            val whenSelectionList = dataSnapshot.child("whenSelectionList")
                            val actionSelectionList = dataSnapshot.child("actionSelectionList")
                            for (dataSnapshot1 in whenSelectionList.getChildren()) {
                                // The uniqueKey prefix is read before deserializing so the right
                                // model class can be chosen for each child.
                                if (dataSnapshot1.exists()) {
                                    val activityName: String? =
                                        dataSnapshot1.child("uniqueKey").getValue(String::class.java)
                                    var routineList: RoutineList? = RoutineList()
                                    // The prefix of uniqueKey picks the class each child is read
                                    // as. "S" or "P" means IfSensorDetails, "M" means
                                    // SceneCurtainDetails, and anything else, including "CL" keys,
                                    // means a plain RoutineList.
                                    if (activityName != null && (activityName!!.startsWith(
                                            "S"
                                        ) || activityName!!.startsWith("P"))
                                    ) {
                                        val ifSensorDetails =
                                            dataSnapshot1.getValue(IfSensorDetails::class.java)
                                        // A child with no intensity throws here, inside the
                                        // callback. The loop stops and later children, the
                                        // adapters and the form are left unfilled.
                                        routineList!!.intensity = ifSensorDetails?.intensity!!
                                        routineList!!.applianceName = ifSensorDetails!!.sensorName
                                        routineList!!.appName = ifSensorDetails!!.sensorName
                                        routineList!!.sensorName = ifSensorDetails!!.sensorName
                                        routineList!!.checked = ifSensorDetails!!.isChecked
                                        routineList!!.id = ifSensorDetails!!.id
                                        routineList!!.currentState = ifSensorDetails!!.currentState
                                        routineList!!.index = ifSensorDetails!!.index
                                        routineList!!.operator = ifSensorDetails!!.operator
                                        routineList!!.roomId = ifSensorDetails!!.roomId
                                        routineList!!.roomName = ifSensorDetails!!.roomName
                                        routineList!!.sensorTypeId = ifSensorDetails!!.sensorTypeId
                                        // Sensor state is stored as 2 for true and 1 for false,
                                        // matching the "state == 2 means on" rule used for
                                        // switches below.
                                        routineList!!.state = if (ifSensorDetails!!.isState) 2 else 1
                                        routineList!!.uniqueKey = ifSensorDetails!!.uniqueKey

                                        // Any operator other than "<", ">" or "==" falls back to
                                        // "equal to".
                                        var changedOper = "equal to"
                                        // sensorTypeId 1 is temperature, 2 is light and 3 is
                                        // motion. A "P" key with another type id becomes
                                        // occupancy. An "S" key with another type id gets no
                                        // routineType and no message. For example, operator "<"
                                        // with intensity 25 gives "when temp is less than 25°C".
                                        if (routineList!!.sensorTypeId == 1) {
                                            val condition = routineList!!.operator
                                            val temp: Int = routineList!!.intensity
                                            if (condition == "<") {
                                                changedOper = "less than"
                                            } else if (condition == ">") {
                                                changedOper = "greater than"
                                            } else if (condition == "==") {
                                                changedOper = "equal to"
                                            }

                                            routineList!!.routineType = "temperature"
                                            routineList!!.coreApplianceMessage =
                                                "when temp is $changedOper $temp°C"
                                        } else if (routineList!!.sensorTypeId == 2) {
                                            val condition = routineList!!.operator
                                            val temp: Int = routineList!!.intensity
                                            if (condition == "<") {
                                                changedOper = "less than"
                                            } else if (condition == ">") {
                                                changedOper = "greater than"
                                            } else if (condition == "==") {
                                                changedOper = "equal to"
                                            }

                                            routineList!!.routineType = "light"
                                            routineList!!.coreApplianceMessage =
                                                "when light is $changedOper ${temp}lux"
                                        } else if (routineList!!.sensorTypeId == 3) {
                                            routineList!!.routineType = "motion"
                                            routineList!!.coreApplianceMessage =
                                                "when motion is detected"
                                        } else if (activityName != null && activityName.startsWith("P")) {
                                            val condition = routineList!!.operator
                                            val temp: Int = routineList!!.intensity
                                            if (condition == "<") {
                                                changedOper = "less than"
                                            } else if (condition == ">") {
                                                changedOper = "greater than"
                                            } else if (condition == "==") {
                                                changedOper = "equal to"
                                            }

                                            routineList!!.routineType = "occupancy"
                                            routineList!!.coreApplianceMessage =
                                                "when people count is $changedOper ${temp}"
                                        }
                                    } else if (activityName != null && activityName.startsWith("M")) {
                                        val curtainDetails =
                                            dataSnapshot1.getValue(SceneCurtainDetails::class.java)
                                        routineList!!.curtainId = curtainDetails!!.curtainId
                                        routineList!!.checked = curtainDetails.isChecked
                                        routineList!!.currentCurtainState =
                                            curtainDetails.currentState
                                        routineList!!.curtainLevel = curtainDetails.curtainLevel
                                        routineList!!.curtainName = curtainDetails.curtainName
                                        routineList!!.curtainType = curtainDetails.curtainType
                                        routineList!!.roomId = curtainDetails.roomId
                                        routineList!!.roomName = curtainDetails.roomName
                                        routineList!!.uniqueKey = curtainDetails.uniqueKey

                                        routineList!!.routineType = "curtain"
                                        // Only curtainLevel 2 reads as "open". Every other level,
                                        // including 0, reads as "close".
                                        val curtlevel =
                                            if (routineList!!.curtainLevel == 2) "open" else "close"
                                        routineList.applianceName = routineList.curtainName
                                        routineList!!.coreApplianceMessage = "when curtain is $curtlevel"
                                    } else {
                                        // The whole row is deserialized here and replaces the
                                        // empty RoutineList made above, so the `!!` throws if the
                                        // child cannot be read as a RoutineList.
                                        routineList = dataSnapshot1.getValue(RoutineList::class.java)
                                        routineList!!.applianceName = routineList.appName
                                        var state = "off"
                                        if (routineList!!.state == 2) {
                                            state = "on"
                                        }
                                        // Only "dimming" keeps its type in the when list. Every
                                        // other type, or none, is relabelled "switch" whatever the
                                        // state is.
                                        if (routineList!!.routineType != null && routineList!!.routineType == "dimming") {
                                            state += " with dim set to " + routineList.getDimValue()
                                        } else {
                                            routineList!!.routineType = "switch"
                                        }

                                        // Keys starting with "CL" invert the state: 0 reads as on
                                        // and anything else as off. This replaces the text built
                                        // above, so a dim suffix is dropped.
                                        if (activityName != null && activityName.startsWith("CL")) {
                                            state = "off"
                                            if (routineList!!.state == 0) {
                                                state = "on"
                                            }
                                            routineList!!.applianceType = "Strip Light"
                                        }

                                        routineList!!.coreApplianceMessage = "when turned $state"
                                    }

                                    // whenApplianceNames and selectedWhenList get one entry each
                                    // per existing child, in database order, so the two stay
                                    // index-aligned.
                                    whenApplianceNames!!.add(routineList!!.uniqueKey)
                                    selectedWhenList!!.add(routineList!!)
                                }
                            }

                            for (dataSnapshot1 in actionSelectionList.getChildren()) {
                                if (dataSnapshot1.exists()) {
                                    val activityName: String? =
                                        dataSnapshot1.child("uniqueKey").getValue(String::class.java)
                                    var routineList: RoutineList? = RoutineList()
                                    if (activityName != null && (activityName!!.startsWith(
                                            "S"
                                        ) || activityName!!.startsWith("P"))
                                    ) {
                                        val ifSensorDetails =
                                            dataSnapshot1.getValue(IfSensorDetails::class.java)
                                        routineList!!.intensity = ifSensorDetails?.intensity!!
                                        routineList!!.applianceName = ifSensorDetails!!.sensorName
                                        routineList!!.appName = ifSensorDetails!!.sensorName
                                        routineList!!.sensorName = ifSensorDetails!!.sensorName
                                        routineList!!.checked = ifSensorDetails!!.isChecked
                                        routineList!!.id = ifSensorDetails!!.id
                                        routineList!!.currentState = ifSensorDetails!!.currentState
                                        routineList!!.index = ifSensorDetails!!.index
                                        routineList!!.operator = ifSensorDetails!!.operator
                                        routineList!!.roomId = ifSensorDetails!!.roomId
                                        routineList!!.roomName = ifSensorDetails!!.roomName
                                        routineList!!.sensorTypeId = ifSensorDetails!!.sensorTypeId
                                        routineList!!.state = if (ifSensorDetails!!.isState) 2 else 1
                                        routineList!!.uniqueKey = ifSensorDetails!!.uniqueKey

                                        var changedOper = "equal to"
                                        // The then list words its messages differently from the
                                        // when list ("temperature", "light intensity") and sets no
                                        // routineType on sensor rows.
                                        if (routineList!!.sensorTypeId == 1) {
                                            val condition = routineList!!.operator
                                            val temp: Int = routineList!!.intensity
                                            if (condition == "<") {
                                                changedOper = "less than"
                                            } else if (condition == ">") {
                                                changedOper = "greater than"
                                            } else if (condition == "==") {
                                                changedOper = "equal to"
                                            }
                                            routineList!!.coreApplianceMessage =
                                                "when temperature is $changedOper $temp°C"
                                        } else if (routineList!!.sensorTypeId == 2) {
                                            val condition = routineList!!.operator
                                            val temp: Int = routineList!!.intensity
                                            if (condition == "<") {
                                                changedOper = "less than"
                                            } else if (condition == ">") {
                                                changedOper = "greater than"
                                            } else if (condition == "==") {
                                                changedOper = "equal to"
                                            }
                                            routineList!!.coreApplianceMessage =
                                                "when light intensity is $changedOper ${temp}lux"
                                        } else if (routineList!!.sensorTypeId == 3) {
                                            routineList!!.coreApplianceMessage =
                                                "when motion is detected"
                                        } else if (activityName != null && activityName.startsWith("P")) {
                                            val condition = routineList!!.operator
                                            if (condition == "<") {
                                                changedOper = "less than"
                                            } else if (condition == ">") {
                                                changedOper = "greater than"
                                            } else if (condition == "==") {
                                                changedOper = "equal to"
                                            }

                                            routineList!!.coreApplianceMessage = "when people count is $changedOper ${routineList.getIntensity()}"
                                        }
                                    } else if (activityName != null && activityName.startsWith("M")) {
                                        val curtainDetails =
                                            dataSnapshot1.getValue(SceneCurtainDetails::class.java)
                                        routineList!!.curtainId = curtainDetails!!.curtainId
                                        routineList!!.checked = curtainDetails.isChecked
                                        routineList!!.currentCurtainState =
                                            curtainDetails.currentState
                                        routineList!!.curtainLevel = curtainDetails.curtainLevel
                                        routineList!!.curtainName = curtainDetails.curtainName
                                        routineList!!.curtainType = curtainDetails.curtainType
                                        routineList!!.roomId = curtainDetails.roomId
                                        routineList!!.roomName = curtainDetails.roomName
                                        routineList!!.uniqueKey = curtainDetails.uniqueKey

                                        val curtlevel =
                                            if (routineList!!.curtainLevel == 2) "open" else "close"
                                        routineList.applianceName = routineList.curtainName
                                        routineList!!.routineType = "curtain"
                                        routineList!!.coreApplianceMessage = "$curtlevel curtain"
                                    } else {
                                        routineList = dataSnapshot1.getValue(RoutineList::class.java)
                                        routineList!!.applianceName = routineList.appName

                                        // The order of checks matters: goodbye first, then rgb,
                                        // then remote, and every other type falls to the on/off
                                        // text.
                                        if (routineList!!.routineType != null && routineList!!.routineType == "goodbye") {
                                            routineList!!.coreApplianceMessage =
                                                "goodbye to controller of " + routineList!!.applianceName
                                        } else if (routineList!!.routineType != null && routineList!!.routineType == "rgb") {
                                            // Masking with 0xFFFFFF drops the alpha byte that
                                            // Color.rgb sets, leaving six hex digits. For example,
                                            // 255, 128, 0 gives "#FF8000".
                                            val color = "" + String.format(
                                                "#%06X",
                                                0xFFFFFF and Color.rgb(
                                                    routineList!!.property1.toInt(),
                                                    routineList!!.property2.toInt(),
                                                    routineList!!.property3.toInt()
                                                )
                                            )
                                            var mode = ""
                                            // "00" and any code not listed leave mode empty, so
                                            // the message ends in "Mode : ".
                                            when (routineList!!.stripState) {
                                                "00" -> {
                                                }
                                                "03" -> mode = "shock"
                                                "04" -> mode = "blink"
                                                "05" -> mode = "jump"
                                                "06" -> mode = "flicker"
                                                "07" -> mode = "color flash"
                                                "08" -> mode = "strobe"
                                                "09" -> mode = "alternate"
                                                "10" -> mode = "fade"
                                                "11" -> mode = "mountain"
                                                "12" -> mode = "flash"
                                                "14" -> mode = "auto"
                                            }
                                            routineList!!.coreApplianceMessage =
                                                "Color : $color, Mode : $mode"

                                        } else if (activityName != null && routineList!!.routineType != null && routineList!!.routineType == "remote") {
                                            // The remote setting is the text after the single ':'
                                            // in uniqueKey. For example, "R1:Cool" gives "Set to
                                            // Cool". With no ':' or more than one, the
                                            // deserialized coreApplianceMessage is kept as is.
                                            val parts = activityName.split(":").toTypedArray()
                                            if (parts.size == 2) {
                                                routineList!!.coreApplianceMessage = "Set to " + parts[1]
                                            }
                                        } else {
                                            var state = "off"
                                            if (routineList!!.state == 2) {
                                                // Unlike the when list, the relabel to "switch" only
                                                // happens when state is 2. Rows that are off keep
                                                // their stored routineType.
                                                if (routineList!!.routineType != null && routineList!!.routineType == "dimming") {
                                                    state = "on with dim set to " + routineList.getDimValue()
                                                } else {
                                                    routineList!!.routineType = "switch"
                                                    state = "on"
                                                }
                                            }

                                            // As in the when list, "CL" keys read state 0 as on.
                                            // Here routineType is left as set above, and no "Strip
                                            // Light" type is applied.
                                            if (activityName != null && activityName.startsWith("CL")) {
                                                state = "off"
                                                if (routineList!!.state == 0) {
                                                    state = "on"
                                                }
                                            }
                                            routineList!!.coreApplianceMessage = "turn $state"
                                        }
                                    }

                                    // thenApplianceNames and selectedThenList are appended
                                    // together so their indexes line up.
                                    thenApplianceNames!!.add(routineList!!.uniqueKey)
                                    selectedThenList!!.add(routineList!!)
                                }
                            }

                            // Both adapters are refreshed once, after both loops have filled their
                            // lists. The lists are only appended to and never cleared, so each
                            // load adds to what they already hold.
                            whenAdapter.notifyDataSetChanged()
                            thenAdapter.notifyDataSetChanged()

                            // The rule name is set only when the layout has an EditText. Focus is
                            // cleared either way.
                            if (binding.ruleTIL.getEditText() != null) {
                                binding.ruleTIL.getEditText()?.setText(iFTTTEditDetails.ruleName)
                            }
                            binding.ruleTIL.clearFocus()

                            // Durations under 45 are not written to the field, so it keeps
                            // whatever it held before. A non-numeric duration throws in toLong.
                            if (iFTTTEditDetails.duration != null && iFTTTEditDetails.duration != "") {
                                val duration: Long = iFTTTEditDetails.duration.toLong()
                                if (duration >= 45L) {
                                    if (binding.timeDurationTextInputLayout.getEditText() != null) {
                                        binding.timeDurationTextInputLayout.getEditText()!!
                                            .setText(iFTTTEditDetails.duration)

                                    }
                                }
                            }

                            // The time range is filled only when both ends are present. One end
                            // alone leaves both fields untouched.
                            if (iFTTTEditDetails.from != null && iFTTTEditDetails.to != null) {
                                binding.timeRangeFromInputLayout.getEditText()
                                    ?.setText(iFTTTEditDetails.from)
                                binding.timeRangeToInputLayout.getEditText()
                                    ?.setText(iFTTTEditDetails.to)
                            }
                            binding.ruleTIL.visibility = View.VISIBLE
                            // A missing operation throws here. A value other than OR or AND is
                            // still stored in operator, but neither gate checkbox is changed.
                            operator = iFTTTEditDetails.operation!!
                            if (iFTTTEditDetails.operation == OPERATOR_OR) {
                                binding.andGate.isChecked = false
                                binding.orGate.isChecked = true
                            } else if (iFTTTEditDetails.operation == OPERATOR_AND) {
                                binding.orGate.isChecked = false
                                binding.andGate.isChecked = true
                            }
                        }
                    }
                }

                // A cancelled read is ignored, so the form stays empty and nothing is reported.
                override fun onCancelled(databaseError: DatabaseError) {}
            }

            // A single-value listener reads the rule once. Later changes in the database do not
            // reach this screen.
            ruleID.addListenerForSingleValueEvent(eventListener)
        } catch (e: Exception) {
            // This catch only covers building the reference and attaching the listener.
            // onDataChange runs later, so a throw from a `!!`, toLong or toInt inside it is not
            // caught here.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

}
