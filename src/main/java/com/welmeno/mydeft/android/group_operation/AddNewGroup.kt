/*
 * Lets the user pick curtain controllers and save them as a named group. A FirebaseUI adapter
 * lists the "devices" entries whose voice_filter equals the current uid plus "_curtain". The save
 * button is shown only while that query has results. Rows of type "Sliding Curtain" get a checkbox
 * that adds or removes the controller id in list. The save button opens a name dialog. With at
 * least one id chosen and a non-empty name, saveToDb reads the user's groups once, derives the
 * next three-digit id, writes the group under it and closes the activity.
 */
package com.welmeno.mydeft.android.group_operation

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.GlobalApplication
import com.welmeno.mydeft.android.R
import com.welmeno.mydeft.android.ResetController.ControllerListAdapter
import com.welmeno.mydeft.android.databinding.ActivityAddNewGroupBinding

class AddNewGroup : AppCompatActivity() {
    private lateinit var binding: ActivityAddNewGroupBinding
    private lateinit var recyclerView: RecyclerView
    private lateinit var cAdapter: FirebaseRecyclerAdapter<CurtainModel, ControllerListAdapter.ResetControllerViewHolder>
    /**
     * Ids of the checked controllers; the checkbox listener keeps each id at most once, and
     * saveToDb stores this list as the group's devices.
     */
    var list = arrayListOf<String>()
    lateinit var saveBtn: FloatingActionButton
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_new_group)

        recyclerView = binding.controllerListRv
        saveBtn = binding.saveBtn
        saveBtn.visibility = View.GONE

        saveBtn.setOnClickListener {
            val dlgBuilder = MaterialAlertDialogBuilder(this)
            var dialog: AlertDialog? = null

            val dialogLayout = layoutInflater.inflate(R.layout.room_name_update_dialog_ui, null)

            val title = dialogLayout.findViewById<TextView>(R.id.msg_title_tv)
            title.text = "Add new Group"
            val etRoom = dialogLayout.findViewById<EditText>(R.id.room_name_et)
            val yesBtn = dialogLayout.findViewById<TextView>(R.id.save_tv)
            val noBtn = dialogLayout.findViewById<TextView>(R.id.cancel_tv)

            noBtn.setOnClickListener {
                dialog?.dismiss()
            }

            yesBtn.setOnClickListener {

                // With nothing selected, the dialog only shows a toast and closes, so no group is
                // written.
                if(list.isEmpty()){
                    Toast.makeText(this, "please select controllers", Toast.LENGTH_SHORT).show()
                    dialog?.dismiss()
                }else{
                    val etRoomStr = etRoom.text.toString()
                    // An empty name keeps the dialog open and shows an error on the field instead
                    // of saving.
                    if (etRoomStr.isEmpty()) {
                        etRoom.error = "Enter group name"
                        return@setOnClickListener
                    }
                    saveToDb(etRoomStr)
                    dialog?.dismiss()
                }

            }

            // The click handlers above capture dialog before it is assigned here; they read it
            // only when clicked, by which time it is set.
            dlgBuilder.setView(dialogLayout)
            dialog = dlgBuilder.create()
            dialog?.show()


        }

        val currentUser = FirebaseAuth.getInstance().currentUser
        val voice_filter = "${currentUser?.uid}_curtain"
        val query = GlobalApplication.firebaseRef.child("devices").orderByChild("voice_filter").equalTo(voice_filter)
        val options = FirebaseRecyclerOptions.Builder<CurtainModel>()
            .setQuery(query, CurtainModel::class.java)
            .build()

        cAdapter = object: FirebaseRecyclerAdapter<CurtainModel, ControllerListAdapter.ResetControllerViewHolder>(options){
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): ControllerListAdapter.ResetControllerViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.selectcontrollerstoresetlist,
                    null)

                return ControllerListAdapter.ResetControllerViewHolder(view)
            }

            override fun onDataChanged() {
                super.onDataChanged()
                // Runs after each query update, so the save button appears only while at least one
                // matching controller exists.
                if(itemCount == 0){
                    saveBtn.visibility = View.GONE
                }else{

                    saveBtn.visibility = View.VISIBLE
                }


            }

            override fun onBindViewHolder(
                holder: ControllerListAdapter.ResetControllerViewHolder,
                position: Int,
                model: CurtainModel
            ) {
                // Rows of any other controllerType get no name, id or checkbox listener set here.
                if(model.controllerType == "Sliding Curtain"){
                    holder.name.text = model.name
                    holder.id_2.text = model.id
                    // Checking adds the id only if it is absent; unchecking removes it.
                    holder.checkBox.setOnCheckedChangeListener{ _, ischecked ->
                        if (ischecked){
                            if(!list.contains(model.id)){
                                list.add(model.id)
                            }
                        }else{
                            list.remove(model.id)
                        }
                    }
                }
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL,false)
        recyclerView.adapter = cAdapter
        // Starts delivering query results to the adapter; the rows and onDataChanged depend on
        // this call.
        cAdapter.startListening()

    }

    private fun saveToDb(name_str: String) {
        val uid = FirebaseAuth.getInstance().uid!!

        val voice_filter = "${uid}_curtain"
        // The id "000" is replaced through copy(id = newId) before the write.
        val groupModel = GroupModel(filter = voice_filter,
            uid = uid,
            name = name_str,
            id = "000",
            devices = list)
        val firebaseDatabase = GlobalApplication.firebaseRef.child("group").child(uid)

        // Reads the user's groups once rather than listening, so the new id is computed from a
        // single snapshot.
        firebaseDatabase.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                var previousId: String? = null
                if(snapshot.exists()){
                    // Ends holding the id of the last child that has one, in the order the
                    // snapshot returns its children.
                    for(groupId in snapshot.children){

                        if(groupId.hasChild("id")){
                            previousId = groupId.child("id").getValue(String::class.java)
                        }
                    }
                }
                // Next group id follows the last stored one, zero-padded to three digits
                val newId = if(previousId != null){
                    // For example, a last id of "007" gives 8 and the string "008"; with no stored
                    // groups the first id is "001".
                    String.format("%03d", previousId.toInt() + 1  )
                }else{
                    String.format("%03d", 1)
                }
                Log.d("FirebasePath", newId)
                // Writes to group/<uid>/<newId> with an id field equal to that key; the toast and
                // finish run right after the write is issued.
                firebaseDatabase.child(newId).setValue(groupModel.copy(id = newId))
                Toast.makeText(this@AddNewGroup, "Saved successfully", Toast.LENGTH_SHORT).show()
                this@AddNewGroup.finish()
            }

            override fun onCancelled(error: DatabaseError) {
            }

        })

    }
}
