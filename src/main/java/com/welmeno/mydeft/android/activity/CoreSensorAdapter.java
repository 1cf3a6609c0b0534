/*
 * Binds a list of sensor detail records to RecyclerView rows, each with a checkbox, a
 * comparison-operator spinner, a numeric input and an extra-data panel. Binding restores a row
 * from its record, then attaches listeners that write the chosen operator, the entered value and
 * the checked state back into that record, so the edits land in the caller's list. One counter,
 * sensorCount, is raised and lowered by the checkbox and text listeners of every row, and
 * setSaveEnable enables the supplied save button while that counter is above zero. Exceptions
 * thrown while binding are shown as a Toast instead of being propagated.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.IfSensorDetails;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CoreSensorAdapter extends RecyclerView.Adapter<CoreSensorAdapter.SensorHolder> {

    /**
     * Replaced by the constructor and by updateAdapterData with the caller's own list object, so
     * edits made by the row listeners land in that list.
     */
    public ArrayList<IfSensorDetails> sensorDetailsArrayList = new ArrayList<>();
    public Context context;
    /**
     * Only enabled, disabled and recoloured by setSaveEnable; the adapter never reads its text.
     */
    public TextView saveBtn;
    /**
     * Shared tally of rows counted as valid, starting at zero; checkbox clicks and text changes in
     * any row move it up or down, and nothing here resets it, updateAdapterData included.
     */
    public int sensorCount;

    public CoreSensorAdapter(Context context, ArrayList<IfSensorDetails> list, TextView saveBtn) {
        this.context = context;
        this.sensorDetailsArrayList = list;
        this.saveBtn = saveBtn;
    }

    /**
     * Holds the four views looked up once from sensor_layout, so rebinding a recycled row does not
     * search its view tree again.
     */
    public static class SensorHolder extends RecyclerView.ViewHolder {
        private CheckBox mCheckBox;
        private AppCompatSpinner spinner;
        private TextInputLayout mTextIL;
        private LinearLayout tempLL;

        public SensorHolder(View itemView) {
            super(itemView);

            mCheckBox = (CheckBox) itemView.findViewById(R.id.appliance_cb);
            spinner = (AppCompatSpinner) itemView.findViewById(R.id.spinner);
            mTextIL = (TextInputLayout) itemView.findViewById(R.id.material_input);
            tempLL = (LinearLayout) itemView.findViewById(R.id.extra_data_ll);
        }
    }

    /**
     * Swaps in a new list and redraws every row; sensorCount and the save button keep their
     * current state until a listener changes them.
     */
    public void updateAdapterData(ArrayList<IfSensorDetails> sensorDetailsArrayList) {
        this.sensorDetailsArrayList = sensorDetailsArrayList;
        notifyDataSetChanged();
    }

    @Override
    public SensorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.sensor_layout, parent, false);
        return new SensorHolder(item);
    }

    @Override
    public void onBindViewHolder(SensorHolder holder, int position) {
        try {
            sensorOperation(holder, position);
        } catch (Exception e) {
            Toast.makeText(context, "Exception() : "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Restores one row from record pos and wires its listeners; the listeners capture pos, so they
     * act on the record bound here. A null record skips all of this, leaving the recycled row
     * showing what it held before.
     */
    public void sensorOperation(SensorHolder sensorHolder, int pos) {
        try {
            if (sensorDetailsArrayList.get(pos) != null) {

                String[] operators = new String[]{
                        " Less than ",
                        " Greater than ",
                        " Equal to "
                };


                // Chooses the input hint from id prefix and sensor type; ids starting with P take
                // precedence, and a row matching no branch keeps the hint left from the holder's
                // previous use.
                if (sensorDetailsArrayList.get(pos).getId().startsWith("P")) {
                    sensorHolder.mTextIL.setHint("Enter people count ");
                } else if (sensorDetailsArrayList.get(pos).getSensorTypeId() == 1 && (sensorDetailsArrayList.get(pos).getId().startsWith("S00") || sensorDetailsArrayList.get(pos).getId().startsWith("S02"))) {
                    sensorHolder.mTextIL.setHint("Enter Temperature ");
                } else if (sensorDetailsArrayList.get(pos).getSensorTypeId() == 2 && sensorDetailsArrayList.get(pos).getId().startsWith("S00")) {
                    sensorHolder.mTextIL.setHint("Enter Light intensity ");
                }



                // Only rows of type 1 or 2, ids starting with P, or type 3 with an S01 id get a
                // spinner adapter and value listeners from this bind.
                if (sensorDetailsArrayList.get(pos).getSensorTypeId() == 1 || sensorDetailsArrayList.get(pos).getSensorTypeId() == 2 || sensorDetailsArrayList.get(pos).getId().startsWith("P") || (sensorDetailsArrayList.get(pos).getSensorTypeId() == 3 && sensorDetailsArrayList.get(pos).getId().startsWith("S01"))) {
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, operators);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    sensorHolder.spinner.setAdapter(adapter);

                    // Maps the stored symbol back to an index in the order of operators: '<' to 0,
                    // '>' to 1, '=' to 2; a leading space or any other character leaves the
                    // default selection. An empty or null operator throws here, and the catch at
                    // the end of this method shows it as a Toast.
                    if (sensorDetailsArrayList.get(pos).getOperator().charAt(0) != ' ') {
                        if (sensorDetailsArrayList.get(pos).getOperator().charAt(0) == '<') {
                            sensorHolder.spinner.setSelection(0);
                        } else if (sensorDetailsArrayList.get(pos).getOperator().charAt(0) == '>') {
                            sensorHolder.spinner.setSelection(1);
                        } else if (sensorDetailsArrayList.get(pos).getOperator().charAt(0) == '=') {
                            sensorHolder.spinner.setSelection(2);
                        }
                    }

                    // A stored value beyond the range overrides the hint chosen above; for example
                    // a type 1 S00 record holding 150 shows the two-digit prompt.
                    if (sensorDetailsArrayList.get(pos).getSensorTypeId() == 1 && sensorDetailsArrayList.get(pos).getIntensity() > 100 && (sensorDetailsArrayList.get(pos).getId().startsWith("S00") || sensorDetailsArrayList.get(pos).getId().startsWith("S02"))) {
                        sensorHolder.mTextIL.setHint("Enter Temp is 2 digit oC");
                    } else if (sensorDetailsArrayList.get(pos).getSensorTypeId() == 2 && sensorDetailsArrayList.get(pos).getIntensity() > 1000 && sensorDetailsArrayList.get(pos).getId().startsWith("S00")) {
                        sensorHolder.mTextIL.setHint("Enter Light intensity 3 digit Lux");
                    }

                    // Zero means no value, so the field is left as is. This bind's text watcher is
                    // attached after this call, so the restored value does not pass through it.
                    if (sensorDetailsArrayList.get(pos).getIntensity() != 0) {
                        sensorHolder.mTextIL.getEditText().setText(String.valueOf(sensorDetailsArrayList.get(pos).getIntensity()));
                    }

                    sensorHolder.spinner.setOnItemSelectedListener(new AppCompatSpinner.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The holder may have been recycled for another position since this
                            // bind, so the write happens only while its current adapter position
                            // still equals the captured pos.
                            if (position == 0 && (sensorHolder.getAdapterPosition()) == pos) {
                                sensorDetailsArrayList.get(pos).setOperator("<");
                            } else if (position == 1 && (sensorHolder.getAdapterPosition()) == pos) {
                                sensorDetailsArrayList.get(pos).setOperator(">");
                            } else if (position == 2 && (sensorHolder.getAdapterPosition()) == pos) {
                                sensorDetailsArrayList.get(pos).setOperator("=");
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });


                    sensorHolder.mTextIL.getEditText().addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // For P rows every non-empty edit adds one to sensorCount and every
                            // edit down to empty subtracts one; typing 1 and then 2 gives two
                            // non-empty calls and adds two.
                            if (sensorDetailsArrayList.get(pos).getId().startsWith("P")) {
                                if (s != null && s.length() > 0) {
                                    sensorCount = sensorCount + 1;
                                    sensorHolder.mTextIL.setError(null);
                                    sensorDetailsArrayList.get(pos).setIntensity(Integer.parseInt(s.toString()));
                                } else {
                                    sensorCount = sensorCount - 1;
                                    sensorHolder.mTextIL.setError("Enter people count");
                                }
                                setSaveEnable();
                            } else {
                                // Other rows accept 1 to 5 characters; the value is stored first
                                // and then checked against the per-type length rules. Empty text
                                // or text of 6 or more characters changes nothing, not even the
                                // save button.
                                if (s != null && s.length() > 0 && (s.length() < 6)) {
                                    sensorDetailsArrayList.get(pos).setIntensity(Integer.parseInt(s.toString()));
                                    // Type 1 with S00 or S02 accepts up to two digits. The counter
                                    // goes up only when an error was showing, so a move from
                                    // invalid to valid is counted once rather than on every
                                    // keystroke.
                                    if (sensorDetailsArrayList.get(pos).getSensorTypeId() == 1 && s.length() <= 2 && s.length() >= 0 && (sensorDetailsArrayList.get(pos).getId().startsWith("S00") || sensorDetailsArrayList.get(pos).getId().startsWith("S02"))) {
                                        if (sensorHolder.mTextIL.getError() != null) {
                                            sensorCount = sensorCount + 1;
                                        }
                                        sensorHolder.mTextIL.setError(null);
                                        sensorDetailsArrayList.get(pos).setIntensity(Integer.parseInt(s.toString()));
                                    } else if (sensorDetailsArrayList.get(pos).getSensorTypeId() == 1 && sensorDetailsArrayList.get(pos).getIntensity() > 100 && (sensorDetailsArrayList.get(pos).getId().startsWith("S00") || sensorDetailsArrayList.get(pos).getId().startsWith("S02"))) {
                                        if (sensorHolder.mTextIL.getError() == null) {
                                            sensorCount = sensorCount - 1;
                                        }
                                        sensorHolder.mTextIL.setError("temp  in 2 digit oC ");
                                    } else if (sensorDetailsArrayList.get(pos).getSensorTypeId() == 2 && s.length() <= 3 && s.length() >= 0 && sensorDetailsArrayList.get(pos).getId().startsWith("S00")) {
                                        if (sensorHolder.mTextIL.getError() != null) {
                                            sensorCount = sensorCount + 1;
                                        }
                                        sensorHolder.mTextIL.setError(null);
                                        sensorDetailsArrayList.get(pos).setIntensity(Integer.parseInt(s.toString()));
                                    } else if (sensorDetailsArrayList.get(pos).getSensorTypeId() == 2 && Integer.parseInt(s.toString()) > 1000 && sensorDetailsArrayList.get(pos).getId().startsWith("S00")) {
                                        if (sensorHolder.mTextIL.getError() == null) {
                                            sensorCount = sensorCount - 1;
                                        }
                                        sensorHolder.mTextIL.setError("Light intensity  in 3 digit Lux ");
                                    }
                                    setSaveEnable();
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                }


                // setChecked called from code does not fire an OnClickListener, so restoring the
                // box here leaves sensorCount untouched.
                sensorHolder.mCheckBox.setChecked(sensorDetailsArrayList.get(pos).isChecked());

                // On bind the extra-data panel is shown only for records whose state flag is set
                // and whose type is 1, 2, or 3 with an S01 id; a P record of another type stays
                // hidden until it is clicked.
                if (sensorDetailsArrayList.get(pos).isState()) {
                    if (sensorDetailsArrayList.get(pos).getSensorTypeId() == 2 || sensorDetailsArrayList.get(pos).getSensorTypeId() == 1 || (sensorDetailsArrayList.get(pos).getSensorTypeId() == 3 && sensorDetailsArrayList.get(pos).getId().startsWith("S01"))) {
                        sensorHolder.tempLL.setVisibility(View.VISIBLE);
                    } else {
                        sensorHolder.tempLL.setVisibility(View.GONE);
                    }

                } else {
                    sensorHolder.tempLL.setVisibility(View.GONE);
                }


                // Checking validates the stored value, normalises it, counts the row if no error
                // is showing and marks the record checked. Unchecking always subtracts one, resets
                // the value to 0 and hides the panel. setSaveEnable runs after either path.
                sensorHolder.mCheckBox.setOnClickListener(v -> {

                    if (sensorHolder.mCheckBox.isChecked()) {

                        // A P row with no count yet is flagged; for type 1 and type 2 rows a value
                        // of 0 is also out of range, so a row checked while empty starts with an
                        // error and is not counted.
                        if ((sensorDetailsArrayList.get(pos).getIntensity() < 1) && sensorDetailsArrayList.get(pos).getId().startsWith("P")) {
                            sensorHolder.mTextIL.setError("Enter people count");
                        }

                        if (sensorDetailsArrayList.get(pos).getSensorTypeId() == 1 && (sensorDetailsArrayList.get(pos).getIntensity() > 100 || sensorDetailsArrayList.get(pos).getIntensity() < 1) && (sensorDetailsArrayList.get(pos).getId().startsWith("S00") || sensorDetailsArrayList.get(pos).getId().startsWith("S02"))) {
                            sensorHolder.mTextIL.setError("Enter Temp is 2 digit oC");
                        } else if (sensorDetailsArrayList.get(pos).getSensorTypeId() == 2 && (sensorDetailsArrayList.get(pos).getIntensity() > 1000 || sensorDetailsArrayList.get(pos).getIntensity() < 1) && sensorDetailsArrayList.get(pos).getId().startsWith("S00")) {
                            sensorHolder.mTextIL.setError("Enter Light intensity 3 digit Lux");
                        }

                        if ((sensorDetailsArrayList.get(pos).getSensorTypeId() == 1 || sensorDetailsArrayList.get(pos).getSensorTypeId() == 2 || sensorDetailsArrayList.get(pos).getId().startsWith("P"))) {
                            sensorHolder.tempLL.setVisibility(View.VISIBLE);
                        } else {
                            sensorHolder.tempLL.setVisibility(View.GONE);
                        }

                        // Formats with at least two digits and parses back, which keeps the
                        // number: 5 becomes "05" and then 5, and 123 stays 123.
                        if (sensorDetailsArrayList.get(pos).getId().startsWith("P")) {
                            DecimalFormat format = new DecimalFormat("00");
                            String digitValue = format.format(sensorDetailsArrayList.get(pos).getIntensity());
                            sensorDetailsArrayList.get(pos).setIntensity(Integer.parseInt(digitValue));
                        } else if ((sensorDetailsArrayList.get(pos).getSensorTypeId() == 1 && (sensorDetailsArrayList.get(pos).getId().startsWith("S00") || sensorDetailsArrayList.get(pos).getId().startsWith("S02")))) {
                            DecimalFormat format = new DecimalFormat("00");
                            String digitValue = format.format(sensorDetailsArrayList.get(pos).getIntensity());
                            sensorDetailsArrayList.get(pos).setIntensity(Integer.parseInt(digitValue));
                        } else if (sensorDetailsArrayList.get(pos).getSensorTypeId() == 2 && sensorDetailsArrayList.get(pos).getId().startsWith("S00")) {
                            // Same round trip with at least three digits: 7 becomes "007" and
                            // parses back to 7.
                            DecimalFormat format = new DecimalFormat("000");
                            String digitValue = format.format(sensorDetailsArrayList.get(pos).getIntensity());
                            sensorDetailsArrayList.get(pos).setIntensity(Integer.parseInt(digitValue));
                        }

                        // Runs after the checks above, so a row is counted on check only when no
                        // error is showing.
                        if (sensorHolder.mTextIL.getError() == null) {
                            sensorCount = sensorCount + 1;

                        }
                        // Repeats the visibility choice made above and also shows the panel for
                        // type 3 rows with an S01 id.
                        if (sensorDetailsArrayList.get(pos).getId().startsWith("P")) {
                            sensorHolder.tempLL.setVisibility(View.VISIBLE);
                        } else if (sensorDetailsArrayList.get(pos).getSensorTypeId() == 1 || sensorDetailsArrayList.get(pos).getSensorTypeId() == 2 || (sensorDetailsArrayList.get(pos).getSensorTypeId() == 3 && sensorDetailsArrayList.get(pos).getId().startsWith("S01"))) {
                            sensorHolder.tempLL.setVisibility(View.VISIBLE);
                        }

                        setSaveEnable();
                        sensorDetailsArrayList.get(pos).setChecked(true);
                    } else {
                        sensorCount = sensorCount - 1;
                        sensorDetailsArrayList.get(pos).setIntensity(0);
                        sensorHolder.tempLL.setVisibility(View.GONE);
                        sensorDetailsArrayList.get(pos).setChecked(false);
                    }
                    setSaveEnable();
                });
                sensorHolder.mCheckBox.setText(sensorDetailsArrayList.get(pos).getSensorName() + "");
            }
        } catch (Exception e) {
            Toast.makeText(context, "sensorOperation : "+e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public int getItemCount() {
        return sensorDetailsArrayList.size();
    }

    /**
     * Mirrors the shared tally: any positive count enables the button in the dark colour, while
     * zero or below disables it and greys it out.
     */
    public void setSaveEnable() {
        if (sensorCount > 0) {
            saveBtn.setEnabled(true);
            saveBtn.setTextColor(context.getResources().getColor(R.color.black17));
        } else {
            saveBtn.setEnabled(false);
            saveBtn.setTextColor(context.getResources().getColor(R.color.home_card_gray));
        }
    }
}
