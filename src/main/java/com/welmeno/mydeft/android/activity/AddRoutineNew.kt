/*
 * Lets the user build a rule from trigger items and action items and stores it in the Firebase
 * Realtime Database twice: a runnable form under core/<uid>/<ruleId> and an editable summary under
 * coreUI/<uid>/<ruleId>. Items picked through ModalBottomSheet and CoreRoomActivity come back
 * through onNewIntent. They are merged into selectedWhenList and selectedThenList, which two
 * RvAdapter instances show and edit in place. On save, whenOperation and thenOperation rebuild the
 * parallel if* and then* lists, and saveCoreOperation turns them into both maps. Meanwhile
 * setCurrentStateData callbacks write live sensor readings into ifCurrentState by position.
 * fetchRuleList reloads an existing rule, and fetchRuleId numbers a new one.
 */
package com.welmeno.mydeft.android.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.listItems
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.Slider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.welmeno.mydeft.android.Constant
import com.welmeno.mydeft.android.GlobalApplication
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.TinyDB
import com.welmeno.mydeft.android.Util.CoreUtils
import com.welmeno.mydeft.android.databinding.ActivityAddRoutineNewBinding
import com.welmeno.mydeft.android.firebaseKeyConstants.CoreKeys
import com.welmeno.mydeft.android.model.IFTTTEditDetails
import com.welmeno.mydeft.android.model.IfSensorDetails
import com.welmeno.mydeft.android.model.SceneApplianceDetails
import com.welmeno.mydeft.android.model.SceneCurtainDetails
import com.welmeno.mydeft.android.model.core.RoutineList
import java.util.Locale
import kotlin.math.roundToInt
import nl.joery.timerangepicker.TimeRangePicker

/**
 * Implements ColorPickerDialogListener so the RGB action dialog receives the picked colour in
 * onColorSelected. It also implements View.OnClickListener for the optional-settings toggle wired
 * in onCreate.
 */
class AddRoutineNew : AppCompatActivity(), ColorPickerDialogListener, View.OnClickListener {

    /**
     * Values of the stored "operation" field. fetchRuleList compares the loaded value against them
     * to decide which gate button to check.
     */
    companion object {
        const val OPERATOR_OR = "OR"
        const val OPERATOR_AND = "AND"
    }

    private lateinit var binding: ActivityAddRoutineNewBinding
    /**
     * Joins the conditions. It is set to "AND" or "OR" by the gate buttons or by fetchRuleList,
     * and written as "operation" in the core map, in coreEditData and in coreUI.
     */
    private var operator = "AND"

    /**
     * Colour chosen in the picker, as an ARGB int. The RGB dialog treats 0 as no colour chosen and
     * stores 255 for each channel instead. The field belongs to the activity, not to a row, so a
     * colour picked for one rgb item is still set when the next rgb dialog opens.
     */
    private var stripColor = 0
    /**
     * Title view of the RGB dialog that is currently open. onColorSelected writes the picked
     * colour's hex text into it. It stays null until an rgb row's icon has been tapped.
     */
    private var rgbTitle: TextView? = null
    /**
     * Key of the rule under both core/<uid> and coreUI/<uid>. onCreate copies it from the intent,
     * and fetchRuleId may replace it with a three-digit number. Save is skipped while it is empty.
     * The same value is embedded in every expression string built on save.
     */
    var ruleId = ""
    /**
     * True when the intent carries RULE_UPDATE_FLAG. It turns the left app-bar action into Delete
     * and loads the stored rule through fetchRuleList. It also stops fetchRuleId's hardware-id
     * path and lets the save fall back to the SENSOR_ID extra.
     */
    private var isExistingRule = false
    /**
     * True once saveCoreOperation has written the rule under "core". The live sensor readings
     * arrive after that write and then update its ifTempState entries.
     */
    private var isCoreSaved = false
    /**
     * Signed-in user's id, set in onCreate. Every database path read or written here sits under
     * it.
     */
    lateinit var uid: String
    /**
     * uniqueKeys of the chosen triggers and actions. onNewIntent uses them to drop items already
     * picked, and the bottom sheet receives them as selectedDevices. An empty trigger set blocks
     * adding actions. RvAdapter's remove button keeps them in step with the lists.
     */
    var whenApplianceNames = ArrayList<String>()
    var thenApplianceNames = ArrayList<String>()
    /**
     * Created in onCreate over selectedWhenList and selectedThenList. onNewIntent and
     * fetchRuleList's callback call notifyDataSetChanged on them after changing those lists.
     */
    lateinit var whenAdapter: RvAdapter
    lateinit var thenAdapter: RvAdapter
    /**
     * Whether the optional-settings panel is expanded. onClick flips it together with the arrow
     * icon.
     */
    private var optionalSetting = false

    /**
     * Backing lists for whenAdapter and thenAdapter, passed by reference. Items added here and
     * items removed inside the adapter are therefore exactly what saveCoreOperation reads. The
     * order here becomes the order of the saved selection lists.
     */
    private val selectedWhenList = ArrayList<RoutineList>()
    private val selectedThenList = ArrayList<RoutineList>()

    /**
     * Log tag used by convertIntToString.
     */
    private val _TAG = AddRoutineNew::class.java.simpleName
    /**
     * These lists are read in parallel by index in saveCoreOperation. ifCurrentState and
     * sensorDetails are read with the same position index, so both lists must be aligned and long
     * enough for every pos passed in.
     */
    lateinit var ifCurrentState: ArrayList<String>
    /**
     * whenOperation replaces the if* lists on every save and appends to them one condition at a
     * time. Entry i of ifDeviceType, ifDeviceid, ifOperator and ifCurrentState therefore describes
     * the same condition, and saveCoreOperation reads them by that index.
     */
    private lateinit var ifDeviceType: ArrayList<String>
    private lateinit var ifDeviceid: ArrayList<String>
    /**
     * Readable summary of the conditions, with section headings, saved as ifStatement in coreUI.
     */
    private lateinit var ifMessage: StringBuilder
    private lateinit var ifOperator: ArrayList<String>
    private lateinit var ifState: ArrayList<String>
    /**
     * Reverse command for each action, built next to operationCmd by thenOperation. It reaches the
     * core map only when a duration of at least 45 seconds is set.
     */
    private lateinit var offCommand: ArrayList<String>
    /**
     * Command string for each checked action, saved as "command" in the core map.
     */
    private lateinit var operationCmd: ArrayList<String>
    /**
     * Reference to coreUI/<uid>, assigned and read only by fetchRuleId.
     */
    private var ruleRef: DatabaseReference? = null
    /**
     * One entry per sensor condition. Most sensors store "<id>:<flag>:<flag>:<flag>", where flags
     * one to three are set from sensorTypeId 1, 2 and 3. Ids starting with "P" store "true". When
     * command letters are derived, entries are matched by whether their text contains the sensor
     * id.
     */
    lateinit var sensorDetails: ArrayList<String>
    /**
     * Filled by thenOperation as it walks the checked actions.
     */
    private lateinit var thenDeviceType: ArrayList<String>
    private lateinit var thenDeviceid: ArrayList<String>
    private lateinit var thenMessage: StringBuilder
    private lateinit var thenState: ArrayList<String>
    private val whenRemovableHardwareList = ArrayList<String>()
    private val thenRemovableHardwareList = ArrayList<String>()



    /**
     * Receives the items picked in CoreRoomActivity. Only uniqueKeys not already present are kept,
     * and each accepted key is recorded while iterating. With whenApplianceNames holding A and an
     * incoming list A, B, B, only the first B is appended. Afterwards each section switches
     * between its empty prompt and its list. The rule name and optional settings appear once both
     * sides hold items.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            val actionType = intent?.getStringExtra("actionType")
            if(intent != null && intent.hasExtra("selectedList")) {
                // A missing or null extra ends the method here. An extra of another type throws,
                // and the catch at the end records it.
                val list = intent.getSerializableExtra("selectedList") as ArrayList<RoutineList>? ?: return
                // actionType decides which side receives the items. Any other value adds nothing
                // but still refreshes the layout below.
                if (actionType == "when") {
                    // drop items that are already selected, remember the new ones
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (whenApplianceNames.contains(item.uniqueKey)) {
                            iterator.remove()
                        } else {
                            whenApplianceNames.add(item.uniqueKey)
                        }
                    }
                    // addAll follows the filtering, so the list and its key set grow together.
                    selectedWhenList.addAll(list)
                    whenAdapter.notifyDataSetChanged()
                } else if (actionType == "then") {
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (thenApplianceNames.contains(item.uniqueKey)) {
                            iterator.remove()
                        } else {
                            thenApplianceNames.add(item.uniqueKey)
                        }
                    }
                    selectedThenList.addAll(list)
                    thenAdapter.notifyDataSetChanged()

                }
                // Visibility is derived from the displayed lists, not from the key sets.
                binding.apply {
                    if (selectedWhenList.size == 0) {
                        hideWhenLayout()
                    } else {
                        showWhenLayout()
                    }
                    if (selectedThenList.size == 0) {
                        hideThenLayout()
                    } else {
                        showThenLayout()
                    }
                    // With either side empty, only the expanded optionalSettingsView is hidden.
                    // optionalSettingsMainView and ruleTIL keep their current visibility.
                    if (selectedWhenList.size > 0 && selectedThenList.size > 0) {
                        optionalSettingsMainView.visibility = View.VISIBLE
                        ruleTIL.visibility = View.VISIBLE
                    } else {
                        binding.optionalSettingsView.visibility = View.GONE
                    }
                }
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    /**
     * Reads the user and rule flags, picks the new or edit layout, attaches both adapters and
     * wires every button. Everything sits in one try. A failure anywhere, such as no signed-in
     * user at the forced unwrap, is recorded to Crashlytics and leaves the later listeners unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_routine_new)
        try {
            val user = FirebaseAuth.getInstance().currentUser!!
            uid = user.uid
            // When the extra is absent, toString of null gives the text "null", not an empty
            // string.
            ruleId = intent.getStringExtra(Constant.RULE_ID).toString()
            isExistingRule = intent.getBooleanExtra(Constant.RULE_UPDATE_FLAG, false)

            // A new rule starts with empty prompts and hides the name field and options until both
            // sides have items. An existing rule shows both lists at once and fills them when
            // fetchRuleList's read returns.
            if (!isExistingRule) {
                binding.cancelAppbarTv.text = "Cancel"
                showInitialLayout()
                binding.optionalSettingsMainView.visibility = View.GONE
                binding.ruleTIL.visibility = View.GONE
            } else {
                binding.cancelAppbarTv.text = "Delete"
                fetchRuleList()
                showUpdateLayout()
            }

            // The adapters hold the same list objects that onNewIntent, fetchRuleList and
            // saveCoreOperation use.
            whenAdapter = RvAdapter(selectedWhenList, "when")
            thenAdapter = RvAdapter(selectedThenList, "then")
            binding.apply {
                rvTriggers.layoutManager = LinearLayoutManager(this@AddRoutineNew)
                rvTriggers.adapter = whenAdapter
                rvActions.layoutManager = LinearLayoutManager(this@AddRoutineNew)
                rvActions.adapter = thenAdapter

                // The gate buttons only change operator. The only code here that sets their
                // checked state is fetchRuleList.
                andGate.setOnClickListener {
                    operator = "AND"
                }
                orGate.setOnClickListener {
                    operator = "OR"
                }
                // ModalBottomSheet keeps selectedDevices and actionType in its companion object,
                // shared by all instances. They are therefore set before show, so its onCreateView
                // and onClick can read them. selectedDevices receives the same list object, not a
                // copy.
                addTriggerBtn.setOnClickListener {
                    val modalBottomSheet = ModalBottomSheet()
                    ModalBottomSheet.selectedDevices = whenApplianceNames
                    ModalBottomSheet.actionType = "when"
                    modalBottomSheet.show(
                        this@AddRoutineNew.supportFragmentManager,
                        ModalBottomSheet.TAG
                    )
                }

                // Same as addTriggerBtn. addWhen is the add control shown once the trigger list is
                // visible.
                binding.addWhen.setOnClickListener {
                        val modalBottomSheet = ModalBottomSheet()
                        ModalBottomSheet.selectedDevices = whenApplianceNames
                        ModalBottomSheet.actionType = "when"
                        modalBottomSheet.show(
                            this@AddRoutineNew.supportFragmentManager,
                            ModalBottomSheet.TAG
                        )
                }

                // An action can only be added after at least one trigger key exists.
                addActionBtn.setOnClickListener {
                    if (whenApplianceNames.isEmpty()) {
                        Toast.makeText(this@AddRoutineNew, "Please add a trigger first", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    } else {
                        val modalBottomSheet = ModalBottomSheet()
                        ModalBottomSheet.selectedDevices = thenApplianceNames
                        ModalBottomSheet.actionType = "then"
                        modalBottomSheet.show(
                            this@AddRoutineNew.supportFragmentManager,
                            ModalBottomSheet.TAG
                        )
                    }
                }

                addThenIv.setOnClickListener {
                        if (whenApplianceNames.isEmpty()) {
                            Toast.makeText(this@AddRoutineNew, "Please add a trigger first", Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        } else {
                            val modalBottomSheet = ModalBottomSheet()
                            ModalBottomSheet.selectedDevices = thenApplianceNames
                            ModalBottomSheet.actionType = "then"
                            modalBottomSheet.show(
                                this@AddRoutineNew.supportFragmentManager,
                                ModalBottomSheet.TAG
                            )

                        }
                    }
                }


            // For a new rule this action is Cancel and simply leaves. For an existing rule it is
            // Delete and asks for confirmation first.
            binding.cancelAppbarTv.setOnClickListener {
                if(!isExistingRule){
                    onBackPressed()
                }else{
                    deleteCoreOperation()
                }
            }

            // optional setting click
            binding.apply {
                // Both views share onClick, which tells them apart by id.
                optionalSettingIv.setOnClickListener(this@AddRoutineNew)
                optionalSettingTv.setOnClickListener(this@AddRoutineNew)
            }
            // for optional setting
            binding.timePicker.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Fewer than two characters always fails; otherwise the number must reach 45. For
                // example, "5" and "30" show the error, while "45" and "120" clear it.
                override fun afterTextChanged(s: Editable?) {
                    if(s != null){
                        if(s.length >= 2){
                            if(s.toString().toLong() >= 45) {
                                binding.timeDurationTextInputLayout.error = null
                            }else{
                                binding.timeDurationTextInputLayout.error = "time must be greater than 45 sec"
                            }
                        }else{
                            binding.timeDurationTextInputLayout.error = "time must be greater than 45 sec"
                        }
                    }else{
                        binding.timeDurationTextInputLayout.error = "time must be greater than 45 sec"
                    }
                }
            })
            // Opens the time-range dialog. Its OK button writes the from and to fields.
            binding.rangeSliderTv.setOnClickListener {
                this.timeRangeSet()
            }
                // Saving needs at least one trigger, one action and a non-empty rule name. If
                // ruleTIL has no EditText, the name check is skipped. With an empty ruleId the
                // click does nothing more.
                binding.saveAppbarTv.setOnClickListener {
                    if(selectedWhenList.size > 0 && selectedThenList.size > 0){
                        val layout = binding.ruleTIL
                        if(layout.editText != null){
                            if(layout.editText!!.text != null){
                                if(layout.editText!!.text.toString() == ""){
                                    layout.error = "Enter rule name "
                                    Toast.makeText(this@AddRoutineNew, "Enter valid rule name", Toast.LENGTH_SHORT).show()
                                    return@setOnClickListener
                                }
                            }else{
                                layout.error = "Enter rule name "
                                Toast.makeText(this@AddRoutineNew, "Enter valid rule name", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                        }
                        if(ruleId != ""){
                            saveCoreOperation()
                        }
                    } else {
                        Toast.makeText(this@AddRoutineNew, "Please add if and then conditions", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

    /**
     * Toggles the optional-settings panel. beginDelayedTransition is called before the visibility
     * change so the change is captured and animated.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.optional_setting_tv || v?.id == R.id.optional_setting_iv) {
            if (optionalSetting) {
                binding.optionalSettingIv.setImageResource(R.drawable.ic_outline_keyboard_arrow_down_24)
                TransitionManager.beginDelayedTransition(
                    binding.optionalSettingsView, AutoTransition()
                )
                binding.optionalSettingsView.visibility = View.GONE
                optionalSetting = false
            } else {
                binding.optionalSettingIv.setImageResource(R.drawable.ic_outline_keyboard_arrow_up_24)
                TransitionManager.beginDelayedTransition(
                    binding.optionalSettingsView, AutoTransition()
                )
                binding.optionalSettingsView.visibility = View.VISIBLE
                optionalSetting = true
            }
        }
    }


    /**
     * Confirms, then deletes the rule. The dialog names the rule by the typed rule name when there
     * is one, and by ruleId otherwise. Cancel just dismisses.
     */
    private fun deleteCoreOperation() {
        try {
            var text = ruleId

            if (binding.ruleTIL.editText != null && binding.ruleTIL.editText?.text != null && (binding.ruleTIL.editText?.text?.length
                    ?: 0) > 0
            ) {
                text = binding.ruleTIL.editText?.text.toString()
            }

            val dialog =
                MaterialAlertDialogBuilder(this, R.style.customAlertDialogThemePicker)
                    .setTitle("Delete Rule")
                    .setMessage("Are you sure you want to delete this rule $text?")

            // Deletion goes ahead only with a non-empty ruleId.
            dialog.setPositiveButton("Delete") { _, _ ->
                if (ruleId != "" && ruleId.isNotEmpty()) {
                    val coreRef = GlobalApplication.firebaseRef
                        .child("core")
                        .child(uid)
                        .child(ruleId)
                    // Reads the rule's device before its entries are removed
                    coreRef.child("ifDeviceId")
                        .addListenerForSingleValueEvent(object : ValueEventListener {
                            // The snapshot's content is not examined. The read completing is what
                            // leads to removeCore.
                            override fun onDataChange(snapshot: DataSnapshot) {
                                removeCore()
                            }

                            // A cancelled read shows its message and removes nothing.
                            override fun onCancelled(error: DatabaseError) {
                                Toast.makeText(this@AddRoutineNew, error.message, Toast.LENGTH_SHORT).show()
                            }
                        })
                } else {
                    Toast.makeText(this, "Rule id not found", Toast.LENGTH_SHORT).show()
                }
            }
            dialog.setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            dialog.show()

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(this, "Something went wrong" + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Removes the rule from core and from coreUI as two independent writes. Each result is
     * reported on its own, so the success toast can appear twice. The first success finishes the
     * activity even if the other removal then fails.
     */
    fun removeCore() {
        val coreUIRef = GlobalApplication.firebaseRef
            .child("coreUI")
            .child(uid)
            .child(ruleId)
        val coreRef= GlobalApplication.firebaseRef
            .child("core")
            .child(uid)
            .child(ruleId)
        coreRef.removeValue()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Toast.makeText(this, "Deleted Successfully ", Toast.LENGTH_SHORT).show()
                    finish()
                } else if (task.exception != null) {
                    Toast.makeText(this, "" + task.exception?.message, Toast.LENGTH_SHORT).show()
                }
            }
        coreUIRef.removeValue()
            .addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Toast.makeText(this, "Deleted Successfully ", Toast.LENGTH_SHORT).show()
                finish()
            } else if (task.exception != null) {
                Toast.makeText(this, "" + task.exception!!.message, Toast.LENGTH_SHORT).show()
            }
        }
    }


/**
 * Turns the current selections into the two stored forms of the rule and writes them.
 * whenOperation and thenOperation first rebuild the lists. Then the device maps and trimmed
 * current states are derived from them, the core map is written, and last the coreUI map, whose
 * completion ends the screen. Any exception is caught at the end, shown as a toast and recorded.
 */
private  fun saveCoreOperation(){
    try {
        // Stays 0, meaning no timed reverse, unless the duration field holds a number of at least
        // 45.
        var duration: Long=0
        // The progress bar shows and Save stays disabled until the coreUI write completes or is
        // cancelled.
        binding.progressBar.visibility = View.VISIBLE
        binding.saveAppbarTv.isEnabled = false
        // Reset before whenOperation starts new setCurrentStateData lookups, so their callbacks
        // can tell whether this save's core node has been written yet.
        isCoreSaved = false
        // whenOperation must run first, because every if* list read below is recreated by it.
        // thenOperation supplies operationCmd, offCommand and thenMessage.
        whenOperation()
        thenOperation()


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


        // Builds one device map per condition index. A device id holding a colon, such as
        // "<controller>:<appliance>", becomes an appliance entry. Other ids are sensors or
        // curtains, told apart by their first letter. The same pass then trims ifCurrentState[i]
        // down to the readings the condition uses.
        for (i in ifDeviceid.indices) {
            if (appliances == null) {
                appliances = ArrayList()
            }
            // Splitting on ":" gives the controller and appliance ids; anything after a second
            // colon is ignored.
            if (ifDeviceid[i].split(":").size > 1) {

                val deviceId = ifDeviceid[i].split(":")[0]
                val applianceId = ifDeviceid[i].split(":")[1]

                // The suffix tells the two state shapes apart: a state with a colon, such as
                // "true:3", gives "b", and plain "true" or "false" gives "a". With ruleId "004"
                // and i = 1, "true:3" yields "004:1:b".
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



                // Without a colon, the whole id is the controller id, and the expression ends in
                // letters naming what the condition watches. Ids starting with "P" give "p" and
                // ids starting with "M" give "C". Other ids get one letter per selected flag in
                // the matching sensorDetails entry.
                val controllerId = ifDeviceid[i].split(":")[0]
                val sensorCommands = StringBuilder()

                if (controllerId.startsWith("P")) {
                    sensorCommands.append("p")
                }else if (controllerId.startsWith("M")) {
                    sensorCommands.append("C")

                } else {
                    // Every sensorDetails entry whose text contains the id contributes letters.
                    // For ids starting "S00", "S10" or "S02", the flags give t, l and m; for "S01"
                    // they give s, l and c; other prefixes get none. With temperature and motion
                    // selected on an "S00" sensor, ruleId "004" and i = 0 give "004:0:tm".
                    for (j in sensorDetails.indices) {
                        if (sensorDetails[j].contains(controllerId)) {
                            val isTemperatureSelected =
                                sensorDetails[j].split(":")[1].toBoolean()
                            val isHumiditySelected =
                                sensorDetails[j].split(":")[2].toBoolean()
                            val isCo2Selected =
                                sensorDetails[j].split(":")[3].toBoolean()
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


                val expression =
                    ruleId.toString() + ":" + i + ":" + sensorCommands.toString()
                val m = HashMap<String, Any?>()
                // The component type comes from CoreKeys: position 1 for sensor ids and position 2
                // for curtain ids. Any other prefix is stored without a type.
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


            // Recomputes the letters from the full device id, for trimming ifCurrentState. Unlike
            // the pass above, any prefix other than "S00", "S10" or "S02" gets s, l and c here.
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




             // Conditions on "P" devices store "0" as the current state at save time.
             if (ifDeviceid[i].startsWith("P")){
                ifCurrentState[i] = "0"
             }else{

                 // Keeps only the parts of the three-part reading that the letters select, in
                 // order. A placeholder "35:500:99" with letters "tm" becomes "35:99". The state
                 // must still have three colon-separated parts here; otherwise the index throws
                 // and the catch below reports the save as failed.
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
                 // Same trimming for "S01" devices, where s, l and c select the first, second and
                 // third part.
                 if(sensorCommands.toString() != ""){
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

        // Runnable form of the rule. The if* lists are stored as Firebase lists, indexed like the
        // expressions above, and "state" always starts as false.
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



        // The duration is read again from the field. Text shorter than two characters or a value
        // under 45 leaves duration at 0, so the field's error hint is the only feedback.
        if (binding.timeDurationTextInputLayout.editText != null){
            if (binding.timeDurationTextInputLayout.editText?.text != null && binding.timeDurationTextInputLayout.editText?.text.toString() != ""){
                if (binding.timeDurationTextInputLayout.editText?.text.toString().length >= 2){
                    if(binding.timeDurationTextInputLayout.editText?.text.toString().toLong() >= 45){
                        duration = binding.timeDurationTextInputLayout.editText?.text.toString().toLong()
                    }
                }
            }
        }

        // Both keys are written together or not at all.
        if (duration > 0){
            m["duration"] = duration
            m["offCommand"] = offCommand
        }

        // toString on a missing EditText or on null text gives "null". That has no colon, so it
        // counts as no range.
        var timeFrom = binding.timeRangeFromInputLayout.editText?.text.toString()
        var timeTo = binding.timeRangeToInputLayout.editText?.text.toString()

        // both times must be "h:mm" or "hh:mm"; otherwise "0" marks no time range
        if (timeFrom.contains(":") && timeTo.contains(":") && timeFrom.split(":").size == 2 && timeTo.split(":").size == 2){
            // Single-digit hours get a leading zero, so "9:05" becomes "09:05". Minutes are left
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
        // The core map gets from and to only when both passed the check above.
        if (timeFrom != "0" && timeTo != "0"){
            m.put("from", timeFrom)
            m.put("to", timeTo)
        }

        // The core write reports only success, with a toast. A failure gives no message here, and
        // the save continues with the coreUI write.
        val myRefCore = GlobalApplication.firebaseRef.child("core")
        val myRefRuleCore = myRefCore.child(uid).child("" + ruleId)
        myRefRuleCore.setValue(m).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Toast.makeText(applicationContext, "Core Saved Successfully", Toast.LENGTH_SHORT).show()
            }
        }
        // Set as soon as the write is issued, not when it completes. setCurrentStateData callbacks
        // that run after this point therefore write into the rule's ifTempState.
        isCoreSaved = true

        // Copies each selected trigger into the model class its routineType calls for, so
        // fetchRuleList can read it back by uniqueKey prefix. Types outside the three branches are
        // left out of the stored list.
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
                    // The boolean keeps only whether state equals 2. fetchRuleList maps true back
                    // to 2 and false to 1.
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
                    mObj.currentState = selectedWhenList[i].isCurrentState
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
                    // irCommand is fixed to "aa" for switch and dimming items.
                    mObj.irCommand = "aa"
                    mObj.routineType = selectedWhenList[i].routineType
                    whenTemp.add(mObj)
                }
                "curtain" -> {
                    val mObj = SceneCurtainDetails()
                    mObj.isChecked = selectedWhenList[i].checked
                    // Curtains take currentState from currentCurtainState.
                    mObj.currentState = selectedWhenList[i].currentCurtainState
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


        // Same conversion for actions, with extra "remote", "rgb" and "goodbye" branches.
        // "occupancy" has no branch here and is not stored.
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
                    // Remote actions keep only the fields needed to name the device and replay
                    // irCommand.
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
                    mObj.currentState = selectedThenList[i].isCurrentState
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
                    mObj.currentState = selectedThenList[i].isCurrentState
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
                    mObj.currentState = selectedThenList[i].currentCurtainState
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

        // Editable copy that fetchRuleList reads back: both selection lists, the gate, the rule
        // name and the id. The duration is stored as text here, while the core map holds it as a
        // number.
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



        // Summary used to list the rule: the readable if and then texts, the gate, the name, the
        // condition device ids and coreEditData.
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
        // A "Hardware_id" extra marks the rule as created from that sensor. When editing without
        // it, a SENSOR_ID extra is carried over instead. Otherwise the flag is false and no
        // sensorId is written.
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
        // Completion restores the button and progress bar either way, but closes the screen only
        // on success. A failed write leaves the user on this screen to retry.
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
        // Any exception while building or writing ends here, such as a missing flag in
        // sensorDetails or a short ifCurrentState.
        Toast.makeText(this, "some data is incorrect please check and retry "+ e.message, Toast.LENGTH_SHORT).show()
        FirebaseCrashlytics.getInstance().recordException(e)
    }

}

    // Turns the selected routines into the condition lists and the summary message
    private fun whenOperation() {

        // Walks selectedWhenList in order. It appends one condition per checked appliance or
        // curtain, and one per sensor id not yet present, whether that item is checked or not.
        // Several readings of the same sensor merge into that sensor's single condition. A final
        // pass strips zero placeholders from three-part sensor states and underscores from their
        // operators.
        var sensorNameToDisplay: String

        // split string values
        var tempIfStateStringArray: Array<String>
        var tempSensorDetailStringArray: Array<String>
        var tempStateBuilder: StringBuilder
        var tempSensorDetailBuilder: StringBuilder
        var tempOperatorStringBuilder: StringBuilder

        // Whether sensor is added into grid view or not
        var isSensorAdded: Boolean

        // Every list is replaced rather than cleared, so each save starts from nothing.
        ifMessage = StringBuilder()
        ifDeviceid = ArrayList()
        ifCurrentState = ArrayList()
        ifOperator = ArrayList()
        ifState = ArrayList()
        ifDeviceType = ArrayList()
        sensorDetails = ArrayList()

        // The operator and state builders are created once and reused for every item, so each use
        // resets their length first.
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
                            // currentPosition is the condition's index in the if* lists, and
                            // detailPosition is its index in sensorDetails. The two differ when
                            // appliance or curtain conditions come earlier.
                            var currentPosition = 0
                            // The sensor's own entry in sensorDetails, which lists sensors only.
                            var detailPosition = 0
                            tempSensorDetailBuilder = StringBuilder()

                            // Searches earlier conditions for the same sensor id, counting the
                            // sensor entries passed so far. With types appliance, sensor A, sensor
                            // B and a search for B, currentPosition is 2 and detailPosition is 1.
                            if (ifDeviceid.size > 0) {
                                ifDeviceid.size.let {
                                    for (n in 0 until it) {
                                        if (ifDeviceType[n].equals("sensor", ignoreCase = true)) {
                                            if (ifDeviceid[n] == routineList.id.toString() + "") {
                                                isSensorAdded = true
                                                currentPosition = n
                                                break
                                            }
                                            detailPosition++
                                        }
                                    }
                                }
                            }

                            // ids starting with "P" are stored as a single condition
                            if (!routineList.id.startsWith("P")) {

                                // If sensor add in operator,state and deviceid list
                                if (!isSensorAdded) {
                                    // A new sensor starts from three empty slots: operator "___",
                                    // state "0:0:0" and all flags false. Each slot belongs to one
                                    // sensorTypeId.
                                    tempOperatorStringBuilder.setLength(0)
                                    tempStateBuilder.setLength(0)
                                    tempOperatorStringBuilder.append("___")
                                    tempStateBuilder.append("0:0:0")
                                    tempSensorDetailBuilder.append(routineList.id)
                                    tempSensorDetailBuilder.append(":false:false:false")
                                } else {
                                    // An existing sensor resumes from its stored slots. They are
                                    // still three-part here, because the zero-stripping pass runs
                                    // only after the whole list has been walked.
                                    tempOperatorStringBuilder.setLength(0)
                                    tempStateBuilder.setLength(0)
                                    tempSensorDetailBuilder.setLength(0)
                                    tempOperatorStringBuilder.append(ifOperator[currentPosition])
                                    tempStateBuilder.append(ifState[currentPosition])
                                    tempSensorDetailBuilder.append(sensorDetails[detailPosition])
                                }
                                tempIfStateStringArray = tempStateBuilder.toString().split(":").toTypedArray()
                                tempSensorDetailStringArray = tempSensorDetailBuilder.toString().split(":").toTypedArray()

                                // sensorTypeId 1, 2 and 3 each own one flag, which records
                                // isChecked. Other type ids change no flag.
                                if (routineList.sensorTypeId == 1) {
                                    tempSensorDetailStringArray[1] = routineList.isChecked.toString() + ""
                                } else if (routineList.sensorTypeId == 2) {
                                    tempSensorDetailStringArray[2] = routineList.isChecked.toString() + ""
                                } else if (routineList.sensorTypeId == 3) {
                                    tempSensorDetailStringArray[3] = routineList.isChecked.toString() + ""
                                }

                                // Operator replace operation and set condition
                                if (routineList.checked) {

                                    // Only checked items fill their slot and add a message line.
                                    // The operator slot takes the first character of the chosen
                                    // operator, so ">" gives '>' and "==" gives '='; motion always
                                    // uses '*'. The state slot takes the intensity, or the current
                                    // time in milliseconds for motion. Temperature above 30 plus
                                    // motion gives operator ">_*" and state "30:0:<now>" before
                                    // the final pass.
                                    if (!isSensorHeadingAdded) {
                                        ifMessage.append("\nSensor \n\n")
                                        isSensorHeadingAdded = true
                                    }
                                    if (routineList.sensorTypeId == 1) {
                                        tempOperatorStringBuilder.setCharAt(0, routineList.operator[0])
                                    } else if (routineList.sensorTypeId == 2) {
                                        tempOperatorStringBuilder.setCharAt(1, routineList.operator[0])
                                    } else if (routineList.sensorTypeId == 3) {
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
                                    // The wording depends on both the id prefix and the type. Any
                                    // sensor outside "S00", "S10" and "S02", and motion on one of
                                    // them, reads as ON.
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
                                // Rebuilds "<id>:<flag>:<flag>:<flag>" from the edited array; the
                                // id itself is never changed.
                                tempSensorDetailBuilder.append(tempSensorDetailStringArray[0]).append(":").append(tempSensorDetailStringArray[1]).append(":").append(tempSensorDetailStringArray[2]).append(":").append(tempSensorDetailStringArray[3])
                                tempStateBuilder.setLength(0)
                                // Rejoins the state array with colons, keeping all three slots,
                                // zeros included.
                                for ((intentCounter, s) in tempIfStateStringArray.withIndex()) {

                                    if (tempStateBuilder.toString() != "") {
                                        tempStateBuilder.append(":").append(tempIfStateStringArray[intentCounter])
                                    } else {
                                        tempStateBuilder.append(tempIfStateStringArray[intentCounter])
                                    }
                                }

                                // A new sensor gets the placeholder reading "35:500:<now>" first.
                                // That way the index passed to setCurrentStateData already exists
                                // when its callback writes the real reading there.
                                if (!isSensorAdded) {
                                    ifDeviceType.add("sensor")
                                    ifDeviceid.add("" + routineList.id)
                                    ifCurrentState.add("35" + ":500:" + System.currentTimeMillis())
                                    setCurrentStateData(routineList.id, ifCurrentState.size - 1)
                                    ifState.add(tempStateBuilder.toString())
                                    ifOperator.add(tempOperatorStringBuilder.toString())
                                    sensorDetails.add(tempSensorDetailBuilder.toString())
                                } else {
                                    ifState[currentPosition] = tempStateBuilder.toString()
                                    ifOperator[currentPosition] = tempOperatorStringBuilder.toString()
                                    sensorDetails[detailPosition] = tempSensorDetailBuilder.toString()
                                }
                            } else {

                                // Such an id stores its intensity as the state, the whole operator
                                // text, "0" as the current state, and "true" in sensorDetails. A
                                // repeated "P" id is appended again, not merged.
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
                                // Checked appliances add one condition keyed by uniqueKey, with
                                // operator "="; unchecked ones add nothing. The heading is written
                                // once, before the first such line.
                                if (!isApplianceHeadingAdded) {
                                    ifMessage.append("Appliances \n\n")
                                    isApplianceHeadingAdded = true
                                }

                                // State 2 reads as ON. Strip lights invert this, matching
                                // fetchRuleList, which reads a "CL" key with state 0 as on.
                                var applianceIntent: String = if (routineList.state == 2) {
                                    "ON"
                                } else {
                                    "OFF"
                                }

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

                                // The current state records the on/off flag. Dimmable items whose
                                // dimValue is neither -1 nor 0 also get ":<currentLevel>", for
                                // example "true:40".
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
                                // The target state is picked in priority order. With dimType null
                                // or "RC" and a dimValue of 1 to 5, the raw value is kept, so 3
                                // gives "true:3". Otherwise a "CT" device with a dimValue above 0
                                // stores getPercentageDimValue's result. Anything else is plain
                                // "true", and OFF always stores "false".
                                if (applianceIntent != "OFF") {
                                    if (routineList.isDimmable && (routineList.dimType == null || routineList.dimType == "RC") && routineList.dimValue >= 1 && routineList.dimValue < 6) {
                                        ifState.add("true" + ":" + routineList.dimValue)
                                        ifMessage.append(routineList.appName.uppercase(Locale.getDefault()) + "  of  " + routineList.roomName + "  room  " + applianceIntent + "  at " + routineList.dimValue + "  \n")
                                        isAppended = true
                                    }
                                    if (!isAppended) {
                                        // hardwareId is force-unwrapped here, so a null id throws
                                        // and the save ends in its catch.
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
                            // Checked curtains add a condition keyed by curtainId, with the
                            // current curtain state as the current state.
                            if (routineList.checked) {
                                if (!isCurtainHeadingAdded) {
                                    ifMessage.append("\nCurtains \n\n")
                                    isCurtainHeadingAdded = true
                                }
                                ifOperator.add("=")
                                ifDeviceType.add("curtain")
                                ifDeviceid.add("" + routineList.curtainId)
                                ifCurrentState.add("" + routineList.currentCurtainState)
                                // For "AC" curtains, level 2 stores "2" and reads OPEN, and level
                                // 1 stores "1" and reads CLOSE.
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
                                    // Other curtains store the level number itself, for example
                                    // "3", which reads "open at level 3".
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
                // Runs after every item has been merged. Only three-part states are rewritten, and
                // here only sensor conditions have them. Parts equal to "0" are dropped and the
                // rest rejoined; underscores are dropped from the operator and colons placed
                // between the rest. State "30:0:99" with operator ">_*" becomes "30:99" and ">:*".
                var ifStateX = 0
                ifState.size.let {
                    while (ifStateX < it) {
                        val tempState = ifState[ifStateX]
                        val tempIfStateStringArray = tempState.split(":").toTypedArray()
                        if (tempIfStateStringArray.size == 3) {

                            // remove 0 entries from the sensor state
                            tempStateBuilder.setLength(0)
                            for ((stringCounter, statePart) in tempIfStateStringArray.withIndex()) {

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
                            // Walks the operator one character at a time. The builder's length
                            // decides whether a colon goes before the next kept character.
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


    // Builds the command lists and summary text for the selected then-actions.
    private fun thenOperation() {
        // Readable line for the current action, appended to thenMessage after the branch. Branches
        // that leave it null add no line, for example a "CT" appliance switched on, and remote and
        // rgb actions.
        var addedApp: String?
        var applianceTilte = 0
        var curtainTitle = 0
        // All output lists are replaced on each call. operationCmd and offCommand grow together,
        // one pair per checked action.
        thenDeviceid = ArrayList()
        thenState = ArrayList()
        thenDeviceType = ArrayList()
        operationCmd = ArrayList()
        thenMessage = java.lang.StringBuilder()
        offCommand = ArrayList()

        if(selectedThenList.size>0){
            for(i in 0 until selectedThenList.size){
                val rl = selectedThenList[i]
                addedApp = null
                when(selectedThenList[i].routineType){
                    "switch", "dimming", "goodbye" -> {
                        // Unchecked actions add nothing to any list.
                        if (rl.checked) {
                            if(applianceTilte == 0){
                                thenMessage.append("Appliances \n\n")
                                applianceTilte =1
                            }
                            var switchAction: String?
                            if(rl.applianceType == "Strip Light") {
                                // Strip lights are ON at state 0; other appliances are ON only at
                                // state 2.
                                switchAction = when (rl.state) {
                                    0 -> "ON"
                                    else -> "OFF"
                                }
                            }else{
                                switchAction = when (rl.state) {
                                    2 -> "ON";else -> "OFF"
                                }
                            }
                            thenDeviceType.add("appliance")
                            thenDeviceid.add(rl.uniqueKey)

                            // The part of uniqueKey before the colon prefixes every command string
                            // built below.
                            val dUKey = rl.uniqueKey.split(":")
                            // Switching off stores "false" and uses one command for both the
                            // action and its reverse. The command shape follows the hardware
                            // prefix: "CT" devices by dim type, "CL" devices a fixed strip string,
                            // and others by whether they dim.
                            if(switchAction == "OFF"){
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
                                    // For other hardware, the dimmable and non-dimmable commands
                                    // differ only in the two characters after appId. For key
                                    // "X:1", appId "1" and dimValue 3, the dimmable form is
                                    // "X:C0231113F".
                                    dOffCommand = if(rl.isDimmable){
                                        dUKey[0]+":C023"+rl.appId+"11"+rl.dimValue+"F"
                                    }else{
                                        dUKey[0]+":C023"+rl.appId+"10"+rl.dimValue+"F"
                                    }
                                }
                                // A goodbye action replaces whatever command was chosen above with
                                // the controller prefix followed by "B2F".
                                if(selectedThenList[i].routineType == "goodbye"){
                                    dOffCommand = dUKey[0] +":B2F"
                                }
                                addedApp = rl.appName.uppercase(Locale.getDefault())  +
                                        "  of  "+rl.roomName+"  room  "+switchAction
                                operationCmd.add(dOffCommand)
                                offCommand.add(dOffCommand)

                            }else{
                                // Switching on stores an on command and its reverse. For "CT"
                                // devices, the dim type decides whether the raw dimValue or
                                // getPercentageDimValue's result goes into both the state and the
                                // two commands.
                                if(rl.hardwareId.startsWith("CT")){
                                    val onCmd: String
                                    val oOffCmd: String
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
                                            rl.roomName+"  room  "+switchAction+" \n"
                                    operationCmd.add(oCmd)
                                    offCommand.add(oOffCmd)
                                }
                                else{
                                    val oCmd: String
                                    val oOffCmd: String
                                    // Non-dimmable items, and a dimValue of -1 or 0, store plain
                                    // "true"; otherwise the state keeps the level, as in "true:3".
                                    // For key "X:1", appId "1" and dimValue 3, the commands are
                                    // "X:C0231213F" and "X:C0231113F".
                                    if (!rl.isDimmable || rl.dimValue == -1 || rl.dimValue == 0) {
                                        thenState.add("true")
                                        oCmd = dUKey[0] +":C023"+rl.appId+"20"+rl.dimValue+"F"
                                        oOffCmd = dUKey[0] +":C023"+rl.appId+"10"+rl.dimValue+"F"
                                        addedApp = rl.appName.uppercase(Locale.getDefault())+"  of  "+rl.roomName+"  room  "+switchAction+" \n"

                                    } else {
                                        thenState.add("true:"+rl.dimValue)
                                        oCmd = dUKey[0] +":C023"+rl.appId+"21"+rl.dimValue+"F"
                                        oOffCmd = dUKey[0] +":C023"+rl.appId+"11"+rl.dimValue+"F"

                                        addedApp = rl.appName.uppercase(Locale.getDefault())+"  of  "+rl.roomName+"  room  "+
                                                switchAction+"  at  "+rl.dimValue + "  \n"

                                    }
                                    operationCmd.add(oCmd)
                                    offCommand.add(oOffCmd)
                                }
                            }
                        }
                    }
                    "remote"->{
                        // Remote actions replay the stored irCommand on their controller, with
                        // "<controller>:aa" as the reverse. They add no thenState entry.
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
                                // The on string carries stripState and the three colour
                                // components, property1 to property3. The reverse puts "02" in the
                                // mode position and keeps the same colour. Red "255", green "000",
                                // blue "000" in mode "04" gives
                                // "<controller>:#l0230:04:255:000:000:0F".
                                val rOCmd = dUKey[0] +":#l0230:"+rl.stripState+":"+
                                        rl.property1 + ":"+
                                        rl.property2 + ":"+rl.property3+":0F"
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
                            var curtainMessage: String? = null
                            if(curtainTitle == 0){
                                thenMessage.append("\nCurtains \n\n")
                                curtainTitle =1
                            }

                            if(rl.curtainType == "AC"){
                                var curtainAction: String? = null
                                // For AC curtains, level 2 reads OPEN and 1 reads CLOSE. Any other
                                // level leaves curtainAction null, which string concatenation prints as
                                // "null".
                                curtainAction = when (rl.curtainLevel) {
                                    2 -> "OPEN"
                                    1 -> "CLOSE"
                                    else -> null
                                }
                                curtainMessage = rl.curtainName.uppercase(Locale.getDefault()) + "  of " + rl.roomName + " room  " +
                                        curtainAction+"  \n"
                            }else{
                                // Other curtain types read "open at level <n>".
                                curtainMessage = rl.curtainLevel.toString()+""
                                curtainMessage = rl.curtainName.uppercase(Locale.getDefault()) + "  of " + rl.roomName + " room" +
                                        " open at level  "+ curtainMessage +"  \n"
                            }
                            addedApp = curtainMessage

                            // The stored state is the level, and the command is
                            // "<curtainId>:M0120<level>0F", so level 2 on "M1" gives
                            // "M1:M012020F".
                            thenState.add(rl.curtainLevel.toString()+"")
                            thenDeviceType.add("curtain")
                            thenDeviceid.add(rl.curtainId.toString()+"")
                            operationCmd.add(rl.curtainId.toString()+""+
                                    ":M0120" + rl.curtainLevel+"0F")
                            // The reverse uses 1 for level 2 and 2 for any other level, giving
                            // "M1:M012010F" in that example.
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
                // Appended once per item, after any heading that item's branch wrote.
                if(addedApp!=null){
                    thenMessage.append(addedApp)
                }
            }
        }
    }


    /**
     * Reads the core entries stored on one appliance. The key must hold
     * "<controller>:<appliance>"; a key without a colon throws at the second index. The read
     * result goes to ApplianceCoreRuleRemover together with a new empty list.
     */
    private fun removeCoreRuleFromAppliance(uniqueKey: String){

        val splits = uniqueKey.split(":")
        val hwId = splits[0]
        val devId = splits[1]

        val query = GlobalApplication.firebaseRef.child("applianceDetails").child(hwId).child(devId).child("core")

        val coreValues = ArrayList<String>()

        query.addListenerForSingleValueEvent(ApplianceCoreRuleRemover(coreValues, this@AddRoutineNew, hwId, devId))
    }

    /**
     * Same read for a curtain controller, under devices/<controller>/core. Only the part before
     * the first colon is used.
     */
    private fun removeCoreRuleFromCurtain(uniqueKey: String) {

        val splits = uniqueKey.split(":")
        val hwId = splits[0]

        val query = GlobalApplication.firebaseRef.child("devices").child(hwId).child("core")

        val coreValues = ArrayList<String>()

        query.addListenerForSingleValueEvent(CurtainCoreRuleRemover(coreValues, this@AddRoutineNew, hwId))
    }


    /**
     * Same read for a sensor, whose whole id is the devices key.
     */
    private fun removeSensorRuleFromSensor(sens : String) {

        val query = GlobalApplication.firebaseRef.child("devices").child(sens).child("core")

        val coreValues = ArrayList<String>()

        query.addListenerForSingleValueEvent(SensorCoreRuleRemover(coreValues, this@AddRoutineNew, sens))
    }


    // Reads the device's live values into ifCurrentState[pos], keeping only the
    // properties selected in sensorDetails, writes them into the saved rule's ifTempState,
    // then loads the stored rule state.
    private fun setCurrentStateData(hardwareId: String, pos: Int){
        // Everything below runs in the read's callback, after this method has returned. Only
        // errors while registering the read reach the catch.
        try{
            val dbRef = GlobalApplication.firebaseRef.child("devices").child("" + hardwareId)

            dbRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {

                    // A device without a string "id" child is skipped, and the position keeps its
                    // placeholder.
                    if(dataSnapshot.exists()) {
                        var devId: String? = null

                        if (dataSnapshot.hasChild("id")) {
                            devId = dataSnapshot.child("id").getValue(String::class.java)
                        }
                        if (devId == null) {
                            return
                        }

                        // For "S00", "S10" and "S02" devices, the raw state is
                        // "<currentTemp>:<lightIntensity>:<lastMotionTimeStamp>". It is then cut
                        // down to the flagged readings: with temperature and motion selected,
                        // "25:300:99" becomes "25:99". With no flag set, the raw three-part text
                        // stays.
                        if((devId.startsWith("S00") || devId.startsWith("S10") || devId.startsWith("S02"))
                                && dataSnapshot.child("currentTemp").exists()
                                && dataSnapshot.child("lightIntensity").exists()
                                && dataSnapshot.child("lastMotionTimeStamp").exists() ) {

                            ifCurrentState[pos] = "" + dataSnapshot.child("currentTemp").getValue(String::class.java) + ":" + dataSnapshot.child("lightIntensity").getValue(String::class.java) + ":" + dataSnapshot.child("lastMotionTimeStamp").getValue(Long::class.java)

                            val prop = StringBuilder()

                            // The flags come from every sensorDetails entry whose text contains
                            // the hardware id, as the letters t, l and m.
                            for (index in sensorDetails.indices) {
                                if (sensorDetails[index].contains("" + hardwareId)) {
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

                            if (prop.toString() != "") {
                                val splits = ifCurrentState[pos].split(":")
                                var sumOfState = ""

                                if (prop.toString().contains("t")) {
                                    sumOfState += "" + splits[0]
                                }
                                if (prop.toString().contains("l")) {
                                    sumOfState += if (sumOfState.isNotEmpty()) ":" + splits[1] else splits[1]
                                }
                                if (prop.toString().contains("m")) {
                                    sumOfState += if (sumOfState.isNotEmpty()) ":" + splits[2] else splits[2]
                                }

                                ifCurrentState[pos] = sumOfState
                            }

                            val dbRef = GlobalApplication.firebaseRef.child("core")
                            // The rule was saved with the placeholder state, so the filtered
                            // reading replaces it there.
                            if (isCoreSaved) dbRef.child(uid).child("" + ruleId).child("ifTempState").child("" + pos).setValue(ifCurrentState[pos])

                            // A further read of the rule node passes this position to
                            // TrendSensorIfStateListener, which may replace the value with trend
                            // words.
                            dbRef.child(uid).child("" + ruleId).addListenerForSingleValueEvent(TrendSensorIfStateListener(this@AddRoutineNew, pos))

                        } else if (devId.startsWith("S01")
                                && dataSnapshot.child("smoke").exists()
                                && dataSnapshot.child("lpg").exists()
                                && dataSnapshot.child("co2").exists()) {

                            // For "S01" devices, the raw state is "<smoke>:<lpg>:<co2>", cut down
                            // with the letters s, l and c. Unlike the branch above, having no
                            // selected flag leaves an empty string.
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

                            val splits = ifCurrentState[pos].split(":")
                            var sumOfState = ""

                            if (prop.toString().contains("s")) {
                                sumOfState += "" + splits[0]
                            }
                            if (prop.toString().contains("l")) {
                                sumOfState += if (sumOfState.isNotEmpty()) ":" + splits[1] else splits[1]
                            }
                            if (prop.toString().contains("c")) {
                                sumOfState += if (sumOfState.isNotEmpty()) ":" + splits[2] else splits[2]
                            }

                            ifCurrentState[pos] = sumOfState

                            val dbRef = GlobalApplication.firebaseRef.child("core")
                            if (isCoreSaved) dbRef.child(uid).child("" + ruleId).child("ifTempState").child("" + pos).setValue(ifCurrentState[pos])

                            dbRef.child(uid).child("" + ruleId).addListenerForSingleValueEvent(GasSensorIfStateListener(this@AddRoutineNew, pos))

                        } else if (devId.startsWith("P") && dataSnapshot.child("peopleCount").exists()) {

                            // People-count devices store the count alone. The value is not written
                            // to ifTempState here, and PeopleCountIfStateListener may replace it
                            // with the rule's stored "if" text.
                            ifCurrentState[pos] = "" + dataSnapshot.child("peopleCount").getValue(Int::class.java)

                            val dbRef = GlobalApplication.firebaseRef.child("core")

                            dbRef.child(uid).child("" + ruleId).addListenerForSingleValueEvent(PeopleCountIfStateListener(this@AddRoutineNew, pos))
                        }
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    TODO("Not yet implemented")
                }
            })
        } catch(e: Exception){
            // Only failures while setting up the read show this toast; the callbacks run outside
            // this try.
            Toast.makeText(this@AddRoutineNew, "" + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reads the rule node. When configuration/if holds a string, each colon-separated number
     * becomes a trend word, and the result is stored in ifCurrentState[pos]. 0 becomes stable, 1
     * rising, -1 Falling, and anything else No motion.
     */
    class TrendSensorIfStateListener(private val activity: AddRoutineNew, private val pos: Int) : ValueEventListener {

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            if (dataSnapshot.exists()) {
                if(dataSnapshot.hasChild("configuration") && dataSnapshot.child("configuration").exists() && dataSnapshot.child("configuration").hasChild("if") && dataSnapshot.child("configuration").child("if").exists()) {
                    val currentState = dataSnapshot.child("configuration").child("if").getValue(String::class.java)
                    if(currentState != null) {
                        var status = ""
                        // A multi-part current state keeps only the words whose flag in
                        // sensorDetails[pos] is set, joined by " | ". With "1:0:2" and flags true,
                        // false, true, the result is "rising | No motion".
                        if(activity.ifCurrentState[pos].contains(":")){
                            val splits = currentState.split(":")
                            for (index in splits.indices){
                                var tempStr = ""
                                if(activity.sensorDetails[pos].split(":")[index + 1].toBoolean()){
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
                            // A single-part state converts every part and joins them without a
                            // separator, so "0" gives "Stable".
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
     * Same walk for gas readings: 0 adds an empty word, -1 adds "Low", and any other number adds
     * "High". With a multi-part state and the first two flags set, "-1:1" gives "Low | High". A
     * single-part state joins the words without a separator.
     */
    class GasSensorIfStateListener(private val activity: AddRoutineNew, private val pos: Int) : ValueEventListener {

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
     * Copies the rule's configuration/if text into ifCurrentState[pos] unchanged, when it is a
     * non-null string.
     */
    class PeopleCountIfStateListener(private val activity: AddRoutineNew, private val pos: Int) : ValueEventListener {

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            if (dataSnapshot.exists()) {
                if(dataSnapshot.hasChild("configuration") &&  dataSnapshot.child("configuration").exists() && dataSnapshot.child("configuration").hasChild("if") && dataSnapshot.child("configuration").child("if").exists()) {
                    val currentState = dataSnapshot.child("configuration").child("if").getValue(String::class.java)

                    if (currentState != null) {
                        activity.ifCurrentState[pos] = currentState
                    }
                }
            }
        }

        override fun onCancelled(error: DatabaseError) {
            TODO("Not yet implemented")
        }
    }


    /**
     * Shows the time-range picker in a dialog, preloaded from the from and to fields. OK copies
     * the picker's start and end times into those fields, and Clear empties both.
     * saveCoreOperation later pads and stores them.
     */
    private fun timeRangeSet() {
        val dialog = MaterialAlertDialogBuilder(this, R.style.customAlertDialogThemePicker)

            .setView(R.layout.custom_seekbar_dialog)
            // Real click handling is attached to the buttons after the dialog is shown
            .setPositiveButton(resources.getString(R.string.ok)) { dialog, which ->
            }

            .setNegativeButton(resources.getString(R.string.clear)) { dialog, which ->
            }.show()

        // The dialog reuses custom_seekbar_dialog, with its slider hidden and the range picker
        // view shown. Views fetched with a forced unwrap must exist in that layout, or this
        // throws.
        val tempSlider = dialog.findViewById<Slider>(R.id.temp_slider)
        val frameLayoutInside = dialog.findViewById<ConstraintLayout>(R.id.range_picker_view)
        val picker = dialog?.findViewById<TimeRangePicker>(R.id.picker)!!
        val endTime = dialog.findViewById<TextView>(R.id.end_time)!!
        val startTime = dialog.findViewById<TextView>(R.id.start_time)!!
        val startTimeLinear = dialog.findViewById<LinearLayout>(R.id.start_time_layout)!!
        val endTimeLinear = dialog.findViewById<LinearLayout>(R.id.end_time_layout)!!

        val coreDurationTV = dialog.findViewById<TextView>(R.id.core_duration_tv)!!

        // A listener set directly on the shown button replaces the default one, so the dialog
        // closes only through these explicit dismiss calls.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener {
                binding.timeRangeFromInputLayout.editText?.setText(picker.startTime.toString())
                binding.timeRangeToInputLayout.editText?.setText(picker.endTime.toString())
                dialog.dismiss()
            }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setOnClickListener {
                // Empty text makes saveCoreOperation treat the rule as having no time range.
                binding.timeRangeFromInputLayout.editText?.setText("")
                binding.timeRangeToInputLayout.editText?.setText("")
                dialog.dismiss()
            }

        // A stored "hh:mm" value positions the picker; "07:30" gives 450 minutes. Text that does
        // not split into two parts leaves the picker at its default.
        if (binding.timeRangeFromInputLayout.editText?.text.toString().isNotEmpty()) {
            val startTimeArray =
                binding.timeRangeFromInputLayout.editText?.text.toString().split(":")
            if (startTimeArray.size == 2) {

                picker.startTimeMinutes = stringToMinutes(startTimeArray)

            }
        }
        if (binding.timeRangeToInputLayout.editText?.text.toString().isNotEmpty()) {
            val endTimeArray =
                binding.timeRangeToInputLayout.editText?.text.toString().split(":")
            if (endTimeArray.size == 2) {

                picker.endTimeMinutes = stringToMinutes(endTimeArray)

            }
        }


        Log.d("TAG", "timeRangeSet: ${picker.startTime}")
        Log.d("TAG", "timeRangeSet: ${picker.endTime}")
        // tempSlider and frameLayoutInside are nullable, unlike the other views, so a missing one
        // is skipped.
        tempSlider?.visibility = View.GONE
        frameLayoutInside?.isVisible = true

        // The labels show the picker's times at opening; later changes go through the listener
        // registered next.
        endTime.text = picker.endTime.toString()
        startTime.text = picker.startTime.toString()

        picker.visibility = View.VISIBLE

        picker.let { it ->
            it.setOnTimeChangeListener(
                TimeRangeChangeListener(
                    endTime,
                    picker,
                    startTime,
                    coreDurationTV,
                    this
                )
            )
        }
        // Dragging one thumb moves its label and fades the other. Dragging both thumbs together
        // animates nothing.
        picker.setOnDragChangeListener(object : TimeRangePicker.OnDragChangeListener {
            override fun onDragStart(thumb: TimeRangePicker.Thumb): Boolean {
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
     * Expects hours, then minutes: "9" and "05" give 545. Non-numeric parts throw
     * NumberFormatException.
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
        // The dragged label is the one on the thumb's side. mod moves the start label down and the
        // end label up.
        val draggedLabel = if (thumb == TimeRangePicker.Thumb.START) startLayout else endLayout
        val otherLabel = if (thumb == TimeRangePicker.Thumb.START) endLayout else startLayout
        val mod = if (thumb == TimeRangePicker.Thumb.START) 1 else -1

        // While active, the label moves by half its measured height, for example 20 px for a 40 px
        // label. On release, both properties return to rest over 300 ms.
        draggedLabel.animate()
            .translationY(if (active) draggedLabel.measuredHeight / 2f * mod else 0f)
            .setDuration(300)
            .start()
        otherLabel.animate()
            .alpha(if (active) 0f else 1f)
            .setDuration(300)
            .start()
    }



    // Loads the saved rule and fills the when/then lists, the rule name, duration, time range and gate.
    private fun fetchRuleList() {
        // Everything after registration runs in the single-value callback. The try covers only
        // building the reference and registering the listener.
        try {
            val coreEditDataRef = GlobalApplication.firebaseRef.child("coreUI").child(uid).child("" + ruleId).child("coreEditData")
            val eventListener: ValueEventListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    if (dataSnapshot.exists()) {
                        // The node must deserialise as IFTTTEditDetails before either list is
                        // read. The lists themselves are read from the raw children.
                        val iFTTTEditDetails = dataSnapshot.getValue(IFTTTEditDetails::class.java)

                        if (iFTTTEditDetails != null) {
                            val whenSelectionList = dataSnapshot.child("whenSelectionList")
                            val actionSelectionList = dataSnapshot.child("actionSelectionList")
                            // Each stored trigger becomes a RoutineList again, and the uniqueKey
                            // prefix picks the model. "S" or "P" keys are read as IfSensorDetails
                            // and "M" keys as SceneCurtainDetails. Everything else, including a
                            // missing key, is read as a RoutineList directly.
                            for (dataSnapshot1 in whenSelectionList.getChildren()) {
                                if (dataSnapshot1.exists()) {
                                    val uniqueKey: String? =
                                        dataSnapshot1.child("uniqueKey").getValue(String::class.java)
                                    var routineList: RoutineList? = RoutineList()
                                    if (uniqueKey != null && (uniqueKey!!.startsWith(
                                            "S"
                                        ) || uniqueKey!!.startsWith("P"))
                                    ) {
                                        val ifSensorDetails =
                                            dataSnapshot1.getValue(IfSensorDetails::class.java)
                                        routineList!!.intensity = ifSensorDetails?.intensity!!
                                        routineList!!.applianceName = ifSensorDetails!!.sensorName
                                        routineList!!.appName = ifSensorDetails!!.sensorName
                                        routineList!!.sensorName = ifSensorDetails!!.sensorName
                                        routineList!!.checked = ifSensorDetails!!.isChecked
                                        routineList!!.id = ifSensorDetails!!.id
                                        routineList!!.isCurrentState = ifSensorDetails!!.isCurrentState
                                        routineList!!.index = ifSensorDetails!!.index
                                        routineList!!.operator = ifSensorDetails!!.operator
                                        routineList!!.roomId = ifSensorDetails!!.roomId
                                        routineList!!.roomName = ifSensorDetails!!.roomName
                                        routineList!!.sensorTypeId = ifSensorDetails!!.sensorTypeId
                                        // isState true maps back to state 2 and false to 1, the
                                        // reverse of what the save does.
                                        routineList!!.state = if (ifSensorDetails!!.isState) 2 else 1
                                        routineList!!.uniqueKey = ifSensorDetails!!.uniqueKey

                                        // routineType and the row text follow sensorTypeId 1, 2 or
                                        // 3, then a "P" key. The operators "<", ">" and "=="
                                        // become words, and any other operator reads "equal to". A
                                        // temperature condition with ">" and 30 reads "when temp
                                        // is greater than 30°C".
                                        var changedOper = "equal to"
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
                                        } else if (uniqueKey != null && uniqueKey.startsWith("P")) {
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
                                    } else if (uniqueKey != null && uniqueKey.startsWith("M")) {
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
                                        // Level 2 reads "open" and every other level reads
                                        // "close".
                                        val curtlevel =
                                            if (routineList!!.curtainLevel == 2) "open" else "close"
                                        routineList.applianceName = routineList.curtainName
                                        routineList!!.coreApplianceMessage = "when curtain is $curtlevel"
                                    } else {
                                        // Appliances deserialise straight into RoutineList. Any
                                        // type other than "dimming" is relabelled "switch".
                                        routineList = dataSnapshot1.getValue(RoutineList::class.java)
                                        routineList!!.applianceName = routineList.appName
                                        var state = "off"
                                        if (routineList!!.state == 2) {
                                            state = "on"
                                        }
                                        if (routineList!!.routineType != null && routineList!!.routineType == "dimming") {
                                            state += " with dim set to " + routineList.getDimValue()
                                        } else {
                                            routineList!!.routineType = "switch"
                                        }

                                        // Strip-light keys starting with "CL" read on at state 0.
                                        // applianceType is set to "Strip Light", so whenOperation
                                        // inverts the state again on the next save.
                                        if (uniqueKey != null && uniqueKey.startsWith("CL")) {
                                            state = "off"
                                            if (routineList!!.state == 0) {
                                                state = "on"
                                            }
                                            routineList!!.applianceType = "Strip Light"
                                        }

                                        routineList!!.coreApplianceMessage = "when turned $state"
                                    }

                                    // Keys also go into whenApplianceNames, so onNewIntent rejects
                                    // the same device a second time.
                                    whenApplianceNames!!.add(routineList!!.uniqueKey)
                                    selectedWhenList!!.add(routineList!!)
                                }
                            }

                            // Actions are rebuilt with the same prefix rules, but with different
                            // texts; sensor actions get no routineType here.
                            for (dataSnapshot1 in actionSelectionList.getChildren()) {
                                if (dataSnapshot1.exists()) {
                                    val uniqueKey: String? =
                                        dataSnapshot1.child("uniqueKey").getValue(String::class.java)
                                    var routineList: RoutineList? = RoutineList()
                                    if (uniqueKey != null && (uniqueKey!!.startsWith(
                                            "S"
                                        ) || uniqueKey!!.startsWith("P"))
                                    ) {
                                        val ifSensorDetails =
                                            dataSnapshot1.getValue(IfSensorDetails::class.java)
                                        routineList!!.intensity = ifSensorDetails?.intensity!!
                                        routineList!!.applianceName = ifSensorDetails!!.sensorName
                                        routineList!!.appName = ifSensorDetails!!.sensorName
                                        routineList!!.sensorName = ifSensorDetails!!.sensorName
                                        routineList!!.checked = ifSensorDetails!!.isChecked
                                        routineList!!.id = ifSensorDetails!!.id
                                        routineList!!.isCurrentState = ifSensorDetails!!.isCurrentState
                                        routineList!!.index = ifSensorDetails!!.index
                                        routineList!!.operator = ifSensorDetails!!.operator
                                        routineList!!.roomId = ifSensorDetails!!.roomId
                                        routineList!!.roomName = ifSensorDetails!!.roomName
                                        routineList!!.sensorTypeId = ifSensorDetails!!.sensorTypeId
                                        routineList!!.state = if (ifSensorDetails!!.isState) 2 else 1
                                        routineList!!.uniqueKey = ifSensorDetails!!.uniqueKey

                                        var changedOper = "equal to"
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
                                        } else if (uniqueKey != null && uniqueKey.startsWith("P")) {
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
                                    } else if (uniqueKey != null && uniqueKey.startsWith("M")) {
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

                                        // Curtain actions read "open curtain" at level 2 and
                                        // "close curtain" at any other level.
                                        val curtlevel =
                                            if (routineList!!.curtainLevel == 2) "open" else "close"
                                        routineList.applianceName = routineList.curtainName
                                        routineList!!.routineType = "curtain"
                                        routineList!!.coreApplianceMessage = "$curtlevel curtain"
                                    } else {
                                        routineList = dataSnapshot1.getValue(RoutineList::class.java)
                                        routineList!!.applianceName = routineList.appName

                                        // Goodbye, rgb and remote actions keep their stored
                                        // routineType; anything else falls through to on/off text.
                                        if (routineList!!.routineType != null && routineList!!.routineType == "goodbye") {
                                            routineList!!.coreApplianceMessage =
                                                "goodbye to controller of " + routineList!!.applianceName
                                        } else if (routineList!!.routineType != null && routineList!!.routineType == "rgb") {
                                            // property1 to property3 are parsed as integers and
                                            // shown as a six-digit hex colour without alpha, so
                                            // "255", "0", "0" gives "#FF0000". Non-numeric text
                                            // throws here.
                                            val color = "" + String.format(
                                                "#%06X",
                                                0xFFFFFF and Color.rgb(
                                                    routineList!!.property1.toInt(),
                                                    routineList!!.property2.toInt(),
                                                    routineList!!.property3.toInt()
                                                )
                                            )
                                            var mode = ""
                                            // Mode codes map to the same names as the chips in
                                            // RvAdapter's rgb dialog. "00" and unknown codes leave
                                            // the mode empty.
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

                                        } else if (uniqueKey != null && routineList!!.routineType != null && routineList!!.routineType == "remote") {
                                            // The text shows the part after the colon only when
                                            // the key has exactly two parts; otherwise no text is
                                            // set.
                                            val parts = uniqueKey.split(":").toTypedArray()
                                            if (parts.size == 2) {
                                                routineList!!.coreApplianceMessage = "Set to " + parts[1]
                                            }
                                        } else {
                                            // Only state 2 reads as on. Dimming adds its dim
                                            // value, and other types are relabelled "switch" only
                                            // when on. "CL" keys override this with on at state 0.
                                            var state = "off"
                                            if (routineList!!.state == 2) {
                                                if (routineList!!.routineType != null && routineList!!.routineType == "dimming") {
                                                    state = "on with dim set to " + routineList.getDimValue()
                                                } else {
                                                    routineList!!.routineType = "switch"
                                                    state = "on"
                                                }
                                            }

                                            if (uniqueKey != null && uniqueKey.startsWith("CL")) {
                                                state = "off"
                                                if (routineList!!.state == 0) {
                                                    state = "on"
                                                }
                                            }
                                            routineList!!.coreApplianceMessage = "turn $state"
                                        }
                                    }

                                    thenApplianceNames!!.add(routineList!!.uniqueKey)
                                    selectedThenList!!.add(routineList!!)
                                }
                            }

                            // Both adapters refresh once, after both lists are filled.
                            whenAdapter.notifyDataSetChanged()
                            thenAdapter.notifyDataSetChanged()

                            if (binding.ruleTIL.getEditText() != null) {
                                binding.ruleTIL.getEditText()?.setText(iFTTTEditDetails.ruleName)
                            }
                            binding.ruleTIL.clearFocus()

                            // A stored duration under 45 is not loaded, so the next save writes
                            // none. Non-numeric text throws here.
                            if (iFTTTEditDetails.duration != null && iFTTTEditDetails.duration != "") {
                                val duration: Long = iFTTTEditDetails.duration.toLong()
                                if (duration >= 45L) {
                                    if (binding.timeDurationTextInputLayout.getEditText() != null) {
                                        binding.timeDurationTextInputLayout.getEditText()!!
                                            .setText(iFTTTEditDetails.duration)

                                    }
                                }
                            }

                            // from and to are loaded only as a pair.
                            if (iFTTTEditDetails.from != null && iFTTTEditDetails.to != null) {
                                binding.timeRangeFromInputLayout.getEditText()
                                    ?.setText(iFTTTEditDetails.from)
                                binding.timeRangeToInputLayout.getEditText()
                                    ?.setText(iFTTTEditDetails.to)
                            }
                            binding.ruleTIL.visibility = View.VISIBLE
                            // The stored operation is required, and a missing one throws. Only
                            // "OR" and "AND" change the gate buttons.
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

                override fun onCancelled(databaseError: DatabaseError) {}
            }

            coreEditDataRef.addListenerForSingleValueEvent(eventListener)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }



    /**
     * Empty state of both sections: the prompts and first-add buttons are visible, while the
     * lists, the gate selector and the secondary add controls are hidden.
     */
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

    /**
     * Edit mode shows both lists right away, before fetchRuleList's data arrives.
     */
    private fun showUpdateLayout() {
        showWhenLayout()
        showThenLayout()
    }

    /**
     * Hides the trigger list and gate and shows the empty prompt. Used when the last trigger is
     * removed or when none were added.
     */
    private fun hideWhenLayout() {
        binding.msgWhenTv.visibility = View.VISIBLE
        binding.addTriggerBtn.visibility = View.VISIBLE
        binding.addWhen.visibility = View.GONE
        binding.gateLv.visibility = View.GONE
        binding.rvTriggers.visibility = View.GONE
    }

    /**
     * Then-side counterpart of hideWhenLayout.
     */
    private fun hideThenLayout() {
        binding.msgThenTv.visibility = View.VISIBLE
        binding.addActionBtn.visibility = View.VISIBLE
        binding.rvActions.visibility = View.GONE
        binding.addThenIv.visibility = View.GONE
    }

    /**
     * Shows the trigger list, the gate selector and the secondary add control in place of the
     * prompt.
     */
    private fun showWhenLayout() {
        binding.msgWhenTv.visibility = View.GONE
        binding.addTriggerBtn.visibility = View.GONE
        binding.addWhen.visibility = View.VISIBLE
        binding.gateLv.visibility = View.VISIBLE
        binding.rvTriggers.visibility = View.VISIBLE
    }

    /**
     * Then-side counterpart of showWhenLayout; this side has no gate.
     */
    private fun showThenLayout() {
        binding.msgThenTv.visibility = View.GONE
        binding.addActionBtn.visibility = View.GONE
        binding.rvActions.visibility = View.VISIBLE
        binding.addThenIv.visibility = View.VISIBLE
    }

    /**
     * Runs when ruleId is empty, or when the screen was opened with a "Hardware_id" extra for a
     * new rule. && binds tighter than ||, so the intent checks apply only to the second case.
     */
    private fun fetchRuleId() {

        try {
            if (ruleId == "" || intent != null && intent.hasExtra("Hardware_id") && !isExistingRule) {

                ruleRef = GlobalApplication.firebaseRef
                    .child("coreUI")
                    .child(uid)

                // Read the stored rules once and derive the next rule id from the last one found
                ruleRef!!.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        // The text "null" marks that no stored id has been found yet.
                        ruleId = "null"
                        if (dataSnapshot.exists()) {
                            val children = dataSnapshot.children
                            // Every child with a ruleId overwrites the previous one, so the last
                            // child in the snapshot's key order decides. Ids "001" and "007" give
                            // "008", and no children give "001". A non-numeric last id throws
                            // inside the callback.
                            for (child in children) {
                                if (child.hasChild("ruleId")) {
                                    ruleId =
                                        child.child("ruleId").getValue(String::class.java)!!
                                }
                            }
                        }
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

    /**
     * Runs fetchRuleId every time the screen becomes visible, including when it returns from
     * another activity.
     */
    override fun onStart() {
        super.onStart()
        fetchRuleId()

    }

    /**
     * Sets a Slider's range and starting value. A value outside the range starts at valueFrom
     * instead, so a curtain level 7 on a 0 to 5 slider starts at 0. Labels show the rounded value
     * followed by unit, so 3.6 with unit "" shows "4".
     */
    fun tempSlider(
        slider: Slider,
        valueFrom: Int, valueTo: Int, unit: String, value: Int
    ) {

        slider.valueFrom = valueFrom.toFloat()
        slider.valueTo = valueTo.toFloat()
        if (value in valueFrom..valueTo) slider.value = value.toFloat() else slider.value =
            valueFrom.toFloat()

        slider.setLabelFormatter { value: Float ->
            value.roundToInt()
                .toString() + unit
        }
    }


    /**
     * Opens the colour picker without presets, starting at black. The result comes back through
     * onColorSelected.
     */
    fun showColorPickerDialog() {
        ColorPickerDialog.newBuilder()
            .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
            .setAllowPresets(false)
            .setColor(Color.BLACK)
            .show(this)
    }

    /**
     * Pads a colour component to three decimal digits, so 7 becomes "007" and 255 stays "255". The
     * catch returns "255".
     */
    private fun convertIntToString(value: Int): String {
        return try {
            String.format("%03d", value)
        } catch (e: Exception) {
            Log.d(_TAG, "error : $e")
            "255"
        }
    }

    /**
     * Stores the pick for the RGB dialog's OK handler and shows it as six hex digits with alpha
     * masked off, so 0xFF112233 shows "#112233".
     */
    override fun onColorSelected(dialogId: Int, color: Int) {
        stripColor = color
        rgbTitle?.text =
            java.lang.String.format(
                "#%06X",
                0xFFFFFF and stripColor
            )
    }

    /**
     * Nothing happens when the picker closes; stripColor keeps its last value.
     */
    override fun onDialogDismissed(dialogId: Int) {}

    /**
     * Bottom sheet listing trigger types or action types. It reads the companion's actionType to
     * choose which group to show, and passes selectedDevices on before opening CoreRoomActivity.
     */
    class ModalBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

        /**
         * These fields are shared by all instances. The activity sets them before each show, and
         * nothing here resets them.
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

            // Any actionType other than "when" shows the action group.
            if (actionType == "when") {
                textHead.text = "Select Trigger Type"
                triggerOption.visibility = View.VISIBLE
                actionOption.visibility = View.GONE
            } else {
                textHead.text = "Select Action Type"
                triggerOption.visibility = View.GONE
                actionOption.visibility = View.VISIBLE
            }

            // Both groups get listeners, but only the visible group can be tapped.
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

        /**
         * Each option dismisses the sheet and opens CoreRoomActivity with its triggerType.
         * actionType defaults to "when", and the action options override it with "then". Switch,
         * curtain and dimming exist on both sides and are told apart only by view id.
         */
        override fun onClick(v: View?) {
            val intent = Intent(context, CoreRoomActivity::class.java)
            intent.putExtra("actionType", "when")

            // selectedDevices is handed over through TinyDB under the key "selectedDevices" before
            // the sheet closes.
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
                    intent.putExtra("triggerType", "remote")
                    intent.putExtra("actionType", "then")
                    startActivity(intent)
                }
            }
        }
    }


    /**
     * Shows one side's items and edits them in place. As an inner class it reaches binding and the
     * activity's key sets. actionType chooses which key set its remove button updates.
     */
    inner class RvAdapter(private val list : ArrayList<RoutineList>, val actionType: String): RecyclerView.Adapter<RvAdapter.ViewHolder>(){
        /**
         * Looks up the four row views once per inflated row.
         */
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

        /**
         * Binding sets the name, an icon chosen by routineType, the row text and the listeners.
         * Binding a goodbye, remote or rgb row also hides the activity's duration field, and
         * nothing in this class shows it again.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]
            holder.coreViewName.text = item.applianceName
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
                    binding.timeDurationTextInputLayout.visibility = View.GONE
                    holder.coreViewIcon.setImageResource(R.drawable.core_goodbye)

                }

                "remote" -> {
                    binding.timeDurationTextInputLayout.visibility = View.GONE
                    holder.coreViewIcon.setImageResource(R.drawable.mn_remote_control_32)

                }

                "rgb" -> {
                    binding.timeDurationTextInputLayout.visibility = View.GONE
                    holder.coreViewIcon.setImageResource(R.drawable.rgb_icon_48)

                }

                "dimming" -> {
                    holder.coreViewIcon.setImageResource(R.drawable.core_dimming)

                }
                else -> {
                    holder.coreViewIcon.setImageResource(R.drawable.light_bulb1)
                }
            }

            // Removing drops both the key and the item. A side whose key set becomes empty goes
            // back to its empty prompt, and an empty action side also hides the rule name and
            // optional settings. The whole adapter is redrawn afterwards.
            holder.coreViewCancel.setOnClickListener {
                Log.d("ADDROUTINE_ITEM_NAME",item.applianceName)
                if(actionType == "when") {
                    Log.d("ADDROUTINE_WHEN", whenApplianceNames.toString())
                    whenApplianceNames.remove(item.uniqueKey)
                    if(whenApplianceNames.size == 0){
                        hideWhenLayout()
                    }
                }
                else {
                    Log.d("ADDROUTINE_THEN", thenApplianceNames.toString())
                    thenApplianceNames.remove(item.uniqueKey)
                    if(thenApplianceNames.size == 0){
                        hideThenLayout()
                        binding.optionalSettingsMainView.visibility = View.GONE
                        binding.ruleTIL.visibility = View.GONE
                    }
                }
                // remove matches by equals, so the first equal item in the list is the one
                // removed.
                list.remove(item)
                notifyDataSetChanged()
            }

            // Tapping the icon edits the item in place. Most types open a dialog whose choice
            // rewrites the name, row text, checked flag and state. Branches that record a key
            // always use whenApplianceNames, whichever side the adapter shows.
            holder.coreViewIcon.setOnClickListener {
                when(item.routineType){
                    "light" -> {

                        val dialog = MaterialDialog(this@AddRoutineNew)
                        dialog.title(text = "Select Action")
                        dialog.cornerRadius(literalDp = 20f)
                        // The chosen text becomes the name and row text. "All Lights On" sets
                        // state 1 and any other choice sets 0. The key is removed and added again,
                        // so it appears only once.
                        dialog.listItems(items = CoreUtils.lightActionStringList, selection = { _, _, text->
                            val roomName = item.roomName
                            item.applianceName = text.toString()
                            item.coreApplianceMessage = " Turn ${text} in $roomName"
                            item.checked = true
                            if(text == "All Lights On"){
                                item.setState(1)


                            }
                            else{
                                item.setState(0)

                            }
                            if(!list.contains(item)){
                                list.add(item)
                            }

                            if (whenApplianceNames.contains(item.uniqueKey)){
                                whenApplianceNames.remove(item.uniqueKey)
                            }
                            whenApplianceNames.add(item.uniqueKey)
                            notifyDataSetChanged()
                        } )
                        dialog.show()
                    }
                    "temperature" -> {

                        val dialog = MaterialDialog(this@AddRoutineNew)
                        dialog.title(text = "Select Action")
                        dialog.cornerRadius(literalDp = 20f)
                        // Same as the light branch, with "All Fans On" choosing state 1.
                        dialog.listItems(items = CoreUtils.temperatureActionStringList, selection = { _, _, text->
                            val roomName = item.roomName

                            item.applianceName = text.toString()
                            item.coreApplianceMessage =  " Turn ${text} in $roomName"
                            item.checked = true
                            if(text == "All Fans On"){
                                item.setState(1)

                            }
                            else{
                                item.setState(0)

                            }

                            if(!list.contains(item)){
                                list.add(item)
                            }
                            if (whenApplianceNames.contains(item.uniqueKey)){
                                whenApplianceNames.remove(item.uniqueKey)
                            }
                            whenApplianceNames.add(item.uniqueKey)
                            notifyDataSetChanged()
                        } )
                        dialog.show()
                    }

                    "switch" -> {

                        val dialog = MaterialDialog(this@AddRoutineNew)
                        dialog.title(text = "Select Action")
                        dialog.cornerRadius(literalDp = 20f)
                        // A switch choice clears the whole list and key set, leaving this item as
                        // the only entry on that side. "All Locks ON" sets state 1 and anything
                        // else sets 2.
                        dialog.listItems(items = CoreUtils.switchActionStringList, selection = { _, _, text->

                            val roomName = item.roomName

                            item.applianceName = text.toString()
                            item.coreApplianceMessage =  " Turn ${text} in $roomName"
                            item.checked = true
                            if(text == "All Locks ON"){
                                item.setState(1)


                            }
                            else{
                                item.setState(2)

                            }
                            list.clear()
                            list.add(item)
                            whenApplianceNames.clear()
                            whenApplianceNames.add(item.uniqueKey)
                            notifyDataSetChanged()
                        } )
                        dialog.show()
                    }

                    "curtain" -> {

                        // Rolling curtains pick a level on a 0 to 5 slider preset to curtainLevel.
                        // The value goes into property1 with state 4 and is appended to the name,
                        // so each confirm adds another " (n)".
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
                                if (whenApplianceNames.contains(item.uniqueKey)){
                                    whenApplianceNames.remove(item.uniqueKey)
                                }
                                whenApplianceNames.add(item.uniqueKey)


                                notifyDataSetChanged()
                            })
                            dialog.show()
                            // The slider is set up after show, using the same view the OK handler
                            // later reads.
                            val view = dialog.getCustomView().findViewById<Slider>(R.id.temp_slider)
                            tempSlider(view, 0, 5, "", item.curtainLevel)
                        }
                        else {
                            // Other curtain types use a list. As with switch, a choice replaces
                            // the whole list and key set with this item.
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
                                        item.setState(1)


                                    } else {
                                        item.setState(2)

                                    }
                                    list.clear()
                                    list.add(item)

                                    whenApplianceNames.clear()
                                    whenApplianceNames.add(item.uniqueKey)

                                    notifyDataSetChanged()
                                })
                            dialog.show()
                        }
                    }

                    "motion" -> {
                        // Motion needs no dialog: it sets state 2 and the text at once, without
                        // notifying the adapter, so the row text changes on the next redraw. Each
                        // tap appends another " (Motion)" to the name.
                        item.coreApplianceMessage = "when motion is detected"
                        item.checked = true
                        item.setState(2)
                        item.applianceName = item.applianceName.plus(" (Motion)")
                    }

                    "occupancy" -> {
                        // Occupancy reuses the temperature choices. "All Fans On" selects
                        // Constants.PRESENT and anything else selects Constants.ABSENT.
                        val dialog = MaterialDialog(this@AddRoutineNew)
                        dialog.title(text = "Select Action")
                        dialog.cornerRadius(literalDp = 20f)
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
                            if (whenApplianceNames.contains(item.uniqueKey)){
                                whenApplianceNames.remove(item.uniqueKey)
                            }
                            whenApplianceNames.add(item.uniqueKey)
                            notifyDataSetChanged()
                        } )
                        dialog.show()
                    }

                    "goodbye" -> {
                        // Goodbye also updates at once, without a dialog or a redraw.
                        item.coreApplianceMessage = "send goodbye to controller of ${item.applianceName}"
                        item.checked = true
                        item.setState(1)
                    }

                    "dimming" -> {
                        // Dimming picks a level between minDimming and maxDimming, preset to
                        // dimValue. The value is stored in property1 and appended to the name.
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
                            if (whenApplianceNames.contains(item.uniqueKey)){
                                whenApplianceNames.remove(item.uniqueKey)
                            }
                            whenApplianceNames.add(item.uniqueKey)

                            notifyDataSetChanged()

                        }
                        )
                        dialog.show()
                        val view = dialog.getCustomView().findViewById<Slider>(R.id.temp_slider)

                        tempSlider(view, item.minDimming, item.maxDimming, "", item.dimValue)
                    }

                    "rgb" -> {

                        // Only strip lights with stripType "RGB" open the colour and mode dialog.
                        if(item.applianceType == "Strip Light" && item.stripType == "RGB") {
                            var mDialog= MaterialAlertDialogBuilder(this@AddRoutineNew,R.style.customAlertDialogThemePicker)
                                .setView(R.layout.custom_seekbar_dialog)
                                .setPositiveButton(resources.getString(R.string.ok)) { dialogInterface, i ->
                                }
                                .show()

                            val seekBar =
                                mDialog.findViewById<Slider>(R.id.temp_slider)
                            seekBar?.visibility = View.GONE
                            val rgbLayout =
                                mDialog.findViewById<ConstraintLayout>(R.id.rgb_view_dialog)
                            rgbLayout?.visibility = View.VISIBLE
                            val color_picker_icon =
                                mDialog.findViewById<ImageView>(R.id.rgb_color_picker_icon)

                            var chipgrp = mDialog.findViewById<ChipGroup>(R.id.rgb_chip_group)


                            // rgbTitle points at this dialog's title, so onColorSelected can show
                            // the picked colour there.
                            rgbTitle = mDialog.findViewById<TextView>(R.id.rgb_color_picker_title)

                            color_picker_icon?.setOnClickListener {
                                showColorPickerDialog()
                                if (stripColor != 0) {
                                    val colorstackview =
                                        mDialog.findViewById<View>(R.id.rgb_color_picker_title)
                                }
                            }


                            // OK stores the three components from stripColor as three-digit
                            // decimals, or "255" each when no colour was picked. It then stores
                            // the checked chip's mode code, or "00" when no chip is checked. It
                            // updates the row text directly instead of redrawing, then dismisses.
                            mDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                                .setOnClickListener {

                                    val selectedChipId = chipgrp?.checkedChipId
                                    val redHex: String
                                    val greenHex: String
                                    val blueHex: String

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
                                        item.coreApplianceMessage = "Color : Default"
                                        redHex = "255"
                                        greenHex = "255"
                                        blueHex = "255"
                                    }
                                    item.setProperty1(redHex)
                                    item.setProperty2(greenHex)
                                    item.setProperty3(blueHex)
                                    var mode: String = "00"
                                    if (selectedChipId != null && selectedChipId != -1) {

                                        var selectedChip: Chip? =
                                            mDialog.findViewById(selectedChipId)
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

                                    // State 2 marks the rgb action as on, whatever mode was
                                    // chosen.
                                    item.setStripState(mode)
                                    item.checked = true
                                    item.setState(2)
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

            // The row text is the item's coreApplianceMessage as it stands when the row is bound.
            holder.coreViewMessage.text = item.coreApplianceMessage

        }

        override fun getItemCount(): Int {
            return list.size
        }



    }
}
