/*
 * Once the watched node is confirmed to exist, stores the activity's current state at pos as a
 * string under core/<uid>/<ruleId>/ifTempState/<pos>, then closes the activity.
 */
package com.welmeno.mydeft.android.activity

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.GlobalApplication

class CurrentTempStateListenerOne(var arn: AddRoutineNew, var pos:Int) : ValueEventListener {
      override fun onDataChange(dataSnapshot: DataSnapshot) {
         // If the node is absent nothing is written and the activity stays open; arn.uid must be
         // non-null.
         if (dataSnapshot.exists()) {
            GlobalApplication.firebaseRef.child("core").child(arn.uid!!).child(""+arn.ruleId).child("ifTempState").child("" + pos).setValue("" + arn.ifCurrentState.get(pos))
            arn.finish()
         }
      }

      override fun onCancelled(databaseError: DatabaseError) {}
   }
