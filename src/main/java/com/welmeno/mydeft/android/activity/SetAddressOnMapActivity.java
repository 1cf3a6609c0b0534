/*
 * Lets the user pick a point on a Google map and passes its coordinates and reverse-geocoded
 * address to AddGeofencingActivity. The map starts on a LatLng from the "latlng" extra, or on a
 * fixed point when there is none. On every camera stop it looks up the address of the centre on a
 * worker thread. Save opens AddGeofencingActivity with a bundle of latitude, longitude and address
 * text.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.Geofencing.AddGeofencingActivity;
import com.welmeno.mydeft.android.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class SetAddressOnMapActivity extends AppCompatActivity implements OnMapReadyCallback
{
     private Button saveBtn;

     private String TAG = "SetAddressOnMapActivity";
     private GoogleMap gMap;
     private TextView addressTv;
     /**
      * Starting point of the map. It is read from the intent before the map is requested and
      * replaced by the fixed point in onMapReady if absent.
      */
     private LatLng latLng;
     private SupportMapFragment mapFragment;
     /**
      * Map centre at the most recent camera stop, null until the first stop. It also acts as the
      * token that discards outdated address lookups.
      */
     private LatLng cameraSelectedLatLng;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_address_on_map);

        initComponent();
        Intent intent = getIntent();
        if(intent!= null && intent.hasExtra("latlng"))
        {
            Bundle bundle = intent.getExtras();
            latLng = (LatLng) bundle.getParcelable("latlng");
        }

        // The map arrives asynchronously in onMapReady, which reads latLng, so the intent is read
        // before this call.
        mapFragment.getMapAsync(this);
    }

    private void initComponent()
    {
        addressTv = (TextView)findViewById(R.id.location_tv);
        saveBtn = (Button)findViewById(R.id.save_btn);
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        saveBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setResultToIntent();
            }
        });
    }
    private void setResultToIntent() {
        try
        {
            // Save starts AddGeofencingActivity as a new activity rather than returning a result.
            // If Save is pressed before the first camera stop, the null centre throws, and the
            // catch shows its message as a toast.
            Intent intent = new Intent(SetAddressOnMapActivity.this, AddGeofencingActivity.class);
            Bundle bundle = new Bundle();
            // The constants are turned into String keys. All three values travel inside one nested
            // Bundle stored under MAP_ADDRESS_SELECTION.
            bundle.putDouble(""+Constant.MAP_SET_LATITUDE, cameraSelectedLatLng.latitude);
            bundle.putDouble(""+Constant.MAP_SET_LONGITUDE, cameraSelectedLatLng.longitude);
            bundle.putString(""+Constant.MAP_SET_ADDRESS, addressTv.getText().toString());
            intent.putExtra(""+Constant.MAP_ADDRESS_SELECTION,bundle);
            startActivity(intent);
        }
        catch(Exception e)
        {
            Toast.makeText(this,""+e.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        gMap = googleMap;
        if(latLng == null)
        {
            latLng = new LatLng(18.566223000000004, 73.81207500000001);
        }
        // The first move jumps straight to zoom 18. Each following animateCamera call interrupts
        // the one still running, so the camera settles on the CameraPosition built below.
        gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.0f));
        gMap.animateCamera( CameraUpdateFactory.zoomIn());
        // Zoom out to zoom level 10, animating with a duration of 2 seconds.
        gMap.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)      // Sets the center of the map to location user
                .zoom(18)                   // Sets the zoom
                .bearing(90)                // Sets the orientation of the camera to east
                .tilt(30)                   // Sets the tilt of the camera to 30 degrees
                .build();                   // Creates a CameraPosition from the builder
        gMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        // Fires after every pan or zoom settles, including the opening animation. This refreshes
        // the address and enables Save. The lookup can block on the network, so it runs on its
        // own thread; Save stays off until the address for this point is shown.
        gMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {

                cameraSelectedLatLng = gMap.getCameraPosition().target;
                // The lookup keeps this local value and compares it by reference with the field. A
                // later camera stop replaces the field, so an older result fails that check.
                final LatLng selectedLatLng = cameraSelectedLatLng;
                saveBtn.setEnabled(false);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String address = getAddressFromLatLong(selectedLatLng.latitude,selectedLatLng.longitude);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A lookup for an earlier stop of the camera is not shown.
                                if (selectedLatLng != cameraSelectedLatLng) return;
                                addressTv.setText(""+address);
                                saveBtn.setEnabled(true);
                            }
                        });
                    }
                }).start();

            }
        });



    }
    /**
     * Runs on the worker thread, because Geocoder.getFromLocation blocks. It asks for at most one
     * match.
     */
    private String getAddressFromLatLong(double latitude, double longitude)
    {
        String address = "";
        Geocoder geocoder;
        List<Address> addresses = null;

        geocoder = new Geocoder(this, Locale.getDefault());

        try {
            // An IOException leaves addresses null, so the method returns the empty string and the
            // address text is cleared.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addresses != null && addresses.size() > 0) {
            if (addresses.get(0) != null) {
                address = addresses.get(0).getAddressLine(0);
                String city = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String postalCode = addresses.get(0).getPostalCode();
                String knownName = addresses.get(0).getFeatureName();
            }
        }
        // Gives only the first address line of the first match, or the empty string when there is
        // no match.
        return address;
    }
}
