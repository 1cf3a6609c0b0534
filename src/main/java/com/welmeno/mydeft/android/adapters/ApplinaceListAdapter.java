/*
 * Shows a list of scene rule entries, each drawn as an uppercased "name, room" line with a cancel
 * icon, for appliance, curtain and sensor detail objects held together in one untyped list.
 * onBindViewHolder picks each row's behaviour by the runtime type of its element. Tapping the text
 * opens ApplianceSettingActivity with that object. Tapping cancel notifies the hosting context
 * through ListUpdateListener and removes the element. For some list types the removed element's
 * key is first appended to the public whenRemovableHardwareList. Both constructors cast the
 * context to ListUpdateListener, so the host must implement it.
 */
package com.welmeno.mydeft.android.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.ApplianceSettingActivity;
import com.welmeno.mydeft.android.model.IfSensorDetails;
import com.welmeno.mydeft.android.model.SceneApplianceDetails;
import com.welmeno.mydeft.android.model.SceneCurtainDetails;

import java.util.ArrayList;

public class ApplinaceListAdapter extends RecyclerView.Adapter<ApplinaceListAdapter.ListHolder> {

    private ListUpdateListener listUpdateListener;
    /**
     * Keys of removed rows: appended for "action", "ExitOperation" and "when" appliance rows, and
     * for "when" curtain and sensor rows; only the three-argument constructor creates this list.
     */
    public ArrayList<String> whenRemovableHardwareList;
    private Context context;
    public ArrayList<Object> mList;
    /**
     * listType decides which cancel branches record keys and is passed to the settings screen as
     * the "type" extra; an empty value stops appliance rows from reacting to taps.
     */
    private String listType, ruleId;
    /**
     * Sent as the "Startedby" extra on every row tap; stays empty unless setStartedBy is called.
     */
    public String StartedBy = "";
    public String Current_GeofanceId;


    /**
     * Leaves listType empty, so appliance rows ignore taps and no cancel handler ever records a
     * removal key.
     */
    public ApplinaceListAdapter(Context context) {
        this.context = context;
        listUpdateListener = (ListUpdateListener) context;
        mList = new ArrayList<>();
        listType = "";
    }

    /**
     * The only constructor that creates whenRemovableHardwareList; ruleId is stored as given.
     */
    public ApplinaceListAdapter(Context context, String listType, String ruleId) {

        this.context = context;
        mList = new ArrayList<>();
        listUpdateListener = (ListUpdateListener) context;
        this.listType = listType;
        this.ruleId = ruleId;
        this.whenRemovableHardwareList = new ArrayList<>();
    }
    public void setCurrent_GeofanceId(String Current_GeofanceId) {
        this.Current_GeofanceId = Current_GeofanceId;
    }

    public void setStartedBy(String startedby) {
        this.StartedBy = startedby;
    }

    /**
     * Keeps the caller's list object rather than a copy, so removals made by the cancel handlers
     * also change the caller's list; then redraws every row.
     */
    public void setData(ArrayList<Object> mList) {
        this.mList = mList;
        updateList();
    }

    //update list
    public void updateList() {
        // Rebinding the visible rows also sets new click listeners that carry the current
        // positions.
        notifyDataSetChanged();
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same action_list layout, whatever the element type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.action_list, parent, false);
        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(ListHolder holder, int position) {
        // Any exception while binding, such as a null name or a failed cast, is caught and
        // dropped, so the row keeps what the recycled holder showed before.
        try {
            //getting scene object
            Object obj = mList.get(position);

            //check whether obj is a SceneApplianceDetails, SceneCurtainDetails or IfSensorDetails
            if (obj instanceof SceneApplianceDetails || obj.getClass().isInstance(SceneApplianceDetails.class)) {
                //generating statement
                StringBuffer statement = new StringBuffer()
                        .append(((SceneApplianceDetails) obj).getAppName().toUpperCase() + ", ")
                        .append(((SceneApplianceDetails) obj).getRoomId());

                // For appName "lamp" and room id "R1" the text reads "LAMP, R1"; the room part is
                // the id, not a name, and is not uppercased.
                holder.statementTV.setText(statement);
                holder.statementTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens settings only when a list type was given; position is the index
                        // captured at bind time and is read from mList when the tap happens.
                        if (!listType.equals("")) {
                            Intent intent = new Intent(context, ApplianceSettingActivity.class);
                            intent.putExtra("type", "" + listType);
                            intent.putExtra("Startedby", StartedBy);
                            intent.putExtra("object", (SceneApplianceDetails) mList.get(position));
                            context.startActivity(intent);
                        }
                    }
                });
                holder.cancelIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The redraw and the listener call run before the element leaves mList;
                        // the key is then recorded only while position is still inside the list.
                        updateList();
                        listUpdateListener.listUpdate(listType);

                        // "action", "ExitOperation" and "when" all record the same unique key; any
                        // other type only removes the element.
                        if (listType != null && listType.equals("action")) {
                            if (mList != null && mList.size() > position) {
                                SceneApplianceDetails data = (SceneApplianceDetails) mList.get(position);
                                whenRemovableHardwareList.add(data.getUniqueKey());
                            }
                        }else if (listType != null && listType.equals("ExitOperation")) {
                            if (mList != null && mList.size() > position) {
                                Log.d("Delete","Inside");
                                SceneApplianceDetails data = (SceneApplianceDetails) mList.get(position);
                                whenRemovableHardwareList.add(data.getUniqueKey());
                            }
                        }
                        else if (listType != null && listType.equals("when")) {
                            if (mList != null && mList.size() > position) {
                                SceneApplianceDetails data = (SceneApplianceDetails) mList.get(position);
                                whenRemovableHardwareList.add(data.getUniqueKey());
                            }
                        }
                        // Removes the element from the list the adapter shares with the caller.
                        mList.remove(position);
                    }
                });
            } else if (obj instanceof SceneCurtainDetails || obj.getClass().isInstance(SceneCurtainDetails.class)) {
                //generating statement
                StringBuffer statement = new StringBuffer()
                        .append(((SceneCurtainDetails) obj).getCurtainName().toUpperCase() + ", ")
                        .append(((SceneCurtainDetails) obj).getRoomName().toUpperCase());

                // Both parts are uppercased, e.g. curtain "blind" in room "hall" shows "BLIND,
                // HALL".
                holder.statementTV.setText(statement);
                holder.statementTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike appliance rows, curtain rows open settings even when listType is
                        // empty; the extra's type follows the element found at the bound position
                        // at tap time.
                        Intent intent = new Intent(context, ApplianceSettingActivity.class);
                        intent.putExtra("type", "" + listType);
                        intent.putExtra("Startedby", StartedBy);
                        if (mList.get(position) instanceof SceneCurtainDetails) {
                            intent.putExtra("object", (SceneCurtainDetails) mList.get(position));
                        } else
                            intent.putExtra("object", (SceneApplianceDetails) mList.get(position));

                        context.startActivity(intent);
                    }
                });
                holder.cancelIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listUpdateListener.listUpdate(listType);
                        updateList();
                        // Curtain rows record a removal key only for the "when" list.
                        if (listType != null && listType.equals("when")) {
                            if (mList != null && mList.size() > position) {
                                SceneCurtainDetails data = (SceneCurtainDetails) mList.get(position);
                                whenRemovableHardwareList.add(data.getUniqueKey());
                            }
                        }
                        mList.remove(position);
                    }
                });
            } else if (obj instanceof IfSensorDetails || obj.getClass().isInstance(IfSensorDetails.class)) {
                //generating statement
                StringBuffer statement = new StringBuffer()
                        .append(((IfSensorDetails) obj).getSensorName().toUpperCase() + ", ")
                        .append(((IfSensorDetails) obj).getRoomName().toUpperCase());

                holder.statementTV.setText(statement);
                holder.statementTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ApplianceSettingActivity.class);
                        intent.putExtra("type", "" + listType);
                        intent.putExtra("Startedby", StartedBy);
                        // Same pattern as curtain rows: sensor rows always open settings, typed by
                        // the element at tap time.
                        if (mList.get(position) instanceof IfSensorDetails) {
                            intent.putExtra("object", (IfSensorDetails) mList.get(position));
                        } else
                            intent.putExtra("object", (SceneApplianceDetails) mList.get(position));

                        context.startActivity(intent);
                    }
                });
                holder.cancelIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listUpdateListener.listUpdate(listType);
                        updateList();
                        if (listType != null && listType.equals("when")) {
                            if (mList != null && mList.size() > position) {
                                IfSensorDetails data = (IfSensorDetails) mList.get(position);
                                // Sensor rows record the sensor id rather than a unique key, and
                                // only for the "when" list.
                                whenRemovableHardwareList.add(data.getId());
                            }
                        }

                        if (mList == null) {
                            return;
                        }
                        mList.remove(position);
                    }
                });
            }

        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // Reads the current list size, so it reflects removals at once.
        return mList.size();
    }

    /**
     * Holds the text and cancel icon of one action_list row, looked up once per inflated view.
     */
    public static class ListHolder extends RecyclerView.ViewHolder {

        public TextView statementTV;
        public ImageView cancelIV;

        public ListHolder(View itemView) {
            super(itemView);
            cancelIV = itemView.findViewById(R.id.imageView);
            statementTV = itemView.findViewById(R.id.statementTV);

        }
    }

    /**
     * Implemented by the hosting context; called with the adapter's list type each time a cancel
     * icon is tapped, before the element is removed.
     */
    public interface ListUpdateListener {
        void listUpdate(String listType);
    }
}
