/*
 * Shows a mixed list of scene entries (section headers, appliances, curtains, sensors and remotes)
 * in a RecyclerView and lets the user pick and set each one. getItemViewType maps each element's
 * runtime class to a view type, onCreateViewHolder inflates the matching row layout and holder,
 * and onBindViewHolder fills the row from its model object. The listeners attached during binding
 * write every user change straight back into the same model objects held in mData, so the list
 * itself carries the scene's selections. Curtain switches also change the static curtainCount.
 * Remote rows open RemoteKeySelectionActivity for a result, so the context passed in must be an
 * Activity.
 */
package com.welmeno.mydeft.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Extends the raw RecyclerView.Adapter type, so onBindViewHolder receives a plain ViewHolder and
 * narrows it with instanceof checks before casting.
 */
public class SceneApplianceWithHeaderRAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Holds elements of several model classes in display order. Bound listeners mutate these
     * elements in place, so reading this list back gives the current checked flags, states and
     * levels.
     */
    public ArrayList<Object> mData = null;
    /**
     * These view-type codes are returned by getItemViewType and switched on in onCreateViewHolder,
     * so they must stay distinct. The appliance code, 0, is also the fallback for elements of any
     * other class.
     */
    private static final int TYPE_HEADER = 1;
    private static final int APP_TYPE_ITEM = 0;
    private static final int CURTAIN_TYPE_ITEM = 2;
    private static final int SENSOR_TYPE_ITEM = 3;
    private static final int TYPE_REMOTE_ITEM = 4;
    /**
     * The value -1 selects a mode in which appliance switches and seek bars are hidden and row
     * taps do nothing. Any other value shows the switch and enables row taps.
     */
    private int pos;
    /**
     * Static, so every adapter instance and any other reader shares one value, and each
     * constructor call overwrites it.
     */
    public static int appCount = 0;
    /**
     * Static and shared like appCount. The curtain switch listener adds one when a switch turns on
     * and subtracts one when it turns off.
     */
    public static int curtainCount = 0;
    /**
     * Starts from the constructor's string. A null or literal "null" argument gives an empty
     * builder.
     */
    public StringBuilder applianceSelection;
    /**
     * Request code passed to startActivityForResult when a remote row is tapped. The hosting
     * Activity receives the key-selection result under this code.
     */
    public static int REQUEST_FOR_REMOTE_KEY_SELECTION = 501;


    /**
     * Keeps the list, mode and selection string on this instance and writes both counts into the
     * static fields, so building a new adapter resets the counts for all readers.
     */
    public SceneApplianceWithHeaderRAdapter(Context context, ArrayList<Object> mData, int appCount, String applianceSelection, int curtainCount, ArrayList<String> curtainSelectionArray, int pos) {
        this.context = context;
        this.mData = mData;
        this.pos = pos;
        SceneApplianceWithHeaderRAdapter.appCount = appCount;
        // A Java null and the four-character text "null" are both treated as no selection.
        if (applianceSelection != null && !applianceSelection.equals("null")) {
            this.applianceSelection = new StringBuilder(applianceSelection);
        } else {
            this.applianceSelection = new StringBuilder();
        }
        SceneApplianceWithHeaderRAdapter.curtainCount = curtainCount;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for a view type that the switch does not handle. getItemViewType only returns
        // the five codes handled below.
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        switch (viewType) {

            case TYPE_HEADER:
                // Inflates without attaching to the parent (false), because the RecyclerView
                // attaches the row view itself when it lays it out.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_list_header_title_item, parent, false);
                viewHolder = new AISchedulerControllerSelectionRAdapter.HeaderHolder(view);
                break;
            case APP_TYPE_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_appliance_item, parent, false);
                viewHolder = new AISchedulerControllerSelectionRAdapter.ApplianceHolder(view);
                break;
            case CURTAIN_TYPE_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_curatain_item, parent, false);
                viewHolder = new AISchedulerControllerSelectionRAdapter.CurtainHolder(view);
                break;
            case SENSOR_TYPE_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_sensor_item, parent, false);
                viewHolder = new AISchedulerControllerSelectionRAdapter.SceneSensorHolder(view);
                break;
            case TYPE_REMOTE_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_remote_item, parent, false);
                viewHolder = new AISchedulerControllerSelectionRAdapter.RemoteHolder(view);
                break;
        }

        return viewHolder;
    }

    /**
     * The checks run in a fixed order on the element's class. A null element or an element of any
     * other class falls through to the appliance type, and onBindViewHolder then skips filling the
     * row because its instanceof check on the data fails.
     */
    @Override
    public int getItemViewType(int position) {
        Object data = mData.get(position);
        if (data instanceof SceneHeaderDetails) {
            return TYPE_HEADER;
        } else if (data instanceof SceneApplianceDetails) {
            return APP_TYPE_ITEM;
        } else if (data instanceof SceneCurtainDetails) {
            return CURTAIN_TYPE_ITEM;

        } else if (data instanceof SceneSensorDetails) {
            return SENSOR_TYPE_ITEM;
        } else if (data instanceof SceneRemoteDetails) {
            return TYPE_REMOTE_ITEM;
        }
        return APP_TYPE_ITEM;

    }


    /**
     * Picks a branch by holder class, then checks that the data has the matching model class.
     * Listeners created here capture this binding's position and model and replace any listeners
     * set by an earlier binding of the same holder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Object data = mData.get(position);

        if (holder instanceof AISchedulerControllerSelectionRAdapter.HeaderHolder) {
            SceneHeaderDetails sceneHeaderDetails = (SceneHeaderDetails) data;

            ((AISchedulerControllerSelectionRAdapter.HeaderHolder) holder).aTypeTV.setText(sceneHeaderDetails.getTitle());

            // Icons are chosen by exact title text, including the leading and trailing spaces. Any
            // other title gets no icon set here.
            switch (sceneHeaderDetails.getTitle()) {
                case (" Curtain "):
                    Drawable curtainIcon = context.getResources().getDrawable(R.drawable.curtain_stage);
                    ((AISchedulerControllerSelectionRAdapter.HeaderHolder) holder).aTypeTV.setCompoundDrawablesWithIntrinsicBounds(curtainIcon, null, null, null);
                    break;
                case (" Sensor "):
                    Drawable sensorIcon = context.getResources().getDrawable(R.drawable.mn_sensor_32);
                    ((AISchedulerControllerSelectionRAdapter.HeaderHolder) holder).aTypeTV.setCompoundDrawablesWithIntrinsicBounds(sensorIcon, null, null, null);
                    break;
                case (" Remotes "):
                    Drawable remoteIcon = context.getResources().getDrawable(R.drawable.mn_remote_control_32);
                    ((AISchedulerControllerSelectionRAdapter.HeaderHolder) holder).aTypeTV.setCompoundDrawablesWithIntrinsicBounds(remoteIcon, null, null, null);
                    break;
            }


        } else if (holder instanceof AISchedulerControllerSelectionRAdapter.ApplianceHolder) {
            final AISchedulerControllerSelectionRAdapter.ApplianceHolder applianceHolder = (AISchedulerControllerSelectionRAdapter.ApplianceHolder) holder;
            if (data instanceof SceneApplianceDetails) {

                if (mData.get(position) != null) {
                    // In pos -1 mode the on/off switch is hidden. Only the checkbox selection is
                    // shown.
                    if (pos == -1) {
                        applianceHolder.aSwitch.setVisibility(View.GONE);
                    } else {
                        applianceHolder.aSwitch.setVisibility(View.VISIBLE);
                    }
                    applianceHolder.aCheck.setText(((SceneApplianceDetails) mData.get(position)).getAppName());
                    // A state of 2 shows the switch on. Any other state shows it off, and 1 is the
                    // value written for off elsewhere in this method.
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
                    // A dim type other than the first entry of the application's dimmingType array
                    // gets a 1 to 99 range. A null dim type or the first entry gets a range from
                    // minDimming (or 1 when minDimming is 0) up to 5. Example: minDimming 0 gives
                    // min 1 and max 5, and the stored dim value is applied at once.
                    if (((SceneApplianceDetails) mData.get(position)).getDimType() != null
                            && !((SceneApplianceDetails) mData.get(position)).getDimType().equals(GlobalApplication.getInstance().dimmingType[0])) {
                        applianceHolder.seekBar.setMin(1);
                        applianceHolder.seekBar.setMax(99);
                    } else {
                        if (((SceneApplianceDetails) mData.get(position)).getMinDimming() != 0)
                            applianceHolder.seekBar.setMin(((SceneApplianceDetails) mData.get(position)).getMinDimming());
                        else
                            applianceHolder.seekBar.setMin(1);
                        applianceHolder.seekBar.setMax(5);
                        applianceHolder.seekBar.setProgress(((SceneApplianceDetails) mData.get(position)).getDimValue());

                    }
                    // A non-zero maxDimming overrides the maximum chosen above in both branches.
                    // Example: the first dim type with maxDimming 8 ends with max 8 instead of 5.
                    if (((SceneApplianceDetails) mData.get(position)).getMaxDimming() != 0) {
                        applianceHolder.seekBar.setMax(((SceneApplianceDetails) mData.get(position)).getMaxDimming());
                    }
                    // The seek bar appears only when the appliance is dimmable, its switch is on
                    // (state 2) and pos is not -1. Progress is set after the range so the value
                    // falls inside the final min and max.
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


                }


                // Uses a click listener, which only runs on taps and callOnClick, not on
                // setChecked. Unchecking clears the row back to state 1 with dim value 0.
                applianceHolder.aCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (applianceHolder.aCheck.isChecked()) {
                            ((SceneApplianceDetails) (mData.get(position))).setChecked(true);
                        } else {
                            // Turning the switch off together with the checkbox keeps a deselected
                            // appliance from still showing as on.
                            applianceHolder.aSwitch.setChecked(false);
                            ((SceneApplianceDetails) (mData.get(position))).setChecked(false);
                            ((SceneApplianceDetails) (mData.get(position))).setState(1);
                            ((SceneApplianceDetails) (mData.get(position))).setDimValue(0);
                        }

                    }
                });


                // The decision reads the model's checked flag rather than the checkbox view. In
                // pos -1 mode neither branch acts, so row taps change nothing.
                applianceHolder.RL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row click flips the checkbox programmatically, which does not run
                        // its OnClickListener, so that listener is called here to update the
                        // model as a tap on the box would.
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


                // Turning the switch on selects the row and sets state 2. Turning it off sets
                // state 1 only for a checked row and leaves the checked flag unchanged. Off hides
                // the seek bar with INVISIBLE, which keeps its space, while binding uses GONE.
                applianceHolder.aSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (applianceHolder.aSwitch.isChecked()) {
                            if (((SceneApplianceDetails) mData.get(position)).isDimmable()) {
                                applianceHolder.seekBar.setVisibility(View.VISIBLE);
                            }
                            // setChecked does not fire the checkbox's click listener, so the
                            // model's checked flag is set directly below.
                            applianceHolder.aCheck.setChecked(true);
                            ((SceneApplianceDetails) mData.get(position)).setState(2);

                            ((SceneApplianceDetails) mData.get(position)).setChecked(true);

                        } else {
                            applianceHolder.seekBar.setVisibility(View.INVISIBLE);
                            if (((SceneApplianceDetails) mData.get(position)).isChecked()) {
                                ((SceneApplianceDetails) mData.get(position)).setState(1);
                            }

                        }

                    }
                });

                // Only drags by the user write the dim value. The setProgress calls during binding
                // report fromUser as false, so a value clamped to the new range is not stored.
                applianceHolder.seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                    @Override
                    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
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


        } else if (holder instanceof AISchedulerControllerSelectionRAdapter.CurtainHolder) {

            final AISchedulerControllerSelectionRAdapter.CurtainHolder curtainHolder = (AISchedulerControllerSelectionRAdapter.CurtainHolder) holder;
            // The room name view is always hidden in this list.
            curtainHolder.roomNameTV.setVisibility(View.GONE);
            if (data instanceof SceneCurtainDetails) {
                final SceneCurtainDetails curtainDetails = (SceneCurtainDetails) data;
                curtainHolder.aCheck.setText(curtainDetails.getCurtainName());
                curtainHolder.aCheck.setChecked(curtainDetails.isChecked());
                if (curtainDetails.isChecked()) {
                    curtainHolder.aSwitch.setChecked(true);
                }

                // "Rolling" curtains use the seek bar as a level. All other types use the radio
                // group, with level 2 for open and 1 for close. The control panel RL is shown only
                // while the switch is on.
                if (!curtainDetails.getCurtainType().equals("Rolling") && curtainHolder.aSwitch.isChecked()) {
                    curtainHolder.seekBar.setVisibility(View.GONE);
                    curtainHolder.radioGroup.setVisibility(View.VISIBLE);
                    curtainHolder.RL.setVisibility(View.VISIBLE);
                    // Levels other than 1 and 2 leave the radio group's current selection in
                    // place.
                    if (curtainDetails.getCurtainLevel() == 2) {
                        curtainHolder.radioGroup.check(R.id.radio_open);
                    } else if (curtainDetails.getCurtainLevel() == 1) {
                        curtainHolder.radioGroup.check(R.id.radio_close);
                    }


                } else if (curtainDetails.getCurtainType().equals("Rolling") && curtainHolder.aSwitch.isChecked()) {
                    curtainHolder.RL.setVisibility(View.VISIBLE);
                    curtainHolder.radioGroup.setVisibility(View.GONE);
                    curtainHolder.seekBar.setVisibility(View.VISIBLE);
                    // For rolling curtains the stored level is the SeekBar progress itself.
                    curtainHolder.seekBar.setProgress(curtainDetails.getCurtainLevel());

                }

                // Any checked id other than radio_close is stored as 2, the open level.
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

                // Writes the level whether or not the change came from the user. The setProgress
                // call during binding therefore writes the same level back.
                curtainHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                        curtainDetails.setCurtainLevel(i);

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                // Checking the box turns the switch on and reads the level from the visible
                // control. For a non-rolling curtain with no radio button chosen, the box unchecks
                // itself. That re-enters this listener with false, which turns the switch off and
                // stores level 0. The switch listener's +1 and -1 then cancel, so curtainCount
                // ends unchanged.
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
                                curtainDetails.setCurtainLevel(curtainHolder.seekBar.getProgress());

                            }

                        } else {
                            curtainHolder.aSwitch.setChecked(false);
                            curtainDetails.setChecked(false);
                            curtainDetails.setCurtainLevel(0);

                        }

                    }
                });

                // Tapping anywhere on the row toggles the checkbox, which runs the checkbox
                // listener chain above.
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

                // Keeps curtainCount in step with switch changes and mirrors the level logic of
                // the checkbox listener.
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

                            // If the box is not yet checked, this fires the checkbox listener.
                            // That listener's setChecked(true) on the switch is a no-op, because
                            // the switch is already on, so the two listeners do not loop.
                            curtainHolder.aCheck.setChecked(true);
                            curtainHolder.RL.setVisibility(View.VISIBLE);
                            // Inside this branch the switch is already on, so only the curtain
                            // type decides which control is shown.
                            if (!curtainDetails.getCurtainType().equals("Rolling") && curtainHolder.aSwitch.isChecked()) {
                                curtainHolder.radioGroup.setVisibility(View.VISIBLE);
                                curtainHolder.seekBar.setVisibility(View.GONE);
                            } else {
                                curtainHolder.radioGroup.setVisibility(View.GONE);
                                curtainHolder.seekBar.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // Switching off deselects the curtain and resets its level to 0 along
                            // with the count.
                            curtainCount--;
                            curtainHolder.aCheck.setChecked(false);
                            curtainDetails.setChecked(false);
                            curtainHolder.RL.setVisibility(View.GONE);
                            curtainDetails.setCurtainLevel(0);

                        }
                    }
                });

            }


        } else if (holder instanceof AISchedulerControllerSelectionRAdapter.SceneSensorHolder) {


            // Each sensor row has three switch-and-checkbox pairs: whole sensor, light and siren.
            // A switch state of 2 means on. Each checkbox is a separate boolean flag in the model.
            final AISchedulerControllerSelectionRAdapter.SceneSensorHolder sensorHolder = (AISchedulerControllerSelectionRAdapter.SceneSensorHolder) holder;
            if (data instanceof SceneSensorDetails) {
                final SceneSensorDetails sceneSensorDetails = (SceneSensorDetails) data;

                sensorHolder.sensorNameTV.setText(sceneSensorDetails.getSenosrName());

                if (sceneSensorDetails.getWholeSensorActivatState() == 2) {
                    sensorHolder.wholeSensorActivateSwitch.setChecked(true);
                } else {
                    sensorHolder.wholeSensorActivateSwitch.setChecked(false);
                }
                sensorHolder.wholeSensorActivateCb.setChecked(sceneSensorDetails.isWholeSensorActivateCheck());

                if (sceneSensorDetails.getLightActivatState() == 2) {
                    sensorHolder.lightActivateSwitch.setChecked(true);
                } else {
                    sensorHolder.lightActivateSwitch.setChecked(false);
                }
                sensorHolder.lightActivateCb.setChecked(sceneSensorDetails.isLightActivateCheck());

                if (sceneSensorDetails.getSirenActivateState() == 2) {
                    sensorHolder.sirenActivateSwitch.setChecked(true);
                } else {
                    sensorHolder.sirenActivateSwitch.setChecked(false);
                }
                sensorHolder.sirenActivateCb.setChecked(sceneSensorDetails.isSirenActivateCheck());


                // Switching on stores state 2 and also ticks the paired checkbox. Switching off
                // stores 1 and leaves the checkbox as it is.
                sensorHolder.wholeSensorActivateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            sceneSensorDetails.setWholeSensorActivatState(2);
                            sensorHolder.wholeSensorActivateCb.setChecked(true);
                        } else {
                            sceneSensorDetails.setWholeSensorActivatState(1);
                        }
                    }
                });

                // Only copies the checkbox into the model flag. Unticking does not change the
                // paired switch state.
                sensorHolder.wholeSensorActivateCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        sceneSensorDetails.setWholeSensorActivateCheck(isChecked);
                    }
                });

                // Same switch pattern as the whole-sensor pair, applied to the light state and its
                // checkbox.
                sensorHolder.lightActivateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            sceneSensorDetails.setLightActivatState(2);
                            sensorHolder.lightActivateCb.setChecked(true);
                        } else {
                            sceneSensorDetails.setLightActivatState(1);
                        }
                    }
                });

                // Same checkbox pattern as the whole-sensor pair, applied to the light flag.
                sensorHolder.lightActivateCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        sceneSensorDetails.setLightActivateCheck(isChecked);
                    }
                });

                // Same switch pattern, applied to the siren state and its checkbox.
                sensorHolder.sirenActivateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            sceneSensorDetails.setSirenActivateState(2);
                            sensorHolder.sirenActivateCb.setChecked(true);
                        } else {
                            sceneSensorDetails.setSirenActivateState(1);
                        }
                    }
                });

                // Same checkbox pattern, applied to the siren flag.
                sensorHolder.sirenActivateCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        sceneSensorDetails.setSirenActivateCheck(isChecked);
                    }
                });


            }


        } else if (holder instanceof AISchedulerControllerSelectionRAdapter.RemoteHolder) {


            final AISchedulerControllerSelectionRAdapter.RemoteHolder remoteHolder = (AISchedulerControllerSelectionRAdapter.RemoteHolder) holder;
            if (data instanceof SceneRemoteDetails) {
                final SceneRemoteDetails remoteDetails = (SceneRemoteDetails) data;
                // Falls back to the remote type as the label when the remote has no name.
                if (remoteDetails.getRemoteNAme() != null) {
                    remoteHolder.aCheck.setText(remoteDetails.getRemoteNAme());
                } else {
                    remoteHolder.aCheck.setText(remoteDetails.getRemoteType());
                }
                // Joins the selected key names with " , ". Example: ["Power", "Mute"] gives "Power
                // , Mute". A null or empty list hides the text view.
                if (remoteDetails.getSelectedKeyNameList() != null) {

                    StringBuilder keyName = new StringBuilder();
                    int keyArraySize=remoteDetails.getSelectedKeyNameList().size();
                    for (int i = 0; i < keyArraySize; i++) {
                        if (keyName.length() > 0) {
                            keyName.append(" , ").append(remoteDetails.getSelectedKeyNameList().get(i));

                        } else {
                            keyName.append(remoteDetails.getSelectedKeyNameList().get(i));
                        }
                    }

                    if (keyName.length() == 0) {
                        remoteHolder.selectedKeyTV.setVisibility(View.GONE);
                    } else {
                        remoteHolder.selectedKeyTV.setVisibility(View.VISIBLE);
                        remoteHolder.selectedKeyTV.setText(keyName);
                    }


                } else {
                    remoteHolder.selectedKeyTV.setVisibility(View.GONE);
                }

                // The checkbox reflects whether any key is selected, not the user's taps. Taps
                // open the key selection screen instead.
                if (remoteDetails.getSelectedKeyNameList() != null && remoteDetails.getSelectedKeyNameList().size() > 0) {
                    remoteHolder.aCheck.setChecked(true);
                } else {
                    remoteHolder.aCheck.setChecked(false);
                }

                // A tap toggles the box before this listener runs. The next binding resets the box
                // from the key list.
                remoteHolder.aCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, RemoteKeySelectionActivity.class);
                        // The remote model is sent as an extra, which requires SceneRemoteDetails
                        // to be Serializable or Parcelable. The position tells the result which
                        // mData element it belongs to. Casting the context to Activity throws if
                        // the adapter was built with any other kind of Context.
                        intent.putExtra("remoteDetails", remoteDetails);
                        intent.putExtra("position", position);
                        ((Activity) context).startActivityForResult(intent, REQUEST_FOR_REMOTE_KEY_SELECTION);
                    }
                });

                // Tapping anywhere on the row opens the same key selection screen with the same
                // extras and request code.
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


    @Override
    public int getItemCount() {
        // The count comes straight from mData, so callers must notify the adapter after changing
        // the list.
        return mData.size();
    }

    /**
     * Caches a sensor row's views by id, once per inflated view.
     */
    public static class SensorHolder extends RecyclerView.ViewHolder {

        public LinearLayout tempLL;
        public TextView roomNameTV, sensorIdTV;
        public TextInputLayout intensityTIL;
        public CheckBox aCheck;
        public Switch aSwitch;
        public MaterialSpinner opratorSpinner;

        public SensorHolder(View itemView) {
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
     * Caches a curtain row's views by id. RL holds the panel found at id rl, and mainRL holds the
     * tappable row found at id rl1.
     */
    public static class CurtainHolder extends RecyclerView.ViewHolder {

        public TextView roomNameTV;
        public CheckBox aCheck;
        public Switch aSwitch;
        public RelativeLayout RL;
        public RelativeLayout mainRL;
        public SeekBar seekBar;
        public RadioGroup radioGroup;

        public CurtainHolder(View itemView) {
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
     * Caches a remote row's checkbox, tappable layout and selected-key text by id.
     */
    public static class RemoteHolder extends RecyclerView.ViewHolder {

        public CheckBox aCheck;
        public LinearLayout linearLayout;
        public TextView selectedKeyTV;
        public TextView roomNameTV;

        public RemoteHolder(View itemView) {
            super(itemView);
            aCheck = itemView.findViewById(R.id.appliance_cb);
            linearLayout = itemView.findViewById(R.id.ll);
            selectedKeyTV = itemView.findViewById(R.id.selected_key);
        }
    }


}
