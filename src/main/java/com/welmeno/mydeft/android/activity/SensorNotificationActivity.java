/*
 * Shows a paged list of notifications for one hardware device, fetched over HTTP from a server
 * whose address and port are read from a Firebase database node. The Firebase value listener
 * stores that address in GlobalApplication and asks for the first page. Scrolling to the bottom
 * asks for the next page. A date and time range search, opened from the toolbar icon, restarts
 * paging at page 0 with that range. Each JSON response is turned into NotificationDetails by
 * parseJsonArray; page 0 replaces the contents of finalList, later pages append to it, and the
 * adapter wraps that same list. Back first leaves search mode and reloads the unfiltered list, and
 * only closes the screen on the next press.
 */
package com.welmeno.mydeft.android.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.URL.SensorNotificationAPI;
import com.welmeno.mydeft.android.fragment.UserNotificationAdapter;
import com.welmeno.mydeft.android.model.NotificationDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorNotificationActivity extends AppCompatActivity {


    private ListView rvNotification ;
    private UserNotificationAdapter adapterNotification;
    private String TAG = "NotificationActivity";
    private Context context;

    private TextView tv;
    private ProgressDialog pDialog;
    /**
     * Backing list of the adapter. It is cleared and refilled in place rather than replaced,
     * because the adapter keeps this same reference and only redraws on notifyDataSetChanged.
     */
    private List<NotificationDetails> finalList ;
    private String uid;
    private ProgressBar progressBar;

    private DatabaseReference reference;
    private ValueEventListener listener;
    /**
     * Taken from the "hardwareId" intent extra. It stays null if the extra is absent, and it is
     * passed unchanged into every request URL.
     */
    private String hardwareId;
    private RelativeLayout serchLL;
    private EditText fromDateEt;
    private EditText toDateEt;

    /**
     * Both stay null until the user picks them. datePicker sets the day, tiemPicker then sets hour
     * and minute, and onBackPressed sets them back to null.
     */
    private Calendar fromDate;
    private Calendar todate;
    private TextView serchTV;

    /**
     * Chooses which URL form requestToServer builds. It is true only after a valid range search,
     * and false again after back.
     */
    private Boolean isSearch;
    private ImageView searchIV;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_notification);
        context = SensorNotificationActivity.this;
        finalList = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null)
            hardwareId = intent.getStringExtra("hardwareId");

        // With no signed-in user, onCreate returns here before any view is looked up or any
        // listener is set, so the screen loads nothing.
        if (FirebaseAuth.getInstance().getCurrentUser() == null)
            return;
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();


        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        serchLL = (RelativeLayout) findViewById(R.id.search_rl);
        fromDateEt = (EditText) findViewById(R.id.from_date_et);
        toDateEt= (EditText) findViewById(R.id.to_date_et);
        serchTV = (TextView) findViewById(R.id.search_tv);


        progressBar.setVisibility(View.GONE);

        // Database node whose "ip" and "port" children give the notification server address used
        // by requestToServer.
        reference = GlobalApplication.firebaseRef.child("restfulApi/motionNotification");

        fromDateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker(1);
            }
        });


        toDateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker(2);
            }
        });


        serchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fields hold the placeholder texts "to Date" and "from Date" until a time is
                // picked, and onBackPressed restores them, so either placeholder means the range
                // is incomplete.
                if (toDateEt.getText().toString().equals("to Date") || fromDateEt.getText().toString().equals("from Date")) {
                    Toast.makeText(context, "Please Select time !!", Toast.LENGTH_SHORT).show();
                } else if (todate!=null &&fromDate!=null){
                    // Only a strictly earlier end is rejected, because Calendar.before is strict;
                    // equal start and end go through.
                    if (todate.before(fromDate))
                        Toast.makeText(context, "To Date always after fromdate !!", Toast.LENGTH_SHORT).show();

                    else  {
                        // The page is reset before the request so that the response handler
                        // replaces the list instead of appending the filtered rows to old ones.
                        pageCount = 0;
                        isSearch = true;
                        requestToServer(hardwareId, pageCount, isSearch);
                    }

                }else {
                    Toast.makeText(context, "Please Select time !!", Toast.LENGTH_SHORT).show();

                }



            }
        });


        serchLL.setVisibility(View.GONE);
        rvNotification = (ListView)findViewById(R.id.user_all_notification_lv);
        GlobalApplication.getInstance().setToolbar(SensorNotificationActivity.this, " Notification",  "");

        tv = (TextView)findViewById(R.id.tv);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Breathe...");

        isSearch = false;

        // Called with the node's current value and again whenever it changes. Each call with a
        // non-zero port and a non-null ip stores them and reloads page 0 in the current mode.
        listener  = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (dataSnapshot != null && dataSnapshot.exists()) {

                    GlobalApplication.getInstance().serverAddr = dataSnapshot.child("ip").getValue(String.class);
                    GlobalApplication.getInstance().serverPort = dataSnapshot.child("port").getValue(Integer.class);

                    if (GlobalApplication.getInstance().serverPort != 0 && GlobalApplication.getInstance().serverAddr != null) {
                        requestToServer(hardwareId, 0, isSearch);
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });


        // onScroll only records the latest positions, and the end-of-list check runs when the
        // scroll state changes, so a page is requested once per stop rather than on every scroll
        // frame.
        rvNotification.setOnScrollListener(new AbsListView.OnScrollListener() {

            public int currentFirstVisibleItem;
            public int currentVisibleItemCount;
            public int currentScrollState;
            public int totalItemCount ;

            boolean loadingMore = false;
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                this.currentScrollState = scrollState;
                this.isScrollCompleted();
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.currentFirstVisibleItem = firstVisibleItem;
                this.currentVisibleItemCount = visibleItemCount;

                this.totalItemCount = totalItemCount;

            }
            // Loads the next page once the list is scrolled to the end and stops
            private void isScrollCompleted() {
                // Example: with 20 rows, first visible row 14 and 6 rows visible, 14 + 6 = 20, so
                // an idle stop here requests the next page. The visible-count guard keeps an empty
                // list from matching 0 == 0 + 0.
                if (this.currentVisibleItemCount > 0 && currentScrollState == SCROLL_STATE_IDLE && totalItemCount == (currentFirstVisibleItem + currentVisibleItemCount)) {

                    pageCount++;
                    requestToServer(hardwareId, pageCount, isSearch);
                }
            }


        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The search icon is the action view of menu item 11. Its GONE state is also what
        // onBackPressed reads to know that the search panel is open.
        searchIV= new ImageView(this);
        searchIV.setMaxWidth(30);
        searchIV.setMaxHeight(30);
        searchIV.setImageResource(R.drawable.search_white_18dp);
        searchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serchLL.setVisibility(View.VISIBLE);
                searchIV.setVisibility(View.GONE);
                if (adapterNotification!=null) {
                    // Emptying the list while the panel is open keeps unfiltered rows from mixing
                    // with the results of the coming range search.
                    finalList.clear();
                    adapterNotification.notifyDataSetChanged();
                }
            }
        });
        searchIV.setPadding(5,0,30,0);
        menu.add(Menu.NONE, 11, 1, "SAVE" )
                .setActionView(searchIV)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);

    }

    /**
     * A flag of 1 fills the from date and any other value fills the to date. The date dialog opens
     * on today's date, and the time dialog follows only after a date is set, so cancelling leaves
     * the field as it was.
     */
    private void datePicker(final int flag) {

        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {


                if (flag ==1){
                    // Calendar.getInstance starts at the current moment, and set(year, month, day)
                    // changes only those fields. The seconds and milliseconds of the moment of
                    // picking therefore remain, while tiemPicker then replaces the hour and
                    // minute.
                    fromDate = Calendar.getInstance();
                    fromDate.set(year, month, dayOfMonth);
                }
                else {
                    todate = Calendar.getInstance();
                    todate.set(year, month, dayOfMonth);
                }


                tiemPicker(flag);

            }
        }, year, month, day);
        datePickerDialog.show();

    }

    private void tiemPicker(final int flag) {
        final Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);

        // The last argument false opens the picker in 12-hour mode. It starts at the current hour
        // and minute.
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (flag == 1) {
                    fromDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    fromDate.set(Calendar.MINUTE, minute);
                    // The text becomes Date.toString of the picked moment, which replaces the
                    // placeholder and so lets the search button's check pass.
                    fromDateEt.setText(fromDate.getTime() + "");
                } else {
                    todate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    todate.set(Calendar.MINUTE, minute);
                    toDateEt.setText(todate.getTime() + "");
                }
            }
        }, hour, min, false);
        timePickerDialog.show();
    }

    /**
     * Zero-based page index that is shared by the scroll listener, the search button and
     * parseJsonArray. Only the scroll listener increments it.
     */
    private int pageCount = 0;

    /**
     * The pageCount parameter shadows the field; the response callback uses the parameter to
     * decide between replacing and appending the list.
     */
    public void requestToServer(String hardwareId, final int pageCount, boolean isDateSearch) {

        try {
            // Same ip and port condition as the Firebase listener. A request made before the
            // server address is known only shows a toast.
            if (GlobalApplication.getInstance().serverPort != 0 && GlobalApplication.getInstance().serverAddr != null) {

                progressBar.setVisibility(View.VISIBLE);
                String url = null;
                // A search uses the overload that also takes the two calendars. Otherwise only the
                // page index narrows the results.
                if(isDateSearch)
                    url = SensorNotificationAPI.notificationURL(GlobalApplication.getInstance().serverAddr, GlobalApplication.getInstance().serverPort,uid, hardwareId, pageCount,fromDate,todate);
                else
                    url = SensorNotificationAPI.notificationURL(GlobalApplication.getInstance().serverAddr, GlobalApplication.getInstance().serverPort,uid, hardwareId,pageCount);
                if (url== null) return;

                // A new Volley queue is created for every request. Responses arrive on the main
                // thread, which is why the callbacks touch views directly.
                RequestQueue queue = Volley.newRequestQueue(context);
                StringRequest strBody = new StringRequest(Request.Method.GET, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {


                                try {
                                    JSONArray jsonResponse = new JSONArray(response);

                                    // Page 0 builds the adapter on the first response, and on
                                    // later page 0 responses it clears and refills the shared
                                    // list. Any other page is appended at the end.
                                    if (pageCount == 0) {
                                        if (adapterNotification == null) {
                                            setAdapterData(parseJsonArray(jsonResponse));
                                        }else {
                                            finalList.clear();
                                            finalList.addAll(0,parseJsonArray(jsonResponse));
                                            adapterNotification.notifyDataSetChanged();
                                        }
                                    } else {
                                        finalList.addAll(parseJsonArray(jsonResponse));
                                        adapterNotification.notifyDataSetChanged();
                                    }


                                    progressBar.setVisibility(View.GONE);

                                    // The raw array text is written into the empty-state view, but
                                    // its visibility is decided in parseJsonArray, so it shows
                                    // only when page 0 came back empty.
                                    tv.setText(jsonResponse.toString() + "");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        Toast.makeText(context, "can not connect to server : " + error.getMessage(), Toast.LENGTH_SHORT).show();
                        tv.setText(error.getMessage() + "");

                        progressBar.setVisibility(View.GONE);

                    }
                }
                );

                // Each attempt times out after 10000 ms, with Volley's default retry count and
                // backoff multiplier.
                strBody.setRetryPolicy(new DefaultRetryPolicy(
                        10000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                queue.add(strBody);

            } else
                Toast.makeText(context, " IP address issue !! ", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            // Any exception while building or queueing the request surfaces only as a toast;
            // nothing is retried.
            Toast.makeText(context, "Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Inserting at index 0 into the shared list, then wrapping that list, makes the adapter and
     * finalList share one list.
     */
    public void setAdapterData(List<NotificationDetails> notificationDetailsList) {
        finalList.addAll(0,notificationDetailsList);
        adapterNotification = new UserNotificationAdapter(context, finalList);
        rvNotification.setAdapter(adapterNotification);
    }


    /**
     * Reads "datetime" and "message" from each element. A missing key or non-object element throws
     * outside the inner try, which ends the loop and returns the items parsed so far.
     */
    private List<NotificationDetails> parseJsonArray(JSONArray jArray) {
        NotificationDetails model;
        List<NotificationDetails> listName = new ArrayList<>();
        try {

            int length = jArray.length();

            // This reads the field pageCount, not the request's parameter. The empty-state view is
            // shown for an empty first page, and any parsed element hides it again.
            if (pageCount == 0 && length ==0)
                tv.setVisibility(View.VISIBLE);

            for (int i = 0; i < length; i++) {
                tv.setVisibility(View.GONE);


                JSONObject jsonObject = jArray.getJSONObject(i);

                String date = jsonObject.getString("datetime");
                String msg = jsonObject.getString("message");

                Log.i("notification", "date : " + date + " \t msg : " + msg);
                try {


                    model = new NotificationDetails();
                    // Lowercases the whole message and then capitalises its first letter, so
                    // "MOTION DETECTED" becomes "Motion detected". An empty message makes
                    // charAt(0) throw, and the catch below keeps it as is.
                    String str = msg.toLowerCase();
                    msg = Character.toUpperCase(str.charAt(0)) + str.substring(1);

                    model.setNotificationContent(msg);

                    // Below API 26 the server string is shown unformatted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        // The 'Z' is quoted as a literal, so the text is read in the device's
                        // default time zone rather than as UTC. Example: a time part of
                        // "14:05:09.000Z" displays as "02:05:09 PM".
                        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                        final SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.getDefault());

                        Date parsedDate = sdf.parse(date);
                        if (parsedDate != null)
                            date = displayFormat.format(parsedDate);

                    }


                    model.setNotificationDateTime(date);
                    listName.add(model);
                } catch (Exception e) {

                    // If capitalising or parsing fails, the row is still added with the raw
                    // message and date, and the exception is sent to Crashlytics.
                    model = new NotificationDetails();
                    model.setNotificationContent(msg);
                    model.setNotificationDateTime(date);
                    listName.add(model);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Toast.makeText(context, "Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();

                }

            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(context, "Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return listName;
    }



    @Override
    public void onBackPressed() {

        // A hidden search icon means the search panel is open. Back then restores the
        // placeholders, drops the range and reloads page 0 unfiltered, instead of closing.
        if(searchIV.getVisibility() == View.GONE) {
            searchIV.setVisibility(View.VISIBLE);
            serchLL.setVisibility(View.GONE);
            toDateEt.setText("to Date");
            fromDateEt.setText("from Date");

            isSearch = false;
            todate = null;
            fromDate = null;
            finalList.clear();
            if (adapterNotification != null)
                adapterNotification.notifyDataSetChanged();
            requestToServer(hardwareId, 0, isSearch);


        }else {
            // The second press, with the panel closed, leaves the screen.
            super.onBackPressed();
            finish();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same two-step back logic. Every item is reported
        // as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing the Firebase listener stops later database changes from calling requestToServer
        // after this screen is gone.
        if (listener != null && reference!= null)
            reference.removeEventListener(listener);
    }
}
