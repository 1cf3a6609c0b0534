/*
 * Loads an appliance's core list into the caller-supplied coreValues and removes entries that
 * begin with the rule id. It then saves the result to
 * applianceDetails/<hardwareId>/<applianceId>/core. Because coreValues is appended to rather than
 * replaced, anything it already held is merged into what gets written.
 */
package com.welmeno.mydeft.android.activity

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.GlobalApplication

class ApplianceCoreRuleRemover(var coreValues:ArrayList<String>, var arn: AddRoutineNew, var hardwareId:String
                               , var applianceId:String
) : ValueEventListener {
      override fun onDataChange(dataSnapshot: DataSnapshot) {
         if (dataSnapshot.exists()) {
            val coreList = dataSnapshot.getValue(java.util.ArrayList<String>()::class.java)
            if (coreList != null) {
               coreValues.addAll(coreList)
            }
         }
         // Nothing is written when the stored list was absent and coreValues started empty.
         if (coreValues.size > 0) {

            var i = 0
            while (i < coreValues.size) {
               if (coreValues[i]!!.startsWith(arn.ruleId)) {
                  coreValues.removeAt(i)
                  // The decrement offsets the following increment, so adjacent matches are not
                  // skipped after removeAt shifts the list left.
                  i--
               }
               i++
            }
            GlobalApplication.firebaseRef.child("applianceDetails").child(hardwareId)
                    .child(applianceId).child("core").setValue(coreValues)
         }
      }

      override fun onCancelled(databaseError: DatabaseError) {}
   }
