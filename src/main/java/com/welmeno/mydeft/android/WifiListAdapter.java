/*
 * Adapter that shows a list of Wi-Fi network names, one text row per entry. Each row's view holder
 * is stored in the view's tag, so a recycled row skips the findViewById lookup. A null list is
 * shown as an empty list.
 */
package com.welmeno.mydeft.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class WifiListAdapter extends BaseAdapter {

    ArrayList<String> wifiList;

    private Context context;
    public WifiListAdapter(Context context, ArrayList<String> wifiList) {
        this.wifiList = wifiList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks for a row in that case.
        return wifiList != null ? wifiList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return wifiList != null ? wifiList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids, so the position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View groupView, ViewGroup parent) {

        WifiViewHoler wifiViewHoler;
        // A new row is inflated with no parent, and its holder is saved in the tag. A recycled row
        // gets its holder back from the tag.
        if (groupView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            groupView = inflater.inflate(R.layout.wifi_list_item, null);
            wifiViewHoler = new WifiViewHoler(groupView);
            groupView.setTag(wifiViewHoler);
        }
        else wifiViewHoler = (WifiViewHoler) groupView.getTag();
        // Reads the list without a null check, relying on getCount returning 0 when the list is
        // null.
        wifiViewHoler.wNameTV.setText(wifiList.get(position));

        return groupView;
    }

    public class WifiViewHoler
    {
        TextView wNameTV;
        public WifiViewHoler(View view) {
            // A null view leaves wNameTV null.
            if (view != null)
            {
                wNameTV = (TextView) view.findViewById(R.id.wifi_name_tv);
            }
        }
    }
}
