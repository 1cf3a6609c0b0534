/*
 * Lists the signed-in user's rooms from the database under rooms/<uid> with a live FirebaseUI
 * adapter and sends the chosen room to the next selection screen. onCreate reads the intent
 * extras, shows a loading dialog and builds the list; the dialog closes when the first row is
 * bound or, failing that, after two seconds with a toast. A tap opens CoreOperation when a
 * triggerType extra is present, otherwise SelectController as long as selectionType is not empty.
 * onStart and onStop start and stop the adapter's database listening so that it follows the
 * activity's visible life.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.RoomDetails;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

public class CoreRoomActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    /**
     * All are copied from the intent in onCreate and forwarded on a room tap; type holds the
     * "selectionType" extra.
     */
    private String uid,startedBy,GeofencingId,triggerType,actionType,type;
    private FirebaseRecyclerAdapter<RoomDetails, RoomHolder> mAdapter;
    private Context context;
    /**
     * Created on the main thread, so the delayed timeout check runs on the UI thread and may touch
     * the dialog.
     */
    private final Handler handler = new Handler();
    private SimpleArcDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_core_room);
        context = this;

        // Without a signed-in user nothing more is set up: no toolbar setup, no dialog and no
        // list.
        if(FirebaseAuth.getInstance().getCurrentUser()==null) {
            return;
        }

        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        type = getIntent().getStringExtra("selectionType");
        startedBy = getIntent().getStringExtra("startedBy");
        GeofencingId = getIntent().getStringExtra("GeofanceID");
        triggerType = getIntent().getStringExtra("triggerType");
        actionType = getIntent().getStringExtra("actionType");

        dialog = new SimpleArcDialog(this);
        ArcConfiguration configuration= new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        // The user can dismiss the loader by tapping outside or pressing back, which also stops
        // the timeout toast from appearing.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        initView();
        // Checked 2000 ms later: if a row was bound by then the dialog is already gone and nothing
        // happens; otherwise it is closed and a toast is shown.
        handler.postDelayed(()-> {
            if(dialog.isShowing()){
                dialog.dismiss();
                Toast.makeText(context, "taking too long to load !!", Toast.LENGTH_SHORT).show();
            }
        },2000);
    }

    private void initView(){
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_user_appliance);
        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        TextView saveTV = (TextView)findViewById(R.id.save_tv);
        saveTV.setVisibility(View.GONE);
        TextView titleTV = (TextView) findViewById(R.id.title_tv);
        titleTV.setText("Select room");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        setRoomList();
    }

    private void setRoomList(){
        try {
            // Rooms are read live from rooms/<uid>, so rows update while the adapter is listening.
            DatabaseReference roomRef = GlobalApplication.firebaseRef.child("rooms").child(uid);
            FirebaseRecyclerOptions<RoomDetails> options = new FirebaseRecyclerOptions.Builder<RoomDetails>().setQuery(roomRef, RoomDetails.class).build();
            mAdapter = new FirebaseRecyclerAdapter<RoomDetails, RoomHolder>(options) {
                @Override
                public RoomHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_list_item, parent, false);
                    return new RoomHolder(v);
                }
                @Override
                protected void onBindViewHolder(
                        final RoomHolder roomHolder,
                        final int position,
                        final RoomDetails roomDetails) {

                    // The first row to be bound counts as loading finished.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    // Room names are shown in upper case, e.g. "Kitchen" becomes "KITCHEN".
                    roomHolder.roomNameTV.setText(""+roomDetails.getRoomName().toUpperCase());
                    roomHolder.roomTypeTV.setText(""+roomDetails.getRoomType());
                    roomHolder.roomTypeTV.setVisibility(View.GONE);
                    roomHolder.linearLayout.setOnClickListener(view -> {
                        // A non-null triggerType takes precedence over selectionType, and the room
                        // id goes on with both action extras.
                        if(triggerType!=null) {
                            Intent intent = new Intent(CoreRoomActivity.this,CoreOperation.class);
                            // Concatenation sends the text "null" when an extra is missing.
                            intent.putExtra("triggerType",""+triggerType);
                            intent.putExtra("actionType",""+actionType);
                            intent.putExtra("roomId",roomDetails.getRoomId());
                            startActivity(intent);
                        }else {
                            // An empty selectionType makes the tap do nothing.
                            if(!type.equals("")){
                                Intent intent = new Intent(CoreRoomActivity.this,SelectController.class);
                                intent.putExtra("selectionType",""+type);
                                // The value read from the "GeofanceID" extra is forwarded under
                                // the key "GeofencingId".
                                intent.putExtra("GeofencingId",GeofencingId);
                                intent.putExtra("startedBy",""+startedBy);
                                intent.putExtra("roomId",roomDetails.getRoomId());
                                startActivity(intent);
                            }
                        }
                    });
                    roomHolder.roomSettingIV.setVisibility(View.GONE);
                }

                @Override
                public void onDataChanged() {
                    super.onDataChanged();
                }
            };

            mAdapter.startListening();

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            RecyclerView.ItemDecoration dividerItemDecoration = new SceneDividerItemDecoration(context);
            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);
        }catch (Exception e){
            Toast.makeText(context, "Exception : "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The adapter is null when onCreate returned early with no user, hence the checks here and
        // in onStart.
        if (mAdapter != null) {
            mAdapter.stopListening();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAdapter != null) {
            mAdapter.startListening();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Looks up the row views from room_list_item once per holder; the row's click target is the
     * RelativeLayout with id ll.
     */
    public static class RoomHolder extends RecyclerView.ViewHolder {
        public TextView roomNameTV, roomTypeTV;
        public ImageView roomSettingIV;
        public RelativeLayout linearLayout;

        public RoomHolder(View view) {
            super(view);
            roomSettingIV = (ImageView) view.findViewById(R.id.edit_room_iv);
            roomNameTV = (TextView) view.findViewById(R.id.room_name_tv);
            roomTypeTV = (TextView) view.findViewById(R.id.room_type);
            linearLayout = (RelativeLayout) view.findViewById(R.id.ll);
        }
    }
}
