/*
 * Shows a four-page energy view for the room passed in the intent, after first pulling new energy
 * log rows from a server into local storage. onCreate reads the signed-in user and room id, then
 * starts two persistent Firebase listeners. One is on the room's devices: readRoom turns them into
 * hardware IDs, getAppliancesHardwarewise loads their appliances into the application-wide
 * applianceList, and the tabs are built once through setTabTextAndPagerAdapter. The other is on
 * the server address: requestToServer sends two Volley requests, the save methods write the rows
 * on background threads, and notifyToFragment tells the pages on the UI thread. onDestroy detaches
 * both listeners and interrupts the save threads.
 */
package com.welmeno.mydeft.android.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.dataHelper.ApplianceWiseEnergyDataHelper;
import com.welmeno.mydeft.android.dataHelper.RoomWiseEnergyDataHelper;
import com.welmeno.mydeft.android.fragment.EnergyTab4;
import com.welmeno.mydeft.android.fragment.EnergyTab5;
import com.welmeno.mydeft.android.fragment.EnergyTab6;
import com.welmeno.mydeft.android.fragment.EnergyTab7;
import com.welmeno.mydeft.android.model.ApplianceWiseEnergy;
import com.welmeno.mydeft.android.model.RoomAppliance;
import com.welmeno.mydeft.android.model.RoomWiseEnergy;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserListofEnergyActivity extends AppCompatActivity {
    /**
     * Persistent listener on the server-address node, kept so onDestroy can remove it.
     */
    private ValueEventListener listener;
    private String ipAddr;
    private int port;
    private String uid;
    private String TAG = UserListofEnergyActivity.class.getSimpleName();
    private ValueEventListener roomsValueEventListener;
    /**
     * One save thread per response kind, created on first use; onDestroy interrupts them and sets
     * them to null.
     */
    private Thread applianceWiseEnergyThread;
    private Thread roomWiseEnergyThread;
    private ArrayList<String> hardwareIDList;
    /**
     * Guards tab setup so the pager and tab views are built at most once, even though several
     * callbacks can reach setTabTextAndPagerAdapter.
     */
    boolean isTabTextSet = false;
    private ViewPager mViewPager;
    private TabLayout tabLayout;
    private DatabaseReference roomRef;
    private DatabaseReference reference;
    /**
     * The page most recently created by PagerAdapter.getItem, which notifyToFragment tells about
     * saved data; it is not necessarily the visible page.
     */
    private Fragment fragment;
    /**
     * Static, so it is shared by every instance of this activity and is read by getItem and
     * readRoom.
     */
    private static String roomId;
    private SimpleArcDialog mDialog;
    private Context context;
    /**
     * Holds the first page apart from fragment, because fragment is overwritten as the other pages
     * are created.
     */
    private EnergyTab4 energyTab4Fragment;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so these calls come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        context = this;

        // With no signed-in user nothing below runs, not even setContentView, so the activity
        // shows no layout.
        if (GlobalApplication.getInstance().mAuth != null && GlobalApplication.getInstance().mAuth.getCurrentUser() != null) {
            uid = GlobalApplication.getInstance().mAuth.getCurrentUser().getUid();

            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Loading ...");
            progressDialog.setCanceledOnTouchOutside(true);

            // roomId must be set before readRoom, which builds its Firebase path from uid and
            // roomId.
            roomId = getIntent().getStringExtra(GlobalApplication.SELECTED_ROOM_ID);

            setContentView(R.layout.activity_user_energy);
            mDialog = new SimpleArcDialog(this);
            ArcConfiguration configuration = new ArcConfiguration(this, SimpleArcLoader.STYLE.COMPLETE_ARC);
            mDialog.setConfiguration(configuration);
            mDialog.setCancelable(false);

            mViewPager = (ViewPager) findViewById(R.id.viewpager);
            tabLayout = (TabLayout) findViewById(R.id.tabLayout);


            GlobalApplication.getInstance().setToolbar(this, " Energy data ", "");
            readRoom();
            // Server address for the energy log is kept in Firebase
            reference = GlobalApplication.firebaseRef.child("restfulApi/energy");
            // This listener fires again whenever the stored address changes, and each time with
            // both fields present it calls requestToServer.
            listener = reference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    if (snapshot.exists() && snapshot.hasChild("ip") && snapshot.hasChild("port")) {
                        // Both children must be present, checked above; otherwise the user is
                        // asked to retry and no request is made.
                        port = snapshot.child("port").getValue(Integer.class);
                        ipAddr = snapshot.child("ip").getValue(String.class);
                        requestToServer();
                    } else {
                        Toast.makeText(context, "retry again !! ", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });

            // Links swipes and tab taps in both directions; the tabs themselves are only filled in
            // later by setupViewPager.
            if (tabLayout != null) {
                mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                tabLayout.setupWithViewPager(mViewPager);
            } else {
                Log.d(TAG, "TabLayout Null");
            }

        }
    }

    /**
     * Rebuilds the shared applianceList from scratch and issues one single-value read per hardware
     * ID. The reads are asynchronous, so results are appended as they arrive, and tab setup is
     * triggered from a callback rather than after the loop.
     */
    private void getAppliancesHardwarewise() {
        try {
            GlobalApplication.getInstance().applianceList = new ArrayList<>(0);
            // Captured once; readRoom always assigns hardwareIDList before calling here, so it is
            // not null at this point.
            int size = hardwareIDList.size();

            for (int i = 0; i < size; i++) {
                GlobalApplication.firebaseRef.child("applianceDetails").child("" + hardwareIDList.get(i)).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        String key = snapshot.getKey();
                        if (snapshot.exists()) {
                            for (DataSnapshot applianceSnapshot : snapshot.getChildren()) {
                                RoomAppliance roomAppliance = applianceSnapshot.getValue(RoomAppliance.class);
                                // Appliances with a null or empty name are skipped and never reach
                                // the shared list.
                                if (roomAppliance != null && roomAppliance.getApplianceName() != null && !roomAppliance.getApplianceName().equals("")) {
                                    GlobalApplication.getInstance().applianceList.add(roomAppliance);
                                }
                            }
                        }
                        // Set up the tabs once the last hardware id has been loaded
                        if (hardwareIDList.get(size - 1).equals("" + key)) {
                            setTabTextAndPagerAdapter();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        Toast.makeText(UserListofEnergyActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // With no IDs the loop issues no reads and so no callback could build the tabs; they
            // are set up directly here.
            if (hardwareIDList != null && size == 0) {
                setTabTextAndPagerAdapter();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * setupViewPager must run before setupTabText, because the tabs it creates are the ones
     * setupTabText gives custom views.
     */
    private void setTabTextAndPagerAdapter() {
        if (!isTabTextSet) {
            setupViewPager(mViewPager);
            setupTabText();
            isTabTextSet = true;
        }
    }

    /**
     * Persistent listener: every change to the room's devices rebuilds hardwareIDList and reloads
     * the appliances, but because of isTabTextSet the tabs are not rebuilt.
     */
    public void readRoom() {
        roomRef = GlobalApplication.firebaseRef.child("rooms").child(uid).child("" + roomId).child("devices");
        roomsValueEventListener = roomRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot != null && snapshot.exists()) {
                    hardwareIDList = new ArrayList<>();
                    for (DataSnapshot hardwareIdSnapshot : snapshot.getChildren()) {
                        // Device entries whose value is null or an empty string are left out of
                        // the ID list.
                        if (hardwareIdSnapshot.exists() && hardwareIdSnapshot.getValue(String.class) != null && !hardwareIdSnapshot.getValue(String.class).equals("")) {
                            hardwareIDList.add("" + hardwareIdSnapshot.getValue(String.class));
                        }
                    }
                    getAppliancesHardwarewise();
                } else {
                    // A room with no devices still gets its tabs, so the energy pages can show.
                    Toast.makeText(context, "appliances not available in this room !!", Toast.LENGTH_SHORT).show();
                    setTabTextAndPagerAdapter();
                }

            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    /**
     * Expects four tabs at positions 0 to 3, created from the four-page adapter in setupViewPager.
     * The labels the user sees come from these inflated views, not from the titles passed to
     * addFrag.
     */
    private void setupTabText() {
        TextView tab1 = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        tab1.setText(" Room ");
        tab1.setTextColor(context.getResources().getColor(R.color.black17));
        tabLayout.getTabAt(0).setCustomView(tab1);
        TextView tab2 = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        tab2.setText(" Appliance ");
        tab2.setTextColor(context.getResources().getColor(R.color.black17));
        tabLayout.getTabAt(1).setCustomView(tab2);
        TextView tab3 = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        tab3.setText(" Apartment ");
        tab3.setTextColor(context.getResources().getColor(R.color.black17));
        tabLayout.getTabAt(2).setCustomView(tab3);
        TextView tab4 = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        tab4.setText(" Bill ");
        tab4.setTextColor(context.getResources().getColor(R.color.black17));
        tabLayout.getTabAt(3).setCustomView(tab4);
    }

    /**
     * The page count equals the number of addFrag calls, four here; the titles only count pages,
     * since getPageTitle defers to the superclass.
     */
    private void setupViewPager(ViewPager mViewPager) {

        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        adapter.addFrag(" Room ");
        adapter.addFrag(" Appliance ");
        adapter.addFrag(" Monthly ");
        adapter.addFrag(" Yearly ");
        mViewPager.setAdapter(adapter);

        // Creates the tab entries from the adapter so that getTabAt finds them in setupTabText.
        tabLayout.setTabsFromPagerAdapter(adapter);
    }

    /**
     * Builds pages by position: 0 to 3 map to EnergyTab4 to EnergyTab7, each given its position
     * and the room id. FragmentPagerAdapter calls getItem only for pages not yet in the fragment
     * manager, which is what leaves the most recent of them in fragment.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public PagerAdapter(final FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void addFrag(String title) {
            mFragmentTitleList.add(title);
        }


        @NonNull
        @Override
        public Fragment getItem(final int position) {
            switch (position) {
                case 0: {
                    fragment = EnergyTab4.newInstance(position, roomId);
                    // Kept separately so notifyToFragment can still reach the first page after
                    // other pages replace fragment.
                    energyTab4Fragment = ((EnergyTab4) fragment);
                }
                break;
                case 1: {
                    fragment = EnergyTab5.newInstance(position, roomId);
                }
                break;
                case 2: {
                    fragment = EnergyTab6.newInstance(position, roomId);
                }
                break;
                case 3: {
                    fragment = EnergyTab7.newInstance(position, roomId);
                }
                break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }

        @Override
        public int getCount() {
            return mFragmentTitleList.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs are dismissed here so that none stays attached to the destroyed window.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Removing the two persistent listeners stops their callbacks from touching this activity
        // after it is gone; the single-value reads from getAppliancesHardwarewise are not tracked
        // here.
        if (reference != null && listener != null) {
            reference.removeEventListener(listener);
        }
        if (roomRef != null && roomsValueEventListener != null) {
            roomRef.removeEventListener(roomsValueEventListener);
        }
        // Interrupt only asks a thread to stop; the save loops keep running unless they check for
        // it.
        if (applianceWiseEnergyThread != null && applianceWiseEnergyThread.isAlive()) {
            applianceWiseEnergyThread.interrupt();
        }
        if (roomWiseEnergyThread != null && roomWiseEnergyThread.isAlive()) {
            roomWiseEnergyThread.interrupt();
        }
        roomWiseEnergyThread = null;
        applianceWiseEnergyThread = null;
        dismissProgressDialog();
        mDialog = null;
        roomWiseEnergyThread = null;
        progressDialog = null;
        roomRef = null;
        roomsValueEventListener = null;
        reference = null;
        listener = null;
    }

    /**
     * Both helpers check isShowing, so repeated show or dismiss calls from several callbacks do
     * not stack.
     */
    public void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Asks the server only for rows newer than what is already stored, separately for
     * appliance-wise and room-wise energy. The two requests run in parallel, and each response is
     * written to local storage by its own save method.
     */
    public void requestToServer() {
        try {
            // Without a usable address or a nonzero port it returns before the progress dialog is
            // shown.
            if (ipAddr == null || ipAddr.equals("") || port == 0) {
                return;
            }
            // The last stored rows decide each start date; with none stored, the fixed start below
            // is used.
            ApplianceWiseEnergy applianceWiseEnergy = ApplianceWiseEnergyDataHelper.getApplianceWiseLastEntry();
            RoomWiseEnergy roomWiseEnergy = RoomWiseEnergyDataHelper.getRoomWiseEnergyLastEntry();
            showProgressDialog();
            String applianceFromDate = null;
            String roomFromDate = null;

            // Fetch from the day after the last stored entry
            if (applianceWiseEnergy == null) {
                applianceFromDate = "2019-01-01-00:00:00";
            } else {
                // Characters 0-3 are taken as year, 5-6 as month and 8-9 as day, and the day is
                // advanced by one. A day field of 09 parses to 9 and becomes 10, while the month
                // keeps its leading zero, giving year-month-10-00:00:00.
                applianceFromDate = applianceWiseEnergy.datetime.substring(0, 4) + "-" + applianceWiseEnergy.datetime.substring(5, 7) + "-" + (Integer.parseInt(applianceWiseEnergy.datetime.substring(8, 10)) + 1) + "-" + "00:00:00";
            }

            if (roomWiseEnergy != null) {
                roomFromDate = roomWiseEnergy.datetime.substring(0, 4) + "-" + roomWiseEnergy.datetime.substring(5, 7) + "-" + (Integer.parseInt(roomWiseEnergy.datetime.substring(8, 10)) + 1) + "-" + "00:00:00";
            } else {
                roomFromDate = "2019-01-01-00:00:00";
            }


            String applianceWiseUrl = "http://" + ipAddr + ":" + port + "/standAlonelog/getApplianceWiseEnergy?uid=" + uid + "&fromDate=" + applianceFromDate;
            String roomWiseUrl = "http://" + ipAddr + ":" + port + "/standAlonelog/getRoomWiseEnergy?uid=" + uid + "&fromDate=" + roomFromDate;

            // The appliance response closes the progress dialog before its rows are saved;
            // notifyToFragment closes it again once a save ends.
            JsonArrayRequest applianceWiseEnergyRequest = new JsonArrayRequest(applianceWiseUrl, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    dismissProgressDialog();
                    saveApplianceWiseEnergyToDb(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissProgressDialog();
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    Toast.makeText(context, "volly error : " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });


            // Both requests are queued with this activity's TAG as their tag.
            GlobalApplication.getInstance().addToRequestQueue(applianceWiseEnergyRequest, TAG);

            // Unlike the appliance request, a room-wise success leaves the dialog to
            // notifyToFragment, which runs after the rows are saved.
            JsonArrayRequest roomWiseEnergyRequest = new JsonArrayRequest(roomWiseUrl, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    saveRoomWiseEnergyToDb(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissProgressDialog();
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                    Toast.makeText(context, "volly error : " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

            GlobalApplication.getInstance().addToRequestQueue(roomWiseEnergyRequest, TAG);
        } catch (Exception e) {
            dismissProgressDialog();
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(context, "Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses and stores the rows on a background thread so that a long response does not hold up
     * the UI thread, then hops back with runOnUiThread to notify the pages. A null response stores
     * nothing but still notifies.
     */
    private void saveApplianceWiseEnergyToDb(JSONArray response) {
        try {
            if (applianceWiseEnergyThread == null) {
                applianceWiseEnergyThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int size = response == null ? 0 : response.length();
                        for (int i = 0; i < size; i++) {
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);
                                // Numeric applianceId and duration are converted to strings for
                                // the data helper; a row missing a field throws JSONException and
                                // is skipped, while the rows around it are still saved.
                                ApplianceWiseEnergyDataHelper.addEnergy(String.valueOf(jsonObject.getInt("applianceId")), jsonObject.getString("applianceName"), jsonObject.getString("datetime"), String.valueOf(jsonObject.getDouble("duration")), jsonObject.getDouble("energy"), jsonObject.getString("roomId"), jsonObject.getString("hardwareId"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notifyToFragment();
                            }
                        });
                    }
                });
            }

            applianceWiseEnergyThread.start();
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern as the appliance save: background parse and store, then notifyToFragment on the
     * UI thread.
     */
    private void saveRoomWiseEnergyToDb(JSONArray response) {
        try {

            if (roomWiseEnergyThread == null) {
                roomWiseEnergyThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int size = response == null ? 0 : response.length();
                        for (int i = 0; i < size; i++) {
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);
                                // Only datetime, roomId and energy are read from each room row; a
                                // malformed row is skipped.
                                RoomWiseEnergyDataHelper.addEnergy(jsonObject.getString("datetime"), jsonObject.getString("roomId"), jsonObject.getDouble("energy"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notifyToFragment();
                            }
                        });
                    }
                });
            }

            roomWiseEnergyThread.start();
        } catch (Exception e) {
            dismissProgressDialog();
        }
    }

    /**
     * Runs on the UI thread after a save thread finishes; it closes the progress dialog and asks
     * the first page and the most recently created page to reload from the saved data.
     */
    private void notifyToFragment() {
        dismissProgressDialog();
        if (energyTab4Fragment != null) {
            energyTab4Fragment.energyDataSaved();
        }
        if (fragment != null) {
            if (fragment instanceof EnergyTab4) {
                ((EnergyTab4) fragment).energyDataSaved();
            } else if (fragment instanceof EnergyTab5) {
                ((EnergyTab5) fragment).energyDataSaved();
            } else if (fragment instanceof EnergyTab6) {
                ((EnergyTab6) fragment).energyDataSaved();
            }
        }
    }

    /**
     * finish follows the default back handling, so the activity closes on back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home button is routed through onBackPressed so it closes the activity the
        // same way.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
