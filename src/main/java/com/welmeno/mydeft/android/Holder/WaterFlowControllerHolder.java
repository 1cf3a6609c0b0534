/*
 * Caches the views of one water flow controller row for a RecyclerView adapter, looking each up by
 * id once in the constructor so binding a row needs no further view searches.
 */
package com.welmeno.mydeft.android.Holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.R;

public class WaterFlowControllerHolder extends RecyclerView.ViewHolder {

    public ImageView sync, wMotorOnOffIV, wTankWaterlevelIV1, wTankWaterlevelIV2, wControllerConnectionStatusIV;
    public TextView  wNameTV,  lowerTankTitleTV, upperTankTitleTV;
    public SwitchCompat wAutoModeSwitch;
    public LinearLayout upperTankLayout, lowerTankLayout;

    public WaterFlowControllerHolder(View itemView) {
        super(itemView);

        wNameTV = itemView.findViewById(R.id.name_tv);
        sync = itemView.findViewById(R.id.sync);
        wAutoModeSwitch = itemView.findViewById(R.id.auto_mode_switch);
        wMotorOnOffIV = itemView.findViewById(R.id.motor_on_off_iv);
        wTankWaterlevelIV1 = itemView.findViewById(R.id.tank_imgView1);
        wTankWaterlevelIV2 = itemView.findViewById(R.id.tank_imgView2);
        upperTankLayout = itemView.findViewById(R.id.upper_tank_layout);
        lowerTankLayout = itemView.findViewById(R.id.lower_tank_layout);
        wControllerConnectionStatusIV = itemView.findViewById(R.id.connection_status_iv);
        // tank_textView1 is kept as the lower tank's title and tank_textView2 as the upper tank's,
        // so for the titles index 1 means lower and 2 means upper; the layout ids alone do not say
        // which is which.
        lowerTankTitleTV = itemView.findViewById(R.id.tank_textView1);
        upperTankTitleTV = itemView.findViewById(R.id.tank_textView2);
    }
}
