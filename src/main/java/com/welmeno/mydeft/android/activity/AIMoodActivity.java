/*
 * Lists the moods of one room from the Firebase Realtime Database and lets the user add, view,
 * delete and switch each mood on or off. The room id comes from the launching intent and scopes
 * the list query and the controller lookups. Switching a mood on runs three independent
 * asynchronous branches (switch controllers, curtain controllers and remote keys): each sends the
 * mood's commands to the hardware command nodes and records "controllerId/command" strings that
 * restore the current state. Switching off reads those stored strings back and sends them. Async
 * callbacks share the pending command lists and completion counters held in fields.
 */
package com.welmeno.mydeft.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.DataReferences.CurtainReference;
import com.welmeno.mydeft.android.DataReferences.MoodReference;
import com.welmeno.mydeft.android.DataReferences.SwitchContollerReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.commands.SwitchController;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.model.ModeDetails;
import com.welmeno.mydeft.android.model.RoomAppliance;
import com.welmeno.mydeft.android.model.mood.MoodRemoteKeyDetails;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers with the app-wide connectivity checker between onResume and onPause so that
 * internetConnectionStatus can enable or disable the room layout and show or hide the offline
 * snackbar.
 */
public class AIMoodActivity extends AppCompatActivity implements CheckInternetConnections.InternetConnectionListener {

   private RecyclerView rvAppliance;

   private RelativeLayout roomRootLayout;

   private TextView msgTV;

   private Snackbar offlineModeSnackBar;

   /**
    * Created in setNewUpModeUI only when the room query is non-null; onStart, onStop and onDestroy
    * check it for null because of that.
    */
   private FirebaseRecyclerAdapter cAdapter;
   private Context context;
   private String selectedRoomId;
   /**
    * Lets onDataChanged dismiss the loader on the first data delivery only; after that it stays
    * true for the activity's life.
    */
   private Boolean isFirst = false;
   private Intent addIntent;
   /**
    * Shared by two writers: onDataChanged sets it to the item count, and addMood overwrites it
    * with the last stored mood key before deriving the next id from it.
    */
   private int modeId;
   private SimpleArcDialog dialog;
   //listener on mood
   private ValueEventListener moodValueEventListener;
   /**
    * Accumulates "hardwareId/command" strings during a mood-on run. It is null until the first add
    * and is cleared by saveMoodOffCommand's success or failure callback so the next run starts
    * empty.
    */
   ArrayList<String> moodOffApplianceCommand = null;
   ArrayList<String> moodOffCurtainCommandList = null;
   /**
    * Counts the mood-device query responses for switch controllers. When it reaches the number of
    * controllers in the room, the collected off commands are saved and it is reset to zero.
    */
   int controllerDatafetchCount = 0;
   /**
    * Counts the curtain mood-device query responses; createMoodOnOffCurtainCommand compares it
    * with the curtain controller count to decide when to save. Nothing in this class resets it.
    */
   int curtainListcount = 0;
   private DatabaseReference moodRef;
   private String TAG = "MoodActivity";


  /**
   * Holds the views of one mood row: the name, the light, curtain, remote and sensor counts, the
   * scheduler time and day views, the status image, the on/off toggle and the overflow menu icon.
   */
  public static class SceneHolder extends RecyclerView.ViewHolder {
     public TextView sceneNameTV, lCountTV, cCountTV, rCountTV, sCountTV, timeTV, sunTV, monTV, tueTv, wedTV, thusTV, friTV, satTV;
     public ImageView dots_iv, sceneStatusIV, sceneOperationIV;
     public LinearLayout scene_days_LL;

    public SceneHolder(View v) {
      super(v);
      sceneNameTV =  v.findViewById(R.id.app_name);
       lCountTV = v.findViewById(R.id.light_count_tv);
       cCountTV = v.findViewById(R.id.curtain_count_tv);
       rCountTV = v.findViewById(R.id.remote_count_tv);
       sCountTV = v.findViewById(R.id.sensor_count_tv);
       dots_iv = v.findViewById(R.id.dots_iv);
       scene_days_LL = v.findViewById(R.id.scene_days);
       timeTV = v.findViewById(R.id.scene_time);
       sunTV = v.findViewById(R.id.sun_tv);
       monTV = v.findViewById(R.id.mon_tv);
       tueTv = v.findViewById(R.id.tue_tv);
       wedTV = v.findViewById(R.id.wed_tv);
       thusTV = v.findViewById(R.id.thu_tv);
       friTV = v.findViewById(R.id.fri_tv);
       satTV = v.findViewById(R.id.sat_tv);
       sceneStatusIV = v.findViewById(R.id.app_image);
      sceneOperationIV = v.findViewById(R.id.switch2_IV);
    }
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_a_i_mood);

    // Attaches the cleanup listener on the user's mood node before any UI work. It requires a
    // signed-in user, because getCurrentUser() is dereferenced directly.
    mood();
    initView();

    context = this;
    Intent intent = getIntent();
    if (intent != null) {
      // Without this extra selectedRoomId stays null, and it is passed to every room-scoped
      // reference and query below.
      selectedRoomId = intent.getStringExtra(GlobalApplication.SELECTED_ROOM_ID);
    }
    setToolBar();

    initView();
    // Runs after initView and after context is assigned, because the adapter and its callbacks use
    // the dialog, msgTV, roomRootLayout and context.
    setNewUpModeUI();
  }

  private void initView() {
    // Builds the cancellable loading dialog. It is shown on toggle and delete and dismissed by
    // whichever callback finishes first, or by a row bind or a connectivity change.
    dialog = new SimpleArcDialog(this);
    ArcConfiguration configuration = new ArcConfiguration(this);
    configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);//set Particular Style
    configuration.setText("Breathe ...");
    configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
    dialog.setConfiguration(configuration);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);


    rvAppliance = findViewById(R.id.recycler_view_user_appliance);
    msgTV = findViewById(R.id.txt_curtain);
    roomRootLayout = findViewById(R.id.room_background_layout);
    // The offline snackbar is indefinite, so it stays visible until internetConnectionStatus
    // reports a connection and dismisses it.
    offlineModeSnackBar = Snackbar.make(roomRootLayout, "No internet Connection !!", Snackbar.LENGTH_INDEFINITE);

  }

  private void mood() {
    /**
     * Listener on mood reference,
     * For Delete extra entry from list like moodCount.
     */
    moodRef = GlobalApplication.firebaseRef.child("mood").child(FirebaseAuth.getInstance().getCurrentUser().getUid() + "");
    // A persistent listener, so it runs again on every change under the user's mood node until
    // onDestroy removes it.
    moodValueEventListener = moodRef.addValueEventListener(new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
          for (DataSnapshot ds : dataSnapshot.getChildren()) {
            if (ds.exists()) {

              // A child is removed only when it has neither a moodName nor a modeId child;
              // children with either key are kept. Removing a child changes the node, so the
              // listener fires again, and that pass finds nothing more to remove.
              if (!ds.hasChild("moodName") && !ds.hasChild("modeId")) {
                //means this is unwanted entry.
                ds.getRef().removeValue();

              }

            }
          }
        }


      }

      @Override
      public void onCancelled(DatabaseError databaseError) {

      }
    });
  }

  private void setToolBar() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    TextView toolbarTitle = findViewById(R.id.title_tv);
    toolbarTitle.setText(CommonMethods.convertToFirstCapital("MOODS "));

    setSupportActionBar(toolbar);
    // The toolbar's delete icon slot is reused as an add button: its image is swapped for a plus
    // icon and its click opens the add-mood screen.
    ImageView plusImageIV = findViewById(R.id.delete_iv);
    plusImageIV.setImageResource(R.drawable.baseline_add_circle_outline_black_48);
    plusImageIV.setVisibility(View.VISIBLE);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    final Drawable backarr = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
    getSupportActionBar().setHomeAsUpIndicator(backarr);
    View background = findViewById(R.id.rl);
    background.setBackground(null);
    View abl = findViewById(R.id.appbr);
    abl.setBackground(null);

    // The toolbar's save action is hidden because this screen saves nothing itself.
    View save = findViewById(R.id.save_tv);
    save.setVisibility(View.GONE);

    plusImageIV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        addMood();

      }
    });
  }

  /**
   * Derives the id for a new mood before opening the add screen, using a one-time read of the mood
   * details node.
   */
  private void addMood() {
    addIntent = new Intent(context, AIMoodAddActivity.class);
    addIntent.putExtra(GlobalApplication.SCHEDULAR_UPDATE_FLAG, false);
    DatabaseReference moodReference = MoodReference.getMoodDetailsRef(GlobalApplication.uid);
    if (moodReference == null) {
      Toast.makeText(context, "Something wrong retry !!", Toast.LENGTH_SHORT).show();
    } else {
      moodReference.addListenerForSingleValueEvent(new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          if (dataSnapshot.exists()) {

            // modeId ends as the key of the last child in snapshot order, so stored keys must be
            // numeric or parseInt throws inside the callback. With children keyed "0", "1" and "2"
            // the new id is 2 + 1 = 3.
            for (DataSnapshot ds : dataSnapshot.getChildren()) {
              if (ds != null && ds.exists()) {
                modeId = Integer.parseInt(ds.getKey());
              }
            }
            addIntent.putExtra(GlobalApplication.SCHEDULAR_ID, (modeId + 1));

          } else {

            // With no stored moods the first id is 0.
            addIntent.putExtra(GlobalApplication.SCHEDULAR_ID, 0);

          }
          // The add screen opens only after the read completes; a cancelled read shows a toast and
          // nothing opens.
          startActivity(addIntent);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
          Toast.makeText(context, "" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
        }
      });
    }
  }

  private void showLoadingDialog() {
    if (dialog != null && !dialog.isShowing()) {

      dialog.show();
    }
  }

  private void dissmissDialog() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  private void setNewUpModeUI() {
    // Returns null when the query cannot be built. In that case no adapter is created and the list
    // stays empty.
    final Query query = MoodReference.getRoomWiseMoodQuery(GlobalApplication.uid, selectedRoomId);
    if (query == null) {
      Toast.makeText(context, "something is wrong retry !!", Toast.LENGTH_SHORT).show();


    } else {
      FirebaseRecyclerOptions<ModeDetails> options =
        new FirebaseRecyclerOptions.Builder<ModeDetails>()
          .setQuery(query, ModeDetails.class)
          .build();
      cAdapter = new FirebaseRecyclerAdapter<ModeDetails, MoodActivity.SceneHolder>(options) {

        @Override
        public MoodActivity.SceneHolder onCreateViewHolder(ViewGroup parent, int viewType) {

          View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.scene_list_item1, parent, false);

          return new MoodActivity.SceneHolder(v);

        }

        @Override
        protected void onBindViewHolder(final MoodActivity.SceneHolder viewHolder, final int position, final ModeDetails model) {
          // Each row bind closes the loading dialog, so any data refresh from the query hides the
          // loader.
          dissmissDialog();
          if (viewHolder == null || model == null) {
            return;
          }
          viewHolder.sceneNameTV.setText(CommonMethods.convertToFirstCapital(model.getMoodName()));

          viewHolder.timeTV.setVisibility(View.GONE);
          viewHolder.scene_days_LL.setVisibility(View.GONE);

          try {
            viewHolder.lCountTV.setText(model.getLightCount() + "");
            viewHolder.cCountTV.setText(model.getCurtainCount() + "");
            viewHolder.rCountTV.setText(model.getRemoteCount() + "");
            viewHolder.sCountTV.setText(model.getSensorCount() + "");
          } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.d(TAG, "Eception L : " + e.getMessage());
          }


          // The stored state picks both the row icon and the toggle image. The same flag decides
          // below whether a tap switches the mood on or off.
          if (model.isState()) {
            viewHolder.sceneStatusIV.setImageResource(R.drawable.mn_mood_on);
            viewHolder.sceneOperationIV.setImageResource(R.drawable.ic_switch_on_1);
          } else {
            viewHolder.sceneStatusIV.setImageResource(R.drawable.mn_mood_off);
            viewHolder.sceneOperationIV.setImageResource(R.drawable.ic_switch_off_1);

          }
          viewHolder.sceneOperationIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              showLoadingDialog();
              // Commands go out only when both the cloud and mobile connectivity flags are true;
              // otherwise a short "No Connection" snackbar replaces the field's snackbar. The
              // loader is shown before this check, so it also appears in the offline case.
              if (GlobalApplication.isCloudConnected && GlobalApplication.isMobileConnected && !model.isState()) {
                modeOnAction(model);

              } else if (GlobalApplication.isCloudConnected && GlobalApplication.isMobileConnected && model.isState()) {
                modeOffAction(model);
              } else {
                offlineModeSnackBar = Snackbar.make(roomRootLayout, "No Connection", Snackbar.LENGTH_LONG);
                offlineModeSnackBar.show();
              }
            }
          });
          viewHolder.dots_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              PopupMenu popup = new PopupMenu(context, view);
              MenuInflater inflater = popup.getMenuInflater();
              inflater.inflate(R.menu.scene_menu, popup.getMenu());
              Menu menu = popup.getMenu();
              // The first two items of scene_menu are retitled at runtime; the ids checked below
              // are edit and delete, and edit opens the read-only appliance details.
              if (menu != null) {
                menu.getItem(0).setTitle("View Appliance Details");
                menu.getItem(1).setTitle("Delete");
              }
              popup.show();
              popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                  switch (menuItem.getItemId()) {
                    case R.id.edit:
                      // The details dialog opens only when the mood has a non-empty appliance
                      // description.
                      if (model.getApplianceDetails() != null && !model.getApplianceDetails().equals("")) {
                        Dialog viewMoodDialog = getViewMoodDialog(model.getApplianceDetails());
                        viewMoodDialog.show();
                      }
                      return true;

                    case R.id.delete:

                      Dialog dialog = getDialog(model.getMoodId(), model.getMoodName());
                      dialog.show();
                      return true;

                    default:
                      break;
                  }
                  return false;
                }
              });
            }
          });


        }

        @Override
        public void onDataChanged() {
          super.onDataChanged();
          if (!isFirst) {
            dissmissDialog();
            isFirst = true;
          }
          // Runs after each query update, so modeId mirrors the current row count until addMood
          // overwrites it.
          modeId = getItemCount();
          // An empty room shows the placeholder text and dismisses the loader, because no row bind
          // will dismiss it.
          if (getItemCount() == 0) {
            msgTV.setVisibility(View.VISIBLE);
            msgTV.setText("No mood available !!");
            dissmissDialog();

          } else {
            msgTV.setVisibility(View.GONE);
          }
        }
      };
      LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
      SceneDividerItemDecoration schedulerItemDecoration = new SceneDividerItemDecoration(context);
      rvAppliance.addItemDecoration(schedulerItemDecoration);
      rvAppliance.setLayoutManager(mLayoutManager);
      rvAppliance.setItemAnimator(new DefaultItemAnimator());
      rvAppliance.setAdapter(cAdapter);


    }
  }

  /**
   * A plain informational dialog; its OK button has an empty handler and only closes the dialog.
   */
  public Dialog getViewMoodDialog(String applianceName) {
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
    alertDialog.setTitle("View Mood");
    alertDialog.setMessage("" + applianceName);

    alertDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
      }
    });

    return alertDialog.create();
  }

  public Dialog getDialog(String moodId, String moodName) {
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
    alertDialog.setTitle("Delete Mood  ");
    alertDialog.setMessage("Would you like to Delete Mood " + moodName + " ?");

    // Confirming shows the loader, which deleteMood's completion callback dismisses.
    alertDialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        showLoadingDialog();
        deleteMood(moodId);
      }
    });

    alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
      }
    });


    return alertDialog.create();
  }

  /**
   * Removes the mood's details and its device entries in one multi-path update. Putting null at a
   * path in updateChildren deletes it, and the two paths are written together. With no signed-in
   * user it returns before any write and leaves the loader showing.
   */
  private void deleteMood(String moodId) {
    try {

      if (FirebaseAuth.getInstance().getCurrentUser() == null) {
        return;
      }
      String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
      String moodDetailsPath = MoodReference.getMoodDetailsPath(uid, moodId);

      String moodDeviceDetailsPath = MoodReference.getMoodDeviceDetailsPath(uid, moodId);
      //delete the values from reference
      Map<String, Object> dataToUpdate = new HashMap<>();
      dataToUpdate.put(moodDetailsPath, null);
      dataToUpdate.put(moodDeviceDetailsPath, null);

      GlobalApplication.firebaseRef.updateChildren(dataToUpdate).addOnCompleteListener(new OnCompleteListener<Void>() {
        @Override
        public void onComplete(@NonNull Task<Void> task) {
          // The loader is closed on both outcomes; a failure shows the task's exception text in a
          // toast.
          dissmissDialog();
          if (task.isSuccessful()) {
            Toast.makeText(context, "Deleted !!", Toast.LENGTH_SHORT).show();
          } else {

            Toast.makeText(context, "Exception : " + task.getException(), Toast.LENGTH_SHORT).show();

          }
        }
      });

    } catch (Exception e) {

    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The adapter follows the visible lifecycle: it listens from onStart to onStop, so the list
    // does not update while the activity is stopped.
    if (cAdapter != null)
      cAdapter.startListening();
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (cAdapter != null)
      cAdapter.stopListening();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // Every menu item reports as handled; only the home arrow has an action, and it routes through
    // onBackPressed.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    GlobalApplication.checkInternetConnections.addListener(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    GlobalApplication.checkInternetConnections.removeListener(this);
  }

  @Override
  public void internetConnectionStatus(boolean isConnecetd) {
    // Enables or disables the room layout to match connectivity. The field may hold the short "No
    // Connection" snackbar instead of the initial indefinite one, whichever was created last.
    OffLineModeSnackbarListener.disableEnableView(isConnecetd, roomRootLayout);

    dissmissDialog();
    if (isConnecetd) {
      if (offlineModeSnackBar != null && offlineModeSnackBar.isShown()) {
        offlineModeSnackBar.dismiss();
      }

    } else {
      if (offlineModeSnackBar != null && !offlineModeSnackBar.isShown()) {
        offlineModeSnackBar.show();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    dissmissDialog();
    //remove listener
    if (moodRef != null && moodValueEventListener != null) {
      // Removes the persistent cleanup listener so it does not keep pruning the mood node after
      // the screen is gone.
      moodRef.removeEventListener(moodValueEventListener);
    }
    if (cAdapter != null)
      cAdapter = null;
  }

  /**
   * Mood on Operation.
   * @param mode
   */
  private void modeOnAction(final ModeDetails mode) {
    // Starts three reads that are not ordered against each other: room switch controllers, room
    // curtain controllers and remote keys. A null switch-controller reference returns early and
    // skips the curtain and remote branches; a null curtain reference skips only the remote
    // branch.
    try {

      final DatabaseReference roomSwitchControllerRef = SwitchContollerReference.getRoomwiseSwitchControllerRef(GlobalApplication.uid, selectedRoomId);
      if (roomSwitchControllerRef == null) {
        showLog("roomSwitchControllerRef == null");
        return;
      }
      roomSwitchControllerRef.addListenerForSingleValueEvent(new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          ArrayList<String> swichControllerList = null;
          if (dataSnapshot.exists()) {
            swichControllerList = new ArrayList<>();
            for (DataSnapshot ds : dataSnapshot.getChildren()) {
              // Only non-empty string values are treated as controller ids. If the node is missing
              // the list stays null, and createMoodApplianceCommand then just dismisses the
              // loader.
              if (ds.exists() && ds.getValue(String.class) != null && !ds.getValue(String.class).equals("")) {
                swichControllerList.add(ds.getValue(String.class));
              }
            }
          }
          showLog("swichControllerList  " + swichControllerList);
          createMoodApplianceCommand(mode, swichControllerList);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
          showLog("swichControllerList onCancelled " + databaseError.getMessage());
          dissmissDialog();
        }
      });
      //getting Curtain controller value.
      final DatabaseReference roomCurtainControllerRef = CurtainReference.getRoomwiseCurtainControllerRef(GlobalApplication.uid, selectedRoomId);
      if (roomCurtainControllerRef == null) {
        showLog("roomCurtainControllerRef == null");
        return;
      }
      roomCurtainControllerRef.addListenerForSingleValueEvent(new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          ArrayList<String> curtainControllerList = null;
          if (dataSnapshot.exists()) {
            curtainControllerList = new ArrayList<>();
            for (DataSnapshot ds : dataSnapshot.getChildren()) {
              if (ds.exists() && ds.getValue(String.class) != null && !ds.getValue(String.class).equals("")) {
                curtainControllerList.add(ds.getValue(String.class));
              }
            }
          }
          showLog("curtainControllerREference  " + curtainControllerList);
          // Curtain handling runs independently of the switch flow; it has its own pending list,
          // counter and save step.
          getCurtainControllerState(mode, curtainControllerList);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
          showLog("swichControllerList onCancelled " + databaseError.getMessage());
          dissmissDialog();
        }
      });

      //remote
      playMoodRemoteKeys(mode, 1);
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
      Toast.makeText(context, "modeOnAction : " + e.getMessage(), Toast.LENGTH_SHORT).show();
      dissmissDialog();
    }
  }

  /**
   * Mode OFF Operation.
   *
   * @param mode
   */
  private void modeOffAction(ModeDetails mode) {
    // Reads the command strings stored by a previous mood-on run and sends each to its controller.
    // Appliance and curtain lists are read separately; a null reference skips only its own list.
    showLog("called modeOffAction () ");
    final DatabaseReference moodOFFApplianceCommandRef = MoodReference.getMoodOffApplianceCommandRef(GlobalApplication.uid, mode.getMoodId());
    final DatabaseReference moodOFFCurtainCommandRef = MoodReference.getMoodOffCurtainCommandRef(GlobalApplication.uid, mode.getMoodId());
    showLog(" modeOffAction() : moodOFFApplianceCommandRef : " + moodOFFApplianceCommandRef);
    showLog(" modeOffAction() : moodOFFCurtainCommandRef : " + moodOFFCurtainCommandRef);
    if (moodOFFApplianceCommandRef == null) {
      showLog("moodOffAction() : moodOFFApplianceCommandRef == null");
    } else {

      //get the command and send it to controller to execute;
      moodOFFApplianceCommandRef.addListenerForSingleValueEvent(new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          showLog("moodOffAction() : moodOFFApplianceCommand snapshot : " + dataSnapshot);

          if (dataSnapshot.exists()) {
            for (DataSnapshot ds : dataSnapshot.getChildren()) {
              if(ds.exists()){
                String completeCommand = ds.getValue(String.class);
                if(completeCommand != null && !completeCommand.equals("")){

                  // Stored entries have the form "controllerId/command". Entries with fewer than
                  // two parts are skipped, and any text after a second slash is dropped:
                  // "CT08/abc/d" sends "abc" to "CT08".
                  String[] split = completeCommand.split("/");
                  if (split.length < 2) {
                    continue;
                  }
                  sendMoodCommand(split[0], split[1]);
                  // The loader closes after the first command sent, not after all of them.
                  dissmissDialog();
                }
              }
            }
          }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
          showLog("onCancelled() : moodOFFApplianceCommandRef " + databaseError.getMessage());

        }
      });
    }

    if (moodOFFCurtainCommandRef == null) {
      showLog("moodOffAction() : moodOFFCurtainCommandRef == null");

    } else {
      moodOFFCurtainCommandRef.addListenerForSingleValueEvent(new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          showLog("moodOffAction() : moodOFFCurtainCommand snapshot : " + dataSnapshot);

          if (dataSnapshot.exists()) {
            for (DataSnapshot ds : dataSnapshot.getChildren()) {
              if (ds.exists()) {
                String completeCommand = ds.getValue(String.class);
                if (completeCommand != null && !completeCommand.equals("")) {

                  String[] split = completeCommand.split("/");
                  if (split.length < 2) {
                    continue;
                  }
                  // Same "controllerId/command" format as the appliance list. These entries come
                  // from createMoodOnOffCurtainCommand.
                  sendMoodCommand(split[0], split[1]);
                  dissmissDialog();
                }
              }
            }
          }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
          showLog("onCancelled() : moodOFFApplianceCommandRef " + databaseError.getMessage());


        }
      });
    }
    //play remote key.
    playMoodRemoteKeys(mode, 1);
  }

  /**
   * Only the values 1 and 2 build a query; any other value leaves it null and nothing is sent.
   * Each child holding both a command and a controller id is posted through sendMoodCommand.
   */
  private void playMoodRemoteKeys(ModeDetails moodDetails, int playOff) {
    try {
      Query moodRemoteKeysQuery = null;
      if (2 == playOff) {
        moodRemoteKeysQuery = MoodReference.getRemotekeyPlaySelectionQuery(GlobalApplication.uid, moodDetails.getMoodId(), 2);
      } else if (1 == playOff) {
        moodRemoteKeysQuery = MoodReference.getRemotekeyPlaySelectionQuery(GlobalApplication.uid, moodDetails.getMoodId(), 1);
      }
      if (moodRemoteKeysQuery != null) {
        moodRemoteKeysQuery.addListenerForSingleValueEvent(new ValueEventListener() {
          @Override
          public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            if (dataSnapshot.exists()) {
              for (DataSnapshot ds : dataSnapshot.getChildren()) {
                if (ds.exists()) {
                  MoodRemoteKeyDetails details = ds.getValue(MoodRemoteKeyDetails.class);
                  if (details != null) {
                    String command = details.getCommand();
                    String controllerId = details.getControllerId();
                    if (command != null && controllerId != null) {
                      //send the command to cloud for play
                      sendMoodCommand(controllerId, command);
                    }
                  }
                }
              }
            }
          }

          @Override
          public void onCancelled(@NonNull DatabaseError databaseError) {

          }
        });
      }
    } catch (Exception e) {

    }
  }

  /**
   * 1. Get the appliance state of every switch controller in the room.
   * 2. For appliances that are on and dimmable (or lamp controllers), keep the ON command for mood off.
   * 3. Continue with {@link #getMoodDevicesState(ModeDetails, String, Map, int, int)}.
   *
   * @param swichControllerList
   * @param modeDetails
   */
  private void createMoodApplianceCommand(final ModeDetails modeDetails, ArrayList<String> swichControllerList) {

    // With no switch controllers there is nothing to build, so the loader is closed here; the
    // curtain branch may still be running.
    if (swichControllerList == null || swichControllerList.size() == 0) {
      dissmissDialog();
      return;
    }

    // The controller count becomes the target that controllerDatafetchCount must reach before the
    // off commands are saved.
    final int listSize = swichControllerList.size();

    for (int i = 0; i < listSize; i++) {
      DatabaseReference applincesRef = SwitchContollerReference.getSwitchControllerAppliancesReference(swichControllerList.get(i));
      if (applincesRef == null) {
        showLog("appliance ref == null  ControllerID : " + swichControllerList.get(i));
      } else {
        applincesRef.addListenerForSingleValueEvent(new ValueEventListener() {
          @Override
          public void onDataChange(DataSnapshot applincesDataSnapshot) {
            /**
             * Map :Key = is device ID, value = is state( true ,false);
             */
            Map<String, Boolean> applianceStateMap = new HashMap<>();

            if (applincesDataSnapshot.exists()) {
              for (DataSnapshot ds : applincesDataSnapshot.getChildren()) {
                if (ds.exists()) {
                  RoomAppliance appliance = null;
                  // Only appliances with state, applianceName and hardwareId children go into the
                  // state map. The map holds every such appliance, on or off, and feeds the off
                  // command built in createMoodOnOffCommand.
                  if (ds.hasChild("state") && ds.hasChild("applianceName") && ds.hasChild("hardwareId")) {

                    String applianceID, dimmerCommand;
                    applianceID = ds.getKey();
                    boolean state = ds.child("state").getValue(Boolean.class).booleanValue();
                    applianceStateMap.put(applianceID, state);

                    // For appliances that are on, a dimmable one or one whose hardware id starts
                    // with "CL" also gets its current ON command saved. Switching the mood off
                    // then restores it, for example "CL01/<on command>".
                    if (state) {
                      appliance = ds.getValue(RoomAppliance.class);
                      if (appliance == null) {
                        continue;
                      }

                      if (appliance.isDimmable()) {
                        dimmerCommand = SwitchController.getApplianceONCommand(appliance);
                        //means this is dimmable appliance
                        addToMoodOffCommandList(appliance.getHardwareId() + "/" + dimmerCommand);
                      } else if (appliance.getHardwareId() != null && appliance.getHardwareId().startsWith("CL")) {

                        dimmerCommand = SwitchController.getApplianceONCommand(appliance);
                        addToMoodOffCommandList(appliance.getHardwareId() + "/" + dimmerCommand);
                      }
                    }
                  }
                }
              }
            }
            // The key of the fetched appliances node is passed on as the controller id. This call
            // happens even when the node is missing, which leaves the map empty.
            getMoodDevicesState(modeDetails, applincesDataSnapshot.getKey(), applianceStateMap, 0, listSize);
          }

          @Override
          public void onCancelled(DatabaseError databaseError) {
            showLog("onCancelled() : " + databaseError.getMessage());
          }
        });
      }
    }

  }

  /**
   *
   * @param modeDetails
   * @param controllerID
   * @param applianceStateMap
   * @param index             not used
   * @param listSize
   */
  private void getMoodDevicesState(final ModeDetails modeDetails, final String controllerID, final Map<String, Boolean> applianceStateMap, int index, final int listSize) {
    // A null controller id or map stops here without incrementing the fetch counter.
    if (controllerID == null || applianceStateMap == null) {
      showLog("getMoodDevicesState() : controllerID == null || applianceStateMap == null");
      return;
    }
    Query query = MoodReference.getControllerQueryFromMoodDevices(GlobalApplication.uid, modeDetails.getMoodId(), controllerID);
    if (query == null) {
      showLog("getMoodDevicesState() : query == null controllerID : " + controllerID);
      showLog("getMoodDevicesState() : moodId : " + modeDetails.getMoodId() + "\tcontrollerID : " + controllerID);
      return;
    }
    query.addListenerForSingleValueEvent(new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot dataSnapshot) {
        // Incremented on every response, whether or not the mood has devices on this controller.
        // The value is passed on as the completion count.
        controllerDatafetchCount++;

        ArrayList<String> applianceList = null;

        if (dataSnapshot.exists()) {
          applianceList = new ArrayList<>();

          for (DataSnapshot ds : dataSnapshot.getChildren()) {
            if (ds.exists()) {
              if (ds.hasChild("applianceId")) {
                applianceList.add(ds.child("applianceId").getValue(String.class));
                //check the dim value
                if (ds.hasChild("dimValue")) {
                  // A positive dim value sends that entry's stored command straight to its
                  // controller, so the dim level applies alongside the on/off command built later.
                  int dimValue = ds.child("dimValue").getValue(Integer.class);
                  if (dimValue > 0) {
                    String hardwareID = ds.child("controllerId").getValue(String.class);
                    String dimCommand = ds.child("command").getValue(String.class);
                    /**
                     * send the dim command with appliance ID reference
                     */
                    sendMoodCommand(hardwareID, dimCommand);
                  }
                }

              }
            }
          }
        } else {
          // When the mood has no devices on a "CL" controller, a fixed command is sent to it. "CL"
          // controllers never reach createMoodOnOffCommand.
          if (controllerID.startsWith("CL")) {
            sendMoodCommand(controllerID, "#l0230:02:255:255:255:0F");
          }
        }
        //createing the command
        if (!controllerID.startsWith("CL")) {
          // Only controllers not starting with "CL" get the combined on/off command and a chance
          // to trigger the save, so the save condition depends on the last counted response coming
          // from such a controller.
          createMoodOnOffCommand(modeDetails, controllerID, applianceStateMap, applianceList, controllerDatafetchCount, listSize);
        }
      }

      @Override
      public void onCancelled(DatabaseError databaseError) {
        showLog("getMoodDevicesState() : onCancelled() ");
      }
    });
  }

  /**
   * Creating the Mood on OFF Command from list of Controller and appliance id.
   *
   * @param modeDetails
   * @param controllerID
   * @param applianceStateMap   contains device Status.
   * @param applianceIDList     appliance ids stored in the mood.
   * @param listSize
   * @param controllerDataCount
   */
  private void createMoodOnOffCommand(ModeDetails modeDetails, String controllerID, Map<String, Boolean> applianceStateMap, ArrayList<String> applianceIDList, int controllerDataCount, int listSize) {
    int totalDeices = 0;
    // "CT" and "CL" are tested before the bare "C" prefix because both also start with "C". The
    // two digits after the prefix give the device count, for example "CT12..." gives 12 and
    // "C04..." gives 4. A non-numeric pair makes parseInt throw.
    if (controllerID.startsWith("CT")) {
      String substring = controllerID.substring(2, 4);
      totalDeices = Integer.parseInt(substring);
    } else if (controllerID.startsWith("CL")) {
      totalDeices = 0;
    } else if (controllerID.startsWith("C")) {

      String substring = controllerID.substring(1, 3);
      totalDeices = Integer.parseInt(substring);
    }

    StringBuilder onDevices = new StringBuilder();
    StringBuilder offDevices = new StringBuilder();
    String applianceId;
    // Device ids are the decimal indexes 0 to count-1, appended with no separator. With 4 devices
    // and mood ids "1" and "3", onDevices is "13" and offDevices is "02"; from index 10 onward
    // each id adds two characters.
    for (int i = 0; i < totalDeices; i++) {
      applianceId = "" + i;
      if (applianceIDList != null && applianceIDList.contains(applianceId)) {
        onDevices.append(applianceId);
      } else {
        offDevices.append(applianceId);
      }
    }


    // The non-short-circuit OR evaluates both sides. Both builders are empty only when the count
    // is zero.
    boolean listStatus = (onDevices.length() > 0) | (offDevices.length() > 0);
    if (listStatus) {
      // Mood-on command layout: the fixed prefix, the mood's device ids, the separator "a", the
      // remaining ids, "0F", the mood id and "_". For the example above with mood id "5" this
      // gives "E012023" + "13" + "a" + "02" + "0F" + "5" + "_".
      String moodONCommand = "E012023" + onDevices + "a" + offDevices + "0F" + modeDetails.getMoodId() + "_";
      showLog("moodONCommand : " + moodONCommand + "\t controllerID : " + controllerID);
      sendMoodCommand(controllerID, moodONCommand);
    }

    //Create the mood off devices.
    onDevices.delete(0, onDevices.length());
    offDevices.delete(0, offDevices.length());

    // Order follows HashMap iteration, so the ids within each group come in no defined order.
    for (Map.Entry<String, Boolean> map : applianceStateMap.entrySet()) {
      if (map.getValue()) {
        onDevices.append(map.getKey());
      } else {
        offDevices.append(map.getKey());
      }
    }

    listStatus = (onDevices.length() > 0) | (offDevices.length() > 0);
    if (listStatus) {
      // The restore command puts the currently-off ids before "b" and the currently-on ids after
      // it. It is stored, not sent, as "controllerId/command".
      String moodOFFCommand = "E012023" + offDevices + "b" + onDevices + "0F" + modeDetails.getMoodId() + "_";

      addToMoodOffCommandList(controllerID + "/" + moodOFFCommand);


      showLog("moodOFFCommand : " + moodOFFCommand + "\t controllerID : " + controllerID);

    }


    //count to save the value
    if (listSize == controllerDataCount) {
      showLog("listSize :" + listSize + "\t controllerCount : " + controllerDataCount);

      saveMoodOffCommand(modeDetails.getMoodId());
      //make it zero for next time.
      controllerDatafetchCount = 0;
    }
  }

  /**
   * Save the collected mood OFF commands to the database, they are sent to the controllers
   * when the mood is switched off.
   */
  private void saveMoodOffCommand(String moodId) {
    // setValue with a list stores it as children keyed "0", "1" and so on, which is the shape
    // modeOffAction iterates. The write replaces whatever the previous run stored.
    DatabaseReference moodOFFApplianceCommandRef = MoodReference.getMoodOffApplianceCommandRef(GlobalApplication.uid, moodId);
    if (moodOFFApplianceCommandRef == null) {
      showLog("saveMoodOffCommand() : getMoodOffApplianceCommandRef == null");
    } else {
      moodOFFApplianceCommandRef.setValue(moodOffApplianceCommand)
        .addOnSuccessListener(new OnSuccessListener<Void>() {
          @Override
          public void onSuccess(Void aVoid) {
            dissmissDialog();
            showLog("Mood Operated Successfully !!");
            // The list is cleared on success and on failure, so a failed save loses the collected
            // commands instead of mixing them into the next run.
            moodOffApplianceCommand.clear();

          }
        })
        .addOnFailureListener(new OnFailureListener() {
          @Override
          public void onFailure(@NonNull Exception e) {
            dissmissDialog();
            showLog("Mood Opration failed Successfully !!");
            moodOffApplianceCommand.clear();
          }
        });
    }

  }

  /**
   * Creates the list lazily on first use, so it is null before any mood-on run adds to it.
   */
  private void addToMoodOffCommandList(String s) {
    if (moodOffApplianceCommand == null) {
      moodOffApplianceCommand = new ArrayList<>();
    }
    moodOffApplianceCommand.add(s);

  }

  /**
   * Reads each curtain controller's stored level, then checks the mood's devices for that
   * controller. An empty or missing list closes the loader.
   */
  private void getCurtainControllerState(final ModeDetails modeDetails, ArrayList<String> curtainControllerList) {
    if (curtainControllerList == null || curtainControllerList.size() == 0) {
      dissmissDialog();
      return;
    }


    final int listSize = curtainControllerList.size();
    for (int i = 0; i < listSize; i++) {
      DatabaseReference curtainControllerById = CurtainReference.getCurtainControllerByIdRef(curtainControllerList.get(i));
      if (curtainControllerById == null) {
        showLog("curtain ref == null  ControllerID : " + curtainControllerList.get(i));
      } else {
        curtainControllerById.addListenerForSingleValueEvent(new ValueEventListener() {
          @Override
          public void onDataChange(DataSnapshot curtainDataSnapshot) {

            Map<String, Integer> curtainMap = new HashMap<>();
            String controllerID = null;
            if (curtainDataSnapshot.exists()) {

              // Only a node with both id and level children yields a controller id. Otherwise the
              // id stays null, and getMoodDevicesCurtainDetails returns without counting this
              // controller.
              if (curtainDataSnapshot.hasChild("id") && curtainDataSnapshot.hasChild("level")) {
                controllerID = curtainDataSnapshot.getKey();

                int curtainLevel = curtainDataSnapshot.child("level").getValue(Integer.class);
                // Keeps the level as it is now, before the mood changes it, so it can be restored
                // at mood off.
                curtainMap.put(controllerID, curtainLevel);
              }

            }

            getMoodDevicesCurtainDetails(modeDetails, controllerID, curtainMap, listSize);

          }

          @Override
          public void onCancelled(DatabaseError databaseError) {
            showLog("onCancelled() : " + databaseError.getMessage());
          }
        });
      }
    }
  }


  /**
   * @param modeDetails
   * @param controllerID
   * @param curtainMap the controller will have levl that we set.
   * @param listSize
   */
  private void getMoodDevicesCurtainDetails(final ModeDetails modeDetails, final String controllerID, final Map<String, Integer> curtainMap, final int listSize) {
    if (controllerID == null || curtainMap == null) {
      return;
    }
    Query query = MoodReference.getControllerQueryFromMoodDevices(GlobalApplication.uid, modeDetails.getMoodId(), controllerID);
    if (query == null) {
      showLog("getMoodDevicesState() : query == null controllerID : " + controllerID);
      showLog("getMoodDevicesState() : moodId : " + modeDetails.getMoodId() + "\tcontrollerID : " + controllerID);
      return;
    }
    query.addListenerForSingleValueEvent(new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot dataSnapshot) {
        // Counted per response, even when the mood has no entry for this curtain. That lets the
        // count reach the curtain controller total.
        curtainListcount++;
        if (dataSnapshot.exists()) {
          for (DataSnapshot ds : dataSnapshot.getChildren()) {
            if (ds.exists() && ds.hasChild("command")) {
              String command = ds.child("command").getValue(String.class);
              // Each stored mood command for the curtain is sent, and a restore command is queued
              // for each one. Two command children for one curtain queue two restore entries.
              sendMoodCommand(controllerID, command);
              createMoodOnOffCurtainCommand(modeDetails.getMoodId(), controllerID, curtainMap, listSize);
            }
          }
        }
      }

      @Override
      public void onCancelled(DatabaseError databaseError) {
        showLog("getMoodDevicesState() : onCancelled() ");
      }
    });
  }

  /**
   * Creates the curtain OFF command from the current curtain level.
   *
   * @param moodId
   * @param controllerID
   * @param curtainMap
   * @param listSize
   */
  private void createMoodOnOffCurtainCommand(String moodId, String controllerID, Map<String, Integer> curtainMap, int listSize) {
    // Restore command layout: "M0120", the saved level and "0F". A saved level of 50 gives
    // "M0120500F", stored as "controllerId/M0120500F".
    String CurtainOFFCommand = "M0120" + curtainMap.get(controllerID) + "0F";
    addToMoodOffCurtainCommandList(controllerID + "/" + CurtainOFFCommand);
    // The save runs only when this call sees the counter equal to the curtain controller count.
    if (listSize == curtainListcount) {
      saveCurtainCommands(moodId);
    }
  }

  private void addToMoodOffCurtainCommandList(String s) {
    if (moodOffCurtainCommandList == null) {
      moodOffCurtainCommandList = new ArrayList<>();
    }
    moodOffCurtainCommandList.add(s);
  }

  /**
   * Writes the queued curtain restore commands as an index-keyed list under the mood's curtain-off
   * node, replacing the previous list. It clears the in-memory list on either outcome.
   */
  private void saveCurtainCommands(String moodId) {

    final DatabaseReference moodOFFCurtainCommandRef = MoodReference.getMoodOffCurtainCommandRef(GlobalApplication.uid, moodId);
    if (moodOFFCurtainCommandRef == null) {
      showLog("saveCurtainCommands() : moodOffCurtainCommandRef == null");
    } else {

      moodOFFCurtainCommandRef.setValue(moodOffCurtainCommandList)
        .addOnSuccessListener(new OnSuccessListener<Void>() {
          @Override
          public void onSuccess(Void aVoid) {
            dissmissDialog();
            showLog("Mood Operated Successfully !!");
            moodOffCurtainCommandList.clear();

          }
        })
        .addOnFailureListener(new OnFailureListener() {
          @Override
          public void onFailure(@NonNull Exception e) {
            dissmissDialog();
            showLog("Mood Opration failed Successfully !!");
            moodOffCurtainCommandList.clear();
          }
        });
    }
  }

  /**
   * Posts one command by writing it to the hardware id's command node. setValue replaces the
   * node's value, so successive commands to the same controller overwrite each other there.
   */
  private void sendMoodCommand(String hardwareID, String command) {

    DatabaseReference moodCommandRef = MoodReference.getMoodCommandPostRef(hardwareID);
    showLog("moodCommandPostRef : " + moodCommandRef);
    showLog("controller ID : " + hardwareID + "\t command : " + command);

    if (moodCommandRef == null) {
      showLog("moodCommandPostRef == null : ");
    } else {
      moodCommandRef.setValue(command)
        .addOnFailureListener(new OnFailureListener() {
          @Override
          public void onFailure(@NonNull Exception e) {
            showLog("command post failure : " + e.getMessage());

          }
        }).addOnSuccessListener(new OnSuccessListener<Void>() {
        @Override
        public void onSuccess(Void aVoid) {
          showLog("command post Success : ");

        }
      });
    }
  }

  /**
   * The body is empty, so every showLog call in this class produces no output.
   */
  private void showLog(String str) {
  }
}
