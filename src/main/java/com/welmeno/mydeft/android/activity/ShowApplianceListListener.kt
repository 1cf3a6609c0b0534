/*
 * Runs the first stage of appliance loading. It collects hardware keys from the snapshot into
 * operation.applianceHardwareList, then calls operation.getApplianceList(type) to continue. That
 * call is made whether or not the snapshot exists. The only case where it is not reached is an
 * exception, which shows a toast instead.
 */
package com.welmeno.mydeft.android.activity

import android.util.Log
import android.widget.Toast
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

internal class ShowApplianceListListener(
    private val type: String,
    private val operation: CoreOperation,
): ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        try {
            dataSnapshot.let {dataSnapshot ->
                if(dataSnapshot.exists()) {
                    dataSnapshot.children.forEach { dataSnapshot2 ->
                        if (dataSnapshot2.exists()) {
                            // Keeps only keys starting with "C" that have a roomId child. For
                            // "rgb" only "CL" keys count: "CL12" is kept for every type, "CS3" for
                            // every type except rgb, and "P01" never.
                            if (dataSnapshot2.key!!.startsWith("C") && dataSnapshot2.child("roomId").getValue(String::class.java) != null) {
                                if (type == "rgb") {
                                    if (dataSnapshot2.key!!.startsWith("CL"))
                                        operation.applianceHardwareList.add(dataSnapshot2.key!!)
                                } else operation.applianceHardwareList.add(dataSnapshot2.key!!)
                            } } }
                    operation.getApplianceList(type)
                } else operation.getApplianceList(type)
            }
        }catch (e: Exception) {
            // operation serves as the Context, and the exception message is shown to the user.
            Toast.makeText(operation, "" + e.message, Toast.LENGTH_SHORT).show()
        }

    }

    override fun onCancelled(databaseError: DatabaseError) {
        Log.w("TAG", "loadPost:onCancelled", databaseError.toException())

    }
}
