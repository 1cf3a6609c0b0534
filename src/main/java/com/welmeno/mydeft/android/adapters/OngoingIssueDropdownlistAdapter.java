/*
 * Feeds an ExpandableListView with one group per entry in keys and exactly one child per group,
 * and both come from the SupportQueryModel at the mirrored index. The group header shows the
 * ticket id and a duration computed from the raised time. The child body shows the issue type,
 * status, description and resolve OTP. For "Hardware" issues the body also shows a nested
 * RecyclerView of the selected devices.
 */
package com.welmeno.mydeft.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.SelectedDevices;
import com.welmeno.mydeft.android.model.SupportQueryModel;
import com.welmeno.mydeft.android.user.CommonMethods;

import java.util.ArrayList;

/**
 * Groups appear in reverse list order. keys and queryModelsList are read with the same index, so
 * queryModelsList needs at least keys.size() entries.
 */
public class OngoingIssueDropdownlistAdapter extends BaseExpandableListAdapter {
    Context con;
    ArrayList<SupportQueryModel> queryModelsList;
    ArrayList<String>  keys;

    public OngoingIssueDropdownlistAdapter(Context con, ArrayList<SupportQueryModel> queryModelsList, ArrayList<String> keys) {
        this.con = con;
        this.queryModelsList = queryModelsList;
        this.keys = keys;
    }

    @Override
    public int getGroupCount() {
        return keys.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each issue has a single detail body, so every group expands to one child whose id is
        // always 0.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // With five keys, groupPosition 0 maps to index 4, so the last entry appears first.
        int index = (keys.size() - 1) - groupPosition;
        return keys.get(index);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        int index = (keys.size() - 1) - groupPosition;
        return queryModelsList.get(index);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift whenever keys changes, so they are reported as not
        // stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        int index = (keys.size() - 1) - groupPosition;
        // The header text comes only from queryModelsList; keys supplies just the count here,
        // while getGroup returns the key string itself.
        SupportQueryModel queryModel = queryModelsList.get(index);

        String issueType = queryModel.getIssueType();
        String date = CommonMethods.getTimeDuration(queryModel.getIssueRaisedTime());
        String ticket = queryModel.getTicketId();


        // A recycled header view is reused when one is given, and a new one is inflated only when
        // there is none. Either way, the text views are looked up and set on every call.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.ongoing_issue_list_head, null);



        }
        TextView Tv_ticketid_obissue = (TextView) convertView.findViewById(R.id.Tv_ticketid_obissue);
        TextView Tv_startedDate = (TextView) convertView.findViewById(R.id.Tv_startedDate);
        Tv_ticketid_obissue.setText(ticket);
                Tv_startedDate.setText(date);


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        SupportQueryModel sopportquerymodel = (SupportQueryModel) this.getChild(groupPosition, childPosition);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The body is inflated anew on every call and convertView is ignored, so each issue gets
        // its own nested device list.
        convertView = inflater.inflate(R.layout.ongoing_issue_list_body, null);


        TextView Tv_ongoign_issue_tickitid = (TextView) convertView.findViewById(R.id.Tv_ongoign_issue_tickitid);
        TextView Tv_ongoign_issue_status = (TextView) convertView.findViewById(R.id.Tv_ongoign_issue_status);
        TextView Tv_ongoign_issue_discription = (TextView) convertView.findViewById(R.id.Tv_ongoign_issue_discription);
        RecyclerView hidList = (RecyclerView) convertView.findViewById(R.id.Lv_ongoing_issue_Hidlist);
        TextView hids=(TextView) convertView.findViewById(R.id.hids);
        TextView Tv_ongoign_issue_otp=(TextView) convertView.findViewById(R.id.Tv_ongoign_issue_otp);
        // Only "Hardware" issues show the hids label and attach a
        // SupportControllerSelectionAdapter for their devices; other types keep the layout's
        // default visibility. Because equals is called on getIssueType(), that value must not be
        // null.
        if(sopportquerymodel.getIssueType().equals("Hardware")){

            ArrayList<SelectedDevices> devices = sopportquerymodel.getDevices();
            hids.setVisibility(View.VISIBLE);
            System.out.println(devices.size());
            SupportControllerSelectionAdapter supportControllerSelectionAdapter = new SupportControllerSelectionAdapter(con, devices);
            hidList.setLayoutManager(new LinearLayoutManager(con));
            hidList.setAdapter(supportControllerSelectionAdapter);
        }
        // An OTP of 0 means there is none and is shown as " - "; any other value, such as 4821, is
        // shown as its decimal text.
        if(sopportquerymodel.getResolveOtp()==0){
            Tv_ongoign_issue_otp.setText(" - ");
        }else{
            Tv_ongoign_issue_otp.setText(sopportquerymodel.getResolveOtp()+"");
        }



        // The first body field shows the issue type; the ticket id itself appears only in the
        // group header.
        Tv_ongoign_issue_tickitid.setText(sopportquerymodel.getIssueType());
        Tv_ongoign_issue_status.setText(sopportquerymodel.getIssueStatus());
        Tv_ongoign_issue_discription.setText(sopportquerymodel.getDescription());



        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so the list does not treat taps on the body as child
        // selections.
        return false;
    }
}
