/*
 * Adds a search field in code and, when a query is submitted, looks it up and hands the
 * coordinates of the first match to the map screen; typing without submitting does nothing. All of
 * the lookup happens in search(). A lookup that fails or finds nothing ends in a short toast, and
 * the user stays on this screen.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.welmeno.mydeft.android.databinding.ActivitySearchAddressBinding;

import java.io.IOException;
import java.util.List;

/**
 * Address search for a geofence, started by AddGeofencingActivity. The typed address is looked up
 * with the platform Geocoder, and its first match opens SetAddressOnMapActivity at that point
 * (extra "latlng"), where the user confirms the place on the map.
 */
public class SearchAddressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySearchAddressBinding binding = ActivitySearchAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The SearchView is built in code and added to the binding's mapRL container.
        // setIconifiedByDefault(false) keeps the text field open instead of collapsing it to an
        // icon.
        SearchView searchView = new SearchView(this);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint("Search address");
        binding.mapRL.addView(searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                // Returning true tells SearchView the submit is handled, so it performs no default
                // search action of its own.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the default handling; nothing is looked
                // up until the query is submitted.
                return false;
            }
        });
    }

    private void search(String query) {
        List<Address> found = null;
        try {
            // A maximum of 1 asks for at most one match. If the lookup throws, found stays null,
            // so the user sees the error toast and then "Address not found".
            found = new Geocoder(this).getFromLocationName(query, 1);
        } catch (IOException e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // This one check covers both a failed lookup (null) and a query with no match (empty
        // list).
        if (found == null || found.isEmpty()) {
            Toast.makeText(this, "Address not found", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, SetAddressOnMapActivity.class);
        // LatLng is Parcelable, so the point goes across as a single extra instead of two separate
        // doubles.
        intent.putExtra("latlng", new LatLng(found.get(0).getLatitude(), found.get(0).getLongitude()));
        startActivity(intent);
    }
}
