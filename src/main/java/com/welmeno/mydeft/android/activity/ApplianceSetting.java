/*
 * Shows and edits one appliance's settings (name, type, brand, strip type, dimming) and saves them
 * to the Firebase database. onCreate first calls getViews, which looks up the widgets and installs
 * every adapter and listener. Only then does it fill the widgets from the launching Intent's
 * extras, so the listeners already react to those initial selections. The listeners keep the
 * strip-type spinner, dimmable checkbox, dim-type spinner, message text and seek bar showing or
 * hiding in line with the chosen appliance type. The update button checks the input, then writes
 * the fields under applianceDetails and devices for the same hardwareID and applianceId, and
 * closes the screen.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;

import fr.ganfra.materialspinner.MaterialSpinner;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class ApplianceSetting extends AppCompatActivity {

    private EditText appNAmeEt;
    private MaterialSpinner spinner, stripTypeSpinner, dimTypeSpinner;
    private String TAG = "ApplianceSetting";
    /**
     * Values read from the Intent in onCreate; hardwareID and applianceId also form the database
     * paths the update button writes to.
     */
    private String appName, appTypeID, applianceId, hardwareID, stripType, brand, dimType;
    private Boolean dimmable;
    private EditText brandEt;
    private Button updateBtn;
    private CheckBox checkBox;
    private Context context;
    private RelativeLayout reset_rL;
    private TextView dimMsgTv;
    private DiscreteSeekBar minDimSeekBar;
    /**
     * Dimming bounds read from the Intent. minDimValue seeds the seek bar, and maxDimValue is
     * written back unchanged unless the dim type is RC or Triac.
     */
    private int minDimValue, maxDimValue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appliance_setting);
        context = this;
        GlobalApplication.getInstance().setToolbar(this, " Appliance Setting  ", "");
        // Must run before the extras are applied, because the code below sets text and selections
        // on the widgets that getViews looks up.
        getViews();
        Intent i = getIntent();
        if (i != null) {
            appName = i.getStringExtra("appName");
            appTypeID = i.getStringExtra("appTypeID");
            stripType = i.getStringExtra("appSubType");
            brand = i.getStringExtra("brand");
            dimmable = i.getBooleanExtra("dimmable", false);
            applianceId = i.getStringExtra("id");
            hardwareID = i.getStringExtra("hardwareID");
            minDimValue = i.getIntExtra("minDimValue", 0);
            dimType = i.getStringExtra("dimType");
            maxDimValue = i.getIntExtra("maxDimValue", 0);


            // The "" + prefix turns a missing appName into the text "null" rather than throwing.
            appNAmeEt.setText("" + appName);
            if (brand != null && !brand.equals("")) {
                brandEt.setText("" + brand);
            } else {
                brandEt.setHint("brand (Optional)");
            }
            // Strip-type spinner positions 1, 2 and 3 stand for RGB, WC and Single Strip. Any
            // other non-empty value leaves the selection as it is, and an empty or missing value
            // clears it.
            if (stripType != null && !stripType.equalsIgnoreCase("")) {
                if (stripType.equals("RGB"))
                    stripTypeSpinner.setSelection(1);
                else if (stripType.equals("WC"))
                    stripTypeSpinner.setSelection(2);
                else if (stripType.equals("Single Strip"))
                    stripTypeSpinner.setSelection(3);

            } else {
                stripTypeSpinner.setSelection(AdapterView.INVALID_POSITION);
            }
            setDimTypeSpinnerVisibility();

            // A null dimType falls into the else branch and is treated as RC. A value other than
            // RC, Triac or Triac Soft changes neither the spinner nor the seek bar.
            if (dimType != null && !dimType.equals("RC")) {
                if (dimType.equals("Triac")) {
                    dimTypeSpinner.setSelection(2);
                    // Triac types keep at least 10. For example, minDimValue 4 gives progress 10,
                    // and minDimValue 40 gives 40.
                    if (minDimValue < 10)
                        minDimSeekBar.setProgress(10);
                    else
                        minDimSeekBar.setProgress(minDimValue);

                } else if (dimType.equals("Triac Soft")) {
                    dimTypeSpinner.setSelection(3);
                    if (minDimValue < 10)
                        minDimSeekBar.setProgress(10);
                    else
                        minDimSeekBar.setProgress(minDimValue);
                }
            } else {
                // For RC, a stored 0 is shown as 1, the seek bar's minimum set in getViews.
                dimTypeSpinner.setSelection(1);
                if (minDimValue == 0)
                    minDimSeekBar.setProgress(1);
                else
                    minDimSeekBar.setProgress(minDimValue);
            }

            // Setting the box to true fires the checked-change listener, which shows the message
            // and seek bar and reruns setDimTypeSpinnerVisibility. That rerun matters because the
            // call above ran while the box was still unchecked.
            checkBox.setChecked(dimmable);
            if (checkBox.isChecked())
                minDimSeekBar.setVisibility(View.VISIBLE);
            else
                minDimSeekBar.setVisibility(View.GONE);


            // The type spinner's position is one more than the APPLIANCE_TYPE index, so appTypeID
            // "0" selects position 1. appTypeID must be a decimal integer string.
            spinner.setSelection(Integer.parseInt(appTypeID) + 1);


        }

    }

    // dim type selection is only offered for CT hardware when the appliance is marked dimmable
    private void setDimTypeSpinnerVisibility() {
        // hardwareID must be non-null here, and the rule depends on the checkbox state at the
        // moment of the call. That is why the checkbox and type-spinner listeners both call it
        // again.
        if (hardwareID.startsWith("CT") && checkBox.isChecked()) {
            dimTypeSpinner.setVisibility(View.VISIBLE);
        } else
            dimTypeSpinner.setVisibility(View.GONE);
    }

    private void getViews() {
        appNAmeEt = (EditText) findViewById(R.id.txtItem);
        spinner = (MaterialSpinner) findViewById(R.id.appliance_type_spinner);
        brandEt = (EditText) findViewById(R.id.extra_et);
        checkBox = (CheckBox) findViewById(R.id.dimmable_cb);
        updateBtn = (Button) findViewById(R.id.btnAdd);
        reset_rL = (RelativeLayout) findViewById(R.id.reset_rL);
        stripTypeSpinner = findViewById(R.id.strip_type_spinner);
        dimTypeSpinner = findViewById(R.id.dimming_type_spinner);
        dimMsgTv = findViewById(R.id.dimming_msg_tv);
        minDimSeekBar = findViewById(R.id.dim_seekBar);
        minDimSeekBar = findViewById(R.id.dim_seekBar);
        minDimSeekBar.setMin(1);
        // The reset row is given a click listener whose body does nothing.
        reset_rL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // This listener reacts only to user taps. The checked-change listener below also fires on
        // setChecked calls made in code.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked())
                    minDimSeekBar.setVisibility(View.VISIBLE);

                else
                    minDimSeekBar.setVisibility(View.GONE);
            }
        });

        ArrayAdapter dimAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, GlobalApplication.getInstance().dimmingType);
        dimAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dimTypeSpinner.setAdapter(dimAdapter);
        // Picking a dim type sets the seek bar's range and a starting value: RC uses 1 to 5, and
        // Triac or Triac Soft uses 10 to 99. A stored minDimValue below the new minimum starts at
        // that minimum, for example 0 becomes 1 for RC.
        dimTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // Marks the spinner with an error when no position is selected and keeps the
                // selection cleared.
                if (position == AdapterView.INVALID_POSITION) {
                    dimTypeSpinner.setError("select dim type");
                    dimTypeSpinner.setSelection(AdapterView.INVALID_POSITION);

                } else {
                    dimTypeSpinner.setError(null);
                    if (dimTypeSpinner.getSelectedItem().equals("RC")) {
                        minDimSeekBar.setMin(1);
                        if (minDimValue == 0)
                            minDimSeekBar.setProgress(1);
                        else
                            minDimSeekBar.setProgress(minDimValue);
                        minDimSeekBar.setMax(5);
                    } else if (dimTypeSpinner.getSelectedItem().equals("Triac") ||
                            dimTypeSpinner.getSelectedItem().equals("Triac Soft")) {
                        minDimSeekBar.setMin(10);
                        if (minDimValue < 10)
                            minDimSeekBar.setProgress(10);
                        else
                            minDimSeekBar.setProgress(minDimValue);
                        minDimSeekBar.setMax(99);

                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With no dim type chosen, the message and seek bar are hidden.
                dimMsgTv.setVisibility(View.GONE);
                minDimSeekBar.setVisibility(View.GONE);
            }
        });
        // The strip-type listener only shows or clears the error; the chosen value is read later,
        // when the update button is pressed.
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, GlobalApplication.getInstance().stripType);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stripTypeSpinner.setAdapter(spinnerArrayAdapter);
        stripTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == AdapterView.INVALID_POSITION) {
                    stripTypeSpinner.setError("select strip type");
                } else {
                    stripTypeSpinner.setError(null);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Runs on user taps and on setChecked from code. Checking shows the message and seek bar
        // and moves the progress back to the value from the Intent; unchecking hides both.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (buttonView.isChecked()) {
                    dimMsgTv.setVisibility(View.VISIBLE);
                    minDimSeekBar.setVisibility(View.VISIBLE);
                    minDimSeekBar.setProgress(minDimValue);
                } else {
                    dimMsgTv.setVisibility(View.GONE);
                    minDimSeekBar.setVisibility(View.GONE);
                }
                setDimTypeSpinnerVisibility();
            }
        });

        ArrayAdapter appAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, GlobalApplication.APPLIANCE_TYPE);
        appAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(appAdapter);

        // The appliance type decides which controls are shown. Strip Light shows only the strip
        // spinner. Constant.newDeviceType hides the dimming controls and forces the box unchecked.
        // Light or Fan offers the dimmable checkbox. Any other type hides everything.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == AdapterView.INVALID_POSITION) {
                    spinner.setError("select appliance type");
                } else {
                    spinner.setError(null);
                    // In this branch the strip spinner's visibility is left unchanged, so it can
                    // stay visible from an earlier Strip Light choice.
                    if (spinner.getSelectedItem() != null && spinner.getSelectedItem().equals("Strip Light")) {
                        checkBox.setVisibility(View.GONE);
                        dimMsgTv.setVisibility(View.GONE);
                        minDimSeekBar.setVisibility(View.GONE);
                        stripTypeSpinner.setVisibility(View.VISIBLE);
                    } else if (spinner.getSelectedItem().equals(Constant.newDeviceType)) {
                        checkBox.setVisibility(View.GONE);
                        dimMsgTv.setVisibility(View.GONE);
                        checkBox.setChecked(false);
                        minDimSeekBar.setVisibility(View.GONE);
                    } else if (spinner.getSelectedItem() != null && (spinner.getSelectedItem().toString().equalsIgnoreCase("Light") || spinner.getSelectedItem().toString().equalsIgnoreCase("Fan"))) {
                        stripTypeSpinner.setVisibility(View.GONE);
                        checkBox.setVisibility(View.VISIBLE);
                    } else {
                        stripTypeSpinner.setVisibility(View.GONE);
                        checkBox.setVisibility(View.GONE);
                        dimMsgTv.setVisibility(View.GONE);
                        minDimSeekBar.setVisibility(View.GONE);
                    }
                    setDimTypeSpinnerVisibility();
                    spinner.setError(null);

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Updates the name field's error with each edit: an empty field shows an error, and any
        // text clears it.
        appNAmeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                if (s.length() > 0) {
                    appNAmeEt.setError(null);
                } else {
                    appNAmeEt.setError("enter appliance name");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        updateBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                try {
                    // Checks run in order: empty name, then no type selected, then position 0.
                    // Position 0 falls through the empty branch, so the press does nothing and
                    // nothing is saved.
                    if (appNAmeEt.getText() != null && appNAmeEt.getText().toString().equals("")) {
                        appNAmeEt.setError("enter appliance name");
                    } else if (spinner.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
                        appNAmeEt.setError("select appliance type");
                    } else if (appNAmeEt.getText() == null || appNAmeEt.getText().toString().equals("") || spinner.getSelectedItemPosition() == 0) {

                    } else {
                        String name = appNAmeEt.getText().toString();
                        // Subtracts one to turn the spinner position back into an APPLIANCE_TYPE
                        // index, the reverse of the + 1 used in onCreate.
                        String type = GlobalApplication.APPLIANCE_TYPE[spinner.getSelectedItemPosition() - 1];
                        // Every appliance field is written under
                        // applianceDetails/hardwareID/applianceId. minDimming is written here
                        // whatever the dimmable state.
                        DatabaseReference applianceRef = GlobalApplication.firebaseRef.child("applianceDetails").child("" + hardwareID).child("" + applianceId);
                        applianceRef.child("applianceName").setValue(name);
                        applianceRef.child("applianceType").setValue("" + type);
                        applianceRef.child("applianceTypeId").setValue("" + (spinner.getSelectedItemPosition() - 1));
                        applianceRef.child("dimmable").setValue(checkBox.isChecked());
                        applianceRef.child("minDimming").setValue(minDimSeekBar.getProgress());
                        if (brandEt.getText() != null) {
                            applianceRef.child("brand").setValue("" + brandEt.getText().toString());
                        }
                        if (type != null && type.equals("Strip Light")) {
                            // The strip type is written only if the Intent carried one, the
                            // selection differs from it and a position is selected. If the Intent
                            // had no strip type, it is never written.
                            if (stripType != null && !stripType.equals(stripTypeSpinner.getSelectedItem()) && stripTypeSpinner.getSelectedItemPosition() != AdapterView.INVALID_POSITION) {
                                applianceRef.child("stripType").setValue(stripTypeSpinner.getSelectedItem());
                                applianceRef.child("stripType").setValue(stripTypeSpinner.getSelectedItem());

                            }
                        }
                        // Dim settings are saved only when the appliance is dimmable and a dim
                        // type is chosen. maxDimming becomes 5 for RC and 99 for Triac or Triac
                        // Soft; for any other type it keeps the Intent's value.
                        if (checkBox.isChecked()) {
                            if (dimTypeSpinner.getSelectedItemPosition() != AdapterView.INVALID_POSITION) {
                                applianceRef.child("dimType").setValue("" + dimTypeSpinner.getSelectedItem());
                                applianceRef.child("minDimming").setValue(minDimSeekBar.getProgress());
                                if (dimTypeSpinner.getSelectedItem().toString().equals("RC")) {
                                    maxDimValue = 5;

                                } else if (dimTypeSpinner.getSelectedItem().toString().equals("Triac") ||
                                        dimTypeSpinner.getSelectedItem().toString().equals("Triac Soft")) {
                                    maxDimValue = 99;

                                }
                                applianceRef.child("maxDimming").setValue(maxDimValue);


                            }
                        }

                        // Copies the name and type into the devices/hardwareID node under
                        // switchName and switchType, keyed by applianceId. The Firebase client
                        // applies setValue asynchronously, so finish() does not wait for these
                        // writes.
                        GlobalApplication.firebaseRef.child("devices").child("" + hardwareID).child("switchName").child("" + applianceId).setValue(name);
                        GlobalApplication.firebaseRef.child("devices").child("" + hardwareID).child("switchType").child("" + applianceId).setValue(type);
                        finish();
                        view.setVisibility(View.VISIBLE);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Toast.makeText(context, "Please Select type", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finish() closes this activity.
        super.onBackPressed();
        finish();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow follows the same path as the back button. The method returns
        // true for every item, so no menu item is passed on for further handling.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items of its own and keeps the result of the default menu handling.
        return super.onCreateOptionsMenu(menu);
    }
}
