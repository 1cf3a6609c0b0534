/*
 * Shows a mixed list of section headers, appliances and curtains as checkable rows for picking
 * what a scene includes. The row type comes from each element's runtime class. Taps write the
 * checked flag, and for curtains a level, straight back into the objects in mListData, so the
 * caller reads the selection from that list. Appliance rows only toggle checked. Curtain rows also
 * show an open or close radio group, or a seek bar for "Rolling" curtains. Exceptions while
 * binding, including failed casts, are only logged.
 */
package com.welmeno.mydeft.android.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.SceneApplianceDetails;
import com.welmeno.mydeft.android.model.SceneCurtainDetails;
import com.welmeno.mydeft.android.model.SceneHeaderDetails;

import java.util.ArrayList;

public class MoodControllerSelectionAdapter extends RecyclerView.Adapter {

    /**
     * These view type ids are returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int APP_TYPE_ITEM = 1;
    private static final int CURTAIN_TYPE_ITEM = 2;

    private Context context;
    /**
     * Public and shared with the caller; elements are SceneHeaderDetails, SceneApplianceDetails or
     * SceneCurtainDetails, and their checked and level fields are changed in place.
     */
    public ArrayList<Object> mListData;

    public MoodControllerSelectionAdapter(Context context, ArrayList<Object> mListData) {
        this.context = context;
        this.mListData = mListData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_list_header_title_item, parent, false);
                return new HeaderHolder(headerView);
            case APP_TYPE_ITEM:
                View applianceView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mood_appliance_list_item, parent, false);
                return new ApplianceHolder(applianceView);
            case CURTAIN_TYPE_ITEM:
                View curtainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mood_curtain_list_item, parent, false);
                return new CurtainHolder(curtainView);
        }
        // Not reached for ids from getItemViewType, which returns only the three types above.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        Object object = mListData.get(position);
        if (object instanceof SceneApplianceDetails) {
            return APP_TYPE_ITEM;
        } else if (object instanceof SceneCurtainDetails) {
            return CURTAIN_TYPE_ITEM;
        } else {
            // Anything that is neither an appliance nor a curtain, including null, is treated as a
            // header, and binding then casts it to SceneHeaderDetails.
            return TYPE_HEADER;

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object object = mListData.get(position);
        try {
            if (holder instanceof HeaderHolder) {
                // An element of any other class fails this cast; the ClassCastException is caught
                // below and logged, and the row stays unbound.
                final SceneHeaderDetails ASD = (SceneHeaderDetails) object;

                HeaderHolder headerHolder = (HeaderHolder) holder;

                headerHolder.aTypeTV.setText(ASD.getTitle());


            } else if (holder instanceof ApplianceHolder) {
                final ApplianceHolder applianceHolder = (ApplianceHolder) holder;
                if (object instanceof SceneApplianceDetails) {

                    if (mListData.get(position) != null) {
                        applianceHolder.applianceNameCB.setText(((SceneApplianceDetails) mListData.get(position)).getAppName());
                        if (((SceneApplianceDetails) mListData.get(position)).isChecked()) {
                            applianceHolder.applianceNameCB.setChecked(true);

                        } else {
                            applianceHolder.applianceNameCB.setChecked(false);

                        }

                    }

                    // set onClickListener on parent RL
                    applianceHolder.parentRL.setOnClickListener(new View.OnClickListener() {

                        // Reads the item at the bound position and flips the checkbox and the
                        // model's checked flag together, so the view and the list stay in step.
                        @Override
                        public void onClick(View view) {

                            if (((SceneApplianceDetails) mListData.get(position)).isChecked()) {
                                applianceHolder.applianceNameCB.setChecked(false);
                                ((SceneApplianceDetails) mListData.get(position)).setChecked(false);
                            } else {
                                applianceHolder.applianceNameCB.setChecked(true);
                                ((SceneApplianceDetails) mListData.get(position)).setChecked(true);
                            }

                        }
                    });

                }
            } else if (holder instanceof CurtainHolder) {
                final CurtainHolder curtainHolder = (CurtainHolder) holder;

                if (object instanceof SceneCurtainDetails) {
                    final SceneCurtainDetails curtainDetails = (SceneCurtainDetails) object;
                    curtainHolder.curtain_name_cb.setText(curtainDetails.getCurtainName());
                    curtainHolder.curtain_name_cb.setChecked(curtainDetails.isChecked());

                    //curtain details
                    if (!curtainDetails.getCurtainType().equals("Rolling") && curtainHolder.curtain_name_cb.isChecked()) {
                        // Runs only for a checked curtain that is not Rolling; level 2 selects
                        // open and 1 selects close, and any other level leaves the radio group as
                        // it was.
                        curtainHolder.cLevelSeekBar.setVisibility(View.GONE);
                        curtainHolder.cStateRadioGroup.setVisibility(View.VISIBLE);
                        curtainHolder.cLevelSelectionRL.setVisibility(View.VISIBLE);

                        if (curtainDetails.getCurtainLevel() == 2) {
                            curtainHolder.cStateRadioGroup.check(R.id.radio_open);
                        } else if (curtainDetails.getCurtainLevel() == 1) {
                            curtainHolder.cStateRadioGroup.check(R.id.radio_close);
                        }
                    } else if (curtainDetails.getCurtainType().equals("Rolling") && curtainHolder.curtain_name_cb.isChecked()) {
                        // A checked Rolling curtain shows the seek bar at the stored level
                        // instead; an unchecked curtain of either type gets no visibility change
                        // here.
                        curtainHolder.cLevelSelectionRL.setVisibility(View.VISIBLE);
                        curtainHolder.cStateRadioGroup.setVisibility(View.GONE);
                        curtainHolder.cLevelSeekBar.setVisibility(View.VISIBLE);
                        curtainHolder.cLevelSeekBar.setProgress(curtainDetails.getCurtainLevel());
                    }


                    // Close stores level 1; any other id, including -1 when the group is cleared,
                    // stores 2.
                    curtainHolder.cStateRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int i) {
                            if (R.id.radio_close == i) {
                                curtainDetails.setCurtainLevel(1);
                            } else {
                                curtainDetails.setCurtainLevel(2);

                            }

                        }
                    });

                    curtainHolder.cLevelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                            // Changes made with setProgress also land here, since the fromUser
                            // flag is not checked, so they overwrite the stored level as well.
                            curtainDetails.setCurtainLevel(i);

                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });

                    // set onClickListener on curtain CB
                    curtainHolder.curtain_name_cb.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // A CheckBox toggles itself before its click listener runs, so this
                            // flips it back to the pre-click state; toggleCurtainState then sees
                            // the old state and applies the single toggle, keeping the model in
                            // step.
                            if (curtainHolder.curtain_name_cb.isChecked()) {
                                curtainHolder.curtain_name_cb.setChecked(false);
                            } else {
                                curtainHolder.curtain_name_cb.setChecked(true);

                            }

                            toggleCurtainState(curtainHolder, curtainDetails);

                        }
                    });


                    // set onClickListener on parent RL
                    curtainHolder.parentRL.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // A tap on the row outside the checkbox goes through the same toggle,
                            // so both paths give the same result.
                            toggleCurtainState(curtainHolder, curtainDetails);

                        }
                    });


                }

            }
        } catch (ClassCastException ex) {
            showLogs("onBindViewHolder ClassCastException : " + ex.getMessage());
        } catch (Exception ex) {
            showLogs("onBindViewHolder Exception : " + ex.getMessage());
        }
    }

    /**
     * Toggles one curtain between selected and not selected, updating the checkbox, the level
     * controls and the model; unchecking hides the controls and stores level 0.
     */
    private void toggleCurtainState(CurtainHolder curtainHolder, SceneCurtainDetails curtainDetails) {

        if (curtainHolder.curtain_name_cb.isChecked()) {
            curtainHolder.curtain_name_cb.setChecked(false);
            curtainHolder.cLevelSelectionRL.setVisibility(View.GONE);
            curtainDetails.setChecked(false);
            curtainDetails.setCurtainLevel(0);
        } else {
            curtainHolder.curtain_name_cb.setChecked(true);
            curtainDetails.setChecked(true);
            curtainHolder.cLevelSelectionRL.setVisibility(View.VISIBLE);

            if (!curtainDetails.getCurtainType().equals("Rolling")) {

                curtainHolder.cStateRadioGroup.setVisibility(View.VISIBLE);
                curtainHolder.cLevelSeekBar.setVisibility(View.GONE);

                // When no radio button is chosen (-1), the checkbox is shown unchecked again,
                // although the model was already marked checked above and its level is not
                // changed.
                if (curtainHolder.cStateRadioGroup.getCheckedRadioButtonId() == -1) {
                    curtainHolder.curtain_name_cb.setChecked(false);
                }

                // Otherwise the level follows the radio group: open stores 2 and close stores 1.
                if (curtainHolder.cStateRadioGroup.getCheckedRadioButtonId() == R.id.radio_open) {
                    curtainDetails.setCurtainLevel(2);
                } else if (curtainHolder.cStateRadioGroup.getCheckedRadioButtonId() == R.id.radio_close) {
                    curtainDetails.setCurtainLevel(1);
                }
            } else {

                curtainHolder.cLevelSeekBar.setVisibility(View.VISIBLE);
                curtainHolder.cStateRadioGroup.setVisibility(View.GONE);
                // A Rolling curtain takes the seek bar's current progress as its level; for
                // example, progress 40 stores 40.
                curtainDetails.setCurtainLevel(curtainHolder.cLevelSeekBar.getProgress());
            }


        }
    }

    private void showLogs(String message) {
        Log.i("moods : moodAdapter", "" + message);
    }


    @Override
    public int getItemCount() {

        // A null list and an empty list both give zero rows.
        if (mListData != null && mListData.size() != 0) {
            return mListData.size();
        }
        return 0;
    }


    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView aTypeTV;


        public HeaderHolder(View v) {
            super(v);
            aTypeTV = v.findViewById(R.id.header_tv);


        }
    }

    public static class ApplianceHolder extends RecyclerView.ViewHolder {

        public CheckBox applianceNameCB;

        public RelativeLayout parentRL;


        public ApplianceHolder(View v) {
            super(v);
            applianceNameCB = v.findViewById(R.id.appliance_name_cb);
            parentRL = v.findViewById(R.id.parent_RL);

        }
    }

    /**
     * Curtain row: the checkbox marks selection, and cLevelSelectionRL is shown or hidden along
     * with the radio group and seek bar that set the level.
     */
    public static class CurtainHolder extends RecyclerView.ViewHolder {
        public CheckBox curtain_name_cb;
        public RadioGroup cStateRadioGroup;
        public SeekBar cLevelSeekBar;
        public RelativeLayout cLevelSelectionRL;
        public RelativeLayout parentRL;


        public CurtainHolder(View v) {
            super(v);
            curtain_name_cb = v.findViewById(R.id.curtain_name_cb);
            cStateRadioGroup = v.findViewById(R.id.curtain_state_rg);
            cLevelSeekBar = v.findViewById(R.id.curtain_level_seekbar);
            cLevelSelectionRL = v.findViewById(R.id.curtain_level_layout_rl);
            parentRL = v.findViewById(R.id.curtain_parent_rl);

        }
    }


}
