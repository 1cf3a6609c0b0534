package com.welmeno.mydeft.android.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.welmeno.mydeft.android.GlobalApplication
import com.welmeno.mydeft.android.model.core.RoutineList
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import java.util.Locale

class AddRoutineNew : AppCompatActivity(), ColorPickerDialogListener, View.OnClickListener {

    // ---- Then section ----
    private val selectedThenList = ArrayList<RoutineList>()
    /**
     * These five lists are rebuilt on every thenOperation call. operationCmd, offCommand,
     * thenDeviceid and thenDeviceType each gain exactly one entry per checked item. thenState
     * gains none for remote and rgb items, so its indices stop lining up with the others once one
     * of those is selected.
     */
    private lateinit var thenDeviceid: ArrayList<String>
    private lateinit var operationCmd: ArrayList<String>
    private lateinit var offCommand: ArrayList<String>
    private lateinit var thenState: ArrayList<String>
    private lateinit var thenDeviceType: ArrayList<String>
    private lateinit var thenMessage: java.lang.StringBuilder

    // Builds the command lists and summary text for the selected then-actions.
    private fun thenOperation() {
        var addedApp: String?
        var applianceTilte = 0
        var curtainTitle = 0
        // Fresh lists are made on each call, so earlier selections never build up across repeated
        // calls.
        thenDeviceid = ArrayList()
        thenState = ArrayList()
        thenDeviceType = ArrayList()
        operationCmd = ArrayList()
        thenMessage = java.lang.StringBuilder()
        offCommand = ArrayList()

        if(selectedThenList.size>0){
            for(i in 0 until selectedThenList.size){
                val rl = selectedThenList[i]
                // addedApp is reset for every item, so an item that sets no summary cannot repeat
                // the previous item's text.
                addedApp = null
                when(selectedThenList[i].routineType){
                    "switch", "dimming", "goodbye" -> {
                        if (rl.checked) {
                            // Each section heading is written once, at the first checked item of
                            // its kind in list order. Appliance lines that come after the first
                            // curtain therefore appear under the Curtains heading.
                            if(applianceTilte == 0){
                                thenMessage.append("Appliances \n\n")
                                applianceTilte =1
                            }
                            var swi: String?
                            if(rl.applianceType == "Strip Light") {
                                // Strip Light uses its own state mapping, where 0 means ON. Every
                                // other appliance is ON only at state 2, and any other state
                                // counts as OFF.
                                swi = when (rl.state) {
                                    0 -> "ON"
                                    else -> "OFF"
                                }
                            }else{
                                swi = when (rl.state) {
                                    2 -> "ON";else -> "OFF"
                                }
                            }
                            thenDeviceType.add("appliance")
                            thenDeviceid.add(rl.uniqueKey)

                            // dUKey[0] is the text before the first colon. When the key has no
                            // colon, it is the whole key.
                            val dUKey = rl.uniqueKey.split(":")
                            // On the OFF path the same command goes into both operationCmd and
                            // offCommand, so the reverse action repeats the off instead of
                            // switching the device on.
                            if(swi == "OFF"){
                                thenState.add("false")
                                var dOffCommand = ""
                                if(rl.hardwareId.startsWith("CT")){
                                    dOffCommand = when {
                                        rl.isDimmable && (rl.dimType == null || rl.dimType == "RC") -> {
                                            dUKey[0] + ":C023" + rl.appId + "11" + rl.dimValue + "99F"
                                        }
                                        rl.isDimmable && rl.dimType == "Triac Soft" -> {
                                            "${dUKey[0]}:C023${rl.appId}135${GlobalApplication.getInstance().getPercentageDimValue(rl.dimValue,rl)}F"
                                        }
                                        rl.isDimmable -> {
                                            "${dUKey[0]}:C023${rl.appId}115${GlobalApplication.getInstance().getPercentageDimValue(rl.dimValue,rl)}F"
                                        }
                                        else -> {
                                            "${dUKey[0]}:C023${rl.appId}11599F"
                                        }
                                    }
                                }else if(rl.hardwareId.startsWith("CL")) {
                                    dOffCommand = dUKey[0]+":#l0230:02:255:255:255:0F"
                                }else{
                                    dOffCommand = if(rl.isDimmable){
                                        dUKey[0]+":C023"+rl.appId+"11"+rl.dimValue+"F"
                                    }else{
                                        dUKey[0]+":C023"+rl.appId+"10"+rl.dimValue+"F"
                                    }
                                }
                                // A goodbye item discards whatever command was built above and
                                // sends only the first key part followed by ":B2F".
                                if(selectedThenList[i].routineType == "goodbye"){
                                    dOffCommand = dUKey[0] +":B2F"
                                }
                                addedApp = rl.appName.uppercase(Locale.getDefault())  +
                                        "  of  "+rl.roomName+"  room  "+swi
                                operationCmd.add(dOffCommand)
                                offCommand.add(dOffCommand)

                            }else{
                                // Only the CL branch and the plain branch set addedApp here, so a
                                // CT appliance being switched on adds no line to thenMessage.
                                if(rl.hardwareId.startsWith("CT")){
                                    val onCmd: String
                                    val oOffCmd: String
                                    // A dimmable CT appliance with a null dimType is treated the
                                    // same as "RC".
                                    if(rl.isDimmable &&(rl.dimType == null || rl.dimType == "RC")){
                                        thenState.add("true:${rl.dimValue}")
                                        onCmd = "${dUKey[0]}:C023${rl.appId}21${rl.dimValue}99F"
                                        oOffCmd = "${dUKey[0]}:C023${rl.appId}11${rl.dimValue}99F"
                                    }
                                    else if(rl.isDimmable && rl.dimType == "Triac Soft"){
                                        thenState.add("true:${GlobalApplication.getInstance().getPercentageDimValue(rl.dimValue,rl)}")
                                        onCmd = "${dUKey[0]}:C023${rl.appId}235${GlobalApplication.getInstance().getPercentageDimValue(rl.dimValue,rl)}F"
                                        oOffCmd = "${dUKey[0]}:C023${rl.appId}135${GlobalApplication.getInstance().getPercentageDimValue(rl.dimValue,rl)}F"
                                    }
                                    else if(rl.isDimmable){
                                        thenState.add("true:${GlobalApplication.getInstance().getPercentageDimValue(rl.dimValue,rl)}")
                                        onCmd = "${dUKey[0]}:C023${rl.appId}215${GlobalApplication.getInstance().getPercentageDimValue(rl.dimValue,rl)}F"
                                        oOffCmd = "${dUKey[0]}:C023${rl.appId}115${GlobalApplication.getInstance().getPercentageDimValue(rl.dimValue,rl)}F"
                                    }else{
                                        thenState.add("true")
                                        onCmd = dUKey[0] +":C023"+rl.appId+"21599F"
                                        oOffCmd = dUKey[0] +":C023"+rl.appId+"11599F"
                                    }

                                    operationCmd.add(onCmd)
                                    offCommand.add(oOffCmd)
                                }else if(rl.hardwareId.startsWith("CL")) {
                                    thenState.add("true")
                                    val oCmd = dUKey[0] +":#l0230:00:255:255:255:0F"
                                    val oOffCmd = dUKey[0] +":#l0230:02:255:255:255:0F"
                                    addedApp = rl.appName.uppercase(Locale.getDefault()) + "  of  "+
                                            rl.roomName+"  room  "+swi+" \n"
                                    operationCmd.add(oCmd)
                                    offCommand.add(oOffCmd)
                                }
                                else{
                                    val oCmd: String
                                    val oOffCmd: String
                                    // A dimmable appliance with dimValue -1 or 0 is sent the plain
                                    // on code "20", and that value is still appended as text, e.g.
                                    // "-1".
                                    if (!rl.isDimmable || rl.dimValue == -1 || rl.dimValue == 0) {
                                        thenState.add("true")
                                        oCmd = dUKey[0] +":C023"+rl.appId+"20"+rl.dimValue+"F"
                                        oOffCmd = dUKey[0] +":C023"+rl.appId+"10"+rl.dimValue+"F"
                                        addedApp = rl.appName.uppercase(Locale.getDefault())+"  of  "+rl.roomName+"  room  "+swi+" \n"

                                    } else {
                                        thenState.add("true:"+rl.dimValue)
                                        // With dUKey[0] "A1", appId "3" and dimValue 50, the on
                                        // command is "A1:C02332150F" and the off command is
                                        // "A1:C02331150F".
                                        oCmd = dUKey[0] +":C023"+rl.appId+"21"+rl.dimValue+"F"
                                        oOffCmd = dUKey[0] +":C023"+rl.appId+"11"+rl.dimValue+"F"

                                        addedApp = rl.appName.uppercase(Locale.getDefault())+"  of  "+rl.roomName+"  room  "+
                                                swi+"  at  "+rl.dimValue + "  \n"

                                    }
                                    operationCmd.add(oCmd)
                                    offCommand.add(oOffCmd)
                                }
                            }
                        }
                    }
                    "remote"->{
                        if(rl.checked){
                            val dUKey = rl.uniqueKey.split(":")
                            if(rl.routineType == "remote"){
                                operationCmd.add(dUKey[0] + ":" + rl.irCommand)
                                offCommand.add(dUKey[0] + ":aa")
                            }
                            if(applianceTilte == 0){
                                thenMessage.append("Appliances \n\n")
                                applianceTilte=1
                            }
                            thenDeviceType.add("appliance")
                            thenDeviceid.add(rl.uniqueKey)
                        }
                    }
                    "rgb"->{
                        if(rl.checked){
                            val dUKey = rl.uniqueKey.split(":")
                            if(rl.routineType == "rgb"){
                                val rOCmd = dUKey[0] +":#l0230:"+rl.stripState+":"+
                                        rl.property1 + ":"+
                                        rl.property2 + ":"+rl.property3+":0F"
                                // The rgb off command keeps the three colour properties and
                                // replaces stripState with 02.
                                val rOffCmd = dUKey[0] +":#l0230:02:"+rl.property1 +":"+ rl.property2 +":"+ rl.property3+":0F"
                                operationCmd.add(rOCmd)
                                offCommand.add(rOffCmd)
                            }
                            if(applianceTilte == 0){
                                thenMessage.append("Appliances \n\n")
                                applianceTilte=1
                            }
                            thenDeviceType.add("appliance")
                            thenDeviceid.add(rl.uniqueKey)
                        }
                    }
                    "curtain"->{
                        if(rl.checked){
                            var tm: String? = null
                            // The Curtains heading starts with a newline so it is set apart from
                            // any appliance lines written before it.
                            if(curtainTitle == 0){
                                thenMessage.append("\nCurtains \n\n")
                                curtainTitle =1
                            }

                            if(rl.curtainType == "AC"){
                                var q: String? = null
                                // For AC curtains, level 2 reads OPEN and 1 reads CLOSE. Any other
                                // level leaves q null, which string concatenation prints as
                                // "null".
                                q = when (rl.curtainLevel) {
                                    2 -> "OPEN"
                                    1 -> "CLOSE"
                                    else -> null
                                }
                                tm = rl.curtainName.uppercase(Locale.getDefault()) + "  of " + rl.roomName + " room  " +
                                        q+"  \n"
                            }else{
                                tm = rl.curtainLevel.toString()+""
                                tm = rl.curtainName.uppercase(Locale.getDefault()) + "  of " + rl.roomName + " room" +
                                        " open at level  "+ tm +"  \n"
                            }
                            addedApp = tm

                            thenState.add(rl.curtainLevel.toString()+"")
                            thenDeviceType.add("curtain")
                            thenDeviceid.add(rl.curtainId.toString()+"")
                            operationCmd.add(rl.curtainId.toString()+""+
                                    ":M0120" + rl.curtainLevel+"0F")
                            // The undo command inverts the move. Level 2 undoes to 1, and every
                            // other level undoes to 2.
                            if(rl.curtainLevel == 2 ){
                                offCommand.add(rl.curtainId.toString()+""+
                                        ":M01201"+"0F")
                            }else{
                                offCommand.add(rl.curtainId.toString()+""+
                                        ":M01202"+"0F")
                            }
                        }
                    }
                }
                // Unchecked items and CT switch-ons leave addedApp null and contribute no text.
                if(addedApp!=null){
                    thenMessage.append(addedApp)
                }
            }
        }
    }
}
