/*
 * Pushes a text command to the signed-in user's mqtt/<uid>/applianceData/message node in Firebase
 * Realtime Database and reports the result to a listener. publishMessage starts one transaction
 * that writes the message, then at once a second that writes "aa" to the same node. Both run
 * asynchronously, and only the first reports back through
 * CommandHandlingListener.messageSendCompleted.
 */
package com.welmeno.mydeft.android.user;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.welmeno.mydeft.android.GlobalApplication;

public class CommandHandling {
    private Context context;
    private CommandHandlingListener cListener;


    /**
     * Root reference taken from GlobalApplication once, when the object is built.
     */
    private DatabaseReference locaRef = GlobalApplication.firebaseRef;

    public CommandHandling(Context context, CommandHandlingListener cListener) {
        this.context = context;
        this.cListener = cListener;
    }

    public void publishMessage(final String msg) {


        // If no user is signed in, getCurrentUser() returns null and the chained getUid() throws.
        // The catch below swallows it, so nothing is written and the listener is never called.
        try {
            locaRef.child("mqtt")
                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                    .child("applianceData").child("message").runTransaction(new Transaction.Handler() {
                @Override
                public Transaction.Result doTransaction(MutableData mutableData) {
                    // Writes msg whatever the node held, so the transaction never aborts; Firebase
                    // may run this handler more than once if the node changes under it.
                    if (mutableData.getValue() == null) {
                        mutableData.setValue(msg);
                    } else {
                        mutableData.setValue(msg);
                    }
                    return Transaction.success(mutableData);
                }

                @Override
                public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {

                    // b is the committed flag, so success needs both no error and a committed
                    // write.
                    if (databaseError == null && b) {
                        cListener.messageSendCompleted(true);
                    } else {
                        cListener.messageSendCompleted(false);
                    }

                }
            });

            // reset the message node after publishing
            locaRef.child("mqtt")
                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                    .child("applianceData").child("message").runTransaction(new Transaction.Handler() {
                @Override
                public Transaction.Result doTransaction(MutableData mutableData) {
                    // This transaction starts without waiting for the first one's onComplete, and
                    // its outcome is not passed to the listener.
                    if (mutableData.getValue() == null) {
                        mutableData.setValue("aa");
                    } else {
                        mutableData.setValue("aa");
                    }
                    return Transaction.success(mutableData);
                }

                @Override
                public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Receives true only when the publish transaction committed without error.
     */
    interface CommandHandlingListener {
        void messageSendCompleted(boolean isSuccess);
    }

}
