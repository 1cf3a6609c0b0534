/*
 * Lists the signed-in user's controllers from a one-shot database query and lets the user check
 * some of them. Submit gathers the checked rows. In "Delete" mode it asks for email and password
 * and signs in again. On success it sends each selected controller to a delete helper chosen by
 * its id prefix, then reloads the list. In any other mode the selection goes as a serializable
 * bundle to ResetControllerFragment, which replaces this fragment in the same container. Checkbox
 * clicks in the adapter reach setButton to show or hide submit.
 */
package com.welmeno.mydeft.android.ResetController;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.DataReferences.DevicesReference;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.LoadingDialog;
import com.welmeno.mydeft.android.controllerDelete.CurtainController;
import com.welmeno.mydeft.android.controllerDelete.IRController;
import com.welmeno.mydeft.android.controllerDelete.LockController;
import com.welmeno.mydeft.android.controllerDelete.SensorController;
import com.welmeno.mydeft.android.controllerDelete.SwitchController;
import com.welmeno.mydeft.android.controllerDelete.WaterFlowController;
import com.welmeno.mydeft.android.model.ControllerDetails;

import java.util.ArrayList;
import java.util.Objects;

public class ControllerListFragment extends Fragment implements  CallBack
{
    /**
     * Built once in onCreate from the current user id; setValues reuses it for every reload.
     */
    private Query query;
    /**
     * Filled by setValues and shared with the adapter, which stores checked flags on the same
     * objects.
     */
    public  ArrayList<ControllerDetails> details;
    private ControllerListAdapter adapter;
    private RecyclerView recyclerView;
    public  Button submit;
    /**
     * Checked rows captured at the last submit click; deleteDevice works from this list.
     */
    private ArrayList<ControllerDetails> selected;
    /**
     * Public so the hosting activity can dismiss it when a delete finishes or fails.
     */
    public LoadingDialog loadingDialog;

    /**
     * Mode from the fragment arguments; "Delete" routes submit to the sign-in dialog.
     */
    private  String startedBy;

    /**
     * Delete helpers are created lazily in deleteDevice, one per controller family, and reused
     * across later selections.
     */
    private CurtainController curtainController;
    private IRController irController;
    private SensorController sensorController;
    private SwitchController switchController;
    private LockController lockController;
    private WaterFlowController flowController;
    /**
     * Root view kept for the adapter, which hands it to setButton.
     */
    private View v;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Query for the devices stored under the current user's id.
        query = DevicesReference.getUserDevicesQuery(FirebaseAuth.getInstance().getUid());
        if(getArguments()!=null)
        {
           startedBy=getArguments().getString("startedBy");
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
           return inflater.inflate(R.layout.fragment_controller_list,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

         recyclerView=(RecyclerView) view.findViewById(R.id.listofcontrollers);
         submit=(Button) view.findViewById(R.id.resetControllers);
        v=view;
        // The loading dialog stays up until the first query result arrives in setValues.
        loadingDialog=new LoadingDialog(getContext());
        loadingDialog.showDialog();


        setValues();


        // The selection is rebuilt from the adapter's flags on every click rather than kept
        // incrementally.
        submit.setOnClickListener(clickedView->{
            Fragment fragment=new ResetControllerFragment();
            selected=new ArrayList<>();
            for(int i=0;i<adapter.getItemCount();i++)
            {
                if(adapter.details.get(i).isChecked() )
                    selected.add(adapter.details.get(i));
            }
            // In delete mode, deletion waits for the sign-in dialog; the selection stays in the
            // field for deleteDevice.
            if(startedBy.equals("Delete")){
                Dialog dialog=getAuthenticationDialog();
                dialog.show();
                return;
            }

           // Any other mode hands the checked rows to the reset screen through the arguments
           // bundle.
           Bundle bundle=new Bundle();
            bundle.putSerializable("selected",selected);
            fragment.setArguments(bundle);

            // Replaces this fragment in the activity's container, so the list is gone once the
            // transaction commits.
            getFragmentManager().beginTransaction().replace(R.id.resetControllerMainfragment,fragment).commit();

        });
    }

    /**
     * Loads the list once per call; clearing first means a reload after deletion does not append
     * to the old rows.
     */
    private void setValues() {
        if(details !=null)
           details.clear();

        ValueEventListener eventListener=new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                 if(snapshot.exists())
                 {
                     for(DataSnapshot dataSnapshot : snapshot.getChildren())
                     {
                        // The list is only created when the first child arrives.
                        if(details ==null)
                            details=new ArrayList<>();
                        // Each child snapshot is mapped onto ControllerDetails by field name.
                        details.add(dataSnapshot.getValue(ControllerDetails.class));
                     }
                     // A fresh adapter is built on every load; it reaches the submit button
                     // through v, not through the fragment argument's own fields.
                     adapter=new ControllerListAdapter(details,getContext(),new ControllerListFragment(),v);
                     loadingDialog.dismissDialog();
                     recyclerView.setAdapter(adapter);
                     recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                 }
                 else
                 {
                     // Nothing stored under the query: dismiss the spinner and show a short
                     // message.
                     loadingDialog.dismissDialog();
                     Toast.makeText(getContext(),"No Controllers Found",Toast.LENGTH_SHORT).show();
                 }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        };
        // Single-value listener: the data is read once per call, not watched for later changes.
        query.addListenerForSingleValueEvent(eventListener);

    }
    /**
     * Builds, but does not show, a dialog asking for email and password; an exception while
     * building is reported as a toast.
     */
    public  Dialog getAuthenticationDialog() {

        AlertDialog dialog=null;
        try {
            AlertDialog.Builder Builder=new AlertDialog.Builder(requireContext());

             View vdialog= getLayoutInflater().inflate(R.layout.email_password_auth_layout,null);

            EditText emailEt=vdialog.findViewById(R.id.email_et);
            EditText passwordEt=vdialog.findViewById(R.id.password_et);
            TextView cancelBtn=vdialog.findViewById(R.id.cancel_btn);
            TextView okBtn=vdialog.findViewById(R.id.ok_btn);

            Builder.setView(vdialog);

             dialog=Builder.create();
            // Transparent window background so the custom layout's own shape shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Effectively final copy so the lambdas below can dismiss it.
            AlertDialog finalDialog = dialog;
            //cancel btn
            cancelBtn.setOnClickListener(v->
                     finalDialog.dismiss()
            );

            //watching text change
            passwordEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Live hint: the error clears once any character is typed and returns when the
                    // field is emptied.
                    if(charSequence.length()>0)
                    {
                        passwordEt.setError(null);
                    }
                    else
                    {
                        passwordEt.setError("enter password ");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            emailEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if(charSequence.length()>0)
                    {
                        emailEt.setError(null);
                    }
                    else
                    {
                        emailEt.setError("enter email ");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            //ok btn
            okBtn.setOnClickListener(v->
            {
                // Sign in only when both fields are non-empty; a successful sign-in is the check
                // that gates deletion.
                if ((emailEt.getText() != null) && (passwordEt.getText() != null) && (!emailEt.getText().toString().equals("")) && (!passwordEt.getText().toString().equals(""))) {
                    FirebaseAuth.getInstance().signInWithEmailAndPassword(emailEt.getText().toString(), passwordEt.getText().toString()).addOnCompleteListener(task -> {

                        // The dialog closes whatever the outcome.
                        finalDialog.dismiss();
                        if (task.isSuccessful()) {
                            loadingDialog.showDialog();
                            // deleteDevice issues the deletes; the activity dismisses the spinner
                            // in controllerDeleted or controllerDeleteFailed.
                            deleteDevice();
                        } else {

                            loadingDialog.dismissDialog();
                            // requireNonNull throws if the failed task carries no exception.
                            Toast.makeText(getContext(), "" + Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();

                        }

                    });
                } else {
                // Both errors land on the email field: "Enter password" when email is filled but
                // password is empty, otherwise "Enter email".
                if ((emailEt.getText() != null && !emailEt.getText().toString().equals(""))) {
                    if (passwordEt.getText() == null || passwordEt.getText().toString().equals(""))
                        emailEt.setError("Enter password ");
                } else {
                    emailEt.setError("Enter email ");
                }
            }

            });

        }
        catch (Exception e)
        {
           Toast.makeText(getContext(),"authentication : "+e.getMessage() , Toast.LENGTH_SHORT).show();
        }
        return dialog;
    }
    /**
     * Sends each selected controller to a delete helper by id prefix. For example, an id starting
     * with "S" or "P" goes to SensorController, and one starting with "L" or "G" goes to
     * LockController. Ids with other prefixes are skipped. Lock and water-flow deletes take only
     * the id; the others also take the room id.
     */
    private void deleteDevice() {
         if(selected==null)
             return;
         // Submit is hidden while deleting and reappears through setButton once something is
         // checked again.
         submit.setVisibility(View.GONE);
        for (int j = 0; j< selected.size(); j++)
        {
            // Errors are caught per controller, so one failing delete shows a toast and the loop
            // moves on to the next.
            try {
                ControllerDetails controllerDetails = selected.get(j);
                Log.i("delete","deleteDevice");
                if (controllerDetails.getId().startsWith("C")) {
                    if (switchController == null)
                        switchController = new SwitchController(getContext());
                    switchController.deleteSwitchController(controllerDetails.getId(), controllerDetails.getRoomId());
                } else if (controllerDetails.getId().startsWith("I")) {
                    if (irController == null)
                        irController = new IRController(getContext());
                    irController.deleteIRController(controllerDetails.getId(),controllerDetails.getRoomId());
                } else if (controllerDetails.getId().startsWith("M")) {
                    if (curtainController == null)
                        curtainController = new CurtainController(getContext());
                    curtainController.deleteCurtaincontroller(controllerDetails.getId(), controllerDetails.getRoomId());
                } else if (controllerDetails.getId().startsWith("S") || controllerDetails.getId().startsWith("P")) {
                    if (sensorController == null)
                        sensorController = new SensorController(getContext());
                    sensorController.deleteSensorController(controllerDetails.getId(), controllerDetails.getRoomId());
                } else if (controllerDetails.getId().startsWith("L") || controllerDetails.getId().startsWith("G")) {
                    if (lockController == null)
                        lockController = new LockController(getContext());
                    lockController.deleteLockORGateController(controllerDetails.getId());
                } else if (controllerDetails.getId().startsWith("F")) {
                    if (flowController == null)
                        flowController = new WaterFlowController(getContext());
                    flowController.deleteWaterFlowController(controllerDetails.getId());
                }
            }   catch (Exception e)
            {
                Toast.makeText(getContext(),"delete device : "+e.getMessage() , Toast.LENGTH_SHORT).show();
            }
        }
        // Reload the list after every delete has been issued.
        setValues();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void setButton(View v,int number) {
        if(v!=null) {
            submit = (Button) v.findViewById(R.id.resetControllers);
            if (number==0)
            {
                if(submit.getVisibility() == View.VISIBLE)
                    submit.setVisibility(View.GONE);
            }
            else if(submit.getVisibility() == View.GONE)
                    submit.setVisibility(View.VISIBLE);

        }
    }
}
