/*
 * Lists the signed-in user's rules from coreUI/<uid> in a live RecyclerView, limited to one sensor
 * when a Hardware_id extra is given, and lets the user switch each rule on or off, edit an
 * inactive rule or add a new one. A toggle flips the state flag under both coreUI and core. It
 * then reads the rule's coreDevices entries and adds or removes the rule's expression string in
 * each matching device or appliance core list. A loader shown by initView is closed by the first
 * bound row, an empty-list callback, an expression write or a 2-second timeout. The private
 * helpers further down rebuild a user's coreDevices entries from each rule's ifDeviceId list by
 * finding device expressions that start with the rule id.
 */
package com.welmeno.mydeft.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.firebaseKeyConstants.CoreKeys;
import com.welmeno.mydeft.android.model.IFTTTDetails;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CoreActivity extends AppCompatActivity {
    private Context context;

    /**
     * Id of the current user, set in onCreate. It stays null when nobody is signed in, and in that
     * case onCreate returns before any code that builds a path from it.
     */
    private String uuid;

    /**
     * Live adapter over the coreUI query. It is started in setAdapterData and stopped in
     * onDestroy, so its database listener lasts only as long as the screen.
     */
    private FirebaseRecyclerAdapter<IFTTTDetails, IFTTTHolder> cAdapter;

    private RecyclerView recyclerView;
    /**
     * Blocking loader created in initView. It is null until then, so each use checks it for null
     * before showing or dismissing it.
     */
    private SimpleArcDialog dialog;
    /**
     * Created during construction on the main thread, so the timeout runnable runs there and may
     * touch the dialog.
     */
    private final Handler handler = new Handler();
    /**
     * Reused for whichever editor is opened; oldMethodEnabled chooses between AddRoutine and
     * AddRoutineNew.
     */
    private Intent intent;
    private TextView msgTV;

    /**
     * Key names for coreDevices entries. Created lazily because either the coreDevices read
     * callback or updateDeviceCoreDataByState may be the first to need it.
     */
    public CoreKeys coreKeys;

    private final String TAG = "CoreActivity";

    /**
     * Timeout posted by initView for 2000 ms. If the loader is still up by then, because no row
     * was bound and no empty-list callback came, it closes the loader and shows a toast. onDestroy
     * removes it so it cannot run after the screen is gone.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                Toast.makeText(CoreActivity.this, "taking too time to load !!", Toast.LENGTH_SHORT).show();

            }
        }
    };

    /**
     * Mirrors the checkable old_method_menu_item and decides which editor the row click and the
     * add button open. Starting false makes AddRoutineNew the default.
     */
    private boolean oldMethodEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_core);

        context = this;

        // Without a signed-in user only the layout is shown: no toolbar, loader or query is set
        // up, since every coreUI path needs uuid.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) return;

        uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // initView must run before setAdapterData, because the adapter callbacks use dialog, msgTV
        // and recyclerView, which initView assigns.
        initView();

        setAdapterData();

    }

    /**
     * Builds an alert without showing it. Concatenating with an empty string turns a null title or
     * message into the text "null" rather than passing null.
     */
    public Dialog getDialog(String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("" + title);
        builder.setMessage("" + message);
        return builder.create();
    }

    private void setAdapterData() {
        try {
            Query coreRef = null;
            // With a Hardware_id extra, only rules whose sensorId equals that id are listed.
            // Otherwise all of the user's rules are listed, ordered by ruleName. For example,
            // Hardware_id "X" queries coreUI/<uuid> ordered by sensorId with equalTo "X".
            if (getIntent() != null && getIntent().hasExtra("Hardware_id"))
                coreRef = GlobalApplication.firebaseRef.child("coreUI").child(uuid).orderByChild("sensorId").equalTo(getIntent().getStringExtra("Hardware_id"));
            else
                coreRef = GlobalApplication.firebaseRef.child("coreUI").child(uuid).orderByChild("ruleName");


            FirebaseRecyclerOptions<IFTTTDetails> options =
                    new FirebaseRecyclerOptions.Builder<IFTTTDetails>()
                            .setQuery(coreRef, IFTTTDetails.class)
                            .build();
            cAdapter = new FirebaseRecyclerAdapter<IFTTTDetails, IFTTTHolder>(options) {

                @Override
                public IFTTTHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.ifttt_item_list, parent, false);

                    return new IFTTTHolder(itemView);


                }

                @Override
                protected void onBindViewHolder(final IFTTTHolder holder, final int position, final IFTTTDetails details) {


                    // The first bound row means data has arrived, so the loader is closed here as
                    // well as in onDataChanged.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }


                    // A rule with a null or empty name is labelled by its id instead; for example,
                    // id r1 shows " Rule : r1".
                    if ((details.getRuleName() == null || details.getRuleName().equals(""))) {
                        holder.ruleNameTV.setText(" Rule : " + details.getRuleId());
                    } else {
                        holder.ruleNameTV.setText(CommonMethods.convertToFirstCapital(details.getRuleName()));
                    }


                    holder.cretedByTV.setText("Created By : " + details.getCreatedBy());
                    holder.icon_IV.setImageResource(R.drawable.ic_functions_color_24dp);

                    // The switch icon shows the state as bound. After a toggle writes the new
                    // state, the live adapter rebinds the row and the icon follows.
                    if (details.isState()) {
                        holder.ruleActivationIV.setImageResource(R.drawable.ic_switch_on_1);
                    } else {
                        holder.ruleActivationIV.setImageResource(R.drawable.ic_switch_off_1);
                    }

                    // Shows the loader and starts the toggle. The toggle negates the state
                    // captured at bind time, so a rule bound as off is switched on.
                    holder.ruleActivationIV.setOnClickListener(view -> {

                        if (dialog != null && !dialog.isShowing()) {
                            dialog.show();
                        }
                        coreActivateDeactivateOperation(details);
                    });

                    // Only an inactive rule may be edited. The editor gets the rule id, the sensor
                    // id when present, and RULE_UPDATE_FLAG true to mark an update rather than a
                    // new rule.
                    holder.RL.setOnClickListener(view -> {
                        if (details.isState()) {
                            Toast.makeText(context, "Deactivate the rule first", Toast.LENGTH_SHORT).show();
                        } else {
                            if (oldMethodEnabled)
                                intent = new Intent(CoreActivity.this, AddRoutine.class);
                            else
                                intent = new Intent(CoreActivity.this, AddRoutineNew.class);
                            intent.putExtra(Constant.RULE_ID, details.getRuleId());

                            if (details.getSensorId() != null) {
                                intent.putExtra("Hardware_id", details.getSensorId());
                            }

                            intent.putExtra(Constant.RULE_UPDATE_FLAG, true);
                            startActivity(intent);
                        }
                    });

                }

                @Override
                public void onDataChanged() {
                    super.onDataChanged();
                    // With no items onBindViewHolder never runs, so this branch also closes the
                    // loader and swaps the list for the "No Rule Available" message.
                    if (this.getItemCount() <= 0) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        msgTV.setVisibility(View.VISIBLE);
                        msgTV.setText("No Rule Available");
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        msgTV.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            };

            // Starts the live query; stopListening in onDestroy is its counterpart.
            cAdapter.startListening();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            SceneDividerItemDecoration dividerItemDecoration = new SceneDividerItemDecoration(this);
            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(cAdapter);

        } catch (Exception e) {
            // Any failure while building the query or adapter is only shown as a toast. The loader
            // then stays until the timeout runnable closes it.
            Toast.makeText(this, " Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();


        }
    }

    /**
     * Toggles one rule. The coreDevices read is asynchronous, so updateCoreState runs straight
     * after registering it, and the device list edits and the state writes proceed independently.
     */
    private void coreActivateDeactivateOperation(IFTTTDetails details) {


        try {
            // isUpdate is the new state. For example, a rule bound with state false gives isUpdate
            // true, so its expression is added to each device's core list.
            boolean isUpdate = !details.isState();


            GlobalApplication.firebaseRef.child("core").child(uuid).child(details.getRuleId()).child("coreDevices").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {

                        if (coreKeys == null)
                            coreKeys = new CoreKeys();

                        for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                            if (dataSnapshot.exists()) {
                                String controllerId = null;
                                String componentType = null;

                                String expressionRule = null;
                                String applianceId = null;
                                // Missing keys stay null. A missing controller id, component type
                                // or expression makes updateDeviceCoreDataByState skip that entry.
                                if (dataSnapshot.hasChild(coreKeys.CONTROLLER_ID_KEY)) {
                                    controllerId = dataSnapshot.child(coreKeys.CONTROLLER_ID_KEY).getValue(String.class);
                                }

                                if (dataSnapshot.hasChild(coreKeys.COMPONENT_TYPE_KEY)) {
                                    componentType = dataSnapshot.child(coreKeys.COMPONENT_TYPE_KEY).getValue(String.class);
                                }

                                if (dataSnapshot.hasChild(coreKeys.EXPRESSION_KEY)) {
                                    expressionRule = dataSnapshot.child(coreKeys.EXPRESSION_KEY).getValue(String.class);
                                }

                                if (dataSnapshot.hasChild(coreKeys.APPLIANCE_ID_KEY)) {
                                    applianceId = dataSnapshot.child(coreKeys.APPLIANCE_ID_KEY).getValue(String.class);
                                }

                                updateDeviceCoreDataByState(controllerId, componentType, expressionRule, applianceId, isUpdate);


                            }

                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

            updateCoreState(details);

        } catch (Exception ex) {
            Log.e(TAG, "coreActivateDeactivateOperation() : " + ex.getMessage());
        }


    }

    /**
     * Writes the negated state to both coreUI and core. Only after the core write succeeds is the
     * rule id written to coreOperations/activated/<uuid>/ruleId, replacing any earlier value, on
     * both activation and deactivation. A failed write shows the exception text.
     */
    private void updateCoreState(IFTTTDetails details) {

        GlobalApplication.firebaseRef.child("coreUI").child(uuid).child(details.getRuleId()).child("state").setValue(!details.isState());
        GlobalApplication.firebaseRef.child("core").child(uuid).child(details.getRuleId()).child("state").setValue(!details.isState()).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {


                GlobalApplication.firebaseRef.child("coreOperations").child("activated").child(uuid).child("ruleId").setValue("" + details.getRuleId());


            } else {
                Toast.makeText(this, "" + task.getException(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Resolves the node that holds a device's expression list. COMPONENT_ARRAY[0] maps to
     * applianceDetails/<controller>/<appliance>/core and needs an appliance id. COMPONENT_ARRAY[1]
     * and [2] map to devices/<controller>/core. Any other type changes nothing.
     */
    private void updateDeviceCoreDataByState(String controllerId, String componentType, String expressionRule, String applianceId, boolean isUpdate) {

        if (coreKeys == null)
            coreKeys = new CoreKeys();

        // If the controller id, component type or expression is missing, that device is left
        // untouched.
        if (componentType == null || controllerId == null || expressionRule == null)
            return;


        DatabaseReference deviceCoreRef = null;

        boolean isValidComponentType = true;
        if (componentType.equals(coreKeys.COMPONENT_ARRAY[0])) {
            if (applianceId == null)
                return;
            else
                deviceCoreRef = GlobalApplication.firebaseRef.child("applianceDetails").child(controllerId).child(applianceId).child("core");
        } else if (componentType.equals(coreKeys.COMPONENT_ARRAY[1]) || componentType.equals(coreKeys.COMPONENT_ARRAY[2])) {
            deviceCoreRef = GlobalApplication.firebaseRef.child("devices").child(controllerId).child("core");
        } else {
            isValidComponentType = false;
        }

        if (isValidComponentType)
            updateExpressionByState(deviceCoreRef, expressionRule, isUpdate);


    }

    // Activation replaces expressions sharing the rule prefix; deactivation drops expressions containing the rule.
    private void updateExpressionByState(DatabaseReference coreRef, String expressionRule, boolean isUpdate) {

        // The list is read once, edited in memory and then written back whole with setValue.
        coreRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // This closes the loader that the row's switch click opened.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ArrayList<String> expressions = null;

                // A missing node leaves expressions null. Activation starts a new list from it,
                // and deactivation returns without writing.
                if (snapshot.exists()) {
                    expressions = (ArrayList<String>) snapshot.getValue();
                }

                if (isUpdate) {

                    if (expressions == null) {
                        expressions = new ArrayList<>();
                    }

                    // The prefix is the text before the first colon. For example, expressionRule
                    // "r1:on" gives "r1", so stored "r1:off" and "r1:on" are both removed and then
                    // "r1:on" is appended once.
                    String[] firstArray = expressionRule.split(":");

                    for (int i = 0; i < expressions.size(); i++) {

                        if (expressions.get(i).startsWith(firstArray[0])) {
                            expressions.remove(i);
                            // Stepping i back after a removal checks the element that shifted into
                            // slot i. For example, in [a, a, b], removing index 0 moves the second
                            // a to index 0, which is tested next.
                            i--;
                        }

                    }
                    expressions.add(expressionRule);
                } else {

                    if (expressions == null) {
                        return;
                    }


                    if (expressions.size() > 0) {

                        for (int i = 0; i < expressions.size(); i++) {

                            // Deactivation matches the whole expression anywhere in an entry
                            // rather than only the prefix, and null entries are kept.
                            if (expressions.get(i) != null && expressions.get(i).contains(expressionRule)) {
                                expressions.remove(i);
                                i--;
                            }

                        }
                    }
                }

                // Both branches meet here: the edited list replaces the node's value.
                coreRef.setValue(expressions);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * The delete_iv icon serves as the add button. A tap counts the user's coreUI children and
     * passes the count to addCore; a missing node counts as 0.
     */
    private void setToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar); // a custom toolbar
        TextView titleTV = findViewById(R.id.title_tv);
        titleTV.setText("C.O.R.E ");
        setSupportActionBar(toolbar);
        ImageView addRoutineIV = findViewById(R.id.delete_iv);
        addRoutineIV.setImageResource(R.drawable.baseline_add_circle_outline_black_48);
        addRoutineIV.setVisibility(View.VISIBLE);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // The toolbar's save action is hidden, since this screen only lists rules.
        findViewById(R.id.save_tv).setVisibility(View.GONE);
        addRoutineIV.setOnClickListener(v -> {

            GlobalApplication.firebaseRef.child("coreUI").child(uuid).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        addCore(snapshot.getChildrenCount());
                    } else {
                        addCore(0);
                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

        });

    }

    /**
     * Opens the editor for a new rule, with an empty RULE_ID and RULE_UPDATE_FLAG false.
     */
    private void addCore(long totalRules) {
        if (oldMethodEnabled)
            intent = new Intent(CoreActivity.this, AddRoutine.class);
        else
            intent = new Intent(CoreActivity.this, AddRoutineNew.class);
        intent.putExtra(Constant.RULE_ID, "");
        intent.putExtra(Constant.RULE_UPDATE_FLAG, false);
        // When this screen was opened for one sensor, that sensor's id, name, state (defaulting to
        // 1), room id and room name are forwarded to the editor.
        if (getIntent() != null && getIntent().hasExtra("Hardware_id")) {
            intent.putExtra("Hardware_id", getIntent().getStringExtra("Hardware_id"));
            intent.putExtra("Hardware_name", getIntent().getStringExtra("Hardware_name"));
            intent.putExtra("state", getIntent().getIntExtra("state", 1));
            intent.putExtra("room_id", getIntent().getStringExtra("room_id"));
            intent.putExtra("room_name", getIntent().getStringExtra("room_name"));
        }
        startActivity(intent);
    }

    /**
     * Sets up the toolbar, shows the loader and arms the 2-second timeout, then looks up the list
     * and message views that setAdapterData relies on.
     */
    private void initView() {


        setToolBar();

        dialog = new SimpleArcDialog(this);
        ArcConfiguration configuration = new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        // The loader can't be dismissed by touch or the back key, so only the code paths above
        // close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();


        handler.postDelayed(runnable, 2000);

        recyclerView = findViewById(R.id.appliance_rv);
        msgTV = (TextView) findViewById(R.id.msgTV);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //CreateMenu
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.old_method_menu, menu);

        return true;
    }

    /**
     * Returns true for every item, so none falls through to default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //OptionItemSelected
        if (item.getItemId() == android.R.id.home) {
            //Back
            onBackPressed();
        }
        if (item.getItemId() == R.id.old_method_menu_item) {
            // Options menu items don't toggle their own check mark, so it is flipped here and
            // copied into oldMethodEnabled, which only future clicks read.
            item.setChecked(!item.isChecked());
            oldMethodEnabled = item.isChecked();
        }
        return true;
    }

    /**
     * Stops the adapter's listener and removes any pending timeout, so neither acts on this
     * activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cAdapter != null)
            cAdapter.stopListening();

        if (this.runnable != null && this.handler != null) {
            this.handler.removeCallbacks(runnable);

        }
    }

    private void coreConversion() {

        // Collects the child keys of the top-level core node, one per user id, into uidList.
        GlobalApplication.firebaseRef.child("core").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                ArrayList<String> uidList = new ArrayList<>();


                if (snapshot.exists()) {

                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                        uidList.add(dataSnapshot.getKey());

                    }

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Calls addToCoreDeviceList once per device with that device's position. coreDevices entries
     * are therefore keyed 0, 1, 2 in the order of canComponents. A null list or rule id does
     * nothing.
     */
    private void createCoreDeviceList(String uid, String coreId, boolean activationState, ArrayList<String> canComponents) {


        if (canComponents == null || coreId == null)
            return;

        int size = canComponents.size();


        for (int i = 0; i < size; i++) {
            addToCoreDeviceList(uid, i, canComponents.get(i), coreId, activationState);
        }

    }


    /**
     * Classifies a device value by its first letter. A value starting with C must have the form
     * controller:appliance and maps to COMPONENT_ARRAY[0] under applianceDetails. A value starting
     * with S or P maps to COMPONENT_ARRAY[1] under devices. Anything else, or a C value without a
     * colon, is skipped.
     */
    private void addToCoreDeviceList(String uid, int index, String deviceValue, String coreId, boolean activationState) {
        DatabaseReference dataRef = null;
        String componentType = null;
        String controllerId = null;
        String applianceId = null;
        CoreKeys coreKeys = new CoreKeys();


        boolean isValidComponent = false;


        if (deviceValue.startsWith("C")) {

            componentType = coreKeys.COMPONENT_ARRAY[0];
            String[] appliance = deviceValue.split(":");

            // For example, "C1:A2" splits into controller C1 and appliance A2.
            if (appliance.length > 1) {

                applianceId = appliance[1];
                controllerId = appliance[0];
                dataRef = GlobalApplication.firebaseRef.child("applianceDetails").child(appliance[0]).child(appliance[1]).child("core");


                isValidComponent = true;
            }


        } else if (deviceValue.startsWith("S") || deviceValue.startsWith("P")) {

            componentType = coreKeys.COMPONENT_ARRAY[1];


            dataRef = GlobalApplication.firebaseRef.child("devices").child(deviceValue).child("core");
            isValidComponent = true;
            controllerId = deviceValue;

        }


        if (!isValidComponent)
            return;

        DatabaseReference coreDeviceListPathRef = GlobalApplication.firebaseRef.child("core").child(uid).child(coreId).child(coreKeys.CORE_DEVICES_KEY);

        // Effectively final copies, so the listener below can capture them.
        String finalComponentType = componentType;
        String finalControllerId = controllerId;
        String finalApplianceId = applianceId;
        dataRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                if (snapshot.exists()) {

                    String expressionData = null;

                    // If several expressions start with coreId, the last one in the list is kept.
                    // For example, coreId "r1" matches "r1:on".
                    for (DataSnapshot data : snapshot.getChildren()) {

                        if (data.exists()) {

                            String currentExpression = data.getValue(String.class);

                            if (currentExpression != null && !currentExpression.equals("") && currentExpression.startsWith(coreId)) {
                                expressionData = currentExpression;
                            }

                        }
                    }

                    if (expressionData == null)
                        return;

                    Map<String, Object> map = new HashMap<>();

                    map.put(coreKeys.CONTROLLER_ID_KEY, finalControllerId);
                    map.put(coreKeys.COMPONENT_TYPE_KEY, finalComponentType);
                    map.put(coreKeys.EXPRESSION_KEY, expressionData);

                    // An appliance id is stored only for controllers starting with C, which
                    // matches the appliance branch above.
                    if (finalControllerId.startsWith("C")) {
                        map.put(coreKeys.APPLIANCE_ID_KEY, finalApplianceId);

                    }
                    addExpressionCoreDeviceList(index, coreDeviceListPathRef, map);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Writes the entry at coreDevices/<index>, so running this again overwrites the entries
     * instead of adding more.
     */
    private void addExpressionCoreDeviceList(int index, DatabaseReference coreDeviceListPathRef, Map<String, Object> data) {

        coreDeviceListPathRef.child(index + "").setValue(data);

    }


    private void updateCoreByUid(ArrayList<String> uidList) {

        if (uidList == null)
            return;

        new Thread(() -> {
            int size = uidList.size();

            for (int j = 0; j < size; j++) {
            }


        }).start();
    }


    /**
     * Rebuilds coreDevices for each rule of one user from its id, state and ifDeviceId fields. A
     * rule without an id or ifDeviceId is passed on with null, and createCoreDeviceList returns
     * without writing.
     */
    private void coreShift(String uid) {
        GlobalApplication.firebaseRef.child("core").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {


            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                if (snapshot.exists()) {
                    for (DataSnapshot core : snapshot.getChildren()) {


                        if (core.exists()) {

                            String uiCoreId = null;
                            boolean activationState = false;
                            ArrayList<String> devices = null;

                            if (core.hasChild("id")) {
                                uiCoreId = core.child("id").getValue(String.class);
                            }

                            if (core.hasChild("state")) {
                                // hasChild ensures the state node exists before its Boolean value
                                // is unboxed.
                                activationState = core.child("state").getValue(Boolean.class);
                            }

                            if (core.hasChild("ifDeviceId")) {
                                devices = (ArrayList<String>) core.child("ifDeviceId").getValue();
                            }

                            createCoreDeviceList(uid, uiCoreId, activationState, devices);

                        }
                    }


                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    private void removeCoreFromDevice(ArrayList<String> uidList) {
    }

    /**
     * Static holder for one ifttt_item_list row. Its views are looked up once when the holder is
     * created, so binding only sets their content, and it keeps no reference to the activity.
     */
    public static class IFTTTHolder extends RecyclerView.ViewHolder {

        public TextView ruleNameTV, ifTV, thenTV, cretedByTV;
        public ImageView icon_IV, ruleActivationIV, dots_iv;

        public RelativeLayout RL;

        public IFTTTHolder(final View itemView) {
            super(itemView);

            icon_IV = (ImageView) itemView.findViewById(R.id.app_image);
            ruleActivationIV = (ImageView) itemView.findViewById(R.id.switch2_IV);
            dots_iv = (ImageView) itemView.findViewById(R.id.dots_iv);
            ruleNameTV = (TextView) itemView.findViewById(R.id.app_name);
            ifTV = (TextView) itemView.findViewById(R.id.if_tv);
            thenTV = (TextView) itemView.findViewById(R.id.then_tv);
            cretedByTV = (TextView) itemView.findViewById(R.id.creted_by_tv);
            RL = (RelativeLayout) itemView.findViewById(R.id.RL);


        }
    }
}
