package com.welmeno.mydeft.android.activity

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.GlobalApplication
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

/**
 * ifCurrentState and sensorDetails are read with the same position index, so both lists must be
 * aligned and long enough for every pos passed in.
 */
class AddRoutineNew: AppCompatActivity(), ColorPickerDialogListener, View.OnClickListener{

    lateinit var uid : String
    var ruleId : String? = null
    lateinit var ifCurrentState: ArrayList<String>
    private lateinit var sensorDetails: ArrayList<String>

    private fun removeCoreRuleFromAppliance(uniqueKey: String){

        // uniqueKey must be "hwId:devId". Without a colon, splits[1] throws.
        val splits = uniqueKey.split(":")
        val hwId = splits[0]
        val devId = splits[1]

        val query = GlobalApplication.firebaseRef.child("applianceDetails").child(hwId).child(devId).child("core")

        val hwIdAndDevID = ArrayList<String>()

        query.addListenerForSingleValueEvent(RemoveCoreRuleFromApplianceListener(hwIdAndDevID, this@AddRoutineNew, hwId, devId))
    }

    private fun removeCoreRuleFromCurtain(uniqueKey: String) {

        // Only the part before the first colon is used, because curtain rules hang off the device
        // node itself.
        val splits = uniqueKey.split(":")
        val hwId = splits[0]

        val query = GlobalApplication.firebaseRef.child("devices").child(hwId).child("core")

        val hwIdAndDevID = ArrayList<String>()

        query.addListenerForSingleValueEvent(RemoveCoreRuleFromCurtainListener(hwIdAndDevID, this@AddRoutineNew, hwId))
    }


    private fun removeSensorRuleFromSensor(sens : String) {

        val query = GlobalApplication.firebaseRef.child("devices").child(sens).child("core")

        val splits = ArrayList<String>()

        query.addListenerForSingleValueEvent(RemoveSensorRuleFromSensorListener(splits, this@AddRoutineNew, sens))
    }


    // Reads the device's live values into ifCurrentState[pos], keeping only the
    // properties selected in sensorDetails, then loads the stored rule state.
    private fun setCurrentStateData(hardwareId: String, pos: Int){
        // This only catches errors raised while building and registering the query. The callbacks
        // run later, so a toInt or index failure inside them is not caught here.
        try{
            val dbRef = GlobalApplication.firebaseRef.child("devices").child("" + hardwareId)

            dbRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {

                    if(dataSnapshot.exists()) {
                        var devId: String? = null

                        if (dataSnapshot.hasChild("id")) {
                            devId = dataSnapshot.child("id").getValue(String::class.java)
                        }
                        // A device with no id gets no current-state update and no rule lookup.
                        if (devId == null) {
                            return
                        }

                        // All three children must exist. Otherwise the other branches are tried,
                        // and if none match, ifCurrentState[pos] and the stored rule are left
                        // untouched.
                        if((devId.startsWith("S00") || devId.startsWith("S10") || devId.startsWith("S02"))
                                && dataSnapshot.child("currentTemp").exists()
                                && dataSnapshot.child("lightIntensity").exists()
                                && dataSnapshot.child("lastMotionTimeStamp").exists() ) {

                            // This builds "currentTemp:lightIntensity:lastMotionTimeStamp", the
                            // three-part layout that the filter below splits on.
                            ifCurrentState[pos] = "" + dataSnapshot.child("currentTemp").getValue(String::class.java) + ":" + dataSnapshot.child("lightIntensity").getValue(String::class.java) + ":" + dataSnapshot.child("lastMotionTimeStamp").getValue(Long::class.java)

                            val prop = StringBuilder()

                            for (index in sensorDetails.indices) {
                                // This is a substring match, so any entry containing hardwareId
                                // counts. Flags from every matching entry are appended to prop.
                                if (sensorDetails[index].contains("" + hardwareId)) {
                                    // Entry layout is "id:flag:flag:flag". toBoolean is true only
                                    // for "true" in any case, so any other text leaves that
                                    // reading out.
                                    val temper = sensorDetails[index].split(":")[1].toBoolean()
                                    val iLight = sensorDetails[index].split(":")[2].toBoolean()
                                    val motion = sensorDetails[index].split(":")[3].toBoolean()

                                    if (temper) {
                                        prop.append("t")
                                    }
                                    if (iLight) {
                                        prop.append("l")
                                    }
                                    if (motion) {
                                        prop.append("m")
                                    }
                                }
                            }

                            // When no flag is set, the full three-part string is left as it is.
                            if (prop.toString() != "") {
                                // The kept fields stay in reading order whatever the order of
                                // prop. For example, "24:300:1700" with flags true,false,true
                                // becomes "24:1700".
                                val splits = ifCurrentState[pos].split(":")
                                var string = ""

                                if (prop.toString().contains("t")) {
                                    string += "" + splits[0]
                                }
                                if (prop.toString().contains("l")) {
                                    string += if (string.isNotEmpty()) ":" + splits[1] else splits[1]
                                }
                                if (prop.toString().contains("m")) {
                                    string += if (string.isNotEmpty()) ":" + splits[2] else splits[2]
                                }

                                ifCurrentState[pos] = string
                            }

                            val dbRef = GlobalApplication.firebaseRef.child("core")

                            // This runs after ifCurrentState[pos] is set, because the listener
                            // reads that value to pick its formatting branch.
                            dbRef.child(uid).child("" + ruleId).addListenerForSingleValueEvent(CurrentStateOnDataChange1Listener(this@AddRoutineNew, pos))

                        } else if (devId.startsWith("S01")
                                && dataSnapshot.child("smoke").exists()
                                && dataSnapshot.child("lpg").exists()
                                && dataSnapshot.child("co2").exists()) {

                            // Gas sensors use "smoke:lpg:co2". The three flags select s, l and c
                            // in that order.
                            ifCurrentState[pos] = "" + dataSnapshot.child("smoke").getValue(String::class.java) + ":" + dataSnapshot.child("lpg").getValue(String::class.java) + ":" + dataSnapshot.child("co2").getValue(String::class.java)

                            val prop = StringBuilder()

                            for (index in sensorDetails.indices) {
                                if (sensorDetails[index].contains("" + hardwareId) && hardwareId.startsWith("S01")) {
                                    val temper = sensorDetails[index].split(":")[1].toBoolean()
                                    val iLight = sensorDetails[index].split(":")[2].toBoolean()
                                    val motion = sensorDetails[index].split(":")[3].toBoolean()

                                    if (temper) {
                                        prop.append("s")
                                    }
                                    if (iLight) {
                                        prop.append("l")
                                    }
                                    if (motion) {
                                        prop.append("c")
                                    }
                                }
                            }

                            // This branch has no empty-prop guard, so with no flags set
                            // ifCurrentState[pos] becomes "".
                            val splits = ifCurrentState[pos].split(":")
                            var string = ""

                            if (prop.toString().contains("s")) {
                                string += "" + splits[0]
                            }
                            if (prop.toString().contains("l")) {
                                string += if (string.isNotEmpty()) ":" + splits[1] else splits[1]
                            }
                            if (prop.toString().contains("c")) {
                                string += if (string.isNotEmpty()) ":" + splits[2] else splits[2]
                            }

                            ifCurrentState[pos] = string

                            val dbRef = GlobalApplication.firebaseRef.child("core")

                            dbRef.child(uid).child("" + ruleId).addListenerForSingleValueEvent(CurrentStateOnDataChange2Listener(this@AddRoutineNew, pos))

                        } else if (devId.startsWith("P") && dataSnapshot.child("peopleCount").exists()) {

                            // People counters store the raw count. Their listener later replaces
                            // it with the rule's stored "if" text.
                            ifCurrentState[pos] = "" + dataSnapshot.child("peopleCount").getValue(Int::class.java)

                            val dbRef = GlobalApplication.firebaseRef.child("core")

                            dbRef.child(uid).child("" + ruleId).addListenerForSingleValueEvent(CurrentStateOnDataChange3Listener(this@AddRoutineNew, pos))
                        }
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    TODO("Not yet implemented")
                }
            })
        } catch(e: Exception){
            Toast.makeText(this@AddRoutineNew, "" + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Turns the stored "if" trend codes of a temperature/light/motion rule into readable text in
     * ifCurrentState[pos].
     */
    class CurrentStateOnDataChange1Listener(private val activity: AddRoutineNew, private val pos: Int) : ValueEventListener {

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            if (dataSnapshot.exists()) {
                if(dataSnapshot.hasChild("configuration") && dataSnapshot.child("configuration").exists() && dataSnapshot.child("configuration").hasChild("if") && dataSnapshot.child("configuration").child("if").exists()) {
                    val currentState = dataSnapshot.child("configuration").child("if").getValue(String::class.java)
                    if(currentState != null) {
                        var status = ""
                        // A colon here means setCurrentStateData kept two or more readings. That
                        // method writes ifCurrentState[pos] before it registers this listener, so
                        // the check sees the filtered value.
                        if(activity.ifCurrentState[pos].contains(":")){
                            val splits = currentState.split(":")
                            for (index in splits.indices){
                                var tempStr = ""
                                // The flags come from sensorDetails[pos], the entry at the same
                                // position as this row, not from a search by hardware id. Each
                                // part of the stored "if" string needs a matching flag at index +
                                // 1, because field 0 of the entry holds the id.
                                if(activity.sensorDetails[pos].split(":")[index + 1].toBoolean()){
                                    // Trend codes: 0 is stable, 1 is rising and -1 is falling. Any
                                    // other integer is shown as "No motion", and a non-integer
                                    // part makes toInt throw.
                                    if(splits[index].toInt() == 0){
                                        tempStr = "stable"
                                    } else if(splits[index].toInt() == 1){
                                        tempStr = "rising"
                                    } else if(splits[index].toInt() == -1){
                                        tempStr = "Falling"
                                    } else {
                                        tempStr = "No motion"
                                    }

                                    status += if(status.isNotEmpty()) {
                                        " | $tempStr"
                                    } else {
                                        "$tempStr"
                                    }
                                }
                            }
                        } else{
                            // With a single reading, the labels are joined with no separator and
                            // use different capitals from the multi-reading branch.
                            val splits = currentState.split(":")
                            for(index in splits.indices){
                                if(splits[index].toInt() == 0){
                                    status += "Stable"
                                } else if(splits[index].toInt() == 1){
                                    status += "Rising"
                                } else if(splits[index].toInt() == -1){
                                    status += "Falling"
                                } else {
                                    status += "No Motion"
                                }
                            }
                        }

                        activity.ifCurrentState[pos] = status
                    }
                }
            }
        }

        override fun onCancelled(error: DatabaseError) {
            TODO("Not yet implemented")
        }
    }

    /**
     * Turns the stored "if" level codes of a gas rule into "Low" or "High", joined with " | " when
     * more than one reading is kept.
     */
    class CurrentStateOnDataChange2Listener(private val activity: AddRoutineNew, private val pos: Int) : ValueEventListener {

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            if (dataSnapshot.exists()) {
                if(dataSnapshot.hasChild("configuration") &&  dataSnapshot.child("configuration").exists() && dataSnapshot.child("configuration").hasChild("if") && dataSnapshot.child("configuration").child("if").exists()) {
                    val currentState = dataSnapshot.child("configuration").child("if").getValue(String::class.java)
                    if(currentState != null) {
                                var status = ""
                                if(activity.ifCurrentState[pos].contains(":")){
                                    val splits = currentState.split(":")
                                    for (index in splits.indices){
                                        var tempStr = ""
                                        if(activity.sensorDetails[pos].split(":")[index + 1].toBoolean()){
                                            if(splits[index].toInt() == 0){
                                                // A code of 0 adds empty text. For example, "0:-1:1"
                                                // with all flags true gives "Low | High", because an
                                                // empty status gets no leading separator.
                                                tempStr = ""
                                            } else if(splits[index].toInt() == -1){
                                                tempStr = "Low"
                                            } else {
                                                tempStr = "High"
                                            }

                                            status += if(status.isNotEmpty()) {
                                                " | $tempStr"
                                            } else {
                                                "$tempStr"
                                            }
                                        }
                                    }
                                } else{
                                    val splits = currentState.split(":")
                                    for(index in splits.indices){
                                        if(splits[index].toInt() == 0){
                                            status += ""
                                        } else if(splits[index].toInt() == -1){
                                            status += "Low"
                                        } else {
                                            status += "High"
                                        }
                                    }
                                }

                                activity.ifCurrentState[pos] = status
                        }
            }
        }


        }

        override fun onCancelled(error: DatabaseError) {
            TODO("Not yet implemented")
        }

    }


    /**
     * For people counters, the stored "if" string replaces the live count unchanged.
     */
    class CurrentStateOnDataChange3Listener(private val activity: AddRoutineNew, private val pos: Int) : ValueEventListener {

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            if (dataSnapshot.exists()) {
                if(dataSnapshot.hasChild("configuration") &&  dataSnapshot.child("configuration").exists() && dataSnapshot.child("configuration").hasChild("if") && dataSnapshot.child("configuration").child("if").exists()) {
                    val currentState = dataSnapshot.child("configuration").child("if").getValue(String::class.java)

                    if (currentState != null) {
                        // A missing or null "if" value keeps the live count set earlier.
                        activity.ifCurrentState[pos] = currentState
                    }
                }
            }
        }

        override fun onCancelled(error: DatabaseError) {
            TODO("Not yet implemented")
        }
    }
}
