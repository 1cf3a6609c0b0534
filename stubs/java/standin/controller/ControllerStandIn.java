package standin.controller;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Plain stand-in for a Wi-Fi controller's cloud side (a device, not rebuilt): it reads the commands
 * the app writes to messages/<id>/applianceData/message and, as the real controller does, confirms
 * the router commands under routerDetails/<id>: "Y…" (take new router details) sets yCommand,
 * "W<ssid>…" wCommand and "X<password>…" xCommand. An IR controller told to learn a key
 * ("I012000<remote><key>00F") answers under standAloneValidation/<id>/message with "I", the eight
 * characters after the command's first four, and "F": it is ready for the remote's key.
 */
public final class ControllerStandIn {

    private final DatabaseReference messageRef;
    private final ValueEventListener listener;

    private ControllerStandIn(String hardwareId) {
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        DatabaseReference routerRef = root.child("routerDetails").child(hardwareId);
        DatabaseReference validationRef = root.child("standAloneValidation").child(hardwareId).child("message");
        messageRef = root.child("messages").child(hardwareId).child("applianceData").child("message");
        listener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String command = snapshot.getValue(String.class);
                if (command == null || command.isEmpty()) {
                    return;
                }
                switch (command.charAt(0)) {
                    case 'Y':
                        routerRef.child("yCommand").setValue(true);
                        break;
                    case 'W':
                        routerRef.child("wCommand").setValue(true);
                        break;
                    case 'X':
                        routerRef.child("xCommand").setValue(true);
                        break;
                    case 'I':
                        if (command.startsWith("I012000") && command.length() >= 12) {
                            validationRef.setValue("I" + command.substring(4, 12) + "F");
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        messageRef.addValueEventListener(listener);
    }

    public static ControllerStandIn start(String hardwareId) {
        return new ControllerStandIn(hardwareId);
    }

    public void stop() {
        messageRef.removeEventListener(listener);
    }
}
