/*
 * Lets the user edit one scene item (an appliance, a curtain or an if-sensor) that arrives as a
 * Parcelable in the "object" extra, and then pass the edited object on to the next screen.
 * onCreate picks the layout from the object's runtime class and sets up the toolbar. setData
 * records objectType and a typed reference to the object. The listeners it registers write each
 * user change straight into that object and enable the save text. A click on save reads objectType
 * to pick which object to send and which activity receives it.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.welmeno.mydeft.android.Geofencing.AddGeofencingActivity;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.IfSensorDetails;
import com.welmeno.mydeft.android.model.SceneApplianceDetails;
import com.welmeno.mydeft.android.model.SceneCurtainDetails;
import com.welmeno.mydeft.android.user.CommonMethods;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class ApplianceSettingActivity extends AppCompatActivity {
    private IfSensorDetails sensorDetails;
    private SceneApplianceDetails details;
    private TextView title_tv, saveTV;
    private SceneCurtainDetails curtainDetails;
    /**
     * Counts clicks on the brightness button while it is checked. At 0, the next click keeps it
     * checked and raises the count to 1. At 1, the next click clears the dim value, unchecks the
     * button and drops the count back to 0.
     */
    private int checkCount;
    /**
     * The Parcelable from the "object" extra. Its runtime class (SceneApplianceDetails,
     * SceneCurtainDetails or IfSensorDetails) selects both the layout and the branch taken in
     * setData.
     */
    private Object object;
    private Context context;
    private Toolbar toolbar;
    /**
     * type is passed on unchanged to the next activity. objectType is set by setData to
     * "appliance", "curtain" or "sensor" and is read by the save click. Startedby "Edit" sends
     * appliance and curtain edits to AddGeofencingActivity.
     */
    private String type, objectType, Startedby = "";
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        object = getIntent().getParcelableExtra("object");
        type = getIntent().getStringExtra("type");
        Startedby = getIntent().getStringExtra("Startedby");
        Log.d("Startedby", Startedby + " N");

        // the layout depends on the kind of object being configured
        if (object == null) return;
        if (object instanceof SceneApplianceDetails)
            setContentView(R.layout.activity_applice_setting);
        else if (object instanceof SceneCurtainDetails)
            setContentView(R.layout.curtain_setting);
        else if (object instanceof IfSensorDetails)
            setContentView(R.layout.sensor_setting);

        // Kept for the spinner's ArrayAdapter, which setData builds in the sensor branch.
        context = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow;
        upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // initView must run first, because setData sets the title through title_tv and its
        // listeners use saveTV, both of which initView looks up.
        initView();
        setData();

    }

    /**
     * Shows the given name in the toolbar title.
     * */
    private void setApplianceNameOnToolBar(String name) {
        // The name is uppercased before convertToFirstCapital receives it, and setLines(1) keeps
        // the title on one line.
        title_tv.setText("" + CommonMethods.convertToFirstCapital(name.toUpperCase()));
        title_tv.setLines(1);
    }

    /**
     * Fills the views from the passed object and wires their listeners.
     * */
    private void setData() {
        try {
            if (object instanceof SceneApplianceDetails) {
                // settings for appliance
                objectType = "appliance";
                details = (SceneApplianceDetails) object;
                RadioButton brightness_radioButton = findViewById(R.id.brightness_tv);
                Switch switch_on_off = findViewById(R.id.state_switch);
                DiscreteSeekBar cw_seekBar = findViewById(R.id.seekBar);
                view = findViewById(R.id.view);
                setApplianceNameOnToolBar(details.getAppName());
                // There are three display cases. A non-dimmable item hides the brightness button,
                // the seek bar and the divider. A dimmable item with a nonzero dim value and a
                // state other than 1 shows all three with brightness checked. Any other item shows
                // brightness unchecked with the seek bar hidden. For example, dimValue 3 with
                // state 2 takes the second case, while dimValue 3 with state 1 takes the third.
                if (!details.isDimmable()) {
                    brightness_radioButton.setVisibility(View.GONE);
                    cw_seekBar.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                } else if (details.getDimValue() != 0 && details.getState() != 1) {
                    brightness_radioButton.setChecked(true);
                    brightness_radioButton.setVisibility(View.VISIBLE);
                    cw_seekBar.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                } else {
                    brightness_radioButton.setChecked(false);
                    brightness_radioButton.setVisibility(View.VISIBLE);
                    cw_seekBar.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                }
                // The seek bar's visibility follows the button's checked state, including checks
                // set from code in the click listener below.
                brightness_radioButton.setOnCheckedChangeListener((compoundButton, b) -> {
                    if (b)
                        cw_seekBar.setVisibility(View.VISIBLE);
                    else
                        cw_seekBar.setVisibility(View.GONE);
                });
                // After the button is first checked, the first click moves checkCount from 0 to 1
                // and leaves the button checked. The following click returns the count to 0, sets
                // the seek bar and the stored dim value to 0, and unchecks the button. Unchecking
                // also hides the seek bar through the listener above.
                brightness_radioButton.setOnClickListener(view -> {
                    saveTV.setEnabled(true);
                    // a second click on the checked button unchecks it and clears the dim value
                    if (brightness_radioButton.isChecked()) {
                        if (checkCount == 0) {
                            checkCount++;
                            brightness_radioButton.setChecked(true);
                        } else {
                            checkCount--;
                            cw_seekBar.setProgress(0);
                            details.setDimValue(0);
                            brightness_radioButton.setChecked(false);
                        }
                    }
                });
                cw_seekBar.setProgress(details.getDimValue());
                // State 2 counts as On and any other state as Off. For state 2 the switch takes
                // details.isChecked(); otherwise it takes the negation. The label depends on the
                // state alone.
                if (details.getState() == 2) {
                    switch_on_off.setChecked(details.isChecked());
                    switch_on_off.setText("On");
                } else {
                    switch_on_off.setChecked(!details.isChecked());
                    switch_on_off.setText("Off");
                }

                // Toggling stores 2 for On and 1 for Off, and enables save with the black17
                // colour.
                switch_on_off.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    saveTV.setTextColor(getResources().getColor(R.color.black17));
                    saveTV.setEnabled(true);
                    if (isChecked) {
                        switch_on_off.setText("On");
                        details.setState(2);
                    } else {
                        switch_on_off.setText("Off");
                        details.setState(1);
                    }
                });
                cw_seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                    @Override
                    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                        // Only user drags update dimValue, so the setProgress calls during setup
                        // do not mark anything as changed.
                        if (fromUser) {
                            details.setDimValue(value);
                            saveTV.setEnabled(true);
                            saveTV.setTextColor(getResources().getColor(R.color.black17));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                    }
                });
                cw_seekBar.setProgress(details.getDimValue());
                // With no dim type, or with the first entry of GlobalApplication's dimmingType,
                // the bar runs from minDimming up to 5, or from 1 to 5 when minDimming is 0. With
                // the second entry it runs from 1 to 99. Progress is set again once the range is
                // in place.
                if (details.isDimmable()) {
                    if (details.getDimType() == null || details.getDimType().equals(GlobalApplication.getInstance().dimmingType[0])) {
                        if (details.getMinDimming() != 0) {
                            cw_seekBar.setMin(details.getMinDimming());
                            cw_seekBar.setMax(5);
                        } else {
                            cw_seekBar.setMin(1);
                            cw_seekBar.setMax(5);
                        }
                        cw_seekBar.setProgress(details.getDimValue());
                    } else if (details.getDimType().equals(GlobalApplication.getInstance().dimmingType[1])) {
                        cw_seekBar.setMax(99);
                        cw_seekBar.setMin(1);
                    }
                    cw_seekBar.setProgress(details.getDimValue());
                } else {
                    cw_seekBar.setVisibility(View.GONE);
                }

            } else if (object instanceof SceneCurtainDetails) {
                // settings for curtain
                objectType = "curtain";
                RadioGroup radioGroup = findViewById(R.id.rg);
                RelativeLayout relativeLayout = findViewById(R.id.rl);
                SeekBar seekBar = findViewById(R.id.seekBar);
                curtainDetails = (SceneCurtainDetails) object;
                setApplianceNameOnToolBar("" + curtainDetails.getCurtainName());

                // A "Sliding" curtain uses the open and close radio buttons: level 1 shows as
                // closed and any other level as open. Other curtain types show the seek bar, with
                // the level as its progress.
                if (curtainDetails.getCurtainType().equals("Sliding")) {
                    radioGroup.setVisibility(View.VISIBLE);
                    if (curtainDetails.getCurtainLevel() == 1) {
                        ((RadioButton) findViewById(R.id.radio_close)).setChecked(true);
                        ((RadioButton) findViewById(R.id.radio_open)).setChecked(false);
                    } else {
                        ((RadioButton) findViewById(R.id.radio_open)).setChecked(true);
                        ((RadioButton) findViewById(R.id.radio_close)).setChecked(false);
                    }
                } else {
                    relativeLayout.setVisibility(View.VISIBLE);
                    seekBar.setProgress(curtainDetails.getCurtainLevel());
                }
                // This listener is added after the initial setProgress. It does not check whether
                // the user made the change, so any later progress change stores the level and
                // enables save.
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                        curtainDetails.setCurtainLevel(value);
                        saveTV.setEnabled(true);
                        saveTV.setTextColor(getResources().getColor(R.color.black17));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                // Close stores level 1 and open stores 2, matching how the level was read above.
                // The listener is added after the initial checks, so those checks do not trigger
                // it.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        saveTV.setTextColor(getResources().getColor(R.color.black17));
                        saveTV.setEnabled(true);
                        if (R.id.radio_close == checkedId)
                            curtainDetails.setCurtainLevel(1);
                        else
                            curtainDetails.setCurtainLevel(2);
                    }
                });

            } else if (object instanceof IfSensorDetails) {
                // settings for if sensor
                objectType = "sensor";
                sensorDetails = (IfSensorDetails) object;
                setApplianceNameOnToolBar(sensorDetails.getSensorName());
                Switch sensorSwitch = findViewById(R.id.state_switch);
                View view = findViewById(R.id.view);
                TextView brightness_tv = findViewById(R.id.brightness_tv);
                AppCompatSpinner spinner = (AppCompatSpinner) findViewById(R.id.spinner);
                TextInputLayout textInputLayout = findViewById(R.id.material_input);
                // Shows the stored intensity as text, and the field accepts numbers only.
                textInputLayout.getEditText().setText("" + sensorDetails.getIntensity());
                textInputLayout.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

                // The threshold controls (input, operator spinner, divider and label) show only
                // when the sensor is checked and its type id is not 3. Type 3 shows just the
                // switch.
                if (sensorDetails.isChecked()) {
                    sensorSwitch.setChecked(true);
                    sensorSwitch.setText("On");
                    textInputLayout.setVisibility(View.VISIBLE);
                    spinner.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    brightness_tv.setVisibility(View.VISIBLE);
                    if (sensorDetails.getSensorTypeId() == 3) {
                        textInputLayout.setVisibility(View.GONE);
                        spinner.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                        brightness_tv.setVisibility(View.GONE);
                    }

                } else {
                    textInputLayout.setVisibility(View.GONE);
                    spinner.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    brightness_tv.setVisibility(View.GONE);
                    sensorSwitch.setChecked(false);
                    sensorSwitch.setText("Off");
                }
                // Rows 0, 1 and 2 stand for the operators <, > and =. This mapping is used both
                // when reading the saved operator below and in the selection listener.
                String[] items = new String[]{" Less than ", " Greater than ", " Equal to "};
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                // The hint depends on the sensor: type 1 asks for a two-digit temperature, type 2
                // for a three-digit light level, and an id starting with "P" for a people count.
                if (sensorDetails.getSensorTypeId() == 1)
                    textInputLayout.setHint("Enter Temp is 2 digit oC");
                else if (sensorDetails.getSensorTypeId() == 2)
                    textInputLayout.setHint("Enter Light intensity 3 digit Lux");
                else if (sensorDetails.getId().startsWith("P"))
                    textInputLayout.setHint("Enter people count");
                // Turning the switch on sets the sensor state to true and reveals the threshold
                // controls for any type id other than 3. Turning it off is refused with a toast,
                // and the switch is forced back on, which runs this listener again with b true.
                sensorSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
                    saveTV.setTextColor(getResources().getColor(R.color.black17));
                    saveTV.setEnabled(true);
                    if (b) {
                        sensorSwitch.setText("On");
                        sensorDetails.setState(true);
                        if (sensorDetails.isState() && sensorDetails.getSensorTypeId() != 3) {
                            textInputLayout.setVisibility(View.VISIBLE);
                            spinner.setVisibility(View.VISIBLE);
                            view.setVisibility(View.VISIBLE);
                            brightness_tv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(ApplianceSettingActivity.this, "sensor off not available", Toast.LENGTH_SHORT).show();
                        sensorSwitch.setChecked(true);
                    }
                });
                // The first character of the saved operator selects the spinner row. A leading
                // space, or an unknown character, leaves the spinner on its default row.
                if (sensorDetails.getOperator().charAt(0) != ' ')
                    if (sensorDetails.getOperator().charAt(0) == '<')
                        spinner.setSelection(0);
                    else if (sensorDetails.getOperator().charAt(0) == '>')
                        spinner.setSelection(1);
                    else if (sensorDetails.getOperator().charAt(0) == '=')
                        spinner.setSelection(2);

                // Maps the chosen row back to its operator and enables save.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0)
                            sensorDetails.setOperator("<");
                        else if (position == 1)
                            sensorDetails.setOperator(">");
                        else if (position == 2)
                            sensorDetails.setOperator("=");
                        saveTV.setTextColor(getResources().getColor(R.color.black17));
                        saveTV.setEnabled(true);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                textInputLayout.getEditText().addTextChangedListener(new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // For ids starting with "P", any non-empty text is parsed as the people
                        // count and save is enabled. Empty text shows an error and disables save
                        // with the grey colour.
                        if (sensorDetails.getId().startsWith("P")) {
                            if (s.length() > 0) {
                                textInputLayout.setError(null);
                                sensorDetails.setIntensity(Integer.parseInt(s.toString()));
                                saveTV.setEnabled(true);
                                saveTV.setTextColor(getResources().getColor(R.color.black17));
                            } else {
                                textInputLayout.setError("Enter people count");
                                saveTV.setTextColor(getResources().getColor(com.google.android.libraries.places.R.color.quantum_grey));
                                saveTV.setEnabled(false);

                            }
                        } else {
                            // For other sensors, text is handled only while the field has focus.
                            // Save is enabled when the typed number differs from the stored
                            // intensity, but the intensity is stored only at the required length:
                            // two digits for type 1 and three for type 2. For example, "25" on a
                            // type 1 sensor stores 25, while "2" shows the temperature error and
                            // keeps the old value.
                            if (s.length() > 0 && textInputLayout.getEditText().hasFocus()) {
                                if (sensorDetails.getIntensity() != Integer.parseInt(s.toString())) {
                                    saveTV.setEnabled(true);
                                    saveTV.setTextColor(getResources().getColor(R.color.black17));
                                }
                                textInputLayout.setError(null);
                                if (sensorDetails.getSensorTypeId() == 1 && s.length() == 2) {
                                    textInputLayout.setError(null);
                                    sensorDetails.setIntensity(Integer.parseInt(s.toString()));
                                } else if (sensorDetails.getSensorTypeId() == 1) {
                                    textInputLayout.setError("temp  in 2 digit oC ");
                                }


                                if (sensorDetails.getSensorTypeId() == 2 && s.length() == 3) {
                                    textInputLayout.setError(null);
                                    sensorDetails.setIntensity(Integer.parseInt(s.toString()));
                                } else if (sensorDetails.getSensorTypeId() == 2) {
                                    textInputLayout.setError("Light intensity  in 3 digit Lux ");
                                }

                            } else {
                                // Clearing the focused field resets intensity to 0 and shows a
                                // prompt for types 1 and 2. The enabled state of save is left
                                // unchanged.
                                if (textInputLayout.getEditText().hasFocus()) {
                                    sensorDetails.setIntensity(0);
                                    if (sensorDetails.getSensorTypeId() == 1)
                                        textInputLayout.setError("Enter temp limit ");
                                    if (sensorDetails.getSensorTypeId() == 2)
                                        textInputLayout.setError("Enter Light intensity limit ");

                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {

            // Any exception during setup is shown as a short toast, prefixed with the method name.
            Toast.makeText(this, "setData() : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Initializes the toolbar title and the save button.
     * */
    private void initView() {
        try {

            title_tv = findViewById(R.id.title_tv);
            saveTV = findViewById(R.id.save_tv);
            // Save starts disabled and is enabled only by the change listeners in setData.
            saveTV.setEnabled(false);
            saveTV.setOnClickListener(view -> {
                // objectType is assigned in setData, which runs after this listener is registered
                // but before any click can arrive. Appliances and curtains go to
                // AddGeofencingActivity when Startedby is "Edit" and to AddRoutine otherwise.
                // Sensors always go to AddRoutine. Every case passes the incoming type along with
                // the edited object, and this activity stays open.
                switch (objectType) {
                    case "appliance":
                        if (Startedby.equals("Edit")) {
                            startActivity(new Intent(this, AddGeofencingActivity.class).putExtra("type", type).putExtra("object", details));
                        } else {
                            Intent intent = new Intent(this, AddRoutine.class);
                            intent.putExtra("type", type);
                            intent.putExtra("object", details);
                            startActivity(intent);
                        }
                        break;
                    case "curtain":
                        if (Startedby.equals("Edit")) {
                            startActivity(new Intent(this, AddGeofencingActivity.class).putExtra("type", type).putExtra("object", curtainDetails));
                        } else {
                            Intent intent = new Intent(this, AddRoutine.class);
                            intent.putExtra("type", type);
                            intent.putExtra("object", curtainDetails);
                            startActivity(intent);
                        }
                        break;
                    case "sensor":
                        Intent intent = new Intent(this, AddRoutine.class);
                        intent.putExtra("type", type);
                        intent.putExtra("object", sensorDetails);
                        startActivity(intent);
                        break;
                }
            });
        } catch (Exception e) {
            Toast.makeText(
                    this,
                    "Exception : " + e.getMessage(),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like back, and every menu item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
