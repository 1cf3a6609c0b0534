/*
 * Backs a RecyclerView that shows the targets a mood can drive and records which ones the user
 * picks and at what level. getItemViewType maps each entry in mData to a row type by its class,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills the row
 * and attaches its listeners. Appliance rows carry a check state, a state code and a dim value,
 * and curtain rows carry a check state and a level. Remote rows do not edit their entry here; they
 * open a key selection screen whose result goes to the hosting Activity. Curtain check changes
 * also move the static curtainCount, which every instance of the adapter shares.
 */
package com.welmeno.mydeft.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.MoodRemoteKeySelectionActivity;
import com.welmeno.mydeft.android.model.SceneApplianceDetails;
import com.welmeno.mydeft.android.model.SceneCurtainDetails;
import com.welmeno.mydeft.android.model.SceneHeaderDetails;
import com.welmeno.mydeft.android.model.SceneSensorDetails;
import com.welmeno.mydeft.android.model.mood.MoodRemoteDetails;

import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Lists a mixed list of header, appliance, curtain and remote rows. Row controls write the user's
 * choices straight into the model objects held in mData. A sensor entry gets the sensor row
 * layout, which is left unbound.
 */
public class AIMoodControllerSelectionAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; each must
     * stay distinct from the others, including TYPE_HEADER and TYPE_REMOTE_ITEM below.
     */
    private static final int APP_TYPE_ITEM = 0;
    private static final int CURTAIN_TYPE_ITEM = 2;
    private static final int SENSOR_TYPE_ITEM = 3;
    /**
     * This is the same list object the caller passed in, not a copy, so the caller sees every edit
     * the rows make. It may be null, which getItemCount treats as an empty list.
     */
    public ArrayList<Object> mData;
    /**
     * Used to build the Intent for remote rows and cast to Activity to start it, so it must be an
     * Activity for remote rows to work.
     */
    private final Context context;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_REMOTE_ITEM=4;
    /**
     * Request code sent when the key selection screen opens; the host Activity's onActivityResult
     * matches on it to pick out these results.
     */
    public static int REQUEST_FOR_REMOTE_KEY_SELECTION=501;
    public AIMoodControllerSelectionAdapter(Context context, ArrayList<Object> sList, int from) {

        this.context = context;
        this.mData = sList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType comes from getItemViewType, which returns only the five codes handled below.
        RecyclerView.ViewHolder viewHolder=null;
        View v;
        switch(viewType){
            case APP_TYPE_ITEM:
                 v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scene_appliance_item, viewGroup, false);
                 viewHolder = new ApplianceHolder(v);
               break;
            case TYPE_HEADER:
                 v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scene_list_header_title_item, viewGroup, false);
                viewHolder =  new HeaderHolder(v);
                break;
            case CURTAIN_TYPE_ITEM:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scene_curatain_item, viewGroup, false);
                viewHolder=new CurtainHolder(v);
                break;
            case SENSOR_TYPE_ITEM:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scene_sensor_item, viewGroup, false);
                // Sensor rows reuse the holder type nested in
                // AISchedulerControllerSelectionRAdapter.
                viewHolder=new AISchedulerControllerSelectionRAdapter.SceneSensorHolder(v);
               break;
            case TYPE_REMOTE_ITEM:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scene_remote_item, viewGroup, false);
                viewHolder=new RemoteHolder(v);
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in this order, and anything not matched falls to APP_TYPE_ITEM. That includes
        // SceneApplianceDetails and a null entry, since instanceof is false for null.
        Object obj=mData.get(position);
        int type;
        if(obj instanceof SceneHeaderDetails){
            type=TYPE_HEADER;

        }else if(obj instanceof SceneCurtainDetails){
            type=CURTAIN_TYPE_ITEM;
        }else if(obj instanceof SceneSensorDetails){
            type=SENSOR_TYPE_ITEM;
        }else if(obj instanceof MoodRemoteDetails){
            type=TYPE_REMOTE_ITEM;
        }else {
            type=APP_TYPE_ITEM;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object obj=mData.get(position);

        // Dispatch is on the holder class. Each branch except headers checks the entry with
        // instanceof again before casting; the header cast relies on getItemViewType having paired
        // them.
        if(viewHolder instanceof HeaderHolder){
            HeaderHolder holder = (HeaderHolder) viewHolder;
            SceneHeaderDetails header = (SceneHeaderDetails) obj;
            holder.aTypeTV.setText(header.getTitle());
        }else if(viewHolder instanceof ApplianceHolder){
            final ApplianceHolder applianceHolder = (ApplianceHolder) viewHolder;
           if(obj instanceof SceneApplianceDetails) {
               if (mData.get(position) != null) {
                   applianceHolder.aCheck.setText(((SceneApplianceDetails) mData.get(position)).getAppName());
                   if (((SceneApplianceDetails) mData.get(position)).isChecked()) {
                       applianceHolder.aCheck.setChecked(true);
                   } else {
                       applianceHolder.aCheck.setChecked(false);
                   }
                   // A non-null dim type other than dimmingType[0] gets the range 1 to 99. A null
                   // or matching type gets minDimming as the minimum (1 when that is 0), a maximum
                   // of 5, and progress at dimValue. For example, with a matching type and
                   // minDimming 0 the range is 1 to 5.
                   if(((SceneApplianceDetails) mData.get(position)).getDimType()!=null && !((SceneApplianceDetails) mData.get(position)).getDimType().equals(GlobalApplication.getInstance().dimmingType[0])) {
                       applianceHolder.seekBar.setMin(1);
                       applianceHolder.seekBar.setMax(99);
                   }else{
                       if(((SceneApplianceDetails) mData.get(position)).getMinDimming()!=0){
                           applianceHolder.seekBar.setMin(((SceneApplianceDetails) mData.get(position)).getMinDimming());
                       }else {
                           applianceHolder.seekBar.setMin(1);
                       }
                       applianceHolder.seekBar.setMax(5);
                       applianceHolder.seekBar.setProgress(((SceneApplianceDetails) mData.get(position)).getDimValue());
                   }

                   // A nonzero maxDimming replaces the maximum in either case. So a matching type
                   // with minDimming 0 and maxDimming 10 ends at 1 to 10.
                   if(((SceneApplianceDetails) mData.get(position)).getMaxDimming()!=0){
                       applianceHolder.seekBar.setMax(((SceneApplianceDetails) mData.get(position)).getMaxDimming());
                   }

                   // The bar is shown only for a dimmable entry whose box is checked, and only
                   // then is its progress set to dimValue.
                   if (((SceneApplianceDetails) mData.get(position)).isDimmable()&&applianceHolder.aCheck.isChecked()) {
                       applianceHolder.seekBar.setVisibility(View.VISIBLE);
                       applianceHolder.seekBar.setProgress(((SceneApplianceDetails) mData.get(position)).getDimValue());
                   } else {
                       applianceHolder.seekBar.setVisibility(View.GONE);
                   }

               }
               applianceHolder.aCheck.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // A tap has already toggled the box, so isChecked gives the new value.
                       // Checking sets state 2 and shows the bar for dimmable entries. Unchecking
                       // sets state 1, clears dimValue to 0 and hides the bar.
                       if (applianceHolder.aCheck.isChecked()) {
                           if (((SceneApplianceDetails) mData.get(position)).isDimmable()) {
                               applianceHolder.seekBar.setVisibility(View.VISIBLE);
                           }
                           applianceHolder.aCheck.setChecked(true);
                           ((SceneApplianceDetails) mData.get(position)).setState(2);
                           ((SceneApplianceDetails) mData.get(position)).setChecked(true);
                       } else {
                           ((SceneApplianceDetails) mData.get(position)).setChecked(false);
                           ((SceneApplianceDetails) mData.get(position)).setState(1);
                           ((SceneApplianceDetails) mData.get(position)).setDimValue(0);
                           applianceHolder.seekBar.setVisibility(View.GONE);

                           if (((SceneApplianceDetails) mData.get(position)).isChecked()) {
                               ((SceneApplianceDetails) mData.get(position)).setState(1);
                           }
                       }


                   }
               });
               // Tapping the row sets the box to the opposite of the model's checked flag, then runs
               // the box's own listener so the model follows.
               applianceHolder.RL.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       if (((SceneApplianceDetails) mData.get(position)).isChecked()) {
                           applianceHolder.aCheck.setChecked(false);
                       } else {
                           applianceHolder.aCheck.setChecked(true);
                       }
                       applianceHolder.aCheck.callOnClick();
                   }
               });

               applianceHolder.seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                   @Override
                   public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                       // Only user drags reach the model, so the setProgress calls made while
                       // binding leave dimValue as it is.
                       if (fromUser) {
                           ((SceneApplianceDetails) mData.get(position)).setDimValue(value);
                       }

                   }

                   @Override
                   public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                   }

                   @Override
                   public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                   }
               });
           }
        }else if(viewHolder instanceof CurtainHolder){
            final CurtainHolder holder=(CurtainHolder)viewHolder;
            // Curtain rows never show the room name.
            holder.roomNameTV.setVisibility(View.GONE);
            if(obj instanceof SceneCurtainDetails){
                final SceneCurtainDetails curtainDetails=(SceneCurtainDetails)obj;
                holder.aCheck.setText(curtainDetails.getCurtainName());
                holder.aCheck.setChecked(curtainDetails.isChecked());


                // A checked curtain that is not Rolling gets the open/close choices, and a checked
                // Rolling one gets the level bar instead. An unchecked curtain takes neither
                // branch, so this bind sets no visibility for those controls.
                if(curtainDetails.isChecked()&&!curtainDetails.getCurtainType().equals("Rolling")){
                    holder.seekBar.setVisibility(View.GONE);
                    holder.radioGroup.setVisibility(View.VISIBLE);
                    holder.RL.setVisibility(View.VISIBLE);

                    // curtain level 2 = open, 1 = close
                    if(curtainDetails.getCurtainLevel()==2){
                        holder.radioGroup.check(R.id.radio_open);
                    }else{
                        // Any level other than 2 or 1 leaves the group's current selection
                        // untouched.
                        if(curtainDetails.getCurtainLevel()==1){
                            holder.radioGroup.check(R.id.radio_close);
                        }

                    }
                }else if(curtainDetails.isChecked()&&curtainDetails.getCurtainType().equals("Rolling")){
                    holder.RL.setVisibility(View.VISIBLE);
                    holder.radioGroup.setVisibility(View.GONE);
                    holder.seekBar.setVisibility(View.VISIBLE);
                    // For Rolling curtains the stored level is used directly as the bar's
                    // progress.
                    holder.seekBar.setProgress(curtainDetails.getCurtainLevel());
                }

                holder.radioGroup.setOnCheckedChangeListener(
                        new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // Any id other than radio_close, including radio_open, stores
                                // level 2.
                                if(R.id.radio_close==checkedId){
                                    curtainDetails.setCurtainLevel(1);
                                }else{
                                    curtainDetails.setCurtainLevel(2);
                                }
                            }
                        });

                holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // Unlike the appliance bar, this writes every progress change into the
                        // level, whether or not it came from the user.
                        curtainDetails.setCurtainLevel(i);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                holder.aCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Checking adds 1 to curtainCount, marks the entry and shows the controls
                        // for its type. It then copies the current control value into the level:
                        // open gives 2, close gives 1, and a Rolling curtain takes the bar's
                        // progress. With no radio selected, the level stays as it was.
                        if(b){
                            curtainCount++;
                            curtainDetails.setChecked(true);
                            holder.RL.setVisibility(View.VISIBLE);

                            if(!curtainDetails.getCurtainType().equals("Rolling")){
                                holder.radioGroup.setVisibility(View.VISIBLE);
                                holder.seekBar.setVisibility(View.GONE);
                            }else{
                                holder.radioGroup.setVisibility(View.GONE);
                                holder.seekBar.setVisibility(View.VISIBLE);
                            }

                            if(!curtainDetails.getCurtainType().equals("Rolling")){
                                if(holder.radioGroup.getCheckedRadioButtonId()==R.id.radio_open){
                                    curtainDetails.setCurtainLevel(2);
                                }else if(holder.radioGroup.getCheckedRadioButtonId()==R.id.radio_close){
                                    curtainDetails.setCurtainLevel(1);
                                }
                            }else{
                                curtainDetails.setCurtainLevel(holder.seekBar.getProgress());
                            }

                            if(curtainDetails.getCurtainType().equals("Rolling")){
                                curtainDetails.setCurtainLevel(holder.seekBar.getProgress());
                            }else{
                                if(holder.radioGroup.getCheckedRadioButtonId()==R.id.radio_close){
                                    curtainDetails.setCurtainLevel(1);
                                }else if(holder.radioGroup.getCheckedRadioButtonId()==R.id.radio_open){
                                    curtainDetails.setCurtainLevel(2);
                                }
                            }
                        }else{
                            // Unchecking takes 1 from curtainCount, resets the level to 0 and
                            // hides the controls.
                            curtainCount--;
                            curtainDetails.setChecked(false);
                            curtainDetails.setCurtainLevel(0);
                            curtainDetails.setChecked(false);
                            holder.RL.setVisibility(View.GONE);
                        }
                    }
                });

                holder.mainRL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Setting the box here fires the check listener above, so the model and
                        // curtainCount follow the tap.
                        holder.aCheck.setChecked(!holder.aCheck.isChecked());
                    }
                });
            }
        }else if(viewHolder instanceof RemoteHolder){
            RemoteHolder holder=(RemoteHolder)viewHolder;
            if(obj instanceof MoodRemoteDetails){
                final MoodRemoteDetails remoteDetails=(MoodRemoteDetails)obj;

                // The label falls back to the remote type when no name is set.
                if(remoteDetails.getRemoteNAme()!=null){
                    holder.aCheck.setText(remoteDetails.getRemoteNAme());
                }else{
                    holder.aCheck.setText(remoteDetails.getRemoteType());
                }
                holder.selectedKeyTV.setVisibility(View.GONE);

                // The box shows whether any commands are already chosen; a null or empty list
                // leaves it unchecked.
                if(remoteDetails.getCommandList()!=null&&remoteDetails.getCommandList().size()>0){
                   holder.aCheck.setChecked(true);
                }else{
                    holder.aCheck.setChecked(false);
                }

                holder.aCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The entry and its list position travel as extras. The result returns to
                        // the host Activity's onActivityResult under
                        // REQUEST_FOR_REMOTE_KEY_SELECTION, and this click does not change the
                        // entry itself.
                        Intent intent=new Intent(context, MoodRemoteKeySelectionActivity.class);
                        intent.putExtra("remoteDetails",remoteDetails);
                        intent.putExtra("position",position);
                        ((Activity)context).startActivityForResult(intent,REQUEST_FOR_REMOTE_KEY_SELECTION);

                    }
                });

                holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same launch as the box's listener, for taps elsewhere on the row.
                        Intent intent=new Intent(context, MoodRemoteKeySelectionActivity.class);
                        intent.putExtra("remoteDetails",remoteDetails);
                        intent.putExtra("position",position);
                        ((Activity)context).startActivityForResult(intent,REQUEST_FOR_REMOTE_KEY_SELECTION);
                    }
                });


            }
        }
    }

    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }


    public static class HeaderHolder extends RecyclerView.ViewHolder {

        public TextView aTypeTV;

        public HeaderHolder(View itemView) {
            super(itemView);
            aTypeTV=(TextView)itemView.findViewById(R.id.header_tv);
        }

    }


    public static class CurtainHolder extends RecyclerView.ViewHolder {

        public CheckBox aCheck;
        public Switch aSwitch;
        public SeekBar seekBar;
        public RadioGroup radioGroup;
        public RelativeLayout mainRL;
        public RelativeLayout RL;
        public TextView roomNameTV;

        public CurtainHolder(View itemView) {
            super(itemView);
            aCheck=(CheckBox)itemView.findViewById(R.id.appliance_cb);
            aSwitch=(Switch)itemView.findViewById(R.id.switch2);
            // The switch is hidden with INVISIBLE rather than GONE, so it still takes up its space
            // in the row.
            aSwitch.setVisibility(View.INVISIBLE);
            seekBar=(SeekBar)itemView.findViewById(R.id.seekBar);
            radioGroup=(RadioGroup)itemView.findViewById(R.id.rg);
            roomNameTV=(TextView)itemView.findViewById(R.id.roomName);
            // RL is shown or hidden as a unit when the box changes, and mainRL takes the row taps
            // that toggle the box.
            RL=(RelativeLayout)itemView.findViewById(R.id.rl);
            mainRL=(RelativeLayout)itemView.findViewById(R.id.rl1);
        }

    }

    public static class ApplianceHolder extends RecyclerView.ViewHolder {

        public CheckBox aCheck;
        public Switch aSwitch;
        public DiscreteSeekBar seekBar;
        public TextView roomNameTV;
        public RelativeLayout RL;

        public ApplianceHolder(View itemView) {
            super(itemView);
            roomNameTV=(TextView)itemView.findViewById(R.id.roomName);
            aCheck=(CheckBox)itemView.findViewById(R.id.appliance_cb);
            aSwitch=(Switch)itemView.findViewById(R.id.switch2);
            aSwitch.setVisibility(View.INVISIBLE);
            seekBar=(DiscreteSeekBar)itemView.findViewById(R.id.seekBar);
            // RL is the row area whose taps flip the box and then run the box's click listener.
            RL=(RelativeLayout)itemView.findViewById(R.id.RL);
        }

    }

    public static class RemoteHolder extends RecyclerView.ViewHolder {

        public CheckBox aCheck;
        public TextView selectedKeyTV;
        public LinearLayout linearLayout;

        public RemoteHolder(View itemView) {
            super(itemView);
            aCheck=(CheckBox)itemView.findViewById(R.id.appliance_cb);
            // Both the box and this layout start the key selection screen; selectedKeyTV is hidden
            // on every bind.
            linearLayout=(LinearLayout)itemView.findViewById(R.id.ll);
            selectedKeyTV=(TextView)itemView.findViewById(R.id.selected_key);
        }

    }
    /**
     * Shared by every adapter instance and never reset in this class. Each check of a curtain box
     * adds 1 and each uncheck takes 1; for example, checking two curtains and unchecking one
     * leaves it at 1.
     */
    public static int curtainCount;
}
