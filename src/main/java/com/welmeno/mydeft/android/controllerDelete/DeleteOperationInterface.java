/*
 * Callback contract that the delete helpers call on their Context to report success or failure for
 * a controller id.
 */
package com.welmeno.mydeft.android.controllerDelete;

public interface DeleteOperationInterface {

    void controllerDeleted(String controllerId);

    void controllerDeleteFailed(String controllerId, String message);
}
