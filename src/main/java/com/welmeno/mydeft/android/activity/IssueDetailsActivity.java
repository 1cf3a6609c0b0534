/*
 * Collects a support complaint from the signed-in user and writes it to the realtime database
 * under a key built from the current time. onCreate reads the issue type from the launching
 * intent; when it equals Constant.issueType[1], it shows the hardware section and loads the user's
 * devices once through getControllerList, which fills nameslist and then builds the dropdown in
 * setSpinner. The add button copies the current dropdown pick into selectedControllerList, which
 * the RecyclerView shows. The Submit button runs saveQuery, which checks the inputs, fills the
 * shared map and writes it. On success a transparent dialog shows for one second before the
 * ongoing-issues screen opens.
 */
package com.welmeno.mydeft.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.DataReferences.ComplaintReference;
import com.welmeno.mydeft.android.DataReferences.DevicesReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.LoadingDialog;
import com.welmeno.mydeft.android.adapters.ControlerDropdownlistAdapter;
import com.welmeno.mydeft.android.adapters.SupportControllerSelectionAdapter;
import com.welmeno.mydeft.android.dataHelper.UserValidation;
import com.welmeno.mydeft.android.model.SelectedDevices;
import com.welmeno.mydeft.android.model.SupportQueryModel;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class IssueDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private AppCompatImageView addControllerIV;
    private RecyclerView selectedControllerRV;
    private TextInputLayout descriptionTIL, mobileNumberTIL;
    private ArrayAdapter<String> editTextDropdownAdapter;
    private AutoCompleteTextView editTextFilledExposedDropdown;
    private String uid, issueType;
    private ArrayList<String> controllerList, room, devices;
    /**
     * Controllers the user has added to the report; the RecyclerView adapter is built over this
     * same list, so each change here must be followed by notifyDataSetChanged.
     */
    private ArrayList<SelectedDevices> selectedControllerList = new ArrayList<>();
    private SupportControllerSelectionAdapter controllerAdapter;
    private LinearLayout hardwareIssuelayout;
    private ControlerDropdownlistAdapter controlerDropdownlist;
    /**
     * Position of the last dropdown tap; it stays INVALID_POSITION until the user picks a device,
     * and while it does the add button adds nothing.
     */
    private int dropdownSelectedItemPos = AdapterView.INVALID_POSITION;
    /**
     * Devices loaded from the database, in snapshot order; the dropdown adapter is built over it,
     * so a dropdown position is also an index into this list.
     */
    private ArrayList<SelectedDevices> nameslist = new ArrayList<>();
    private LoadingDialog loadingDialog;

    /**
     * Record written to the database as a raw map; saveQuery puts the field keys, and "devices"
     * holds selectedControllerList.
     */
    private HashMap map = new HashMap();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_details);

        // With no signed-in user the activity stays on the bare layout, with no toolbar, view
        // lookups or listeners set up.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) return;
        this.loadingDialog = new LoadingDialog(this);
        uid = FirebaseAuth.getInstance()
                .getCurrentUser()
                .getUid();
        GlobalApplication.getInstance()
                .setToolbar(
                        this,
                        "  ",
                        ""
                );
        initView();
        if (getIntent() != null) {
            this.issueType = getIntent().getStringExtra("issueType");
        }
        // Without an issue type only the common form is ready; the hardware section stays hidden
        // and no devices are loaded.
        if (this.issueType == null) return;
        if (this.issueType.equals(Constant.issueType[1])) {
            getControllerList();
            hardwareIssuelayout.setVisibility(View.VISIBLE);
            // The dialog stays up until the device listener reports data or cancellation, since
            // both callbacks dismiss it.
            if (loadingDialog != null) {
                loadingDialog.showDialog();
            }
        }
    }

    /**
     * Reads the user's devices once, because a single-value listener gets no later updates. Each
     * child becomes a SelectedDevices whose controller id is the child key. The dropdown is built
     * only after the read, inside the callback.
     */
    private void getControllerList() {
        Query devicesQuery = DevicesReference.getUserDevicesQuery(uid);
        if (devicesQuery == null) return;
        devicesQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (loadingDialog != null)
                    loadingDialog.dismissDialog();
                if (controllerList == null)
                    controllerList = new ArrayList<>();

                if (dataSnapshot.exists()) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        if (snapshot.exists()) {
                            SelectedDevices dev = new SelectedDevices();
                            // Prefixing with "" turns a missing name or roomName into the text
                            // "null" rather than a null reference.
                            dev.setName(""+snapshot.child("name").getValue(String.class));
                            dev.setcontrolerId(snapshot.getKey());
                            dev.setroomName(""+snapshot.child("roomName").getValue(String.class));
                            nameslist.add(dev);
                        }
                    }
                } else {
                    Toast.makeText(IssueDetailsActivity.this,
                            "controller not available!!",
                            Toast.LENGTH_SHORT)
                            .show();
                }
                // Runs on both branches, so with no devices the dropdown is still bound, over an
                // empty list.
                setSpinner();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                if (loadingDialog != null) {
                    loadingDialog.dismissDialog();
                }
            }
        });
    }

    /**
     * Binds the dropdown to nameslist. A tap records its position, writes that device's name into
     * the field and hides the soft keyboard.
     */
    private void setSpinner() {
        controlerDropdownlist=new ControlerDropdownlistAdapter(IssueDetailsActivity.this,nameslist);
        editTextFilledExposedDropdown = findViewById(R.id.filled_exposed_dropdown);
        editTextFilledExposedDropdown.setAdapter(controlerDropdownlist);
        editTextFilledExposedDropdown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dropdownSelectedItemPos = position;
                // The tapped position indexes nameslist here, and the add button reads the
                // adapter's getters at the same position, so the two must list devices in the same
                // order.
                editTextFilledExposedDropdown.setText(nameslist.get(position).getName());
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(
                        editTextFilledExposedDropdown.getWindowToken(), 0);
            }

        });
    }

    /**
     * Looks up the form views and turns the toolbar's save_tv into an enabled Submit button; its
     * taps and the add button's taps both go to onClick.
     */
    private void initView() {
        addControllerIV = findViewById(R.id.add_btn_iv);
        selectedControllerRV = findViewById(R.id.selected_controller_rv);
        descriptionTIL = findViewById(R.id.description_til);

        findViewById(R.id.title_tv).setVisibility(View.INVISIBLE);
        findViewById(R.id.save_tv).setEnabled(true);
        ((TextView) findViewById(R.id.save_tv)).setText("Submit");
        ((TextView) findViewById(R.id.save_tv)).setTextColor(getResources().getColor(R.color.home_screen_text_color_grey));
        findViewById(R.id.save_tv).setOnClickListener(this);

        addControllerIV.setOnClickListener(this);
        hardwareIssuelayout = findViewById(R.id.hardware_issue_ui_ll);
        mobileNumberTIL = findViewById(R.id.mobile_number_til);
        setSelectedControllerAdapter();
    }

    /**
     * Shows selectedControllerList as a vertical list with dividers; the adapter holds the list
     * itself, so later adds appear after a notify.
     */
    private void setSelectedControllerAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false);
        SceneDividerItemDecoration sceneDividerItemDecoration = new SceneDividerItemDecoration(this);
        selectedControllerRV.addItemDecoration(sceneDividerItemDecoration);
        selectedControllerRV.setLayoutManager(linearLayoutManager);
        selectedControllerRV.setItemAnimator(new DefaultItemAnimator());
        controllerAdapter = new SupportControllerSelectionAdapter(this, selectedControllerList);
        selectedControllerRV.setAdapter(controllerAdapter);
    }

    /**
     * Returns true for every item; only the home button acts, by going back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // A controller is matched by id against those already added, so the same one is not added
        // twice. With no pick, isControllerSelected flags the field and the INVALID_POSITION check
        // skips the add. The selection highlight is cleared in every case.
        if (v.getId() == R.id.add_btn_iv) {
            if (isControllerSelected()) {
                Toast.makeText(this, "This controller already selected !!", Toast.LENGTH_SHORT).show();
            } else if (dropdownSelectedItemPos != AdapterView.INVALID_POSITION) {
                SelectedDevices selectedDevices=new SelectedDevices();
                // Id, name and room are all read from the adapter at the same recorded position.
                selectedDevices.setcontrolerId(controlerDropdownlist.getControllerId(dropdownSelectedItemPos));
                selectedDevices.setName(controlerDropdownlist.getName(dropdownSelectedItemPos));
                selectedDevices.setroomName(controlerDropdownlist.getRoomName(dropdownSelectedItemPos));
                selectedControllerList.add(selectedDevices);
                controllerAdapter.notifyDataSetChanged();
            }
            resetControllerSelectedAdapter();
        } else if (v.getId() == R.id.save_tv) {
            // saveQuery dismisses this dialog when a validation check fails and when the database
            // write completes.
            if (loadingDialog != null) {
                loadingDialog.showDialog();
            }
            saveQuery();
        }
    }


    /**
     * One timestamp serves as issue time, ticket id and database key, so the three always match; a
     * time of 5000 ms gives ticket id "5000" and key "5000".
     */
    private void saveQuery() {
        long time = System.currentTimeMillis();
        String description = descriptionTIL.getEditText()
                .getText()
                .toString();
        String mobileNumber = mobileNumberTIL.getEditText()
                .getText()
                .toString();
        SupportQueryModel supportQueryModel = null;
        if (this.issueType != null) {
            if (this.issueType.equals(Constant.issueType[1])) {
                // For the Constant.issueType[1] type at least one controller must be added first;
                // otherwise the dialog is dismissed and nothing is written.
                if (selectedControllerList == null || selectedControllerList.size() == 0) {
                    if (loadingDialog != null) {
                        loadingDialog.dismissDialog();
                    }
                    Toast.makeText(this, "Please select hardwares", Toast.LENGTH_SHORT).show();
                    return;
                }
                map.put("devices",selectedControllerList);
                supportQueryModel = new SupportQueryModel();
                supportQueryModel.setDevices(selectedControllerList);
            }
        }
        if (mobileNumber == null || mobileNumber.equals("")) {
            Toast.makeText(this, "Enter mobile number ", Toast.LENGTH_SHORT).show();
        }
        // Only this phone check stops the save; the message above it is shown without returning.
        if (!new UserValidation().validPhone(mobileNumber)) {
            if (loadingDialog != null) {
                loadingDialog.dismissDialog();
            }
            Toast.makeText(this, "Invalid mobile number ", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (description == null) {
            description = "";
        }
        // Issue types other than Constant.issueType[1] reach here without a model, so they get a
        // fresh one with no devices.
        if (supportQueryModel == null) {
            supportQueryModel = new SupportQueryModel();
        }
        // The filter joins the uid with "_inProgress"; a uid of "u1" gives "u1_inProgress".
        supportQueryModel.setFilter(uid + "_inProgress");
        supportQueryModel.setDescription(description);
        supportQueryModel.setIssueRaisedTime(time);
        supportQueryModel.setUid(uid);
        supportQueryModel.setTicketId(time + "");
        supportQueryModel.setIssueType(issueType);
        // Every new ticket starts with status "onHold".
        supportQueryModel.setIssueStatus("onHold");
        supportQueryModel.setMobileNumber(mobileNumber);


        System.out.println(supportQueryModel.getFilter() + "" + " Tickit Id");
        // The record's key is the same timestamp as text.
        DatabaseReference ref = ComplaintReference.getComplaintIdRef("" + time);
        if (ref == null) return ;

        if (!supportQueryModel.getDescription().equals("") || !supportQueryModel.getDescription().equals(
                null)) {
            map.put("description","" + supportQueryModel.getDescription());
        }
        if (!supportQueryModel.getFilter().equals("") || !supportQueryModel.getFilter().equals(null)) {
            map.put("filter","" + supportQueryModel.getFilter());
        }
        // issueResolvedTime is never set in this method, so it carries whatever the model holds by
        // default.
        map.put("issueRaisedTime",supportQueryModel.getIssueRaisedTime());
        map.put("issueResolvedTime",supportQueryModel.getIssueResolvedTime());
        map.put("issueStatus",supportQueryModel.getIssueStatus());
        map.put("issueType",supportQueryModel.getIssueType());
        map.put("ticketId",supportQueryModel.getTicketId());
        map.put("uid",supportQueryModel.getUid());
        if (!supportQueryModel.getMobileNumber().equals("") || !supportQueryModel.getMobileNumber().equals(null)) {
            map.put("mobileNumber",supportQueryModel.getMobileNumber());
        }
         // The email comes from the current auth user at submit time, not from the form.
         map.put("emailId",FirebaseAuth.getInstance().getCurrentUser().getEmail());

        System.out.println(supportQueryModel.getIssueType());
        // The devices key is also written when the type text is "Hardware", so it is present if
        // either this check or the earlier Constant.issueType[1] check matches.
        if(supportQueryModel.getIssueType().equals("Hardware"))
        {
            System.out.println(selectedControllerList);
            map.put("devices",selectedControllerList);
        }

        // setValue replaces whatever is stored at the key with the map; success shows the
        // confirmation dialog, failure shows a toast with the exception message.
        ref.setValue(map).addOnCompleteListener(
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (loadingDialog != null) {
                            loadingDialog.dismissDialog();
                        }
                        if (task.isSuccessful()) {
                            showTransperentDialog();
                        } else {
                            Toast.makeText(IssueDetailsActivity.this,
                                    "exception : " + task.getException()
                                            .getMessage(),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
    }

    /**
     * Shows a non-cancelable, transparent dialog with the splash layout; after 1000 ms it opens
     * SupportDashbordOngoingIssue and finishes this activity, so Back does not return to the
     * submitted form.
     */
    private void showTransperentDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.splash_layout);
        dialog.setCancelable(false);
        dialog.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(IssueDetailsActivity.this, SupportDashbordOngoingIssue.class);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }

    /**
     * Clears only the list highlight and the selected state; dropdownSelectedItemPos and the field
     * text stay, so pressing add again with the same pick is caught by the duplicate check.
     */
    private void resetControllerSelectedAdapter() {
        editTextFilledExposedDropdown.clearListSelection();
        editTextFilledExposedDropdown.setSelected(false);
    }

    /**
     * Returns true only when the current pick's controller id already appears in
     * selectedControllerList, found by a linear scan with string equality. With no pick it puts an
     * error on the field and returns false, so onClick falls through to its INVALID_POSITION
     * check.
     */
    private boolean isControllerSelected() {
        if (dropdownSelectedItemPos == AdapterView.INVALID_POSITION) {
            editTextFilledExposedDropdown.setError("controller not selected !!");
            return false;
        }
        for (int i = 0; i < selectedControllerList.size(); i++) {
            if (selectedControllerList.get(i).getcontrolerId()
                    .equals(controlerDropdownlist.getControllerId(dropdownSelectedItemPos))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Callbacks test loadingDialog for null, so dropping it here makes a database result that
     * arrives after destruction skip the dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        loadingDialog = null;
    }
}
