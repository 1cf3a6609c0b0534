package com.welmeno.mydeft.android.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.Constant
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.databinding.ActivityAddRoutineNewBinding
import com.welmeno.mydeft.android.model.Appliances
import com.welmeno.mydeft.android.model.core.RoutineList
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

class AddRoutineNew : AppCompatActivity(), ColorPickerDialogListener, View.OnClickListener {

    private lateinit var binding: ActivityAddRoutineNewBinding
    private var operator = "AND"

    private var stripColor = 0
    private lateinit var rgbTitle: TextView
    var ruleId = ""
    private var isExistingRule = false
    private lateinit var uid: String
    var whenApplianceNames = ArrayList<String>()
    var thenApplianceNames = ArrayList<String>()
    lateinit var whenAdapter: RvAdapter
    lateinit var thenAdapter: RvAdapter
    private var optionalSetting = false

    private val selectedWhenList = ArrayList<RoutineList>()
    private val selectedThenList = ArrayList<RoutineList>()

    val _TAG = "CoreOperation"
    private lateinit var ifCurrentState: ArrayList<String>
    private lateinit var ifDeviceType: ArrayList<String>
    private lateinit var ifDeviceid: ArrayList<String>
    private lateinit var ifMessage: StringBuilder
    private lateinit var ifOperator: ArrayList<String>
    private lateinit var ifState: ArrayList<String>
    private lateinit var offCommand: ArrayList<String>
    private lateinit var operationCmd: ArrayList<String>
    private lateinit var ruleRef: DatabaseReference
    private lateinit var sensorDetails: ArrayList<String>
    private lateinit var thenDeviceType: ArrayList<String>
    private lateinit var thenDeviceid: ArrayList<String>
    private lateinit var thenMessage: StringBuilder
    private lateinit var thenState: ArrayList<String>
    private val whenRemovableHardwareList = ArrayList<String>()
    private val thenRemovableHardwareList = ArrayList<String>()


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        try {
            val actionType = intent?.getStringExtra("actionType")
            // Uses the adapters created in onCreate; any exception here, including a bad cast of
            // the extra, is recorded and the screen stays as it was.
            if(intent != null && intent.hasExtra("selectedList")) {
                // An Intent without "selectedList", or one whose list is null, returns before any
                // list or view changes.
                val list = intent.getSerializableExtra("selectedList") as ArrayList<RoutineList>? ?: return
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
                    // The rule name field and optional settings appear only once both a trigger
                    // and an action exist. Otherwise only optionalSettingsView is hidden;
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


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_routine_new)
        try {
            // Throws when no user is signed in. The catch below records it, and every listener set
            // after this line is then never attached.
            val user = FirebaseAuth.getInstance().currentUser!!
            uid = user.uid
            // A missing extra gives the text "null" here, not an empty string, so the ruleId check
            // in the save handler still passes.
            ruleId = intent.getStringExtra(Constant.RULE_ID).toString()
            isExistingRule = intent.getBooleanExtra(Constant.RULE_UPDATE_FLAG, false)

            // A new rule shows Cancel, which just closes the screen. An existing rule shows Delete
            // and loads its stored data.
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

            whenAdapter = RvAdapter(selectedWhenList, "when")
            thenAdapter = RvAdapter(selectedThenList, "then")
            binding.apply {
                rvTriggers.layoutManager = LinearLayoutManager(this@AddRoutineNew)
                rvTriggers.adapter = whenAdapter
                rvActions.layoutManager = LinearLayoutManager(this@AddRoutineNew)
                rvActions.adapter = thenAdapter

                andGate.setOnClickListener {
                    operator = "AND"
                }
                orGate.setOnClickListener {
                    operator = "OR"
                }
                addTriggerBtn.setOnClickListener {
                    val modalBottomSheet = ModalBottomSheet()
                    // The sheet reads these companion values in onCreateView, so they must be set
                    // before show(). The list is passed by reference, so the sheet sees this
                    // activity's live selection.
                    ModalBottomSheet.setSelectedDevices(whenApplianceNames)
                    ModalBottomSheet.setActionType("when")
                    modalBottomSheet.show(
                        this@AddRoutineNew.supportFragmentManager,
                        ModalBottomSheet.TAG
                    )
                }

                binding.addWhen.setOnClickListener {
                        val modalBottomSheet = ModalBottomSheet()
                        ModalBottomSheet.setSelectedDevices(whenApplianceNames)
                        ModalBottomSheet.setActionType("when")
                        modalBottomSheet.show(
                            this@AddRoutineNew.supportFragmentManager,
                            ModalBottomSheet.TAG
                        )
                }

                addActionBtn.setOnClickListener {
                    // Actions can only be added after at least one trigger is chosen.
                    if (whenApplianceNames.isEmpty()) {
                        Toast.makeText(this@AddRoutineNew, "Please add a trigger first", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    } else {
                        val modalBottomSheet = ModalBottomSheet()
                        ModalBottomSheet.setSelectedDevices(thenApplianceNames)
                        ModalBottomSheet.setActionType("then")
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
                            ModalBottomSheet.setSelectedDevices(thenApplianceNames)
                            ModalBottomSheet.setActionType("then")
                            modalBottomSheet.show(
                                this@AddRoutineNew.supportFragmentManager,
                                ModalBottomSheet.TAG
                            )

                        }
                    }
                }


            binding.cancelAppbarTv.setOnClickListener {
                if(!isExistingRule){
                    onBackPressed()
                }else{
                    deleteCoreOperation()
                }
            }

            // optional setting click
            binding.apply {
                optionalSettingIv.setOnClickListener(this@AddRoutineNew)
                optionalSettingTv.setOnClickListener(this@AddRoutineNew)
            }
            // for optional setting
            binding.timePicker.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Fewer than two characters always shows the error. With two or more, the value
                // must be at least 45: "9" and "44" keep the error, "45" and "120" clear it.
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
            binding.rangeSliderTv.setOnClickListener {
                this.timeRangeSet()
            }
                binding.saveAppbarTv.setOnClickListener {
                    // Saving needs at least one trigger, one action and a non-empty rule name.
                    // When ruleTIL has no EditText, the name check is skipped.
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
                        // Only a non-empty ruleId reaches saveCoreOperation; otherwise the click
                        // does nothing more.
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

        // bottom sheet listing the devices to pick as triggers (when) or actions (then)
        class ModalBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {
            override fun getTheme(): Int {
                return R.style.RoundedBottomSheetDialog
            }
            var uid = FirebaseAuth.getInstance().currentUser!!.uid
            private lateinit var databaseRefLegacy: DatabaseReference
            private lateinit var addActionToolbar: Toolbar
            private lateinit var rvApplianceList: RecyclerView

            private lateinit var applianceListLegacy: ArrayList<Appliances>

            private lateinit var adapter: ModalBottomSheetAdapter

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
                val view: View = inflater.inflate(
                        R.layout.fragment_add_action, container,
                        false
                )
                addActionToolbar = view.findViewById(R.id.add_action_toolbar) as Toolbar
                rvApplianceList = view.findViewById(R.id.action_appliance_list) as RecyclerView
                val tvTitle: TextView = addActionToolbar.findViewById(R.id.add_action_title)
                if(actionType == "when") {
                    tvTitle.text = "Select trigger"
                }else{
                    tvTitle.text = "Select action"
                }
                applianceListLegacy = ArrayList<Appliances>()
                // The tree is read two levels deep under the user's Devices node, and each
                // grandchild is taken as one Appliances entry. A null value fails at the !! on the
                // next line.
                databaseRefLegacy = FirebaseDatabase.getInstance(Constant.legacydb).getReference("$uid/Devices/")
                // addValueEventListener calls back on the first load and again on every later
                // change under this path, so the adapter is rebuilt each time.
                databaseRefLegacy.addValueEventListener(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        // When the node does not exist, no adapter is set and the list stays
                        // empty.
                        if (snapshot.exists()) {
                            for (i in snapshot.children) {
                                for(k in i.children){

                                    val appliance = k.getValue(Appliances::class.java)
                                    applianceListLegacy!!.add(appliance!!)
                                }
                            }
                            // requireContext() throws if the sheet is no longer attached when the
                            // data arrives.
                            adapter = ModalBottomSheetAdapter(requireContext(), applianceListLegacy, actionType, selectedDevices)
                            rvApplianceList.layoutManager = GridLayoutManager(requireContext(), 1)
                            rvApplianceList.adapter = adapter
                        }
                    }

                    override fun onCancelled(error: DatabaseError) {
                    }
                })
                return view
            }

            override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                onClick(view)
            }

            /**
             * These values are static and shared by every sheet instance, so the last caller of
             * the setters decides what any sheet shows.
             */
            companion object {
                const val TAG = "ModalBottomSheet"
                private var actionType = ""
                private var selectedDevices = ArrayList<String>()
                fun setActionType(actionType: String) {
                    this.actionType = actionType
                }
                fun setSelectedDevices(selectedDevices: ArrayList<String>) {
                    this.selectedDevices = selectedDevices
                }
            }

            override fun onClick(v: View) {
                when (v.id) {
                }
            }
        }
        // adapter listing the devices that can be selected in the bottom sheet
        class ModalBottomSheetAdapter(private var context: Context, private var applianceList: ArrayList<Appliances>?, private var actionType: String, private val selectedApplianceNames: ArrayList<String>) :
                RecyclerView.Adapter<ModalBottomSheetAdapter.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val itemView: View
                if (actionType == "when") {
                    itemView = LayoutInflater.from(parent.context).inflate(R.layout.when_bottomsheet_list, parent, false)
                } else {
                    itemView = LayoutInflater.from(parent.context).inflate(R.layout.bottomsheet_appliance_list, parent, false)
                }
                return ViewHolder(itemView)
            }

            @SuppressLint("SetTextI18n")
            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val appliance = applianceList!![position]!!
                // The context must be a ViewActivityWithSidebar, or the cast throws on click.
                holder.device_container.setOnClickListener {
                    // A device named "Motion Sensor" always opens the trigger configuration, even
                    // when actions are being picked.
                    if (appliance.name == "Motion Sensor") {
                        val i = Intent(context.applicationContext, ConfigurationDialogBottomSheet::class.java).putExtra("from", "when")
                        (context as ViewActivityWithSidebar).startActivity(i)
                    } else {
                        if (actionType == "when") {
                            val i = Intent(context.applicationContext, ConfigurationDialogBottomSheet::class.java).putExtra("from", "when")
                            (context as ViewActivityWithSidebar).startActivity(i)
                        } else {
                            val i = Intent(context.applicationContext, ActionDialogBottomSheet::class.java).putExtra("from", "then")
                            (context as ViewActivityWithSidebar).startActivity(i)
                        }
                    }
                }
                // Trigger rows show the name followed by the device code; action rows show the
                // custom name.
                if (actionType == "when") {
                    holder.relay_title.text = appliance.name + " " + appliance.devicecode
                } else if (actionType == "then") {
                    holder.relay_title.text = appliance.customname
                }
                // A device is marked as selected when "deviceid/devicecode" appears among the
                // selected names. Those names are the uniqueKey values collected in onNewIntent,
                // so the marks only match when a uniqueKey uses this same format.
                if (listOf(*selectedApplianceNames.toTypedArray()).contains(appliance.deviceid!! + "/" + appliance.devicecode)) {
                    holder.checkMark.visibility = View.VISIBLE
                } else {
                    holder.checkMark.visibility = View.GONE
                }
            }

            override fun getItemCount(): Int {
                // getItemCount and onBindViewHolder both assume the list is not null.
                return applianceList!!.size
            }

            class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
                lateinit var device_container: CardView
                var relay_title: TextView
                var thumbnail: ImageView
                var checkMark: ImageView

                init {
                    device_container = itemView.findViewById(R.id.device_container)
                    relay_title = itemView.findViewById(R.id.relay_title)
                    thumbnail = itemView.findViewById(R.id.thumbnail)
                    checkMark = itemView.findViewById(R.id.functionality)
                }
            }

        }

        /**
         * Declared inner so that removing a row can also update the activity's whenApplianceNames
         * or thenApplianceNames.
         */
        inner class RvAdapter(private val thenList: ArrayList<RoutineList>, private val actionType: String?) : RecyclerView.Adapter<RvAdapter.ViewHolder>() {
            private var applianceNames = ArrayList<String>()
            @SuppressLint("NotifyDataSetChanged")
            fun updateApplianceNames(applianceNames: ArrayList<String>) {
                // Appends without clearing, so the same names passed twice are stored twice.
                this.applianceNames.addAll(applianceNames)
                this.notifyDataSetChanged()
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.trigger_list, parent, false))
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                try {
                    if (actionType == "when") {
                        holder.relayTv.text = thenList[position].deviceType
                        // A trigger row reads, for example, "when Lamp is ON" for customName
                        // "Lamp" and state "ON". Action rows show their stored message as is.
                        val IfThenMessage = StringBuilder("when ")
                        IfThenMessage.append(thenList[position].customName).append(" is " + thenList[position].state)
                        holder.thenMessage.setText(IfThenMessage.toString(), TextView.BufferType.SPANNABLE)
                    } else {
                            holder.relayTv.text = thenList[position].deviceType
                        holder.thenMessage.setText(thenList[position].message, TextView.BufferType.SPANNABLE)

                            }
                    // The position is the one captured when the row was bound.
                    holder.removeBtn.setOnClickListener {

                        val uniqueKey = thenList[position].uniqueKey
                        if (actionType == "when") {
                            thenList.removeAt(position)
                            this.notifyItemRemoved(position)

                            // Dropping the key lets the same device be picked again from the
                            // bottom sheet.
                            whenApplianceNames.remove(uniqueKey)

                        } else {
                            thenList.removeAt(position)
                            this.notifyItemRemoved(position)

                            thenApplianceNames.remove(uniqueKey)
                        }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            override fun getItemCount(): Int {
                return thenList.size
            }

            inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
                var relayTv: TextView
                var thenMessage: TextView
                var removeBtn: ImageView

                init {
                    relayTv = view.findViewById(R.id.then_relay_title)
                    thenMessage = view.findViewById(R.id.then_message)
                    removeBtn = view.findViewById(R.id.remove_then)
                }
            }


        }

    }
