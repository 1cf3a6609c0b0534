/*
 * Shows a caller-supplied list of appliances as cards with a name, a room and a switch icon, and
 * turns a tap on the icon into a device command. onBindViewHolder reads the list by position and
 * wires the click listener. A click runs three steps: it increments applianceOperatedCount in a
 * transaction, writes the inverted state, then calls doOperationOnIconClick. That method builds a
 * command from the pre-click model only when a user is signed in. sendMessage writes the command
 * under messages for the hardware id while a wait dialog shows for about a second.
 */
package com.welmeno.mydeft.android.adapters;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.RoomAppliance;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.leo.simplearcloader.SimpleArcDialog;

import java.util.List;

public class FreuqntlyUsedApplianceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RoomAppliance> appliances;
    private boolean isFrequentlyAccessList;
    private DatabaseReference localRef;
    private SimpleArcDialog waitDialog;
    /**
     * Command built by doOperationOnIconClick for the latest click and passed to sendMessage; one
     * package-visible field serves every row.
     */
    String Msg;

    /**
     * Setup sits in a try, so an exception while building the dialog is only logged at debug level
     * and construction still returns.
     */
    public FreuqntlyUsedApplianceAdapter(Context context, List<RoomAppliance> appliances, boolean isFrequentlyAccessList) {
        try {
            this.appliances = appliances;
            this.context = context;
            this.isFrequentlyAccessList = isFrequentlyAccessList;
            localRef = GlobalApplication.firebaseRef;

            // One dialog per adapter, reused for every click and cancelable by back or an outside
            // touch.
            waitDialog = new SimpleArcDialog(context);
            waitDialog.setCanceledOnTouchOutside(true);
            waitDialog.setCancelable(true);
            waitDialog.setTitle("Processing.....");
        } catch (Exception e) {
            Log.d("ee "," : "+e.getMessage());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.most_operated_appliance_layout, viewGroup, false);
        return new FrequenlyUsedAppliancesVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        try {
            // The list is read on every bind, so edits by its owner appear only after the owner
            // calls a RecyclerView notify method.
            final RoomAppliance model = appliances.get(pos);
            // The cast matches because onCreateViewHolder creates only FrequenlyUsedAppliancesVH.
            final FreuqntlyUsedApplianceAdapter.FrequenlyUsedAppliancesVH holderView = (FreuqntlyUsedApplianceAdapter.FrequenlyUsedAppliancesVH) holder;

            holderView.appNameTV.setText(CommonMethods.convertToFirstCapital(model.getApplianceName()));
            holderView.roomNameTV.setText(CommonMethods.convertToFirstCapital(model.getRoomName()));
            if (model.isState()) {
                holderView.applianceStatusIV.setImageResource(R.drawable.mn_switch_on2);
            } else {
                holderView.applianceStatusIV.setImageResource(R.drawable.mn_switch_off1);
            }

            // The listener captures this row's model, so it uses the values seen at bind time
            // until the row is bound again.
            holderView.applianceStatusIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateApplianceClickCount(model);
                    // Stores the opposite of the bound state without changing model, so the
                    // command built next still reflects the state before the click.
                    GlobalApplication.firebaseRef.child("applianceDetails").child("" + model.getHardwareId()).child("" + model.getId()).child("state").setValue(!model.isState());
                    doOperationOnIconClick(view.getContext(), model);
                }
            });
        } catch (Exception ex) {
            // Any exception during binding is shown as a short toast instead of propagating.
            Toast.makeText(context, ""+ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A transaction keeps concurrent increments from several clients; a missing counter becomes 1,
     * and otherwise, for example, 5 becomes 6. doTransaction may run more than once, so it only
     * sets the value.
     */
    private void updateApplianceClickCount(RoomAppliance applianceDetails) {
        try {
            GlobalApplication.firebaseRef.child("applianceDetails").child("" + applianceDetails.getHardwareId()).child("" + applianceDetails.getId())
                    .child("applianceOperatedCount").runTransaction(new Transaction.Handler() {
                @Override
                public Transaction.Result doTransaction(MutableData mutableData) {
                    Integer currentValue = mutableData.getValue(Integer.class);
                    if (currentValue == null) {
                        mutableData.setValue(1);
                    } else {
                        mutableData.setValue(currentValue + 1);
                    }

                    return Transaction.success(mutableData);
                }

                @Override
                public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {
                }
            });
        } catch (Exception ex) {
            Toast.makeText(context, "updateApplianceClickCount() : "+ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chooses a command format by hardware id prefix. "CL" gives a colon-separated "#l0230" string
     * with "02" if previously on or "00" if off. "CT" gives a "C023" string whose dim part depends
     * on dim type, and other ids give a plain "C023" string.
     */
    private void doOperationOnIconClick(Context context, RoomAppliance model) {
        try {
            // Nothing is sent unless auth exists and has a current user with a uid. The count and
            // state writes in onClick have already been issued either way.
            if (!(GlobalApplication.getInstance().mAuth == null || GlobalApplication.getInstance().mAuth.getCurrentUser() == null)) {
                if (GlobalApplication.getInstance().mAuth.getCurrentUser().getUid() != null) {
                    // onOFF is 1 when the appliance was on before the click and 2 when it was off.
                    int onOFF = 1;
                    if (!model.isState()) {
                        onOFF = 2;
                    }

                    if (model.getHardwareId().startsWith("CL")) {
                        String OnOff;
                        if (model.isState()) {
                            OnOff = "02";
                        } else {
                            OnOff = "00";
                        }
                        if (model.getApplianceType().equals("Strip Light") && model.getStripType().equals("RGB")) {
                            // A null colour property falls back to 255 on all three channels. For
                            // example, if the appliance was off with properties 10, 20, 30, it
                            // sends "#l0230:00:10:20:30:0F".
                            if (model == null || model.getProperty1() == null || model.getProperty2() == null || model.getProperty3() == null) {
                                Msg = "#l0230:" + OnOff + ":255:255:255:0F";
                            } else {
                                Msg = "#l0230:" + OnOff + ":" + model.getProperty1() + ":" + model.getProperty2() + ":" + model.getProperty3() + ":0F";
                            }
                        } else if (model.getApplianceType().equals("Strip Light") && model.getStripType().equals("WC")) {
                            if (model.getProperty1() == null || model.getProperty2() == null) {
                                Msg = "#l0230:" + OnOff + ":255:255:255:0F";
                            } else {
                                // WC strips send two properties with a fixed 255 third channel.
                                Msg = "#l0230:" + OnOff + ":" + model.getProperty1() + ":" + model.getProperty2() + ":255:0F";
                            }
                        } else if (model.getApplianceType().equals("Strip Light") && model.getStripType().equals("Single Strip")) {
                            if (model.getProperty1() == null) {
                                Msg = "#l0230:" + OnOff + ":255:255:255:0F";
                            } else {
                                // Single strips send one property followed by two fixed 255
                                // channels.
                                Msg = "#l0230:" + OnOff + ":" + model.getProperty1() + ":255:255:0F";
                            }
                        }
                    } else if (model.getHardwareId().startsWith("CT")) {
                        if (model.getDimType().equalsIgnoreCase("Triac")) {
                            // Triac values below 10 are sent as 99. For example, id 4, previously
                            // on, value 7 gives "C023411599F", and value 60 gives "C023411560F".
                            if (model.getTriacDimableValue() < 10) {
                                Msg = "C023" + model.getId() + onOFF + "1" + "5" + "99" + "F";
                            } else {
                                Msg = "C023" + model.getId() + onOFF + "1" + "5" + model.getTriacDimableValue() + "F";
                            }
                        } else {
                            // Non-triac CT hardware places the dimmable value before a fixed "99".
                            Msg = "C023" + model.getId() + onOFF + "1" + model.getDimableValue() + "99" + "F";
                        }
                    } else {
                        if (model.isDimmable()) {
                            // The digit after onOFF is 1 for dimmable and 0 otherwise; for
                            // example, id 3, previously off, dimmable, value 50 gives
                            // "C02321150F".
                            Msg = "C023" + model.getId() + onOFF + "1" + model.getDimableValue() + "F";
                        } else {
                            Msg = "C023" + model.getId() + onOFF + "0" + model.getDimableValue() + "F";
                        }
                    }
                    sendMessage(Msg, model.getHardwareId());
                }
            }
        } catch (Exception ex) {
            // Any exception while building, such as a null hardware id or type, is recorded as
            // non-fatal, and no command is sent.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Shows the dialog and schedules its dismissal after 1000 ms regardless of write progress.
     * Only the command write reports failures to Crashlytics; the "aa" write has no listener.
     */
    private void sendMessage(final String Message, final String hardwareId) {
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }

        // new Handler() binds to the calling thread's Looper, the main thread when reached from a
        // click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
            }
        }, 1000);

        long timeStamp = System.currentTimeMillis();

        // Write the command, then overwrite the message node with "aa"
        GlobalApplication.firebaseRef.child("messages").child(hardwareId).child("applianceData").child("message").setValue(Message).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task != null) {
                    if (!task.isSuccessful()) {
                        FirebaseCrashlytics.getInstance().recordException(task.getException());
                    }
                } else {
                    FirebaseCrashlytics.getInstance().recordException(task.getException());
                }
            }
        });
        GlobalApplication.firebaseRef.child("messages").child(hardwareId).child("applianceData").child("message").setValue("aa");
    }

    @Override
    public int getItemCount() {
        // Matches the positions that onBindViewHolder reads from the same list.
        return appliances.size();
    }

    public static class FrequenlyUsedAppliancesVH extends RecyclerView.ViewHolder {
        public TextView appNameTV;
        public ImageView applianceStatusIV;
        public TextView roomNameTV;
        public CardView cardView;

        /**
         * Looks up the row views once per inflated layout so that binding does no findViewById
         * calls.
         */
        public FrequenlyUsedAppliancesVH(@NonNull View itemView) {
            super(itemView);
            if (itemView != null) {
                appNameTV = (TextView) itemView.findViewById(R.id.app_name_tv);
                applianceStatusIV = (ImageView) itemView.findViewById(R.id.app_status_iv);
                roomNameTV = (TextView) itemView.findViewById(R.id.room_name_tv);
                cardView = (CardView) itemView.findViewById(R.id.card_view);
            }
        }
    }
}
