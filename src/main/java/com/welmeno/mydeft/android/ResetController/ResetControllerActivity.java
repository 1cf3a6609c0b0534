/*
 * Hosts ControllerListFragment and passes it the startedBy mode read from the launching intent.
 * The mode also sets the toolbar title, as the mode followed by " Controllers". As the
 * DeleteOperationInterface receiver, it dismisses the fragment's loading dialog and shows a toast
 * when a controller delete succeeds or fails.
 */
package com.welmeno.mydeft.android.ResetController;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.controllerDelete.DeleteOperationInterface;

public class ResetControllerActivity extends AppCompatActivity implements DeleteOperationInterface
{
    /**
     * Default mode, overwritten by the intent extra; a missing extra gives null, and the title
     * then reads "null Controllers".
     */
    public  String  startedBy="Delete";
    MaterialToolbar toolbar;
    ControllerListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_controller);
        if(getIntent()!=null)
            startedBy=getIntent().getStringExtra("startedBy");

        String title=""+startedBy+" Controllers";
        toolbar=(MaterialToolbar) findViewById(R.id.topAppBar);
        setToolbar(title);
         // Kept in a field so the delete callbacks can reach its loading dialog.
         fragment=new ControllerListFragment();
        Bundle bundle=new Bundle();
        bundle.putString("startedBy",startedBy);
        fragment.setArguments(bundle);
        // The fragment goes into resetControllerMainfragment, the same container the list fragment
        // later swaps for ResetControllerFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.resetControllerMainfragment,fragment).commit();
    }

    private void setToolbar(String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if(getSupportActionBar()!=null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up arrow behaves like the back button; returning true marks every menu item
        // as handled.
        if(item.getItemId()==android.R.id.home)
            onBackPressed();

        return true;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void controllerDeleted(String controllerId) {
        // Both checks guard against a callback arriving before the fragment or its loading dialog
        // exists.
        if(fragment!=null && fragment.loadingDialog!=null)
            fragment.loadingDialog.dismissDialog();
        Toast.makeText(ResetControllerActivity.this,""+controllerId+" Deleted successfully !!",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void controllerDeleteFailed(String err, String controllerId) {
        // Same guard as on success; the failure message is built from err, while the id goes
        // unused in the toast.
        if(fragment!=null && fragment.loadingDialog!=null)
            fragment.loadingDialog.dismissDialog();

        Toast.makeText(ResetControllerActivity.this,""+err+" Deleted failed !!",Toast.LENGTH_SHORT).show();

    }
}
