/*
 * Lets the user name a remote that was recorded on the server and saves it to Firebase Realtime
 * Database. onCreate copies the intent extras into fields, then builds the views, the progress
 * dialog and the toolbar. Pressing save checks that the name is not empty and writes a details map
 * to remoteDetails1/hardwareId/remoteId. When that write succeeds, two separate single reads
 * start. One copies the key commands from remoteDatabase/remoteTypeName/brand/index and passes
 * them to CommonMethods.addREmoteKeys. The other appends the name, type and id under
 * devices/hardwareId and, if that device node exists, opens AddRemoteToController.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SaveRecordedRemoteActivity extends AppCompatActivity  implements View.OnClickListener {
    private Context context;
    private  String remoteType,remoteTypeName;
    private EditText deviceNameEt,deviceBrandEt;
    private Button saveBtn;
    private String brand,roomId;
    private  String hardwareId,remoteId;
    /**
     * Position of the remote inside the brand's list in remoteDatabase, used as a child key; it is
     * -1 when the extra is absent, so the path segment becomes "-1".
     */
    private int index;
    /**
     * Progress dialog shown while the save runs; it is created once in initDialog and shared by
     * the Firebase callbacks.
     */
    private SimpleArcDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_recorded_remote);
        context=this;
        // getStringExtra gives null for a missing extra, and the later ""+ concatenations turn
        // such a null into the text "null" in paths and stored values.
        if (getIntent()!=null){
            remoteType=getIntent().getStringExtra("remoteType");
            remoteTypeName=getIntent().getStringExtra("remoteTypeName");
            brand=getIntent().getStringExtra("brand");
            hardwareId=getIntent().getStringExtra("hardwareId");
            index=getIntent().getIntExtra("index",-1);
            remoteId=getIntent().getStringExtra("remoteId");
            roomId=getIntent().getStringExtra("roomId");
        }
        initView();
        initDialog();
        setToolBarDetails();
    }
    private void initView() {
        deviceNameEt=(EditText)findViewById(R.id.device_name_et);
        deviceBrandEt=(EditText)findViewById(R.id.brand_et);
        // With no brand extra this field shows the literal text "null".
        deviceBrandEt.setText(""+brand);
        saveBtn=(Button)findViewById(R.id.save_btn);

        // Only sets or clears the inline error as the user types; the save button stays enabled,
        // so saveRemoteDetails repeats the empty check.
        deviceNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s!=null && s.length()>0){
                    deviceNameEt.setError(null);
                }else {
                    deviceNameEt.setError("enter Name ");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        saveBtn.setOnClickListener(this);
    }
    // Initial Simple Arc Dialog
    private void initDialog() {
        dialog = new SimpleArcDialog(this);
        ArcConfiguration configuration = new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        // Neither touching outside nor the back key closes the loader, so it stays up until a
        // Firebase callback dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void setToolBarDetails() {
        // The toolbar is set up by the shared application instance with this activity as host.
        GlobalApplication.getInstance().setToolbar(this, " Save Remote  ", "");
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar's up arrow goes through the same back handling as the hardware back key.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);

        }
    }

    @Override
    public void onClick(View view) {
        // Only the save button registers this activity as its click listener.
        switch (view.getId()){
            case  R.id.save_btn:
                saveRemoteDetails();
                break;
        }
    }

    private void saveRemoteDetails() {
        String remoteName=deviceNameEt.getText().toString();
        // The text from toString is checked only for emptiness, so a name made only of spaces
        // passes.
        if (remoteName!=null && !remoteName.equals("")){
            if (dialog!=null && !dialog.isShowing()){
                dialog.show();
            }
            Map<String, Object> values = new HashMap<>();
            // Combines the signed-in user's uid and the room with an underscore, e.g. uid "abc"
            // and room "r1" give "abc_r1". A signed-in user is required, because getCurrentUser is
            // dereferenced directly.
            values.put("filter",""+ FirebaseAuth.getInstance().getCurrentUser().getUid()+"_"+roomId);
            values.put("hardwareId",""+hardwareId);
            // The record id joins hardware and remote ids, e.g. "h1" and "5" give "h1_5".
            values.put("id",""+hardwareId+"_"+remoteId);
            // Stored as a long zero, so a newly saved remote starts with no last-operated time.
            values.put("lastOperated",0l);
            values.put("remoteId",remoteId);
            values.put("remoteName",""+remoteName);
            values.put("remoteType",""+remoteType);
            values.put("roomId",""+roomId);
            values.put("recordType",""+"Server Recorded");
            values.put("uid",""+FirebaseAuth.getInstance().getCurrentUser().getUid());
            // The number-keypad flag is set only for these four types; for any other type the key
            // is left out rather than stored as false.
            if(remoteType.equals("SETTOP BOX") || remoteType.equals("TV") || remoteType.equals("Music System") || remoteType.equals("DVD")){
                values.put("numberKeypadRecorded",true);
            }
            values.put("brand",""+brand);

            // setValue replaces everything already at remoteDetails1/hardwareId/remoteId with this
            // map.
            GlobalApplication.firebaseRef.child("remoteDetails1").child(""+hardwareId).child(""+remoteId).setValue(values).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    // The loader is dismissed first, whether the write succeeded or failed.
                    if (dialog!=null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                    // The try only covers code that runs inside this callback; errors in the
                    // listeners registered below surface in their own callbacks.
                    try {
                        if (!task.isSuccessful()) {
                            Toast.makeText(context, "Exception : " +task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            //add remote keys
                            GlobalApplication.firebaseRef.child("remoteDatabase").child(""+remoteTypeName).child(""+brand).child(""+index).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    // Holds one map per key, with the fields command, keyName,
                                    // keyid and keyTag; a field missing in the database is stored
                                    // as null.
                                    ArrayList<Map<String, String>> appliancesDataKeys=new ArrayList<Map<String, String>>();
                                    if(dataSnapshot.exists()){
                                        // Each child of the remote's index node is one key
                                        // definition.
                                        for(DataSnapshot currentKey:dataSnapshot.getChildren()){
                                            if (currentKey.exists()){
                                                String command = currentKey.child("command").getValue(String.class);
                                                String keyName = currentKey.child("keyName").getValue(String.class);
                                                String keyId= currentKey.child("keyid").getValue(String.class);
                                                String keyTag=currentKey.child("keyTag").getValue(String.class);
                                                Map<String, String> keysvalues = new HashMap<>();
                                                keysvalues.put("command",command);
                                                keysvalues.put("keyName",keyName);
                                                keysvalues.put("keyid",keyId);
                                                keysvalues.put("keyTag",keyTag);
                                                appliancesDataKeys.add(keysvalues);

                                            }
                                        }
                                        // Runs only when the index node exists, and receives the
                                        // same details map that was just written.
                                        CommonMethods.addREmoteKeys(context,values,appliancesDataKeys);
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {

                                }
                            });

                            //add remotedetails to device
                            GlobalApplication.firebaseRef.child("devices").child(""+hardwareId).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    // The loader was already dismissed after the first write, so
                                    // this check normally does nothing.
                                    if (dialog!=null && dialog.isShowing()){
                                        dialog.dismiss();
                                    }
                                    // If the device node is missing, nothing is appended and the
                                    // activity does not navigate.
                                    if(snapshot.exists()){
                                        //remoteName
                                        DataSnapshot remoteNameSnapshot = snapshot.child("remoteName");
                                        // Appends at the index equal to the current child count.
                                        // For example, existing children "0" and "1" give a count
                                        // of 2, so the name is written at "2".
                                        if (remoteNameSnapshot.exists()) {
                                            GlobalApplication.firebaseRef.child("devices").child("" + hardwareId).child("remoteName")
                                                    .child("" + remoteNameSnapshot.getChildrenCount()).setValue(remoteName);

                                        } else {
                                            GlobalApplication.firebaseRef.child("devices").child("" + hardwareId).child("remoteName")
                                                    .child("0").setValue(remoteName);

                                        }
                                        //remoteType
                                        DataSnapshot remoteTypeSnapshot = snapshot.child("remoteType");
                                        // Same append-by-count pattern as remoteName; with no
                                        // existing list the first entry goes under "0".
                                        if (remoteTypeSnapshot!=null && remoteTypeSnapshot.exists()) {
                                            GlobalApplication.firebaseRef.child("devices").child("" + hardwareId).child("remoteType")
                                                    .child("" + remoteTypeSnapshot.getChildrenCount()).setValue(remoteType);

                                        } else {
                                            GlobalApplication.firebaseRef.child("devices").child("" + hardwareId).child("remoteType")
                                                    .child("0").setValue(remoteType);

                                        }


                                        //remoteId
                                        DataSnapshot remoteIdSnapshot = snapshot.child("remoteId");
                                        // The remote id is appended the same way, so the name,
                                        // type and id entries normally share an index.
                                        if (remoteIdSnapshot.exists()) {
                                            GlobalApplication.firebaseRef.child("devices").child("" + hardwareId).child("remoteId")
                                                    .child("" + remoteIdSnapshot.getChildrenCount()).setValue(remoteId);

                                        } else {
                                            GlobalApplication.firebaseRef.child("devices").child("" + hardwareId).child("remoteId")
                                                    .child("0").setValue(remoteId);

                                        }
                                        // Navigation starts as soon as the three writes are
                                        // issued, without waiting for them to complete.
                                        Intent intent=new Intent(context, AddRemoteToController.class);
                                        startActivity(intent);

                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                    // Shown when the device read is cancelled; the remoteDetails1
                                    // write has already been stored by this point.
                                    Toast.makeText(context, "add remotedetails in device issue : " , Toast.LENGTH_SHORT).show();

                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any exception thrown in this callback, including a null task exception,
                        // is shown as a short toast.
                        Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
            });
        }else {
            // An empty name writes nothing and only marks the field with an error.
            deviceNameEt.setError("Enter Name");
        }
    }
}
