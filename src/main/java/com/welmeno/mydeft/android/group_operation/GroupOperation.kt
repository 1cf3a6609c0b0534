/*
 * Lists the signed-in user's curtain groups from the Realtime Database and drives every curtain in
 * a group at once. setUpUi binds a filtered query to a FirebaseRecyclerAdapter and reuses
 * CurtainActivity's row holder, hiding the parts groups do not use. Open, close and stop pass each
 * device path to an action method, which checks GlobalApplication.isCurtainClickable before
 * sendCurtainMessage writes the command. A long-press menu records the pressed row in
 * selectedGroup, and choosing Delete removes that group's node. The toolbar menu opens
 * AddNewGroup.
 */
package com.welmeno.mydeft.android.group_operation

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DatabaseReference
import com.welmeno.mydeft.android.GlobalApplication
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.activity.CurtainActivity
import com.welmeno.mydeft.android.databinding.ActivityGroupOperationBinding
import com.welmeno.mydeft.android.user.CommonMethods
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration

class GroupOperation:AppCompatActivity() {
    private lateinit var binding : ActivityGroupOperationBinding
    private lateinit var adapter:FirebaseRecyclerAdapter<GroupModel,CurtainActivity.CurtainViewHolder>
    /**
     * Copied from GlobalApplication.firebaseRef in onCreate; sendCurtainMessage and deleteGroup do
     * nothing while it is null.
     */
    private var localRef: DatabaseReference? = null
    /**
     * Shared between the row menu listener, onContextItemSelected and deleteGroup; it is not
     * cleared after a delete.
     */
    var selectedGroup : GroupModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_operation)
        // Inflates the layout a second time and makes it the content view, so binding refers to
        // this second view tree.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_operation)
        localRef = GlobalApplication.firebaseRef
        binding.groupListRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL,false)
        val divider = SceneDividerItemDecoration(this)
        binding.groupListRv.addItemDecoration(divider)
        binding.groupListRv.itemAnimator = DefaultItemAnimator()
        setSupportActionBar(binding.toolbar)
        // The up arrow is enabled only when the theme supplies an action bar after
        // setSupportActionBar.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        setUpUi()
    }
    private fun setUpUi(){
        // Only the signed-in user's groups, whose filter is "<uid>_curtain", appear in the list.
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        // With uid "abc" this reads group/abc where filter equals "abc_curtain"; a null uid
        // becomes the text "null" in both places.
        val query = GlobalApplication.firebaseRef.child("group").child("" + uid).orderByChild("filter").equalTo(uid + "_curtain")
        val options = FirebaseRecyclerOptions.Builder<GroupModel>()
            .setQuery(query, GroupModel::class.java)
            .build()
        // Rows update live from the query once startListening runs, so adding or deleting a group
        // changes the list without a reload.
        adapter = object : FirebaseRecyclerAdapter<GroupModel, CurtainActivity.CurtainViewHolder>(options) {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): CurtainActivity.CurtainViewHolder {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.user_curtain1, parent, false)
                return CurtainActivity.CurtainViewHolder(itemView)
            }

            override fun onBindViewHolder(
                holder: CurtainActivity.CurtainViewHolder,
                position: Int,
                model: GroupModel
            ) {
                // The single-curtain row layout is reused: title, status and seek bar are hidden,
                // and the open/close/stop button area is shown.
                holder.c_title.visibility = View.GONE
                holder.status_tv.visibility = View.GONE
                holder.tvCurtainName.text = CommonMethods.convertToFirstCapital(model.name)
                holder.curtainlayout.visibility = View.VISIBLE
                holder.discreteSeekBarCurtain.visibility = View.GONE
                // Stores the row's model in selectedGroup so onContextItemSelected knows which
                // group was pressed. The most recently opened menu overwrites it.
                holder.relativeLayout.setOnCreateContextMenuListener { contextMenu, v, _ ->
                    selectedGroup = model
                    // The item takes the view's id, but onContextItemSelected matches on the title
                    // "Delete", not on this id.
                    contextMenu.add(Menu.NONE, v.id, Menu.NONE, "Delete")
                }
                // The guard is needed because devices is null for groups saved without a device
                // list. Open, close and stop send the command to every curtain of the group.
                holder.c_open.setOnClickListener {
                    if (model.devices!= null) {
                        for (path in model.devices!!) {
                            Log.d("FirebasePath", path)
                            revBtnAction(path)
                        }
                    }
                }
                holder.c_close.setOnClickListener {
                    if (model.devices!= null) {
                        for (path in model.devices!!) {
                            Log.d("FirebasePath", path)
                            forwardBtnAction(path)
                        }
                    }
                }
                holder.c_stop.setOnClickListener {
                    if (model.devices!= null) {
                        for (path in model.devices!!) {
                            Log.d("FirebasePath", path)
                            stopBtnAction(path)
                        }
                    }
                }
                Log.d("GroupOperationDevices", model.toString())
            }
        }
        binding.groupListRv.adapter = adapter
        // Rows stay empty until this starts the query listener.
        adapter.startListening()
    }

    /**
     * Each action method writes its fixed message only while GlobalApplication.isCurtainClickable
     * is true; otherwise the press is dropped without feedback.
     */
    private fun stopBtnAction(hardwareId : String){
        val message = "M012000F"
        if(GlobalApplication.isCurtainClickable){
            sendCurtainMessage(hardwareId, message) }
    }

    private fun revBtnAction(hardwareId : String){
        val message = "M012020F"
        if(GlobalApplication.isCurtainClickable){
            sendCurtainMessage(hardwareId, message) }
    }

    private fun forwardBtnAction(hardwareId : String){
        val message = "M012010F"
        if(GlobalApplication.isCurtainClickable){
            sendCurtainMessage(hardwareId, message) }
    }


    /**
     * Sending a message to receiver
     * @param hardwareId
     * @param message
     */
    private fun sendCurtainMessage(hardwareId: String, message: String) {

        // The catch only sees errors thrown while the writes are issued; write failures arrive
        // later through the completion listener.
        try {
            if (localRef == null) {
                return
            }

            // Path is messages/<hardwareId>/applianceData/message, so hardwareId must be a valid
            // database path segment.
            localRef!!.child("messages").child(hardwareId)
                .child("applianceData").child("message").setValue(message)
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        FirebaseCrashlytics.getInstance().recordException(task.exception!!)
                    }
                }
            // Issued right after the command, to the same node, so once both writes apply in order
            // the node holds "aa".
            localRef!!.child("messages").child(hardwareId)
                .child("applianceData").child("message").setValue("aa")

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
    /**
     * Returning true makes the inflated menu show in the toolbar.
     */
    override fun onCreateOptionsMenu(menu:Menu?): Boolean {
        this.menuInflater.inflate(R.menu.group_operation_menu, menu)
        return true
    }
    /**
     * Every item is reported as handled and super is not called; only add_new_group leads to an
     * action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.add_new_group) {
            addNewGroup()
        }
        Log.d("GroupOperation", "clicked")
        return true
    }
    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Matching is on the title text, so changing the label added in onBindViewHolder breaks
        // deletion.
        if (item.title == "Delete"){
            Toast.makeText(this,"deleting" + selectedGroup?.name, Toast.LENGTH_SHORT).show()
            deleteGroup()
        }

        // After a delete, the result of the default handling is returned.
        return super.onContextItemSelected(item)
    }
    private fun addNewGroup() {
        val intent = Intent(this@GroupOperation, AddNewGroup::class.java)
        startActivity(intent)
    }

    /**
     * Deletes group/<current uid>/<id> for the last long-pressed row; the !! on currentUser throws
     * if no user is signed in.
     */
    private fun deleteGroup(){
        if (selectedGroup != null&& localRef != null){
            // An empty id is skipped, so only a named child is removed and never the user's whole
            // group node.
            if (selectedGroup?.id != "") {
                val keyRef = localRef!!.child("group").child(FirebaseAuth.getInstance().currentUser!!.uid).child(selectedGroup!!.id)
                // Once the node is gone, the listening adapter drops its row.
                keyRef.removeValue()
                if (selectedGroup != null && selectedGroup!!.id == ""){

                }
            }
        }
    }
}
