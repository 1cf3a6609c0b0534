/*
 * Removes each entry whose part before the first colon equals the current rule id from one
 * appliance's core list, then writes the filtered list back. It is used as a one-shot listener on
 * applianceDetails/<appliance[0]>/<appliance[1]>/core, so the list it reads is the one it
 * overwrites.
 */
package com.welmeno.mydeft.android.activity

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.GlobalApplication

class ApplianceCoreCleanupListener(var appliance:Array<String>, var arn:AddRoutineNew, var i:Int) : ValueEventListener {
      override fun onDataChange(snapshot: DataSnapshot) {
         val coreArray = snapshot.value as ArrayList<String>?
         if (coreArray != null) {
            // Stepping j back after a removal means the element shifted into slot j is also
            // checked; for ["r:a","r:b"] with rule "r", both entries go.
            var j = 0
            while (j < coreArray.size) {
               val keys = coreArray[j].split(":".toRegex()).toTypedArray()
               if (keys[0] == arn.ruleId) {
                  coreArray.removeAt(j)
                  j--
               }
               j++
            }
            GlobalApplication.firebaseRef.child("applianceDetails").child(appliance[0]).child(appliance[1]).child("core").setValue(coreArray)
         }
      }

      override fun onCancelled(error: DatabaseError) {
         TODO("Not yet implemented")
      }
   }
