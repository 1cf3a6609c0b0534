/*
 * Binds each GeoFensingDetails child from the activity's query to a list row. Each row shows a
 * name, an Activate or Deactivate label, and a popup with Activated Users, Delete and Edit. Every
 * user action and every data change goes to the host GeofenceActivity by casting the context.
 * Because of that cast, the adapter must be built with that activity as its context. Whether this
 * device has activated a geofence depends on whether the fcmToken contains the device token given
 * at construction.
 */
package com.welmeno.mydeft.android.Geofencing;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.welmeno.mydeft.android.R;

public class GeofenceAdapter extends FirebaseRecyclerAdapter<GeoFensingDetails, GeofenceAdapter.GeofenceHolder> {
    private final Context context;
    private final String deviceToken;

    public GeofenceAdapter( Context context, FirebaseRecyclerOptions<GeoFensingDetails> options, String deviceToken) {
            super(options);

        this.context = context;
        this.deviceToken = deviceToken;
    }

    /**
     * Calls super first so FirebaseUI finishes its own update, then lets the activity refresh the
     * loading and empty states.
     */
    @Override
    public void onDataChanged() {
        super.onDataChanged();
        ((GeofenceActivity)context).onDataChangeUpdateView();
    }

    @Override
    protected void onBindViewHolder(GeofenceHolder holder, int position, final GeoFensingDetails model) {

        // A null or empty name falls back to the id: for example, id "3" shows " Geofencing : 3".
        String name =" Geofencing : "+model.getGeoFensingId();
        if (model.getName() != null && !model.getName().equals("")) {
            name = model.getName();
        }
        holder.ruleNameTV.setText(name);
        // The label stays Activate for a null fcmToken and becomes Deactivate only when this
        // device token is found inside fcmToken.
        String attchTVString = " Activate ";
        if (model.getFcmToken() == null) {


        } else {


            if (model.getFcmToken().contains(deviceToken)) {
                attchTVString = " Deactivate ";
            }

        }

        holder.attchTV.setText(attchTVString);
        holder.icon_IV.setImageResource(R.drawable.ic_home_menu_geofence);


        holder.attchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the label. A null fcmToken, or one without this device token, leads to
                // attachGeofence, which asks for a name; a match leads to dettachGeofence. The
                // model acted on is the one captured at bind time.
                if (model.getFcmToken() == null) {
                    ((GeofenceActivity) context).attachGeofence(model);
                } else if (model.getFcmToken().contains("" + deviceToken)) {
                    ((GeofenceActivity) context).dettachGeofence(model);
                } else {


                    ((GeofenceActivity) context).attachGeofence(model);
                }
            }
        });

        // Tapping the row opens a popup from geofence_menu. Delete and Activated Users pass the
        // bound model, while Edit passes the bound position, so editGeofence looks the item up
        // again in the adapter.
        holder.RL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    PopupMenu popup = new PopupMenu(context, view);

                    //Inflating the Popup using xml file
                    popup.getMenuInflater()
                            .inflate(R.menu.geofence_menu, popup.getMenu());
                    // The first menu item is always retitled here, whatever title the menu
                    // resource gives it.
                    popup.getMenu().getItem(0).setTitle("Activated Users");
                    popup.show();
                    //registering popup with OnMenuItemClickListener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.get_user) {
                                ((GeofenceActivity) context).viewGeofenceActivatedUsers( model);
                                return true;
                            } else if (item.getItemId() == R.id.delete) {
                                ((GeofenceActivity) context).deleteGeofence(model);
                                return true;
                            } else if (item.getItemId() == R.id.edit) {
                                ((GeofenceActivity) context).editGeofence(position);
                                return true;

                            }

                            return false;
                        }
                    });

                } catch (Exception e) {
                    Log.d("", "" + e.getMessage());

                }
            }
        });
    }

    @Override
    public GeofenceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.geo_fensing_list_item, parent, false);

        return new GeofenceHolder(view);
    }

    /**
     * Caches the row's icon, name, activate label and clickable layout, found once per inflated
     * geo_fensing_list_item view.
     */
    public static class GeofenceHolder extends RecyclerView.ViewHolder {
        public ImageView icon_IV;
        public TextView ruleNameTV;
        public TextView attchTV;
        public RelativeLayout RL;

        public GeofenceHolder(View itemView) {
            super(itemView);
            icon_IV = itemView.findViewById(R.id.app_image);
            ruleNameTV = itemView.findViewById(R.id.app_name);
            attchTV = itemView.findViewById(R.id.attch_geo_tv);
            RL = itemView.findViewById(R.id.RL);
        }
    }
}
