/*
 * Builds or edits a timed schedule for the signed-in user and stores it in the Firebase Realtime
 * Database under their uid. The schedule holds a name, a time, selected days, a repeat flag and a
 * list of command strings. onCreate wires the day toggles, the time picker and the name field. It
 * then fills the room list, either with empty entries or, in edit mode, merged with the rooms
 * saved under schedularRoomDetails. Tapping a room opens the appliance selection screen, and its
 * result replaces that room's entry in roomSelectedAppliancesList, the list the adapter shows. The
 * SAVE action turns each selected light, curtain, sensor and remote key into a command string,
 * validates the form, and then writes the schedule, its commands, its room details and its entries
 * in the shared times list and, when creating, the state list.
 */
package com.welmeno.mydeft.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.adapters.SceneRoomListAdapter1;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.model.SceneRemoteDetails;
import com.welmeno.mydeft.android.model.SceneRoomDetails;
import com.welmeno.mydeft.android.model.SchedularDetails;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.welmeno.mydeft.android.user.RecyclerItemClickListenerAndDetector;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;
import com.reactiveandroid.ReActiveAndroid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the connection listener so that internetConnectionStatus runs between onResume and
 * onPause. All other state is held in the fields below. The load callbacks, the SAVE click handler
 * and onActivityResult share those fields, so a change to one field's meaning affects all three
 * paths.
 */
public class AddSchedulerActivity extends AppCompatActivity implements
        CheckInternetConnections.InternetConnectionListener {

    /************************** Scheduler  ****************************************/

    private LinearLayout ll;
    /**
     * Indefinite snackbar anchored to the root layout ll. internetConnectionStatus shows it while
     * offline and dismisses it when the connection returns. It checks isShown first, so repeated
     * status calls with the same value neither stack nor re-dismiss it.
     */
    private Snackbar offlineModeSnackBar;
    /**
     * Each day view keeps its selection state in its tag: "1" means unselected and "2" means
     * selected. Save and back read only the tag, so the background drawable must always change
     * together with it. timeTV holds either the placeholder text or an HH:mm string set by
     * getStartTime.
     */
    private TextView sunTV,monTV,tueTv,wedTV,thusTV,friTV,satTV,timeTV;
    private Switch rSwitch;
    private RecyclerView mList;
    private EditText nameEt;
    private TextInputLayout nameTIL;
    /**
     * Request code given to startActivityForResult for the appliance selection screen.
     * onActivityResult ignores results that carry any other code.
     */
    private int AAP_SELECTION_REQUEST_CODE = 101;
    /**
     * Holds one entry per room of GlobalApplication.roomList, in the same order, so a list
     * position is also the adapter and RecyclerView position. onActivityResult replaces entries in
     * place, and save and back read them. The field stays null when roomList is null or empty.
     */
    private ArrayList<SceneRoomDetails> roomSelectedAppliancesList;
    private Context context;
    /**
     * Id for a new schedule, read from the intent with -1 as the default. Save creates a new
     * schedule only when this is not -1 and the update flag is false. Edit mode requires it to be
     * -1.
     */
    private int nSceneID;
    /**
     * Existing schedule passed in for editing. Its id keys every node that the update branch reads
     * or writes.
     */
    private SchedularDetails sDetails;
    /**
     * Blocking progress dialog shared by the initial load and the save. onCreate and the SAVE
     * click show it, and each completion path checks isShowing before dismissing it.
     */
    private SimpleArcDialog dialog;
    private boolean SCENE_UPDATE_FLAG;
    private SceneRoomListAdapter1 mAdapter = null;
    /**
     * Counters for lights, curtains, sensors and remote keys. The SAVE handler resets all four to
     * zero and recounts them from the room list before validating. Because of that reset, the
     * increments made in onActivityResult never reach the stored values.
     */
    private int aCount = 0 ;
    private int cCount = 0;
    private int sCount = 0;
    private int rCount = 0;
    /**
     * Rooms read back from schedularRoomDetails in edit mode. The field is assigned only when the
     * snapshot exists, so it stays null when nothing was saved for the schedule.
     */
    private ArrayList<SceneRoomDetails> sceneRoomDetails;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the views first, then picks the mode from the intent extras. Everything runs
        // inside one try block, so any exception is reported to Crashlytics and the screen stays
        // open in whatever partly set-up state it reached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_scheduler1);
        context = this;
        Intent intent = getIntent();
        try{

            // The loader is shown before any data is requested. It cannot be cancelled by an
            // outside touch or by back, so the user cannot act until the room list is built or the
            // Firebase read reports a failure.
            dialog = new SimpleArcDialog(this);
            ArcConfiguration config = null;
            config = new ArcConfiguration(this);
            config.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
            config.setText("Please wait...");
            config.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
            dialog.setConfiguration(config);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            mList = (RecyclerView) findViewById(R.id.room_lv) ;

            ll = (LinearLayout) findViewById(R.id.ll);
            offlineModeSnackBar = Snackbar.make(ll, "No internet Connection !!",Snackbar.LENGTH_INDEFINITE);
            GlobalApplication.getInstance().setToolbar(this, " Add scheduler", "");
            sunTV = (TextView) findViewById(R.id.sun_tv);
            monTV = (TextView) findViewById(R.id.mon_tv);
            tueTv = (TextView) findViewById(R.id.tue_tv);
            wedTV = (TextView) findViewById(R.id.wed_tv);
            thusTV = (TextView) findViewById(R.id.thu_tv);
            friTV = (TextView) findViewById(R.id.fri_tv);
            satTV = (TextView) findViewById(R.id.sat_tv);
            timeTV = (TextView) findViewById(R.id.time_tv);
            TextView timeTitleTV = (TextView) findViewById(R.id.time_title_tv);
            rSwitch = (Switch) findViewById(R.id.switch2);
            nameTIL = (TextInputLayout) findViewById(R.id.sceneWrapper);
            nameEt = (EditText) findViewById(R.id.sceneName);
            nameTIL.setHint("Scene Name");

            // The time value and its title both open the same picker, so either one can be tapped
            // to choose the time.
            timeTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getStartTime();

                }
            });

            timeTitleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getStartTime();
                }
            });

            sunTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the tag between the two states and swaps the drawable to match.
                    // getTag().equals is called directly, so the view must already hold a tag
                    // before the first tap. The same pattern repeats for each of the seven day
                    // views.
                    if(sunTV.getTag().equals("1")){
                        sunTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                        sunTV.setTag("2");
                    }else{
                        sunTV.setBackground(getResources().getDrawable(R.drawable.circular_white_btn));
                        sunTV.setTag("1");
                    }
                }
            });

            monTV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if(monTV.getTag().equals("1")){
                        monTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                        monTV.setTag("2");
                    }else{
                        monTV.setBackground(getResources().getDrawable(R.drawable.circular_white_btn));
                        monTV.setTag("1");
                    }
                }
            });

            tueTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if(tueTv.getTag().equals("1")){
                        tueTv.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                        tueTv.setTag("2");
                    }else{
                        tueTv.setBackground(getResources().getDrawable(R.drawable.circular_white_btn));
                        tueTv.setTag("1");
                    }
                }
            });

            wedTV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if(wedTV.getTag().equals("1")){
                        wedTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                        wedTV.setTag("2");
                    }else{
                        wedTV.setBackground(getResources().getDrawable(R.drawable.circular_white_btn));
                        wedTV.setTag("1");
                    }
                }
            });

            thusTV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if(thusTV.getTag().equals("1")){
                        thusTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                        thusTV.setTag("2");
                    }else{
                        thusTV.setBackground(getResources().getDrawable(R.drawable.circular_white_btn));
                        thusTV.setTag("1");
                    }
                }
            });

            friTV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if(friTV.getTag().equals("1")){
                        friTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                        friTV.setTag("2");
                    }else{
                        friTV.setBackground(getResources().getDrawable(R.drawable.circular_white_btn));
                        friTV.setTag("1");
                    }
                }
            });

            satTV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if(satTV.getTag().equals("1")){
                        satTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                        satTV.setTag("2");
                    }else{
                        satTV.setBackground(getResources().getDrawable(R.drawable.circular_white_btn));
                        satTV.setTag("1");
                    }
                }
            });

            nameEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Clears the error as soon as the name is non-empty and shows it again once
                    // the text becomes empty. The hint therefore follows every edit instead of
                    // waiting for SAVE.
                    if (charSequence.length() != 0 )
                        nameTIL.setErrorEnabled(false);
                    else {
                        nameTIL.setErrorEnabled(true);
                        nameTIL.setError("enter scene name ");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            /*************************** Scene ******************************/


            mList.setHasFixedSize(true);

            // Vertical list of rooms, one row per entry of roomSelectedAppliancesList, with a
            // divider between rows.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mList.setLayoutManager(mLayoutManager);

            SceneDividerItemDecoration dividerItemDecoration = new SceneDividerItemDecoration(mList.getContext());
            mList.addItemDecoration(dividerItemDecoration);

            // A tap on a row sends that room's current entry and its position to the selection
            // screen. The position comes back in the result, so onActivityResult can replace the
            // same entry. get(position) is called on the list, so the list must already be built
            // when a row is tapped.
            mList.addOnItemTouchListener(new RecyclerItemClickListenerAndDetector(ReActiveAndroid.getContext(),
                    new RecyclerItemClickListenerAndDetector.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            Intent intent = new Intent(context, SceneApplianceSelectionActivity.class);
                            intent.putExtra("roomDetails",roomSelectedAppliancesList.get(position));
                            intent.putExtra("position",position);
                            startActivityForResult(intent,AAP_SELECTION_REQUEST_CODE);

                        }
                    }));
            if (intent != null){
                nSceneID = intent.getIntExtra(GlobalApplication.SCHEDULAR_ID, -1);
                sDetails = (SchedularDetails) intent.getSerializableExtra(GlobalApplication.SCHEDULAR_DETAILS);
                SCENE_UPDATE_FLAG = intent.getBooleanExtra(GlobalApplication.SCHEDULAR_UPDATE_FLAG, false);
                // Edit mode needs all three conditions: the update flag, a schedule object and no
                // new id. Any other combination falls into the empty-list branch below, including
                // an update flag that arrives together with a new id.
                if(SCENE_UPDATE_FLAG && sDetails != null && nSceneID == -1) {

                    ArrayList<String> daysList ;
                    nameEt.setText(sDetails.getName());
                    timeTV.setText(sDetails.getTime());
                    rSwitch.setChecked(sDetails.isRepeating());
                    // Each saved day name selects its view using the same tag and drawable that
                    // the toggle uses. Names that match no day are ignored, and a duplicate name
                    // just sets the same state again.
                    if(sDetails.getDays() != null && sDetails.getDays().size() != 0){
                        daysList = sDetails.getDays();
                        for(int i=0;i<daysList.size();i++){
                            if(daysList.get(i).equals("Sunday")){
                                sunTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                sunTV.setTag("2");
                            }else if(daysList.get(i).equals("Monday")){
                                monTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                monTV.setTag("2");
                            }else if(daysList.get(i).equals("Tuesday")){
                                tueTv.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                tueTv.setTag("2");
                            }else if(daysList.get(i).equals("Wednesday")){
                                wedTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                wedTV.setTag("2");
                            }else if(daysList.get(i).equals("Thursday")){
                                thusTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                thusTV.setTag("2");
                            } else if(daysList.get(i).equals("Friday")){
                                friTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                friTV.setTag("2");
                            }else if(daysList.get(i).equals("Saturday")){
                                satTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                satTV.setTag("2");
                            }
                        }
                    }

            /************************* SCENE *********************************************:*/

                    GlobalApplication.firebaseRef.child("schedularRoomDetails")
                            .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                            .child(sDetails.getId())
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    // The loader is dismissed before the snapshot is examined, so
                                    // it closes whether or not usable data came back.
                                    if(dialog != null && dialog.isShowing()){
                                        dialog.dismiss();
                                    }
                                    // Only non-null children are kept. If the node is missing,
                                    // sceneRoomDetails keeps its previous value, which is null on
                                    // a first load, and the toast branch below runs.
                                    if(dataSnapshot.exists() && dataSnapshot.getValue() != null){
                                        sceneRoomDetails = new ArrayList<>();
                                        for(DataSnapshot dataSnapshotData : dataSnapshot.getChildren()){
                                            SceneRoomDetails details = dataSnapshotData.getValue(SceneRoomDetails.class);
                                            if(details != null ){
                                                sceneRoomDetails.add(details);
                                            }
                                        }
                                    }
                                    if(sceneRoomDetails != null && sceneRoomDetails.size() != 0){
                                        if(GlobalApplication.roomList != null && GlobalApplication.roomList.size() != 0){
                                            roomSelectedAppliancesList = new ArrayList<SceneRoomDetails>();
                                            // Builds the list in roomList order. Each room takes
                                            // the saved entry with the same room id, renamed to
                                            // the current room name, or else a fresh empty entry.
                                            // For roomList [A, B, C] and saved [B], the result is
                                            // [empty A, saved B, empty C]. Saved rooms whose id is
                                            // not in roomList are left out, and the first saved
                                            // match wins.
                                            for(int i=0;i<GlobalApplication.roomList.size();i++){
                                                boolean flag = false;
                                                for(int j=0;j<sceneRoomDetails.size();j++){
                                                    // A room whose id is null never matches a saved
                                                    // entry, so it always gets an empty one.
                                                    if(GlobalApplication.roomList.get(i).getRoomId() != null && GlobalApplication.roomList.get(i).getRoomId().equals(sceneRoomDetails.get(j).getRoomId())){
                                                        sceneRoomDetails.get(j).setRoomName(GlobalApplication.roomList.get(i).getRoomName());
                                                        roomSelectedAppliancesList.add(sceneRoomDetails.get(j));
                                                        flag = true;
                                                        break;
                                                    }
                                                }
                                                if(!flag){
                                                    SceneRoomDetails roomDetails = new SceneRoomDetails();
                                                    roomDetails.setRoomId(GlobalApplication.roomList.get(i).getRoomId());
                                                    roomDetails.setRoomName(GlobalApplication.roomList.get(i).getRoomName());
                                                    roomSelectedAppliancesList.add(roomDetails);
                                                }
                                            }
                                            mAdapter = new SceneRoomListAdapter1(roomSelectedAppliancesList,context);
                                            mList.setAdapter(mAdapter);
                                        }
                                    }else{
                                        // Reached when nothing usable was saved for this schedule.
                                        // In that case no adapter is set and the list stays empty.
                                        Toast.makeText(context,"something wrong !!",Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    // Read failure: the user sees a toast, and the loader is
                                    // closed so the screen is usable again without the saved
                                    // rooms.
                                    Toast.makeText(context,"something wrong !!", Toast.LENGTH_SHORT).show();
                                    if(dialog != null && dialog.isShowing()){
                                        dialog.dismiss();
                                    }
                                }
                            });

                }else{
                    // New-schedule path. No remote data is needed, so the loader closes at once
                    // and each room starts as an empty entry that carries only its id and name.
                    if(dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                    if(GlobalApplication.roomList != null && GlobalApplication.roomList.size() != 0){
                        roomSelectedAppliancesList = new ArrayList<SceneRoomDetails>();
                        for(int i=0;i<GlobalApplication.roomList.size();i++){
                            SceneRoomDetails roomDetails = new SceneRoomDetails();
                            roomDetails.setRoomId(GlobalApplication.roomList.get(i).getRoomId());
                            roomDetails.setRoomName(GlobalApplication.roomList.get(i).getRoomName());
                            roomSelectedAppliancesList.add(roomDetails);
                        }
                    }
                    // The adapter is given roomSelectedAppliancesList as it stands, which is still
                    // null when roomList was null or empty.
                    mAdapter = new SceneRoomListAdapter1(roomSelectedAppliancesList,this);
                    mList.setAdapter(mAdapter);
                }
            }

        }catch (Exception e){
            // Any setup failure is recorded to Crashlytics and does not propagate further.
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home, the toolbar up arrow, goes through onBackPressed so it gets the same discard
        // check. The method returns true for every item, including items it does not handle.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Decides whether leaving needs confirmation. With a name typed, the discard prompt always
        // appears. With an empty name, it appears only if a time was picked, any room has lights
        // or curtains counted, or any day is selected. Otherwise the activity simply finishes.
        try{
            String days = "";
            // Only whether days ends up non-empty is used below, through its length being above 1.
            // Which word gets assigned does not matter, since every assigned word is longer than
            // one character.
            if(sunTV.getTag().equals("2"))
                days = "Sunday";
            else if(monTV.getTag().equals("2"))
                days = "Monday";
            else if(tueTv.getTag().equals("2"))
                days = "Tuesday";

            if(wedTV.getTag().equals("2"))
                days = "Wednesday";
            if(thusTV.getTag().equals("2"))
                days = "Thursday";
            if(friTV.getTag().equals("2"))
                days = "Fridaay";
            if(satTV.getTag().equals("2"))
                days = "sat";

            // Adds up light and curtain counts across all rooms; sensor and remote counts are not
            // included. Two rooms with 2 lights and 1 curtain, and with nothing, give appliCount
            // 3.
            int appliCount = 0;
            if(roomSelectedAppliancesList != null ){
                for(int i=0;i<roomSelectedAppliancesList.size();i++){
                    appliCount += roomSelectedAppliancesList.get(i).getLightCount() + roomSelectedAppliancesList.get(i).getCurtainCount();
                }
            }

            if(nameEt.getText() != null && nameEt.getText().toString().equals("")){
                // Compares the text with the placeholder; any other text means a time was picked.
                if(timeTV.getText().equals("Not Selected")){
                    getDialog().show();
                }else if(appliCount > 0){
                    getDialog().show();
                }else if(days.length() > 1){
                    getDialog().show();
                }else{
                    finish();
                }

            }else{
                getDialog().show();
            }

        }catch(Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Builds a validation dialog with the given message without showing it. Its single button only
     * closes the dialog and leaves the form as it is.
     */
    public Dialog getAlertDialog(String msg){

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Missing Parameters ");
        alert.setMessage(msg);

        alert.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });

        return alert.create();
    }

    /**
     * Builds a new discard prompt on each call. Discard finishes the activity without writing
     * anything, and No only closes the prompt.
     */
    public Dialog getDialog(){

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Discard Changes ");
        alert.setMessage("Would you like to diacard changes ?");

        alert.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }
        });

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        return alert.create();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        try{

            // SAVE is a custom TextView set as the action view, so its clicks go to this listener
            // and never reach onOptionsItemSelected.
            TextView tv = new TextView(this);
            tv.setText(" SAVE ");
            tv.setTextColor(getResources().getColor(R.color.home_card_gray));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Shows the shared loader for the whole save. The validation-failure path and
                    // the completion listener on the schedule write each dismiss it.
                    if(dialog != null && !dialog.isShowing()){
                        dialog.show();
                    }

                    String schedularName = nameEt.getText().toString();
                    ArrayList<String> days = new ArrayList<String>();
                    StringBuilder dayList = new StringBuilder();

                    // Collects the selected days in two forms, always in Sunday-to-Saturday order:
                    // full names for the days field, and three-letter abbreviations, each followed
                    // by a comma, for the times entry. Selecting Monday and Friday gives days
                    // [Monday, Friday] and dayList "Mon,Fri,".
                    if(sunTV.getTag().equals("2")){
                        days.add("Sunday");
                        dayList.append("Sun,");
                    }
                    if(monTV.getTag().equals("2")) {
                        days.add("Monday");
                        dayList.append("Mon,");
                    }
                    if(tueTv.getTag().equals("2")) {
                        days.add("Tuesday");
                        dayList.append("Tue,");
                    }
                    if(wedTV.getTag().equals("2")) {
                        days.add("Wednesday");
                        dayList.append("Wed,");
                    }
                    if(thusTV.getTag().equals("2")) {
                        days.add("Thursday");
                        dayList.append("Thu,");
                    }
                    if(friTV.getTag().equals("2")) {
                        days.add("Friday");
                        dayList.append("Fri,");
                    }
                    if(satTV.getTag().equals("2")) {
                        days.add("Saturday");
                        dayList.append("Sat,");
                    }

                    // time stays null while the placeholder is shown, and validation treats null
                    // as no time selected.
                    String time = null;
                    if(!timeTV.getText().equals("Not Selected")){
                        time = timeTV.getText().toString();
                    }

                    // Read straight from the switch at save time; it is written as the repeating
                    // field in both create and update mode.
                    Boolean repeatFlag = rSwitch.isChecked();

                    ArrayList<String> commands = new ArrayList<>();

                    // The counters restart at zero so that repeated SAVE taps, for example after a
                    // failed validation, recount from the current list instead of adding to an
                    // earlier total.
                    aCount = 0 ;
                     cCount = 0;
                     sCount = 0 ;
                     rCount = 0;

                     int size = 0;
                     if(roomSelectedAppliancesList != null){
                         size = roomSelectedAppliancesList.size();
                     }
                     // Turns each room's selected lights, curtains, sensors and remote keys into
                     // strings in commands. Room order decides the list order, and within a room
                     // the order is lights, then curtains, then sensors, then remotes.
                     for(int k =0;k < size ;k++){
                        List<String> appliances = roomSelectedAppliancesList.get(k).getApplianceSelected();
                        List<String> curtains = roomSelectedAppliancesList.get(k).getCurtainSelected();
                        List<String> sensors = roomSelectedAppliancesList.get(k).getSensorSelected();

                        if(appliances != null ){
                            int aSize = appliances.size();
                            List<String> app = null;
                            for (int i = 0; i < aSize; i++) {
                                // An appliance entry is split on "/". Element 0 is the device
                                // part, and each later element is one "a:b" pair that produces one
                                // command and one count. "AB12/3:1/4:0" therefore gives two
                                // commands and adds 2 to aCount.
                                app = Arrays.asList((appliances.get(i)).split("/"));
                                for(int j = 1; j < app.size(); j++) {
                                     String schedularCommand = app.get(0) +":";

                                    aCount++;
                                    String deviceType = app.get(0);
                                    // For a device part that starts with CL, the command is built
                                    // from the fixed literals and segment 1, whatever the value of
                                    // j.
                                    if(deviceType.startsWith("CL")) {
                                        schedularCommand += "#l0230:" + (app.get(1)) + ":" + "255:255:255:0F";
                                    }else {

                                        List<String> element = Arrays.asList((app.get(j)).split(":"));
                                        // onFlag is 0 only when the pair's second field is exactly
                                        // "0"; any other value gives 1. Each pair must contain a
                                        // colon so that field 1 exists.
                                        int onFlag = 1;
                                        if (element.get(1).equals("0"))
                                            onFlag = 0;

                                        // For a device part that starts with CT, a one-character
                                        // value v becomes "1" + v + "99", except that 0 becomes
                                        // "1599". A longer value follows "15" unchanged.
                                        // "CT05/2:7" gives "CT05:C02321799F", and "CT05/2:40"
                                        // gives "CT05:C02321540F".
                                        if(app.get(0) != null && app.get(0).startsWith("CT")){
                                            if(element.get(1).length() < 2){
                                                int valueInt = Integer.parseInt(element.get(1));
                                                if(valueInt == 0){
                                                    schedularCommand += "C023" + element.get(0) + "1"+  "599" + "F";
                                                }else{
                                                    schedularCommand += "C023" + element.get(0) + "1" + valueInt + "99" + "F";
                                                }
                                            }else{

                                                schedularCommand += "C023" + element.get(0) + "15"+ element.get(1) + "F";
                                            }

                                        }else{
                                            // Traced for "AB12/3:1": element is [3, 1] and onFlag
                                            // is 1, so the command is "AB12:" + "C023" + "3" + 1 +
                                            // "1" + "F", which gives "AB12:C023311F".
                                            schedularCommand += "C023" + element.get(0) + onFlag + element.get(1) + "F";
                                        }
                                    }
                                    commands.add(schedularCommand);
                                }
                            }
                        }

                        if(curtains != null) {
                            for (int i = 0; i < curtains.size(); i++) {
                                 List<String> curtainComand = Arrays.asList((curtains.get(i)).split("/"));

                                cCount++;
                                // Each curtain entry "id/v" gives one command and one count, so
                                // "K3/5" becomes "K3:M012050F". The entry needs a "/" so that
                                // segment 1 exists.
                                commands.add(curtainComand.get(0) +":M0120" + curtainComand.get(1) + "0"+"F");
                            }
                        }
                        String sensorCommand = "";
                        if(sensors != null) {
                                for(int i = 0; i < sensors.size(); i++) {
                                    // A sensor entry splits on "/" into an id and three state
                                    // parts, which are read in the order 1, 3, 2. Every entry adds
                                    // to sCount, but a command is added only when at least one
                                    // part starts with '1'.
                                    List<String> sensorCommands = Arrays.asList((sensors.get(i)).split("/"));
                                    boolean stateFlag = false;
                                    sCount++;
                                    // A part that starts with '1' contributes through its second
                                    // character, where 0 or 1 gives "1" and 2 gives "2", and it
                                    // sets stateFlag. A part that starts with anything else
                                    // contributes "0". When part 1's second character is none of
                                    // 0, 1 or 2, the prefix is just "$M"; parts 3 and 2 add
                                    // nothing in that case.
                                    if(sensorCommands.get(1).charAt(0) == '1'){
                                        if(sensorCommands.get(1).charAt(1) == '1' || sensorCommands.get(1).charAt(1) == '0' ){
                                            sensorCommand = "$M1";
                                        }else if(sensorCommands.get(1).charAt(1) == '2'){
                                            sensorCommand = "$M2";
                                        }else{
                                            sensorCommand = "$M";
                                        }
                                        stateFlag = true;
                                    }else{
                                        sensorCommand = "$M0";
                                    }

                                    if(sensorCommands.get(3).charAt(0) == '1'){
                                        if(sensorCommands.get(3).charAt(1) == '1' || sensorCommands.get(3).charAt(1) == '0' ){
                                            sensorCommand += "1";
                                        }else if(sensorCommands.get(3).charAt(1) == '2'){
                                            sensorCommand += "2";
                                        }
                                        stateFlag = true;
                                    }else{
                                        sensorCommand += "0";
                                    }

                                    if(sensorCommands.get(2).charAt(0) == '1'){
                                        if(sensorCommands.get(2).charAt(1) == '1' || sensorCommands.get(2).charAt(1) == '0' ){
                                            sensorCommand += "1";
                                        }else if(sensorCommands.get(2).charAt(1) == '2'){
                                            sensorCommand += "2";
                                        }
                                        stateFlag = true;
                                    }else{
                                        sensorCommand += "0";
                                    }


                                    // Worked example: "S1/12/00/11" gives "$M2" from part 1, "1"
                                    // from part 3 and "0" from part 2, then "0#" is added, so the
                                    // command is "S1:$M2100#". If all three parts start with '0',
                                    // no command is added, but sCount has still grown.
                                    if(stateFlag){
                                        sensorCommand += "0" + "#";
                                        commands.add(sensorCommands.get(0) +":"+ sensorCommand );
                                    }
                                }
                        }

                        // The remote count comes from the room entry as onActivityResult set it,
                        // not from the number of commands built below.
                        rCount += roomSelectedAppliancesList.get(k).getRemoteCount();

                        if(roomSelectedAppliancesList.get(k) != null && roomSelectedAppliancesList.get(k).getSceneRemoteDetails() != null){
                            int remoteSize = roomSelectedAppliancesList.get(k).getSceneRemoteDetails().size();
                            ArrayList<SceneRemoteDetails> sceneRemoteDetails = roomSelectedAppliancesList.get(k).getSceneRemoteDetails();
                            for (int i= 0; i < remoteSize; i++){
                                if(sceneRemoteDetails.get(i) != null && sceneRemoteDetails.get(i).getSelectedKeyTagList() != null){
                                    int keyTags = sceneRemoteDetails.get(i).getSelectedKeyTagList().size();
                                    // Adds one command per selected key tag: the remote's id, a
                                    // colon, and the entry at the same index in getCommandList.
                                    // That list must therefore hold at least as many entries as
                                    // the tag list.
                                    for (int j =0 ; j < keyTags; j++){
                                        commands.add(sceneRemoteDetails.get(i).getIrid() + ":" + sceneRemoteDetails.get(i).getCommandList().get(j));
                                    }
                                }
                            }
                        }
                    }
                    /** Validating Data **/
                    if( (schedularName.equals("")) || ((time == null || time.equals("Not Select")) ||
                            (aCount == 0 && cCount == 0 && sCount == 0 && rCount == 0) || (days.size() == 0))){

                        // Validation fails when the name is empty, no time was picked, nothing at
                        // all was counted, or no day is selected. The loader is closed first so
                        // the message dialog appears on its own.
                        if(dialog != null && dialog.isShowing()){
                            dialog.dismiss();
                        }

                        // Builds a message naming the failing fields, each one after the first
                        // preceded by a comma. With lights selected but an empty name and no days,
                        // it reads "Please Select  SceneName ,Day ".
                        String errorMessage = "";

                        if(schedularName.equals("")  ){
                            errorMessage = errorMessage+ " SceneName ";
                            nameTIL.setErrorEnabled(true);
                            nameTIL.setError("enter Scene name");
                        }

                        if((time != null && time.equals("Not Select"))  ){

                            if(errorMessage.length() > 0)
                                errorMessage = errorMessage+ ",Time ";
                            else
                                errorMessage = errorMessage+ " Time";
                        }

                        if((aCount == 0 && cCount == 0)  ){

                            if(errorMessage.length() > 0)
                                errorMessage = errorMessage+ ",Appliances,Curtain ";
                            else
                                errorMessage = errorMessage+" Appliances,Curtain";
                        }

                        if((days.size() == 0)  ){

                            if(errorMessage.length() > 0)
                                errorMessage = errorMessage+ ",Day ";
                            else
                                errorMessage = errorMessage+ " Day";
                        }

                        getAlertDialog("Please Select " + errorMessage).show();

                    }else{
                        // Create mode: a valid new id and no update flag. Everything below is
                        // keyed by the id formatted with %02d, so 7 becomes "07", while 12 and 123
                        // stay "12" and "123".
                        if(nSceneID != -1  && !SCENE_UPDATE_FLAG){
                            /** CREATE NEW SCHEDULER **/
                            String id = String.format("%02d",nSceneID);
                            DatabaseReference schedularRef = GlobalApplication.firebaseRef.child("schedular")
                                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                    .child(id);

                            // Drops the trailing comma, then appends the id and the time.
                            // Validation guarantees at least one day, so dayList is never empty
                            // here. Sun and Wed at 08:30 with id 07 give "Sun,Wed:07:08:30".
                            dayList = new StringBuilder(dayList.substring(0, dayList.length() - 1));
                            dayList.append(":" + id + ":"+time);
                            final String finalDaylist = dayList.toString();

                            // A new schedule is stored with activated set to false and an empty
                            // command field. The commands themselves go to schedularCommand below.
                            Map<String, Object> schedularMap = new HashMap<>();
                            schedularMap.put("id", id);
                            schedularMap.put("time", time);
                            schedularMap.put("name", schedularName);
                            schedularMap.put("activated", false);
                            schedularMap.put("repeating", repeatFlag);
                            schedularMap.put("command", "");
                            schedularMap.put("days", days);
                            schedularMap.put("applianceCount", aCount);
                            schedularMap.put("sensorCount", sCount);
                            schedularMap.put("curtainCount", cCount);
                            schedularMap.put("remoteCount", rCount);

                            // Only this write's completion closes the screen or reports an error.
                            // The writes to times, state, commands and rooms that follow are not
                            // awaited, and their outcomes are not checked.
                            schedularRef.setValue(schedularMap)
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override public void onComplete(Task<Void> task) {
                                            if(dialog != null && dialog.isShowing()){
                                                dialog.dismiss();
                                            }
                                            if (task.isSuccessful()) {
                                                finish();
                                            } else {

                                                FirebaseCrashlytics.getInstance().recordException(task.getException());
                                                Toast.makeText(context,""+ task.getException().getMessage(),Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });

                            final  DatabaseReference schedularTime = GlobalApplication.firebaseRef.child("schedularTime")
                                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                    .child("times");

                            // Reads the times list once and writes the new entry at the next
                            // index. With entries at 0 to 2, the local copy grows to 4 entries and
                            // the value is written at child "3".
                            schedularTime.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {

                                    if(dataSnapshot.exists()){
                                        // The cast relies on the node being stored as an
                                        // array-like list; the Firebase SDK returns a List for
                                        // children keyed 0, 1, 2 and so on.
                                        ArrayList<String> sTime = (ArrayList<String>)dataSnapshot.getValue();
                                        sTime.add(finalDaylist);
                                        schedularTime.child(""+(sTime.size() - 1)).setValue(finalDaylist);

                                    }else{
                                        schedularTime.child("0").setValue(finalDaylist);
                                    }

                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                }
                            });

                            final  DatabaseReference schedularState = GlobalApplication.firebaseRef.child("schedularTime")
                                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                    .child("state");
                            schedularState.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {

                                    if(dataSnapshot.exists()){

                                        ArrayList<String> sState = (ArrayList<String>)dataSnapshot.getValue();
                                        // Writes "<id>:false" at an index equal to the current
                                        // list length, the same append scheme used for times. A
                                        // missing node starts the list at child "0".
                                        schedularState.child(""+sState.size()).setValue(id +":false");
                                    }else{
                                        schedularState.child("0").setValue(id +":false");
                                    }

                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                }
                            });


                            DatabaseReference schedularCommand = GlobalApplication.firebaseRef.child("schedularCommand")
                                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                    .child(id).child("commands");

                             // Replaces the command list for this id with the strings built above,
                             // in the order they were built.
                             schedularCommand.setValue(commands);


                            // SAVE ROOM AND APPLIANCES DETAILS
                            ArrayList<SceneRoomDetails> temp = new ArrayList<>();
                            // Saves only rooms that have at least one counted curtain, sensor,
                            // light or remote. Rooms left untouched are not stored, which is why
                            // edit mode rebuilds empty entries from roomList.
                            int rsize = roomSelectedAppliancesList.size();
                            for(int i=0;i< rsize;i++){
                                if(roomSelectedAppliancesList.get(i).getCurtainCount() > 0 ||
                                roomSelectedAppliancesList.get(i).getSensorCount() > 0  ||
                                roomSelectedAppliancesList.get(i).getLightCount() > 0 ||
                                        roomSelectedAppliancesList.get(i).getRemoteCount() > 0){
                                    temp.add(roomSelectedAppliancesList.get(i));
                                }
                            }

                            // setValue replaces the whole node, so rooms removed from the
                            // selection also disappear from the stored details.
                            DatabaseReference schedularRoom = GlobalApplication.firebaseRef.child("schedularRoomDetails")
                                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                    .child(id);
                            schedularRoom.setValue(temp);

                        }else if(SCENE_UPDATE_FLAG && sDetails != null){

                            // Update mode: every node is keyed by the existing schedule id. The
                            // schedule map, the commands and the room details are replaced the
                            // same way as in create mode, and the state list is not touched.
                            DatabaseReference schedularRef = GlobalApplication.firebaseRef.child("schedular")
                                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                    .child(sDetails.getId());

                            // Same trimming as in create mode, with the existing id. A selection
                            // of only Fri at 21:00 with id "04" gives "Fri:04:21:00".
                            dayList = new StringBuilder(dayList.substring(0, dayList.length() - 1));
                            dayList.append(":" + sDetails.getId() + ":"+time);
                            final String finalDaylist = dayList.toString();

                            final  DatabaseReference schedularTime = GlobalApplication.firebaseRef.child("schedularTime")
                                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                    .child("times");

                            schedularTime.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {

                                    if(dataSnapshot.exists()){

                                        ArrayList<String> sTime = (ArrayList<String>)dataSnapshot.getValue();

                                        if(sTime != null){
                                                int size = sTime.size();
                                                // Finds this schedule's times entry by splitting the
                                                // last comma piece on ":" and comparing its second
                                                // field with the id. "Sun,Wed:07:08:30" gives the
                                                // last piece "Wed:07:08:30" and the fields [Wed, 07,
                                                // 08, 30], so field 1 is "07". The first match is
                                                // replaced in place, and when nothing matches,
                                                // nothing is written.
                                                for(int i=0; i<size;i++){
                                                    List<String> stimes = Arrays.asList((sTime.get(i)).split(","));
                                                    List<String> id = Arrays.asList((stimes.get(stimes.size()-1)).split(":"));

                                                    if(id.get(1).equals(sDetails.getId())){
                                                        schedularTime.child(""+i).setValue(finalDaylist);
                                                        break;
                                                    }
                                                }
                                        }
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                }
                            });

                            // activated is written as false on every update too, and the counts
                            // are recalculated from the current selection.
                            Map<String, Object> schedularMap = new HashMap<>();
                            schedularMap.put("id", sDetails.getId());
                            schedularMap.put("time", time);
                            schedularMap.put("name", schedularName);
                            schedularMap.put("activated", false);
                            schedularMap.put("repeating", repeatFlag);
                            schedularMap.put("command", "");
                            schedularMap.put("days", days);
                            schedularMap.put("applianceCount", aCount);
                            schedularMap.put("curtainCount", cCount);
                            schedularMap.put("sensorCount", sCount);
                            schedularMap.put("remoteCount", rCount);

                            schedularRef.setValue(schedularMap)
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override public void onComplete(Task<Void> task) {
                                            if(dialog != null && dialog.isShowing()){
                                                dialog.dismiss();
                                            }
                                            if (task.isSuccessful()) {
                                                finish();
                                            } else {
                                                FirebaseCrashlytics.getInstance().recordException(task.getException());
                                                Toast.makeText(context,""+ task.getException().getMessage(),Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });


                            DatabaseReference schedularCommand = GlobalApplication.firebaseRef.child("schedularCommand")
                                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                    .child(sDetails.getId()).child("commands");

                            schedularCommand.setValue(commands);


                            // SAVE ROOM AND APPLIANCES DETAILS
                            ArrayList<SceneRoomDetails> temp = new ArrayList<>();
                            int rsize = roomSelectedAppliancesList.size();
                            for(int i=0;i< rsize;i++){
                                if(roomSelectedAppliancesList.get(i).getCurtainCount() > 0 ||
                                        roomSelectedAppliancesList.get(i).getSensorCount() > 0  ||
                                        roomSelectedAppliancesList.get(i).getLightCount() > 0 ||
                                        roomSelectedAppliancesList.get(i).getRemoteCount() > 0){
                                    temp.add(roomSelectedAppliancesList.get(i));
                                }
                            }

                            DatabaseReference schedularRoom = GlobalApplication.firebaseRef.child("schedularRoomDetails")
                                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                    .child(sDetails.getId());
                            schedularRoom.setValue(temp);

                        }else{
                            // Reached when the intent gave neither a new id without the update
                            // flag nor the update flag with a schedule. Nothing is written to the
                            // database.
                            Toast.makeText(context," Wrong SCene ID !! ",Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });

            tv.setPadding(5, 0, 30, 0);
            tv.setTypeface(null, Typeface.BOLD);
            tv.setTextSize(18f);

            // Adds the SAVE view as item id 11 with order 1, always shown as an action in the
            // toolbar.
            menu.add(Menu.NONE, 11, 1, "SAVE").setActionView(tv).setShowAsAction(
                    MenuItem.SHOW_AS_ACTION_ALWAYS);
        }catch (Exception e){}

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Opens a picker dialog. OK writes the chosen time into timeTV as zero-padded HH:mm, which
     * save stores as it is. Hour 9 and minute 5 give "09:05", and 14 and 30 give "14:30". Back
     * closes the dialog and keeps the previous text.
     */
    public void getStartTime() {

        try{

            LayoutInflater factory = (LayoutInflater) getApplicationContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View view = factory.inflate(R.layout.timepicker_lauout, null);
            final TimePicker tp = (TimePicker) view.findViewById(R.id.timepicker);
            AlertDialog.Builder  ad = new AlertDialog.Builder(this,R.style.DialogSlideAnim);
            ad = new AlertDialog.Builder(this,R.style.DialogSlideAnim);
            ad.setView(view);
            ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The picker's hour is in the range 0 to 23 and its minute in 0 to 59, so
                    // adding one leading zero is enough to make both two digits.
                    String shours = String.valueOf(tp.getCurrentHour());
                    String sminutes = String.valueOf(tp.getCurrentMinute());
                    if (sminutes.length() == 1) {
                        sminutes = "0"+ sminutes;
                    }

                    if (shours.length() == 1) {
                        shours = "0"+ shours;
                    }
                    timeTV.setText(shours + ":" + sminutes);

                }
            });
            ad.setNegativeButton("Back", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }).show();

        }catch(Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);

        }

    }

    @Override protected void onPause() {
        super.onPause();
        // Removed on pause, so a screen that is not in the foreground gets no connection updates.
        GlobalApplication.checkInternetConnections.removeListener(this);
    }

    @Override protected void onResume() {
        super.onResume();
        // Registered on resume, so the form and snackbar reflect the current connection state
        // while the screen is visible.
        GlobalApplication.checkInternetConnections.addListener(this);
    }

    @Override
    public void internetConnectionStatus(boolean isConnected) {
        // Passes the connection flag and the root layout to disableEnableView, so the form follows
        // connectivity. The snackbar appears once while offline and is removed when the connection
        // is back.
        OffLineModeSnackbarListener.disableEnableView(isConnected,ll);
        if (isConnected){
            if (offlineModeSnackBar != null && offlineModeSnackBar.isShown()){
                offlineModeSnackBar.dismiss();
            }
        }else{
            if (offlineModeSnackBar != null && !offlineModeSnackBar.isShown()){
                offlineModeSnackBar.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try{
            // Handles the selection screen's result for one room: the returned entry replaces the
            // one at the returned position, and only that row is redrawn. Results with another
            // request code, a result that is not OK, or no data are ignored.
            if (requestCode == AAP_SELECTION_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    if(data != null) {
                        int position = data.getIntExtra("position",-1);
                        SceneRoomDetails roomDetails = (SceneRoomDetails)data.getSerializableExtra("roomDetails");
                        aCount += roomDetails.getLightCount();
                        cCount += roomDetails.getCurtainCount();
                        sCount += roomDetails.getSensorCount();
                        ArrayList<SceneRemoteDetails> sceneRemoteDetails = roomDetails.getSceneRemoteDetails();

                        if(position != -1){
                            if(sceneRemoteDetails != null){
                                int size = sceneRemoteDetails.size();
                                // count starts at 1, so count - 1 is the total number of selected
                                // key names across all remotes. Remotes with 2 and 3 names give
                                // count 6 and a remote count of 5. When the entry has no remote
                                // list, its remote count is left as returned.
                                int count = 1;
                                for (int i=0; i< size;i ++){
                                    if(sceneRemoteDetails.get(i).getSelectedKeyNameList() != null){
                                        count += sceneRemoteDetails.get(i).getSelectedKeyNameList().size();
                                    }
                                }
                                if(count != 0){
                                    roomDetails.setRemoteCount(count - 1);
                                }
                            }
                            // Only a position that came back with the result replaces an entry. A
                            // value of -1 means the extra was absent, and the result is then
                            // dropped.
                            roomSelectedAppliancesList.set(position,roomDetails);
                            if(mAdapter != null){
                                mAdapter.notifyItemChanged(position);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            // Any failure while applying the result is recorded to Crashlytics and shown to the
            // user as a toast with the exception message.
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(context," exaception : "+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears both room lists and closes the loader if it is still showing when the activity is
        // destroyed.
        super.onDestroy();
        if(roomSelectedAppliancesList != null ){
            roomSelectedAppliancesList.clear();
        }

        if(sceneRoomDetails != null ){
            sceneRoomDetails.clear();
        }

        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

}
