/*
 * Pushes a new Wi-Fi SSID and password to each controller passed in the "selected" argument, by
 * writing a timed series of command strings to that controller's Firebase message node on a
 * background thread. Pressing submit first tidies the list, checks that both fields are filled and
 * asks for confirmation. Confirming shows the loading dialog, then builds and starts the worker.
 * For each controller the worker clears three flags, sends four messages a second apart, then
 * reads the flags once: all true marks the row done and saves the credentials, otherwise it marks
 * the row failed.
 */
package com.welmeno.mydeft.android.ResetController;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.DataReferences.DevicesReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.LoadingDialog;
import com.welmeno.mydeft.android.controllerDelete.DeleteOperationInterface;
import com.welmeno.mydeft.android.model.ControllerDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResetControllerFragment extends Fragment implements DeleteOperationInterface {
    /**
     * Controllers to reset, taken from the fragment arguments and handed to the adapter; stays
     * null if no arguments were supplied.
     */
    private ArrayList<ControllerDetails> details;
    private EditText enterSsid, enterPassword;
    private FinalListAdapter adapter;
    private String ssid, password;
    private DatabaseReference topicRef;

    private ProgressBar bar;

    private LoadingDialog loadingDialog;

    /**
     * Static and reassigned for every controller, while the listener reads it when the snapshot
     * arrives, not when the listener is registered.
     */
    private static DatabaseReference routerDataRef;

    private Thread thread;

    private Context context;

    public ResetControllerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast of the Serializable stored under "selected"; the caller must put an
            // ArrayList of ControllerDetails there.
            details = (ArrayList<ControllerDetails>) getArguments().getSerializable("selected");
        }
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_reset_controller, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enterSsid = view.findViewById(R.id.enterssid);
        enterPassword = view.findViewById(R.id.enterpassword);
        Button button = view.findViewById(R.id.submitbutton);
        RecyclerView recyclerView = view.findViewById(R.id.selectedcontrollers);

        adapter = new FinalListAdapter(details);
        recyclerView.setAdapter(adapter);
        bar = view.findViewById(R.id.pb);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loadingDialog = new LoadingDialog(getContext());
        button.setOnClickListener(clickedView -> {
            setData();
        });
    }

    private void setData() {
        // Status 1 rows are dropped and status 2 rows are reset to 0 before a new run. For
        // statuses [1,0,2], index 0 is removed and i steps back, so the former index 1 is checked
        // next at index 0. The last row becomes 0 and the adapter is refreshed.
        for (int i=0;i<details.size();i++) {
            if (details.get(i).getStatus() == 1) {
                details.remove(i);
                i--;
                continue;
            }  // completed so remove it
            if (details.get(i).getStatus() == 2) {
                details.get(i).setStatus(0);
                adapter.removeData(details);
            }
        }
        // Appending "" turns each field's Editable into a String, so an empty field yields "" and
        // the toast branch is taken.
        ssid=enterSsid.getText()+"";
        password=enterPassword.getText()+"";
        if (ssid==null || (ssid+"").equals("") || password == null || (password+"").equals("")){
            Toast.makeText(getContext(),"SSID Or Password Cannot Be Empty",Toast.LENGTH_SHORT).show();
        } else {
            // Despite its name, this only asks for confirmation; the reset itself starts from the
            // dialog's positive button.
            showProgressDialog();
        }
    }

    /**
     * Builds the worker without starting it; showProgressDialog starts it, so each confirmation
     * creates a fresh Thread.
     */
    private void resetControllerList() {
        thread = new Thread(() -> {
            // The three command flags are cleared to false before sending, so a later read of true
            // must come from a write made after this point.
            Boolean resetValue = false;
            for (int i=0;i<details.size();i++) {
                // Captured copy of the loop index so the asynchronous callback can update the
                // matching adapter row.
                int finalI = i;

                topicRef = GlobalApplication.firebaseRef.child("messages").child(details.get(i).getId() + "").child("applianceData").child("message");
                DatabaseReference cmdRef = GlobalApplication.firebaseRef.child("routerDetails").child(details.get(i).getId() + "");
                cmdRef.child("wCommand").setValue(resetValue);
                cmdRef.child("xCommand").setValue(resetValue);
                cmdRef.child("yCommand").setValue(resetValue);
                topicRef.setValue("Y0120F");
                // Each message is followed by a one-second pause, which is why the loop runs off
                // the UI thread.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The entered value is wrapped between the prefix letter and the suffix "0F1"; an
                // SSID of "home" gives "Whome0F1".
                String ssidCommand = "W" + ssid + "0F1";

                topicRef.setValue(ssidCommand);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                String passwordCommand = "X" + password + "0F1";
                topicRef.setValue(passwordCommand);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Last message in the sequence, sent after the SSID and password commands.
                topicRef.setValue("aa");
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    routerDataRef = GlobalApplication.firebaseRef.child("routerDetails").child(details.get(i).getId() + "");

                    // One-time read; the callback runs later on the main thread, independently of
                    // the remaining loop iterations.
                    routerDataRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if (snapshot.exists()) {
                                String child = snapshot.getKey();
                                // A missing flag counts as false, so the row can only succeed when
                                // all three children exist and are true.
                                boolean  wCommand = snapshot.hasChild("wCommand")?snapshot.child("wCommand").getValue(Boolean.class) : false;
                                boolean  xCommand = snapshot.hasChild("xCommand")?snapshot.child("xCommand").getValue(Boolean.class) : false;
                                boolean  yCommand = snapshot.hasChild("yCommand")?snapshot.child("yCommand").getValue(Boolean.class) : false;
                                Log.i("Reset",wCommand+": W "+xCommand+": x "+yCommand+": y");
                                // Success needs all three flags true; one false flag sends the row
                                // to status 2, which the next submit resets to 0.
                                if( wCommand && xCommand && yCommand){
                                    adapter.setStatus(finalI,1);
                                    Map<String, String> map = new HashMap<>();
                                    map.put("password", password);
                                    map.put("ssid", ssid);
                                    // Keeps the submitted credentials under a "temp" child of this
                                    // controller's routerDetails entry.
                                    routerDataRef.child("temp").setValue(map);
                                    DatabaseReference deviceSsidRef = DevicesReference.deviceSsidRef(child);
                                    DatabaseReference devicePasswordRef = DevicesReference.devicePasswordRef(child);
                                    // DevicesReference can return null for either reference, so
                                    // the device record is written only when both exist.
                                    if(deviceSsidRef != null && devicePasswordRef != null){
                                        deviceSsidRef.setValue(ssid);
                                        devicePasswordRef.setValue(password);
                                    }
                                } else {
                                    adapter.setStatus(finalI,2);
                                }

                            }
                        }
                        // Cancelled reads are ignored and leave the row's status unchanged.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });

                } catch (Exception e) {
                    // Logs any exception thrown while setting up the read, then moves on to the
                    // next controller.
                    Log.i("Reset",e.getMessage());
                }
            }
            // Views can only be touched on the UI thread, so the dismissal is posted through the
            // progress bar.
            bar.post(this::dissmissProgressDialog);
        });
    }

    public void showProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(" By Clicking Submit You will change the SSID and Password of all the selected controller ");
        builder.setPositiveButton(" Submit ", (dialog, which) -> {
            dialog.dismiss();
            loadingDialog.showDialog();
            resetControllerList();
            // Must come after resetControllerList, which is what assigns the thread field.
            thread.start();

        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * Hides the progress bar and closes the loading dialog; the worker calls this through
     * bar.post.
     */
    public void dissmissProgressDialog() {
        bar.setVisibility(View.GONE);
        loadingDialog.dismissDialog();
    }

    @Override
    public void controllerDeleted(String controllerName) {
        // Callback from the delete operation contract: closes the loading dialog and reports the
        // deleted controller.
        loadingDialog.dismissDialog();
        Toast.makeText(getContext(), controllerName + " deleted Sucessfully !! ", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void controllerDeleteFailed(String controllerName, String reason) {
        loadingDialog.dismissDialog();
        // Uses the activity saved in onCreate rather than getContext.
        Toast.makeText(context, controllerName + " delete failed !! ", Toast.LENGTH_SHORT).show();
    }
}
