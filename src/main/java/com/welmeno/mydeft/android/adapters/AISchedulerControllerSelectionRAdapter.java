/*
 * Drives a RecyclerView list built from one mixed list of model objects: headers, appliances,
 * curtains, sensors and remotes. getItemViewType picks a row kind from each item's class,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder copies model
 * fields into the widgets. It also attaches listeners that write user changes straight back into
 * the same objects held in mData, so whoever shares that list sees the edits. Remote rows instead
 * open a key selection screen for a result. The pos flag, when -1, hides the appliance switch and
 * dimmer and stops row taps from toggling selection.
 */
package com.welmeno.mydeft.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.RemoteKeySelectionActivity;
import com.welmeno.mydeft.android.model.SceneApplianceDetails;
import com.welmeno.mydeft.android.model.SceneCurtainDetails;
import com.welmeno.mydeft.android.model.SceneHeaderDetails;
import com.welmeno.mydeft.android.model.SceneRemoteDetails;
import com.welmeno.mydeft.android.model.SceneSensorDetails;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Locale;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Extends the raw RecyclerView.Adapter, so every holder arrives as RecyclerView.ViewHolder and
 * onBindViewHolder tells row kinds apart with instanceof checks on the holder and on the item.
 */
public class AISchedulerControllerSelectionRAdapter extends RecyclerView.Adapter{
    /**
     * Used to build intents and, cast to Activity, to start the key selection screen, so it must
     * be an Activity whenever remote rows are shown.
     */
    private Context context;
    /**
     * Mode flag from the constructor. -1 hides the switch and dimmer on appliance rows, makes row
     * taps do nothing and skips the CL 1..100 range; any other value enables them. It is only ever
     * compared with -1.
     */
    private int pos;
    /**
     * Static, so all adapter instances share it. It goes up each time a curtain switch changes to
     * on and down each time one changes to off, whether the change comes from a tap or from a
     * setChecked call that alters the state.
     */
    public static int curtainCount = 0;

    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder; the values only
     * need to be distinct.
     */
    private static final int APP_TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int CURTAIN_TYPE_ITEM = 2;
    private static final int SENSOR_TYPE_ITEM = 3;
    private static final int TYPE_REMOTE_ITEM = 4;
    /**
     * Listeners mutate the objects in this list in place, and getItemCount treats a null list as
     * empty.
     */
    public ArrayList<Object> mData;
    /**
     * Request code passed to startActivityForResult for remote rows; the host Activity uses it to
     * recognise the key selection result.
     */
    public static int REQUEST_FOR_REMOTE_KEY_SELECTION = 501;

    /**
     * Keeps a reference to the caller's list, so edits made by either side are visible to both.
     */
    public AISchedulerControllerSelectionRAdapter(Context context, ArrayList<Object> mData, int position){
        this.context = context;
        this.mData = mData;
        this.pos = position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each kind pairs a layout with the holder that looks up that layout's views by id, so
        // those ids must exist in the paired layout.
        switch (viewType){
            case APP_TYPE_ITEM: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_appliance_item, parent, false);
                return new ApplianceHolder(view);
            }
            case TYPE_HEADER: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_list_header_title_item, parent, false);
                return new HeaderHolder(view);
            }
            case CURTAIN_TYPE_ITEM: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_curatain_item, parent, false);
                return new CurtainHolder(view);
            }
            case SENSOR_TYPE_ITEM: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_sensor_item, parent, false);
                return new SceneSensorHolder(view);
            }
            case TYPE_REMOTE_ITEM: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_remote_item, parent, false);
                return new RemoteHolder(view);
            }
        }
        // Reached only for a view type outside the five constants, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything not matched by the checks below becomes an appliance row, including a
        // SceneApplianceDetails item and a null entry.
        Object item = mData.get(position);
        if (item instanceof SceneHeaderDetails) {
            return TYPE_HEADER;
        } else if (item instanceof SceneCurtainDetails){
            return CURTAIN_TYPE_ITEM;
        } else if (item instanceof SceneSensorDetails){
            return SENSOR_TYPE_ITEM;
        }else if (item instanceof SceneRemoteDetails){
            return TYPE_REMOTE_ITEM;
        }else {
            return APP_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is on holder type. The appliance, curtain, sensor and remote branches then
        // recheck the item's class before casting, so a null entry in an appliance row binds no
        // data and attaches no listeners.
        Object obj = mData.get(position);
        if (holder instanceof HeaderHolder){
            // Only SceneHeaderDetails items map to TYPE_HEADER, so this cast matches the holder.
            SceneHeaderDetails headerDetails = (SceneHeaderDetails) obj;
            ((HeaderHolder) holder).aTypeTV.setText(headerDetails.getTitle());
        } else if (holder instanceof ApplianceHolder){
            ApplianceHolder applianceHolder = (ApplianceHolder) holder;
            if (obj instanceof SceneApplianceDetails){
                if (mData.get(position) != null) {
                    // With pos -1 the switch is hidden, and because the dimmer checks below
                    // require pos != -1, the seek bar stays hidden too.
                    if (pos == -1) {
                        applianceHolder.aSwitch.setVisibility(View.GONE);
                    } else {
                        applianceHolder.aSwitch.setVisibility(View.VISIBLE);
                    }
                    applianceHolder.aCheck.setText(((SceneApplianceDetails) mData.get(position)).getAppName());

                    // State 2 shows the switch as on. Any other value shows it off, including the
                    // 1 written when the row is deselected.
                    if (((SceneApplianceDetails) mData.get(position)).getState() == 2) {
                        applianceHolder.aSwitch.setChecked(true);
                    } else {
                        applianceHolder.aSwitch.setChecked(false);
                    }
                    if (((SceneApplianceDetails) mData.get(position)).isChecked()) {
                        applianceHolder.aCheck.setChecked(true);
                    } else {
                        applianceHolder.aCheck.setChecked(false);
                    }

                    // Any dimming type other than the first one uses a 1..99 range
                    if (((SceneApplianceDetails) mData.get(position)).getDimType() != null && !((SceneApplianceDetails) mData.get(position)).getDimType().equals(GlobalApplication.getInstance().dimmingType[0])) {
                        applianceHolder.seekBar.setMin(1);
                        applianceHolder.seekBar.setMax(99);
                    } else {
                        // For the first dimming type, a nonzero model minimum is used and 0 falls
                        // back to 1. For example, minDimming 0 and maxDimming 0 give a 1..5 range
                        // with progress set to dimValue.
                        if (((SceneApplianceDetails) mData.get(position)).getMinDimming() != 0) {
                            applianceHolder.seekBar.setMin(((SceneApplianceDetails) mData.get(position)).getMinDimming());
                        } else {
                            applianceHolder.seekBar.setMin(1);
                        }

                        applianceHolder.seekBar.setMax(5);
                        applianceHolder.seekBar.setProgress(((SceneApplianceDetails) mData.get(position)).getDimValue());
                    }

                    // A nonzero model maximum replaces whichever upper bound the branch above
                    // chose. For example, a later dim type with maxDimming 10 gives 1..10.
                    if (((SceneApplianceDetails) mData.get(position)).getMaxDimming() != 0) {
                        applianceHolder.seekBar.setMax(((SceneApplianceDetails) mData.get(position)).getMaxDimming());
                    }
                    // The dimmer shows only for a dimmable item whose switch was just set on, and
                    // only when pos is not -1. Progress is applied here after the range has been
                    // set.
                    if (((SceneApplianceDetails) mData.get(position)).isDimmable() && applianceHolder.aSwitch.isChecked() && pos != -1) {
                        applianceHolder.seekBar.setVisibility(View.VISIBLE);
                        applianceHolder.seekBar.setProgress(((SceneApplianceDetails) mData.get(position)).getDimValue());
                    } else {
                        applianceHolder.seekBar.setVisibility(View.GONE);
                    }

                    if (((SceneApplianceDetails) mData.get(position)).isDimmable() && applianceHolder.aSwitch.isChecked() && pos != -1) {
                        applianceHolder.seekBar.setVisibility(View.VISIBLE);
                        applianceHolder.seekBar.setProgress(((SceneApplianceDetails) mData.get(position)).getDimValue());
                    } else {
                        applianceHolder.seekBar.setVisibility(View.GONE);
                    }


                    // This runs after the dim-type and max-dimming steps, so for "CL" hardware the
                    // 1..100 range always wins. It leaves the seek bar's visibility as the checks
                    // above set it.
                    if (((SceneApplianceDetails) mData.get(position)).getHardwareId().startsWith("CL") && pos != -1) {
                        applianceHolder.seekBar.setMin(1);
                        applianceHolder.seekBar.setMax(100);
                    }

                }
                // Listeners are reattached on every bind and capture this bind's position, so each
                // handler edits the item at that index of mData. Checking the box only sets the
                // checked flag.
                applianceHolder.aCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (applianceHolder.aCheck.isChecked()) {
                            ((SceneApplianceDetails) mData.get(position)).setChecked(true);
                        } else {
                            // setChecked on the switch fires no click listener, so the deselect
                            // reset (state 1, dimValue 0) is written to the model here directly.
                            applianceHolder.aSwitch.setChecked(false);
                            ((SceneApplianceDetails) mData.get(position)).setChecked(false);
                            ((SceneApplianceDetails) mData.get(position)).setState(1);
                            ((SceneApplianceDetails) mData.get(position)).setDimValue(0);
                        }
                    }
                });

                // A row tap flips the checkbox and then calls its click listener directly, because
                // setChecked alone does not fire an OnClickListener. With pos -1 the tap does
                // nothing.
                applianceHolder.RL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (((SceneApplianceDetails) mData.get(position)).isChecked() && pos != -1) {
                            applianceHolder.aCheck.setChecked(false);
                            applianceHolder.aCheck.callOnClick();
                        } else {
                            if (pos != -1) {
                                applianceHolder.aCheck.setChecked(true);
                                applianceHolder.aCheck.callOnClick();
                            }
                        }
                    }
                });

                // Switching on also selects the row (state 2, checked) and reveals the dimmer for
                // dimmable or CL items. setChecked on aCheck fires no click listener, so the model
                // is updated by hand. Switching off hides the dimmer and writes state 1 only if
                // the row is still selected.
                applianceHolder.aSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (applianceHolder.aSwitch.isChecked()) {
                            if (((SceneApplianceDetails) mData.get(position)).isDimmable() || ((SceneApplianceDetails) mData.get(position)).getHardwareId().startsWith("CL")) {
                                applianceHolder.seekBar.setVisibility(View.VISIBLE);
                            }
                            applianceHolder.aCheck.setChecked(true);
                            ((SceneApplianceDetails) mData.get(position)).setState(2);
                            ((SceneApplianceDetails) mData.get(position)).setChecked(true);
                        } else {
                            applianceHolder.seekBar.setVisibility(View.GONE);
                            if (((SceneApplianceDetails) mData.get(position)).isChecked()) {
                                ((SceneApplianceDetails) mData.get(position)).setState(1);
                            }
                        }
                    }
                });

                // Only user drags are recorded, so the setProgress calls made while binding never
                // write to the model.
                applianceHolder.seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                    @Override
                    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                        if (fromUser) {
                            // CL items keep the value in three property strings instead of
                            // dimValue. For example, 20 becomes round(51.0) = 51, stored as "051"
                            // in all three; 1 becomes round(2.55) = 3, stored as "003"; 100
                            // becomes 255, stored as "255".
                            if (((SceneApplianceDetails) mData.get(position)).getHardwareId().startsWith("CL")) {
                                // Percentage scaled to a 0..255 channel value
                                int val = (int) Math.round(value * 2.55);
                                ((SceneApplianceDetails) mData.get(position)).setProperty1(convertIntToString(val));
                                ((SceneApplianceDetails) mData.get(position)).setProperty2(convertIntToString(val));
                                ((SceneApplianceDetails) mData.get(position)).setProperty3(convertIntToString(val));
                            } else {
                                ((SceneApplianceDetails) mData.get(position)).setDimValue(value);
                            }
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
        } else if (holder instanceof CurtainHolder){
            // The room label is always hidden in this list.
            CurtainHolder curtainHolder = (CurtainHolder) holder;
            curtainHolder.roomNameTV.setVisibility(View.GONE);
            if (obj instanceof SceneCurtainDetails){
                SceneCurtainDetails curtainDetails = (SceneCurtainDetails) obj;
                curtainHolder.aCheck.setText(curtainDetails.getCurtainName());
                curtainHolder.aCheck.setChecked(curtainDetails.isChecked());
                // Selection is mirrored onto the switch, and the visibility checks below read the
                // switch.
                if (curtainDetails.isChecked()) {
                    curtainHolder.aSwitch.setChecked(true);
                }
                // Non-Rolling curtains use the radio pair, with level 2 for open and 1 for close.
                // Rolling curtains use the seek bar progress as the level.
                if (!curtainDetails.getCurtainType().equals("Rolling") && curtainHolder.aSwitch.isChecked()) {
                    curtainHolder.seekBar.setVisibility(View.GONE);
                    curtainHolder.radioGroup.setVisibility(View.VISIBLE);
                    curtainHolder.RL.setVisibility(View.VISIBLE);

                    if (curtainDetails.getCurtainLevel() == 2) {
                        curtainHolder.radioGroup.check(R.id.radio_open);
                    } else if (curtainDetails.getCurtainLevel() == 1) {
                        curtainHolder.radioGroup.check(R.id.radio_close);
                    }
                } else if (curtainDetails.getCurtainType().equals("Rolling") && curtainHolder.aSwitch.isChecked()) {
                    curtainHolder.RL.setVisibility(View.VISIBLE);
                    curtainHolder.radioGroup.setVisibility(View.GONE);
                    curtainHolder.seekBar.setVisibility(View.VISIBLE);
                    curtainHolder.seekBar.setProgress(curtainDetails.getCurtainLevel());
                }

                // Any checked id other than radio_close is stored as level 2, open.
                curtainHolder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (R.id.radio_close == checkedId) {
                            curtainDetails.setCurtainLevel(1);
                        } else {
                            curtainDetails.setCurtainLevel(2);
                        }
                    }
                });
                // Every progress change, including programmatic ones, is written to the model as
                // the level.
                curtainHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        curtainDetails.setCurtainLevel(progress);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                // Checking selects the curtain and turns the switch on, which runs the switch
                // listener below. For a non-Rolling curtain with no radio button chosen, the box
                // is unchecked again at once. That nested call turns the switch off, so the row
                // ends unselected, at level 0, with curtainCount back where it started. Unchecking
                // clears selection and sets level 0.
                curtainHolder.aCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (isChecked) {
                            curtainDetails.setChecked(true);
                            curtainHolder.aSwitch.setChecked(true);
                            if (!curtainDetails.getCurtainType().equals("Rolling")) {
                                if (curtainHolder.radioGroup.getCheckedRadioButtonId() == -1) {
                                    curtainHolder.aCheck.setChecked(false);
                                }
                                if (curtainHolder.radioGroup.getCheckedRadioButtonId() == R.id.radio_open) {
                                    curtainDetails.setCurtainLevel(2);
                                } else if (curtainHolder.radioGroup.getCheckedRadioButtonId() == R.id.radio_close) {
                                    curtainDetails.setCurtainLevel(1);
                                }
                            } else {
                                // A Rolling curtain takes the seek bar's current progress as its
                                // level.
                                curtainDetails.setCurtainLevel(curtainHolder.seekBar.getProgress());
                            }
                        } else {
                            curtainHolder.aSwitch.setChecked(false);
                            curtainDetails.setChecked(false);
                            curtainDetails.setCurtainLevel(0);
                        }

                    }
                });

                // A row tap flips the checkbox. Unlike the appliance row, setChecked here does
                // fire the change listener above, because that listener watches checked-state
                // changes.
                curtainHolder.mainRL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (curtainHolder.aCheck.isChecked()) {
                            curtainHolder.aCheck.setChecked(false);
                        } else {
                            curtainHolder.aCheck.setChecked(true);
                        }
                    }
                });

                // Turned on, this copies the current radio or seek bar value into the level and
                // shows the control area for the curtain's kind. Turned off, it hides the area,
                // deselects the curtain and sets level 0. aCheck.setChecked re-enters the checkbox
                // listener only when the value actually changes.
                curtainHolder.aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            curtainCount++;
                            if (curtainDetails.getCurtainType().equals("Rolling")) {
                                curtainDetails.setCurtainLevel(curtainHolder.seekBar.getProgress());
                            } else {
                                if (curtainHolder.radioGroup.getCheckedRadioButtonId() == R.id.radio_close) {
                                    curtainDetails.setCurtainLevel(1);
                                } else if (curtainHolder.radioGroup.getCheckedRadioButtonId() == R.id.radio_open) {
                                    curtainDetails.setCurtainLevel(2);
                                }
                            }

                            curtainHolder.aCheck.setChecked(true);
                            curtainHolder.RL.setVisibility(View.VISIBLE);
                            if (!curtainDetails.getCurtainType().equals("Rolling") && curtainHolder.aSwitch.isChecked()) {
                                curtainHolder.radioGroup.setVisibility(View.VISIBLE);
                                curtainHolder.seekBar.setVisibility(View.GONE);
                            } else {
                                curtainHolder.radioGroup.setVisibility(View.GONE);
                                curtainHolder.seekBar.setVisibility(View.VISIBLE);
                            }
                        } else {
                            curtainCount--;
                            curtainHolder.aCheck.setChecked(false);
                            curtainDetails.setChecked(false);
                            curtainHolder.RL.setVisibility(View.GONE);
                            curtainDetails.setCurtainLevel(0);
                        }
                    }
                });
            }
        } else if (holder instanceof SceneSensorHolder){
            SceneSensorHolder sensorHolder = (SceneSensorHolder) holder;
            if (obj instanceof SceneSensorDetails){
                SceneSensorDetails sensorDetails = (SceneSensorDetails) obj;
                sensorHolder.sensorNameTV.setText(sensorDetails.getSenosrName());

                // Each of the three features has a check flag and a state. Its switch is shown on
                // only when the state is 2 and the flag is set.
                if (sensorDetails.getWholeSensorActivatState() == 2 && sensorDetails.isWholeSensorActivateCheck()) {
                    sensorHolder.wholeSensorActivateSwitch.setChecked(true);
                } else {
                    sensorHolder.wholeSensorActivateSwitch.setChecked(false);
                }
                // The checkbox mirrors only the stored flag, independent of the state.
                sensorHolder.wholeSensorActivateCb.setChecked(sensorDetails.isWholeSensorActivateCheck());

                if (sensorDetails.getLightActivatState() == 2 && sensorDetails.isLightActivateCheck()) {
                    sensorHolder.lightActivateSwitch.setChecked(true);
                } else {
                    sensorHolder.lightActivateSwitch.setChecked(false);
                }
                sensorHolder.lightActivateCb.setChecked(sensorDetails.isLightActivateCheck());

                if (sensorDetails.getSirenActivateState() == 2 && sensorDetails.isSirenActivateCheck()) {
                    sensorHolder.sirenActivateSwitch.setChecked(true);
                } else {
                    sensorHolder.sirenActivateSwitch.setChecked(false);
                }
                sensorHolder.sirenActivateCb.setChecked(sensorDetails.isSirenActivateCheck());

                // Turning a feature switch on records state 2 and ticks its checkbox; turning it
                // off records state 1. The light and siren pairs below follow the same pattern.
                sensorHolder.wholeSensorActivateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            sensorDetails.setWholeSensorActivatState(2);
                            sensorHolder.wholeSensorActivateCb.setChecked(true);
                        } else{
                            sensorDetails.setWholeSensorActivatState(1);
                        }
                    }
                });
                // Ticking or unticking stores the flag and rewrites the state from the switch.
                // Unticking leaves the switch on, so state can stay 2 while the flag is false, and
                // the next bind then shows the switch off.
                sensorHolder.wholeSensorActivateCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        sensorDetails.setWholeSensorActivateCheck(isChecked);
                        if (sensorHolder.wholeSensorActivateSwitch.isChecked()){
                            sensorDetails.setWholeSensorActivatState(2);
                        } else{
                            sensorDetails.setWholeSensorActivatState(1);
                        }
                    }
                });
                // Same pattern as the whole-sensor pair, applied to the light fields.
                sensorHolder.lightActivateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            sensorDetails.setLightActivatState(2);
                            sensorHolder.lightActivateCb.setChecked(true);
                        } else{
                            sensorDetails.setLightActivatState(1);
                        }
                    }
                });
                sensorHolder.lightActivateCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        sensorDetails.setLightActivateCheck(isChecked);
                        if (sensorHolder.lightActivateSwitch.isChecked()){
                            sensorDetails.setLightActivatState(2);
                        } else{
                            sensorDetails.setLightActivatState(1);
                        }
                    }
                });
                // Same pattern again, applied to the siren fields.
                sensorHolder.sirenActivateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            sensorDetails.setSirenActivateState(2);
                            sensorHolder.sirenActivateCb.setChecked(true);
                        } else{
                            sensorDetails.setSirenActivateState(1);
                        }
                    }
                });
                sensorHolder.sirenActivateCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        sensorDetails.setSirenActivateCheck(isChecked);
                        if (sensorHolder.sirenActivateSwitch.isChecked()){
                            sensorDetails.setSirenActivateState(2);
                        } else{
                            sensorDetails.setSirenActivateState(1);
                        }
                    }
                });
            }
        } else if (holder instanceof RemoteHolder){
            RemoteHolder remoteHolder = (RemoteHolder) holder;
            if (obj instanceof SceneRemoteDetails){
                SceneRemoteDetails remoteDetails = (SceneRemoteDetails) obj;

                // Falls back to the remote type when no name is set.
                if (remoteDetails.getRemoteNAme() != null) {
                    remoteHolder.aCheck.setText(remoteDetails.getRemoteNAme());
                } else {
                    remoteHolder.aCheck.setText(remoteDetails.getRemoteType());
                }

                // The selected-key label stays hidden in this list.
                remoteHolder.selectedKeyTV.setVisibility(View.GONE);

                // The check mark is derived from whether any commands are stored, so it is
                // recomputed on every bind.
                if (remoteDetails.getCommandList() != null && remoteDetails.getCommandList().size() > 0) {
                    remoteHolder.aCheck.setChecked(true);
                } else {
                    remoteHolder.aCheck.setChecked(false);
                }

                // Opens RemoteKeySelectionActivity for a result, passing the remote and its list
                // position. The context is cast to Activity, so the adapter must be built with
                // one. The tap toggles the checkbox on screen, but the next bind recomputes it
                // from the command list.
                remoteHolder.aCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, RemoteKeySelectionActivity.class);
                        intent.putExtra("remoteDetails", remoteDetails);
                        intent.putExtra("position", position);
                        ((Activity) context).startActivityForResult(intent, REQUEST_FOR_REMOTE_KEY_SELECTION);
                    }
                });

                // Launches the same screen as the checkbox, so a tap anywhere on the row behaves
                // the same.
                remoteHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, RemoteKeySelectionActivity.class);
                        intent.putExtra("remoteDetails", remoteDetails);
                        intent.putExtra("position", position);
                        ((Activity) context).startActivityForResult(intent, REQUEST_FOR_REMOTE_KEY_SELECTION);
                    }
                });
            }
        }
    }

    /**
     * Zero-pads to at least three digits: 3 gives "003", 51 gives "051" and 255 gives "255". If
     * formatting throws, the result falls back to "255".
     */
    private String convertIntToString(int value) {
        String tempVal = null;
        try {
            tempVal = String.format(Locale.getDefault(), "%03d", value);
        } catch (Exception e) {
            Log.d("AISCHEDULER", "error : $e");
            tempVal = "255";
        }
        return tempVal;
    }

    @Override
    public int getItemCount() {
        // Each entry, header or item, is one row.
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    /**
     * Views of an appliance row. RL is the tappable row area, and seekBar is the dimmer whose
     * range is set per item on bind.
     */
    public static class ApplianceHolder extends RecyclerView.ViewHolder{
        public CheckBox aCheck;
        public Switch aSwitch;
        public DiscreteSeekBar seekBar;
        public TextView roomNameTV;
        public RelativeLayout RL;

        public ApplianceHolder(@NonNull View itemView) {
            super(itemView);
            roomNameTV = itemView.findViewById(R.id.roomName);
            aCheck = itemView.findViewById(R.id.appliance_cb);
            aSwitch = itemView.findViewById(R.id.switch2);
            seekBar = itemView.findViewById(R.id.seekBar);
            RL = itemView.findViewById(R.id.RL);
        }
    }

    /**
     * Holds only the header's title text.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder{

        public TextView aTypeTV;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            this.aTypeTV = itemView.findViewById(R.id.header_tv);
        }
    }

    /**
     * RL wraps the curtain controls and is shown or hidden with the switch; mainRL is the tappable
     * row.
     */
    public static class CurtainHolder extends RecyclerView.ViewHolder{
        public CheckBox aCheck;
        public Switch aSwitch;
        public SeekBar seekBar;
        public RadioGroup radioGroup;
        public TextView roomNameTV;
        public RelativeLayout RL;
        public RelativeLayout mainRL;

        public CurtainHolder(@NonNull View itemView) {
            super(itemView);
            aCheck = itemView.findViewById(R.id.appliance_cb);
            aSwitch = itemView.findViewById(R.id.switch2);
            seekBar = itemView.findViewById(R.id.seekBar);
            radioGroup = itemView.findViewById(R.id.rg);
            roomNameTV = itemView.findViewById(R.id.roomName);
            RL = itemView.findViewById(R.id.rl);
            mainRL = itemView.findViewById(R.id.rl1);
        }
    }

    /**
     * Holds a name label and three checkbox-and-switch pairs, bound pair by pair in
     * onBindViewHolder. The lightActivate pair looks up the motion_activate ids.
     */
    public static class SceneSensorHolder extends RecyclerView.ViewHolder{
        public TextView sensorNameTV;
        public CheckBox wholeSensorActivateCb;
        public CheckBox lightActivateCb;
        public CheckBox sirenActivateCb;
        public Switch wholeSensorActivateSwitch;
        public Switch lightActivateSwitch;
        public Switch sirenActivateSwitch;

        public SceneSensorHolder(@NonNull View itemView) {
            super(itemView);
            sensorNameTV = itemView.findViewById(R.id.name_tv);
            wholeSensorActivateCb = itemView.findViewById(R.id.whole_sensor_cb);
            lightActivateCb = itemView.findViewById(R.id.motion_activate_cb);
            sirenActivateCb = itemView.findViewById(R.id.siren_activate_cb);
            wholeSensorActivateSwitch = itemView.findViewById(R.id.whole_sensor_switch);
            lightActivateSwitch = itemView.findViewById(R.id.motion_activate_switch);
            sirenActivateSwitch = itemView.findViewById(R.id.siren_activate_switch);
        }
    }

    /**
     * Looks up a checkbox, a switch, two labels, an operator spinner and an extra-data layout by
     * id.
     */
    public static class SensorHolder extends RecyclerView.ViewHolder{
        public LinearLayout tempLL;
        public CheckBox aCheck;
        public Switch aSwitch;
        public TextView roomNameTV, sensorIdTV;
        public MaterialSpinner opratorSpinner;
        public TextInputLayout  intensityTIL;

        public SensorHolder(@NonNull View itemView) {
            super(itemView);
            tempLL = itemView.findViewById(R.id.extra_data_ll);
            aCheck = itemView.findViewById(R.id.appliance_cb);
            aSwitch = itemView.findViewById(R.id.switch2);
            roomNameTV = itemView.findViewById(R.id.roomName);
            sensorIdTV = itemView.findViewById(R.id.sensor_id);
            opratorSpinner = itemView.findViewById(R.id.spinner);
        }
    }

    /**
     * Both the checkbox and the linearLayout row launch key selection; selectedKeyTV is hidden on
     * bind.
     */
    public static class RemoteHolder extends RecyclerView.ViewHolder{
        public TextView selectedKeyTV;
        public LinearLayout linearLayout;
        public CheckBox aCheck;

        public RemoteHolder(@NonNull View itemView) {
            super(itemView);
            aCheck = itemView.findViewById(R.id.appliance_cb);
            linearLayout = itemView.findViewById(R.id.ll);
            selectedKeyTV = itemView.findViewById(R.id.selected_key);
        }
    }
}
