/*
 * Runs a voice command screen that turns recognized speech into device commands stored in the
 * Firebase Realtime Database. On creation it attaches listeners for the signed-in user's rooms,
 * per-hardware appliance details, curtains, moods and schedulers, and rebuilds a keyword list from
 * each whenever its data changes; it also launches the platform speech recognizer right away and
 * again on each button press. The recognizer's alternatives come back through onActivityResult,
 * and VoiceActions lowercases each phrase, picks a command family from trigger words, and resolves
 * the room, appliance, curtain, mood or scheduler by matching spoken words against the keyword
 * lists. It then writes a message under the target hardware's messages node or flips a flag, and
 * answers through text-to-speech. Connection listeners are registered only between onResume and
 * onPause to drive two offline snackbars, and onDestroy detaches the database listeners it holds
 * and drops the cached lists.
 */
package com.welmeno.mydeft.android.VoiceActivation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.helperClasses.DisjointIgnoreCase;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.listener.CheckTabConnection;
import com.welmeno.mydeft.android.model.ControllerDetails;
import com.welmeno.mydeft.android.model.ModeDetails;
import com.welmeno.mydeft.android.model.RoomAppliance;
import com.welmeno.mydeft.android.model.RoomDetails;
import com.welmeno.mydeft.android.model.SchedularDetails;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements both connection listener interfaces so the global tab and internet checkers can call
 * back into this screen while it is in the foreground.
 */
public class VoiceActivationActivity extends Activity implements
        CheckTabConnection.TabConnectionListener,
        CheckInternetConnections.InternetConnectionListener {
    /**
     * Root database reference copied from GlobalApplication in onCreate; the room, mood, scheduler
     * and curtain loads build their user-scoped paths from it, so it must be set before any of
     * them run.
     */
    public DatabaseReference localRef;
    /**
     * Start button; each press plays the rotation animation and relaunches recognition.
     */
    ImageButton Start;
    /**
     * Latest recognizer alternatives from onActivityResult, kept in the order the recognizer
     * returned them; VoiceActions walks them from first to last.
     */
    ArrayList<String> text;
    /**
     * Index of the first alternative containing a room word, a state word and an appliance word,
     * set in onActivityResult; it keeps its previous value when no alternative qualifies.
     */
    int position = 0;
    /**
     * Reference of the most recent sendMessage call, replaced on every send.
     */
    DatabaseReference sendMessageRef;
    /**
     * The keyword lists below are the vocabularies spoken words are matched against. Room names
     * are stored lowercased and trimmed; appliance, curtain, mood and scheduler names are only
     * trimmed, and the matching code compares them through DisjointIgnoreCase.lowercased copies.
     */
    Collection<String> keywordRoomList = new ArrayList<>();
    /**
     * Filled asynchronously by GetCustomerName and spliced into the recognizer prompt and spoken
     * replies; until that read delivers it keeps its initial value.
     */
    String customerName = "";
    /**
     * Fixed state words from SetStateKeywords; "of" is treated everywhere like "off".
     */
    Collection<String> keywordStateList = new ArrayList<>();
    /**
     * Digits "1" to "5" from SetLevelKeywords, matched as whole spoken words by the level command.
     */
    Collection<String> keywordLevelList = new ArrayList<>();
    Collection<String> keywordApplianceList = new ArrayList<>();
    Collection<String> keywordCurtainList = new ArrayList<>();
    Collection<String> keywordMoodList = new ArrayList<>();
    Collection<String> keywordSchedularList = new ArrayList<>();
    /**
     * Replaced by a new engine on every speakOut call; the init callback reads this field rather
     * than a local.
     */
    TextToSpeech textToSpeech;
    /**
     * Model caches refreshed by the database listeners; VoiceActions searches them only after a
     * keyword list has matched a spoken word.
     */
    private List<RoomDetails> roomList = new ArrayList<>();
    private List<RoomAppliance> appliances = new ArrayList<>();
    private List<ControllerDetails> curtains = new ArrayList<>();
    private List<ModeDetails> moods = new ArrayList<>();
    private List<SchedularDetails> schedularList = new ArrayList<>();
    /**
     * Hardware ids gathered from the "devices" child of every room; getAppliancesHardwarewise
     * subscribes to one applianceDetails node per entry.
     */
    private ArrayList<String> hardwareIDList;
    /**
     * Request code that ties the recognizer launch to its result in onActivityResult.
     */
    private static final int REQUEST_CODE = 1234;
    /**
     * Snackbar for the tab connection, shown only while the internet snackbar is not showing.
     */
    private Snackbar tabOfflineSnackBar;
    private Snackbar offlineModeSnackBar;
    private RelativeLayout relativeLayout;
    /**
     * Utterance parameters for the trailing silence in speakOut, rebuilt on each call.
     */
    private HashMap<String, String> myHashMap;
    /**
     * Each listener field below is paired with the reference or query it was attached to, so
     * onDestroy can detach it from the same place.
     */
    private ValueEventListener roomValueEventListener;
    private DatabaseReference roomRef;
    private ValueEventListener curtainValueEventListener;
    private Query curtainQuery;
    /**
     * valueEventListenerArrayList and hardwareDatabaseRef are filled in lockstep, so index i of
     * one is the listener attached to index i of the other; onDestroy relies on that pairing.
     */
    private ArrayList<ValueEventListener> valueEventListenerArrayList;
    /**
     * Appliance lists per hardware id, keyed by the applianceDetails node key; a hardware whose
     * node does not exist maps to null. VoiceActions scans every entry to find an appliance.
     */
    private HashMap<String, ArrayList<RoomAppliance>> applianceDetailsMap;
    private ArrayList<DatabaseReference> hardwareDatabaseRef;
    private ValueEventListener moodValueEventListener;
    private DatabaseReference moodRef;
    private ValueEventListener schedularValueEventListener;
    private DatabaseReference schedualrRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is recorded to Crashlytics and the screen stays up with
        // whatever was set before the failure.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.voice_activation);

            // Rotation played on the start button at each press.
            Animation animation = AnimationUtils.loadAnimation(VoiceActivationActivity.this, R.anim.anim_rotate);

            localRef = GlobalApplication.firebaseRef;
            Start = (ImageButton) findViewById(R.id.start_reg);

            relativeLayout = (RelativeLayout) findViewById(R.id.root_layout);
            // Both snackbars are built once here and only shown or dismissed by the connection
            // callbacks; with LENGTH_INDEFINITE they stay until dismissed.
            tabOfflineSnackBar = Snackbar
                    .make(relativeLayout, " DEFT Master disconnected !! ", Snackbar.LENGTH_INDEFINITE);
            offlineModeSnackBar = Snackbar
                    .make(relativeLayout, "No internet Connection !!", Snackbar.LENGTH_INDEFINITE);
            // SetStateKeywords fills the state and level lists and then launches the recognizer,
            // so recognition starts as soon as the screen opens. Room, curtain, mood and scheduler
            // data arrive later through their listeners, so a result that returns before them is
            // matched against empty lists.
            GetCustomerName();
            readRoom();
            SetStateKeywords();
            GetCurtainList();
            GetMoodList();
            getSchedularList();
            // The press repeats what CallVoiceIntent does: with a network it asks the recognizer
            // for free-form speech in the device locale with "10" as the maximum-results extra and
            // a prompt naming the customer; without one it only shows a toast.
            Start.setOnClickListener(view -> {
                view.startAnimation(animation);
                if (isConnected()) {
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                    intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, "10");
                    intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi " + customerName + " What can I do for you ? ");
                    // The recognizer's answer comes back to onActivityResult under REQUEST_CODE.
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Connect to Internet", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    //get customer name
    private void GetCustomerName() {

        // Reads userdetials/<uid> once; with no auth object or no signed-in user nothing is read
        // and customerName keeps its value.
        if (GlobalApplication.getInstance().mAuth != null) {
            if (GlobalApplication.getInstance().mAuth.getCurrentUser() != null &&
                    GlobalApplication.getInstance().mAuth.getCurrentUser().getUid() != null) {

                GlobalApplication.firebaseRef.child("userdetials").child(GlobalApplication.getInstance().mAuth.getCurrentUser().getUid())
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                // Every child is inspected; there is no early exit after a match.
                                for (DataSnapshot childSnaphots : snapshot.getChildren()) {
                                    // Matches on the child's full reference string, so any child
                                    // whose key contains "name" is taken, and when several match
                                    // the last in iteration order wins.
                                    if (childSnaphots.getRef().toString().contains("name")) {
                                        customerName = childSnaphots.getValue(String.class);
                                    }
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {
                                // A cancelled read shows the database error as a short toast and
                                // leaves customerName unchanged.
                                Toast.makeText(VoiceActivationActivity.this, "" + error, Toast.LENGTH_SHORT).show();
                            }

                        });
            }
        }
    }


    //voice start
    private void CallVoiceIntent() {
        // Same launch as the start button; runs once from SetLevelKeywords during onCreate.
        if (isConnected()) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, "10");
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi " + customerName + " What can I do for you ? ");
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            Toast.makeText(getApplicationContext(), "Please Connect to Internet", Toast.LENGTH_LONG).show();
        }
    }

    //get rooms
    public void readRoom(){
        // Permanent listener on rooms/<uid>; each change rebuilds roomList, hardwareIDList, the
        // room keywords and the appliance subscriptions. A missing or empty node leaves all of
        // them as they were.
        if(GlobalApplication.getInstance().mAuth.getCurrentUser().getUid() != null) {
            roomRef =  localRef.child("rooms").child(GlobalApplication.getInstance().mAuth.getCurrentUser().getUid());
            roomValueEventListener = roomRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {

                    if (snapshot.exists()) {
                        // The existing list objects are cleared rather than replaced; a new list
                        // is made only when a field is null.
                        if(roomList == null){
                            roomList = new ArrayList<>();
                        }else{
                            roomList.clear();
                        }
                        if(hardwareIDList == null){
                            hardwareIDList = new ArrayList<>();
                        } else {
                            hardwareIDList.clear();
                        }
                        // Rooms are visited in snapshot order, which fixes the order of hardware
                        // ids and room keywords.
                        for (DataSnapshot childDataSnapshot : snapshot.getChildren()) {

                            if (childDataSnapshot != null && childDataSnapshot.exists()) {

                                if (hardwareIDList != null){
                                    // The devices child is read as a list of hardware id strings,
                                    // and ids from all rooms are appended into one list in room
                                    // order; for example devices ["CT1","CT2"] in the first room
                                    // and ["CL5"] in the second give ["CT1","CT2","CL5"].
                                    ArrayList<String> hardwareIds = (ArrayList<String>) childDataSnapshot.child("devices").getValue();
                                    if(hardwareIds != null) {
                                        hardwareIDList.addAll(hardwareIds);
                                    }
                                }

                                // A room that does not map to RoomDetails is skipped, but its
                                // device ids were already added above.
                                RoomDetails model = childDataSnapshot.getValue(RoomDetails.class);
                                if(model != null) {
                                    roomList.add(model);
                                }
                            }
                        }
                        // Keywords and appliance subscriptions are refreshed only after the full
                        // room pass, so getAppliancesHardwarewise sees the complete id list.
                        SetRoomKeywords();
                        getAppliancesHardwarewise();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }
    }


    //get appliance
    private void getAppliancesHardwarewise() {
        try {
            // Starts fresh tracking lists and an empty map on each room change, then attaches one
            // permanent listener per hardware id.
            hardwareDatabaseRef = new ArrayList<>();
            valueEventListenerArrayList = new ArrayList<>();
            applianceDetailsMap = new HashMap<>();
            // The id count is captured here, and each callback compares the map size with it to
            // tell when every hardware has reported. With three ids, the first two deliveries
            // bring the map to sizes 1 and 2 and do nothing more; the third brings it to 3 and
            // builds the appliance keywords, and every later change rebuilds them because the size
            // stays at 3.
            int size = hardwareIDList.size();
            for (int i = 0; i < size; i++) {
                // The "" + prefix turns the id into a path segment; a null id would become the
                // segment "null".
                DatabaseReference ref = GlobalApplication.firebaseRef.child("applianceDetails").child("" + hardwareIDList.get(i));
                ValueEventListener eventListener = ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        if (snapshot.exists()) {
                            // The node key is the hardware id, so it doubles as the map key.
                            final String hardwareId = snapshot.getKey();
                            ArrayList<RoomAppliance> applianceDetails = null;
                            if (applianceDetailsMap != null) {
                                applianceDetails = applianceDetailsMap.get(hardwareId);
                            }
                            // Each delivery builds a new list that replaces any earlier one for
                            // this hardware.
                            applianceDetails = new ArrayList<>();
                            if (snapshot.exists()) {
                                for (DataSnapshot childDataSnapshot : snapshot.getChildren()) {
                                    if (childDataSnapshot != null && childDataSnapshot.exists()) {
                                        // Only children that have an applianceName field and map
                                        // to a non-null name count as appliances; other children
                                        // under the hardware node are ignored.
                                        boolean hasApplianceName = childDataSnapshot.hasChild("applianceName");
                                        if (hasApplianceName) {
                                            RoomAppliance applianceListModel = childDataSnapshot.getValue(RoomAppliance.class);
                                            if (applianceListModel != null && applianceListModel.getApplianceName() != null) {
                                                applianceDetails.add(applianceListModel);
                                            }
                                        }
                                    }
                                }
                                // The entry is stored before the size check so this delivery
                                // counts toward the total.
                                applianceDetailsMap.put(hardwareId, applianceDetails);
                                // keywords are built once every hardware has reported
                                if (applianceDetailsMap.size() == size) {
                                    setApplianceKeywords();
                                }
                            }
                        } else {
                            // A missing node maps the hardware to null: it counts toward the size
                            // check but adds no keywords, and this path does not build keywords
                            // itself.
                            String hardwareId = snapshot.getKey();
                            applianceDetailsMap.put(hardwareId, null);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // A cancelled listener only shows the error message as a toast; that
                        // hardware never enters the map.
                        Toast.makeText(VoiceActivationActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
                // Added right after its listener is attached so the reference and listener share
                // an index.
                hardwareDatabaseRef.add(ref);
                valueEventListenerArrayList.add(eventListener);
            }
        } catch (Exception ex) {
            // Any exception stops subscribing the remaining ids and is recorded.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

    }

    //getMood List
    private void GetMoodList() {
        try {
            if(GlobalApplication.getInstance().mAuth != null) {
                if(GlobalApplication.getInstance().mAuth.getCurrentUser() != null &&
                        GlobalApplication.getInstance().mAuth.getCurrentUser().getUid() != null) {
                    // Permanent listener on mood/<uid>. The list is cleared on every delivery but
                    // keywords are rebuilt only when the node exists, so after the node disappears
                    // moods is empty while keywordMoodList still holds the previous names.
                    moodRef = localRef.child("mood").child(GlobalApplication.getInstance().mAuth.getCurrentUser().getUid());
                    moodValueEventListener =  moodRef.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (moods == null) {
                                moods = new ArrayList<>();
                            }else{
                                moods.clear();
                            }
                            if (snapshot.exists()){
                                for (DataSnapshot moodSnapshot : snapshot.getChildren()) {
                                    if (moodSnapshot.exists()) {
                                        ModeDetails modeDetails = moodSnapshot.getValue(ModeDetails.class);
                                        // Mapped moods are added without a null check;
                                        // VoiceActions tests entries for null, while
                                        // SetMoodKeywords stops at the first null entry.
                                        moods.add(modeDetails);
                                    }
                                }
                                SetMoodKeywords();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            }
        } catch (Exception e) {
            // Setup failures here are shown as a toast with the exception message instead of being
            // recorded.
            Toast.makeText(this, "Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //get schedular
    private void getSchedularList() {
        try {
            if(GlobalApplication.getInstance().mAuth != null) {
                if(GlobalApplication.getInstance().mAuth.getCurrentUser() != null &&
                        GlobalApplication.getInstance().mAuth.getCurrentUser().getUid() != null) {
                    // Permanent listener on schedular/<uid>, shaped like the mood listener: the
                    // list is cleared on every delivery, and keywords are rebuilt only when the
                    // node exists.
                    schedualrRef = localRef.child("schedular").child(GlobalApplication.getInstance().mAuth.getCurrentUser().getUid());
                    schedularValueEventListener = schedualrRef.addValueEventListener(new ValueEventListener() {

                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if(schedularList == null) {
                                schedularList = new ArrayList<>();
                            } else {
                                schedularList.clear();
                            }
                            if (snapshot.exists()){
                                for (DataSnapshot schedularSnapshot : snapshot.getChildren()) {
                                    if(schedularSnapshot.exists()) {
                                        // Mapped schedulers are added without a null check;
                                        // setSchedularKeywords then stops at the first null entry.
                                        SchedularDetails schedularDetails = schedularSnapshot.getValue(SchedularDetails.class);
                                        schedularList.add(schedularDetails);
                                    }
                                }
                                setSchedularKeywords();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, "Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    //get curtain
    private void GetCurtainList() {
        try {
            if(GlobalApplication.getInstance().mAuth != null) {
                if(GlobalApplication.getInstance().mAuth.getCurrentUser() != null &&
                        GlobalApplication.getInstance().mAuth.getCurrentUser().getUid() != null) {

                    // Selects devices whose voice_filter equals the uid followed by "_curtain";
                    // for uid "u1" the filter value is "u1_curtain".
                    curtainQuery = localRef.child("devices").orderByChild("voice_filter")
                            .equalTo(FirebaseAuth.getInstance().getCurrentUser().getUid() + "_curtain");
                    curtainValueEventListener = curtainQuery.addValueEventListener(new ValueEventListener() {

                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if (snapshot != null && snapshot.exists()) {
                                // A new list replaces the old one only when the query has results;
                                // when it returns nothing, curtains and their keywords keep their
                                // previous contents.
                                curtains = new ArrayList<>();

                                for (DataSnapshot curtainSnapshot : snapshot.getChildren()) {
                                    if (curtainSnapshot.exists()) {
                                        ControllerDetails controllerDetails = curtainSnapshot.getValue(ControllerDetails.class);
                                        if (controllerDetails != null) {
                                            curtains.add(controllerDetails);
                                        }
                                    }
                                }
                                // Keywords are rebuilt from the list just filled, once per
                                // delivery.
                                setCurtainKeyword();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Rebuilds curtain keywords from curtains, trimmed but with their case kept; later matching
     * uses equalsIgnoreCase and lowercased copies, so case does not matter.
     */
    private void setCurtainKeyword() {
        if (keywordCurtainList == null){
            keywordCurtainList= new ArrayList<>();
        } else {
            keywordCurtainList.clear();
        }
        int size;
        size = curtains.size();
        if(curtains != null && size != 0){
            for (int i = 0; i < size; i++) {

                // Curtains with a null name are skipped and cannot be chosen by voice.
                if (curtains.get(i).getName() != null) {
                    String curtainName = curtains.get(i).getName();
                    keywordCurtainList.add(curtainName.trim());
                }
            }
        }
    }

    /**
     * Rebuilds mood keywords in list order from trimmed mood names. A null mood or mood name
     * throws inside the loop; the exception is recorded and only the names added before it stay in
     * the list.
     */
    private void SetMoodKeywords() {
        try {
            if (keywordMoodList == null) {
                keywordMoodList = new ArrayList<>();
            } else {
                keywordMoodList.clear();
            }
            int size = moods.size();
            for (int i = 0; i < size; i++) {
                String moodName = moods.get(i).getMoodName();
                keywordMoodList.add(moodName.trim());
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }


    /**
     * Replaces the scheduler keywords with a new list of trimmed names, skipping null names; a
     * null entry in schedularList throws, is recorded, and leaves the names gathered so far.
     */
    private void setSchedularKeywords() {
        try {
            keywordSchedularList = new ArrayList<>();
            for (int i = 0; i < schedularList.size(); i++) {
                if (schedularList.get(i).getName() != null) {
                    keywordSchedularList.add(schedularList.get(i).getName().trim());
                }
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }


    // set room keywords
    private void SetRoomKeywords() {

        try {
            int size;
            if (keywordRoomList != null) {
                keywordRoomList = new ArrayList<>();
            } else {
                keywordRoomList.clear();
            }

            // Rooms are read in roomList order, so keyword order follows the snapshot order from
            // readRoom.
            size = roomList.size();
            if(roomList != null && size != 0) {
                for (int i = 0; i < size; i++) {
                    if (roomList.get(i).getRoomName() != null) {
                        String roomName = roomList.get(i).getRoomName();
                        // Phrases are split into single words before matching, so only a room name
                        // with no inner space can equal a spoken word; "bedroom" can match, while
                        // a two-word name cannot.
                        keywordRoomList.add(roomName.toLowerCase().trim());
                    }
                }
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Collects trimmed appliance names from every non-null list in applianceDetailsMap into a new
     * list, in HashMap iteration order; the same name on two hardware lists appears twice.
     */
    private void setApplianceKeywords() {

        try {
            Iterator it = applianceDetailsMap.entrySet().iterator();
            keywordApplianceList = new ArrayList<>();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                // Prints each map entry to standard output.
                System.out.println(pair.getKey() + " = " + pair.getValue());

                ArrayList<RoomAppliance> applianceDetails = (ArrayList<RoomAppliance>) pair.getValue();
                if(applianceDetails != null && applianceDetails.size() != 0) {
                    for (int i = 0; i < applianceDetails.size(); i++) {
                        if (applianceDetails != null && applianceDetails.get(i) != null && applianceDetails.get(i).getApplianceName() != null) {
                            String applianceName = applianceDetails.get(i).getApplianceName();
                            keywordApplianceList.add(applianceName.trim());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    // set keywords
    private void SetStateKeywords() {
        // Fills the fixed state words, then chains into SetLevelKeywords, which launches the
        // recognizer; an exception here skips both and is swallowed without a record.
        try {//state keywords
            if (keywordStateList == null) {
                keywordStateList = new ArrayList<>();
            } else {
                keywordStateList.clear();
            }

            // These words are matched exactly after the spoken words are lowercased, so they must
            // stay lowercase.
            keywordStateList.add("on");
            keywordStateList.add("off");
            keywordStateList.add("of");
            keywordStateList.add("open");
            keywordStateList.add("close");

            SetLevelKeywords();
        } catch (Exception ex) {
        }

    }

    //set level keywords
    private void SetLevelKeywords() {

        // Unlike the other builders this one appends without clearing; it runs only once, from
        // SetStateKeywords in onCreate.
        if (keywordLevelList == null) {
            keywordLevelList = new ArrayList<>();
        }

        // Levels are digit strings, so a spoken level counts only when the recognizer writes it as
        // a digit from 1 to 5; "level 6" matches nothing.
        keywordLevelList.add("1");
        keywordLevelList.add("2");
        keywordLevelList.add("3");
        keywordLevelList.add("4");
        keywordLevelList.add("5");

        // Launches recognition as soon as the fixed keyword lists exist; the lists filled by
        // database listeners may still be empty here.
        CallVoiceIntent();
    }

    // check network connection
    public boolean isConnected() {
        boolean connected = false;
        NetworkInfo networkInfo = null;


        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = cm.getActiveNetworkInfo();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        if (networkInfo != null)
            connected = networkInfo.isAvailable() && networkInfo.isConnected();

        return connected;
    }


    // voice recognition
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for REQUEST_CODE with RESULT_OK are processed; a cancelled or failed
        // recognition gets no spoken reply and goes straight to the superclass.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                // A null result list would throw here and be recorded, with no voice action taken.
                int s = text.size();
                for (int i = 0; i < s; i++) {
                    String temp = text.get(i);
                    // Splits on single spaces; the words keep their case, which the
                    // case-insensitive helper copes with.
                    String[] mystring = temp.split(" ");
                    List<String> tempList = new ArrayList<>(Arrays.asList(mystring));
                    // An alternative qualifies when DisjointIgnoreCase reports it is not disjoint
                    // from the room, state and appliance keywords. For "turn on kitchen fan" with
                    // room "kitchen" and appliance "Fan", all three overlap and its index is
                    // stored.
                    if (!DisjointIgnoreCase.disjointIgnoreCase(tempList, keywordRoomList) &&
                            !DisjointIgnoreCase.disjointIgnoreCase(tempList, keywordStateList) &&
                            !DisjointIgnoreCase.disjointIgnoreCase(tempList, keywordApplianceList)) {
                        position = i;
                        break;
                    }
                }
                // All alternatives are handed on, not only the one at position; VoiceActions does
                // its own scan from the first.
                VoiceActions(text);
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
        // The superclass is called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //send message hardwarewise
    private void sendMessage(final String message, final String hardwareId) {
        // Writes the command under messages/<hardwareId>/applianceData/message. The completion
        // listener records a failure of that write to Crashlytics.
        sendMessageRef = GlobalApplication.firebaseRef.child("messages").child(hardwareId).child("applianceData").child("message");
        sendMessageRef.setValue(message).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (!task.isSuccessful()) {
                    FirebaseCrashlytics.getInstance().recordException(task.getException());

                }
            }
        });
        // A second, unconditional write of the fixed value "aa" goes to the same node right after,
        // so once both writes apply the node holds "aa".
        sendMessageRef.setValue("aa");
    }

    //update appliance
    private void UpdateFirebase(RoomAppliance appliance, int state) {
        try {
            if(GlobalApplication.getInstance().mAuth != null) {
                if(GlobalApplication.getInstance().mAuth.getCurrentUser() != null &&
                        GlobalApplication.getInstance().mAuth.getCurrentUser().getUid() != null) {

                    String message = null;
                    // Hardware ids starting with "CL" take the strip-light format; its on/off
                    // field comes from the appliance's current isState, "02" when true and "00"
                    // when false, not from the state argument.
                    if (appliance.getHardwareId() != null && appliance.getHardwareId().startsWith("CL")) {

                        String applianceValue = null;
                        if (appliance.isState()) {
                            applianceValue =  "02";
                        } else {
                            applianceValue = "00";
                        }
                        // RGB strips send the three stored properties: on with properties 10, 20
                        // and 30 gives "#l0230:02:10:20:30:0F". When any property is missing every
                        // colour field falls back to 255.
                        if(appliance.getApplianceType().equals("Strip Light") && appliance.getStripType() != null && appliance.getStripType().equals("RGB")) {
                            if (appliance != null && appliance.getProperty1() != null && appliance.getProperty2() != null && appliance.getProperty3() != null) {
                                message = "#l0230:" + applianceValue + ":" + appliance.getProperty1() + ":" + appliance.getProperty2() + ":"+ appliance.getProperty3() + ":0F";
                            } else {
                                message = "#l0230:" + applianceValue + ":255:255:255:0F";
                            }
                        } else if (appliance.getApplianceType().equals("Strip Light") && appliance.getStripType() != null && appliance.getStripType().equals("WC")) {
                            if (appliance.getProperty1() != null && appliance.getProperty2() != null) {
                                message = "#l0230:" + applianceValue + ":" + appliance.getProperty1() + ":" + appliance.getProperty2() + ":255:0F";
                            } else {
                                message = "#l0230:" + applianceValue + ":255:255:255:0F";
                            }

                        } else if (appliance.getApplianceType().equals("Strip Light") && appliance.getStripType() != null && appliance.getStripType().equals("Single Strip")) {
                            if (appliance.getProperty1() != null) {
                                message = "#l0230:" + applianceValue + ":" + appliance.getProperty1() + ":255:255:0F";
                            } else {
                                message = "#l0230:" + applianceValue + ":255:255:255:0F";
                            }

                        }
                    } else if (appliance.getHardwareId().startsWith("CT")) {
                        if (appliance.getDimType().equalsIgnoreCase("Triac")) {
                            // Any triac value below 10, zero included, is replaced by the fixed
                            // "99", so a value of 7 gives a message ending in "1599F".
                            if (appliance.getTriacDimableValue() < 10 || appliance.getTriacDimableValue() == 0) {
                                message = "C023" + appliance.getId() + state + "1599F";
                            } else {
                                message = "C023" + appliance.getId() + state + "15" + appliance.getTriacDimableValue() + "F";
                            }
                        } else {
                            // Other CT dim types put the dimmable value after the "1" flag and end
                            // with "99F".
                            message = "C023" + appliance.getId() + state + "1" + appliance.getDimableValue() + "99F";
                        }
                    } else {
                        // All other hardware puts "1" after the state for a dimmable appliance and
                        // "0" otherwise, followed by the dimmable value. Example: id "3", state 1,
                        // not dimmable, value 0 gives "C023" + "3" + "1" + "0" + "0" + "F" =
                        // "C0233100F".
                        if (appliance.isDimmable()) {
                            message = "C023" + appliance.getId() + state + "1" + appliance.getDimableValue() + "F";
                        } else {
                            message = "C023" + appliance.getId() + state + "0" + appliance.getDimableValue() + "F";
                        }
                    }

                    // Only a CL appliance outside the three strip-light cases leaves message null
                    // and reaches the toast.
                    if (message != null) {
                        sendMessage(message, appliance.getHardwareId());
                    } else {
                        Toast.makeText(this, "wrong message !!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception ex) {
            // A null hardware id, dim type or appliance type throws on the string calls above and
            // ends here with nothing sent.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    // update firebase dimmable value
    private void UpdateFirebaseDimmable(RoomAppliance appliance, String value) {
        try {
            // An appliance that is off gets no message; the caller's reply decides what the user
            // hears.
            if (appliance.isState()) {
                if(GlobalApplication.getInstance().mAuth != null) {
                    if(GlobalApplication.getInstance().mAuth.getCurrentUser() != null &&
                            GlobalApplication.getInstance().mAuth.getCurrentUser().getUid() != null) {
                        String message = "";
                        if (appliance.getHardwareId().startsWith("CT")) {

                            if (appliance.getDimType().equalsIgnoreCase("Triac")) {
                                if (appliance.getTriacDimableValue() < 10 || appliance.getTriacDimableValue() == 0) {
                                    message = "C023" + appliance.getId() + "2" + "15" + "99F";
                                } else {
                                    message = "C023" + appliance.getId() + "2" + "15" + appliance.getTriacDimableValue() + "F";
                                }
                            } else {
                                message = "C023" + appliance.getId() + "2" + "1" + appliance.getDimableValue() + "99F";
                            }
                        } else {
                            if (appliance.isDimmable()) {
                                message = "C023" + appliance.getId() + "2" + "1" + appliance.getDimableValue() + "F";
                            } else {
                                message = "C023" + appliance.getId() + "2" + "0" + appliance.getDimableValue() + "F";
                            }
                        }
                        sendMessage(message, appliance.getHardwareId());
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    // voice speak
    public void speakOut(String text) {

        try {
            // Each call creates a new TextToSpeech engine and speaks once it initialises: onInit
            // stops whatever the engine in the field is playing, queues the text, then queues one
            // second (1 * 1000 ms) of silence tagged with the utterance id "Done".
            myHashMap = new HashMap<String, String>();
            myHashMap.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "Done");
            textToSpeech = new TextToSpeech(VoiceActivationActivity.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {

                    textToSpeech.stop();
                    // QUEUE_ADD keeps the silence after the text on the same engine.
                    textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
                    textToSpeech.playSilence(1 * 1000, TextToSpeech.QUEUE_ADD, myHashMap);

                }
            });
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    // voice actions
    private void VoiceActions(ArrayList<String> text) {

        // Tries the alternatives in order. Each is lowercased word by word and routed by trigger
        // words in this priority: increase, decrease or level; energy; mood or mode; schedular,
        // schedule or scheduler; curtain; otherwise a plain on/off command. The first alternative
        // that acts sets repeat and breaks out, continue moves to the next alternative, and when
        // none acts an apology is spoken.
        try {

            List<String> tempList;
            // Set by every branch that produced a command or reply; still false after the loop
            // means the apology is spoken.
            boolean repeat = false;
            for (int j = 0; j < text.size(); j++) {

                String temp = text.get(j);
                // Empty alternatives are skipped without being split.
                if (!temp.equals("")) {
                    String[] mystring = temp.split(" ");
                    tempList = new ArrayList<>(Arrays.asList(mystring));
                    int size = tempList.size();
                    for (int i = 0; i < size; i++) {

                        if (tempList.get(i) != null) {
                            // Lowercasing here lets the plain contains checks and the retainAll
                            // against lowercased keyword copies match regardless of how the
                            // recognizer capitalised words.
                            tempList.set(i, tempList.get(i).toLowerCase());
                        }
                    }

                    // A phrase with any of these words is handled only by this branch; without a
                    // room and an appliance match it does nothing and the next alternative is
                    // tried.
                    if (tempList.contains("increase") || tempList.contains("decrease") || tempList.contains("level")) {

                        if (!DisjointIgnoreCase.disjointIgnoreCase(tempList, keywordRoomList) &&
                                !DisjointIgnoreCase.disjointIgnoreCase(tempList, keywordApplianceList)) {

                            // retainAll keeps the spoken words that are keywords, in spoken order,
                            // so get(0) is the first one said. For "increase kitchen fan level 3"
                            // with rooms [kitchen] and appliances [fan], roomTemp is [kitchen],
                            // applianceNameTemp is [fan] and levelTemp is [3].
                            List<String> roomTemp = new ArrayList<>(tempList);
                            roomTemp.retainAll(DisjointIgnoreCase.lowercased(keywordRoomList));

                            List<String> levelTemp = new ArrayList<>(tempList);
                            levelTemp.retainAll(keywordLevelList);

                            List<String> applianceNameTemp = new ArrayList<>(tempList);
                            applianceNameTemp.retainAll(DisjointIgnoreCase.lowercased(keywordApplianceList));

                            // Placeholder used when no room name matches; the loop does not break,
                            // so with duplicate room names the last match is used.
                            RoomDetails room = new RoomDetails();

                            for (int i1 = 0; i1 < roomList.size(); i1++) {
                                if (roomList.get(i1).getRoomName() != null && roomList.get(i1).getRoomName().toLowerCase().equals(roomTemp.get(0))) {
                                    room = roomList.get(i1);
                                }
                            }

                            // Scans every hardware list for an appliance whose lowercased name
                            // equals the first appliance word and whose roomId equals the chosen
                            // room's; the last match wins, in HashMap order, and with no match the
                            // placeholder stays.
                            RoomAppliance appliance = new RoomAppliance();
                            Iterator it = applianceDetailsMap.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry pair = (Map.Entry) it.next();
                                System.out.println(pair.getKey() + " = " + pair.getValue());
                                ArrayList<RoomAppliance> applianceDetails = (ArrayList<RoomAppliance>) pair.getValue();

                                if (applianceDetails != null && applianceDetails.size() != 0) {
                                    for (int i2 = 0; i2 < applianceDetails.size(); i2++) {
                                        if (applianceDetails != null && applianceDetails.get(i2) != null && applianceDetails.get(i2).getApplianceName() != null) {

                                            if (applianceDetails.get(i2).getApplianceName().toLowerCase().equals(applianceNameTemp.get(0))) {
                                                if (room.getRoomId().equals(applianceDetails.get(i2).getRoomId())) {
                                                    appliance = applianceDetails.get(i2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // level is the appliance's current dimmable value, or 0 for a
                            // non-dimmable one; increase and decrease step from it.
                            int level;
                            if (appliance.isDimmable()) {
                                level = appliance.getDimableValue();
                            } else {
                                level = 0;
                            }

                            // Only dimmable fans and lights are handled; for any other appliance
                            // this branch does nothing and the next alternative is tried.
                            if ((appliance.isDimmable() && appliance.getApplianceType().equals("Fan"))  ||
                                    (appliance.isDimmable() && appliance.getApplianceType().equals("Light"))) {
                                // The sub-command is chosen by word presence in the order level,
                                // increase, decrease, so "increase to level 3" is handled as a
                                // level command.
                                if (tempList.contains("level")) {

                                    if (appliance.isState() && appliance.isDimmable()) {
                                        // With no digit word the user is asked to repeat, but
                                        // repeat is still set, so no further alternatives are
                                        // tried.
                                        if (levelTemp.size() > 0) {
                                            UpdateFirebaseDimmable(appliance, levelTemp.get(0));
                                            speakOut(customerName + " The" + appliance.getApplianceName() + " has been turned to level " + levelTemp.get(0));
                                        }
                                        else {
                                            speakOut(customerName + " you didn't specify the level correctly. Please try again.");
                                        }
                                    } else if (!appliance.isDimmable()) {
                                        speakOut(customerName + " the" + appliance.getApplianceName() + " is Not Dimmable. Please switch it on first.");
                                    } else {
                                        speakOut(customerName + " the" + appliance.getApplianceName() + " is switched off. Please switch it on first.");
                                    }
                                    repeat = true;
                                    break;
                                } else if (tempList.contains("increase")) {
                                    if (appliance.isState() && appliance.isDimmable()) {
                                        // At level 5 the reply is spoken and repeat is set, but
                                        // continue moves to the next alternative instead of
                                        // stopping, so a later alternative can still act. Below 5
                                        // the next level is sent: level 3 sends 4.
                                        if (level == 5) {
                                            speakOut(customerName + "The" + appliance.getApplianceName() + " has been turned to the highest level. It can't be increased more.");
                                            repeat = true;
                                            continue;
                                        } else {
                                            UpdateFirebaseDimmable(appliance, String.valueOf(level + 1));
                                            speakOut(customerName + " The" + appliance.getApplianceName() + " has been turned to level " + String.valueOf(level + 1));
                                        }
                                    } else if (!appliance.isDimmable()) {
                                        speakOut(customerName + " the" + appliance.getApplianceName() + " is Not Dimmable. Please switch it on first.");
                                    } else {
                                        speakOut(customerName + " the" + appliance.getApplianceName() + " is switched off. Please switch it on first.");
                                    }
                                    repeat = true;
                                    break;
                                } else if (tempList.contains("decrease")) {
                                    // At level 1 nothing is spoken or sent and repeat keeps its
                                    // value, so if no later alternative acts the apology follows.
                                    // Otherwise one level lower is sent: level 3 sends 2.
                                    if (level == 1) {
                                        // already at the lowest level, try the next result
                                        continue;
                                    } else {
                                        if (appliance.isState() && appliance.isDimmable()) {
                                            UpdateFirebaseDimmable(appliance, String.valueOf(level - 1));
                                            speakOut(customerName + " The" + appliance.getApplianceName() + " has been turned to level " + (level - 1));
                                        } else if (!appliance.isDimmable()) {
                                            speakOut(customerName + " the" + appliance.getApplianceName() + " is Not Dimmable. Please switch it on first.");
                                        } else {
                                            speakOut(customerName + " the" + appliance.getApplianceName() + " is switched off. Please switch it on first.");
                                        }
                                    }
                                    repeat = true;
                                    break;
                                }
                            }
                        }

                    } else if (tempList.contains("energy")) {

                        // Resolves room and appliance as the level branch does, but without first
                        // checking that a room and an appliance word were spoken; an empty match
                        // list makes get(0) throw, which ends the whole pass in the outer catch.
                        List<String> roomTemp = new ArrayList<>(tempList);
                        roomTemp.retainAll(DisjointIgnoreCase.lowercased(keywordRoomList));

                        List<String> levelTemp = new ArrayList<>(tempList);
                        levelTemp.retainAll(keywordLevelList);

                        List<String> applianceNameTemp = new ArrayList<>(tempList);
                        applianceNameTemp.retainAll(DisjointIgnoreCase.lowercased(keywordApplianceList));

                        RoomDetails room = new RoomDetails();

                        for (int i1 = 0; i1 < roomList.size(); i1++) {
                            if (roomList.get(i1).getRoomName() != null && roomList.get(i1).getRoomName().toLowerCase().equals(roomTemp.get(0))) {
                                room = roomList.get(i1);
                            }
                        }

                        RoomAppliance appliance = new RoomAppliance();

                        Iterator it = applianceDetailsMap.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry pair = (Map.Entry) it.next();
                            System.out.println(pair.getKey() + " = " + pair.getValue());
                            ArrayList<RoomAppliance> applianceDetails = (ArrayList<RoomAppliance>) pair.getValue();

                            if (applianceDetails != null && applianceDetails.size() != 0) {
                                for (int i2 = 0; i2 < applianceDetails.size(); i2++) {
                                    if (applianceDetails != null && applianceDetails.get(i2) != null && applianceDetails.get(i2).getApplianceName() != null) {

                                        if (applianceDetails.get(i2).getApplianceName().toLowerCase().equals(applianceNameTemp.get(0))) {
                                            if (room.getRoomId().equals(applianceDetails.get(i2).getRoomId())) {
                                                appliance = applianceDetails.get(i2);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if(appliance.isState()) {
                            String energy = appliance.getEnergy();
                            // Consumption is the energy value divided by 5 in integer arithmetic,
                            // then multiplied by the dimmable value: energy "60" with value 3
                            // gives 60 / 5 = 12 and 12 * 3 = 36. A non-numeric energy string
                            // throws NumberFormatException into the outer catch.
                            int energyConsumption = (Integer.parseInt(energy) / 5 * appliance.getDimableValue());
                            String watt = String.valueOf(energyConsumption);
                            speakOut(customerName + " the energy consumption of "+ appliance.getApplianceName() + " is" + watt + "Watts.");
                        } else {
                            speakOut("The appliance is switched off "+customerName);
                        }
                        // Energy answers always end the pass, whether or not the appliance was on.
                        repeat = true;
                        break;

                    } else if(tempList.contains("mood") || tempList.contains("mode")) {
                        // Mood and state words are taken in spoken order and the first of each
                        // decides; for "turn on relax mood" with mood keyword "Relax", modeTemp is
                        // [relax] and stateTemp is [on]. No state word makes get(0) throw into the
                        // outer catch.
                        List<String> modeTemp = new ArrayList<>(tempList);
                        modeTemp.retainAll(DisjointIgnoreCase.lowercased(keywordMoodList));

                        List<String> stateTemp = new ArrayList<>(tempList);
                        stateTemp.retainAll(keywordStateList);

                        ModeDetails modeDetails = new ModeDetails();

                        // The last mood whose lowercased name equals the spoken mood word wins;
                        // null entries and null names are skipped.
                        for (int i1 = 0; i1 < moods.size(); i1++) {
                            if (moods.get(i1) != null && moods.get(i1).getMoodName() != null &&
                                    moods.get(i1).getMoodName().toLowerCase().equals(modeTemp.get(0))) {
                                modeDetails = moods.get(i1);
                            }
                        }

                        // Both on and off call modeOnAction, which writes the same toggle value;
                        // the mood's current isState decides between sending the toggle and an
                        // "already" reply.
                        if (modeDetails != null) {
                            if (stateTemp.get(0).equals("on")) {
                                if (!modeDetails.isState()) {
                                    modeOnAction(modeDetails);
                                    speakOut("here you go!!!");
                                } else {
                                    speakOut("The Mood is already ON");
                                }
                            } else if (stateTemp.get(0).equals("off") || stateTemp.get(0).equals("of")) {
                                if (modeDetails.isState()) {
                                    modeOnAction(modeDetails);
                                    speakOut("here you go!!!");
                                } else {
                                    speakOut("The Mood is already OFF");
                                }
                            } else {
                                // A state word that is neither on nor off, such as open or close,
                                // moves to the next alternative without a reply.
                                continue;
                            }
                        } else {
                            speakOut("I did't understand the mood name. Can you please say it again?");
                        }
                        repeat = true;
                        break;
                    } else if(tempList.contains("schedular") || tempList.contains("schedule") || tempList.contains("scheduler")) {
                        // Same shape as the mood branch, keyed on scheduler names and isActivated;
                        // schedularAction flips the activation in either direction.
                        List<String> schedularTemp = new ArrayList<>(tempList);
                        schedularTemp.retainAll(DisjointIgnoreCase.lowercased(keywordSchedularList));

                        List<String> stateTemp = new ArrayList<>(tempList);
                        stateTemp.retainAll(keywordStateList);

                        SchedularDetails schedularDetails = new SchedularDetails();


                        // The last scheduler whose lowercased name equals the spoken scheduler
                        // word wins; null entries and null names are skipped.
                        for (int i1 = 0; i1 < schedularList.size(); i1++) {
                            if (schedularList.get(i1) != null && schedularList.get(i1).getName() != null &&
                                    schedularList.get(i1).getName().toLowerCase().equals(schedularTemp.get(0))) {
                                schedularDetails = schedularList.get(i1);
                            }
                        }
                        if (schedularDetails != null) {
                            if (stateTemp.get(0).equals("on")) {
                                if (!schedularDetails.isActivated()) {
                                    schedularAction(schedularDetails);
                                    speakOut("here you go!!!");
                                } else {
                                    speakOut("The schedular is already ON");
                                }
                            } else if (stateTemp.get(0).equals("off") || stateTemp.get(0).equals("of")) {
                                if (schedularDetails.isActivated()) {
                                    schedularAction(schedularDetails);
                                    speakOut("here you go!!!");
                                } else {
                                    speakOut("The schedular is already OFF");
                                }
                            } else {
                                continue;
                            }
                        } else {
                            speakOut("I did't understand the schedular name. Can you please say it again?");
                        }
                        repeat = true;
                        break;
                    } else if(tempList.contains("curtain")) {
                        // Needs both a room word and a curtain-name word, otherwise the next
                        // alternative is tried.
                        if (!DisjointIgnoreCase.disjointIgnoreCase(tempList, keywordRoomList) &&
                                !DisjointIgnoreCase.disjointIgnoreCase(tempList, keywordCurtainList)) {

                            List<String> curtainTemp = new ArrayList<>(tempList);
                            curtainTemp.retainAll(DisjointIgnoreCase.lowercased(keywordCurtainList));

                            List<String> roomTemp = new ArrayList<>(tempList);
                            roomTemp.retainAll(DisjointIgnoreCase.lowercased(keywordRoomList));

                            List<String> levelTemp = new ArrayList<>(tempList);
                            levelTemp.retainAll(keywordLevelList);

                            List<String> stateTemp = new ArrayList<>(tempList);
                            stateTemp.retainAll(keywordStateList);

                            ControllerDetails curtain = new ControllerDetails();
                            RoomDetails room = new RoomDetails();

                            for (int i1 = 0; i1 < roomList.size(); i1++) {
                                if (roomList.get(i1).getRoomName() != null && roomList.get(i1).getRoomName().toLowerCase().equals(roomTemp.get(0))) {
                                    room = roomList.get(i1);
                                }
                            }

                            // A curtain is chosen when its name equals the first curtain word
                            // ignoring case and its roomId equals the chosen room's; the last such
                            // curtain wins.
                            for (int i1 = 0; i1 < curtains.size(); i1++) {
                                if (curtains.get(i1).getName() != null && curtainTemp.size() != 0) {
                                    if (curtainTemp.get(0).equalsIgnoreCase(curtains.get(i1).getName())) {
                                        if (room.getRoomId().equals(curtains.get(i1).getRoomId())) {
                                            curtain = curtains.get(i1);
                                        }
                                    }
                                }
                            }
                            // close is checked before open, so a phrase containing both closes.
                            // The command depends only on whether the controller type is "Rolling
                            // Curtain", and a phrase with neither word leaves repeat unset.
                            if (tempList.contains("close")) {
                                String cutainOPerationMessage = "#";
                                if (curtain.getControllerType().equals("Rolling Curtain")) {
                                    cutainOPerationMessage = "M012050F";
                                } else {
                                    cutainOPerationMessage = "M012010F";
                                }
                                // The curtain's own id is used as the hardware id for the messages
                                // node.
                                sendMessage(cutainOPerationMessage, curtain.getId());
                                repeat = true;
                                break;
                            } else if (tempList.contains("open")) {
                                String cutainOPerationMessage = "#";
                                if (curtain.getControllerType().equals("Rolling Curtain")) {
                                    cutainOPerationMessage = "M012000F";
                                } else {
                                    cutainOPerationMessage = "M012020F";
                                }
                                sendMessage(cutainOPerationMessage, curtain.getId());
                                repeat = true;
                                break;
                            }
                        }
                    }else {
                        // Plain on/off needs room, state and appliance words, the same test
                        // onActivityResult uses to pick position.
                        if (!DisjointIgnoreCase.disjointIgnoreCase(tempList, keywordRoomList) &&
                                !DisjointIgnoreCase.disjointIgnoreCase(tempList, keywordStateList) &&
                                !DisjointIgnoreCase.disjointIgnoreCase(tempList, keywordApplianceList)) {

                            List<String> roomTemp = new ArrayList<>(tempList);
                            roomTemp.retainAll(DisjointIgnoreCase.lowercased(keywordRoomList));

                            List<String> stateTemp = new ArrayList<>(tempList);
                            stateTemp.retainAll(keywordStateList);

                            List<String> applianceNameTemp = new ArrayList<>(tempList);
                            applianceNameTemp.retainAll(DisjointIgnoreCase.lowercased(keywordApplianceList));

                            RoomDetails room = new RoomDetails();

                            for (int i1 = 0; i1 < roomList.size(); i1++) {
                                if (roomList.get(i1).getRoomName() != null && roomList.get(i1).getRoomName().toLowerCase().equals(roomTemp.get(0))) {
                                    room = roomList.get(i1);
                                }
                            }

                            RoomAppliance appliance = new RoomAppliance();
                            Iterator it = applianceDetailsMap.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry pair = (Map.Entry) it.next();
                                System.out.println(pair.getKey() + " = " + pair.getValue());
                                ArrayList<RoomAppliance> applianceDetails = (ArrayList<RoomAppliance>) pair.getValue();

                                if (applianceDetails != null && applianceDetails.size() != 0) {
                                    for (int i2 = 0; i2 < applianceDetails.size(); i2++) {
                                        if (applianceDetails != null && applianceDetails.get(i2) != null && applianceDetails.get(i2).getApplianceName() != null) {

                                            if (applianceDetails.get(i2).getApplianceName().toLowerCase().equals(applianceNameTemp.get(0))) {
                                                if (room.getRoomId().equals(applianceDetails.get(i2).getRoomId())) {
                                                    appliance = applianceDetails.get(i2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // "on" sends state 2 only when the appliance is off; "off" or "of"
                            // sends state 1 only when it is on. Any other first state word, such
                            // as open, lands in the final else and gets an "already" reply with no
                            // command.
                            if (stateTemp.get(0).equals("on")) {
                                if (!appliance.isState()) {
                                    UpdateFirebase(appliance, 2);
                                    speakOut(customerName + " The " + appliance.getApplianceName() + " has been turned " + stateTemp.get(0));
                                } else {
                                    speakOut(customerName + " The " + appliance.getApplianceName() + " is already " + stateTemp.get(0));
                                }
                            } else if ((stateTemp.get(0).equals("off") && appliance.isState()) ||
                                    (stateTemp.get(0).equals("of") && appliance.isState())) {
                                UpdateFirebase(appliance, 1);
                                speakOut(customerName + " The " + appliance.getApplianceName() + " has been turned " + stateTemp.get(0));
                            } else {
                                speakOut(customerName + " The " + appliance.getApplianceName() + " is already " + stateTemp.get(0));
                            }

                            repeat = true;
                            break;
                        }
                    }
                }
            }
            // Reached after every alternative when none set repeat; the customer name is spliced
            // into the apology.
            if(repeat == false){
                speakOut("So Sorry"+customerName+"please tell me again correctly");
            }

        } catch (Exception ee) {
            // Any exception from the matching, such as get(0) on an empty match list or a failed
            // parse, stops the whole pass and shows a long toast instead of a spoken reply.
            try {
                Toast.makeText(getApplicationContext(), "Voice Activity Exception", Toast.LENGTH_LONG).show();

            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), "Voice Activity Exception", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Flips a scheduler's activation: reads the list at schedularTime/<uid>/state once, writes the
     * opposite of model.isActivated() to the scheduler's activated flag, and records the new value
     * as an "id:value" entry in that list.
     */
    private void schedularAction(final SchedularDetails model) {
        try {
            final DatabaseReference ref = GlobalApplication.firebaseRef.child("schedularTime")
                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("state");
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    final DatabaseReference activatedRef = localRef.child("schedular").child(GlobalApplication.getInstance().mAuth.getCurrentUser().getUid())
                            .child(model.getId() + "").child("activated");
                    // The activated flag is written before the state list is updated, inside the
                    // same callback.
                    activatedRef.setValue(!model.isActivated());

                    boolean found = false;
                    String value = "";
                    // value is the new state as text; it is computed from the model passed in,
                    // which still carries the state from before this flip.
                    if (model.isActivated()) {
                        value = "false";
                    } else {
                        value = "true";
                    }
                    if (snapshot != null && snapshot.exists() && snapshot.getValue() != null) {
                        // Each entry is split on ":" and its first part compared with the
                        // scheduler id, and the first match is overwritten at its index. Example:
                        // entries ["7:true", "9:false"], id "9", currently not activated: value is
                        // "true" and child "1" becomes "9:true".
                        ArrayList<String> values = (ArrayList<String>) snapshot.getValue();
                        int size = values.size();
                        for (int i = 0; i < size; i++) {
                            String[] keys = values.get(i).split(":");
                            List stringList = Arrays.asList(keys);
                            ArrayList<String> list = new ArrayList<>();
                            list.addAll(stringList);
                            String key = list.get(0);
                            if (key.equals(model.getId())) {
                                ref.child("" + i).setValue(model.getId() + ":" + value);
                                found = true;
                                break;
                            }
                        }
                        // With no matching entry the new one is written at index size, which
                        // appends it; with two entries that is child "2".
                        if (!found) {
                            ref.child(size + "").setValue(model.getId() + ":" + value);
                        }
                    } else {
                        // With no list at all, index 0 is written with the id and a colon but no
                        // value.
                        ref.child("0").setValue(model.getId() + ":");
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            Toast.makeText(this, "Exception : " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes 1 to the mood's toggle child under mood/<uid>/<modeId>; the same write is used for
     * switching on and off, and any exception is swallowed without a record.
     */
    private void modeOnAction(final ModeDetails mode) {
        if (mode != null) {
            try {
                final DatabaseReference modeDatabaseReference = GlobalApplication.firebaseRef.child("mood")
                        .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("" + mode.getModeId()).child("toggle");
                modeDatabaseReference.setValue(1);
            } catch (Exception ex) {

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connection callbacks are received only while the screen is in the foreground; onPause
        // removes both.
        GlobalApplication.checkTabConnection.addListener(this);
        GlobalApplication.checkInternetConnections.addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GlobalApplication.checkTabConnection.removeListener(this);
        GlobalApplication.checkInternetConnections.removeListener(this);
    }

    @Override
    public void internetConnectionStatus(boolean isConnected) {

        // Enables or disables the layout to match connectivity. Going offline dismisses the tab
        // snackbar so only the internet one shows; coming back online dismisses only the internet
        // snackbar, and the tab snackbar appears again only on a later tab callback.
        OffLineModeSnackbarListener.disableEnableView(isConnected, relativeLayout);
        if (isConnected) {
            if (offlineModeSnackBar != null && offlineModeSnackBar.isShown()) {
                offlineModeSnackBar.dismiss();
            }
        } else {
            if (tabOfflineSnackBar != null && tabOfflineSnackBar.isShown()) {
                tabOfflineSnackBar.dismiss();
            }
            if (offlineModeSnackBar != null && !offlineModeSnackBar.isShown()) {
                offlineModeSnackBar.show();
            }
        }
    }

    @Override
    public void tabConnectionStatus(boolean isConnected) {
        //Show if tab is not connected;
        OffLineModeSnackbarListener.disableEnableView(isConnected, relativeLayout);
        if (isConnected) {
            if (tabOfflineSnackBar != null && tabOfflineSnackBar.isShown()) {
                tabOfflineSnackBar.dismiss();
            }
        } else {
            // The tab snackbar is shown only while the internet snackbar is hidden, so internet
            // loss takes precedence.
            if (tabOfflineSnackBar != null && !tabOfflineSnackBar.isShown() &&
                    (offlineModeSnackBar != null && !offlineModeSnackBar.isShown())) {
                tabOfflineSnackBar.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the listeners this screen holds, then drops the cached lists and keyword lists.
        super.onDestroy();
        if (curtainQuery != null && curtainValueEventListener != null){
        curtainQuery.removeEventListener(curtainValueEventListener);
        }

        // Pairs each hardware reference with the listener at the same index; these are the
        // listeners from the latest getAppliancesHardwarewise run.
        for (int i = 0; hardwareDatabaseRef != null && i < hardwareDatabaseRef.size(); i++) {
            hardwareDatabaseRef.get(i).removeEventListener(valueEventListenerArrayList.get(i));
        }

        if (moodRef != null && moodValueEventListener != null) {
            moodRef.removeEventListener(moodValueEventListener);
        }

        if (roomRef != null && roomValueEventListener != null) {
            roomRef.removeEventListener(roomValueEventListener);
        }

        if (schedualrRef != null && schedularValueEventListener != null) {
            schedualrRef.removeEventListener(schedularValueEventListener);
        }
        // From here the keyword, model and tracking fields are set to null; the null check around
        // each assignment leaves the result the same whether or not the field was set.
        if (keywordRoomList != null) {
            keywordRoomList = null;
        }

        if (keywordStateList != null) {
            keywordStateList = null;
        }

        if (keywordLevelList != null) {
            keywordLevelList = null;
        }

        if (keywordApplianceList != null) {
            keywordApplianceList = null;
        }

        if (keywordCurtainList != null) {
            keywordCurtainList = null;
        }

        if (keywordMoodList != null) {
            keywordMoodList = null;
        }

        if (keywordSchedularList != null) {
            keywordSchedularList = null;
        }

        if (myHashMap != null) {
            myHashMap = null;
        }

        if (roomList != null) {
            roomList = null;
        }

        if (appliances != null) {
            appliances = null;
        }

        if (curtains != null) {
            curtains = null;
        }

        if (moods != null) {
            moods = null;
        }

        if (schedularList != null) {
            schedularList = null;
        }

        if (hardwareIDList != null) {
            hardwareIDList = null;
        }

        if (valueEventListenerArrayList != null) {
            valueEventListenerArrayList = null;
        }

        if (hardwareDatabaseRef != null) {
            hardwareDatabaseRef = null;
        }

        if (applianceDetailsMap != null) {
            applianceDetailsMap = null;
        }
    }
}
