/*
 * Binds a list of RoomAppliance items to cards that show the appliance and room names, an on or
 * off icon and matching colours, and that send a switch command when tapped. A card tap plays the
 * icon animation, shows the host's progress indicator for two seconds and sends a command. A tap
 * on the status icon also increments the appliance's operated count and writes the inverted state
 * to Firebase before sending. doOperationOnIconClick builds the command string into the shared Msg
 * field from the hardware id prefix and the appliance's dimming fields, and sendMessage writes it
 * under messages/<hardwareId> in the Realtime Database. Both taps need
 * GlobalApplication.isMobileConnected; without it they only show a toast.
 */
package com.welmeno.mydeft.android.adapters;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.LoadingDialog;
import com.welmeno.mydeft.android.Util.Util;
import com.welmeno.mydeft.android.fragment.RoomListFragment;
import com.welmeno.mydeft.android.model.RoomAppliance;
import com.welmeno.mydeft.android.user.CommonMethods;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class FrequentlyUsedApplianceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RoomAppliance> appliances;
    private Context context;

    private LoadingDialog loadingDialog;
    /**
     * Holds the last command built by doOperationOnIconClick and is shared across all items, so a
     * branch that assigns nothing leaves the previous item's command in place.
     */
    String Msg;


    /**
     * Host callback that shows and hides a progress indicator; the constructor accepts a
     * RoomListFragment here, so that fragment must implement this interface.
     */
    private FrequentlyUsedApplianceAdapterInterface frequentlyUsedApplianceAdapterInterface;

    /**
     * Keeps the list reference as given rather than a copy, so later changes to it appear only
     * after the caller notifies the adapter.
     */
    public FrequentlyUsedApplianceAdapter(Context context, RoomListFragment frequentlyUsedApplianceAdapterInterface, LoadingDialog loadingDialog, List<RoomAppliance> appliances, boolean show_details) {
        try {
            this.appliances = appliances;
            this.context = context;
            this.loadingDialog = loadingDialog;

            this.frequentlyUsedApplianceAdapterInterface = frequentlyUsedApplianceAdapterInterface;
        } catch (Exception e) {
            Log.d("ee ", " : " + e.getMessage());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout, so viewType is not consulted.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.most_operated_appliance_layout, parent, false);

        return new FrequenlyUsedAppliancesVH(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            RoomAppliance model = appliances.get(position);
            FrequenlyUsedAppliancesVH frequenlyUsedAppliancesVH = (FrequenlyUsedAppliancesVH) holder;
            frequenlyUsedAppliancesVH.appNameTV.setText(CommonMethods.convertToFirstCapital(model.getApplianceName()));
            frequenlyUsedAppliancesVH.roomNameTV.setText(CommonMethods.convertToFirstCapital(model.getRoomName()));


            Drawable applianceDrawable;
            // The on and off branches each set the animated icon, card colour, text colours and
            // switch image, so a recycled holder never keeps the other state's look.
            if (model.isState()) {
                frequenlyUsedAppliancesVH.applianceImg.setImageDrawable(AppCompatResources.getDrawable(context, Util.getOnAvdResourceId(model.getApplianceType())));

                frequenlyUsedAppliancesVH.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.light_on_home));
                frequenlyUsedAppliancesVH.roomNameTV.setTextColor(ContextCompat.getColor(context, R.color.light_on_text));
                frequenlyUsedAppliancesVH.appNameTV.setTextColor(ContextCompat.getColor(context, R.color.light_on_text));
                frequenlyUsedAppliancesVH.applianceStatusIV.setImageResource(R.drawable.ic_switch_on);

            } else {
                frequenlyUsedAppliancesVH.applianceImg.setImageDrawable(AppCompatResources.getDrawable(context, Util.getOffAvdResourceId(model.getApplianceType())));

                frequenlyUsedAppliancesVH.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.light_off_home));
                frequenlyUsedAppliancesVH.roomNameTV.setTextColor(ContextCompat.getColor(context, R.color.light_off_text));
                frequenlyUsedAppliancesVH.appNameTV.setTextColor(ContextCompat.getColor(context, R.color.light_off_text));
                frequenlyUsedAppliancesVH.applianceStatusIV.setImageResource(R.drawable.ic_switch_off);
            }
            // Read back from the view so that the reset below and the click handler act on the
            // exact drawable being shown.
            applianceDrawable = frequenlyUsedAppliancesVH.applianceImg.getDrawable();

            // for appliance avd animation reset
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // AnimatedVectorDrawable.reset exists only from API 23, hence the M check; it
                // returns a recycled icon to its first frame before it can be animated again.
                if (applianceDrawable instanceof AnimatedVectorDrawable) {
                    ((AnimatedVectorDrawable) applianceDrawable).reset();
                }
            }


            frequenlyUsedAppliancesVH.cardView.setOnClickListener(view -> {

                if (GlobalApplication.isMobileConnected) {

                    // The "loading" tag blocks repeat taps until the delayed task below changes it
                    // to "ignore" two seconds later; a null tag or any other value lets the tap
                    // through.
                    if (frequenlyUsedAppliancesVH.applianceImg.getTag() != null && frequenlyUsedAppliancesVH.applianceImg.getTag().equals("loading")) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // The CONFIRM haptic constant exists only from API 30, hence the R check.
                        view.performHapticFeedback(HapticFeedbackConstants.CONFIRM,
                                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                        );
                    }
                    frequenlyUsedAppliancesVH.applianceImg.setTag("loading");

                    if (applianceDrawable instanceof AnimatedVectorDrawable) {
                        ((AnimatedVectorDrawable) applianceDrawable).start();
                    }
                    frequentlyUsedApplianceAdapterInterface.progressIndicatorVisibility(true);
                    // Posted through the status image's handler, so it runs about 2000 ms later on
                    // the main thread, whether or not the command write has finished.
                    frequenlyUsedAppliancesVH.applianceStatusIV.postDelayed(() -> {
                        // for ignore duplication in double tap
                        frequenlyUsedAppliancesVH.applianceImg.setTag("ignore");
                        // for make invisible progress indicator
                        frequentlyUsedApplianceAdapterInterface.progressIndicatorVisibility(false);
                    }, 2000);

                    // Unlike the status icon tap, this path neither changes the stored state nor
                    // increments the operated count; it only sends a command built from the
                    // model's current state.
                    doOperationOnIconClick(view.getContext(), model);

                } else {
                    Toast.makeText(context, "connectivity issue !! Go for offline mode", Toast.LENGTH_SHORT).show();
                }

            });
            frequenlyUsedAppliancesVH.applianceStatusIV.setOnClickListener((view) -> {
                if (GlobalApplication.isMobileConnected) {
                    /* Appliance operation Count */
                    updateApplianceClickCount(model);
                    /* Appliance operation */
                    GlobalApplication.firebaseRef.child("applianceDetails").child("" + model.getHardwareId()).child("" + model.getId()).child("state").setValue(!model.isState());

                    // model.isState() still holds the value from before the write above, because
                    // the model object is not updated here, so the command is built from the
                    // pre-tap state.
                    doOperationOnIconClick(view.getContext(), model);

                } else {
                    Toast.makeText(context, "connectivity issue !! Go for offline mode", Toast.LENGTH_SHORT).show();
                }


            });


        } catch (Exception e) {
            // Any exception while binding is shown as a toast, and the row keeps whatever was set
            // before the exception.
            Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Increments applianceOperatedCount under applianceDetails/<hardwareId>/<id> inside a
     * transaction, so taps from several clients each add one; Firebase may call doTransaction more
     * than once before it commits.
     */
    private void updateApplianceClickCount(RoomAppliance model) {
        try {
            GlobalApplication.firebaseRef.child("applianceDetails").child("" + model.getHardwareId()).child("" + model.getId()).child("applianceOperatedCount").runTransaction(new Transaction.Handler() {
                @Override
                public Transaction.Result doTransaction(MutableData mutableData) {
                    Integer currentValue = mutableData.getValue(Integer.class);
                    // A missing node starts the count at 1. For example, absent becomes 1 and 4
                    // becomes 5.
                    if (currentValue == null) {
                        mutableData.setValue(1);
                        return Transaction.success(mutableData);
                    }
                    int count = currentValue.intValue();
                    mutableData.setValue(count + 1);
                    return Transaction.success(mutableData);
                }

                @Override
                public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {

                }
            });
        } catch (Exception e) {
            Toast.makeText(context, "updateApplianceClickCount() : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void doOperationOnIconClick(Context context, RoomAppliance appliance) {
        try {
            // Does nothing unless a user is signed in, because sendMessage reads the current
            // user's uid.
            if (GlobalApplication.getInstance().mAuth != null && GlobalApplication.getInstance().mAuth.getCurrentUser() != null) {

                // On gives 1 and off gives 2; only the non-CL formats use this digit.
                int onOffValue = appliance.isState() ? 1 : 2;

                // Hardware ids starting with "CL" get the colon-separated "#l0230" format, ids
                // starting with "CT" get the dim-type formats, and all others get the plain C023
                // format.
                if (appliance.getHardwareId().startsWith("CL")) {
                    // On gives "02" and off gives "00".
                    String onOffStringValue = appliance.isState() ? "02" : "00";


                    // Each strip type fills as many of the three values from property1, property2
                    // and property3 as it uses and pads the rest with 255; if any property it
                    // needs is null, all three become 255. For example, WC with property1 10,
                    // property2 20 and state off gives "#l0230:00:10:20:255:0F".
                    if (appliance.getApplianceType().equals("Strip Light") && appliance.getStripType().equals("RGB")) {

                        if (appliance.getProperty1() != null && appliance.getProperty2() != null && appliance.getProperty3() != null) {
                            Msg = "#l0230:" + onOffStringValue + ":" + appliance.getProperty1() + ":" + appliance.getProperty2() + ":" + appliance.getProperty3() + ":0F";
                        } else {
                            Msg = "#l0230:" + onOffStringValue + ":255:255:255:0F";
                        }


                    } else if (appliance.getApplianceType().equals("Strip Light") && appliance.getStripType().equals("WC")) {
                        if (appliance.getProperty1() != null && appliance.getProperty2() != null) {
                            Msg = "#l0230:" + onOffStringValue + ":" + appliance.getProperty1() + ":" + appliance.getProperty2() + ":255:0F";
                        } else {
                            Msg = "#l0230:" + onOffStringValue + ":255:255:255:0F";
                        }
                    } else if (appliance.getApplianceType().equals("Strip Light") && appliance.getStripType().equals("Single Strip")) {
                        // A CL appliance that matches none of these three strip cases leaves Msg
                        // unassigned, so the command from an earlier call, or null before any
                        // call, is sent.
                        if (appliance.getProperty1() != null) {
                            Msg = "#l0230:" + onOffStringValue + ":" + appliance.getProperty1() + ":255:255:0F";
                        } else {
                            Msg = "#l0230:" + onOffStringValue + ":255:255:255:0F";
                        }

                    }


                } else if (appliance.getHardwareId().startsWith("CT")) {

                    // The dim type is compared without regard to case; a null dim type throws, and
                    // that exception is only recorded in Crashlytics, so no command is sent.
                    if (appliance.getDimType().equalsIgnoreCase("Triac")) {
                        // Dim values of 10 and above are appended as their decimal digits; lower
                        // values use a fixed "99" instead. For example, id 3, on, Triac, value 45
                        // gives "C023" + "3" + "1" + "15" + "45" + "F" = "C02331545F".
                        if (appliance.getTriacDimableValue() >= 10 && appliance.getTriacDimableValue() != 0) {
                            Msg = "C023" + appliance.getId() + onOffValue + "15" + appliance.getTriacDimableValue() + "F";

                        } else {
                            Msg = "C023" + appliance.getId() + onOffValue + "1599F";

                        }

                    } else if (appliance.getDimType().equalsIgnoreCase("Triac Soft")) {

                        // Same layout as Triac but with "35" in place of "15"; a value below 10
                        // gives "C023" + id + onOffValue + "3599F".
                        if (appliance.getTriacDimableValue() >= 10 && appliance.getTriacDimableValue() != 0) {
                            Msg = "C023" + appliance.getId() + onOffValue + "35" + appliance.getTriacDimableValue() + "F";

                        } else {
                            Msg = "C023" + appliance.getId() + onOffValue + "3599F";

                        }
                    } else {
                        // Any other dim type on a CT id puts "1", the dimable value and a fixed
                        // "99" after the state digit.
                        Msg = "C023" + appliance.getId() + onOffValue + "1" + appliance.getDimableValue() + "99F";

                    }

                } else {
                    // dimmable
                    if (appliance.isDimmable()) {
                        // Dimmable appliances put "1" before the dim value and others put "0". For
                        // example, id 2, off, dimmable, value 70 gives "C023" + "2" + "2" + "1" +
                        // "70" + "F" = "C02322170F".
                        Msg = "C023" + appliance.getId() + onOffValue + "1" + appliance.getDimableValue() + "F";
                    } else {
                        Msg = "C023" + appliance.getId() + onOffValue + "0" + appliance.getDimableValue() + "F";
                    }

                }

                sendMessage(Msg, appliance);


            }

        } catch (Exception e) {
            // Failures here, such as a null field on the appliance, are only recorded to
            // Crashlytics, and the user sees no message.
            FirebaseCrashlytics.getInstance().recordException(e);

        }

    }

    /**
     * Writes the command to messages/<hardwareId>/applianceData/message; the Msg parameter shadows
     * the field of the same name.
     */
    private void sendMessage(String Msg, RoomAppliance model) {
        String address = model.getHardwareId();

        GlobalApplication.firebaseRef.child("messages").child(address).child("applianceData").child("message").setValue(Msg).addOnCompleteListener(new OnCompleteListener<Void>() {

            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // Only a successful write updates the room's lastActive time and the log; a failed
                // write is recorded to Crashlytics and not retried.
                if (task.isSuccessful()) {

                    Calendar calendar = Calendar.getInstance(); // creates calendar
                    calendar.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                    long timeInMillis = calendar.getTimeInMillis();
                    // The current user is read again when the write completes, not when the
                    // command was sent.
                    GlobalApplication.firebaseRef.child("rooms").child(GlobalApplication.getInstance().mAuth.getCurrentUser().getUid()).child(model.getRoomId()).child("lastActive").setValue(timeInMillis);

                    // Logs
                    GlobalApplication.logData(context, model.getHardwareId() + ":" + Msg, "appliance Operated");

                } else {
                    FirebaseCrashlytics.getInstance().recordException(task.getException());

                }
            }
        });
        // This write is issued right after the command write without waiting for it, so the node
        // ends up holding "aa"; the completion listener above belongs to the command write only.
        GlobalApplication.firebaseRef.child("messages").child(address).child("applianceData").child("message").setValue("aa");


    }


    @Override
    public int getItemCount() {
        return appliances.size();
    }

    /**
     * Holds one row's views, looked up once per inflated row and reused on every bind.
     */
    public static class FrequenlyUsedAppliancesVH extends RecyclerView.ViewHolder {
        public TextView appNameTV, roomNameTV;
        public ImageView applianceImg;

        public ImageView applianceStatusIV;
        public MaterialCardView cardView;


        public FrequenlyUsedAppliancesVH(View v) {
            super(v);
            appNameTV = v.findViewById(R.id.app_name_tv);
            applianceStatusIV = v.findViewById(R.id.app_status_iv);

            roomNameTV = v.findViewById(R.id.room_name_tv);
            cardView = v.findViewById(R.id.card_view);
            applianceImg = v.findViewById(R.id.appliance_img);


        }

    }

    /**
     * The card tap calls progressIndicatorVisibility with true, then with false two seconds later.
     */
    public interface FrequentlyUsedApplianceAdapterInterface {

        void progressIndicatorVisibility(boolean status);
    }
}
