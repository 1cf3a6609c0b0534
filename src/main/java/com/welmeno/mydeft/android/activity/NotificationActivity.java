/*
 * Shows notifications in four tabs, energy, device offline, scheduler and temperature, each a
 * TabFragment built for one notification type string. A loader dialog stays up until the pager
 * first asks for a fragment. While the activity is resumed it listens for connectivity changes,
 * showing an indefinite snackbar and turning the tab bar off when offline. It also starts a
 * low-priority TaskHandlingHandler thread, kept in a static field, and quits its looper when
 * destroyed.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.TaskHandlingHandler;
import com.welmeno.mydeft.android.fragment.TabFragment;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.listener.CheckTabConnection;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends AppCompatActivity implements CheckTabConnection.TabConnectionListener, CheckInternetConnections.InternetConnectionListener {


    private ViewPager mViewPager;
    private Snackbar offlineModeSnackBar;
    private Context context;
    private TabLayout tabLayout;
    /**
     * Static, so other code can reach it; it is created and started in onCreate, and its looper is
     * quit in onDestroy.
     */
    public static TaskHandlingHandler handler;
    /**
     * The notification type keys by tab index 0 to 3; it must be filled before setupViewPager
     * reads it.
     */
    private ArrayList<String> notificationChildList = new ArrayList<>();
    private SimpleArcDialog dialog;
    private int tab_no = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        context = this;
        // Must come before setupViewPager, which reads indexes 0 to 3 of this list.
        addNotificationChild();

        // initialise loader
        dialog = new SimpleArcDialog(this);
        ArcConfiguration configuration = new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // PagerAdapter.getItem dismisses this when the first page fragment is built.
        dialog.show();

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // LENGTH_INDEFINITE keeps it on screen until internetConnectionStatus reports the
        // connection is back.
        offlineModeSnackBar = Snackbar.make(tabLayout, "No internet Connection !!", Snackbar.LENGTH_INDEFINITE);
        setupViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        GlobalApplication.getInstance().setToolbar(this, " Notification ", "");
        // This creates the tabs from the adapter's four pages; setupTabText runs after it because
        // it calls getTabAt(0) to getTabAt(3).
        tabLayout.setupWithViewPager(mViewPager);
        setupTabText();
        handler = new TaskHandlingHandler("click_handle");
        // The priority is set before start() so the thread runs at minimum priority from the
        // beginning.
        handler.setPriority(Thread.MIN_PRIORITY);
        handler.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Quitting the looper ends the handler thread's message loop.
            handler.getHandler().getLooper().quit();
        }
    }

    private void setupTabText() {
        // Custom views replace the default tab titles, so the text here is what the user sees.
        TextView tab1 = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        tab1.setText( " Energy Notifications");
        tabLayout.getTabAt(0).setCustomView(tab1);

        TextView tab2 = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        tab2.setText(" Device OffLine Notifications");
        tabLayout.getTabAt(1).setCustomView(tab2);

        TextView tab3 = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        tab3.setText(" Scheduler Notifications ");
        tabLayout.getTabAt(2).setCustomView(tab3);

        TextView tab4 = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        tab4.setText(" Temperature Notifications ");
        tabLayout.getTabAt(3).setCustomView(tab4);
    }

    private void setupViewPager(ViewPager viewPager) {
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        adapter.addFrag(" energy ", notificationChildList.get(0));
        adapter.addFrag(" deviceOffLine ", notificationChildList.get(1));
        adapter.addFrag(" schedular ", notificationChildList.get(2));
        // The tab text comes from setupTabText, while the type comes from the list, here
        // "temperatureAlert".
        adapter.addFrag( "temperature", notificationChildList.get(3));
        viewPager.setAdapter(adapter);
    }

    public void addNotificationChild() {
        // Called once from onCreate on an empty list, so each indexed add amounts to an append in
        // order.
        notificationChildList.add(0, "energy");
        notificationChildList.add(1, "deviceOffLine");
        notificationChildList.add(2, "schedular");
        notificationChildList.add(3, "temperatureAlert");
    }

    @Override
    public void internetConnectionStatus(boolean connected) {
        // The tab bar is enabled or disabled first, then the snackbar is shown or hidden to match.
        OffLineModeSnackbarListener.disableEnableView(connected, tabLayout);
        if (connected) {
            // The isShown checks stop repeated status reports from dismissing or showing the
            // snackbar a second time.
            if (offlineModeSnackBar != null && offlineModeSnackBar.isShown()) {
                offlineModeSnackBar.dismiss();
            }
        } else {
            if (offlineModeSnackBar != null && !offlineModeSnackBar.isShown()) {
                offlineModeSnackBar.show();
            }
        }
    }

    @Override
    public void tabConnectionStatus(boolean connected) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed and removed in onPause, so no status callbacks arrive in
        // the background.
        GlobalApplication.checkInternetConnections.addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GlobalApplication.checkInternetConnections.removeListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    public class PagerAdapter extends FragmentStatePagerAdapter {

        private final List<String> mFragmentTitleList = new ArrayList<>();
        private final List<String> mFragmentNotificationType = new ArrayList<>();

        public PagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // The first time the pager asks for a page, the loader is dismissed; later calls find
            // it already hidden.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // A new fragment on each call; position indexes the type list, e.g. position 1 gives
            // "deviceOffLine".
            return TabFragment.newInstance(mFragmentNotificationType.get(position));
        }

        @Override
        public int getCount() {
            // The title list and the type list always have the same size, because addFrag appends
            // to both together.
            return mFragmentTitleList.size();
        }

        public void addFrag(String title, String notificationType) {
            mFragmentTitleList.add(title);
            mFragmentNotificationType.add(notificationType);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The base PagerAdapter returns null, so the stored titles are never used as tab text.
            return super.getPageTitle(position);
        }


    }
}
