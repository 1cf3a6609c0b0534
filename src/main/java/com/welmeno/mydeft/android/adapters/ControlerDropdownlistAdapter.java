/*
 * Supplies dropdown rows for a list of selected devices, each row showing the device name and room
 * name. Callers can also fetch the device, name, room or controller id at a given position. Every
 * lookup indexes straight into the devices list, so a position outside it throws
 * IndexOutOfBoundsException.
 */
package com.welmeno.mydeft.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.SelectedDevices;

import java.util.ArrayList;

/**
 * Dropdown adapter over SelectedDevices. Rows and counts come from the devices list, not from
 * ArrayAdapter's own storage.
 */
public class ControlerDropdownlistAdapter extends ArrayAdapter {
    private Context con;
    private ArrayList<SelectedDevices> devices;

    public ControlerDropdownlistAdapter(Context con, ArrayList<SelectedDevices> devices) {
        super(con, devices.size());
        this.con = con;
        this.devices = devices;
    }

    public SelectedDevices getDevice(int i) {
        return devices.get(i);
    }

    public String getName(int i) {
        return devices.get(i).getName();
    }

    public String getRoomName(int i) {
        return devices.get(i).getroomName();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public String getControllerId(int i) {

        return devices.get(i).getcontrolerId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a new row on every call instead of reusing convertView, then fills in the name
        // and room name of the device at that position.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.controlerdropdownlist, null);
        TextView Tv_ControlerId = row.findViewById(R.id.Tv_ControlerId);
        TextView Tv_RoomName = row.findViewById(R.id.Tv_RoomName);
        Tv_RoomName.setText(devices.get(position).getroomName());
        Tv_ControlerId.setText(devices.get(position).getName());
        return row;
    }


}
