/*
 * Removes entries whose part before the first colon equals the rule id from a core list and saves
 * the rest. It reads from whichever node it was registered on. It writes to
 * devicesKey/<otherDevicesList[index]>/core.
 */
package com.welmeno.mydeft.android.activity

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.DataReferences.KeyConstants
import com.welmeno.mydeft.android.GlobalApplication

class OtherDeviceCoreCleanupListener(var otherDevicesList: java.util.ArrayList<String>,
                           var index: Int, var arn:AddRoutineNew
) : ValueEventListener {
      override fun onDataChange(snapshot: DataSnapshot) {
         // Entries are nullable here, but each one is dereferenced with !! in the split below, so
         // a null entry throws.
         val coreArray = snapshot.value as ArrayList<String?>?
         if (coreArray != null) {
            var j = 0
            // Same step-back pattern as the other removers: with rule "r", ["r:a","r:b","x"] is
            // reduced to ["x"] because j returns to the shifted slot after each removal.
            while (j < coreArray.size) {
               val keys = coreArray[j]!!.split(":".toRegex()).toTypedArray()
               if (keys[0] == arn.ruleId) {
                  coreArray.removeAt(j)
                  j--
               }
               j++
            }
            // Writes the filtered list to the core node of the device at index, replacing the
            // stored list.
            GlobalApplication.firebaseRef.child(KeyConstants.devicesKey).child(otherDevicesList!![index]).child("core").setValue(coreArray)
         }
      }

      override fun onCancelled(error: DatabaseError) {
         TODO("Not yet implemented")
      }
   }
