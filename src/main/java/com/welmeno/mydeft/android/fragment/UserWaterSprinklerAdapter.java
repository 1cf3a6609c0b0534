/*
 * Lists water sprinklers with their name, id and an on or off icon, and writes 1 to a sprinkler's
 * toggle node in Firebase through a transaction when its icon is tapped. A tap is accepted when
 * cloud and mobile are both connected and GlobalApplication.isWaterSprinklerClickable is set. It
 * is also accepted with cloud connected but mobile not, provided offlineModeFlag is also set.
 * Binding a row whose toggle is 1 shows a cancelable wait dialog for 3.5 seconds. Two dialog
 * fields are used: waiDialog for the per-tap and per-bind wait, and waitDialog for the transaction
 * in setToggle.
 */
package com.welmeno.mydeft.android.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.WaterSprinklerDetails;
import com.leo.simplearcloader.SimpleArcDialog;

import java.util.List;

public class UserWaterSprinklerAdapter extends RecyclerView.Adapter<UserWaterSprinklerAdapter.ViewHolder> {

    /**
     * Kept as the caller's reference, so the caller's later changes are visible after a notify
     * call.
     */
    private List<WaterSprinklerDetails> detailsList;
    Context context;
    private int cardBackgroundColor;
    /**
     * Each field holds only the latest dialog created; a new tap or bind replaces the reference,
     * and the delayed dismiss then acts on that newest one.
     */
    SimpleArcDialog waiDialog, waitDialog;

    DatabaseReference localRef = GlobalApplication.firebaseRef;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public CardView cvWaterSprinkler;
        public TextView tvWaterSprinklerName;
        public TextView tvSprinklerId;
        public ImageView userWaterSprinklerIcon;
        public RelativeLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            cvWaterSprinkler = (CardView) itemView.findViewById(R.id.card_view_water_sprinkler);
            tvWaterSprinklerName = (TextView) itemView.findViewById(R.id.tv_user_water_sprinkler_name);
            tvSprinklerId = (TextView) itemView.findViewById(R.id.sprinkler_id);
            userWaterSprinklerIcon = (ImageView) itemView.findViewById(R.id.user_icon);
            layout = (RelativeLayout) itemView.findViewById(R.id.layout);
        }
    }

    public UserWaterSprinklerAdapter(List<WaterSprinklerDetails> detailsList, Context context, int cardBackgroundColor) {
        this.context = context;
        this.detailsList = detailsList;
        this.cardBackgroundColor = cardBackgroundColor;
    }

    @Override
    public UserWaterSprinklerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_water_sprinkler, parent, false);
        return new UserWaterSprinklerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(UserWaterSprinklerAdapter.ViewHolder holder, int position) {

        final WaterSprinklerDetails waterSprinklerDetails = detailsList.get(position);

        String inputStr = detailsList.get(position).getWaterSprinklerName();
        holder.tvWaterSprinklerName.setText(inputStr);

        holder.tvSprinklerId.setText(detailsList.get(position).getWaterSprinklerId());

        // isState() chooses between the on and off icons.
        if (detailsList.get(position).isState()) {
            holder.userWaterSprinklerIcon.setImageResource(getOnImageResourceId());
        } else {
            holder.userWaterSprinklerIcon.setImageResource(getOffImageResourceId());
        }

        // A toggle value of 1 at bind time shows a 3500 ms wait dialog that the user can cancel
        // with back, though not by tapping outside it.
        if (detailsList.get(position).isToggle() == 1) {

            waiDialog = new SimpleArcDialog(holder.itemView.getContext());
            waiDialog.setCanceledOnTouchOutside(false);
            waiDialog.setCancelable(true);
            waiDialog.show();

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked for null because the field is reassigned by other binds and taps
                    // before this runnable runs.
                    if (waiDialog != null){
                        waiDialog.dismiss();
                    }
                }
            }, 3500);
        }

        holder.userWaterSprinklerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With full connectivity, the tap only proceeds while the global clickable flag is
                // set; otherwise it is ignored silently.
                if (GlobalApplication.isCloudConnected && GlobalApplication.isMobileConnected) {
                    if (GlobalApplication.isWaterSprinklerClickable) {
                        waiDialog = new SimpleArcDialog(view.getContext());
                        waiDialog.setCanceledOnTouchOutside(false);
                        waiDialog.setCancelable(false);
                        waiDialog.show();
                        setToggle(waterSprinklerDetails);
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                waiDialog.dismiss();
                            }
                        }, 3000);
                    }
                } else {
                    // Cloud connected without mobile uses the same flow, but only when offline
                    // mode is enabled.
                    if (GlobalApplication.isCloudConnected && !GlobalApplication.isMobileConnected) {
                        if (GlobalApplication.offlineModeFlag && GlobalApplication.isWaterSprinklerClickable) {
                            waiDialog = new SimpleArcDialog(view.getContext());
                            waiDialog.setCanceledOnTouchOutside(false);
                            waiDialog.setCancelable(false);
                            waiDialog.show();
                            setToggle(waterSprinklerDetails);
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    waiDialog.dismiss();
                                }
                            }, 3000);
                        }
                    }
                }
            }
        });

    }

    /**
     * Runs a transaction on waterSprinkler/<current uid>/waterSprinklerDetails/<sprinkler
     * id>/toggle that always writes 1, whatever the current value. Firebase may call doTransaction
     * more than once, and each call sets 1 again. The wait dialog is closed in doTransaction and
     * again in onComplete.
     */
    public void setToggle(WaterSprinklerDetails waterSprinklerDetails) {

        waitDialog = new SimpleArcDialog(context);
        // Unlike the tap dialog, this one can be dismissed by the user, including by tapping
        // outside it.
        waitDialog.setCanceledOnTouchOutside(true);
        waitDialog.setCancelable(true);
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }

        try {
            GlobalApplication.firebaseRef.child("waterSprinkler")
                    .child(GlobalApplication.getInstance().mAuth.getCurrentUser().getUid()).child("waterSprinklerDetails").
                    child(waterSprinklerDetails.getWaterSprinklerId()).child("toggle").runTransaction(new Transaction.Handler() {
                @NonNull
                @Override
                public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                    currentData.setValue(1);
                    if (waitDialog != null) {
                        if (waitDialog.isShowing()) {
                            waitDialog.dismiss();
                        }
                    }
                    return Transaction.success(currentData);
                }

                @Override
                public void onComplete(@Nullable DatabaseError error, boolean committed, @Nullable DataSnapshot currentData) {
                    if (waitDialog != null) {
                        waitDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Returns R.drawable.mn_light_on on every path.
     */
    public int getOnImageResourceId() {
        int imageResourceId = R.drawable.mn_light_on;
        try {
            imageResourceId = R.drawable.mn_light_on;
        } catch (Exception e) {
            imageResourceId = R.drawable.mn_light_on;
        }
        return imageResourceId;
    }

    /**
     * Returns R.drawable.mn_light_off on every path.
     */
    public int getOffImageResourceId() {
        int imageResourceId = R.drawable.mn_light_off;
        try {
            imageResourceId = R.drawable.mn_light_off;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            imageResourceId = R.drawable.mn_light_off;
        }
        return imageResourceId;
    }

    @Override
    public int getItemCount() {
        return detailsList.size();
    }

}
