/*
 * Shows a fixed layout under a support toolbar and loads no data; its only behaviour is closing
 * when the home arrow is tapped.
 */
package com.welmeno.mydeft.android.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.databinding.ActivitySupportDashbordFinalResponeBinding;

/** The thank-you page shown after feedback on a resolved ticket (ViewResolvedIssueActivity). */
public class SupportDashbordFinalRespone extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is used only to get its root view, so no reference to it is kept.
        setContentView(ActivitySupportDashbordFinalResponeBinding.inflate(getLayoutInflater()).getRoot());
        GlobalApplication.getInstance().setToolbar(this, " Support ", "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish() closes only this page and returns to whatever screen lies beneath it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
