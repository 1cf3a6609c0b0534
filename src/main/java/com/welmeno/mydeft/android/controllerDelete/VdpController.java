/*
 * Deletes a Vdp controller's nodes under vdpCustomMessages and vdpDevices, then reports the result
 * to the context, which is cast to DeleteOperationInterface.
 */
package com.welmeno.mydeft.android.controllerDelete;

import android.content.Context;
import android.widget.Toast;

import com.welmeno.mydeft.android.GlobalApplication;

public class VdpController {
    private Context context;

    public VdpController(Context context) {
        this.context = context;
    }
    public void deleteVdpController(String controllerId) {
        if(null !=controllerId && !controllerId.equals("")) {
            // This removal is not awaited, so a failure here is never reported; only the
            // vdpDevices removal decides the callback.
            GlobalApplication.firebaseRef.child("vdpCustomMessages").child(controllerId).removeValue();
            GlobalApplication.firebaseRef.child("vdpDevices").child(controllerId).removeValue()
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
            // A null or empty id only shows a toast, and no interface callback fires.
            Toast.makeText(context, " Controller id null ", Toast.LENGTH_SHORT).show();
        }
    }

}
