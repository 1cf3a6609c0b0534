/*
 * Receives text frames from a hardware controller over an OkHttp WebSocket and mirrors the
 * reported appliance states into Firebase Realtime Database under applianceDetails/<hardware
 * id>/<appliance id>. A frame starting with "{" is read as JSON whose HardwareID replaces the id
 * field, and the open socket is then handed to the Context. Every other frame plays a switch
 * sound, except the first after onOpen, and goes to updateDataTodb, which picks a layout from its
 * first character: C for a detailed status, K for a list of states, B for all off. The Context
 * must implement NotifySockectConnectionStateListener, because both the success and failure paths
 * cast it to that interface.
 */
package com.welmeno.mydeft.android.offline_wifinity_websocket;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketOfflineCommunication extends WebSocketListener {

    /**
     * Assigned in onOpen from the socket OkHttp passes in.
     */
    private WebSocket webSocket;
    private Context context;
    private Handler handler;
    /**
     * Starts as the constructor argument and is overwritten by each JSON frame's HardwareID;
     * updateDataTodb uses it as the hardware key, so status frames arriving before any JSON frame
     * are written under the constructor value.
     */
    private String id;
    public static final int CLOSE_STATUS = 1000;
    /**
     * Incremented on each onFailure and passed to the listener; nothing in this class resets it.
     */
    public int connections = 0;
    /**
     * True from onOpen until the first non-JSON frame has been handled, so that frame updates the
     * database without a sound.
     */
    private boolean first;


    public WebSocketOfflineCommunication(Context context, String id) {
        this.context = context;
        this.id = id;
        // The no-argument Handler binds to the Looper of the constructing thread, so this
        // constructor must run on a thread that has one, such as the main thread.
        handler = new Handler();
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Log.i("Socket", " onOpen : " + response);
        this.webSocket = webSocket;
        // Resetting here means each reconnect treats its first status frame as the initial state
        // again.
        first = true;
    }

    @Override
    public void onMessage(WebSocket webSocket, final String text) {
        Log.i("Socket", id + " Receive Message: " + text);
        // Only a leading brace selects JSON handling; a malformed JSON frame or one without
        // HardwareID throws JSONException, which is printed, and then neither id nor the listener
        // is touched.
        if (text.startsWith("{")) {
            try {
                final JSONObject jsonObject = new JSONObject(text);
                id = jsonObject.getString("HardwareID");

                ((NotifySockectConnectionStateListener) context).onConnectionSuccess(id,webSocket);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {

            // The first state message after opening the socket is not an operation, so it plays no sound
            if(!first) {
                final MediaPlayer player = MediaPlayer.create(context, R.raw.switch_sound);
                player.start();
                // Releasing on completion frees each MediaPlayer created per frame once its sound
                // ends.
                player.setOnCompletionListener(MediaPlayer::release);
            }

            // Uses the id field, not a value from this frame, as the hardware key.
            updateDataTodb(id,text);
            // Cleared only after the update, so the sound is skipped for exactly one frame per
            // opened socket.
            first = false;
            Log.i("Socket", " Else message : " + text);

        }
    }

    /**
     * Parses one status frame by fixed character positions and issues fire-and-forget setValue
     * writes. Any bad index or non-digit throws, lands in the catch at the end and is only logged,
     * while writes already issued for earlier fields or segments stay in effect. A null hid or txt
     * is ignored.
     */
    private void updateDataTodb(String hid, String txt) {

        Log.i("Socket", "\n" );
        Log.i("Socket", "updateDataTodb() ");
        Log.i("Socket", "hid : "+hid+" message : "+txt);

        try {
            if(txt == null || hid == null) return;

            // The two checks below are independent, so a frame with 'F' at both index 10 and index
            // 12 is written by both layouts in turn.
            if(txt.startsWith("C")){

                // An 'F' at index 10 or 12 tells which of the two message layouts was received
                String relay1 = null;
                if (txt.length() > 10) {
                    relay1 = ""+txt.charAt(10);
                }
                String relay2 = null;
                if (txt.length() > 12) {
                    relay2 = ""+txt.charAt(12);
                }

                // Layout with F at 12: id at 2, status digit at 3, direct value at 5, two-digit
                // dimmed value at 6 and 7, four-character energy at 8 to 11. Example
                // "Cx32x5071234F" gives id "3", status 2, direct 5, dimmed 7, energy "1234", and
                // since index 10 is '3' the other layout is skipped.
                if(relay2 !=null && relay2.equals("F")){

                    int dimstatus = Integer.parseInt(""+txt.charAt(3));
                    String energy = ""+txt.charAt(8)+txt.charAt(9)+txt.charAt(10)+txt.charAt(11);

                    String id = ""+txt.charAt(2);
                    String dimmedValue = ""+txt.charAt(6)+txt.charAt(7);
                    String directvalue = ""+txt.charAt(5);

                    // Any status digit other than 1 or 2 writes nothing; 2 writes state true and 1
                    // writes state false.
                    if (dimstatus == 1 || dimstatus == 2) {
                        if (dimstatus == 2) {
                            Log.i("Socket", "hid : "+hid+" id : " + id + " statetrue");
                            DatabaseReference mFirebaseDatabaseRef = GlobalApplication.firebaseRef.child("applianceDetails").child(hid).child(id);
                            // Energy is stored as the raw four-character string, while the dim
                            // values are stored as integers.
                            mFirebaseDatabaseRef.child("energy").setValue(energy);
                            mFirebaseDatabaseRef.child("state").setValue( true);
                            mFirebaseDatabaseRef.child("triacDimableValue").setValue(Integer.parseInt(dimmedValue));
                            // Timestamp comes from the phone's clock at the time the frame is
                            // handled, not from the frame.
                            mFirebaseDatabaseRef.child("lastOperated").setValue(System.currentTimeMillis());
                            mFirebaseDatabaseRef.child("dimableValue").setValue(Integer.parseInt(directvalue));
                        } else {
                            // With status 1 and all-zero energy, the energy field is left as it
                            // was rather than overwritten.
                            if (Integer.parseInt(energy) == 0) {
                                DatabaseReference mFirebaseDatabaseRef = GlobalApplication.firebaseRef.child("applianceDetails").child(hid).child(id);
                                Log.i("Socket", "hid : "+hid+" id : " + id + " statefalse");
                                mFirebaseDatabaseRef.child("state").setValue( false);
                                mFirebaseDatabaseRef.child("triacDimableValue").setValue(Integer.parseInt(dimmedValue));
                                mFirebaseDatabaseRef.child("lastOperated").setValue(System.currentTimeMillis());
                                mFirebaseDatabaseRef.child("dimableValue").setValue(Integer.parseInt(directvalue));
                            } else {
                                DatabaseReference mFirebaseDatabaseRef = GlobalApplication.firebaseRef.child("applianceDetails").child(hid).child(id);
                                Log.i("Socket", "hid : "+hid+" id : " + id + " statefalse");
                                mFirebaseDatabaseRef.child("energy").setValue(energy);
                                mFirebaseDatabaseRef.child("state").setValue( false);
                                mFirebaseDatabaseRef.child("triacDimableValue").setValue(Integer.parseInt(dimmedValue));
                                mFirebaseDatabaseRef.child("lastOperated").setValue(System.currentTimeMillis());
                                mFirebaseDatabaseRef.child("dimableValue").setValue(Integer.parseInt(directvalue));
                            }
                        }
                    }
                }
                // Layout with F at 10: id at 2, status at 3, direct value at 5, energy at 6 to 9,
                // and no dimmed value. Example "Cx41x20042F" gives id "4", status 1, energy
                // "0042", which parses to 42, so state false and energy "0042" are written.
                if (relay1 != null && relay1.equals("F")) {

                    int dimstatus = Integer.parseInt(""+txt.charAt(3));
                    String energy = ""+txt.charAt(6)+txt.charAt(7)+txt.charAt(8)+txt.charAt(9);

                    String id = ""+txt.charAt(2);
                    String directvalue = ""+txt.charAt(5);
                    Log.i("Socket", "update data");
                    if (dimstatus == 1 || dimstatus == 2) {
                        if (dimstatus == 2) {
                            DatabaseReference mFirebaseDatabaseRef = GlobalApplication.firebaseRef.child("applianceDetails").child(hid).child(id);
                            Log.i("Socket", "hid : "+hid+" id : " + id + " statetrue");
                            mFirebaseDatabaseRef.child("energy").setValue(energy);
                            mFirebaseDatabaseRef.child("state").setValue( true);
                            mFirebaseDatabaseRef.child("lastOperated").setValue(System.currentTimeMillis());
                            mFirebaseDatabaseRef.child("dimableValue").setValue(Integer.parseInt(directvalue));
                        } else {
                            if (Integer.parseInt(energy) == 0) {
                                DatabaseReference mFirebaseDatabaseRef = GlobalApplication.firebaseRef.child("applianceDetails").child(hid).child(id);
                                Log.i("Socket", "hid : "+hid+" id : " + id + " statefalse");
                                mFirebaseDatabaseRef.child("state").setValue( false);
                                mFirebaseDatabaseRef.child("lastOperated").setValue(System.currentTimeMillis());
                                mFirebaseDatabaseRef.child("dimableValue").setValue(Integer.parseInt(directvalue));
                            } else {
                                DatabaseReference mFirebaseDatabaseRef = GlobalApplication.firebaseRef.child("applianceDetails").child(hid).child(id);
                                Log.i("Socket", "hid : "+hid+" id : " + id + " statefalse");
                                mFirebaseDatabaseRef.child("state").setValue( false);
                                mFirebaseDatabaseRef.child("energy").setValue(energy);
                                mFirebaseDatabaseRef.child("lastOperated").setValue(System.currentTimeMillis());
                                mFirebaseDatabaseRef.child("dimableValue").setValue(Integer.parseInt(directvalue));
                            }
                        }
                    }
                }
            }
            else if(txt.startsWith("K")){
                // Kk frames are split on ':'. A four-character segment holds id, two-digit dim and
                // state digit. Example "3052" sets appliance "3" to dim 5 and state true.
                if(txt.startsWith("Kk")) {
                    final String[] ss = txt.split(":");

                    for(int i=0; i<ss.length; i++){

                        String s = ss[i];

                        // Segments of one to three characters are skipped. A segment of five to
                        // eight characters throws on charAt and stops the remaining segments.
                        if(s.length() == 4){
                            String id = ""+s.charAt(0);
                            int dim = Integer.parseInt(s.charAt(1)+""+s.charAt(2));
                            boolean state = false;
                            // Only '2' gives true; '1' and any other character leave state false.
                            if(s.charAt(3) == '1'){
                                state = false;
                            }
                            else if(s.charAt(3) == '2')
                                state = true;

                            DatabaseReference mFirebaseDatabaseRef = GlobalApplication.firebaseRef.child("applianceDetails").child(hid).child(id);
                            mFirebaseDatabaseRef.child("state").setValue( state);
                            mFirebaseDatabaseRef.child("triacDimableValue").setValue(dim);
                        }
                        else if(s.length() > 4){

                            // Longer segments take the same three fields from index 5, 6 to 7 and
                            // 8.
                            String id = ""+s.charAt(5);
                            int dim = Integer.parseInt(s.charAt(6)+""+s.charAt(7));
                            boolean state = false;
                            if(s.charAt(8) == '1'){
                                state = false;
                            }
                            else if(s.charAt(8) == '2')
                                state = true;

                            DatabaseReference mFirebaseDatabaseRef = GlobalApplication.firebaseRef.child("applianceDetails").child(hid).child(id);
                            mFirebaseDatabaseRef.child("state").setValue( state);
                            mFirebaseDatabaseRef.child("triacDimableValue").setValue(dim);
                        }

                    }
                }
                else {
                    // Plain K frames carry only on/off. A two-character segment is id plus state
                    // digit, so "32" sets appliance "3" to true, and a longer segment reads id at
                    // 4 and state at 5.
                    final String[] ss = txt.split(":");

                    for (int i = 0; i < ss.length; i++) {

                        String s = ss[i];

                        if (s.length() == 2) {
                            String id = "" + s.charAt(0);
                            boolean state = false;
                            if (s.charAt(1) == '1') {
                                state = false;
                            } else if (s.charAt(1) == '2')
                                state = true;

                            GlobalApplication.firebaseRef.child("applianceDetails").child(hid).child(id).child("state").setValue(state);

                        } else if (s.length() > 2) {

                            String id = "" + s.charAt(4);
                            boolean state = false;
                            if (s.charAt(5) == '1') {
                                state = false;
                            } else if (s.charAt(5) == '2')
                                state = true;

                            GlobalApplication.firebaseRef.child("applianceDetails").child(hid).child(id).child("state").setValue(state);

                        }

                    }
                }

            }
            else if(txt.startsWith("B")){

                // Switch every appliance of this hardware off
                final DatabaseReference ref = GlobalApplication.firebaseRef.child("applianceDetails").child(hid);
                ref.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        for(DataSnapshot ds : dataSnapshot.getChildren()){
                            ref.child(ds.getKey()).child("state").setValue(false);
                        }

                    }
                    // A cancelled read is ignored, so no appliance is switched off.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }
        }
        catch (Exception e){

            Log.i("Socket", "Exception : updateDataTodb() : "+e.getMessage());
        }


    }

    @Override
    public void onClosing(WebSocket webSocket, int code, final String reason) {
        // Answers the peer's close with normal status 1000 to complete the close handshake.
        webSocket.close(CLOSE_STATUS, null);
        Log.i("Socket", id + " Closing Socket : " + code + " / " + reason);

    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        Log.i("Socket", " onClosed : " + reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Log.i("Socket", " Error : " + t.getMessage()+" response : "+response);
        // Each failure raises the count before it is reported, so the first failure reports 1.
        connections++;
        ((NotifySockectConnectionStateListener) context).onFailure(id,connections);


    }

    /**
     * This class calls onConnectionSuccess after a HardwareID frame and onFailure with the running
     * failure count. Implementations are reached by casting the Context given to the constructor.
     */
    public interface NotifySockectConnectionStateListener {
       void onConnectionSuccess(String hardwareId,WebSocket webSocket);
       void onMessage(String txt);
       void onFailure(String hardwareId,int connection);
       void onClosing(String hardwareId,String reason);
    }

}
