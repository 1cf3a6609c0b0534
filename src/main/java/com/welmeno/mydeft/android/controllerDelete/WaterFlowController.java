/*
 * Deletes a water-flow controller by removing its node under devices, then reports success or
 * failure to the context, which must implement DeleteOperationInterface.
 */
package com.welmeno.mydeft.android.controllerDelete;

import android.content.Context;
import android.widget.Toast;

import com.welmeno.mydeft.android.GlobalApplication;

public class WaterFlowController {
    private Context context;

    public WaterFlowController(Context context) {
        this.context = context;
    }

    public void deleteWaterFlowController(String controllerId){
        if(null !=controllerId && !controllerId.equals("")) {
            GlobalApplication.firebaseRef.child("devices").child(controllerId).removeValue()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            DeleteOperationInterface deleteOperationInterface = (DeleteOperationInterface) context;
                            deleteOperationInterface.controllerDeleted(controllerId);
                        } else {
                            DeleteOperationInterface deleteOperationInterface = (DeleteOperationInterface) context;
                            deleteOperationInterface.controllerDeleteFailed(controllerId, task.getException().getMessage());
                        }
                    });
        }else{
            // A null or empty id only shows a toast, so a caller waiting on the interface receives
            // nothing.
            Toast.makeText(context, " Controller id null ", Toast.LENGTH_SHORT).show();
        }

    }
}
