/*
 * Shows each hardware unit as a group with a bold name and exactly one child, a layout holding
 * that unit's appliance grid. setChildAdapter fills such a grid from a live Firebase query on
 * applianceDetails/<hardware id>. Each RoomAppliance is drawn with an icon, an on/off switch image
 * and, when dimmable, a dim seek bar. Tapping the switch or releasing the seek bar builds a
 * command string, which sendMessage writes to messages/<hardwareId>/applianceData/message. Caught
 * exceptions go to Crashlytics, and most also appear as a toast.
 */
package com.welmeno.mydeft.android.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.HardwareDetails;
import com.welmeno.mydeft.android.model.RoomAppliance;

import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * The caller's list itself, so group counts and names follow its current contents.
     */
    private ArrayList<HardwareDetails> hardwareDetails;
    private Context context;
    private String TAG = "ExpandableListAdapter";
    private int itemClickedPos;

    public ExpandableListAdapter(Context context, ArrayList<HardwareDetails> hardwareDetails) {
        this.context = context;
        // The empty list is overwritten on the next line by the caller's list, so a null argument
        // leaves the field null.
        this.hardwareDetails = new ArrayList<>();
        this.hardwareDetails = hardwareDetails;
    }

    @Override
    public int getGroupCount() {
        return hardwareDetails.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has a single child row, which holds the whole appliance grid for that
        // hardware.
        return 1;
    }

    @Override
    public HardwareDetails getGroup(int groupPosition) {
        return hardwareDetails.get(groupPosition);
    }

    @Override
    public HardwareDetails getChild(int groupPosition, int childPosition) {
        // The child is the group's own hardware record, since the child row only shows that
        // hardware's appliances.
        return hardwareDetails.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they change when the list changes, matching hasStableIds
        // returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled header view when one is given; only a null convertView inflates
        // group_layout.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.group_layout, null);
        }
        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.hardware_value_tv);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        // Appending "" turns a null name into the text "null" instead of throwing.
        lblListHeader.setText(hardwareDetails.get(groupPosition).getName() + "");

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.group_item, null);
        }
        // The grid is looked up but no adapter is set here; its rows come only from
        // setChildAdapter.
        RecyclerView appliamce_rv = (RecyclerView)convertView.findViewById(R.id.appliance_rv);


        return convertView;
    }

    /**
     * Builds a FirebaseUI adapter over applianceDetails/<id of groupHardware>, attaches it to
     * recyclerView and starts listening, so rows appear and refresh as that node changes. A null
     * groupHardware ends in the catch, which records the exception and shows a toast.
     */
    public void setChildAdapter(HardwareDetails groupHardware,RecyclerView recyclerView) {
        try {
            HardwareDetails hardwareDetails = groupHardware;
            DatabaseReference firebaseRef = GlobalApplication.firebaseRef.child("applianceDetails").child(hardwareDetails.getId());
            FirebaseRecyclerOptions<RoomAppliance> options =
                    new FirebaseRecyclerOptions.Builder<RoomAppliance>()
                            .setQuery(firebaseRef, RoomAppliance.class)
                            .build();
            FirebaseRecyclerAdapter<RoomAppliance, ViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<RoomAppliance, ViewHolder>(options) {

                @Override
                protected void onBindViewHolder(ViewHolder holder, int position, RoomAppliance model) {
                    try {
                        Log.d("" + TAG, "text ---- Click item app Name : " + model.getApplianceName() + "\n");
                        // Appliances named "NA", in any case, are not drawn, so the holder keeps
                        // whatever an earlier binding put there.
                        if (!(model.getApplianceName().equalsIgnoreCase("NA"))) {
                            holder.switchStateIV.setTag(position);
                            holder.tvApplianceName.setText(model.getApplianceName());
                            // The icon follows the stored state; the type does not change the
                            // image, as each lookup returns one drawable for every type.
                            holder.userApplianceIcon.setImageResource(model.isState() ? getOnImageResourceId(model.getApplianceType()) : getOffImageResourceId(model.getApplianceType()));
                            if (model.isState()) {
                                holder.switchStateIV.setImageResource(R.drawable.ic_switch_on_1);
                            } else {
                                holder.switchStateIV.setImageResource(R.drawable.ic_switch_off_1);
                            }

                            // The seek bar is shown and set to the stored dim value only for
                            // dimmable appliances; for others it is hidden.
                            if (model.isDimmable()) {
                                holder.discreteSeekBarCurtain.setVisibility(View.VISIBLE);
                                holder.discreteSeekBarCurtain.setProgress(model.getDimableValue());
                            } else {
                                holder.discreteSeekBarCurtain.setVisibility(View.GONE);
                            }

                            holder.discreteSeekBarCurtain.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                                @Override
                                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                                }

                                @Override
                                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                                }

                                // A dim command goes out only when the finger lifts, carrying the
                                // seek bar's final value, not on every progress step.
                                @Override
                                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                                    doDimOperations(seekBar.getContext(), seekBar.getProgress(), model);
                                }
                            });
                            holder.userApplianceIcon.setImageResource(model.isState() ? getOnImageResourceId(model.getApplianceType()) : getOffImageResourceId(model.getApplianceType()));
                            // Tapping the switch sends a command built from the state stored in
                            // the model, not from what the row shows.
                            holder.switchStateIV.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    doOperationOnIconClick(v.getContext(), model);
                                }
                            });
                        }

                    } catch (Exception e) {
                        // Crashlytics gets the exception and the user sees its message; the row
                        // stays partly bound.
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onDataChanged() {
                    super.onDataChanged();
                    getItemCount();

                }

                @Override
                public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Each appliance row uses grid_appliance_item1.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_appliance_item1, parent, false);
                    return new ViewHolder(view);

                }

                @Override
                public boolean onFailedToRecycleView(@NonNull ViewHolder holder) {
                    return super.onFailedToRecycleView(holder);
                }

                @Override
                public void onError(@NonNull DatabaseError databaseError) {
                    super.onError(databaseError);
                    // Query errors are only logged; the grid keeps its current rows.
                    Log.d("" + TAG, "text ---- Click item adapter error : " + databaseError + "\n");
                }
            };
            // Without startListening the FirebaseUI adapter receives no data, so the grid would
            // stay empty.
            recyclerView.setAdapter(firebaseRecyclerAdapter);
            firebaseRecyclerAdapter.startListening();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(context, "set Child Adapter" + e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }

    }



    /**
     * Builds "C023" + appliance id + state digit + dimmable digit + dim value + "F" and sends it
     * to the appliance's hardware. The state digit is 1 when the stored state is on and 2 when it
     * is off; the dimmable digit is 1 or 0. For id "5", stored on, dimmable, dim value 40, the
     * message is "C02351140F".
     */
    private void doOperationOnIconClick(Context context, RoomAppliance applianceDetails) {
        try {
            String message = "";
            int state;
            if (applianceDetails.isState()) {
                state = 1;
            } else {
                state = 2;
            }
            if (applianceDetails.isDimmable()) {
                // Because the left side is a String, each int is appended as its decimal digits
                // rather than added.
                message = "C023" + applianceDetails.getId() + state + 1 + applianceDetails.getDimableValue() + "F";
            } else {
                message = "C023" + applianceDetails.getId() + state + 0 + applianceDetails.getDimableValue() + "F";
            }


            sendMessage(message, applianceDetails.getHardwareId());
        } catch (Exception e) {
            // Any exception is recorded to Crashlytics and printed, and no message is sent;
            // nothing is shown to the user.
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Returns mn_light_on for "Light", "Fan", any other value and a null type, which throws inside
     * equals and lands in the catch.
     */
    public int getOnImageResourceId(String applianceType) {
        try {
            if (applianceType.equals("Light")) {
                return R.drawable.mn_light_on;
            } else if (applianceType.equals("Fan")) {
                return R.drawable.mn_light_on;
            } else {
                return R.drawable.mn_light_on;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return R.drawable.mn_light_on;
        }

    }

    /**
     * Returns mn_light_off for every type; a null type is caught and recorded first.
     */
    public int getOffImageResourceId(String applianceType) {
        try {
            if (applianceType.equals("Light")) {
                return R.drawable.mn_light_off;
            } else {
                return R.drawable.mn_light_off;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return R.drawable.mn_light_off;
        }

    }

    /**
     * Sends a dim command only when the appliance is dimmable and its stored state is on;
     * otherwise it toasts the name followed by " ON first !!". The two digits after the id are
     * fixed to "2" and "1", so id "5" with progress 70 gives "C02352170F".
     */
    private void doDimOperations(Context ctx, int progressValue, RoomAppliance applianceDetails) {

        if (applianceDetails.isDimmable() && applianceDetails.isState()) {
            String message = "C023" + applianceDetails.getId() + "2" + "1" + progressValue + "F";
            sendMessage(message, applianceDetails.getHardwareId());
        } else {
            Toast.makeText(ctx, "" + applianceDetails.getApplianceName() + " ON first !!", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendMessage(String message, String hardwareId) {
        // Writes the command under messages/<hardwareId>/applianceData/message; on failure the
        // exception is recorded and shown as a toast, and on success nothing happens.
        GlobalApplication.firebaseRef.child("messages").child(hardwareId).child("applianceData").child("message").setValue(message).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task != null && task.isSuccessful()) {

                } else {
                    FirebaseCrashlytics.getInstance().recordException(task.getException());
                    Toast.makeText(context, "" + task.getException(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Right after, without waiting for the first write to finish, "aa" is written to the same
        // node with no completion listener, so only the command write reports failures.
        GlobalApplication.firebaseRef.child("messages").child(hardwareId).child("applianceData").child("message").setValue("aa");
    }

    /**
     * Inner class tied to this adapter instance; binds the icon, name, switch, layout and seek bar
     * of one grid_appliance_item1 row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView userApplianceIcon, switchStateIV;
        public TextView tvApplianceName, tvApplianceRoomName;
        public DiscreteSeekBar discreteSeekBarCurtain;
        public RelativeLayout appliancelayout;

        public ViewHolder(final View v) {
            super(v);
            userApplianceIcon = v.findViewById(R.id.app_image);
            tvApplianceName = v.findViewById(R.id.app_name);
            switchStateIV = v.findViewById(R.id.switch2_IV);
            appliancelayout = v.findViewById(R.id.RL);
            discreteSeekBarCurtain = v.findViewById(R.id.seekBar);
        }
    }
}
