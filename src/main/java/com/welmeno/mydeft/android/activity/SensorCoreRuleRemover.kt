/*
 * Appends the core list stored at devices/<hardwareId>/core to coreValues. It removes every entry
 * starting with the rule id and writes the filtered list back to the same node.
 */
package com.welmeno.mydeft.android.activity

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.GlobalApplication

class SensorCoreRuleRemover(var coreValues:ArrayList<String>, var arn: AddRoutineNew, var hardwareId:String
                            ) : ValueEventListener {
      override fun onDataChange(dataSnapshot: DataSnapshot) {
         // A missing node contributes nothing, and only entries already in coreValues are then
         // filtered.
         if (dataSnapshot.exists()) {
            val coreList = dataSnapshot.getValue(java.util.ArrayList<String>()::class.java)
            if (coreList != null) {
               coreValues.addAll(coreList)
            }
         }
         if (coreValues.size > 0) {
            var i = 0
            while (i < coreValues.size) {
               if (coreValues[i]!!.startsWith(arn.ruleId)) {
                  coreValues.removeAt(i)
                  // Without this decrement the element that slides into position i after removal
                  // would be passed over.
                  i--
               }
               i++
            }
            GlobalApplication.firebaseRef.child("devices").child(hardwareId).child("core").setValue(coreValues)
         }
      }

      override fun onCancelled(databaseError: DatabaseError) {}
   }
