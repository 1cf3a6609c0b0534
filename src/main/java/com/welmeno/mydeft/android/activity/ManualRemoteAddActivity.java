/*
 * Form that registers a manually named remote for one hardware device. Picking the "SETTOP BOX"
 * type swaps the free-text brand field for a brand spinner. That spinner is filled by two chained
 * one-time Firebase reads: the keys of channelList, then the remoteBrands/setTopBox entries whose
 * "string" child is among those keys. Pressing Add validates the form and writes an appliance map
 * to remoteDetails1/<hardwareId>/<remoteId>. After a successful write it reads
 * devices/<hardwareId>, appends the name, type and id to that node's three list children, and
 * opens AddRemoteToController. The field brandValue carries the chosen brand from the spinner or
 * text field to the save step.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ManualRemoteAddActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText remoteNameEt,remoteBrandEt;
    private String remoteId;
    private Context context;
    private MaterialSpinner remoteTypeSpinner;
    private MaterialSpinner brandTypeSpinner;

    private String hardwareId,roomId;

    private SimpleArcDialog dialog;
    /**
     * Set by the brand spinner, or left empty when "Others" is chosen. For types other than SETTOP
     * BOX it is overwritten from the text field at save time. It is stored as "brand".
     */
    private String brandValue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_remote_add);

        context = ManualRemoteAddActivity.this;


        initView();

        // Extras that are absent stay null and later appear as "null" wherever they are
        // concatenated into keys or values.
        if (getIntent() != null) {
            hardwareId = getIntent().getStringExtra("hardwareId");

            remoteId = getIntent().getStringExtra("remoteId");
            roomId = getIntent().getStringExtra("roomId");
        }

        setToolBarDetails();
        // Built after initView; saveREmoteDetails checks the dialog for null before every use.
        initDialog();

    }

    private void setToolBarDetails() {
        GlobalApplication.getInstance().setToolbar(ManualRemoteAddActivity.this, " Add Remote ", "");

    }

    private void initDialog() {
        dialog = new SimpleArcDialog(this);
        ArcConfiguration configuration = new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

    }

    private void initView() {
        remoteNameEt = findViewById(R.id.remote_name_et);
        remoteBrandEt = findViewById(R.id.extra_et);
        remoteTypeSpinner = findViewById(R.id.remote_type_spinner);
        brandTypeSpinner = findViewById(R.id.brand_type_spinner);

        // Hidden until the remote type spinner reports "SETTOP BOX".
        brandTypeSpinner.setVisibility(View.GONE);
        ((Button) findViewById(R.id.btnAdd)).setOnClickListener(this);

        // The save step reads REMOTE_TYPE[position - 1], so spinner position 0 is treated as
        // something other than an entry of this array.
        ArrayAdapter brandTypeAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
                GlobalApplication.REMOTE_TYPE);
        brandTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        remoteTypeSpinner.setAdapter(brandTypeAdapter);

        remoteTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i == AdapterView.INVALID_POSITION)
                    remoteTypeSpinner.setError("Select remote type");
                else {
                    remoteTypeSpinner.setError(null);
                    // Every selection of "SETTOP BOX" runs setRemoteBrand again, re-reading
                    // Firebase and replacing the brand adapter.
                    if (remoteTypeSpinner.getSelectedItem().equals("SETTOP BOX")) {
                        brandTypeSpinner.setVisibility(View.VISIBLE);
                        remoteBrandEt.setVisibility(View.GONE);
                        setRemoteBrand();
                    } else {
                        brandTypeSpinner.setVisibility(View.GONE);
                        remoteBrandEt.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Collects the child keys of channelList and hands them to getBrandName. If the node does not
     * exist, nothing happens and the brand spinner keeps its previous adapter.
     */
    private void setRemoteBrand() {

        GlobalApplication.firebaseRef.child("channelList").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    ArrayList<String> channellist = new ArrayList<>();
                    for (DataSnapshot data : dataSnapshot.getChildren()
                    ) {

                        channellist.add(data.getKey());

                    }

                    getBrandName(channellist);

                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    /**
     * Keeps only the setTopBox entries whose "string" child is one of the channel keys, and maps
     * each entry key to that string. For example, entry "k1" with string "c1", when channelList
     * has key "c1", gives k1 → c1. An entry whose string is not a channel key is dropped.
     */
    private void getBrandName(final ArrayList<String> channellist) {
        GlobalApplication.firebaseRef.child("remoteBrands").child("setTopBox").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()){
                    Map<String, String> keyValue = new HashMap<>();

                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        if(data.exists()) {
                            String key = data.getKey();
                            String value = data.child("string").getValue(String.class);

                            if (channellist.contains(value)) {
                                keyValue.put(key, value);
                            }
                        }
                    }
                    // Called even when no entries matched, which leaves a spinner holding only
                    // "Others".
                    setBrandSpinner(channellist, keyValue);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Spinner items are the map's keys in HashMap iteration order, which has no defined order,
     * followed by "Others" as the last item.
     */
    private void setBrandSpinner(ArrayList<String> channellist, Map<String, String> keyValue) {
        ArrayList<String> brandarray = new ArrayList<>();
        for (String key : keyValue.keySet()) {
            brandarray.add(key);

        }
        brandarray.add("Others");

        ArrayAdapter brandTypeAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
                brandarray);
        brandTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        brandTypeSpinner.setAdapter(brandTypeAdapter);

        brandTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Cleared on every selection so that an earlier brand does not carry over to an
                // invalid or "Others" choice.
                brandValue = "";
                if (i == AdapterView.INVALID_POSITION)
                    brandTypeSpinner.setError("Select brand type");
                else {
                    brandTypeSpinner.setError(null);
                    if (brandTypeSpinner.getSelectedItem().equals("Others")) {
                        brandValue = "";
                    } else {
                        // Looks up the string mapped to the selected entry key; for example,
                        // selecting "k1" gives "c1".
                        brandValue = keyValue.get(brandTypeSpinner.getSelectedItem());
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnAdd) {
            saveREmoteDetails();
        }
    }


    /**
     * Shows the dialog first, then goes through nested checks: a non-empty name, then a selected
     * type, then a brand when the type is SETTOP BOX, then a type position above 0. Each rejecting
     * branch that sets an error also dismisses the dialog.
     */
    private void saveREmoteDetails() {
        try {
            if (dialog != null && !dialog.isShowing())
                dialog.show();
            final String remoteName = remoteNameEt.getText().toString();
            if (remoteName != null && !remoteName.equals("")) {
                if (remoteTypeSpinner.getSelectedItem() != null && remoteTypeSpinner.getSelectedItemPosition() != AdapterView.INVALID_POSITION) {
                    // A SETTOP BOX remote with no valid brand position is rejected silently; only
                    // the dialog is dismissed.
                    if (remoteTypeSpinner.getSelectedItem().equals("SETTOP BOX") && brandTypeSpinner.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                    } else {

                        // Only positions above 0 lead to a save. For example, position 2 gives
                        // REMOTE_TYPE[1].
                        if (remoteTypeSpinner.getSelectedItemPosition() != 0) {
                            // For every type except SETTOP BOX, the brand comes from the text
                            // field and replaces any value left by the spinner.
                            if (!remoteTypeSpinner.getSelectedItem().equals("SETTOP BOX"))
                                brandValue = remoteBrandEt.getText().toString();


                            final String remoteType = GlobalApplication.REMOTE_TYPE[remoteTypeSpinner.getSelectedItemPosition() - 1];
                            if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                                return;
                            }

                            // Local final copy so the nested callbacks can capture it.
                            final String remoteId = this.remoteId;

                            Map appliance = new HashMap();

                            // The filter joins uid and roomId with an underscore, so uid "u1" and
                            // room "r1" give "u1_r1". The "id" below is built the same way from
                            // hardwareId and remoteId.
                            appliance.put("filter", FirebaseAuth.getInstance().getCurrentUser().getUid() + "_" + roomId);
                            appliance.put("hardwareId", "" + hardwareId);
                            appliance.put("id", "" + hardwareId + "_" + remoteId);
                            appliance.put("lastOperated", 0l);
                            appliance.put("remoteId", remoteId);
                            appliance.put("remoteName", "" + remoteName);
                            appliance.put("remoteType", "" + remoteType);
                            appliance.put("roomId", "" + roomId);
                            appliance.put("visibility", "true");
                            appliance.put("recordType", "Server Recorded");
                            appliance.put("uid", "" + FirebaseAuth.getInstance().getCurrentUser().getUid());
                            // Only these four types are marked as having a recorded number keypad.
                            if (remoteType.equals("SETTOP BOX") || remoteType.equals("TV")
                                    || remoteType.equals("Music System") || remoteType.equals("DVD")) {
                                appliance.put("numberKeypadRecorded", true);
                            }
                            if (remoteBrandEt.getText() != null)
                                appliance.put("brand", "" + this.brandValue);


                            // setValue replaces the entire node at this path with the appliance
                            // map.
                            GlobalApplication.firebaseRef.child("remoteDetails1").child("" + hardwareId).child("" + remoteId).setValue(appliance).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    try {
                                        if (task.isSuccessful()) {
                                            // Runs only after the server reports that the write
                                            // succeeded, and receives the same map that was
                                            // written.
                                            CommonMethods.addREmoteKeys(context, appliance);
                                            GlobalApplication.firebaseRef.child("devices").child("" + hardwareId).addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                    // The dialog is dismissed as soon as the device
                                                    // snapshot arrives, before the list writes are
                                                    // issued.
                                                    if (dialog != null && dialog.isShowing())
                                                        dialog.dismiss();
                                                    if (dataSnapshot.exists()) {

                                                        DataSnapshot remoteSnapshot = dataSnapshot.child("remoteName");
                                                        if (remoteSnapshot.exists()) {
                                                            // Each list is stored as children keyed "0", "1",
                                                            // and so on, and the next index is the current child
                                                            // count. For example, two existing names at 0 and 1
                                                            // give a count of 2, so the new name goes to "2".
                                                            // When the list is missing it starts at "0". Each of
                                                            // the three lists uses its own count.
                                                            long remoteNameCount = remoteSnapshot.getChildrenCount();
                                                            GlobalApplication.firebaseRef.child("devices").child("" + hardwareId).child("remoteName").child("" + remoteNameCount).setValue(remoteName);

                                                        } else {
                                                            GlobalApplication.firebaseRef.child("devices").child("" + hardwareId).child("remoteName").child("" + 0).setValue(remoteName);
                                                        }


                                                        DataSnapshot remoteTypeSnapshot = dataSnapshot.child("remoteType");
                                                        if (remoteTypeSnapshot.exists()) {
                                                            long remoteTypeCount = remoteTypeSnapshot.getChildrenCount();
                                                            GlobalApplication.firebaseRef.child("devices").child("" + hardwareId).child("remoteType").child("" + remoteTypeCount).setValue(remoteType);
                                                        } else {
                                                            GlobalApplication.firebaseRef.child("devices").child("" + hardwareId).child("remoteType").child("" + 0).setValue(remoteType);
                                                        }

                                                        DataSnapshot remoteIdSnapshot = dataSnapshot.child("remoteId");
                                                        if (remoteIdSnapshot.exists()) {
                                                            long remoteIdCounter = remoteIdSnapshot.getChildrenCount();
                                                            GlobalApplication.firebaseRef.child("devices").child("" + hardwareId).child("remoteId").child("" + remoteIdCounter).setValue(remoteId);
                                                        } else {
                                                            GlobalApplication.firebaseRef.child("devices").child("" + hardwareId).child("remoteId").child("" + 0).setValue(remoteId);
                                                        }

                                                        // Starts the next screen without finishing this one,
                                                        // and only when the device node exists.
                                                        Intent intent = new Intent(context, AddRemoteToController.class);
                                                        startActivity(intent);


                                                    }

                                                }

                                                @Override
                                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                                }
                                            });


                                        } else {
                                            Toast.makeText(context, "Exception : " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });

                        }
                    }

                } else {
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    remoteTypeSpinner.setError("select remote type");
                }
            } else {
                remoteNameEt.setError("enter remote name");
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }

        } catch (ArrayIndexOutOfBoundsException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            Toast.makeText(context, "Please Select type", Toast.LENGTH_SHORT).show();
        }

    }       @Override
            public boolean onOptionsItemSelected(MenuItem item) {
                // The home arrow goes through onBackPressed; every other item is left to the
                // superclass.
                if (item.getItemId() == android.R.id.home) {
                    onBackPressed();
                    return true;
                }
                return super.onOptionsItemSelected(item);
            }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dismissed here after the default back handling and before finish, so the dialog does not
        // outlive the activity.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        finish();
    }
}
