/*
 * Collects the remaining details for a controller and writes it to the database in a fixed order.
 * onCreate reads the extras, shows only the cards that the device type needs and loads the user's
 * rooms into the spinner. saveDevice validates the inputs and picks or creates the room id.
 * checkRegistration reads the registration record for the hardware id and stops if another account
 * owns it. registerDevice merges the device record, then adds the controller to its room, and
 * writes a registration only when none existed. roomIds and roomNames are filled by loadRooms and
 * read by saveDevice.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.DataReferences.DevicesReference;
import com.welmeno.mydeft.android.DataReferences.REProductRegistration;
import com.welmeno.mydeft.android.DataReferences.RoomReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.databinding.ActivityAddDevicesSelectOtherDetailsBinding;
import com.welmeno.mydeft.android.firebaseKeyConstants.DeviceKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Last step of "add a device", after the controller got the home Wi-Fi (extras cName, cType,
 * cDeviceType, cHardwareId, wifiSsid, wifiPassword): pick the room (or name a new one), the PIN of
 * a lock or the record type of an IR controller, then register the controller under
 * devices/<hardwareId>, in the room's list and in productRegistration.
 */
public class AddDevicesSelectOtherDetails extends AppCompatActivity {

    private ActivityAddDevicesSelectOtherDetailsBinding binding;
    /**
     * uid is set only after the sign-in check in onCreate, so the helpers below treat it as
     * non-null.
     */
    private String cName, cType, cDeviceType, cHardwareId, wifiSsid, wifiPassword, uid;
    /**
     * Parallel lists: roomIds at index i is the id of the room named by roomNames at index i, and
     * roomAdapter shows roomNames directly.
     */
    private final List<String> roomIds = new ArrayList<>();
    private final List<String> roomNames = new ArrayList<>();
    private ArrayAdapter<String> roomAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddDevicesSelectOtherDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarLayout.toolbar);
        setTitle("Device Details");

        Intent intent = getIntent();
        cName = intent.getStringExtra("cName");
        cType = intent.getStringExtra("cType");
        cDeviceType = intent.getStringExtra("cDeviceType");
        cHardwareId = intent.getStringExtra("cHardwareId");
        wifiSsid = intent.getStringExtra("wifiSsid");
        wifiPassword = intent.getStringExtra("wifiPassword");
        // Every later step needs a signed-in user, a hardware id and a device type; getRoomListKey
        // and getFilter switch on cDeviceType, and a switch on a null String throws.
        if (FirebaseAuth.getInstance().getCurrentUser() == null || cHardwareId == null || cDeviceType == null) {
            Toast.makeText(this, "something wrong !!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // Lock and Gate Controller share the PIN card and the uid_lock filter; they have no room
        // list, so the room card stays hidden for them.
        boolean isLock = cDeviceType.equals("Lock") || cDeviceType.equals("Gate Controller");
        binding.lockCv.setVisibility(isLock ? View.VISIBLE : View.GONE);
        binding.remoteRecordCv.setVisibility(cDeviceType.equals("IR") ? View.VISIBLE : View.GONE);
        // saveDevice and registerDevice check these cards' visibility to decide which fields to
        // require and store.
        binding.roomCv.setVisibility(getRoomListKey() != null ? View.VISIBLE : View.GONE);

        ArrayAdapter<String> recordTypeAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, GlobalApplication.REMOTE_RECORD_TYPE);
        recordTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.remoteRecordTypeSpinner.setAdapter(recordTypeAdapter);

        // The adapter wraps the roomNames list itself, so loadRooms only has to fill the list and
        // call notifyDataSetChanged.
        roomAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, roomNames);
        roomAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.roomSpinner.setAdapter(roomAdapter);
        // The load is asynchronous, so until the rooms arrive the spinner is empty and only a
        // typed room name gets past saveDevice.
        loadRooms();

        binding.nextLayout.setOnClickListener(v -> saveDevice());
        binding.nextTv.setOnClickListener(v -> saveDevice());
    }

    /** The list in rooms/<uid>/<roomId> that holds this kind of controller; null: it has no room. */
    private String getRoomListKey() {
        // For example, a Switch goes to rooms/<uid>/<roomId>/devices, while Lock, Gate Controller
        // and any other type get null.
        switch (cDeviceType) {
            case "Switch":
                return "devices";
            case "Curtain":
                return "curtains";
            case "Sensor":
                return "sensors";
            case "IR":
                return "remotes";
            default:
                return null;
        }
    }

    /** The devices/<id>/filter value the screens query this kind of controller by. */
    private String getFilter(String roomId) {
        // For example, uid abc with room 02 gives abc_02 for a Switch and abc_02_curtain for a
        // Curtain. A lock ignores the room (abc_lock), and other types become uid_type, as in
        // abc_WaterLevelController. roomId is null only for types without a room list, and those
        // take the lock or default branch.
        switch (cDeviceType) {
            case "Switch":
                return uid + "_" + roomId;
            case "Curtain":
                return uid + "_" + roomId + "_curtain";
            case "Sensor":
                return uid + "_" + roomId + "_smartsensor";
            case "IR":
                return uid + "_" + roomId + "_IR";
            case "Lock":
            case "Gate Controller":
                return uid + "_lock";
            default:
                return uid + "_" + cDeviceType;
        }
    }

    private void loadRooms() {
        RoomReference.getUsersRoomRef().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Rooms missing roomId or roomName are skipped, so both lists get the same entries
                // at the same positions.
                for (DataSnapshot room : snapshot.getChildren()) {
                    String roomId = room.child("roomId").getValue(String.class);
                    String roomName = room.child("roomName").getValue(String.class);
                    if (roomId != null && roomName != null) {
                        roomIds.add(roomId);
                        roomNames.add(roomName);
                    }
                }
                roomAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(AddDevicesSelectOtherDetails.this, "Error : " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void saveDevice() {
        String roomId = null, roomName = null;
        // Only types that live in a room need one; all other types continue with roomId and
        // roomName null.
        if (getRoomListKey() != null) {
            String newRoomName = binding.roomnameEt.getText().toString().trim();
            // The lookup goes by name, so if two rooms share a name the first one's id is taken.
            int selectedRoom = roomNames.indexOf(binding.roomSpinner.getSelectedItem());
            // A typed name wins over the spinner and always leads to a new room id below.
            if (!newRoomName.isEmpty()) {
                roomName = newRoomName;
            } else if (selectedRoom >= 0) {
                roomId = roomIds.get(selectedRoom);
                roomName = roomNames.get(selectedRoom);
            } else {
                binding.roomnameEt.setError("Select a room or enter a new room name");
                return;
            }
        }
        String lockPassword = binding.lockPasswordEt.getText().toString().trim();
        // The PIN is required only when the lock card shows; for other types lockPassword may be
        // empty and is not stored.
        if (binding.lockCv.getVisibility() == View.VISIBLE && lockPassword.length() < 4) {
            binding.lockPasswordEt.setError("Enter a PIN of at least 4 digits");
            return;
        }
        Object recordType = binding.remoteRecordTypeSpinner.getSelectedItem();
        // getSelectedItem returns null when the spinner has no items.
        if (binding.remoteRecordCv.getVisibility() == View.VISIBLE && recordType == null) {
            binding.remoteRecordTypeSpinner.setError("Select record type");
            return;
        }
        if (roomName != null && roomId == null) {
            // a new room takes the lowest free two-character id ("01", "02", ...), as the app's
            // other ids are made: the mood pickers cut their entries on a two-character room id
            int next = 1;
            // For example, with existing ids 01, 02 and 04 the loop stops at 3 and the new room
            // gets 03.
            while (roomIds.contains(String.format("%02d", next))) {
                next++;
            }
            roomId = String.format("%02d", next);
        }
        // Ownership is checked before anything is written, so a refused controller leaves the
        // database untouched.
        checkRegistration(roomId, roomName, lockPassword, recordType == null ? null : recordType.toString());
    }

    /** A controller that another user registered can't be added here. */
    private void checkRegistration(String roomId, String roomName, String lockPassword, String recordType) {
        DatabaseReference registrationRef = REProductRegistration.getProductRegistationRef(cHardwareId);
        registrationRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A null owner means the controller was never registered. An owner equal to uid
                // means the user is adding their own controller again. An owner in the testing
                // account list may also be replaced.
                String owner = snapshot.child("uid").getValue(String.class);
                if (owner != null && !owner.equals(uid) && !GlobalApplication.getInstance().testingAccountID.contains(owner)) {
                    Toast.makeText(AddDevicesSelectOtherDetails.this,
                            cHardwareId + " this controller already registered by Other user !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // firstRegistration is true only when no owner was recorded, so adding a
                // controller again keeps its existing registration record.
                registerDevice(roomId, roomName, lockPassword, recordType, owner == null);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(AddDevicesSelectOtherDetails.this, "something wrong !!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void registerDevice(String roomId, String roomName, String lockPassword, String recordType, boolean firstRegistration) {
        // updateChildren below merges these keys into the device's node and leaves its other
        // existing children as they are.
        Map<String, Object> device = new HashMap<>();
        // id and hardwareId both hold the hardware id.
        device.put("id", cHardwareId);
        device.put("hardwareId", cHardwareId);
        device.put("name", cName);
        device.put("uid", uid);
        device.put("controllerType", cType);
        device.put("filter", getFilter(roomId));
        device.put(DeviceKeys.wifiSsidKey, wifiSsid);
        device.put(DeviceKeys.wifiPasswordKey, wifiPassword);
        if (roomId != null) {
            device.put("roomId", roomId);
            device.put("roomName", roomName);
        }
        if (binding.lockCv.getVisibility() == View.VISIBLE) {
            device.put("lockPassword", lockPassword);
        }
        if (recordType != null && binding.remoteRecordCv.getVisibility() == View.VISIBLE) {
            device.put("recordType", recordType);
        }
        // The room entry and the registration are written only after the device record succeeds;
        // their own writes are not awaited before the screen closes.
        DevicesReference.getDeviceIDRef(cHardwareId).updateChildren(device).addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Toast.makeText(this, "Device Not Added successfully", Toast.LENGTH_SHORT).show();
                return;
            }
            if (roomId != null) {
                addToRoom(roomId, roomName);
            }
            // The timestamp is in milliseconds since the epoch; no registration is written while
            // GlobalApplication.isTestingCredential is set.
            if (firstRegistration && !GlobalApplication.isTestingCredential) {
                Map<String, Object> registration = new HashMap<>();
                registration.put("uid", uid);
                registration.put("hardwareId", cHardwareId);
                registration.put("timestamp", System.currentTimeMillis());
                registration.put("mobileNumber", "" + GlobalApplication.mobileNumber);
                REProductRegistration.getProductRegistationRef(cHardwareId).setValue(registration);
            }
            Toast.makeText(this, "Device Added successfully", Toast.LENGTH_SHORT).show();
            // as AddDeviceVDP does: back to the start of the flow, ready for the next device
            startActivity(new Intent(this, AddDevicesWifiScaning.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
    }

    /** Adds the controller to rooms/<uid>/<roomId>/<list>, creating the room when it is new. */
    private void addToRoom(String roomId, String roomName) {
        // The list is stored as an array, so the current ids are read, the hardware id is appended
        // if it is absent, and the whole list is written back.
        DatabaseReference roomRef = RoomReference.getRoomByIdRef(roomId);
        roomRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String listKey = getRoomListKey();
                ArrayList<String> ids = new ArrayList<>();
                // For example, a room holding [C0001, C0002] with new C0003 becomes [C0001, C0002,
                // C0003], and adding C0002 again leaves it unchanged. A room that doesn't exist
                // yet starts with just this id.
                for (DataSnapshot child : snapshot.child(listKey).getChildren()) {
                    ids.add(child.getValue(String.class));
                }
                if (!ids.contains(cHardwareId)) {
                    ids.add(cHardwareId);
                }
                Map<String, Object> room = new HashMap<>();
                room.put("roomId", roomId);
                room.put("roomName", roomName);
                // Writing roomId and roomName creates the room when it is new; for an existing
                // room they are the values read for it in loadRooms.
                room.put(listKey, ids);
                roomRef.updateChildren(room);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }
}
