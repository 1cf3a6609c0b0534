package com.welmeno.mydeft.android.activity

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welmeno.mydeft.android.Constant
import com.welmeno.mydeft.android.GlobalApplication
import com.welmeno.mydeft.android.databinding.ActivityAddRoutineNewBinding
import com.welmeno.mydeft.android.firebaseKeyConstants.CoreKeys
import com.welmeno.mydeft.android.model.IfSensorDetails
import com.welmeno.mydeft.android.model.SceneApplianceDetails
import com.welmeno.mydeft.android.model.SceneCurtainDetails
import com.welmeno.mydeft.android.model.core.RoutineList
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

class AddRoutineNew : AppCompatActivity(), ColorPickerDialogListener, View.OnClickListener {
    private lateinit var binding: ActivityAddRoutineNewBinding

    private var operator : String?= null



    lateinit var uid: String
    /**
     * These lists are read in parallel by index in saveCoreOperation.
     */
    private lateinit var ifDeviceid: ArrayList<String>
    private lateinit var ifState: ArrayList<String>
    lateinit var ifCurrentState: ArrayList<String>
    private lateinit var ifDeviceType: ArrayList<String>
    private lateinit var ifOperator: ArrayList<String>
    private lateinit var operationCmd: ArrayList<String>
    private lateinit var offCommand: ArrayList<String>
    private lateinit var sensorDetails: ArrayList<String>



    /**
     * Consulted only when choosing the sensor id for the coreUI record.
     */
    private var isExistingRule: Boolean = false


    private val selectedWhenList : ArrayList<RoutineList> = ArrayList()
    private val selectedThenList : ArrayList<RoutineList> = ArrayList()

    /**
     * Ids here are routed by their first letter when saving.
     */
    private val whenRemovableHardwareList: ArrayList<String> = ArrayList()

    private lateinit var ifMessage: java.lang.StringBuilder
    private lateinit var thenMessage: java.lang.StringBuilder
    /**
     * Child key of both saved records. A null value becomes the key "null".
     */
    var ruleId:String?=null

/**
 * Writes two records under the same uid and ruleId: the rule under "core" and the editable form
 * under "coreUI". Progress and the disabled save button are restored only when the coreUI write
 * completes or is cancelled.
 */
private  fun saveCoreOperation(){
    try {
        var duration: Long=0
        binding.progressBar.visibility = View.VISIBLE
        binding.saveAppbarTv.isEnabled = false
        whenOperation()
        thenOperation()


        // The first letter picks where the rule is removed from: C is an appliance, S or P a
        // sensor, M a curtain. Other ids are skipped.
        if (whenRemovableHardwareList.size > 0){

            for (i in whenRemovableHardwareList.indices){
                if (whenRemovableHardwareList[i].startsWith("C")){
                    removeCoreRuleFromAppliance(whenRemovableHardwareList[i])
                }else if (whenRemovableHardwareList[i].startsWith("S")|| whenRemovableHardwareList[i].startsWith("P")){
                    removeSensorRuleFromSensor(whenRemovableHardwareList[i])
                }else if (whenRemovableHardwareList[i].startsWith("M")){
                    removeCoreRuleFromCurtain(whenRemovableHardwareList[i])
                }
            }
        }

        val keys= CoreKeys()
        // stays null when there are no devices, which makes the save fail below
        var appliances: ArrayList<HashMap<String, Any?>>? = null


        // ifDeviceid, ifState and ifCurrentState are read in parallel by index. A shorter ifState
        // or ifCurrentState throws, and the save ends in the catch.
        for (i in ifDeviceid.indices) {
            if (appliances == null) {
                appliances = ArrayList()
            }
            // An id of the form "controller:appliance" is an appliance. An id without a colon is
            // handled as a sensor, P or M device.
            if (ifDeviceid[i].split(":").size > 1) {

                val deviceId = ifDeviceid[i].split(":")[0]
                val applianceId = ifDeviceid[i].split(":")[1]

                // The expression is ruleId, index and a suffix: "b" when the state holds a colon,
                // otherwise "a". Example: ruleId "r1", index 2 and state "1:50" give "r1:2:b". A
                // null ruleId becomes the text "null".
                val expression: String = if (ifState[i].contains(":")) {
                    ruleId.toString() + ":" + i + ":b"
                } else {
                    ruleId.toString() + ":" + i + ":a"
                }

                val m = HashMap<String, Any?>()
                m[keys.COMPONENT_TYPE_KEY] = keys.COMPONENT_ARRAY[0]
                m[keys.EXPRESSION_KEY] = expression
                m[keys.CONTROLLER_ID_KEY] = deviceId
                m[keys.APPLIANCE_ID_KEY] = applianceId
                appliances.add(m)



            } else {



                val controllerId = ifDeviceid[i].split(":")[0]
                val sensorCommands = StringBuilder()

                if (controllerId.startsWith("P")) {
                    sensorCommands.append("p")
                }else if (controllerId.startsWith("M")) {
                    sensorCommands.append("C")

                } else {
                    // Each sensorDetails entry is colon-separated, with temperature, humidity and
                    // CO2 flags at positions 1 to 3. toBoolean is true only for "true", in any
                    // case. Matching is by substring, so every entry containing the id adds its
                    // letters. An entry with fewer than four parts throws.
                    for (j in sensorDetails.indices) {
                        if (sensorDetails[j].contains(controllerId)) {
                            val isTemperatureSelected =
                                sensorDetails[j].split(":")[1].toBoolean()
                            val isHumiditySelected =
                                sensorDetails[j].split(":")[2].toBoolean()
                            val isCo2Selected =
                                sensorDetails[j].split(":")[3].toBoolean()
                            // S00, S10 and S02 use t, l, m. S01 uses s, l, c. Other S ids add no
                            // letters here.
                            if (controllerId.startsWith("S00") || controllerId.startsWith("S10") || controllerId.startsWith(
                                    "S02"
                                )
                            ) {
                                if (isTemperatureSelected) {
                                    sensorCommands.append("t")
                                }
                                if (isHumiditySelected) {
                                    sensorCommands.append("l")
                                }
                                if (isCo2Selected) {
                                    sensorCommands.append("m")
                                }
                            } else if (controllerId.startsWith("S01")) {
                                if (isTemperatureSelected) {
                                    sensorCommands.append("s")
                                }
                                if (isHumiditySelected) {
                                    sensorCommands.append("l")
                                }
                                if (isCo2Selected) {
                                    sensorCommands.append("c")
                                }
                            }
                        }
                    }
                }


                // Example: ruleId "r1", index 0 and an S00 sensor with temperature and CO2
                // selected give "r1:0:tm". P ids give "r1:0:p" and M ids "r1:0:C". An S id with no
                // letters ends in a bare colon, as in "r1:0:".
                val expression =
                    ruleId.toString() + ":" + i + ":" + sensorCommands.toString()
                val m = HashMap<String, Any?>()
                // Ids starting with none of S, P or M get no component type, only an expression
                // and a controller id.
                if (controllerId.startsWith("S") || controllerId.startsWith("P")
                ) {
                    m[keys.COMPONENT_TYPE_KEY] = keys.COMPONENT_ARRAY[1]

                }else if (controllerId.startsWith("M")) {
                    m[keys.COMPONENT_TYPE_KEY] = keys.COMPONENT_ARRAY[2]
                }

                m[keys.EXPRESSION_KEY] = expression
                m[keys.CONTROLLER_ID_KEY] = controllerId
                appliances.add(m)





            }


            // This second pass over sensorDetails matches against the whole ifDeviceid entry and
            // only feeds the trimming of ifCurrentState below. Here every id outside S00, S10 and
            // S02 takes the s, l, c letters, not only S01.
            val sensorCommands = StringBuilder()
            for (k in sensorDetails.indices) {
                if (sensorDetails[k].contains(ifDeviceid[i])) {
                    val isTemperatureSelected =
                        sensorDetails[k].split(":")[1].toBoolean()
                    val isHumiditySelected =
                        sensorDetails[k].split(":")[2].toBoolean()
                    val isCo2Selected =
                        sensorDetails[k].split(":")[3].toBoolean()
                    if (ifDeviceid[i].startsWith("S00") || ifDeviceid[i].startsWith("S10") || ifDeviceid[i].startsWith(
                            "S02"
                        )
                    ) {
                        if (isTemperatureSelected) {
                            sensorCommands.append("t")
                        }
                        if (isHumiditySelected) {
                            sensorCommands.append("l")
                        }
                        if (isCo2Selected) {
                            sensorCommands.append("m")
                        }
                    } else {
                        if (isTemperatureSelected) {
                            sensorCommands.append("s")
                        }
                        if (isHumiditySelected) {
                            sensorCommands.append("l")
                        }
                        if (isCo2Selected) {
                            sensorCommands.append("c")
                        }
                    }

                }
            }




             // P devices always store "0" as their current state.
             if (ifDeviceid[i].startsWith("P")){
                ifCurrentState[i] = "0"
             }else{

                 // Keeps only the selected readings from a current state of three colon-separated
                 // values, in t, l, m order. Example: "24:60:400" with letters "tm" becomes
                 // "24:400". A state with fewer parts than a selected position throws, and the
                 // save ends in the catch below.
                 if(sensorCommands.toString() != ""){
                     if (ifDeviceid[i].startsWith("S00") || ifDeviceid[i].startsWith("S10") || ifDeviceid[i].startsWith(
                             "S02"
                         )){

                         val array = ifCurrentState[i].split(":").toTypedArray()
                         var newState = ""
                         if (sensorCommands.toString().contains("t")){
                             newState = newState + array[0]
                         }
                         if (sensorCommands.toString().contains("l")){
                             if (newState.isNotEmpty()){
                                 newState = "$newState:${array[1]}"
                             }else{
                                 newState += array[1]
                             }
                         }
                         if (sensorCommands.toString().contains("m")){
                             if (newState.isNotEmpty()){
                                 newState = "$newState:${array[2]}"
                             }else{
                                 newState += array[2]
                             }
                         }
                         ifCurrentState[i] = newState
                     }
                 }
                 if(sensorCommands.toString() != ""){
                     // Same trimming for S01 ids with the s, l, c letters. Example: "24:60:400"
                     // with "sl" becomes "24:60".
                     if (ifDeviceid[i].startsWith("S01")){
                         val array = ifCurrentState[i].split(":").toTypedArray()
                         var newState = ""
                         if (sensorCommands.toString().contains("s")){
                             newState += array[0]
                         }
                         if (sensorCommands.toString().contains("l")){
                             if (newState.isNotEmpty()){
                                 newState = "$newState:${array[1]}"
                             }else{
                                 newState += array[1]
                             }
                         }
                         if (sensorCommands.toString().contains("c")){
                             if (newState.isNotEmpty()){
                                 newState = "$newState:${array[2]}"
                             }else{
                                 newState += array[2]
                             }
                         }
                         ifCurrentState[i] = newState
                     }
                 }

             }

        }

        val m = HashMap<String, Any?>()
        m["command"] = operationCmd
        m["ifDeviceType"] = ifDeviceType
        m["ifState"] = ifState
        m["id"] = ruleId
        m["ifTempState"] = ifCurrentState
        m["operation"] = operator
        m["operator"] = ifOperator
        m["ifDeviceId"] = ifDeviceid
        m["uid"] = uid
        m["state"] = false
        m[keys.CORE_DEVICES_KEY] = appliances!!



        // Duration is kept only when the text has at least two characters and its value is 45 or
        // more. With "30" or "9" it stays 0 and no duration is written. Non-numeric text throws
        // NumberFormatException, which the catch below handles.
        if (binding.timeDurationTextInputLayout.editText != null){
            if (binding.timeDurationTextInputLayout.editText?.text != null && binding.timeDurationTextInputLayout.editText?.text.toString() != ""){
                if (binding.timeDurationTextInputLayout.editText?.text.toString().length >= 2){
                    if(binding.timeDurationTextInputLayout.editText?.text.toString().toLong() >= 45){
                        duration = binding.timeDurationTextInputLayout.editText?.text.toString().toLong()
                    }
                }
            }
        }

        // offCommand is written only together with a positive duration.
        if (duration > 0){
            m["duration"] = duration
            m["offCommand"] = offCommand
        }

        // A missing edit text gives the string "null". That has no colon, so it falls to "0".
        var timeFrom = binding.timeRangeFromInputLayout.editText?.text.toString()
        var timeTo = binding.timeRangeToInputLayout.editText?.text.toString()

        // both times must be "h:mm" or "hh:mm"; otherwise "0" marks no time range
        if (timeFrom.contains(":") && timeTo.contains(":") && timeFrom.split(":").size == 2 && timeTo.split(":").size == 2){
            // A single-digit hour gets a leading zero, so "9:30" becomes "09:30". Minutes are left
            // as typed.
            if (timeFrom.split(":")[0].length == 1){
                timeFrom = "0$timeFrom"
            }
            if (timeTo.split(":")[0].length == 1){
                timeTo = "0$timeTo"
            }
        }else{
            timeFrom = "0"
            timeTo = "0"
        }
        if (timeFrom != "0" && timeTo != "0"){
            m.put("from", timeFrom)
            m.put("to", timeTo)
        }

        val myRefCore = GlobalApplication.firebaseRef.child("core")
        val myRefRuleCore = myRefCore.child(uid).child("" + ruleId)
        // Only success of this write is reported, and a failure shows nothing. The coreUI write
        // below starts without waiting for it.
        myRefRuleCore.setValue(m).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Toast.makeText(applicationContext, "Core Saved Successfully", Toast.LENGTH_SHORT).show()
            }
        }

        // routineType picks the stored model, and types not listed are dropped. "occupancy" is
        // accepted only on the when side, while "remote", "goodbye" and "rgb" are accepted only on
        // the then side.
        val whenTemp = ArrayList<Any?>()
        for (i in selectedWhenList.indices){
            when (selectedWhenList[i].routineType) {
                "occupancy", "motion", "light", "temperature" -> {
                    val mObj = IfSensorDetails()
                    mObj.isChecked = selectedWhenList[i].checked
                    mObj.isCurrentState = selectedWhenList[i].isCurrentState
                    mObj.id = selectedWhenList[i].id
                    mObj.index = selectedWhenList[i].index
                    mObj.intensity = selectedWhenList[i].intensity
                    mObj.operator = selectedWhenList[i].operator
                    mObj.roomId = selectedWhenList[i].roomId
                    mObj.roomName = selectedWhenList[i].roomName
                    mObj.sensorName = selectedWhenList[i].sensorName
                    mObj.sensorTypeId = selectedWhenList[i].sensorTypeId
                    // Sensor state is stored as a boolean that is true only for state 2.
                    mObj.isState = selectedWhenList[i].state == 2
                    mObj.uniqueKey = selectedWhenList[i].uniqueKey
                    mObj.routineType = selectedWhenList[i].routineType
                    whenTemp.add(mObj)


                }
                "switch", "dimming" -> {
                    val mObj = SceneApplianceDetails()
                    mObj.appId = selectedWhenList[i].appId
                    mObj.appName = selectedWhenList[i].appName
                    mObj.isChecked = selectedWhenList[i].checked
                    mObj.currentLevel = selectedWhenList[i].currentLevel
                    mObj.isCurrentState = selectedWhenList[i].isCurrentState
                    mObj.isDimmable = selectedWhenList[i].isDimmable
                    mObj.dimType = selectedWhenList[i].dimType
                    mObj.dimValue = selectedWhenList[i].dimValue
                    mObj.hardwareId = selectedWhenList[i].hardwareId
                    mObj.maxDimming = selectedWhenList[i].maxDimming
                    mObj.minDimming = selectedWhenList[i].minDimming
                    mObj.roomId = selectedWhenList[i].roomId
                    mObj.roomName = selectedWhenList[i].roomName
                    mObj.slaveID = selectedWhenList[i].slaveID
                    mObj.state = selectedWhenList[i].state
                    mObj.uniqueKey = selectedWhenList[i].uniqueKey
                    // Non-remote appliance entries carry the fixed command "aa". Only "remote"
                    // entries keep their own irCommand.
                    mObj.irCommand = "aa"
                    mObj.routineType = selectedWhenList[i].routineType
                    whenTemp.add(mObj)
                }
                "curtain" -> {
                    val mObj = SceneCurtainDetails()
                    mObj.isChecked = selectedWhenList[i].checked
                    // Curtains take isCurrentState from currentCurtainState.
                    mObj.isCurrentState = selectedWhenList[i].currentCurtainState
                    mObj.curtainId = selectedWhenList[i].curtainId
                    mObj.curtainLevel = selectedWhenList[i].curtainLevel
                    mObj.curtainName = selectedWhenList[i].curtainName
                    mObj.curtainType = selectedWhenList[i].curtainType
                    mObj.roomId = selectedWhenList[i].roomId
                    mObj.roomName = selectedWhenList[i].roomName
                    mObj.uniqueKey = selectedWhenList[i].uniqueKey
                    mObj.routineType = selectedWhenList[i].routineType
                    whenTemp.add(mObj)
                }
            }
        }


        val thenTemp = ArrayList<Any?>()
        for (i in selectedThenList.indices){
            when (selectedThenList[i].routineType) {
                "motion", "light", "temperature" -> {
                    val mObj = IfSensorDetails()
                    mObj.isChecked = selectedThenList[i].checked
                    mObj.isCurrentState = selectedThenList[i].isCurrentState
                    mObj.id = selectedThenList[i].id
                    mObj.index = selectedThenList[i].index
                    mObj.intensity = selectedThenList[i].intensity
                    mObj.operator = selectedThenList[i].operator
                    mObj.roomId = selectedThenList[i].roomId
                    mObj.roomName = selectedThenList[i].roomName
                    mObj.sensorName = selectedThenList[i].sensorName
                    mObj.sensorTypeId = selectedThenList[i].sensorTypeId
                    mObj.isState = selectedThenList[i].state == 2
                    mObj.uniqueKey = selectedThenList[i].uniqueKey
                    mObj.routineType = selectedThenList[i].routineType
                    thenTemp.add(mObj)


                }
                "remote" -> {
                    // Remote entries carry only name, selection, hardware, room, key, type and
                    // command.
                    val mObj = SceneApplianceDetails()

                    mObj.appName = selectedThenList[i].appName
                    mObj.isChecked = selectedThenList[i].checked
                    mObj.hardwareId = selectedThenList[i].hardwareId
                    mObj.roomId = selectedThenList[i].roomId
                    mObj.uniqueKey = selectedThenList[i].uniqueKey
                    mObj.routineType = selectedThenList[i].routineType
                    mObj.irCommand = selectedThenList[i].irCommand

                    thenTemp.add(mObj)
                }
                "switch", "goodbye", "dimming" -> {
                    val mObj = SceneApplianceDetails()
                    mObj.appId = selectedThenList[i].appId
                    mObj.appName = selectedThenList[i].appName
                    mObj.isChecked = selectedThenList[i].checked
                    mObj.currentLevel = selectedThenList[i].currentLevel
                    mObj.isCurrentState = selectedThenList[i].isCurrentState
                    mObj.isDimmable = selectedThenList[i].isDimmable
                    mObj.dimType = selectedThenList[i].dimType
                    mObj.dimValue = selectedThenList[i].dimValue
                    mObj.hardwareId = selectedThenList[i].hardwareId
                    mObj.maxDimming = selectedThenList[i].maxDimming
                    mObj.minDimming = selectedThenList[i].minDimming
                    mObj.roomId = selectedThenList[i].roomId
                    mObj.roomName = selectedThenList[i].roomName
                    mObj.slaveID = selectedThenList[i].slaveID
                    mObj.state = selectedThenList[i].state
                    mObj.uniqueKey = selectedThenList[i].uniqueKey
                    mObj.irCommand = "aa"
                    mObj.routineType = selectedThenList[i].routineType
                    thenTemp.add(mObj)
                }
                "rgb" -> {
                    val mObj = SceneApplianceDetails()


                    mObj.appId = selectedThenList[i].appId
                    mObj.appName = selectedThenList[i].appName
                    mObj.isChecked = selectedThenList[i].checked
                    mObj.currentLevel = selectedThenList[i].currentLevel
                    mObj.isCurrentState = selectedThenList[i].isCurrentState
                    mObj.isDimmable = selectedThenList[i].isDimmable
                    mObj.dimType = selectedThenList[i].dimType
                    mObj.dimValue = selectedThenList[i].dimValue
                    mObj.hardwareId = selectedThenList[i].hardwareId
                    mObj.maxDimming = selectedThenList[i].maxDimming
                    mObj.minDimming = selectedThenList[i].minDimming
                    mObj.roomId = selectedThenList[i].roomId
                    mObj.roomName = selectedThenList[i].roomName
                    mObj.slaveID = selectedThenList[i].slaveID
                    mObj.state = selectedThenList[i].state
                    mObj.uniqueKey = selectedThenList[i].uniqueKey
                    mObj.applianceType = selectedThenList[i].applianceType
                    mObj.stripState = selectedThenList[i].stripState
                    mObj.stripType = selectedThenList[i].stripType
                    mObj.property1 = selectedThenList[i].property1
                    mObj.property2 = selectedThenList[i].property2
                    mObj.property3 = selectedThenList[i].property3
                    mObj.irCommand = "aa"
                    mObj.routineType = selectedThenList[i].routineType
                    thenTemp.add(mObj)
                }
                "curtain" -> {

                    val mObj = SceneCurtainDetails()

                    mObj.isChecked = selectedThenList[i].checked
                    mObj.isCurrentState = selectedThenList[i].currentCurtainState
                    mObj.curtainId = selectedThenList[i].curtainId
                    mObj.curtainLevel = selectedThenList[i].curtainLevel
                    mObj.curtainName = selectedThenList[i].curtainName
                    mObj.curtainType = selectedThenList[i].curtainType
                    mObj.roomId = selectedThenList[i].roomId
                    mObj.roomName = selectedThenList[i].roomName
                    mObj.uniqueKey = selectedThenList[i].uniqueKey
                    mObj.routineType = selectedThenList[i].routineType
                    thenTemp.add(mObj)

                }
            }
        }

        // Duration is stored here as a string, while the core record holds it as a Long.
        val coreEditData = HashMap<String, Any?>()
        coreEditData["whenSelectionList"] = whenTemp
        coreEditData["actionSelectionList"] = thenTemp
        coreEditData["operation"] = operator
        coreEditData["ruleName"] = binding.ruleTIL.editText?.text.toString()
        coreEditData["ruleId"] = ruleId

        if (duration > 0){
            coreEditData["duration"] = "$duration"
        }

        if (timeFrom != "0" && timeTo != "0"){
            coreEditData.put("from", timeFrom)
            coreEditData.put("to", timeTo)
        }



        val mUIMap = HashMap<String, Any?>()
        mUIMap["createdBy"] =  "user"
        mUIMap["ifStatement"] =  ifMessage.toString()
        mUIMap["operator"] =  operator
        mUIMap["ruleId"] =  ruleId
        mUIMap["ruleName"] =  if (binding.ruleTIL.editText?.text.toString() != null)binding.ruleTIL.editText?.text.toString() else ""
        mUIMap["state"] =  false
        mUIMap["thenStatement"] =  thenMessage.toString()
        mUIMap["deviceId"] =  ifDeviceid
        mUIMap["coreEditData"] = coreEditData
        // The Hardware_id extra takes priority. SENSOR_ID is used only for an existing rule, and
        // only when it is non-null.
        if(intent != null && intent.hasExtra("Hardware_id")){
            mUIMap["isCreatedBySensor"] = true
            mUIMap["sensorId"] = "" + intent.getStringExtra("Hardware_id")
        }else if (isExistingRule && intent != null && intent.hasExtra("" + Constant.SENSOR_ID) && intent.getStringExtra("" + Constant.SENSOR_ID) != null){
            mUIMap["isCreatedBySensor"] = true
            mUIMap["sensorId"] = "" + intent.getStringExtra("" + Constant.SENSOR_ID)
        } else {
            mUIMap["isCreatedBySensor"] = false
        }
        val myRefCoreUI = GlobalApplication.firebaseRef.child("coreUI")
        val myRefRuleCoreUI = myRefCoreUI.child(uid).child("" + ruleId)
        // Progress and the save button are restored whenever this write completes. The screen
        // closes only on success, so a failed write leaves it open for another try.
        myRefRuleCoreUI.setValue(mUIMap).addOnCompleteListener { task ->
            binding.progressBar.visibility = View.GONE
            binding.saveAppbarTv.isEnabled = true
            if (task.isSuccessful){
                finish()
            }
        }.addOnCanceledListener {
            binding.progressBar.visibility = View.GONE
            binding.saveAppbarTv.isEnabled = true
            Toast.makeText(applicationContext, "Something went wrong", Toast.LENGTH_SHORT).show()
        }


    }catch (e:Exception){
        // Any parse or index failure above lands here. The message is shown and the exception is
        // reported to Crashlytics.
        Toast.makeText(this, "some data is incorrect please check and retry "+ e.message, Toast.LENGTH_SHORT).show()
        FirebaseCrashlytics.getInstance().recordException(e)
    }

}

}
