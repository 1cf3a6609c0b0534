/*
 * Deletes a lock or gate controller by removing its node under devices, and reports the outcome
 * through the Context, which must implement DeleteOperationInterface.
 */
package com.welmeno.mydeft.android.controllerDelete;

import android.content.Context;
import android.widget.Toast;

import com.welmeno.mydeft.android.GlobalApplication;

public class LockController {

    private Context context;

    public LockController(Context context) {
        this.context = context;
    }

    public void deleteLockORGateController(String hardwareid) {
        // A null or empty id skips the database and only shows a toast, with no callback to the
        // caller.
        if (hardwareid != null && !hardwareid.equals("")) {
            GlobalApplication.firebaseRef.child("devices").child(hardwareid).removeValue()
                    .addOnCompleteListener(task -> {
                        // On failure, the task's exception message is passed to
                        // controllerDeleteFailed.
                        if (task.isSuccessful()) {
                            ((DeleteOperationInterface) context).controllerDeleted(hardwareid);
                        } else {
                            ((DeleteOperationInterface) context).controllerDeleteFailed(hardwareid, task.getException().getMessage());
                        }
                    });
        } else {
            Toast.makeText(context, " Controller id null ", Toast.LENGTH_SHORT).show();
        }
    }
}
