/*
 * Drives the home screen: a grid of feature shortcuts, a horizontal strip of the user's rooms, and
 * a list of the most operated appliances. Rooms come from a live listener on the user's rooms
 * node, or from the cached GlobalApplication.roomList when it is already filled; the selected room
 * is kept in GlobalApplication.roomID and roomName and passed to whichever feature screen is
 * opened. The room adapter calls back here to rename a room, to report a reorder and to start a
 * drag, and a rename is pushed to the room, its devices, appliance details and moods. Frequently
 * used appliances arrive asynchronously through FrequentlyOperatedApplianceListFind callbacks that
 * replace the list the adapter holds. onDestroy detaches the room listener and nulls the dialogs
 * and appliance adapter, so late callbacks that check those fields do nothing.
 */
package com.welmeno.mydeft.android.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.FrequentlyOperatedApplianceListFind;
import com.welmeno.mydeft.android.Util.ItemMoveCallback;
import com.welmeno.mydeft.android.Util.LoadingDialog;
import com.welmeno.mydeft.android.activity.CurtainActivity;
import com.welmeno.mydeft.android.activity.EnergyActivity;
import com.welmeno.mydeft.android.activity.MoodActivityOld;
import com.welmeno.mydeft.android.activity.RemoteActivity;
import com.welmeno.mydeft.android.activity.UserSensorActivity;
import com.welmeno.mydeft.android.adapters.FrequentlyUsedApplianceAdapter;
import com.welmeno.mydeft.android.adapters.RoomGridAdapter;
import com.welmeno.mydeft.android.appliances.activity.ApplianceActivityNew;
import com.welmeno.mydeft.android.ecommerce.BuyProductes;
import com.welmeno.mydeft.android.model.RoomAppliance;
import com.welmeno.mydeft.android.model.RoomDetails;
import com.welmeno.mydeft.android.user.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomListFragment extends Fragment implements RoomGridAdapter.RoomSelectionListener, RoomGridAdapter.RoomSwapListener,
        ItemMoveCallback.StartDragListener, FrequentlyOperatedApplianceListFind.FrequentlyOperatedListStatusPostInterface, FrequentlyUsedApplianceAdapter.FrequentlyUsedApplianceAdapterInterface {
    /**
     * Menu icons in menu-grid order; HomeMenuHorizontalAdapter pairs each index with its own names
     * array and takes its item count from this array's length, so both arrays must keep the same
     * order and the names array must be at least as long.
     */
    private final int[] images = {R.drawable.ic_bulb, R.drawable.ic_curtains,
            R.drawable.ic_remote, R.drawable.ic_moods, R.drawable.ic_sensor, R.drawable.ic_energy};
    private TextView roomMsgTV;
    private TextView applianceMsgTV;
    public LoadingDialog loadingDialog;
    private Context context;
    private View view;
    private RecyclerView mostOperatedApplianceRV;
    private RecyclerView roomListRV;
    private final String TAG = RoomListFragment.class.getSimpleName();
    private RoomGridAdapter roomGridAdapter;
    /**
     * Final so the appliance adapter built in setMostUsedAppliances keeps the same list instance;
     * postFrequentlyOperatedApplianceList only clears and refills it.
     */
    private final List<RoomAppliance> frequentlyAccessSortedList = new ArrayList<>();
    private FrequentlyUsedApplianceAdapter freuentlyAccessApplianceAdapter;
    private HomeMenuHorizontalAdapter homeMenuAdapter;
    private DatabaseReference roomRef;
    private ProgressDialog progressDialog;
    private Dialog roomEditDialog;
    private ValueEventListener roomValueEventListener;
    private LinearProgressIndicator progressIndicator;
    private RoomListFragment fragment;
    public Chip saveRoomSwap;
    /**
     * Created once, together with roomGridAdapter, in setRoomAdapter; requestDrag is a no-op until
     * then.
     */
    ItemTouchHelper touchHelper;
    private ShimmerFrameLayout menuListShimmer;
    private ShimmerFrameLayout mostOperatedShimmer;
    private ShimmerFrameLayout roomListShimmer;
    private LinearLayout mostOperatedLl;
    /**
     * Backing list of roomGridAdapter; readRoom refills it in place and then publishes this same
     * instance as GlobalApplication.roomList.
     */
    private ArrayList<RoomDetails> roomList = new ArrayList<>();
    private DatabaseReference localRef = null;
    /**
     * True only between onCreateView and the first onPause, so onResume skips its refresh on the
     * first resume after the view is built, when setup has just run.
     */
    private boolean firstRun = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Caches the signed-in uid in GlobalApplication.uid; other methods build database paths
        // from that static field.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            GlobalApplication.uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        firstRun = true;
        try {
            fragment = this;
            // Inflated without a parent, so the layout's root layout parameters are not applied
            // against the container.
            view = inflater.inflate(R.layout.content_main, null);
            context = getContext();
            // All reads and listeners in readRoom and sendMessage go through this cached root
            // reference.
            localRef = GlobalApplication.firebaseRef;
            loadingDialog = new LoadingDialog(context);
            progressDialog = new ProgressDialog(context);
            // Non-cancelable so the user cannot dismiss it while a rename is still being written;
            // the rename callbacks dismiss it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Breathe ...");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applianceMsgTV = view.findViewById(R.id.appliance_msg_tv);
        roomMsgTV = view.findViewById(R.id.room_msg_tv);
        saveRoomSwap = view.findViewById(R.id.save_room_order_chip);
        progressIndicator = view.findViewById(R.id.progress_pb);
        menuListShimmer = view.findViewById(R.id.menu_shimmer_view);
        mostOperatedShimmer = view.findViewById(R.id.most_operated_shimmer_view);
        roomListShimmer = view.findViewById(R.id.room_shimmer_view);

        mostOperatedLl = view.findViewById(R.id.most_op_ll);

        menuListShimmer.setVisibility(View.VISIBLE);
        mostOperatedShimmer.setVisibility(View.VISIBLE);
        roomListShimmer.setVisibility(View.VISIBLE);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Without a signed-in user, none of the lists, adapters or the save-order handler are set
        // up and the shimmers stay visible.
        if (user != null) {
            // Order matters here. gridViewDataSet sets roomListRV, which readRoom reaches through
            // setRoomAdapter. setUpRoomsUI creates homeMenuAdapter, which roomSelectedID later notifies.
            gridViewDataSet(view);
            readRoom();
            setUpRoomsUI();
            setMostUsedAppliances();
            // Saving a reorder leaves drag mode, writes positions for every room unless the demo
            // account is in use, and hides the chip; the chip is shown again by onRoomSwap.
            saveRoomSwap.setOnClickListener(view1 -> {
                view1.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                roomGridAdapter.setDragMode(false);
                if (GlobalApplication.uid != null) {
                    if (!GlobalApplication.uid.equals(Constant.DEMO_UID))
                        updateRoomOrderInDB();
                }
                saveRoomSwap.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Public hook for the host to rebind the room cards; does nothing until setRoomAdapter has
     * created the adapter.
     */
    public void refreshView() {
        if (roomGridAdapter != null) {
            roomGridAdapter.notifyDataSetChanged();
            Log.d(TAG, "refreshView:--------------- ");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds the six-item feature menu as a three-column vertical grid; a tap opens the feature
     * screen for the currently selected room.
     */
    private void setUpRoomsUI() {
        try {
            ArrayList<String> names = new ArrayList<String>();
            names.add("Appliances");
            names.add("Curtains");
            names.add("Remotes");
            names.add("Moods");
            names.add("Sensors");
            names.add("Energy");
            homeMenuAdapter = new HomeMenuHorizontalAdapter(images);
            RecyclerView homeMenuRV = view.findViewById(R.id.horizontal_RV);
            menuListShimmer.setVisibility(View.GONE);
            // Three columns with six items gives two rows of three.
            GridLayoutManager horizontalLayoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
            homeMenuRV.setLayoutManager(horizontalLayoutManager);
            int space = getResources().getDimensionPixelSize(R.dimen.p_14);
            homeMenuRV.addItemDecoration(new FrequentlyOperatedListItemDecoration(space));
            homeMenuRV.setAdapter(homeMenuAdapter);
            // Each tap's position selects the screen: 0 appliances (also passes roomName), 1
            // curtains, 2 remotes, 3 moods, 4 sensors, 5 energy; the order must match the images
            // and names arrays.
            homeMenuRV.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // With no selected room (null or empty id) any tap shows the buy prompt
                    // instead of a feature screen.
                    if (GlobalApplication.roomID != null && !GlobalApplication.roomID.equals("")) {
                        if (position == 0) {
                            Intent intnt = new Intent(context, ApplianceActivityNew.class);
                            intnt.putExtra(GlobalApplication.SELECTED_ROOM_ID, GlobalApplication.roomID);
                            intnt.putExtra("roomName", GlobalApplication.roomName);
                            startActivity(intnt);
                        } else if (position == 1) {
                            Intent it = new Intent(context, CurtainActivity.class);
                            it.putExtra(GlobalApplication.SELECTED_ROOM_ID, GlobalApplication.roomID);
                            startActivity(it);
                        } else if (position == 2) {
                            Intent remoteIntent = new Intent(context, RemoteActivity.class);
                            remoteIntent.putExtra(GlobalApplication.SELECTED_ROOM_ID, GlobalApplication.roomID);
                            startActivity(remoteIntent);
                        } else if (position == 5) {
                            Intent energy = new Intent(context, EnergyActivity.class);
                            energy.putExtra(GlobalApplication.SELECTED_ROOM_ID, GlobalApplication.roomID);
                            context.startActivity(energy);
                        } else if (position == 4) {
                            Intent sensorIntent = new Intent(context, UserSensorActivity.class);
                            sensorIntent.putExtra(GlobalApplication.SELECTED_ROOM_ID, GlobalApplication.roomID);
                            // The sensor screen always receives this fixed room type, whatever the
                            // selected room is.
                            sensorIntent.putExtra("roomType", "Bed Room");
                            context.startActivity(sensorIntent);
                        }
                        else if (position == 3) {
                            Intent moodIntent = new Intent(context, MoodActivityOld.class);
                            moodIntent.putExtra(GlobalApplication.SELECTED_ROOM_ID, GlobalApplication.roomID);
                            startActivity(moodIntent);
                        }
                    } else {
                        AlertDialog.Builder builderInner = new AlertDialog.Builder(getContext());
                        builderInner.setMessage("You Dont Have The particular Product . Do You Want To Buy ?");
                        builderInner
                                .setPositiveButton("Buy", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent buyIntent = new Intent(getContext(), BuyProductes.class);
                                        startActivity(buyIntent);
                                        dialog.dismiss();
                                    }
                                });

                        builderInner.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builderInner.show();
                    }
                }
            }));


        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Writes msg to the user's mqtt applianceData message node while the loading dialog is shown,
     * then writes a second fixed value to the same node.
     */
    public void sendMessage(String msg) {
        try {
            loadingDialog.showDialog();
            localRef.child("mqtt").child(GlobalApplication.uid).child("applianceData").child("message")
                    .setValue(msg).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            // The loading dialog closes one second after the write completes,
                            // whether it succeeded or failed; a failure is also recorded and shown
                            // as a toast.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.dismissDialog();
                                }
                            },1000);

                            if (!task.isSuccessful()) {
                                FirebaseCrashlytics.getInstance().recordException(task.getException());
                                Toast.makeText(context, "" + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

            localRef.child("mqtt").child(GlobalApplication.uid).child("applianceData").child("message").setValue("aa");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void updateRoomName(int roomId) {
        if (roomEditDialog != null) if (roomEditDialog.isShowing()) roomEditDialog.dismiss();
        roomEditDialog = getRoomNameUpdateDialog(roomList.get(roomId).getRoomId(), roomList.get(roomId).getRoomName());
        roomEditDialog.show();
    }

    /**
     * Builds the rename dialog with the current name prefilled; Save validates the input and
     * starts the database update, Cancel clears the field and closes the dialog.
     */
    public Dialog getRoomNameUpdateDialog(String roomID, String roomName) {
        View view = getLayoutInflater().inflate(R.layout.room_name_update_dialog_ui, null);
        EditText roomNameET = view.findViewById(R.id.room_name_et);
        TextView saveTV = view.findViewById(R.id.save_tv);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        roomNameET.setText(roomName + "");
        saveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isError = false;
                Editable editable = roomNameET.getText();
                if (editable == null) {
                    Toast.makeText(context, "enter room name", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    String enterRoomName = roomNameET.getText().toString();
                    // Rejects an empty name and a name equal to the current one; either case shows
                    // a toast and writes nothing.
                    if (enterRoomName.isEmpty() || enterRoomName.equals("")) {
                        isError = true;
                        Toast.makeText(context, "enter room name", Toast.LENGTH_SHORT).show();
                    } else if (enterRoomName.equals(roomName)) {
                        isError = true;
                        Toast.makeText(context, "you entered old room name", Toast.LENGTH_SHORT).show();
                    }

                    if (isError) return;

                    // The progress dialog is closed later by the rename chain in updateListDevices
                    // or updateRoomNameInApplianceDetails.
                    showProgressDialog();
                    // The demo account never writes a rename to the database.
                    if (GlobalApplication.uid != null) {
                        if (!GlobalApplication.uid.equals(Constant.DEMO_UID))
                            updateRoomNameIntoDb(roomID, enterRoomName);
                    }
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomNameET.setText("");
                if (roomEditDialog != null) if (roomEditDialog.isShowing()) roomEditDialog.dismiss();
            }
        });

        final Dialog bottomSheetRenameDialog = new Dialog(context, R.style.MaterialDialogSheet);
        bottomSheetRenameDialog.setContentView(view);
        bottomSheetRenameDialog.setCancelable(true);
        // Width is a fixed 890 pixels, not density-scaled; height wraps the content.
        bottomSheetRenameDialog.getWindow().setLayout(890, LinearLayout.LayoutParams.WRAP_CONTENT);
        return bottomSheetRenameDialog;
    }

    @Override
    public void roomSelectedID(int position) {
        homeMenuAdapter.notifyDataSetChanged();
    }

    private void showLogs(String msg) {
        Log.i("roomFragment", "" + msg);
    }

    /**
     * When GlobalApplication.roomList is empty, attaches a persistent listener to the user's rooms
     * node; otherwise reuses that cached list without attaching anything.
     */
    public void readRoom() {
        if (GlobalApplication.roomList.size() == 0) {
            roomRef = localRef.child("rooms").child(GlobalApplication.getInstance().mAuth.getCurrentUser().getUid());
            roomValueEventListener = roomRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Runs on the first load and again on every later change under the rooms node
                    // until the listener is removed in onRoomSwap or onDestroy.
                    loadingDialog.dismissDialog();
                    if (snapshot != null && snapshot.exists()) {
                        // Rebuilt from scratch on every change, so a removed room disappears from
                        // the list.
                        roomList.clear();
                        for (DataSnapshot ds : snapshot.getChildren()) {
                            if (ds != null && ds.exists()) {
                                // A child with neither roomName nor roomId is deleted from the
                                // database and skipped.
                                if (!ds.hasChild("roomName") && !ds.hasChild("roomId")) {
                                    ds.getRef().removeValue(); //Remove garbage value
                                    continue;
                                }
                            }
                            // Children whose reference path contains globalOff are not rooms and
                            // are skipped.
                            if (!ds.getRef().toString().contains("globalOff")) {
                                String roomName = ds.child("roomName").getValue(String.class);
                                String roomId = ds.child("roomId").getValue(String.class);
                                // A room is only listed when both id and name are present and
                                // non-empty.
                                if (roomId != null && roomName != null) {
                                    if (!roomId.equals("") && !roomName.equals("")) {
                                        RoomDetails roomDetails = ds.getValue(RoomDetails.class);
                                        // Profile users only see rooms holding at least one of
                                        // their devices in the devices, curtains or remotes lists;
                                        // the break keeps a room from being added once per
                                        // matching device.
                                        if (GlobalApplication.loginType.equals(Constant.PROFILE_USER)) {
                                            for (String deviceId : GlobalApplication.profileUserDevices) {
                                                try {
                                                    if (containsDevice(roomDetails.getDevices(), deviceId)
                                                            || containsDevice(roomDetails.getCurtains(), deviceId)
                                                            || containsDevice(roomDetails.getRemotes(), deviceId)) {
                                                        roomList.add(roomDetails);
                                                        break;
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            roomList.add(roomDetails);
                                        }
                                        // The first valid room in iteration order becomes the
                                        // selected room if none is selected yet; an existing
                                        // selection is never replaced here.
                                        if (GlobalApplication.roomID == null) {
                                            loadingDialog.dismissDialog();
                                            GlobalApplication.roomID = roomId;
                                            GlobalApplication.roomName = roomName;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Sorts ascending by position, e.g. positions 2, 0, 1 become 0, 1, 2; the
                    // subtraction comparator is used below API 24, where Comparator.comparingInt
                    // is not available.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Collections.sort(roomList, Comparator.comparingInt(RoomDetails::getPosition));
                    } else {
                        Collections.sort(roomList, (r1, r2) -> r1.getPosition() - r2.getPosition());
                    }
                    // Publishes the same list instance, so a later readRoom call finds a non-empty
                    // cache and skips the listener.
                    GlobalApplication.roomList = roomList;
                    setRoomAdapter();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    if (loadingDialog == null) return;
                    loadingDialog.dismissDialog();
                }
            });
        } else {
            showLogs("no listener attach");
            setRoomAdapter();
        }
    }

    /**
     * Returns whether the id list contains deviceId; a null list counts as not containing it.
     */
    private boolean containsDevice(ArrayList<String> roomDetails, String deviceId) {
        if (roomDetails == null) {
            return false;
        }
        if (roomDetails.contains(deviceId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows roomList in the horizontal strip, creating the adapter and drag helper on the first
     * call and only notifying the adapter on later calls.
     */
    private void setRoomAdapter() {
        if (!isDetached() && !isRemoving()) {
            if (loadingDialog != null) loadingDialog.dismissDialog();
        }
        // A fresh fragment that reached here through the cached branch of readRoom fills its own
        // list from GlobalApplication.roomList.
        if (roomList.size() == 0) {
            if (GlobalApplication.roomList.size() > 0) {
                roomList.addAll(GlobalApplication.roomList);
            }
        }
        // The adapter is bound to roomList itself, so later in-place changes to that list only
        // need a notify.
        if (roomGridAdapter == null) {
            roomGridAdapter = new RoomGridAdapter(context, roomList);
            ItemMoveCallback callback = new ItemMoveCallback(roomGridAdapter);
            touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(roomListRV);
            roomListRV.setAdapter(roomGridAdapter);
        } else {
            roomGridAdapter.notifyDataSetChanged();
        }

        // Callbacks are registered again on every call; they all point at this fragment.
        roomGridAdapter.setOnItemSelected(fragment);
        roomGridAdapter.setOnRoomSwap(fragment);
        roomGridAdapter.setDragListener(fragment);

        roomListShimmer.stopShimmer();
        roomListShimmer.setVisibility(View.GONE);
        roomListRV.setVisibility(View.VISIBLE);
        // With no rooms the empty-room message is shown while the strip stays visible.
        if (roomGridAdapter.getItemCount() == 0) {
            roomMsgTV.setVisibility(View.VISIBLE);
        } else {
            roomListRV.setVisibility(View.VISIBLE);
            roomMsgTV.setVisibility(View.GONE);
        }
    }


    /**
     * Sets up the room strip as a single-row horizontal grid with right-side spacing; roomListRV
     * must be set here before readRoom reaches setRoomAdapter.
     */
    private void gridViewDataSet(View view) {
        try {
            roomListRV = view.findViewById(R.id.gridview);
            GridLayoutManager roomListLayoutManager = new GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false);
            int space = getResources().getDimensionPixelSize(R.dimen.p_14);
            roomListRV.addItemDecoration(new RoomListItemDecoration(space));
            roomListRV.setLayoutManager(roomListLayoutManager);
            if (roomList == null) roomList = new ArrayList<>();
        } catch (Exception e) {

        }
    }

    /**
     * Shows either the appliance list and its container or the no-appliance message, based on
     * whether frequentlyAccessSortedList has items.
     */
    private void handleFrequentlyViewVisibility() {
        if (frequentlyAccessSortedList == null || frequentlyAccessSortedList.isEmpty()) {
            mostOperatedApplianceRV.setVisibility(View.GONE);
            mostOperatedLl.setVisibility(View.GONE);
            applianceMsgTV.setVisibility(View.VISIBLE);
        } else {
            mostOperatedApplianceRV.setVisibility(View.VISIBLE);
            mostOperatedLl.setVisibility(View.VISIBLE);
            applianceMsgTV.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the most-operated list, then asks FrequentlyOperatedApplianceListFind to build it;
     * the result comes back through postFrequentlyOperatedApplianceList and the visibility
     * callbacks.
     */
    private void setMostUsedAppliances() {
        try {
            mostOperatedApplianceRV = view.findViewById(R.id.operated_list);
            int space = getResources().getDimensionPixelSize(R.dimen._10_dp);
            mostOperatedApplianceRV.addItemDecoration(new FrequentlyOperatedListItemDecoration(space));
            // Three columns with reverse layout, so items are laid out from the bottom up.
            GridLayoutManager applianceListLayoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, true);
            mostOperatedApplianceRV.setLayoutManager(applianceListLayoutManager);
            freuentlyAccessApplianceAdapter = new FrequentlyUsedApplianceAdapter(getContext(), this, loadingDialog, frequentlyAccessSortedList,true);
            mostOperatedApplianceRV.setAdapter(freuentlyAccessApplianceAdapter);
            FrequentlyOperatedApplianceListFind frequentlyOperatedApplianceListFind = new FrequentlyOperatedApplianceListFind(this);
            // Profile users load their device set first, and the sorted list is requested only
            // once that load reports back.
            if (GlobalApplication.loginType.equals(Constant.PROFILE_USER)) {
                GlobalApplication.initUserDevices(result -> frequentlyOperatedApplianceListFind.getSortedListForProfileUser());
            } else {
                frequentlyOperatedApplianceListFind.getSortedApplianceList();
            }
        } catch (Exception e) {
            Log.i(TAG, "" + e.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here so the next onResume, which follows a pause, refreshes the adapters.
        firstRun = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds both lists on return to the screen, since other screens may have changed rooms
        // or appliances in the meantime.
        if (!firstRun) {
            if (freuentlyAccessApplianceAdapter != null) {
                handleFrequentlyViewVisibility();
                freuentlyAccessApplianceAdapter.notifyDataSetChanged();
            }

            if (roomGridAdapter != null) {
                roomGridAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the persistent room listener so it no longer fires after the fragment is gone.
        if (roomRef != null) {
            if (roomValueEventListener != null) roomRef.removeEventListener(roomValueEventListener);
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        if (roomEditDialog != null) {
            if (roomEditDialog.isShowing()) {
                roomEditDialog.dismiss();
            }
        }
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        // Nulled after dismissal; the callbacks that null-check these fields then return early.
        roomEditDialog = null;
        progressDialog = null;
        loadingDialog = null;
        freuentlyAccessApplianceAdapter = null;
    }

    @Override
    public void updateApplianceAvailabilityMessageVisibility(boolean status) {
        if (getActivity() != null) {
            // Results may arrive off the main thread, so all view changes are posted to the UI
            // thread; nothing happens when the fragment has no activity.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (applianceMsgTV == null) return;
                    mostOperatedShimmer.setVisibility(View.GONE);
                    if (status) {
                        applianceMsgTV.setVisibility(View.VISIBLE);
                        mostOperatedLl.setVisibility(View.GONE);
                    } else {
                        applianceMsgTV.setVisibility(View.GONE);
                        mostOperatedLl.setVisibility(View.VISIBLE);
                    }
                }
            });

        }
    }

    @Override
    public void updateFrequentlyOperatedRVVisibility(boolean status) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mostOperatedApplianceRV == null) return;
                    mostOperatedShimmer.setVisibility(View.GONE);
                    if (status) {
                        mostOperatedApplianceRV.setVisibility(View.VISIBLE);
                        mostOperatedLl.setVisibility(View.VISIBLE);
                        applianceMsgTV.setVisibility(View.GONE);
                    } else {
                        mostOperatedApplianceRV.setVisibility(View.GONE);
                        mostOperatedLl.setVisibility(View.GONE);
                        applianceMsgTV.setVisibility(View.VISIBLE);
                    }
                }
            });

        }
    }

    @Override
    public void postFrequentlyOperatedApplianceList(ArrayList<RoomAppliance> frequentlyOperatedAppliancesList) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (freuentlyAccessApplianceAdapter == null) return;
                    mostOperatedLl.setVisibility(View.VISIBLE);
                    mostOperatedApplianceRV.setVisibility(View.VISIBLE);
                    frequentlyAccessSortedList.clear();
                    // An empty result leaves the shimmer in place;
                    // updateApplianceAvailabilityMessageVisibility is what removes it in that
                    // case.
                    if (!frequentlyOperatedAppliancesList.isEmpty()) {
                        mostOperatedShimmer.setVisibility(View.GONE);
                    }
                    frequentlyAccessSortedList.addAll(frequentlyOperatedAppliancesList);
                    freuentlyAccessApplianceAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Reads the room once and, if it exists, writes the new name to it and hands off to
     * updateListDevices; in parallel, renames every mood whose roomID equals this room.
     */
    public void updateRoomNameIntoDb(String roomID, String roomName) {
        Map<String, Object> roomNameMap = new HashMap<>();
        roomNameMap.put("roomName", roomName);
        DatabaseReference roomRef = GlobalApplication.firebaseRef.child("rooms").child(GlobalApplication.uid).child(roomID);
        roomRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    RoomDetails roomDetails = snapshot.getValue(RoomDetails.class);
                    if (roomDetails != null) {
                        // room name update
                        roomRef.updateChildren(roomNameMap);
                        // Passes the freshly read room, so its stored device, curtain, remote and
                        // sensor lists decide which device nodes get the new name.
                        updateListDevices(roomNameMap, roomDetails);
                    } else {
                        dismissProgressDialog();
                        nameEditDialogDismiss();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        DatabaseReference moodRef = GlobalApplication.firebaseRef.child("mood").child(GlobalApplication.uid);
        // The mood query matches on the roomID child, so only moods of this room receive the new
        // roomName.
        moodRef.orderByChild("roomID").equalTo(roomID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    for (DataSnapshot ds : snapshot.getChildren()) {
                        if (ds.exists())
                            moodRef.child(ds.getKey()).updateChildren(roomNameMap);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }


    @SuppressWarnings("ConstantConditions")
    public void updateRoomOrderInDB() {
        try {
            DatabaseReference rootRef = GlobalApplication.firebaseRef.child("rooms").child(GlobalApplication.uid);
            if (roomList != null && roomList.size() > 0) {
                for (int i = 0; i < roomList.size(); i++) {
                    RoomDetails tempRoom = roomList.get(i);
                    if (tempRoom.getRoomId() != null) {
                        final DatabaseReference finalRoomRef = rootRef.child(tempRoom.getRoomId());
                        // One single-value read per room; the reads and writes run independently
                        // and in no fixed order.
                        finalRoomRef.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                if (snapshot.exists()) {
                                    RoomDetails roomDetails = snapshot.getValue(RoomDetails.class);
                                    if (roomDetails != null && roomDetails.getRoomId() != null) {
                                        // A node whose stored roomId differs from the in-memory
                                        // room is left unchanged.
                                        if (roomDetails.getRoomId().equals(tempRoom.getRoomId())) {
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("position", tempRoom.getPosition());
                                            finalRoomRef.updateChildren(map);
                                        }
                                    }

                                }

                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });


                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shows the progress dialog only if it exists and is not already visible, so repeated calls do
     * not stack.
     */
    private void showProgressDialog() {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * Safe to call when the dialog is already closed or was nulled in onDestroy.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Closes the rename dialog if one is open; used when the rename chain finishes.
     */
    private void nameEditDialogDismiss() {
        if (roomEditDialog != null) if (roomEditDialog.isShowing()) roomEditDialog.dismiss();
    }

    /**
     * Renames every applianceDetails entry under each device and closes the progress and rename
     * dialogs once the last device read has returned.
     */
    private void updateRoomNameInApplianceDetails(Map<String, Object> roomNameMap, ArrayList<String> deviceList) {
        DatabaseReference deviceRef = GlobalApplication.firebaseRef.child("applianceDetails");
        // One-element array as a counter that the anonymous listeners can increment; with three
        // devices the dialogs close on the third completed read, whatever the order.
        int count[] = {0};
        int len = deviceList.size();
        for (int i = 0; i < deviceList.size(); i++) {
            String deviceId = deviceList.get(i);
            deviceRef.child(deviceId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    count[0]++;
                    if (snapshot.exists()) {
                        for (DataSnapshot ds : snapshot.getChildren()) {
                            if (ds.exists()) {
                                // An entry is renamed only when it has roomName, hardwareId and
                                // id; the write goes to applianceDetails/hardwareId/id, taken from
                                // the entry's own values.
                                if (ds.hasChild("roomName") && ds.hasChild("hardwareId") && ds.hasChild("id")) {
                                    String hardwareId = ds.child("hardwareId").getValue(String.class);
                                    String id = ds.child("id").getValue(String.class);
                                    deviceRef.child(hardwareId).child(id).updateChildren(roomNameMap);
                                }
                            }
                        }
                    }
                    if (count[0] == len) {
                        dismissProgressDialog();
                        nameEditDialogDismiss();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }
    }

    /**
     * Writes the new name to the devices node of every sensor, curtain, remote and appliance id
     * held by the room; a null list is skipped.
     */
    private void updateListDevices(Map<String, Object> roomNameMap, RoomDetails roomDetails) {
        DatabaseReference deviceRef = GlobalApplication.firebaseRef.child("devices");
        if (roomDetails.getSensors() != null) {
            ArrayList<String> sensorList = roomDetails.getSensors();

            for (int i = 0; i < sensorList.size(); i++) {
                String sensorId = sensorList.get(i);
                deviceRef.child(sensorId).updateChildren(roomNameMap);
            }
        }

        if (roomDetails.getCurtains() != null) {
            ArrayList<String> curtainList = roomDetails.getCurtains();
            for (int i = 0; i < curtainList.size(); i++) {
                String curtainId = curtainList.get(i);
                deviceRef.child(curtainId).updateChildren(roomNameMap);
            }

        }

        if (roomDetails.getRemotes() != null) {
            ArrayList<String> remoteList = roomDetails.getRemotes();
            for (int i = 0; i < remoteList.size(); i++) {
                String remoteId = remoteList.get(i);
                deviceRef.child(remoteId).updateChildren(roomNameMap);
            }
        }

        // Only a non-empty appliance list continues into updateRoomNameInApplianceDetails, which
        // then closes the dialogs when it is done.
        if (roomDetails.getDevices() != null && roomDetails.getDevices().size() > 0) {
            ArrayList<String> applianceList = roomDetails.getDevices();
            for (int i = 0; i < applianceList.size(); i++) {
                String applianceId = applianceList.get(i);
                deviceRef.child(applianceId).updateChildren(roomNameMap);
            }
            updateRoomNameInApplianceDetails(roomNameMap, roomDetails.getDevices());
        } else {
            // With no appliances there is nothing more to wait for, so the dialogs close right
            // after the device writes are issued.
            dismissProgressDialog();
            nameEditDialogDismiss();
        }
    }

    @Override
    public void progressIndicatorVisibility(boolean visible) {
        if (progressIndicator != null) {
            if (visible) {
                progressIndicator.setVisibility(View.VISIBLE);
            } else {
                progressIndicator.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public void onRoomSwap(boolean status) {
        saveRoomSwap.setVisibility(View.VISIBLE);
        if (roomRef != null) {
            if (roomValueEventListener != null) roomRef.removeEventListener(roomValueEventListener);
        }
    }

    @Override
    public void requestDrag(RecyclerView.ViewHolder holder) {
        if (touchHelper != null) {
            touchHelper.startDrag(holder);
        }
    }

    /**
     * Adds right spacing after every room card; other sides are left unchanged.
     */
    public class RoomListItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public RoomListItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            outRect.right = space;

            int position = parent.getChildLayoutPosition(view);

        }
    }


    /**
     * Adds spacing below, left and right of each item; the top is set to zero for every item
     * except the first, whose top is left as given.
     */
    public static class FrequentlyOperatedListItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public FrequentlyOperatedListItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            outRect.bottom = space;
            outRect.left = space;
            outRect.right = space;

            int position = parent.getChildLayoutPosition(view);

            if (position != 0) {
                outRect.top = 0;
            }
        }
    }

    /**
     * Adapter for the feature menu grid, binding each position to an icon from images and a title
     * from names.
     */
    public class HomeMenuHorizontalAdapter extends RecyclerView.Adapter<HomeMenuHorizontalAdapter.HorizontalViewHolder> {
        private final String[] names = {"Appliances", "Curtains", "Remotes", "Moods", "Sensors", "Energy"};
        private int[] images;

        public HomeMenuHorizontalAdapter(int[] data) {
            this.images = data;
        }

        @Override
        public HomeMenuHorizontalAdapter.HorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_list_view, parent, false);
            return new HomeMenuHorizontalAdapter.HorizontalViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final HorizontalViewHolder holder, @SuppressLint("RecyclerView") int position) {
            if (holder != null) {
                // The same position indexes both arrays, so names must be at least as long as
                // images.
                int resource = this.images[position];
                String title = this.names[position];
                holder.appTypeBtn.setIconResource(resource);
                holder.titleTv.setText(title);
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from the icon array alone, six with the fragment's array.
            return images.length;
        }

        /**
         * Holds the title, icon button and container of one menu cell, looked up once per view.
         */
        public class HorizontalViewHolder extends RecyclerView.ViewHolder {
            AppCompatTextView titleTv;
            MaterialButton appTypeBtn;
            RelativeLayout layout;

            public HorizontalViewHolder(View itemView) {
                super(itemView);
                titleTv = (AppCompatTextView) itemView.findViewById(R.id.title);
                appTypeBtn = (MaterialButton) itemView.findViewById(R.id.icon);
                layout = (RelativeLayout) itemView.findViewById(R.id.rl);
            }
        }

    }
}
