/*
 * Shows appliances from a Firebase Realtime Database query as cards with a name, a room and a
 * switch icon, and turns a tap on the icon into a device command. FirebaseRecyclerAdapter parses
 * each child into a RoomAppliance and calls onBindViewHolder, which wires the icon's click
 * listener. A click runs three steps in order. updateApplianceClickCount bumps a counter in a
 * transaction, the inverted state is written under applianceDetails, and doOperationOnIconClick
 * builds a command from the pre-click model. sendMessage then writes that command under messages
 * for the hardware id while a wait dialog shows for about a second.
 */
package com.welmeno.mydeft.android.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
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

public class FrequentlyUsedAppliancesAdapter extends FirebaseRecyclerAdapter<RoomAppliance, FrequentlyUsedAppliancesAdapter.FrequenlyUsedAppliancesVH> {

    private Context context;
    private DatabaseReference frequentlyOperatedRef;
    /**
     * Holds the command built by doOperationOnIconClick for the latest click, which sendMessage
     * then receives; one field serves every row.
     */
    private String msg;
    private SimpleArcDialog waitDialog;

    public FrequentlyUsedAppliancesAdapter(@NonNull FirebaseRecyclerOptions<RoomAppliance> options, Context context, DatabaseReference databaseReference) {
        super(options);
        this.frequentlyOperatedRef = databaseReference;
        this.context = context;
        // Created once and reused for every click; it is cancelable, so back or an outside touch
        // can close it before the timed dismiss.
        waitDialog = new SimpleArcDialog(context);
        waitDialog.setCanceledOnTouchOutside(true);
        waitDialog.setCancelable(true);
        waitDialog.setTitle("Processing.....");
    }

    @Override
    protected void onBindViewHolder(@NonNull FrequenlyUsedAppliancesVH frequenlyUsedAppliancesVH, int i, @NonNull RoomAppliance appliance) {
        try {
            // The click listener captures this bound object, so it sends the values current at
            // bind time; a database change takes effect only when the row is bound again.
            final RoomAppliance model = appliance;
            frequenlyUsedAppliancesVH.appNameTV.setText(CommonMethods.convertToFirstCapital(model.getApplianceName()));
            frequenlyUsedAppliancesVH.roomNameTV.setText(CommonMethods.convertToFirstCapital(model.getRoomName()));
            if (model.isState()) {
                frequenlyUsedAppliancesVH.applianceStatusIV.setImageResource(R.drawable.mn_switch_on2);
            } else {
                frequenlyUsedAppliancesVH.applianceStatusIV.setImageResource(R.drawable.mn_switch_off1);
            }
            frequenlyUsedAppliancesVH.applianceStatusIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateApplianceClickCount(model);
                    // Writes the opposite of the bound state, e.g. true becomes false, but leaves
                    // model untouched, so doOperationOnIconClick still sees the state from before
                    // the click.
                    GlobalApplication.firebaseRef.child("applianceDetails").child("" + model.getHardwareId()).child("" + model.getId()).child("state").setValue(!model.isState());
                    doOperationOnIconClick(view.getContext(), model);
                }
            });
        } catch (Exception ex) {
            // Any exception during binding becomes a short toast instead of propagating out of the
            // adapter.
            Toast.makeText(context, ""+ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDataChanged() {
        super.onDataChanged();
    }

    @NonNull
    @Override
    public FrequenlyUsedAppliancesVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.most_operated_appliance_layout, viewGroup, false);
        return new FrequenlyUsedAppliancesVH(view);
    }

    /**
     * Shows the dialog and schedules its dismissal after 1000 ms whether or not the write has
     * finished. Only the first write reports a failure to Crashlytics; the later "aa" write has no
     * listener.
     */
    private void sendMessage(final String Message, final String hardwareId) {
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }

        // new Handler() uses the calling thread's Looper, which is the main thread when called
        // from a click, so the dismiss runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
            }
        }, 1000);


        // Write the command, then overwrite the message node with "aa"
        GlobalApplication.firebaseRef.child("messages").child(hardwareId).child("applianceData").child("message").setValue(Message).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (!task.isSuccessful()) {
                    FirebaseCrashlytics.getInstance().recordException(task.getException());
                }
            }
        });
        GlobalApplication.firebaseRef.child("messages").child(hardwareId).child("applianceData").child("message").setValue("aa");
    }

    /**
     * Picks a command format by hardware id prefix. "CL" ids get a colon-separated "#l0230"
     * strip-light string, "CT" ids get a "C023" string whose dim part depends on dim type, and any
     * other id gets a plain "C023" string.
     */
    private void doOperationOnIconClick(Context context, RoomAppliance model) {
        try {
                // onOFF is 1 when the appliance was on before the click and 2 when it was off; it
                // follows the id in every C023 command.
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
                        // A null property falls back to 255 on all three channels. For example, if
                        // the appliance was on with properties 10, 20, 30, it sends
                        // "#l0230:02:10:20:30:0F"; any null sends "#l0230:02:255:255:255:0F".
                        if (model.getProperty1() == null || model.getProperty2() == null || model.getProperty3() == null) {
                            msg = "#l0230:" + OnOff + ":255:255:255:0F";
                        } else {
                            msg = "#l0230:" + OnOff + ":" + model.getProperty1() + ":" + model.getProperty2() + ":" + model.getProperty3() + ":0F";
                        }
                    } else if (model.getApplianceType().equals("Strip Light") && model.getStripType().equals("WC")) {
                        if (model.getProperty1() == null || model.getProperty2() == null) {
                            msg = "#l0230:" + OnOff + ":255:255:255:0F";
                        } else {
                            msg = "#l0230:" + OnOff + ":" + model.getProperty1() + ":" + model.getProperty2() + ":255:0F";
                        }
                    } else if (model.getApplianceType().equals("Strip Light") && model.getStripType().equals("Single Strip")) {
                        if (model.getProperty1() == null) {
                            msg = "#l0230:" + OnOff + ":255:255:255:0F";
                        } else {
                            msg = "#l0230:" + OnOff + ":" + model.getProperty1() + ":255:255:0F";
                        }
                    }
                } else if (model.getHardwareId().startsWith("CT")) {
                    if (model.getDimType().equalsIgnoreCase("Triac")) {
                        // Triac values below 10 are sent as 99. For example, id 4, previously off,
                        // value 7 gives "C023421599F", and value 40 gives "C023421540F".
                        if (model.getTriacDimableValue() < 10) {
                            msg = "C023" + model.getId() + onOFF + "1" + "5" + "99" + "F";
                        } else {
                            msg = "C023" + model.getId() + onOFF + "1" + "5" + model.getTriacDimableValue() + "F";
                        }
                    } else {
                        msg = "C023" + model.getId() + onOFF + "1" + model.getDimableValue() + "99" + "F";
                    }
                } else {
                    if (model.isDimmable()) {
                        // The digit after onOFF is 1 for dimmable and 0 otherwise; for example, id
                        // 3, previously on, not dimmable, value 50 gives "C02331050F".
                        msg = "C023" + model.getId() + onOFF + "1" + model.getDimableValue() + "F";
                    } else {
                        msg = "C023" + model.getId() + onOFF + "0" + model.getDimableValue() + "F";
                    }
                }

            sendMessage(msg, model.getHardwareId());
        } catch (Exception ex) {
            // A failure here, such as a null hardware id hitting startsWith, is recorded as
            // non-fatal, and sendMessage is not reached.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Uses a transaction so concurrent increments from several clients are not lost. The database
     * may rerun doTransaction with fresher data, so the handler only sets the value.
     */
    private void updateApplianceClickCount(RoomAppliance applianceDetails) {
        try {
            GlobalApplication.firebaseRef.child("applianceDetails").child("" + applianceDetails.getHardwareId()).child("" + applianceDetails.getId())
                    .child("applianceOperatedCount").runTransaction(new Transaction.Handler() {
                @Override
                public Transaction.Result doTransaction(MutableData mutableData) {
                    Integer currentValue = mutableData.getValue(Integer.class);
                    // A missing counter starts at 1; otherwise it grows by one, e.g. 5 becomes 6.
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

    public static class FrequenlyUsedAppliancesVH extends RecyclerView.ViewHolder {
        public TextView appNameTV;
        public ImageView applianceStatusIV;
        public TextView roomNameTV;
        public CardView cardView;

        public FrequenlyUsedAppliancesVH(@NonNull View itemView) {
            super(itemView);

            appNameTV = (TextView) itemView.findViewById(R.id.app_name_tv);
            applianceStatusIV = (ImageView) itemView.findViewById(R.id.app_status_iv);
            roomNameTV = (TextView) itemView.findViewById(R.id.room_name_tv);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
        }
    }
}
