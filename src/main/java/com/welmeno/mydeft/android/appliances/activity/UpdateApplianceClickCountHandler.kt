/*
 * Transaction handler that adds one to a stored integer counter, starting it at 1 when the node is
 * empty. It keeps no state between runs, so Firebase can rerun doTransaction with fresh data on a
 * conflict; the completion result is ignored.
 */
package com.welmeno.mydeft.android.appliances.activity

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction

class UpdateApplianceClickCountHandler : Transaction.Handler {
    override fun doTransaction(mutableData: MutableData): Transaction.Result {
        val count: Int? = mutableData.getValue(Int::class.java)
        if (count == null) {
            mutableData.value = 1
            return Transaction.success(mutableData)
        }

        // Set value and report transaction success
        mutableData.value = count + 1
        return Transaction.success(mutableData)
    }

    override fun onComplete(databaseError: DatabaseError?, b: Boolean, dataSnapshot: DataSnapshot?) {
    }

}
