/*
 * Deletes a room node only after a single read confirms it exists, then reports the result with a
 * toast.
 */
package com.welmeno.mydeft.android.appliances.activity

import android.widget.Toast
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

class FinalDeleteRoomListener(
    private val roomRef: DatabaseReference,
    private val aan: ApplianceActivityNew
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // A missing node triggers no removal and no message.
        if (snapshot.exists()) {
            roomRef.removeValue { e, _ ->
                if (e == null) {
                    Toast.makeText(aan, "Deleted Successfully", Toast.LENGTH_SHORT).show()
                    aan.finish()
                } else
                    Toast.makeText(aan, "Failed: " + e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
    }
}
