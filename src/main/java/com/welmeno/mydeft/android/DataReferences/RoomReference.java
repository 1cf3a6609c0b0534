/*
 * Locates room data for the signed-in Firebase user: rooms sit at roomKey/uid/roomId, and the
 * name, people count and sensors hang off each room node. Each getter builds on the one before it,
 * so a null room id or no signed-in user makes every room-level result null. getRoomsParentNodeRef
 * fills GlobalApplication.firebaseRef from the default database when it is still null, but
 * getRoomRootRef does not and needs that field already set.
 */
package com.welmeno.mydeft.android.DataReferences;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.welmeno.mydeft.android.GlobalApplication;

public class RoomReference {
    static String roomNameKey="roomName";

    public static String PEOPLE_COUNT_KEY = "peopleCount";
    public static DatabaseReference getRoomRootRef(){
        return GlobalApplication.firebaseRef.child(KeyConstants.roomKey);
    }


    public static DatabaseReference getRoomsParentNodeRef() {
        if(GlobalApplication.firebaseRef==null){
            // This assignment writes the shared static field, so a root created here is the one
            // every later caller in the application sees.
            GlobalApplication.firebaseRef = FirebaseDatabase.getInstance().getReference().getRoot();
        }
        return GlobalApplication.firebaseRef.child(KeyConstants.roomKey);
    }

    public static DatabaseReference getUsersRoomRef(){
        DatabaseReference ref = null;

        // With no signed-in user there is no uid to scope the rooms by, so null is returned.
        if(FirebaseAuth.getInstance().getCurrentUser()==null){
            return ref;
        }

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        ref = getRoomsParentNodeRef().child(uid);
        return ref;
    }

    public static DatabaseReference getRoomByIdRef(String roomId) {
        DatabaseReference ref = null;

        if(roomId==null){
            return ref;
        }

        // A valid room id still gives null when no user is signed in, because the room path is
        // always scoped by uid.
        DatabaseReference usersRoomRef = getUsersRoomRef();
        if(usersRoomRef==null){
            return ref;
        }

        ref = usersRoomRef.child(roomId);
        return ref;
    }

    public static DatabaseReference getRoomNameRef(String roomId) {
        DatabaseReference ref = null;
        DatabaseReference roomRef = getRoomByIdRef(roomId) ;

        if(roomRef == null){
            return ref;
        }

        ref = roomRef.child(roomNameKey);

        return ref;
    }

    public static DatabaseReference getRoomWisePeopleCountRef(String roomId){
        DatabaseReference ref = null;
        DatabaseReference roomRef = getRoomByIdRef(roomId) ;

        if(roomRef == null){
            return ref;
        }

        ref = roomRef.child(PEOPLE_COUNT_KEY);

        return ref;
    }

    public static DatabaseReference getRoomSensorRef(String roomId){
        DatabaseReference ref = null;
        DatabaseReference roomRef = getRoomByIdRef(roomId) ;

        if(roomRef == null){
            return ref;
        }

        ref = roomRef.child("sensors");

        return ref;
    }
}
