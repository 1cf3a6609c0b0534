/*
 * Shows each lock as a card with its name, a green or red online dot and an open or closed icon,
 * and turns a tap on the icon into a command string written to that lock's Firebase message node.
 * Locks whose hardware id starts with "G" send one command string whenever they have no password.
 * Other locks use a second command string, and only when the lock is closed and both connectivity
 * flags are set. When the lock has a password, showAuthenticationDialog collects a passcode into
 * the shared passCode field, and the Done button compares it before calling sendLockMessage. One
 * non-cancelable wait dialog is shared by every row and every send, and it is dismissed 1.5
 * seconds after the write completes.
 */
package com.welmeno.mydeft.android.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.LockDetails;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.leo.simplearcloader.SimpleArcDialog;

import in.arjsna.passcodeview.PassCodeView;

import java.util.ArrayList;
import java.util.List;

public class UserLockAdapter extends RecyclerView.Adapter<UserLockAdapter.ViewHolder> {

    /**
     * Starts as an empty list, and the constructor replaces it only with a non-null, non-empty
     * list, so getItemCount never sees null.
     */
    private List<LockDetails> lockList = new ArrayList<>();

    Context context;
    /**
     * waitDialog is a single instance reused by all rows; passCode holds the digits typed in the
     * most recent passcode dialog.
     */
    SimpleArcDialog waitDialog;
    String passCode, lockPassword;
    /**
     * Holds the most recently created authentication dialog.
     */
    Dialog dialog;
    DatabaseReference localRef;

    /**
     * Looks up the row's child views from the user_lock layout once per inflated row, so rebinding
     * does not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public CardView cvLock;
        public TextView tvLockName;
        public ImageView userApplianceIcon;
        public RelativeLayout layout;
        public TextView onlineStatusTv;

        public ViewHolder(View itemView) {
            super(itemView);
            cvLock = (CardView) itemView.findViewById(R.id.card_view_lock);
            tvLockName = (TextView) itemView.findViewById(R.id.tv_user_lock_name);
            userApplianceIcon = (ImageView) itemView.findViewById(R.id.user_icon);
            layout = (RelativeLayout) itemView.findViewById(R.id.user_lock_layout);
            onlineStatusTv = itemView.findViewById(R.id.status_tv);
        }
    }

    public UserLockAdapter(Context context, List<LockDetails> lockList, int cardBackgroundColor) {
        this.context = context;
        if (lockList != null && lockList.size() != 0) {
            this.lockList = lockList;
        }
        localRef = GlobalApplication.firebaseRef;

        // The wait dialog cannot be cancelled by the user, so only the code in sendLockMessage
        // closes it.
        waitDialog = new SimpleArcDialog(context);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);

    }

    @Override
    public UserLockAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_lock, parent, false);
        return new UserLockAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(UserLockAdapter.ViewHolder holder, int position) {
        // Any exception during binding is recorded to Crashlytics, and the row keeps whatever was
        // already set on it.
        try {
            LockDetails lock = lockList.get(position);
            String inputStr = lockList.get(position).getName();
            holder.tvLockName.setText(CommonMethods.convertToFirstCapital(inputStr));
            // mutate() gives this view its own drawable state, so recoloring one dot does not
            // recolor other rows sharing the same background resource.
            if (lock.isOnline()) {
                ((GradientDrawable) holder.onlineStatusTv.getBackground().mutate()).setColor(Color.GREEN);
            } else {
                ((GradientDrawable) holder.onlineStatusTv.getBackground().mutate()).setColor(Color.RED);
            }

            if (lock.isState()) {
                holder.userApplianceIcon.setImageResource(R.drawable.lock_open);
            } else {
                holder.userApplianceIcon.setImageResource(R.drawable.lock_close);
            }

            // The listener is replaced on every bind and captures this row's lock, so a recycled
            // holder always acts on the item it currently shows.
            holder.userApplianceIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // For "G" ids the connectivity flags and the current open state are not
                    // checked.
                    if (lock.getHardwareId().startsWith("G")) {

                        if (lock.getLockPassword() == null || lock.getLockPassword().length() == 0) {
                            if (waitDialog != null && !waitDialog.isShowing()) {
                                waitDialog.show();
                            }

                            //Normal Lock open
                            String msg = "C0230200F";
                            sendLockMessage(msg, lock.getHardwareId());
                        } else {
                            // Cleared before opening the dialog, so digits typed in an earlier
                            // dialog cannot match this lock's password.
                            passCode = null;
                            showAuthenticationDialog(lock);
                        }

                    } else {
                        // Non-"G" locks are only sent the open command while closed; an
                        // already-open lock just gets a toast.
                        if (!lock.isState()) {
                            if (GlobalApplication.isCloudConnected && GlobalApplication.isMobileConnected) {

                                if (lock.getLockPassword() == null || lock.getLockPassword().length() == 0) {
                                    if (waitDialog != null && !waitDialog.isShowing()) {
                                        waitDialog.show();
                                    }

                                    //Normal Lock open
                                    String msg = "L012020F";
                                    sendLockMessage(msg, lock.getHardwareId());
                                } else {
                                    passCode = null;
                                    showAuthenticationDialog(lock);
                                }

                            } else {
                                Toast.makeText(context, "Check Connectivity !!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "Lock is already open !!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Writes msg to messages/<hardwareId>/applianceData/message; a null hardwareId becomes the
     * child name "null" through string concatenation. The completion listener waits 1500 ms before
     * closing the wait dialog and logs an unsuccessful write to Crashlytics.
     */
    public void sendLockMessage(String msg, String hardwareId) {
        try {

            if (waitDialog != null && !waitDialog.isShowing()) {
                waitDialog.show();
            }

            GlobalApplication.firebaseRef.child("messages").child("" + hardwareId)
                    .child("applianceData").child("message").setValue(msg).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (waitDialog != null && waitDialog.isShowing()) {
                                waitDialog.dismiss();
                            }
                        }
                    }, 1500);

                    if (!task.isSuccessful()) {
                        FirebaseCrashlytics.getInstance().recordException(task.getException());
                    }
                }
            });

            // This second write is issued right after the first, not from its completion listener,
            // so both writes are queued back to back on the same node.
            GlobalApplication.firebaseRef.child("messages").child("" + hardwareId)
                    .child("applianceData").child("message").setValue("aa");

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public int getItemCount() {
        return lockList.size();
    }


    /**
     * Builds a passcode dialog sized to the stored password; for example, a 4-character password
     * gives 4 digit slots. Done checks the connectivity flags, then compares passCode with the
     * password and picks the command by the "G" prefix, just as the click handler does.
     */
    private void showAuthenticationDialog(LockDetails lockDetails) {

        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.admin_auth_dialog, null);

            final PassCodeView passCodeView = (PassCodeView) dialogView.findViewById(R.id.pass_code_view);

            passCodeView.setDigitLength(lockDetails.getLockPassword().length());
            passCodeView.setKeyTextColor(R.color.gray);

            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            alertDialogBuilder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // When either flag is false, Done does nothing except let the dialog close.
                    if (GlobalApplication.isCloudConnected && GlobalApplication.isMobileConnected) {

                        if (passCode != null && passCode.equals(lockDetails.getLockPassword())) {
                            String msg = "L012020F";
                            if (lockDetails.getHardwareId().startsWith("G")) {
                                msg = "C0230200F";
                            }
                            sendLockMessage(msg, lockDetails.getHardwareId());
                        } else {
                            // A mismatch, including no digits typed (passCode still null), marks
                            // the view as an error and shows a toast.
                            passCodeView.setError(true);
                            Toast.makeText(context, "Wrong password !!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            // Updates the shared passCode on each change, so Done reads the latest entry.
            passCodeView.setOnTextChangeListener(new PassCodeView.TextChangeListener() {
                @Override
                public void onTextChanged(String text) {
                    passCode = text.toString();
                }

            });

            alertDialogBuilder.setView(dialogView);
            // Back presses and outside taps do not close the dialog; only Cancel or Done do.
            alertDialogBuilder.setCancelable(false);
            dialog = alertDialogBuilder.create();
            dialog.show();

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
