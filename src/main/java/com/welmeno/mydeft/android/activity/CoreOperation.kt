/*
 * Lets the user pick appliances, sensors, curtains or IR remote keys in one room and set up each
 * one as a routine trigger or action. On start it shows a loading dialog with a three-second
 * timeout. It reads the already used device keys from TinyDB and the room and type extras from the
 * intent, then starts a single-value Firebase query chosen by the trigger type. Listeners add
 * RoutineList rows to applianceList, which DeviceListAdapter shows. Tapping a row's add button
 * opens a dialog for that row's routineType, fills the model and puts it in selectedList, and Save
 * sends that list to AddRoutineNew.
 */
package com.welmeno.mydeft.android.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.customview.customView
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
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.GlobalApplication
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.TinyDB
import com.welmeno.mydeft.android.Util.CoreUtils
import com.welmeno.mydeft.android.databinding.ActivityCoreOperationBinding
import com.welmeno.mydeft.android.databinding.CoreApplianceSelectViewBinding
import com.welmeno.mydeft.android.model.ControllerDetails
import com.welmeno.mydeft.android.model.RemoteKeyDetails
import com.welmeno.mydeft.android.model.SceneApplianceDetails
import com.welmeno.mydeft.android.model.SceneRemoteKey
import com.welmeno.mydeft.android.model.core.RoutineList
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.leo.simplearcloader.ArcConfiguration
import com.leo.simplearcloader.SimpleArcDialog
import com.leo.simplearcloader.SimpleArcLoader

import java.util.ArrayList

import kotlin.math.roundToInt

/**
 * Implements ColorPickerDialogListener so the RGB colour picker reports back to onColorSelected.
 * That method stores the colour in stripColor, which the RGB dialog's OK handler reads later.
 */
class CoreOperation : AppCompatActivity(), ColorPickerDialogListener {
    /**
     * Comes from the "actionType" intent extra and is passed on to AddRoutineNew; when it equals
     * "then", the sensor trigger types run no query.
     */
    lateinit var actionType: String
    /**
     * Nullable and created after the queries start in onCreate, so the curtain callback reaches it
     * through a safe call.
     */
    var adapter: DeviceListAdapter? = null
    lateinit var binding: ActivityCoreOperationBinding
    /**
     * Loading dialog; it is dismissed by the first curtain result, by an empty hardware list in
     * getApplianceList, or by the timeout runnable, whichever comes first.
     */
    var dialog: SimpleArcDialog? = null
    var recyclerview: RecyclerView? = null

    /**
     * Points at the colour title of the RGB dialog opened most recently, so onColorSelected can
     * write the chosen hex value into it.
     */
    private var rgbTitle: TextView? = null
    lateinit var roomId: String
    /**
     * Zero means no colour has been picked yet. It lives on the activity, so a colour picked for
     * one RGB strip is still set when the next RGB dialog opens.
     */
    private var stripColor = 0
    var triggerDialog: MaterialDialog? = null
    /**
     * Taken from the "triggerType" intent extra; it picks which list onCreate loads.
     */
    lateinit var triggerType: String
    val _TAG = "CoreOperation"
    var routine = RoutineList()
    /**
     * Hardware ids that getApplianceList walks through, sending one Firebase query per id; it is
     * internal so listener classes in the module can reach it.
     */
    val applianceHardwareList = ArrayList<String>()
    /**
     * The same instance is handed to DeviceListAdapter, so code that adds a row here must also
     * notify the adapter.
     */
    val applianceList = ArrayList<RoutineList>()
    val curtainHardwareList = ArrayList<String?>()
    val curtainList = ArrayList<SceneApplianceDetails>()
    val sensorHardwareList = ArrayList<String?>()
    val sensorList = ArrayList<SceneApplianceDetails>()
    /**
     * Rows the user has configured; a row is added when it becomes checked and removed when it is
     * unchecked, and Save sends this list on.
     */
    val selectedList = ArrayList<RoutineList>()
    /**
     * uniqueKey values already used in the routine, loaded from TinyDB under "selectedDevices";
     * any row whose key is in here cannot be added again.
     */
    var selectedDevices = ArrayList<String>()
    /**
     * Created on the thread that runs the activity, so the timeout runnable runs on the UI thread
     * and may touch views.
     */
    private val handler: Handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Data binding inflates the layout and gives typed access to views such as coreDeviceRv
        // and msgTv.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_core_operation)
        // show dialog
        dialog = SimpleArcDialog(this)
        // The loader dialog can be cancelled by tapping outside it or pressing back; the timeout
        // below still checks isShowing, so a loader cancelled early is simply skipped.
        val configuration = ArcConfiguration(this)
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC)
        configuration.setText("Breathe ...")
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW)
        dialog!!.setConfiguration(configuration)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        dialog!!.show()
        // If the loader is still up after 3000 ms, runnable dismisses it and shows msgTv, so a
        // query that returns nothing does not leave the spinner on screen.
        handler.postDelayed(runnable, 3000) // here it is of 3 seconds

        selectedDevices = TinyDB(this).getListString("selectedDevices")
        // The !! on each extra means the activity throws at start-up if the caller left out
        // roomId, triggerType or actionType.
        roomId = intent.getStringExtra("roomId")!!
        triggerType = intent.getStringExtra("triggerType")!!
        actionType = intent.getStringExtra("actionType")!!
        // Each trigger type maps to one loader. "dimming", "switch", "rgb" and "goodbye" share the
        // appliance path and differ only in the type string passed on. A type that matches no
        // branch, or a sensor type with actionType "then", runs no query and leaves the list empty
        // until the timeout shows the message.
        when (triggerType) {
            "dimming" -> showApplianceList("dimming")
            "remote" -> showIRList()
            "switch" -> showApplianceList("switch")
            "rgb" -> showApplianceList("rgb")
            "curtain" -> showCurtainsList()
            "goodbye" -> showApplianceList("goodbye")
            "temperature", "occupancy", "motion", "light" -> if (actionType != "then") {
                getSmartSensors(triggerType)
            }
        }
        // The adapter is given applianceList itself, not a copy, so rows the listeners add show up
        // once the adapter is notified.
        recyclerview = binding.coreDeviceRv
        recyclerview!!.layoutManager = LinearLayoutManager(this)
        adapter = DeviceListAdapter(this, applianceList)
        recyclerview!!.adapter = adapter
        // Save goes on only with at least one configured row. It starts AddRoutineNew with
        // selectedList and actionType as extras and leaves this activity on the back stack.
        binding.saveAppbarTv.setOnClickListener {
            if (selectedList.size > 0) {
                val intent = Intent(this@CoreOperation, AddRoutineNew::class.java)
                intent.putExtra("selectedList", selectedList)
                intent.putExtra("actionType", actionType)
                startActivity(intent)
            } else {
                Toast.makeText(
                    this@CoreOperation,
                    "Please select at least one appliance",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        binding.cancelAppbarTv.setOnClickListener { onBackPressed() }
    }

    /**
     * Finds the room's devices whose "filter" child equals "<uid>_<roomId>", using the uid held by
     * GlobalApplication; for example uid "u1" and room "r9" give "u1_r9". The one-time result goes
     * to ShowApplianceListListener together with the type, so the same query serves switch,
     * dimming, rgb and goodbye. Any exception thrown while building the query is sent to
     * Crashlytics and logged.
     */
    private fun showApplianceList(type: String) {
        try {
            val filter = GlobalApplication.uid + "_" + roomId
            val applianceQuery =
                GlobalApplication.firebaseRef.child("devices").orderByChild("filter")
                    .equalTo("" + filter)
            applianceQuery.addListenerForSingleValueEvent(ShowApplianceListListener(type, this))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.d("", "--- test " + e.message)
        }
    }

    private fun showDimmableList() {
    }

    /**
     * Reads the remote id list stored under rooms/<current uid>/<roomId>/remotes once. If the node
     * is missing it shows a toast and stops; otherwise it casts the value to a list of ids and
     * hands it to setRemoteList.
     */
    private fun showIRList() {
        try {
            val remoteIdQuery = GlobalApplication.firebaseRef.ref
                .child("rooms")
                .child("" + FirebaseAuth.getInstance().currentUser?.uid)
                .child(roomId)
                .child("remotes")

            remoteIdQuery.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    if (!dataSnapshot.exists()) {
                        Toast.makeText(this@CoreOperation, "Nothing found", Toast.LENGTH_SHORT)
                            .show()
                        return
                    }
                    val remoteIdList = dataSnapshot.value as ArrayList<String?>?
                    setRemoteList(remoteIdList!!)
                }

                override fun onCancelled(databaseError: DatabaseError) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends one single-value query per remote id to remoteDetails1/<id>, and RemoteListListener
     * handles each answer with its own id. Null or empty ids are skipped, so a list such as [null,
     * "a", ""] produces one query.
     */
    fun setRemoteList(remoteIdList: ArrayList<String?>) {
        for (rid in remoteIdList) {
            if (!rid.isNullOrEmpty()) {
                val remoteQuery = GlobalApplication.firebaseRef.ref.child("remoteDetails1").child(rid)
                remoteQuery.addListenerForSingleValueEvent(
                    RemoteListListener(
                        rid,
                        this@CoreOperation
                    )
                )
            }
        }
    }

    /**
     * Finds devices whose filter is "<uid>_<roomId>_curtain", using the FirebaseAuth uid. Each
     * child is read as ControllerDetails and kept only when it has an id and its roomId matches
     * this room. Each kept child becomes an unchecked "curtain" RoutineList whose uniqueKey is the
     * device id, so the duplicate check against selectedDevices works.
     */
    private fun showCurtainsList() {
        try {
            val uid = FirebaseAuth.getInstance().uid
            val filter = "$uid"+"_"+"$roomId"+"_"+"curtain"
            val applianceQuery =
                GlobalApplication.firebaseRef.ref.child("devices").orderByChild("filter")
                    .equalTo(filter)
            applianceQuery.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    if (dataSnapshot.exists()) {
                        for (deviceSnapshot in dataSnapshot.children) {
                            if (deviceSnapshot.exists() && deviceSnapshot.value != null) {
                                val deviceDetails =
                                    deviceSnapshot.getValue(ControllerDetails::class.java)
                                if (deviceDetails != null && deviceDetails.id != null && deviceDetails.roomId == roomId) {
                                    val curtainModel = RoutineList()
                                    curtainModel.routineType = "curtain"
                                    curtainModel.curtainId = deviceDetails.id
                                    curtainModel.uniqueKey = deviceDetails.id
                                    curtainModel.checked = false
                                    // The stored level is copied so the rolling-curtain slider can
                                    // start at the curtain's current position.
                                    curtainModel.curtainLevel = deviceDetails.level
                                    curtainModel.applianceName = deviceDetails.name
                                    curtainModel.curtainName = deviceDetails.name
                                    curtainModel.curtainType = deviceDetails.type
                                    curtainModel.roomId = deviceDetails.roomId
                                    curtainModel.roomName = deviceDetails.roomName
                                    applianceList.add(curtainModel)
                                    // Only the new last position is reported, so rows already
                                    // shown are not rebound.
                                    adapter?.notifyItemInserted(applianceList.size - 1)
                                }
                                // The loader closes on the first existing child even when that
                                // child was skipped by the checks above. If the query finds
                                // nothing, the loader waits for the timeout.
                                if (dialog != null && dialog!!.isShowing) {
                                    binding.msgTv.visibility = View.GONE
                                    dialog!!.dismiss()
                                }
                            }
                        }
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {}
            })
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Finds devices whose filter is "<uid>_<roomId>_smartsensor" and hands the one-time result to
     * SmartSensorsListener along with the sensor type (temperature, occupancy, motion or light)
     * that onCreate asked for.
     */
    private fun getSmartSensors(sensorOperation: String) {
        val uid = FirebaseAuth.getInstance().uid
        val filter = "$uid"+"_"+"$roomId"+"_"+"smartsensor"
        val applianceQuery =
            GlobalApplication.firebaseRef.ref.child("devices").orderByChild("filter").equalTo(filter)
        applianceQuery.addListenerForSingleValueEvent(SmartSensorsListener(sensorOperation, this))
    }

    private fun showSmartSensorTemp() {

    }

    private fun showSmartSensorLight() {

    }

    private fun showSmartSensorMotion() {

    }

    private fun remoteListDialog() {}

    /**
     * Sends one query per hardware id in applianceHardwareList to applianceDetails/<id>. "dimming"
     * keeps only children whose dimmable flag is true, "goodbye" uses limitToFirst(1) to read one
     * appliance per hardware, and every other type reads all of them. For example, two hardware
     * ids with type "goodbye" give two queries of at most one child each. ApplianceListListener
     * handles every result.
     */
    internal fun getApplianceList(type: String) {
        try {
            // An empty hardware list closes the loader, shows the message view and a toast; the
            // loop below then runs zero times.
            if (applianceHardwareList.size == 0) {
                if (dialog != null && dialog!!.isShowing) {
                    binding.msgTv.visibility = View.VISIBLE
                    dialog!!.dismiss()
                }
                Toast.makeText(this@CoreOperation, "No appliance found", Toast.LENGTH_SHORT).show()
            }
            for (hwId in applianceHardwareList) {
                val hardwareDetails: Query
                if (type == "dimming") {
                    hardwareDetails = GlobalApplication.firebaseRef.child("applianceDetails")
                        .child(hwId).orderByChild("dimmable").equalTo(true)
                } else {
                    hardwareDetails = if (type == "goodbye") {
                        GlobalApplication.firebaseRef.child("applianceDetails").child(hwId)
                            .limitToFirst(1)
                    } else {
                        GlobalApplication.firebaseRef.child("applianceDetails").child(hwId)
                    }
                }
                hardwareDetails.addListenerForSingleValueEvent(
                    ApplianceListListener(
                        type,
                        this@CoreOperation
                    )
                )
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Opens the custom picker with no presets, starting at black. show(this) makes the activity
     * the listener, so the pick arrives in onColorSelected.
     */
    fun showColorPickerDialog() {
        ColorPickerDialog.newBuilder()
            .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
            .setAllowPresets(false)
            .setColor(Color.BLACK)
            .show(this)
    }

    /**
     * The parameter hides the field of the same name. Masking with 0xFFFFFF drops the alpha byte
     * before formatting, so 0xFF12AB34 is shown as "#12AB34".
     */
    override fun onColorSelected(dialogId: Int, stripColor: Int) {
        this.stripColor = stripColor
        if (rgbTitle != null) rgbTitle!!.text = String.format("#%06X", 0xFFFFFF and stripColor)
    }

    override fun onDialogDismissed(dialogId: Int) {}

    /**
     * Inner class so its click handlers can read and change the activity's selectedList,
     * selectedDevices, stripColor and rgbTitle.
     */
    inner class DeviceListAdapter(
        private val context: Context,
        private val applianceList: ArrayList<RoutineList>
    ) :
        RecyclerView.Adapter<DeviceListAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.core_appliance_select_view, parent, false)
            return ViewHolder(view)
        }

        /**
         * Binds the name and sets a click listener on the add button. Each tap toggles the row: a
         * checked row is unchecked and taken out of selectedList; an unchecked row opens the
         * dialog for its routineType, or for goodbye and motion is selected at once.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val applianceModel = applianceList[position]
            holder.binding.applianceNameCore.text = applianceModel.applianceName
            holder.binding.addDeviceCore.setOnClickListener(View.OnClickListener {
                // Unchecking hides the status line, shows the add icon again and removes this same
                // model object from selectedList.
                if (applianceModel.checked) {
                    holder.binding.statusMsg.visibility = View.GONE
                    holder.binding.addDeviceCore.setIconResource(R.drawable.ic_baseline_add_circle_24)
                    applianceModel.checked = false
                    selectedList.remove(applianceModel)
                } else {
                    // Rows whose uniqueKey is already in the routine are refused before any dialog
                    // opens.
                    if (selectedDevices.contains(applianceModel.uniqueKey)) {
                        Toast.makeText(context, "Already added", Toast.LENGTH_SHORT).show()
                        return@OnClickListener
                    }
                    when (applianceModel.routineType) {
                        "switch" -> {
                            // The chosen switch action goes to SwitchActionSelected, which is
                            // given the activity, the model and the holder so it can update the
                            // row.
                            val dialog = MaterialDialog(context)
                                .title(text = "Select Action")
                                .cornerRadius(literalDp = 20f)
                                .listItems(items = CoreUtils.switchActionStringList,
                                    selection = SwitchActionSelected(
                                        this@CoreOperation,
                                        applianceModel,
                                        holder
                                    )
                                )
                            dialog.show()
                        }
                        "rgb" -> {
                            // Only a "Strip Light" whose stripType is "RGB" gets the colour
                            // dialog; any other appliance of this type only gets a toast.
                            if (applianceModel.applianceType == "Strip Light" && applianceModel.stripType == "RGB") {
                                val rgbModeDialog = MaterialAlertDialogBuilder(
                                    context,
                                    R.style.customAlertDialogThemePicker
                                )
                                    .setView(R.layout.custom_seekbar_dialog)
                                    .setPositiveButton(
                                        resources.getString(R.string.ok)
                                    ) { _, _ -> }
                                    .show()

                                // The shared seekbar layout also holds the RGB section, so this
                                // dialog hides the temperature slider and shows the RGB block
                                // instead.
                                val seekBar =
                                    rgbModeDialog.findViewById<Slider>(R.id.temp_slider)
                                seekBar?.visibility = View.GONE
                                val rgbLayout =
                                    rgbModeDialog.findViewById<ConstraintLayout>(R.id.rgb_view_dialog)
                                rgbLayout?.visibility = View.VISIBLE
                                val colorPickerIcon =
                                    rgbModeDialog.findViewById<ImageView?>(R.id.rgb_color_picker_icon)
                                val rgbChipGroup =
                                    rgbModeDialog.findViewById<ChipGroup?>(R.id.rgb_chip_group)
                                val rgbBrightnessSlider =
                                    rgbModeDialog.findViewById<Slider>(R.id.rgb_dim_slider)
                                rgbTitle =
                                    rgbModeDialog.findViewById(R.id.rgb_color_picker_title)
                                // The picker answers later, through onColorSelected; nothing here
                                // waits for the picked colour.
                                colorPickerIcon?.setOnClickListener {
                                    showColorPickerDialog()
                                    if (stripColor != 0) {
                                        rgbModeDialog.findViewById<View>(R.id.rgb_color_picker_title)
                                    }
                                }
                                // The positive button's listener is replaced after show(), which
                                // stops AlertDialog's own dismiss on click. That is why the
                                // handler ends with an explicit dismiss.
                                val okButton: Button = rgbModeDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                                okButton.setOnClickListener {
                                    // With no colour picked, every channel stays "255" and the
                                    // message reads "Color : Default".
                                    var redColor = "255"
                                    var greenColor = "255"
                                    var blueColor = "255"
                                    val checkedChipId: Int? = rgbChipGroup?.checkedChipId
                                    var hexColor: String
                                    var stripMode = "00"
                                    // Each channel is zero-padded to three digits, so red 5
                                    // becomes "005".
                                    if (stripColor != 0) {
                                        redColor = Color.red(stripColor).convertIntToString()
                                        greenColor = Color.green(stripColor).convertIntToString()
                                        blueColor = Color.blue(stripColor).convertIntToString()
                                        hexColor = String.format("#%06X", 0xFFFFFF and stripColor)
                                        applianceModel.coreApplianceMessage = "Color : $hexColor"
                                    } else {
                                        applianceModel.coreApplianceMessage = "Color : Default"
                                    }
                                    // Any brightness other than 100 scales each channel as channel
                                    // / 100 * brightness, cut to an integer. For example red "200"
                                    // at brightness 50 gives 100, stored as "100". With no slider
                                    // or at 100, the channels are kept as they are.
                                    if (rgbBrightnessSlider != null && rgbBrightnessSlider.value != 100F) {
                                        applianceModel.property1 =
                                            (redColor.toFloat() / 100.0 * rgbBrightnessSlider.value).toInt().convertIntToString()
                                        applianceModel.property2 =
                                            (greenColor.toFloat() / 100.0 * rgbBrightnessSlider.value).toInt().convertIntToString()
                                        applianceModel.property3 =
                                            (blueColor.toFloat() / 100.0 * rgbBrightnessSlider.value).toInt().convertIntToString()
                                    } else {
                                        applianceModel.property1 = redColor
                                        applianceModel.property2 = greenColor
                                        applianceModel.property3 = blueColor
                                    }
                                    // A checked chip adds its label to the message and picks a
                                    // two-digit mode code. With no chip checked, the id is -1 or
                                    // null and the mode stays "00".
                                    if (checkedChipId != null && checkedChipId != -1) {
                                        val chip = rgbModeDialog.findViewById<Chip>(checkedChipId)
                                        applianceModel.coreApplianceMessage =
                                            "${applianceModel.coreApplianceMessage}, Mode : ${chip?.text}"
                                        stripMode = when (checkedChipId) {
                                            R.id.rgb_strobe_chip -> "08"
                                            R.id.rgb_alternate_chip -> "09"
                                            R.id.rgb_jump_chip -> "05"
                                            R.id.rgb_mountain_chip -> "11"
                                            R.id.rgb_fade_chip -> "10"
                                            R.id.rgb_flicker_chip -> "06"
                                            R.id.rgb_blink_chip -> "04"
                                            R.id.rgb_flash_chip -> "12"
                                            R.id.rgb_shock_chip -> "03"
                                            R.id.rgb_color_flash_chip -> "07"
                                            R.id.rgb_auto_chip -> "14"
                                            else -> "00"
                                        }
                                    }
                                    // Marks the row checked with state 2, shows the summary, adds
                                    // it to selectedList and changes the icon so the next tap
                                    // unchecks it.
                                    applianceModel.stripState = stripMode
                                    applianceModel.checked = true
                                    applianceModel.state = 2
                                    holder.binding.statusMsg.setText(applianceModel.coreApplianceMessage)
                                    holder.binding.statusMsg.visibility = View.VISIBLE
                                    selectedList.add(applianceModel)
                                    holder.binding.addDeviceCore.setIconResource(R.drawable.ic_baseline_cancel_blue_24xml)
                                    rgbModeDialog.dismiss()
                                }
                            } else {
                                Toast.makeText(context, "Only RGB strip light is supported", Toast.LENGTH_SHORT).show()
                            }
                        }
                        "dimming" -> {
                            // The dimming slider's range is the appliance's minDimming..maxDimming
                            // and it starts at dimValue. DialogTempAction reads it when OK is
                            // pressed. The custom view is set before show, so getCustomView finds
                            // the slider.
                            val dialog = MaterialDialog(context)
                                .customView(R.layout.custom_seekbar_dialog)
                                .cornerRadius(literalDp = 20f)
                                .positiveButton(
                                    R.string.ok,
                                    null,
                                    DialogTempAction(applianceModel, this@CoreOperation, holder)
                                )
                            dialog.show()
                            val slider =
                                dialog.getCustomView().findViewById<View>(R.id.temp_slider) as Slider
                            tempSlider(
                                slider,
                                applianceModel.minDimming,
                                applianceModel.maxDimming,
                                "",
                                applianceModel.dimValue
                            )
                        }
                        "occupancy" -> {
                            // Occupancy uses the temperature action list. The dialog itself goes
                            // to the selection handler as well as the model and holder.
                            val dialog = MaterialDialog(context)
                            dialog.title(text = "Select Action")
                                .cornerRadius(literalDp = 20f)
                                .listItems(items = CoreUtils.temperatureActionStringList,
                                    selection = OccupancyActionSelected(
                                        applianceModel,
                                        dialog,
                                        this@CoreOperation,
                                        holder
                                    )
                                )
                            dialog.show()
                        }
                        "goodbye" -> {
                            // Goodbye needs no input. The row is selected at once with state 1 and
                            // a fixed message naming the appliance.
                            applianceModel.coreApplianceMessage = "send goodbye to controller of " + applianceModel.applianceName
                            holder.binding.statusMsg.text = applianceModel.coreApplianceMessage
                            applianceModel.checked = true
                            applianceModel.state = 1
                            holder.binding.statusMsg.visibility = View.VISIBLE
                            selectedList.add(applianceModel)
                            holder.binding.addDeviceCore.setIconResource(R.drawable.ic_baseline_cancel_blue_24xml)
                        }
                        "temperature" -> {
                            val dialog = MaterialDialog(context)
                            dialog.title(text = "Select Action")
                                .cornerRadius(literalDp = 20f)
                                .listItems(items = CoreUtils.temperatureActionStringList,
                                    selection = TemperatureActionSelected(
                                        applianceModel,
                                        dialog,
                                        this@CoreOperation,
                                        holder
                                    )
                                )
                            dialog.show()
                        }
                        "curtain" -> {
                            // Curtains not of type "Rolling" choose from a list of actions.
                            // Rolling curtains get a slider from 0 to 5 that starts at
                            // curtainLevel; the !! throws if the level is null.
                            if (applianceModel.curtainType != "Rolling") {
                                val dialogCurtain = MaterialDialog(context)
                                    .title(text = "Select Action")
                                    .cornerRadius(literalDp = 20f)
                                    .listItems(items = CoreUtils.curtainActionStringList,
                                        selection = CurtainActionSelected(
                                            this@CoreOperation,
                                            applianceModel,
                                            holder
                                        )
                                    )
                                dialogCurtain.show()
                            } else {
                                val dialog = MaterialDialog(context)
                                    .cornerRadius(literalDp = 20f)
                                    .customView(R.layout.custom_seekbar_dialog)
                                    .positiveButton(
                                        R.string.ok,
                                        null,
                                        CurtainSliderDialogAction(applianceModel, this@CoreOperation, holder)
                                    )
                                dialog.show()
                                val slider =
                                    dialog.getCustomView().findViewById<View>(R.id.temp_slider) as Slider
                                tempSlider(slider, 0, 5, "", applianceModel.curtainLevel!!)
                            }
                        }
                        "motion" -> {
                            // Motion needs no input. The row is selected at once with state 2 and
                            // a fixed message.
                            applianceModel.coreApplianceMessage = "when motion is detected"
                            holder.binding.statusMsg.text = applianceModel.coreApplianceMessage
                            applianceModel.checked = true
                            applianceModel.state = 2
                            applianceModel.applianceName = applianceModel.applianceName
                            holder.binding.statusMsg.visibility = View.VISIBLE
                            selectedList.add(applianceModel)
                            holder.binding.addDeviceCore.setIconResource(R.drawable.ic_baseline_cancel_blue_24xml)
                        }
                        "light" -> {
                            val dialog = MaterialDialog(context)
                            dialog.title(text = "Select Action")
                                .cornerRadius(literalDp = 20f)
                                .listItems(items = CoreUtils.lightActionStringList,
                                    selection = LightActionSelected(
                                        applianceModel,
                                        dialog,
                                        this@CoreOperation,
                                        holder
                                    )
                                )
                            dialog.show()
                        }
                        "remote" -> {
                            // The sheet's inputs are set on its companion before show because
                            // onCreateView reads them from there. The listener gets the sheet
                            // itself, along with the model and holder. The !! throws if the
                            // appliance has no remoteId.
                            val modalBottomSheet = ModalBottomSheet()
                            ModalBottomSheet.Companion.remoteId = applianceModel.remoteId!!
                            ModalBottomSheet.Companion.irId = applianceModel.id
                            modalBottomSheet.setDialogFragmentListener(
                                KeySelectedListener(
                                    applianceModel,
                                    holder,
                                    this@CoreOperation,
                                    modalBottomSheet
                                )
                            )
                            modalBottomSheet.show(
                                this@CoreOperation.supportFragmentManager,
                                ModalBottomSheet.Companion.TAG
                            )
                        }
                    }
                }
            })
        }

        override fun getItemCount(): Int {
            return applianceList.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
            itemView
        ) {
            val binding: CoreApplianceSelectViewBinding = CoreApplianceSelectViewBinding.bind(itemView)
        }
    }

    /**
     * Bottom sheet that lists the keys of one IR remote and passes the key the user ticks to the
     * listener. Its inputs, remoteId and irId, are companion fields, so only their latest values
     * are used.
     */
    class ModalBottomSheet : BottomSheetDialogFragment() {
        private var listener: DialogFragmentListener? = null

        interface DialogFragmentListener {
            fun onKeySelectedListener(keyDetails: SceneRemoteKey?)
        }

        fun setDialogFragmentListener(listener: DialogFragmentListener) {
            this.listener = listener
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val view = inflater.inflate(R.layout.bottom_sheet_remote, container, false)
            val recyclerView = view.findViewById<RecyclerView>(R.id.remote_list_rv)
            val adapter = RemoteKeyListAdapter()
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = adapter
            // The key query runs only when both ids are non-empty. It reads
            // remoteKey1/<irId>/<remoteId> once.
            if (irId != "" && remoteId != "") {
                val remoteQuery = GlobalApplication.firebaseRef.ref.child("remoteKey1").child(irId)
                    .child(remoteId)
                remoteQuery.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        if (dataSnapshot.exists()) {
                            // keyList lives in the companion and is shared by every sheet, so it
                            // is cleared before it is filled, which stops keys from a remote
                            // opened earlier from showing.
                            keyList.clear()
                            for (snapshot in dataSnapshot.children) {
                                val remoteKeyDetails =
                                    snapshot.getValue(RemoteKeyDetails::class.java)
                                val sceneRemoteKey = SceneRemoteKey()
                                // Entries without a keyTag are skipped. A non-empty newKeyName is
                                // used as the shown name; otherwise the keyTag is shown.
                                if (remoteKeyDetails == null || remoteKeyDetails.keyTag == null || remoteKeyDetails.keyTag == "") continue
                                if (remoteKeyDetails.newKeyName != null && remoteKeyDetails.newKeyName != "") {
                                    sceneRemoteKey.keyName = remoteKeyDetails.newKeyName
                                } else {
                                    sceneRemoteKey.keyName = remoteKeyDetails.keyTag ?: "unknown"
                                }
                                sceneRemoteKey.keyTag = remoteKeyDetails.keyTag
                                sceneRemoteKey.command = remoteKeyDetails.command
                                sceneRemoteKey.keyid = remoteKeyDetails.keyid
                                sceneRemoteKey.remoteId = remoteKeyDetails.remoteId
                                keyList.add(sceneRemoteKey)
                            }
                            // Every row is refreshed at once because the list was rebuilt.
                            adapter.notifyDataSetChanged()
                        } else {
                            Toast.makeText(context, "No keys found", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onCancelled(databaseError: DatabaseError) {}
                })
            }
            return view
        }

        inner class RemoteKeyListAdapter : RecyclerView.Adapter<ViewHolder?>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.scene_remote_selection, parent, false)
                return ViewHolder(view)
            }

            override fun getItemCount(): Int {
                return keyList.size
            }

            /**
             * The name decides how a key is drawn. A name starting with "#" is parsed as a colour
             * and fills the label background. A name starting with "i_" is looked up as a drawable
             * named by the rest, so "i_power" loads drawable "power". Any other name is shown as
             * text on the white17 background. Color.parseColor throws on a string it cannot parse.
             */
            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val remoteKeyDetails = keyList[position]
                if (remoteKeyDetails.keyName.startsWith("#") || remoteKeyDetails.keyName.startsWith("i_")) {
                    if (remoteKeyDetails.keyName.startsWith("#")) {
                        val colorString = remoteKeyDetails.keyName
                        val color = Color.parseColor(colorString)
                        holder.remoteKeyNameTV.setBackgroundColor(color)
                        holder.remoteKeyIv.visibility = View.GONE
                        holder.remoteKeyNameTV.visibility = View.VISIBLE
                    } else if (remoteKeyDetails.keyName.startsWith("i_")) {
                        holder.remoteKeyNameTV.visibility = View.GONE
                        holder.remoteKeyIv.visibility = View.VISIBLE
                        val keyName = remoteKeyDetails.keyName
                        val imageName = ""+keyName.substring(2)
                        val resId =
                            resources.getIdentifier(
                                imageName,
                                "drawable",
                                requireContext().applicationContext.packageName
                            )
                        val drawable = resources.getDrawable(resId)
                        holder.remoteKeyIv.background = drawable
                    }
                } else {
                    holder.remoteKeyNameTV.text = "" + remoteKeyDetails.keyName
                    holder.remoteKeyNameTV.setBackgroundColor(resources.getColor(R.color.white17))
                    holder.remoteKeyIv.visibility = View.GONE
                    holder.remoteKeyNameTV.visibility = View.VISIBLE
                }
                // Ticking the checkbox hands the whole key to the listener, if one is set. The
                // sheet stays open here; KeySelectedListener holds the sheet and can close it.
                holder.aCheck.setOnClickListener {
                    if (listener != null) {
                        listener!!.onKeySelectedListener(remoteKeyDetails)
                    }
                }
            }
        }

        /**
         * Nested rather than inner, because it needs nothing from the sheet; it finds the row's
         * views once in init.
         */
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val relativeLayout: RelativeLayout
            val aCheck: CheckBox
            val remoteKeyIv: ImageView
            val remoteKeyNameTV: TextView

            init {
                relativeLayout = itemView.findViewById(R.id.rl)
                aCheck = itemView.findViewById(R.id.checkbox)
                remoteKeyIv = itemView.findViewById(R.id.key_iv)
                remoteKeyNameTV = itemView.findViewById(R.id.key_name_tv)
            }
        }

        /**
         * Values here are shared by all sheet instances and last as long as the process.
         */
        companion object {
            const val TAG = "ModalBottomSheet"
            var remoteId = ""
            var irId = ""
            var actionType = ""
            private var keyList = ArrayList<SceneRemoteKey>()
        }
    }

    /**
     * Sets the slider's range and starting value. A value outside the range starts at valueFrom
     * instead, because Slider rejects values outside its bounds. For example, a curtain level of 7
     * on a 0..5 slider starts at 0. The label rounds the value and adds the unit, so 2.6 with unit
     * "" shows "3".
     */
    fun tempSlider(slider: Slider, valueFrom: Int, valueTo: Int, unit: String, value: Int) {
        slider.valueFrom = valueFrom.toFloat()
        slider.valueTo = valueTo.toFloat()
        if (value in valueFrom..valueTo) {
            slider.value = value.toFloat()
        } else {
            slider.value = valueFrom.toFloat()
        }

        slider.setLabelFormatter { value: Float ->
            "${value.roundToInt()}$unit"}
    }

    /**
     * Splits a packed colour int into red, green and blue and writes the three values to the debug
     * log.
     */
    private fun getColorFromString(colorInt: Int) {
        val green = Color.green(colorInt)
        val red = Color.red(colorInt)
        val blue = Color.blue(colorInt)
        red.convertIntToString()
        green.convertIntToString()
        blue.convertIntToString()
        Log.d(_TAG, "red : $red green : $green : blue$blue")
    }

    /**
     * Formats the int as at least three zero-padded digits, so 7 becomes "007" and 255 stays
     * "255". If formatting throws, it logs the error and returns "255".
     */
    private fun Int.convertIntToString(): String {
        return try {
            java.lang.String.format("%03d", this)
        } catch (e: Exception) {
            Log.d(_TAG, "error : $e")
            "255"
        }
    }

    // Hides the loader after the timeout if no data arrived and shows the message view
    private val runnable = Runnable {
        // The isShowing check leaves the loader alone when a curtain result, an empty hardware
        // list or the user has already closed it.
        if (dialog != null && dialog!!.isShowing) {
            binding.msgTv.visibility = View.VISIBLE
            dialog!!.dismiss()
        }
    }
}
