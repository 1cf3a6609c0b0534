/*
 * Keeps direct references to every view of one sensor row, found once when the holder is created,
 * so a RecyclerView adapter can fill or update the row on each bind without searching the row's
 * view tree again. The constructor is the only place the fields are set, and the class adds no
 * behaviour of its own.
 */
package com.welmeno.mydeft.android.Holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.R;

public class SensorListHolder extends RecyclerView.ViewHolder {

    public ImageView notificationIV, settingIV, syncIV, sirenStatusIV,lightStatusIV, connIV ,sEnableBtn, dots_iv;
    public CardView cardView;
    public TextView sNameTV, lastMotionTV, lightIntenSityTV, co2ValueTv, tempTV,tvocValueTv ,
            tvocTitleTv,co2TitleTv, sensorStatusTV,  lastMotionTitleTV, lightIntensityTitleTV, tempTitleTV,
            resetPeopleCountTV, lidarInstallationIssueMsgTV, lidarIssueFixTV,calibrateTV, calibrateMsgTV;
    public RelativeLayout uiRelativeLayout;
    public ProgressBar calibratePB;


    /**
     * itemView must be the inflated sensor row. findViewById returns null for any id the row's
     * layout does not contain, so a field stays null if the layout loses that id, and code that
     * later touches the field fails.
     */
    public SensorListHolder(View itemView) {
        super(itemView);

        // Each lookup searches itemView and its descendants on its own, so the order of these
        // assignments does not matter.
        notificationIV = itemView.findViewById(R.id.notification_iv);
        cardView = itemView.findViewById(R.id.card);
        sNameTV = itemView.findViewById(R.id.sname_tv);
        sEnableBtn = itemView.findViewById(R.id.senable_IV);
        lastMotionTV = itemView.findViewById(R.id.lmvalue_tv);
        lightIntenSityTV = itemView.findViewById(R.id.livalue_tv);
        syncIV = itemView.findViewById(R.id.sync_iv);
        settingIV = itemView.findViewById(R.id.setting_iv);
        connIV = itemView.findViewById(R.id.conn_iv);
        tempTV = itemView.findViewById(R.id.tempvalue_tv);
        dots_iv = itemView.findViewById(R.id.dots_iv);
        lightStatusIV = itemView.findViewById(R.id.motion_light_iv);
        sirenStatusIV = itemView.findViewById(R.id.siren_iv);
        co2TitleTv = itemView.findViewById(R.id.co2_title_tv);
        co2ValueTv = itemView.findViewById(R.id.co2_value_tv);
        tvocTitleTv = itemView.findViewById(R.id.tvoc_title_tv);
        tvocValueTv= itemView.findViewById(R.id.tvoc_value_tv);
        lightIntensityTitleTV = itemView.findViewById(R.id.lititle_tv);
        lastMotionTitleTV = itemView.findViewById(R.id.lmtitle_tv);
        tempTitleTV = itemView.findViewById(R.id.temptitle_tv);
        uiRelativeLayout = itemView.findViewById(R.id.ui_relative_layout);
        sensorStatusTV = itemView.findViewById(R.id.sensor_status_tv);
        resetPeopleCountTV = itemView.findViewById(R.id.reset_people_count_tv);
        lidarInstallationIssueMsgTV = itemView.findViewById(R.id.lidar_installation_issue_tv);
        lidarIssueFixTV = itemView.findViewById(R.id.lidar_issue_fix_tv);
        calibrateMsgTV = itemView.findViewById(R.id.sensor_calibrate_message_tv);
        calibrateTV = itemView.findViewById(R.id.sensor_calibrate_tv);
        calibratePB = itemView.findViewById(R.id.calibrate_spinner);

    }
}
