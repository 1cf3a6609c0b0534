/*
 * Feeds a ListView with notification rows showing each notification's date/time and content, taken
 * from the list passed to the constructor. getView inflates user_notification only when no
 * recycled view is supplied, and keeps the looked-up TextViews in a ViewHolder stored as the
 * view's tag. The holder is then reused on later calls, and only the two texts and the stored
 * position are rewritten.
 */
package com.welmeno.mydeft.android.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.NotificationDetails;

import java.util.List;

public class UserNotificationAdapter extends BaseAdapter {

    /**
     * The caller's list reference is kept as is, so changes the caller makes show up in getCount
     * and getView.
     */
    private List<NotificationDetails> notificationList;

    private Context context;
    LayoutInflater inflater;

    public static class ViewHolder {

        public CardView cvNotification;
        public TextView tvNotificationDateTime;
        public TextView tvNotificationText;
        /**
         * Rewritten on every getView call, so it always matches the row currently shown.
         */
        int position;
    }

    public UserNotificationAdapter(Context context, List<NotificationDetails> notificationList) {
        this.context = context;
        this.notificationList = notificationList;
    }

    @Override
    public int getCount() {
        return notificationList.size();
    }

    @Override
    public Object getItem(int i) {
        return notificationList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // The inflater is fetched lazily here and kept in the field.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.user_notification, parent, false);
            holder = new ViewHolder();
            holder.position = position;
            holder.tvNotificationDateTime = (TextView) view.findViewById(R.id.tv_notification_date_time);
            holder.tvNotificationText = (TextView) view.findViewById(R.id.tv_notification_content);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvNotificationDateTime.setText(notificationList.get(position).getNotificationDateTime());
        holder.tvNotificationText.setText(notificationList.get(position).getNotificationContent());
        holder.position = position;

        return view;
    }
}
