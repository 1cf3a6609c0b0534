/*
 * Lists the moods saved for one room from the Firebase Realtime Database, lets the user add, view,
 * delete and switch each mood on or off, and sends the resulting commands to switch and curtain
 * controllers. Turning a mood on reads the room's switch and curtain controller ids in two
 * independent fetches. Each controller's current state is read, the mood's own command is sent,
 * and a command that restores the earlier state is stored under the mood. Turning the mood off
 * reads those stored restore commands back and sends each one. Shared list fields and two callback
 * counters carry results between the asynchronous callbacks, and the loading dialog is dismissed
 * from whichever callback finishes a path.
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
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.model.ModeDetails;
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
 * Registers with the app-wide connectivity checker through InternetConnectionListener so the
 * screen can disable its views and show an offline snackbar.
 */
public class MoodActivity extends AppCompatActivity implements CheckInternetConnections.InternetConnectionListener {

   /**
    * Set in onCreate to this activity and used for every Toast, dialog and layout manager; it
    * stays null until after the first initView call.
    */
   private Context context;
   private TextView msgTV;
   /**
    * One shared loading dialog, shown before database work and dismissed by the callback that ends
    * it; both helpers check isShowing, so repeated show or dismiss calls do nothing.
    */
   private SimpleArcDialog dialog;
   private RecyclerView rvAppliance;
   /**
    * Room id from the launching Intent; it scopes the mood list query and the switch and curtain
    * controller lookups, and stays null if the extra is absent.
    */
   private String selectedRoomId;
   /**
    * Starts as an indefinite "No internet Connection" bar from initView; the toggle click may
    * replace it with a short one, and internetConnectionStatus shows or hides whichever instance
    * is current.
    */
   private Snackbar offlineModeSnackBar;
   private RelativeLayout roomRootLayout;
   /**
    * Raw FirebaseRecyclerAdapter built in setNewUpModeUI; onStart and onStop start and stop its
    * live query.
    */
   private FirebaseRecyclerAdapter cAdapter;
   /**
    * Holds the item count after each adapter data change, or the last child key read in addMood;
    * addMood adds one to it to pick the id for a new mood.
    */
   private int modeId;
   private Intent addIntent;
   /**
    * Lets the first adapter data change dismiss the loading dialog exactly once.
    */
   private Boolean isFirst = false;
   /**
    * Restore commands for switch controllers, each formatted "controllerId/command"; created
    * lazily and written under the mood, then cleared after the write finishes.
    */
   ArrayList<String> moodOffApplianceCommand = null;
   /**
    * Same role as moodOffApplianceCommand, but for curtain controllers.
    */
   ArrayList<String> moodOffCurtainCommandList = null;
   /**
    * Counts answered per-controller mood-device queries during one mood-on; once it equals the
    * number of switch controllers, the restore list is saved and the count goes back to zero.
    */
   int controllerDatafetchCount = 0;
   /**
    * Counts answered curtain mood-device queries; saveCurtainCommands runs when it equals the
    * number of curtain controllers.
    */
   int curtainListcount = 0;
   private String TAG = "MoodActivity";
   private DatabaseReference moodRef;
   /**
    * Kept so onDestroy can detach the persistent listener that mood() attaches to moodRef.
    */
   private ValueEventListener moodValueEventListener;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_mood);
      // Attaches the cleanup listener before any view exists; it only touches the database, so it
      // needs no view.
      mood();
      initView();
      context = MoodActivity.this;
      Intent intent = getIntent();
      if (intent != null) {
         // Must be read before setNewUpModeUI, because the room-wise mood query is built from this
         // id.
         selectedRoomId = intent.getStringExtra(GlobalApplication.SELECTED_ROOM_ID);
      }
      setToolBar();
      initView();
      // Runs last because it needs context, selectedRoomId and the RecyclerView from initView; it
      // builds the adapter that onStart then starts.
      setNewUpModeUI();

   }

   /**
    * Builds the cancellable arc loading dialog and looks up the list, the empty-list message and
    * the root layout that the snackbar attaches to.
    */
   private void initView() {
      dialog = new SimpleArcDialog(this);
      ArcConfiguration configuration = new ArcConfiguration(this);
      configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
      configuration.setText("Breathe ...");
      configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
      dialog.setConfiguration(configuration);
      dialog.setCanceledOnTouchOutside(true);
      dialog.setCancelable(true);
      rvAppliance = (RecyclerView) findViewById(R.id.recycler_view_user_appliance);
      msgTV = (TextView) findViewById(R.id.txt_curtain);
      roomRootLayout = (RelativeLayout) findViewById(R.id.room_background_layout);
      // LENGTH_INDEFINITE keeps the bar up until internetConnectionStatus reports a connection and
      // dismisses it.
      offlineModeSnackBar = Snackbar.make(roomRootLayout, "No internet Connection !!", Snackbar.LENGTH_INDEFINITE);
   }

   /**
    * Keeps a live listener on mood/<uid> and deletes every child that has neither a moodName nor a
    * modeId field. Because it is a value listener, the cleanup runs again on each change under
    * that node until onDestroy removes it.
    */
   private void mood() {
      moodRef = GlobalApplication.firebaseRef.child("mood").child(FirebaseAuth.getInstance().getCurrentUser().getUid() + "");
      moodValueEventListener = moodRef.addValueEventListener(new ValueEventListener() {
         @Override
         public void onDataChange(DataSnapshot dataSnapshot) {
            if (dataSnapshot.exists()) {
               for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                  if (dataSnapshot1.exists()) {
                     // A child is kept if it has at least one of the two fields; only entries with
                     // neither are removed.
                     if (!dataSnapshot1.hasChild("moodName") && !dataSnapshot1.hasChild("modeId")) {
                        dataSnapshot1.getRef().removeValue();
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

   /**
    * Reuses a shared toolbar layout: the delete_iv image becomes an add button that opens addMood,
    * the save text is hidden, and the up arrow is handled by onOptionsItemSelected.
    */
   private void setToolBar() {
      Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
      TextView title = findViewById(R.id.title_tv);
      title.setText(CommonMethods.convertToFirstCapital("MOODS" + " "));
      setSupportActionBar(toolbar);
      ImageView add = findViewById(R.id.delete_iv);
      add.setImageResource(R.drawable.baseline_add_circle_outline_black_48);
      add.setVisibility(View.VISIBLE);

      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      final Drawable upArrow = this.getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
      getSupportActionBar().setHomeAsUpIndicator(upArrow);
      findViewById(R.id.rl).setBackground(null);
      findViewById(R.id.appbr).setBackground(null);
      findViewById(R.id.save_tv).setVisibility(View.GONE);
      add.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            addMood();
         }
      });

   }

   /**
    * Works out the next mood id, then opens the add screen with the schedule update flag set to
    * false. A single read of the mood details node keeps the key of the last child it iterates. If
    * the keys are "0", "1" and "4", modeId ends at 4 and the new id is 5. An empty node gives id
    * 0, and the activity opens only after the read returns.
    */
   private void addMood() {

      addIntent = new Intent(context, AIAddMoodActivity.class);
      addIntent.putExtra(GlobalApplication.SCHEDULAR_UPDATE_FLAG, false);
      DatabaseReference moodDetailsRef = MoodReference.getMoodDetailsRef(GlobalApplication.uid);
      // A null reference gives a Toast and no navigation.
      if (moodDetailsRef == null) {
         Toast.makeText(context, "Something wrong retry !!", Toast.LENGTH_SHORT).show();
         return;
      } else {
         moodDetailsRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

               if (dataSnapshot.exists()) {
                  for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                     if (snapshot != null && snapshot.exists()) {
                        // Overwritten on every child, so only the last key in iteration order
                        // survives; a key that is not an integer throws NumberFormatException
                        // here.
                        modeId = Integer.parseInt(snapshot.getKey());
                     }
                  }
                  addIntent.putExtra(GlobalApplication.SCHEDULAR_ID, (modeId + 1));
               } else {
                  addIntent.putExtra(GlobalApplication.SCHEDULAR_ID, 0);
               }
               startActivity(addIntent);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
               // When the read is cancelled, the add screen is not opened.
               Toast.makeText(context, "" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
         });
      }
   }

   private void showLog(String logText) {
      Log.i("moods", "" + logText);
   }

   private void showLoadingDialog() {
      if (dialog != null && !dialog.isShowing()) dialog.show();
   }

   private void dissmissDialog() {
      if (dialog != null && dialog.isShowing()) dialog.dismiss();
   }

   /**
    * Binds a FirebaseRecyclerAdapter to the room-wise mood query, mapping each ModeDetails row
    * onto a SceneHolder. The adapter only delivers rows after startListening in onStart. A null
    * query gives a Toast and leaves the list without an adapter.
    */
   private void setNewUpModeUI() {

      final Query roomWiseMoodQuery = MoodReference.getRoomWiseMoodQuery(GlobalApplication.uid, selectedRoomId);
      if (roomWiseMoodQuery == null) {
         Toast.makeText(context, "something is wrong retry !!", Toast.LENGTH_SHORT).show();
         return;
      } else {
         FirebaseRecyclerOptions<ModeDetails> options = new FirebaseRecyclerOptions.Builder<ModeDetails>()
            .setQuery(roomWiseMoodQuery, ModeDetails.class)
            .build();
         cAdapter = new FirebaseRecyclerAdapter<ModeDetails, SceneHolder>(options) {
            @Override
            public SceneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
               View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_list_item1, parent, false);
               return new SceneHolder(itemView);
            }

            @Override
            protected void onBindViewHolder(SceneHolder holder, final int position, final ModeDetails model) {
               // Each bind dismisses the loading dialog, so a dialog shown by a toggle also closes
               // when the database change redraws the row.
               dissmissDialog();
               if (holder == null || model == null) return;

               holder.sceneNameTV.setText(CommonMethods.convertToFirstCapital(model.getMoodName()));
               // Time and weekday views belong to the shared scene layout; moods have no schedule,
               // so they are hidden.
               holder.timeTV.setVisibility(View.GONE);
               holder.scene_days_LL.setVisibility(View.GONE);
               // Count failures are sent to Crashlytics and logged, so one bad row does not stop
               // the rest of the bind.
               try {
                  holder.lCountTV.setText(model.getLightCount() + "");
                  holder.cCountTV.setText(model.getCurtainCount() + "");
                  holder.rCountTV.setText(model.getRemoteCount() + "");
                  holder.sCountTV.setText(model.getSensorCount() + "");
               } catch (Exception e) {
                  FirebaseCrashlytics.getInstance().recordException(e);
                  Log.d(TAG, "Eception L : " + e.getMessage());
               }

               // The row shows the stored mood state; the icons change only when the database
               // change re-binds the row, not directly on click.
               if (model.isState()) {
                  holder.sceneStatusIV.setImageResource(R.drawable.mn_mood_on);
                  holder.sceneOperationIV.setImageResource(R.drawable.ic_switch_on_1);
               } else {
                  holder.sceneStatusIV.setImageResource(R.drawable.mn_mood_off);
                  holder.sceneOperationIV.setImageResource(R.drawable.ic_switch_off_1);
               }
               holder.sceneOperationIV.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(final View v) {
                     showLoadingDialog();
                     // Four cases: connected and on turns the mood off; connected and off turns it
                     // on; not connected, whatever the state, shows a "No Connection" snackbar and
                     // returns. Connected here needs both the cloud and the mobile flags to be
                     // true.
                     if (!(GlobalApplication.isCloudConnected && GlobalApplication.isMobileConnected) || model.isState()) {
                        if (GlobalApplication.isCloudConnected && GlobalApplication.isMobileConnected && model.isState()) {
                           modeOffAction(model);
                        } else {
                           offlineModeSnackBar = Snackbar.make(roomRootLayout, "No Connection", Snackbar.LENGTH_LONG);
                           offlineModeSnackBar.show();
                        }
                        return;
                     } else {
                        modeOnAction(model);
                     }

                  }
               });

               holder.dots_iv.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                     // The menu comes from the shared scene menu resource; the first two items are
                     // relabelled for moods before the menu is shown.
                     PopupMenu sceneMenu = new PopupMenu(context, view);
                     sceneMenu.getMenuInflater().inflate(R.menu.scene_menu, sceneMenu.getMenu());
                     Menu menuChain = sceneMenu.getMenu();
                     if (menuChain != null) {
                        menuChain.getItem(0).setTitle("View Appliance Details");
                        menuChain.getItem(1).setTitle("Delete");
                     }
                     sceneMenu.show();
                     sceneMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                           switch (menuItem.getItemId()) {
                              case R.id.edit:
                                 // Details are shown only when the text is non-empty, but the
                                 // click is still consumed.
                                 if (model.getApplianceDetails() != null && !model.getApplianceDetails().equals("")) {

                                    getViewMoodDialog(model.getApplianceDetails()).show();

                                 }
                                 return true;

                              case R.id.delete:
                                 // Asks for confirmation first; the delete happens only in the
                                 // dialog's positive button.
                                 getDialog(model.getMoodId(), model.getMoodName()).show();
                                 return true;

                              default:
                                 return false;
                           }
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
               // Keeps the current row count in modeId, which addMood overwrites again before
               // using it.
               modeId = getItemCount();

               if (getItemCount() == 0) {
                  msgTV.setVisibility(View.VISIBLE);
                  msgTV.setText("No mood available !!");
                  dissmissDialog();
               } else {
                  msgTV.setVisibility(View.GONE);
               }
            }
         };
         LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
         SceneDividerItemDecoration sceneDividerItemDecoration = new SceneDividerItemDecoration(context);
         // Called once per setNewUpModeUI run, so only one divider decoration is added.
         rvAppliance.addItemDecoration(sceneDividerItemDecoration);
         rvAppliance.setLayoutManager(linearLayoutManager);
         rvAppliance.setItemAnimator(new DefaultItemAnimator());
         rvAppliance.setAdapter(cAdapter);
      }
   }


   /**
    * Plain informational dialog showing the mood's appliance details text; OK only closes it.
    */
   public Dialog getViewMoodDialog(String message) {
      AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
      alertDialog.setTitle("View Mood");
      alertDialog.setMessage("" + message);
      alertDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
         }
      });
      return alertDialog.create();
   }

   /**
    * Confirmation dialog whose positive button removes the mood's entry under the mood details
    * reference for the current uid. The Toast reports "Done" or the task's exception once the
    * removal completes. The live query then drops the row.
    */
   public Dialog getDialog(final String moodId, String moodName) {
      AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
      alertDialog.setTitle("Delete Mood  ");
      alertDialog.setMessage("Would you like to Delete Mood " + moodName + " ?");
      alertDialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {

         @Override
         public void onClick(DialogInterface dialog, int which) {
            showLoadingDialog();
            // Unlike addMood, this path does not check the reference for null before using it.
            MoodReference.getMoodDetailsRef(GlobalApplication.uid)
               .child(moodId + "").removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
               @Override
               public void onComplete(@NonNull Task<Void> task) {
                  dissmissDialog();
                  if (task.isSuccessful()) {
                     Toast.makeText(context, "Done", Toast.LENGTH_SHORT).show();

                  } else {
                     Toast.makeText(context, "Exception : " + task.getException(), Toast.LENGTH_SHORT).show();
                  }
               }
            });
         }
      });
      alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

         @Override
         public void onClick(DialogInterface dialog, int which) {

         }
      });
      return alertDialog.create();
   }

   @Override
   protected void onStart() {
      super.onStart();
      // Starts the adapter's live query; it is paired with stopListening in onStop, so updates
      // arrive only while the screen is visible.
      if (cAdapter != null) {
         cAdapter.startListening();
      }
   }

   @Override
   protected void onStop() {
      super.onStop();
      if (cAdapter != null) {
         cAdapter.stopListening();
      }
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      // Ends the activity explicitly after the default back handling.
      finish();
   }

   /**
    * Only the toolbar up arrow has a case; every item, handled or not, returns true.
    */
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case android.R.id.home:
            onBackPressed();
            return true;
      }
      return true;
   }

   /**
    * The connectivity listener is added here and removed in onPause, so status callbacks reach
    * only a resumed screen.
    */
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
   public void internetConnectionStatus(boolean flag) {
      OffLineModeSnackbarListener.disableEnableView(flag, roomRootLayout);
      dissmissDialog();
      if (flag) {
         if (offlineModeSnackBar != null && offlineModeSnackBar.isShown()) {
            offlineModeSnackBar.dismiss();
         }
      } else {
         if (offlineModeSnackBar != null && !offlineModeSnackBar.isShown()) {
            offlineModeSnackBar.show();
         }
      }
   }

   /**
    * Starts two independent fetches for the room: switch controller ids, which lead to
    * createMoodApplianceCommand, and curtain controller ids, which lead to
    * getCurtainControllerState. Neither waits for the other. A missing switch reference returns
    * before the curtain fetch begins, but a missing curtain reference still lets the switch fetch
    * run.
    */
   private void modeOnAction(ModeDetails model) {
      try {

         DatabaseReference roomSwitchControllerRef = SwitchContollerReference.getRoomwiseSwitchControllerRef(GlobalApplication.uid, selectedRoomId);
         if (roomSwitchControllerRef == null) {
            showLog("roomSwitchControllerRef == null");
            return;
         } else {
            roomSwitchControllerRef.addListenerForSingleValueEvent(new ValueEventListener() {
               @Override
               public void onDataChange(DataSnapshot dataSnapshot) {
                  // The list stays null when the node is absent, and createMoodApplianceCommand
                  // treats null the same as empty by just dismissing the dialog.
                  ArrayList<String> swichControllerList = null;
                  if (dataSnapshot.exists()) {
                     swichControllerList = new ArrayList<>();
                     for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        if (snapshot.exists()) {
                           // Only non-empty string values count as controller ids; other values
                           // are skipped.
                           if (snapshot.getValue(String.class) != null && !snapshot.getValue(String.class).equals(""))
                              swichControllerList.add(snapshot.getValue(String.class));
                        }
                     }
                  }
                  showLog("swichControllerList  " + swichControllerList);
                  createMoodApplianceCommand(model, swichControllerList);
               }

               @Override
               public void onCancelled(DatabaseError databaseError) {
                  showLog("swichControllerList onCancelled " + databaseError.getMessage());
                  dissmissDialog();
               }
            });
         }

         DatabaseReference roomCurtainControllerRef = CurtainReference.getRoomwiseCurtainControllerRef(GlobalApplication.uid, selectedRoomId);
         if (roomCurtainControllerRef == null) {
            showLog("roomCurtainControllerRef == null");
         } else {
            roomCurtainControllerRef.addListenerForSingleValueEvent(new ValueEventListener() {
               @Override
               public void onDataChange(DataSnapshot dataSnapshot) {
                  ArrayList<String> curtainControllerList = null;
                  if (dataSnapshot.exists()) {
                     curtainControllerList = new ArrayList<>();
                     for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        if (snapshot.exists()) {
                           if (snapshot.getValue(String.class) != null && !snapshot.getValue(String.class).equals(""))
                              curtainControllerList.add(snapshot.getValue(String.class));
                        }
                     }
                  }
                  showLog("curtainControllerREference  " + curtainControllerList);
                  getCurtainControllerState(model, curtainControllerList);
               }

               @Override
               public void onCancelled(DatabaseError databaseError) {
                  showLog("swichControllerList onCancelled " + databaseError.getMessage());
                  dissmissDialog();
               }
            });
         }
      } catch (Exception e) {
         FirebaseCrashlytics.getInstance().recordException(e);
         Toast.makeText(context, "modeOnAction : " + e.getMessage(), Toast.LENGTH_SHORT).show();
         dissmissDialog();
      }
   }

   /**
    * Replays the restore commands stored when the mood was turned on. It reads the switch list and
    * the curtain list separately and independently, splits each "controllerId/command" entry on
    * "/", and sends part 0 as the controller and part 1 as the command. For example, "C05AB/X"
    * sends X to C05AB.
    */
   private void modeOffAction(ModeDetails model) {
      showLog("called modeOffAction () ");
      final DatabaseReference moodOFFApplianceCommandRef = MoodReference.getMoodOffApplianceCommandRef(GlobalApplication.uid, model.getMoodId());
      final DatabaseReference moodOFFCurtainCommandRef = MoodReference.getMoodOffCurtainCommandRef(GlobalApplication.uid, model.getMoodId());
      showLog(" modeOffAction() : moodOFFApplianceCommandRef : " + moodOFFApplianceCommandRef);
      showLog(" modeOffAction() : moodOFFCurtainCommandRef : " + moodOFFCurtainCommandRef);
      if (moodOFFApplianceCommandRef == null) {
         showLog("moodOffAction() : moodOFFApplianceCommandRef == null");
      } else {
         moodOFFApplianceCommandRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
               showLog("moodOffAction() : moodOFFApplianceCommand snapshot : " + dataSnapshot);
               if (dataSnapshot.exists()) {
                  for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                     if (snapshot.exists()) {
                        String command = snapshot.getValue(String.class);
                        if (command != null && !command.equals("")) {
                           String[] commandSplit = command.split("/");
                           // Entries without a slash are skipped, and parts after the second are
                           // ignored.
                           if (commandSplit.length < 2) {
                              continue;
                           }
                           sendMoodCommand(commandSplit[0], commandSplit[1]);
                           // The dialog closes after the first command sent; later sends only post
                           // to the database.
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
                  for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                     if (snapshot.exists()) {
                        String command = snapshot.getValue(String.class);
                        if (command != null && !command.equals("")) {
                           String[] commandSplit = command.split("/");
                           if (commandSplit.length < 2) {
                              continue;
                           }
                           sendMoodCommand(commandSplit[0], commandSplit[1]);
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
   }
   /**
    * Detaches the persistent mood cleanup listener so it does not outlive the screen, and closes
    * any open dialog.
    */
   @Override
   protected void onDestroy() {
      super.onDestroy();
      dissmissDialog();
      if (moodRef != null && moodValueEventListener != null) {
         moodRef.removeEventListener(moodValueEventListener);
      }
      if (cAdapter != null) {
         cAdapter = null;
      }
   }

   /**
    * Reads each curtain controller once. When the snapshot has both "id" and "level", it builds a
    * map holding just that controller's key and current level. Each callback passes its own
    * one-entry map, and the list size, on to getMoodDevicesCurtainDetails.
    */
   private void getCurtainControllerState(final ModeDetails modeDetails, ArrayList<String> curtainList) {
      if (curtainList == null || curtainList.size() == 0) {
         dissmissDialog();
         return;
      }
      final int listSize = curtainList.size();
      for (int i = 0; i < listSize; i++) {
         DatabaseReference curtainRef = CurtainReference.getCurtainControllerByIdRef(curtainList.get(i));
         if (curtainRef == null) {
            showLog("curtain ref == null  ControllerID : " + curtainList.get(i));
            continue;
         }
         curtainRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
               Map<String, Integer> curtainMap = new HashMap<>();
               // Stays null when either field is missing, and getMoodDevicesCurtainDetails then
               // returns without counting that controller.
               String controllerID = null;
               if (snapshot.exists() && snapshot.hasChild("id") && snapshot.hasChild("level")) {
                  controllerID = snapshot.getKey();
                  // The level is unboxed to int, so the stored value must be a number.
                  int level = snapshot.child("level").getValue(Integer.class);
                  curtainMap.put(controllerID, level);
               }
               getMoodDevicesCurtainDetails(modeDetails, controllerID, curtainMap, listSize);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
               showLog("onCancelled() : " + error.getMessage());
            }
         });
      }
   }

   /**
    * Queries the mood's device entries for one curtain controller. Each entry with a "command" is
    * sent straight to the controller, and a restore command built from the saved level is queued.
    * The counter rises once per answered query, before its children are read.
    */
   private void getMoodDevicesCurtainDetails(final ModeDetails modeDetails, String controllerId, final Map<String, Integer> curtainMap, final int listSize) {
      if (controllerId == null || curtainMap == null) {
         return;
      }
      Query query = MoodReference.getControllerQueryFromMoodDevices(GlobalApplication.uid, modeDetails.getMoodId(), controllerId);
      if (query == null) {
         showLog("getMoodDevicesState() : query == null controllerID : " + controllerId);
         showLog("getMoodDevicesState() : moodId : " + modeDetails.getMoodId() + "\tcontrollerID : " + controllerId);
         // Returning here leaves curtainListcount short of listSize for this run.
         return;
      }
      query.addListenerForSingleValueEvent(new ValueEventListener() {
         @Override
         public void onDataChange(@NonNull DataSnapshot snapshot) {
            curtainListcount++;
            if (snapshot.exists()) {
               for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                  if (snapshot1.exists() && snapshot1.hasChild("command")) {
                     String command = snapshot1.child("command").getValue(String.class);
                     // Sends the mood's stored command first, so the restore command queued next
                     // holds the level read before the mood moved the curtain.
                     sendMoodCommand(controllerId, command);
                     createMoodOnOffCurtainCommand(modeDetails.getMoodId(), controllerId, curtainMap, listSize);

                  }
               }
            }
         }

         @Override
         public void onCancelled(@NonNull DatabaseError error) {
            showLog("getMoodDevicesState() : onCancelled() ");
         }
      });
   }

   /**
    * Builds the curtain restore command by inserting the saved level between two fixed parts; a
    * level of 45 gives "M0120450F", queued as "controllerId/M0120450F". The list is saved once the
    * answered-query count equals the number of curtain controllers. That check runs for every
    * entry that has a command.
    */
   private void createMoodOnOffCurtainCommand(String moodId, String controllerId, Map<String, Integer> curtainMap, int listSize) {
      String moodOFFCommand = "M0120";
      // The map holds only this controller's key, so get returns the level read in
      // getCurtainControllerState.
      moodOFFCommand += curtainMap.get(controllerId) + "";
      moodOFFCommand += "0F";
      addToMoodOffCurtainCommandList(controllerId + "/" + moodOFFCommand);
      if (listSize == curtainListcount) {
         saveCurtainCommands(moodId);
      }
   }

   /**
    * Creates the list on first use, then appends in call order.
    */
   private void addToMoodOffCurtainCommandList(String command) {
      if (moodOffCurtainCommandList == null) {
         moodOffCurtainCommandList = new ArrayList<>();
      }
      moodOffCurtainCommandList.add(command);
   }

   /**
    * Replaces whatever is stored at the mood's curtain off-command node with the whole queued
    * list. Success and failure both close the dialog and clear the list, so the next run starts
    * from empty.
    */
   private void saveCurtainCommands(final String moodId) {
      final DatabaseReference moodOFFCurtainCommandRef = MoodReference.getMoodOffCurtainCommandRef(GlobalApplication.uid, moodId);
      if (moodOFFCurtainCommandRef == null) {
         showLog("saveCurtainCommands() : moodOffCurtainCommandRef == null");
         return;
      }
      moodOFFCurtainCommandRef.setValue(moodOffCurtainCommandList)
         .addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
               dissmissDialog();
               showLog("Mood Operated Successfully !!");
               moodOffCurtainCommandList.clear();
            }
         }).addOnFailureListener(new OnFailureListener() {
         @Override
         public void onFailure(@NonNull Exception e) {
            dissmissDialog();
            showLog("Mood Opration failed Successfully !!");
            moodOffCurtainCommandList.clear();
         }
      });
   }

   /**
    * Queries which appliances of one switch controller belong to the mood and collects their
    * applianceId values. The list stays null when the query finds nothing, and
    * createMoodOnOffCommand then returns without work. The index argument is not read here.
    */
   private void getMoodDevicesState(final ModeDetails modeDetails, final String controllerID, final Map<String, Boolean> applianceMap, final int index, final int listSize) {
      if (controllerID == null || applianceMap == null) {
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
         public void onDataChange(@NonNull DataSnapshot snapshot) {
            // Counted before the result is checked, so an empty answer still counts toward
            // listSize.
            controllerDatafetchCount++;
            ArrayList<String> moodConnectedDeviceList = null;
            if (snapshot.exists()) {
               moodConnectedDeviceList = new ArrayList<>();
               for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                  if (snapshot1.exists() && snapshot1.hasChild("applianceId")) {
                     moodConnectedDeviceList.add(snapshot1.child("applianceId").getValue(String.class));
                  }
               }
            }
            createMoodOnOffCommand(modeDetails, controllerID, applianceMap, moodConnectedDeviceList, controllerDatafetchCount, listSize);
         }

         @Override
         public void onCancelled(@NonNull DatabaseError error) {
            showLog("getMoodDevicesState() : onCancelled() ");
         }
      });
   }

   /**
    * Sends the mood command for one switch controller and queues the command that restores its
    * earlier appliance states. The restore list is saved after the last expected controller
    * reports.
    */
   private void createMoodOnOffCommand(ModeDetails modeDetails, String controllerID, Map<String, Boolean> applianceMap, ArrayList<String> moodConnectedDeviceList, int controllerDataCount, int listSize) {
      if (moodConnectedDeviceList == null || applianceMap == null) return;
      // the appliance count is encoded in the controller id
      int applianceCount;
      // Example: "CT04..." reads characters 2 to 3, giving 4; "C12..." reads characters 1 to 2,
      // giving 12. Ids starting with "CL", or not starting with "C", give 0, so no mood command is
      // sent for them.
      if (controllerID.startsWith("CT")) {
         applianceCount = Integer.parseInt(controllerID.substring(2, 4));
      } else if (controllerID.startsWith("CL") || !controllerID.startsWith("C")) {
         applianceCount = 0;
      } else {
         applianceCount = Integer.parseInt(controllerID.substring(1, 3));
      }
      String appliance;
      StringBuilder onCommand = new StringBuilder();
      StringBuilder offCommand = new StringBuilder();
      // Appliance slots are numbered from "0"; each slot named in the mood's device list goes in
      // the on group, and every other slot goes in the off group.
      for (int i = 0; i < applianceCount; i++) {
         appliance = i + "";
         if (moodConnectedDeviceList.contains(appliance)) {
            onCommand.append(appliance);
         } else {
            offCommand.append(appliance);
         }
      }
      if (onCommand.length() > 0 || offCommand.length() > 0) {
         // Joins the fixed prefix, the on indices, "a", the off indices, "0F", the mood id and
         // "_". With a count of 3 and devices ["0","2"], the middle part is "02a1". Indices are
         // joined without separators.
         String moodONCommand = "E01" + 2023 + onCommand + "a" + offCommand + "0F" + modeDetails.getMoodId() + "_";
         showLog("moodONCommand : " + moodONCommand + "\t controllerID : " + controllerID);
         sendMoodCommand(controllerID, moodONCommand);
      }


      StringBuilder restoreOnCommand = new StringBuilder();
      StringBuilder restoreOffCommand = new StringBuilder();

      // Restores each appliance's state as read before the mood was applied: true keys go in the
      // on group, false keys in the off group. A null state fails at unboxing.
      for (Map.Entry<String, Boolean> entry : applianceMap.entrySet()) {
         if (entry.getValue()) {
            restoreOnCommand.append(entry.getKey());
         } else {
            restoreOffCommand.append(entry.getKey());
         }
      }
      if (restoreOnCommand.length() > 0 | restoreOffCommand.length() > 0) {
         // Uses the same layout as the mood command, but with the off group first and "b" as the
         // separator, so sending it returns each appliance to its recorded state.
         String moodOFFCommand = "E01" + 2023 + restoreOffCommand + "b" + restoreOnCommand + "0F" + modeDetails.getMoodId() + "_";
         addToMoodOffCommandList(controllerID + "/" + moodOFFCommand);
         showLog("moodOFFCommand : " + moodOFFCommand + "\t controllerID : " + controllerID);
      }
      // Only the callback whose count reaches the number of listed controllers writes the list;
      // the reset lets the next mood-on count from zero.
      if (listSize == controllerDataCount) {
         showLog("listSize :" + listSize + "\t controllerCount : " + controllerDataCount);
         saveMoodOffCommand(modeDetails.getMoodId());
         controllerDatafetchCount = 0;
      }
   }

   /**
    * Reads the appliances of each switch controller once, recording the current state of every
    * child that has both applianceName and hardwareId. The map and the snapshot key, as the
    * controller id, go to getMoodDevicesState together with the total controller count. Empty or
    * null input only closes the dialog.
    */
   private  void createMoodApplianceCommand(final ModeDetails model, ArrayList<String> swichControllerList) {
      if (swichControllerList == null || swichControllerList.size() == 0) {
         dissmissDialog();
         return;
      }
      final int listSize = swichControllerList.size();
      for (int i = 0; i < listSize; i++) {
         DatabaseReference controllerRef = SwitchContollerReference.getSwitchControllerAppliancesReference(swichControllerList.get(i));
         if (controllerRef == null) {
            showLog("appliance ref == null  ControllerID : " + swichControllerList.get(i));
            // A skipped controller still counts in listSize, so the completion check never sees
            // that controller.
            continue;
         }
         controllerRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
               Map<String, Boolean> applianceMap = new HashMap<>();
               if (snapshot.exists()) {
                  for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                     if (snapshot1.exists() && snapshot1.hasChild("applianceName") && snapshot1.hasChild("hardwareId")) {
                        applianceMap.put(snapshot1.getKey(), snapshot1.child("state").getValue(Boolean.class));
                     }
                  }
               }
               // Passes index 0 every time; completion is tracked by controllerDatafetchCount, not
               // by this index.
               getMoodDevicesState(model, snapshot.getKey(), applianceMap, 0, listSize);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
               showLog("onCancelled() : " + error.getMessage());
            }
         });
      }
   }


   /**
    * Writes the whole queued switch restore list over the mood's appliance off-command node. It
    * then clears the list whether the write succeeds or fails, and closes the loading dialog.
    */
   private void saveMoodOffCommand(final String moodId) {
      final DatabaseReference moodOFFApplianceCommandRef = MoodReference.getMoodOffApplianceCommandRef(GlobalApplication.uid, moodId);
      if (moodOFFApplianceCommandRef == null) {
         showLog("saveMoodOffCommand() : getMoodOffApplianceCommandRef == null");
         return;
      }
      moodOFFApplianceCommandRef.setValue(moodOffApplianceCommand)
         .addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
               dissmissDialog();
               showLog("Mood Operated Successfully !!");
               moodOffApplianceCommand.clear();
            }
         }).addOnFailureListener(new OnFailureListener() {
         @Override
         public void onFailure(@NonNull Exception e) {
            dissmissDialog();
            showLog("Mood Opration failed Successfully !!");
            moodOffApplianceCommand.clear();
         }
      });
   }

   /**
    * Lazily creates the shared restore list and appends one "controllerId/command" entry.
    */
   private void addToMoodOffCommandList(String command) {
      if (moodOffApplianceCommand == null) {
         moodOffApplianceCommand = new ArrayList<>();
      }
      moodOffApplianceCommand.add(command);

   }

   /**
    * Writes one command string to the controller's command post reference; each write replaces the
    * value already there. Success and failure are only logged, and a null reference is logged and
    * skipped.
    */
   private void sendMoodCommand(String controllerID, String moodONCommand) {
      DatabaseReference commandRef = MoodReference.getMoodCommandPostRef(controllerID);
      showLog("moodCommandPostRef : " + commandRef);
      showLog("controller ID : " + controllerID + "\t command : " + moodONCommand);
      if (commandRef == null) {
         showLog("moodCommandPostRef == null : ");
         return;
      }
      commandRef.setValue(moodONCommand).addOnFailureListener(new OnFailureListener() {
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


   /**
    * Holds the views of one shared scene list row. The weekday text views are bound here, but this
    * screen hides their container, so only the name, counts, status icon, toggle icon and menu
    * dots are used.
    */
   public static class SceneHolder extends RecyclerView.ViewHolder {
      public TextView sceneNameTV;
      public TextView sunTV, monTV, tueTv, wedTV, thusTV, friTV, satTV;
      public ImageView sceneStatusIV, sceneOperationIV;
      public TextView lCountTV, cCountTV, rCountTV, sCountTV;
      public TextView timeTV;
      public LinearLayout scene_days_LL;
      public ImageView dots_iv;

      public SceneHolder(View itemView) {
         super(itemView);
         sceneNameTV = (TextView) itemView.findViewById(R.id.app_name);
         lCountTV = (TextView) itemView.findViewById(R.id.light_count_tv);
         cCountTV = (TextView) itemView.findViewById(R.id.curtain_count_tv);
         rCountTV = (TextView) itemView.findViewById(R.id.remote_count_tv);
         sCountTV = (TextView) itemView.findViewById(R.id.sensor_count_tv);
         dots_iv = (ImageView) itemView.findViewById(R.id.dots_iv);
         scene_days_LL = (LinearLayout) itemView.findViewById(R.id.scene_days);
         timeTV = itemView.findViewById(R.id.scene_time);
         sunTV = (TextView) itemView.findViewById(R.id.sun_tv);
         monTV = (TextView) itemView.findViewById(R.id.mon_tv);
         tueTv = (TextView) itemView.findViewById(R.id.tue_tv);
         wedTV = (TextView) itemView.findViewById(R.id.wed_tv);
         thusTV = (TextView) itemView.findViewById(R.id.thu_tv);
         friTV = (TextView) itemView.findViewById(R.id.fri_tv);
         satTV = (TextView) itemView.findViewById(R.id.sat_tv);
         sceneStatusIV = (ImageView) itemView.findViewById(R.id.app_image);
         sceneOperationIV = (ImageView) itemView.findViewById(R.id.switch2_IV);
      }
   }

}
