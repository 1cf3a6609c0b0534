/*
 * Support menu screen: each of four issue entries opens IssueDetailsActivity with an issueType
 * taken from Constant.issueType, and the options menu leads to the ongoing and resolved issue
 * lists. onCreateOptionsMenu inflates the menu whose item ids onOptionsItemSelected checks, and
 * the home button goes back.
 */
package com.welmeno.mydeft.android.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.IssueDetailsActivity;
import com.welmeno.mydeft.android.activity.SupportDashbordOngoingIssue;
import com.welmeno.mydeft.android.activity.SupportResolvedIssueActivity;

public class SupportActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView hardwareIssueTV, applicationIssueTV, installationIssueTV, otherIssueTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        GlobalApplication.getInstance().setToolbar(this, " Support ", "");
        initView();
    }

    private void initView() {
        hardwareIssueTV = findViewById(R.id.hardware_details_tv);
        applicationIssueTV = findViewById(R.id.application_details_tv);
        installationIssueTV = findViewById(R.id.installation_details_tv);
        otherIssueTV = findViewById(R.id.other_details_tv);

        hardwareIssueTV.setOnClickListener(this);
        applicationIssueTV.setOnClickListener(this);
        installationIssueTV.setOnClickListener(this);
        otherIssueTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Indexes do not follow the field order: installation uses 0, hardware 1, application 2
        // and other 3, so reordering Constant.issueType changes which type each entry sends.
        if (view.getId() == R.id.installation_details_tv) {
            moveToIssueDetails(Constant.issueType[0]);
        } else if (view.getId() == R.id.hardware_details_tv) {
            moveToIssueDetails(Constant.issueType[1]);
        } else if (view.getId() == R.id.application_details_tv) {
            moveToIssueDetails(Constant.issueType[2]);
        } else if (view.getId() == R.id.other_details_tv) {
            moveToIssueDetails(Constant.issueType[3]);
        }
    }

    private void moveToIssueDetails(String issueType) {
        Intent intent = new Intent(SupportActivity.this, IssueDetailsActivity.class);
        // IssueDetailsActivity receives the chosen type under the issueType key.
        intent.putExtra("issueType", issueType);
        startActivity(intent);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; anything else goes to the superclass so default menu handling
        // still applies.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.item_ongoing_issue) {
            Intent intent = new Intent(SupportActivity.this, SupportDashbordOngoingIssue.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.item_resolved_issue) {
            Intent intent = new Intent(SupportActivity.this, SupportResolvedIssueActivity.class);
            startActivity(intent);
        } else
            return super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the menu visible; its item ids are the ones onOptionsItemSelected
        // checks.
        getMenuInflater().inflate(R.menu.support_menu, menu);
        return true;
    }
}
