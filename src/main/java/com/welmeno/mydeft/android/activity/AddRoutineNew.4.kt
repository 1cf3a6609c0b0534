package com.welmeno.mydeft.android.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.welmeno.mydeft.android.GlobalApplication
import com.welmeno.mydeft.android.model.core.RoutineList
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import java.util.Locale

class AddRoutineNew : AppCompatActivity(), ColorPickerDialogListener, View.OnClickListener {

    // Filter/Conditions Object
    private lateinit var sensorDetails: ArrayList<String>

    // Filter/Conditions Objects
    private val selectedWhenList = ArrayList<RoutineList>()
    private lateinit var ifDeviceid: ArrayList<String>
    private lateinit var ifMessage: StringBuilder
    internal lateinit var ifCurrentState: ArrayList<String>
    private lateinit var ifState: ArrayList<String>
    private lateinit var ifOperator: ArrayList<String>
    private lateinit var ifDeviceType: ArrayList<String>

    // Turns the selected routines into the condition lists and the summary message
    private fun whenOperation() {

        var sensorNameToDisplay: String

        // split string values
        var tempIfStateStringArray: Array<String>
        var tempSensorDetailStringArray: Array<String>
        var tempStateBuilder: StringBuilder
        var tempSensorDetailBuilder: StringBuilder
        var tempOperatorStringBuilder: StringBuilder

        // Whether sensor is added into grid view or not
        var isSensorAdded: Boolean

        // Each call replaces every list with a new instance, so results never pile up across
        // calls. A reference kept to the old ifCurrentState still holds the old contents.
        ifMessage = StringBuilder()
        ifDeviceid = ArrayList()
        ifCurrentState = ArrayList()
        ifOperator = ArrayList()
        ifState = ArrayList()
        ifDeviceType = ArrayList()
        sensorDetails = ArrayList()

        // With nothing selected, all lists and ifMessage stay empty.
        if (selectedWhenList.isNotEmpty()) {
            tempOperatorStringBuilder = StringBuilder()
            tempStateBuilder = StringBuilder()

            var isApplianceHeadingAdded = false
            var isCurtainHeadingAdded = false
            var isSensorHeadingAdded = false

            selectedWhenList.size.let {
                for (i in 0 until it) {

                    val routineList: RoutineList = selectedWhenList[i]

                    when (routineList.routineType) {
                        "occupancy", "motion", "light", "temperature" -> {

                            // Find sensor is exist in grid or not
                            isSensorAdded = false
                            var currentPosition = 0
                            tempSensorDetailBuilder = StringBuilder()

                            // A later routine for a sensor id already listed, such as another
                            // sensorTypeId of the same sensor, fills a slot of that entry instead
                            // of adding a new condition. Example: type 1 at 30 with "<", then type
                            // 2 at 200 with ">", gives one state "30:200:0" and operator "<>_".
                            if (ifDeviceid.size > 0) {
                                ifDeviceid.size.let {
                                    for (n in 0 until it) {
                                        // Only entries typed "sensor" are matched, so an appliance
                                        // or curtain id equal to a sensor id is never merged.
                                        if (ifDeviceType[n].equals("sensor", ignoreCase = true)) {
                                            if (ifDeviceid[n] == routineList.id.toString() + "") {
                                                isSensorAdded = true
                                                currentPosition = n
                                                break
                                            }
                                        }
                                    }
                                }
                            }

                            // ids starting with "P" are stored as a single condition
                            if (!routineList.id.startsWith("P")) {

                                // If sensor add in operator,state and deviceid list
                                if (!isSensorAdded) {
                                    // The builders are shared across loop iterations, so they are
                                    // cleared before reuse.
                                    tempOperatorStringBuilder.setLength(0)
                                    tempStateBuilder.setLength(0)
                                    // There are three slots, one per sensorTypeId 1 to 3. A "_"
                                    // operator or "0" state marks an unused slot, and the
                                    // formatting pass strips both.
                                    tempOperatorStringBuilder.append("___")
                                    tempStateBuilder.append("0:0:0")
                                    tempSensorDetailBuilder.append(routineList.id)
                                    tempSensorDetailBuilder.append(":false:false:false")
                                } else {
                                    tempOperatorStringBuilder.setLength(0)
                                    tempStateBuilder.setLength(0)
                                    tempSensorDetailBuilder.setLength(0)
                                    tempOperatorStringBuilder.append(ifOperator[currentPosition])
                                    tempStateBuilder.append(ifState[currentPosition])
                                    tempSensorDetailBuilder.append(sensorDetails[0])
                                }
                                // Slots are found by position after splitting on ":", so neither
                                // the id nor an intensity may contain ":" or the fields shift.
                                tempIfStateStringArray = tempStateBuilder.toString().split(":").toTypedArray()
                                tempSensorDetailStringArray = tempSensorDetailBuilder.toString().split(":").toTypedArray()

                                if (routineList.sensorTypeId == 1) {
                                    // The detail flags take isChecked, while the condition below
                                    // is gated by checked.
                                    tempSensorDetailStringArray[1] = routineList.isChecked.toString() + ""
                                } else if (routineList.sensorTypeId == 2) {
                                    tempSensorDetailStringArray[2] = routineList.isChecked.toString() + ""
                                } else if (routineList.sensorTypeId == 3) {
                                    tempSensorDetailStringArray[3] = routineList.isChecked.toString() + ""
                                }

                                // Operator replace operation and set condition
                                if (routineList.checked) {

                                    if (!isSensorHeadingAdded) {
                                        // Each heading is written once, when the first checked
                                        // item of its kind appears. Appliances has no leading
                                        // newline and the other two do.
                                        ifMessage.append("\nSensor \n\n")
                                        isSensorHeadingAdded = true
                                    }
                                    if (routineList.sensorTypeId == 1) {
                                        // Only the first character of operator is used, and an
                                        // empty operator throws StringIndexOutOfBoundsException.
                                        tempOperatorStringBuilder.setCharAt(0, routineList.operator[0])
                                    } else if (routineList.sensorTypeId == 2) {
                                        tempOperatorStringBuilder.setCharAt(1, routineList.operator[0])
                                    } else if (routineList.sensorTypeId == 3) {
                                        // Slot 3 always gets '*', and its state gets the current
                                        // time in milliseconds, whatever operator the routine
                                        // holds.
                                        tempOperatorStringBuilder.setCharAt(2, '*')
                                    }
                                    if (routineList.sensorTypeId == 1) {
                                        tempIfStateStringArray[0] = routineList.intensity.toString() + ""
                                    } else if (routineList.sensorTypeId == 2) {
                                        tempIfStateStringArray[1] = routineList.intensity.toString() + ""
                                    } else if (routineList.sensorTypeId == 3) {
                                        val timestamp: Long = System.currentTimeMillis()
                                        tempIfStateStringArray[2] = timestamp.toString() + ""
                                    }

                                    // Set message for sensor into sensor heading
                                    sensorNameToDisplay = routineList.sensorName.uppercase(Locale.getDefault())
                                    // Only ids with these prefixes get the temperature or
                                    // intensity wording. Every other sensor is described as ON.
                                    if (routineList.id.startsWith("S00") || routineList.id.startsWith("S10") || routineList.id.startsWith("S02")) {

                                        if (routineList.sensorTypeId == 1) {
                                            ifMessage.append(sensorNameToDisplay + "  " + routineList.id + "  of " + routineList.roomName + "  room  at temperature    " + routineList.intensity + "\n")
                                        } else if (routineList.sensorTypeId == 2) {
                                            ifMessage.append(sensorNameToDisplay + "  " + routineList.id + "  of " + routineList.roomName + "  room  at intensity    " + routineList.intensity + "\n")
                                        } else {
                                            ifMessage.append(sensorNameToDisplay + "  " + routineList.id + "  of " + routineList.roomName + "  room   ON \n")
                                        }

                                    } else {
                                        ifMessage.append(sensorNameToDisplay + "  " + routineList.id + "  of " + routineList.roomName + "  room   ON \n")
                                    }
                                }

                                /**
                                 * set the sensor data
                                 */
                                tempSensorDetailBuilder.setLength(0)
                                tempSensorDetailBuilder.append(tempSensorDetailStringArray[0]).append(":").append(tempSensorDetailStringArray[1]).append(":").append(tempSensorDetailStringArray[2]).append(":").append(tempSensorDetailStringArray[3])
                                tempStateBuilder.setLength(0)
                                for ((intentCounter, s) in tempIfStateStringArray.withIndex()) {

                                    // Rejoins the slots with ":" between them and none at the
                                    // start, giving "a:b:c".
                                    if (tempStateBuilder.toString() != "") {
                                        tempStateBuilder.append(":").append(tempIfStateStringArray[intentCounter])
                                    } else {
                                        tempStateBuilder.append(tempIfStateStringArray[intentCounter])
                                    }
                                }

                                // This runs whether or not the routine is checked, so an unchecked
                                // sensor still adds a condition. Its "0:0:0" state and "___"
                                // operator format to empty strings in the pass below.
                                if (!isSensorAdded) {
                                    ifDeviceType.add("sensor")
                                    ifDeviceid.add("" + routineList.id)
                                    // This is the default current state for a newly listed sensor,
                                    // timestamped now.
                                    ifCurrentState.add("35" + ":500:" + System.currentTimeMillis())
                                    setCurrentStateData(routineList.id, currentPosition)
                                    ifState.add(tempStateBuilder.toString())
                                    ifOperator.add(tempOperatorStringBuilder.toString())
                                    sensorDetails.add(tempSensorDetailBuilder.toString())
                                } else {
                                    ifState[currentPosition] = tempStateBuilder.toString()
                                    ifOperator[currentPosition] = tempOperatorStringBuilder.toString()
                                    sensorDetails[0] = tempSensorDetailBuilder.toString()
                                }
                            } else {

                                // "P" ids are never merged and ignore the checked flag. Every such
                                // routine adds its own entry with a plain intensity state, which
                                // the formatting pass leaves alone.
                                ifState.add("" + routineList.intensity)
                                ifOperator.add("" + routineList.operator)
                                ifDeviceType.add("sensor")
                                ifDeviceid.add("" + routineList.id)
                                ifCurrentState.add("0")

                                // Set current state
                                setCurrentStateData(routineList.id, currentPosition)
                                sensorDetails.add("true")
                            }
                        }

                        "switch", "dimming" -> {

                            // Set appliance message
                            if (routineList.checked) {
                                if (!isApplianceHeadingAdded) {
                                    ifMessage.append("Appliances \n\n")
                                    isApplianceHeadingAdded = true
                                }

                                // State 2 reads as ON and any other value as OFF.
                                var applianceIntent: String = if (routineList.state == 2) {
                                    "ON"
                                } else {
                                    "OFF"
                                }

                                // Strip Light reverses the meaning of state.
                                if (routineList.applianceType == "Strip Light") {
                                    applianceIntent = if (routineList.state == 2) {
                                        "OFF"
                                    } else {
                                        "ON"
                                    }
                                }

                                ifOperator.add("=")
                                ifDeviceType.add("appliance")
                                ifDeviceid.add(routineList.uniqueKey)

                                // Current state is "true" or "false", with ":" and currentLevel
                                // appended when the appliance is dimmable and dimValue is neither
                                // -1 nor 0.
                                if (routineList.isCurrentState) {
                                    if (routineList.isDimmable && routineList.dimValue != -1 && routineList.dimValue != 0) {
                                        ifCurrentState.add("true" + ":" + routineList.currentLevel)
                                    } else {
                                        ifCurrentState.add("true")
                                    }
                                } else {
                                    if (routineList.isDimmable && routineList.dimValue != -1 && routineList.dimValue != 0) {
                                        ifCurrentState.add("false" + ":" + routineList.currentLevel)
                                    } else {
                                        ifCurrentState.add("false")
                                    }
                                }
                                var isAppended = false
                                if (applianceIntent != "OFF") {
                                    // A dim level from 1 to 5 is stored as it is when dimType is
                                    // null or "RC", giving for example "true:3".
                                    if (routineList.isDimmable && (routineList.dimType == null || routineList.dimType == "RC") && routineList.dimValue >= 1 && routineList.dimValue < 6) {
                                        ifState.add("true" + ":" + routineList.dimValue)
                                        ifMessage.append(routineList.appName.uppercase(Locale.getDefault()) + "  of  " + routineList.roomName + "  room  " + applianceIntent + "  at " + routineList.dimValue + "  \n")
                                        isAppended = true
                                    }
                                    if (!isAppended) {
                                        // This is reached only when isDimmable is true and the 1
                                        // to 5 case did not apply, and a null hardwareId then
                                        // throws NullPointerException. "CT" hardware stores the
                                        // value from getPercentageDimValue instead of the raw
                                        // dimValue.
                                        if (routineList.isDimmable && routineList.hardwareId!!.startsWith("CT") && routineList.dimValue > 0) {
                                            ifState.add("true" + ":" + GlobalApplication.getInstance().getPercentageDimValue(routineList.dimValue, routineList))
                                            ifMessage.append(routineList.appName.uppercase(Locale.getDefault()) + "  of  " + routineList.roomName + "  room  " + applianceIntent + "  at " + GlobalApplication.getInstance().getPercentageDimValue(routineList.dimValue, routineList) + "  \n")
                                            isAppended = true
                                        }
                                    }
                                    if (!isAppended) {
                                        ifState.add("true")
                                        ifMessage.append(routineList.appName.uppercase(Locale.getDefault()) + "  of  " + routineList.roomName + "  room  " + applianceIntent + "  \n")
                                    }
                                } else {
                                    ifState.add("false")
                                    ifMessage.append(routineList.appName.uppercase(Locale.getDefault()) + " of  " + routineList.roomName + " room " + applianceIntent + " \n")
                                }

                            }
                        }

                        "curtain" -> {
                            // Unchecked curtains add no condition and no message.
                            if (routineList.checked) {
                                if (!isCurtainHeadingAdded) {
                                    ifMessage.append("\nCurtains \n\n")
                                    isCurtainHeadingAdded = true
                                }
                                ifOperator.add("=")
                                ifDeviceType.add("curtain")
                                ifDeviceid.add("" + routineList.curtainId)
                                ifCurrentState.add("" + routineList.currentCurtainState)
                                // "AC" curtains map level 2 to OPEN and level 1 to CLOSE and store
                                // that level as the state. Other types store the level number as
                                // it is.
                                if (routineList.curtainType == "AC") {
                                    var curtainIntent = ""
                                    if (routineList.curtainLevel == 2) {
                                        curtainIntent = "OPEN"
                                        ifState.add("2")
                                    } else if (routineList.curtainLevel == 1) {
                                        curtainIntent = "CLOSE"
                                        ifState.add("1")
                                    }
                                    ifMessage.append(routineList.curtainName.uppercase(Locale.getDefault()) + " of " + routineList.roomName + " room " + curtainIntent + "  ")
                                    ifMessage.append("\n")
                                } else {
                                    val curtainIntent = routineList.curtainLevel.toString() + ""
                                    ifState.add("" + routineList.curtainLevel)
                                    ifMessage.append(routineList.curtainName.uppercase(Locale.getDefault()) + " of " + routineList.roomName + " room open at level " + curtainIntent + "  ")
                                    ifMessage.append("\n")
                                }
                            }
                        }
                    }
                }
            }

            /** Formatting of ifState and ifOperator **/
            run {
                // Only three-part states are reshaped here, and only non-"P" sensor entries build
                // them. Appliance states such as "true:3" have two parts and stay as they are.
                // Every "0" part is dropped and the rest are joined with ":", so "30:200:0"
                // becomes "30:200".
                var ifStateX = 0
                ifState.size.let {
                    while (ifStateX < it) {
                        val tempState = ifState[ifStateX]
                        val tempIfStateStringArray = tempState.split(":").toTypedArray()
                        if (tempIfStateStringArray.size == 3) {

                            // remove 0 entries from the sensor state
                            tempStateBuilder.setLength(0)
                            for ((stringCounter, s1) in tempIfStateStringArray.withIndex()) {

                                //ignore zeros state for sensor
                                if (tempIfStateStringArray[stringCounter] != "0") {
                                    if (tempStateBuilder.toString() != "") {
                                        tempStateBuilder.append(":").append(tempIfStateStringArray[stringCounter])
                                    } else {
                                        tempStateBuilder.append(tempIfStateStringArray[stringCounter])
                                    }
                                }
                            }
                            ifState[ifStateX] = tempStateBuilder.toString()

                            // remove _ string from operator
                            tempOperatorStringBuilder = StringBuilder()
                            // Characters other than '_' are joined with ":". Example: "<>_"
                            // becomes "<:>" and "__*" becomes "*".
                            ifOperator[ifStateX].length.let {
                                for (intentCounter in 0 until it) {
                                    if (tempOperatorStringBuilder.length > 0) {
                                        if (ifOperator[ifStateX][intentCounter] != '_') {
                                            tempOperatorStringBuilder.append(":").append(ifOperator[ifStateX][intentCounter])
                                        }
                                    } else if (tempOperatorStringBuilder.isEmpty()) {
                                        if (ifOperator[ifStateX][intentCounter] != '_') {
                                            tempOperatorStringBuilder.append(ifOperator[ifStateX][intentCounter])
                                        }
                                    }
                                }
                            }
                            ifOperator[ifStateX] = tempOperatorStringBuilder.toString()
                        }
                        ifStateX++
                    }
                }
            }
        }
    }

}
