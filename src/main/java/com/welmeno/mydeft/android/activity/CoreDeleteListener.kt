/*
 * Reads a list of linked ids and, for each one, starts a one-shot read of that target's core list
 * with a listener that strips this rule's entries. Ids starting with "C" are split on colons into
 * the two keys used under applianceDetails. All other ids go through DevicesReference.getCore. The
 * reads finish asynchronously, after this loop has returned.
 */
package com.welmeno.mydeft.android.activity

import android.widget.Toast

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.DataReferences.DevicesReference
import com.welmeno.mydeft.android.GlobalApplication

// Removes this rule from the core list of every linked appliance or device
class CoreDeleteListener(var arn: AddRoutineNew) : ValueEventListener {
      override fun onDataChange(snapshot: DataSnapshot) {
         val otherDevicesList = snapshot.value as ArrayList<String>?
         for (i in otherDevicesList!!.indices) {
            // For example "C1:a2" splits into ["C1","a2"] and reads applianceDetails/C1/a2/core.
            if (otherDevicesList[i].startsWith("C")) {
               val appliance = otherDevicesList[i]!!.split(":".toRegex()).toTypedArray()
               GlobalApplication.firebaseRef.child("applianceDetails").child(appliance[0]).child(appliance[1]).child("core").addListenerForSingleValueEvent(ApplianceCoreCleanupListener(appliance, arn, i))
            } else {
               DevicesReference.getCore(otherDevicesList[i]).addListenerForSingleValueEvent(OtherDeviceCoreCleanupListener(otherDevicesList, i, arn))
            }
            // This runs once per list entry, before any of the reads started above have returned.
            arn.removeCore()
         }
      }

      override fun onCancelled(error: DatabaseError) {
         // The database error message is shown as a short toast on the activity.
         Toast.makeText(arn, error.message, Toast.LENGTH_SHORT).show()
      }
   }
