/*
 * Lists the signed-in user's controllers in a RecyclerView, taken from two realtime-database
 * nodes, "devices" and "vdpDevices", each filtered by the user's uid. onCreate shows a loading
 * dialog and builds the views and snackbars. It then runs two one-shot queries whose results are
 * appended to controllerList and pushed into ControllerListAdapter. Each row shows the id, name,
 * room and an online colour; tapping a row opens HSettingActivity, and its settings icon opens a
 * popup that starts a delete or reset screen chosen by the id's first letter. Connectivity
 * callbacks toggle two indefinite snackbars and enable or disable the layout.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.DataReferences.DevicesReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.ResetController.ResetControllerActivity;
import com.welmeno.mydeft.android.Util.LoadingDialog;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.listener.CheckTabConnection;
import com.welmeno.mydeft.android.model.ControllerDetails;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;

import java.util.ArrayList;

@Deprecated
public class HardwareSettingActivity extends AppCompatActivity implements CheckTabConnection.TabConnectionListener, CheckInternetConnections.InternetConnectionListener {

    /**
     * Live Firebase adapter, built only in setDeviceDetails. It stays null otherwise, which is why
     * onStart and onStop check it before starting or stopping listening.
     */
    private FirebaseRecyclerAdapter<ControllerDetails, HardwareHolder> adapter;
    /**
     * Holds this activity for building intents and popups inside the row listeners. It is cleared
     * in onDestroy.
     */
    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * Firebase uid of the signed-in user. It is the equalTo value in both one-shot queries and the
     * argument to the DevicesReference queries.
     */
    private String uid;
    private RelativeLayout roomRootLayout;
    /**
     * Both snackbars are made with LENGTH_INDEFINITE, so they stay visible until the connection
     * callbacks dismiss them.
     */
    private Snackbar offlineModeSnackBar, tabOfflineSnackBar;
    private RecyclerView recyclerView;
    private ControllerListAdapter controllerListAdapter;
    private TextView textView;
    private View view;
    /**
     * Shared backing list for ControllerListAdapter. Both query callbacks append to it, so rows
     * from "devices" and "vdpDevices" appear in whichever order their callbacks arrive.
     */
    private final ArrayList<ControllerDetails> controllerList = new ArrayList<>();

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_hardware_setting );

        context = this;
        loadingDialog = new LoadingDialog( this );
        // With no signed-in user, setup stops right after setContentView. No views are looked up,
        // both snackbars stay null and nothing is fetched.
        if ( FirebaseAuth.getInstance().getCurrentUser() == null ) {
            return;
        }
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The dialog is closed by the first query callback that finds data, by
        // internetConnectionStatus, or in onDestroy.
        loadingDialog.showDialog();     //show loading dialog
        initView();
        // Both snackbars anchor to roomRootLayout, so initView must run before this line to assign
        // it.
        offlineModeSnackBar = Snackbar.make( roomRootLayout, "No internet Connection !!", Snackbar.LENGTH_INDEFINITE );
        tabOfflineSnackBar = Snackbar.make( roomRootLayout, " DEFT Master disconnected !! ", Snackbar.LENGTH_INDEFINITE );
        GlobalApplication.getInstance().setToolbar( this, " Controller List ", "" );

        //fetch controller details from firebase and then set it on the recyclerview
        fetchControllerList();
    }

    /**
     * Runs two single-value queries, each ordered by the "uid" child and matched to the current
     * uid. Each listener fires once and is then removed, so later database changes are not
     * reflected. Every child is appended and announced with notifyItemInserted at the new last
     * index: a list of size 2 grows to 3 and position 2 is notified. controllerListAdapter must
     * already exist, which is why initView runs first.
     */
    private void fetchControllerList() {
        DatabaseReference devicesRef = GlobalApplication.firebaseRef.child( "devices" );
        DatabaseReference vdpDevicesRef = GlobalApplication.firebaseRef.child( "vdpDevices" );

        devicesRef.orderByChild( "uid" ).equalTo( uid ).addListenerForSingleValueEvent( new ValueEventListener() {
            @Override
            public void onDataChange( DataSnapshot dataSnapshot ) {
                // A missing or empty result skips the loop and leaves the list and the dialog
                // untouched.
                if ( dataSnapshot.exists() ) {
                    loadingDialog.dismissDialog();
                    for ( DataSnapshot snapshot : dataSnapshot.getChildren() ) {
                        ControllerDetails controllerDetails = snapshot.getValue( ControllerDetails.class );
                        controllerList.add( controllerDetails );
                        controllerListAdapter.notifyItemInserted( controllerList.size() - 1 );
                    }
                }
            }

            // Errors from this node are ignored, so the list simply gets no rows from it.
            @Override
            public void onCancelled( DatabaseError databaseError ) {

            }
        } );

        // Handled the same way as the devices query and appended to the same list, before or after
        // those rows depending on which callback arrives first.
        vdpDevicesRef.orderByChild( "uid" ).equalTo( uid ).addListenerForSingleValueEvent( new ValueEventListener() {
            @Override
            public void onDataChange( DataSnapshot dataSnapshot ) {
                if ( dataSnapshot.exists() ) {
                    loadingDialog.dismissDialog();
                    for ( DataSnapshot snapshot : dataSnapshot.getChildren() ) {
                        ControllerDetails controllerDetails = snapshot.getValue( ControllerDetails.class );
                        controllerList.add( controllerDetails );
                        controllerListAdapter.notifyItemInserted( controllerList.size() - 1 );
                    }
                }
            }

            @Override
            public void onCancelled( DatabaseError databaseError ) {

            }
        } );
    }

    /**
     * Prepares the list with a vertical layout, a divider decoration and ControllerListAdapter. It
     * must run before fetchControllerList because the query callbacks notify this adapter.
     */
    private void initView() {
        roomRootLayout = findViewById( R.id.rl );
        recyclerView = findViewById( R.id.recycler_view );
        textView = findViewById( R.id.msg_tv );
        // Divider view, shown and hidden together with the list.
        view = findViewById( R.id.view );

        controllerListAdapter = new ControllerListAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager( context, LinearLayoutManager.VERTICAL, false );

        //line between item
        RecyclerView.ItemDecoration dividerItemDecoration = new SceneDividerItemDecoration( context );
        recyclerView.addItemDecoration( dividerItemDecoration );

        recyclerView.setLayoutManager( mLayoutManager );
        recyclerView.setItemAnimator( new DefaultItemAnimator() );
        recyclerView.setAdapter( controllerListAdapter );

    }

    /**
     * Builds a FirebaseRecyclerAdapter over the user's devices query, so rows follow database
     * changes while it is listening. It returns without changes when that query is null. Any
     * exception during setup prints the stack trace and shows a toast with its message.
     */
    private void setDeviceDetails() {
        try {
            Query query = DevicesReference.getUserDevicesQuery( uid );
            Query vdpQuery = DevicesReference.getUserVdpDevicesQuery( uid );
            if ( query == null ) {
                return;
            }
            FirebaseRecyclerOptions<ControllerDetails> options =
                    new FirebaseRecyclerOptions.Builder< ControllerDetails >()
                            .setQuery( query, ControllerDetails.class )
                            .build();

            FirebaseRecyclerOptions<ControllerDetails> vdpOptions
                    = new FirebaseRecyclerOptions.Builder< ControllerDetails >()
                    .setQuery( vdpQuery, ControllerDetails.class )
                    .build();

            // Rows use the same hardware_layout and HardwareHolder as ControllerListAdapter, so
            // both adapters render identical rows.
            adapter = new FirebaseRecyclerAdapter< ControllerDetails, HardwareSettingActivity.HardwareHolder >( options ) {
                @Override
                public HardwareSettingActivity.HardwareHolder onCreateViewHolder( ViewGroup parent, int viewType ) {

                    View view = LayoutInflater.from( parent.getContext() )
                            .inflate( R.layout.hardware_layout, parent, false );

                    return new HardwareSettingActivity.HardwareHolder( view );
                }

                // Called after each batch of database updates. It closes the loading dialog and
                // switches between the empty message and the list plus divider, based on the
                // current item count.
                @Override
                public void onDataChanged() {
                    super.onDataChanged();
                    loadingDialog.dismissDialog();
                    if ( getItemCount() == 0 ) {
                        textView.setVisibility( View.VISIBLE );
                        recyclerView.setVisibility( View.GONE );
                        view.setVisibility( View.GONE );
                    } else {
                        recyclerView.setVisibility( View.VISIBLE );
                        view.setVisibility( View.VISIBLE );
                        textView.setVisibility( View.GONE );
                    }
                }

                @Override
                protected void onBindViewHolder( HardwareHolder holder, int position,
                                                 ControllerDetails model ) {
                    // Any exception while binding a row, such as a status background that is not a
                    // GradientDrawable, is recorded to Crashlytics and leaves the row partly
                    // bound.
                    try {
                        holder.hardwareIdTv.setText( model.getId() );
                        if ( model.getName() != null ) {
                            holder.hardwareNameTV.setText( model.getName() );
                        }
                        // Setting empty text rather than skipping the call keeps a recycled row
                        // from showing a previous row's room name.
                        if ( model.getRoomName() == null ) {
                            holder.roomNameTv.setText( "" );
                        } else {
                            holder.roomNameTv.setText( "" + model.getRoomName() );
                        }
                        if ( model.isOnline() ) {
                            // Recolours the status view's own background shape, green when online
                            // and red otherwise, by changing the drawable returned by
                            // getBackground.
                            GradientDrawable shapeDrawable = (GradientDrawable) holder.hardwareStatusTv.getBackground();
                            shapeDrawable.setColor( Color.GREEN );
                        } else {
                            GradientDrawable shapeDrawable = (GradientDrawable) holder.hardwareStatusTv.getBackground();
                            shapeDrawable.setColor( Color.RED );
                        }

                        // A whole-row tap opens HSettingActivity with the id and the full model.
                        // Passing the model through putExtra compiles only because
                        // ControllerDetails is Serializable or Parcelable.
                        holder.relativeLayout.setOnClickListener( view -> {
                            Intent intent = new Intent( context, HSettingActivity.class );
                            intent.putExtra( "hardwareID", model.getId() );
                            intent.putExtra( "controllerDetails", model );
                            startActivity( intent );
                        } );
                        holder.settingIV.setOnClickListener( view -> {
                            final PopupMenu popupMenu = new PopupMenu( context, view );
                            popupMenu.getMenuInflater().inflate( R.menu.controller_setting_menu,
                                    popupMenu.getMenu() );
                            popupMenu.show();
                            // Delete opens ResetControllerActivity marked "Delete" and returns
                            // true. The reset branch starts its screen but still reaches the final
                            // return false.
                            popupMenu.setOnMenuItemClickListener( menuItem -> {
                                int itemId = menuItem.getItemId();
                                if ( itemId == R.id.delete ) {     //delete controller
                                    Intent intent = new Intent( context, ResetControllerActivity.class );
                                    intent.putExtra( "startedBy", "Delete" );
                                    startActivity( intent );
                                    return true;
                                }
                                if ( itemId == R.id.reset_controller ) {     //reset controller
                                    Intent intent = new Intent( context, ResetSensorActivity.class );
                                    // The reset target is chosen by the id's first letter: "C"
                                    // Switch, "S" Sensor, "M" Curtain, "I" IR with an empty name,
                                    // "L" Lock, and "G" takes its type from the model. An id such
                                    // as "S07" starts ResetSensorActivity with controllerType
                                    // "Sensor"; any other first letter starts nothing.
                                    if ( model.getId().startsWith( "C" ) ) {
                                        intent.putExtra( "controllerType", "Switch" );
                                        intent.putExtra( "hardwareId", "" + model.getId() );
                                        intent.putExtra( "controllerName", "" + model.getName() );
                                        startActivity( intent );
                                    } else if ( model.getId().startsWith( "S" ) ) {
                                        intent.putExtra( "hardwareId", "" + model.getId() );
                                        intent.putExtra( "controllerType", "Sensor" );
                                        intent.putExtra( "controllerName", "" + model.getName() );
                                        startActivity( intent );
                                    } else if ( model.getId().startsWith( "M" ) ) {
                                        intent.putExtra( "hardwareId", "" + model.getId() );
                                        intent.putExtra( "controllerType", "Curtain" );
                                        intent.putExtra( "controllerName", "" + model.getName() );
                                        startActivity( intent );
                                    } else if ( model.getId().startsWith( "I" ) ) {
                                        intent.putExtra( "hardwareId", "" + model.getId() );
                                        intent.putExtra( "controllerType", "IR" );
                                        intent.putExtra( "controllerName", "" );
                                        startActivity( intent );
                                    } else if ( model.getId().startsWith( "L" ) ) {
                                        intent.putExtra( "hardwareId", "" + model.getId() );
                                        intent.putExtra( "controllerType", "Lock" );
                                        intent.putExtra( "controllerName", "" + model.getName() );
                                        startActivity( intent );
                                    } else if ( model.getId().startsWith( "G" ) ) {
                                        // Unlike the other branches, these values are not
                                        // concatenated with "", so a null type or name is sent as
                                        // null rather than as the text "null".
                                        intent.putExtra( "hardwareId", model.getId() );
                                        intent.putExtra( "controllerType", model.getControllerType() );
                                        intent.putExtra( "controllerName", model.getName() );
                                        startActivity( intent );
                                    }
                                }

                                return false;
                            } );
                        } );
                    } catch ( Exception e ) {
                        FirebaseCrashlytics.getInstance().recordException( e );

                    }
                }
            };

            LinearLayoutManager mLayoutManager = new LinearLayoutManager( context, LinearLayoutManager.VERTICAL, false );
            RecyclerView.ItemDecoration dividerItemDecoration = new SceneDividerItemDecoration( context );
            recyclerView.addItemDecoration( dividerItemDecoration );
            recyclerView.setLayoutManager( mLayoutManager );
            recyclerView.setItemAnimator( new DefaultItemAnimator() );
            recyclerView.setAdapter( adapter );
            // Begins the live query. onStop later stops it and onStart restarts it through the
            // adapter field.
            adapter.startListening();
        } catch ( Exception e ) {
            e.printStackTrace();
            Toast.makeText( context, "on Bind : " + e.getMessage(), Toast.LENGTH_SHORT ).show();
        }
    }

    /**
     * Turns a timestamp into display text through CommonMethods.getTimeDuration and writes it into
     * the given view.
     */
    private void updateLastActive( long time, TextView view ) {
        String lastActiveTime = CommonMethods.getTimeDuration( time );
        view.setText( lastActiveTime );
    }

    /**
     * Returns the stored context, which is null after onDestroy.
     */
    public Context getContext() {
        return context;
    }

    @Override
    public void internetConnectionStatus( boolean status ) {
        OffLineModeSnackbarListener.disableEnableView( status, roomRootLayout );
        loadingDialog.dismissDialog();
        if ( status ) {                         //online mode
            if ( offlineModeSnackBar != null ) {
                if ( offlineModeSnackBar.isShown() ) {
                    offlineModeSnackBar.dismiss();
                }
            }

        } else {
            if ( tabOfflineSnackBar != null ) {
                if ( tabOfflineSnackBar.isShown() ) {
                    tabOfflineSnackBar.dismiss();
                }
            }
            if ( offlineModeSnackBar != null ) {
                if ( !offlineModeSnackBar.isShown() ) {
                    offlineModeSnackBar.show();
                }
            }
        }
    }

    @Override
    public void tabConnectionStatus( boolean status ) {
        OffLineModeSnackbarListener.disableEnableView( status, roomRootLayout );
        if ( status ) {
            if ( tabOfflineSnackBar != null ) {
                if ( tabOfflineSnackBar.isShown() ) {
                    tabOfflineSnackBar.dismiss();
                }
            }
        } else {
            if ( tabOfflineSnackBar != null ) {
                if ( !tabOfflineSnackBar.isShown() ) {     //tab offline mode
                    if ( offlineModeSnackBar != null ) {   //internet offline mode
                        if ( !offlineModeSnackBar.isShown() ) {
                            tabOfflineSnackBar.show();
                        }
                    }
                }
            }
        }
    }

    //hardware holder class
    public static class HardwareHolder extends RecyclerView.ViewHolder {
        public TextView hardwareIdTv;
        public TextView roomNameTv;
        public TextView hardwareStatusTv;
        public TextView hardwareNameTV;
        public ImageView settingIV;
        public RelativeLayout relativeLayout;

        /**
         * Looks up each view of a hardware_layout row once, so binding reuses them. The casts
         * assume the layout's view types match these fields.
         */
        public HardwareHolder( View itemView ) {
            super( itemView );
            hardwareIdTv = (TextView) itemView.findViewById( R.id.hardware_id );
            roomNameTv = (TextView) itemView.findViewById( R.id.room_name_tv );
            hardwareStatusTv = (TextView) itemView.findViewById( R.id.status_tv );
            settingIV = (ImageView) itemView.findViewById( R.id.setting_iv );
            relativeLayout = (RelativeLayout) itemView.findViewById( R.id.rl_layout );
            hardwareNameTV = (TextView) itemView.findViewById( R.id.hardware_name_tv );

        }
    }

    /**
     * Adapter over controllerList, fed by the one-shot fetch. It is an inner class because it
     * reads the activity's list, views and context. Its item count is the list size, so nothing is
     * bound until a query callback inserts rows.
     */
    public class ControllerListAdapter extends RecyclerView.Adapter< HardwareSettingActivity.HardwareHolder > {
        @NonNull
        @Override
        public HardwareSettingActivity.HardwareHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
            View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.hardware_layout, parent, false );
            return new HardwareSettingActivity.HardwareHolder( view );
        }

        @Override
        public void onBindViewHolder( @NonNull HardwareSettingActivity.HardwareHolder holder,
                                      int position ) {
            // On every bind, switches between the empty message and the list plus divider, based
            // on whether the shared list is empty.
            if ( controllerList.isEmpty() ) {
                textView.setVisibility( View.VISIBLE );
                recyclerView.setVisibility( View.GONE );
                view.setVisibility( View.GONE );
            } else {
                recyclerView.setVisibility( View.VISIBLE );
                view.setVisibility( View.VISIBLE );
                textView.setVisibility( View.GONE );
            }
            ControllerDetails model = controllerList.get( position );
            holder.hardwareIdTv.setText( model.getId() );
            if ( model.getName() != null ) {
                holder.hardwareNameTV.setText( model.getName() );
            }
            if ( model.getRoomName() == null ) {
                holder.roomNameTv.setText( "" );
            } else {
                holder.roomNameTv.setText( "" + model.getRoomName() );
            }
            // The cast assumes the status view's background is a GradientDrawable. There is no
            // try/catch here, unlike the Firebase adapter, so a different drawable type throws out
            // of onBindViewHolder.
            GradientDrawable shapeDrawable = (GradientDrawable) holder.hardwareStatusTv.getBackground();
            if ( model.isOnline() ) {
                shapeDrawable.setColor( Color.GREEN );
            } else {
                shapeDrawable.setColor( Color.RED );
            }

            holder.relativeLayout.setOnClickListener( view -> {
                Intent intent = new Intent( context, HSettingActivity.class );
                intent.putExtra( "hardwareID", model.getId() );
                intent.putExtra( "controllerDetails", model );
                startActivity( intent );
            } );
            // Uses the same popup and first-letter routing as the Firebase adapter's rows: delete
            // returns true, and reset starts the matching ResetSensorActivity and returns false.
            holder.settingIV.setOnClickListener( view -> {
                final PopupMenu popupMenu = new PopupMenu( context, view );
                popupMenu.getMenuInflater().inflate( R.menu.controller_setting_menu,
                        popupMenu.getMenu() );
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener( menuItem -> {
                    int itemId = menuItem.getItemId();
                    if ( itemId == R.id.delete ) {     //delete controller
                        Intent intent = new Intent( context, ResetControllerActivity.class );
                        intent.putExtra( "startedBy", "Delete" );
                        startActivity( intent );
                        return true;
                    }
                    if ( itemId == R.id.reset_controller ) {     //reset controller
                        Intent intent = new Intent( context, ResetSensorActivity.class );
                        // Example: an id of "M3" starts ResetSensorActivity with controllerType
                        // "Curtain", hardwareId "M3" and the row's name.
                        if ( model.getId().startsWith( "C" ) ) {
                            intent.putExtra( "controllerType", "Switch" );
                            intent.putExtra( "hardwareId", "" + model.getId() );
                            intent.putExtra( "controllerName", "" + model.getName() );
                            startActivity( intent );
                        } else if ( model.getId().startsWith( "S" ) ) {
                            intent.putExtra( "hardwareId", "" + model.getId() );
                            intent.putExtra( "controllerType", "Sensor" );
                            intent.putExtra( "controllerName", "" + model.getName() );
                            startActivity( intent );
                        } else if ( model.getId().startsWith( "M" ) ) {
                            intent.putExtra( "hardwareId", "" + model.getId() );
                            intent.putExtra( "controllerType", "Curtain" );
                            intent.putExtra( "controllerName", "" + model.getName() );
                            startActivity( intent );
                        } else if ( model.getId().startsWith( "I" ) ) {
                            intent.putExtra( "hardwareId", "" + model.getId() );
                            intent.putExtra( "controllerType", "IR" );
                            intent.putExtra( "controllerName", "" );
                            startActivity( intent );
                        }else if( model.getId().startsWith( "L" ) ){
                            intent.putExtra( "hardwareId", "" + model.getId() );
                            intent.putExtra( "controllerType", "Lock");
                            intent.putExtra( "controllerName", "" + model.getName() );
                            startActivity( intent );
                        }else if ( model.getId().startsWith( "G" ) ) {
                            intent.putExtra( "hardwareId", model.getId() );
                            intent.putExtra( "controllerType", model.getControllerType() );
                            intent.putExtra( "controllerName", model.getName() );
                            startActivity( intent );
                        }
                    }

                    return false;
                } );
            } );
        }

        @Override
        public int getItemCount() {
            return controllerList.size();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // adapter is assigned only by setDeviceDetails, so while it is null these lifecycle calls
        // skip listening entirely.
        if ( adapter != null ) {
            adapter.startListening();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if ( adapter != null ) {
            adapter.stopListening();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        getMenuInflater().inflate( R.menu.menu_controller, menu );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        // Home goes through onBackPressed, the same path as the back key. The reset and delete
        // items both open ResetControllerActivity and differ only in the "startedBy" extra. Every
        // handled item returns true; unrecognised items fall through to super.
        if ( item.getItemId() == android.R.id.home ) {
            onBackPressed();
        } else if ( item.getItemId() == R.id.controller_reset ) {
            Intent intent = new Intent( this, ResetControllerActivity.class );
            intent.putExtra( "startedBy", "Reset" );
            startActivity( intent );
        } else if ( item.getItemId() == R.id.controller_delete ) {      //delete Menu
            Intent intent = new Intent( this, ResetControllerActivity.class );
            intent.putExtra( "startedBy", "Delete" );
            startActivity( intent );
        } else {
            return super.onOptionsItemSelected( item );
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before its reference is dropped, so it is not left on a finished
        // window. Clearing context releases the activity reference held in that field.
        super.onDestroy();
        if ( loadingDialog != null ) {
            loadingDialog.dismissDialog();
        }
        loadingDialog = null;
        context = null;
    }
}
