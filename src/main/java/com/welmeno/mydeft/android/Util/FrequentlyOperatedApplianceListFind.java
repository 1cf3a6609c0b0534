/*
 * Builds a list of up to six appliances the signed-in user operates most, using the Firebase
 * Realtime Database, and sends it to a FrequentlyOperatedListStatusPostInterface along with
 * visibility changes. There are two paths. calculateFrequantlyOperatedApplianceList reads the
 * user's devices once and sorts after every appliance record has arrived. getSortedApplianceList
 * and getSortedListForProfileUser first collect device ids, from the user's rooms or a profile
 * list, and then keep child listeners so later changes and removals update the list live. Both
 * paths fill frequentlyAccessList, which sortlist orders by operated count into
 * frequentlyAccessSortedList. stopSortingThread detaches the listeners and nulls the collections;
 * after that, addDevicesList adds nothing.
 */
package com.welmeno.mydeft.android.Util;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.fragment.RoomListFragment;
import com.welmeno.mydeft.android.model.RoomAppliance;

import java.util.ArrayList;
import java.util.List;

public class FrequentlyOperatedApplianceListFind
{
    /**
     * Number of rooms in the latest rooms snapshot that have a devices child; zero shows the
     * no-appliances message.
     */
    int foundDevices;
    private Query devicesQuery;
    /**
     * Keys of the user's device records that start with "C", filled by
     * calculateFrequantlyOperatedApplianceList and walked by getAllAppliances.
     */
    private ArrayList<String> hardwareIdList;
    /**
     * hardwareCount counts the applianceDetails responses that getAllAppliances has received.
     */
    int hardwareCount,roomCount;
    private DatabaseReference roomsRef;
    private ValueEventListener roomsValueEventListener;
    private Thread sortListThread;
    private FrequentlyOperatedListStatusPostInterface frequentlyOperatedListStatusPostInterface;
    /**
     * Every collected appliance, reordered in place by sortlist; each add path first matches on id
     * plus hardwareId, so each pair is stored once.
     */
    private List<RoomAppliance> frequentlyAccessList=new ArrayList<>();
    /**
     * The top entries, at most six, rebuilt by sortlist and patched by sorListORUpdateState; this
     * list object itself is what gets posted to the interface.
     */
    private ArrayList<RoomAppliance> frequentlyAccessSortedList=new ArrayList<>();
    /**
     * Device ids already subscribed, used to skip duplicates and as the target count for
     * single-value responses.
     */
    private ArrayList<String> devicesList=new ArrayList<>();
    /**
     * Listeners and references share indices so stopSortingThread can detach each listener from
     * the reference it was added to.
     */
    private ArrayList<ChildEventListener> childEventListeners =new ArrayList<>();
    private ArrayList<DatabaseReference> databaseReferences =new ArrayList<>();
    /**
     * Read once at construction; FirebaseAuth has no current user when nobody is signed in, so a
     * user must be signed in before this object is created.
     */
    private String uid =FirebaseAuth.getInstance().getCurrentUser().getUid();
    /**
     * Counts applianceDetails responses on the live path; when it reaches devicesList.size() the
     * list is sorted.
     */
    private  int listfeatchCount=0;

    /**
     * The fragment is stored as the callback interface, so RoomListFragment must implement
     * FrequentlyOperatedListStatusPostInterface.
     */
    public FrequentlyOperatedApplianceListFind(RoomListFragment frequentlyOperatedListStatusPostInterface)
    {
        foundDevices=0; roomCount=0;
       this.frequentlyOperatedListStatusPostInterface=frequentlyOperatedListStatusPostInterface;
    }

    public void getSortedApplianceList()
    {
        DatabaseReference firebaseRef=GlobalApplication.firebaseRef;
        // The thread only registers the rooms listener and then ends; Firebase delivers every
        // callback later, outside this thread.
        sortListThread=new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                showLogs("thread start ");
                getRoomsDevicesData();
            }
        });
        sortListThread.start();
    }

    public void getSortedListForProfileUser()
    {
         sortListThread=new Thread(new Runnable() {
             @Override
             public void run() {
                 // Ids come from GlobalApplication.profileUserDevices instead of the rooms tree;
                 // an empty list shows the no-appliances message at once.
                 for(String item : GlobalApplication.profileUserDevices) {addDevicesList(item);}
                 if(GlobalApplication.profileUserDevices.isEmpty()) noAppliancesAvailable();
             }
         });
        sortListThread.start();
    }

    private void getRoomsDevicesData()
    {
        // Persistent listener on rooms/<uid>: every change re-reads all rooms, but addDevicesList
        // ignores ids it has seen, so only new devices gain listeners.
        roomsRef=GlobalApplication.firebaseRef.child("rooms").child(uid);
        foundDevices =0;
        roomsValueEventListener =new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists())
                {
                    for(DataSnapshot snapshot: dataSnapshot.getChildren())
                    {
                        if(snapshot.hasChild("devices"))
                        {
                            // Counted per room, not per device, so a room whose devices child is
                            // empty still counts.
                            foundDevices++;
                            for(DataSnapshot devices:snapshot.child("devices").getChildren())
                            {
                                String deviceId=devices.getValue(String.class);
                                addDevicesList(deviceId);
                            }
                        }
                    }
                    if(foundDevices ==0) noAppliancesAvailable();
                }
                else { noAppliancesAvailable(); }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {}
        };
        // The listener is held in a field so stopSortingThread can remove it.
        roomsRef.addValueEventListener(roomsValueEventListener);
    }

    private void addDevicesList(final String deviceId)
    {
        // The null check makes this a no-op after stopSortingThread; the contains check keeps one
        // pair of listeners per device id.
        if(devicesList!=null && !devicesList.contains(deviceId))
        {
            devicesList.add(deviceId);
            DatabaseReference appliancesRef=GlobalApplication.firebaseRef.child("applianceDetails").child(deviceId);
            appliancesRef.addListenerForSingleValueEvent(new ValueEventListener()
            {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot)
                {
                    // Incremented before the exists check, so missing records still count toward
                    // completion. Example: with ids A and B subscribed, the second response makes
                    // the count 2 and triggers the sort.
                    listfeatchCount++;
                    if(dataSnapshot.exists())
                    {
                        for(DataSnapshot applianceSnapshot:dataSnapshot.getChildren())
                        {
                            // Only children holding both id and hardwareId become RoomAppliance
                            // entries; other children are skipped.
                            if(applianceSnapshot.hasChild("id") && applianceSnapshot.hasChild("hardwareId"))
                            {
                                RoomAppliance roomAppliance=applianceSnapshot.getValue(RoomAppliance.class);
                                updateFrequentlyAccessList(roomAppliance);
                            }
                        }
                    }
                    if(listfeatchCount==devicesList.size())
                    {
                        // When the list is empty, sortlist also hides the list view and shows the
                        // message.
                        if(frequentlyAccessList.isEmpty()) noAppliancesAvailable();
                        sortlist();
                    }

                }
                @Override
                public void onCancelled(DatabaseError databaseError) {}
            });

            // Reports changes below applianceDetails/<deviceId>. onChildAdded is empty because the
            // single-value read above has already loaded the initial children.
            ChildEventListener childEventListener=appliancesRef.addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {}
                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String s)
                {
                    if(dataSnapshot.exists())
                    {
                       if(dataSnapshot.hasChild("hardwareId") && dataSnapshot.hasChild("id"))
                       {
                           RoomAppliance roomAppliance=dataSnapshot.getValue(RoomAppliance.class);
                           // The shown list is patched first so the new state appears without
                           // re-sorting; ranks are recomputed only at the next sortlist call.
                           sorListORUpdateState(roomAppliance);
                           updateFrequentlyAccessList(roomAppliance);
                       }
                    }
                }
                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot)
                {
                    if(dataSnapshot.exists())
                    {
                        if(dataSnapshot.hasChild("hardwareId") && dataSnapshot.hasChild("id"))
                        {
                            RoomAppliance roomAppliance=dataSnapshot.getValue(RoomAppliance.class);
                            // Removal re-sorts, so a freed top-six slot is refilled from the full
                            // list.
                            removeFromFrequentlyAccessList(roomAppliance);

                        }
                    }
                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String s) {}

                @Override
                public void onCancelled(DatabaseError databaseError) {}
            });
            databaseReferences.add(appliancesRef);
            childEventListeners.add(childEventListener);
        }
    }

    private void removeFromFrequentlyAccessList(RoomAppliance roomAppliance)
    {
        boolean isListUpdate=false;
        int listSize=frequentlyAccessList==null ? 0:frequentlyAccessList.size();
        for(int i=0;i<listSize;i++)
        {
            RoomAppliance entry=frequentlyAccessList.get(i);
            // Matches on id plus hardwareId; only the first match is removed.
            if(entry.getId().equals(roomAppliance.getId()) && entry.getHardwareId().equals(roomAppliance.getHardwareId()))
            {
               isListUpdate=true;
               frequentlyAccessList.remove(i);
               break;
            }
        }
        if(isListUpdate) sortlist();
    }

    private void updateFrequentlyAccessList(RoomAppliance roomAppliance)
    {
        boolean isListUpdate=false;
        int listSize=frequentlyAccessList==null ? 0:frequentlyAccessList.size();

        for(int i=0;i<listSize;i++)
        {
            RoomAppliance entry=frequentlyAccessList.get(i);
            if(entry.getId().equals(roomAppliance.getId()) && entry.getHardwareId().equals(roomAppliance.getHardwareId()))
            {
                isListUpdate=true;
                // A known appliance is replaced at its position; an unknown one is appended below.
                frequentlyAccessList.set(i,roomAppliance);
                break;
            }
        }

        if(!isListUpdate)
        {
            if(frequentlyAccessList==null)  frequentlyAccessList=new ArrayList<>();
            frequentlyAccessList.add(roomAppliance);
        }
    }

    private void sorListORUpdateState(RoomAppliance applianceDataModel)
    {
        boolean applianceFound=false;
        int listSize=frequentlyAccessSortedList==null ? 0:frequentlyAccessSortedList.size();
        if(applianceDataModel==null) return;
        // Every matching entry is replaced, and the list is posted once for each match.
        for(int position=listSize-1;position>=0;position--)
        {
            RoomAppliance entry=frequentlyAccessSortedList.get(position);
            if((entry.getHardwareId().equals(applianceDataModel.getHardwareId())) && (entry.getId().equals(applianceDataModel.getId())))
            {
                applianceFound=true;
                frequentlyAccessSortedList.set(position,applianceDataModel);

                frequentlyOperatedListStatusPostInterface.postFrequentlyOperatedApplianceList(frequentlyAccessSortedList);
            }
        }
        if(frequentlyAccessSortedList==null)frequentlyAccessSortedList=new ArrayList<>();
        // An appliance not already shown joins only while fewer than six are shown, and it goes at
        // the end whatever its count.
        if((!applianceFound)&&(frequentlyAccessSortedList.size()<6))
        {
            frequentlyAccessSortedList.add(applianceDataModel);
            frequentlyOperatedListStatusPostInterface.postFrequentlyOperatedApplianceList(frequentlyAccessSortedList);
        }
    }

    private void noAppliancesAvailable()
    {
        frequentlyOperatedListStatusPostInterface.updateApplianceAvailabilityMessageVisibility(true);
        frequentlyOperatedListStatusPostInterface.updateFrequentlyOperatedRVVisibility(false);
    }

    private void showLogs(String txt)
    {
        Log.i("OperatedAppListFind",""+txt);
    }

    /**
     * Each child listener is removed from the reference at the same index; the size guard skips a
     * reference that has no paired listener.
     */
    public void stopSortingThread()
    {
        int size=databaseReferences==null? 0:databaseReferences.size();
        for(int position=0;position<size;position++)
        {
            if((childEventListeners.size()>position))
            {
                databaseReferences.get(position).removeEventListener(childEventListeners.get(position));
            }
        }
        if(databaseReferences!=null)databaseReferences.clear();
        if(childEventListeners!=null)childEventListeners.clear();
        if(roomsRef!=null && roomsValueEventListener!=null)roomsRef.removeEventListener(roomsValueEventListener);
        if(frequentlyAccessList!=null)frequentlyAccessList.clear();
        if(devicesList!=null) devicesList.clear();
        if(frequentlyAccessSortedList!=null) frequentlyAccessSortedList.clear();
        // With devicesList null, addDevicesList does nothing from here on.
        frequentlyAccessSortedList=null;   frequentlyAccessList=null; devicesList=null;
        databaseReferences=null;            childEventListeners=null;
        if(sortListThread==null) return;
        // Interrupting matters only if the thread is still running, since its work ends once the
        // listeners are registered.
        sortListThread.interrupt();
        sortListThread=null;
    }

    public void calculateFrequantlyOperatedApplianceList()
    {
        // One-time query for devices whose uid child equals the signed-in user's id.
        devicesQuery=GlobalApplication.firebaseRef.child("devices").orderByChild("uid").equalTo(FirebaseAuth.getInstance().getCurrentUser().getUid());
        hardwareIdList=new ArrayList<>();

        devicesQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                showLogs("get hardware list");
                if(dataSnapshot.exists())
                {
                    frequentlyOperatedListStatusPostInterface.updateApplianceAvailabilityMessageVisibility(false);
                    for(DataSnapshot snapshot:dataSnapshot.getChildren()){
                        if(snapshot.exists()&& snapshot.getKey().startsWith("C")){hardwareIdList.add(snapshot.getKey());}
                    }
                    getAllAppliances();
                }
                else
                {
                    showLogs("hardware snapshot == null");
                    // With no device records the list view is made visible, and the message
                    // visibility is left unchanged.
                    frequentlyOperatedListStatusPostInterface.updateFrequentlyOperatedRVVisibility(true);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {}
        });
    }

    private void getAllAppliances()
    {
       try {
           showLogs("getAllAppliances()");
           hardwareCount=0;
           // An empty id list shows the message; the loop below then runs zero times, so the
           // completion branch never runs.
           if(hardwareIdList.size()==0) {
               showLogs("hardwareIdList.size() == 0");
               frequentlyOperatedListStatusPostInterface.updateApplianceAvailabilityMessageVisibility(true);
               frequentlyOperatedListStatusPostInterface.updateFrequentlyOperatedRVVisibility(false);
           }
           for(int i=0;i<hardwareIdList.size();i++)
           {
               GlobalApplication.firebaseRef.child("applianceDetails").child(""+hardwareIdList.get(i)).addListenerForSingleValueEvent(new ValueEventListener() {
                   @Override
                   public void onDataChange(DataSnapshot dataSnapshot)
                   { if(hardwareCount<hardwareIdList.size()) { hardwareCount ++; }

                       if(dataSnapshot.exists())
                       {
                           for(DataSnapshot snapshot:dataSnapshot.getChildren())
                           {
                               // Children missing applianceName, id or hardwareId are deleted from
                               // the database, not just skipped.
                               if(snapshot.exists()&& snapshot.hasChild("applianceName")&& snapshot.hasChild("id")&& snapshot.hasChild("hardwareId"))
                               {
                                   RoomAppliance roomAppliance=snapshot.getValue(RoomAppliance.class);
                                   addApplianceToList(roomAppliance);
                               }
                               else {snapshot.getRef().removeValue();}
                           }
                       }
                       // After the last response this sorts, then shows the list and hides the
                       // message, which overrides what sortlist sets for an empty list.
                       if(hardwareCount==hardwareIdList.size())
                       {
                          showLogs("hardwareCount == hardwareIdList.size()");
                          sortlist();
                          frequentlyOperatedListStatusPostInterface.updateFrequentlyOperatedRVVisibility(true);
                          frequentlyOperatedListStatusPostInterface.updateApplianceAvailabilityMessageVisibility(false);
                       }
                   }
                   @Override
                   public void onCancelled(DatabaseError databaseError) {}
               });
           }
       }catch (Exception e){}
    }

    /**
     * Orders frequentlyAccessList in place by descending getApplianceOperatedCount, copies the
     * first six into frequentlyAccessSortedList, then posts it.
     */
    private void sortlist()
    {
        showLogs("sortList "); frequentlyAccessSortedList.clear();
        if(frequentlyAccessList.size()==0)
        {frequentlyOperatedListStatusPostInterface.updateFrequentlyOperatedRVVisibility(false);
            frequentlyOperatedListStatusPostInterface.updateApplianceAvailabilityMessageVisibility(true);}
      else
        {
            int size = frequentlyAccessList.size();

            for (int position = 0; position < size; position++)
            {
                int scanIndex = position + 1;
                for (int laterPosition = scanIndex; laterPosition < size; laterPosition++)
                {
                    // Each later entry with a higher count is swapped into this position, so the
                    // position ends up holding the largest remaining count. Example: counts 3,7,5
                    // become 7,3,5 after position 0 and 7,5,3 after position 1.
                    if (frequentlyAccessList.get(position).getApplianceOperatedCount() < frequentlyAccessList.get(laterPosition).getApplianceOperatedCount())
                    {
                        RoomAppliance tempData = frequentlyAccessList.get(position);
                        frequentlyAccessList.set(position, frequentlyAccessList.get(laterPosition));
                        frequentlyAccessList.set(laterPosition, tempData);
                    }
                }
                RoomAppliance applianceDataModel = frequentlyAccessList.get(position);
                   frequentlyAccessSortedList.add(applianceDataModel);
                // Stopping after index 5 keeps at most six entries, and the rest of the list stays
                // only partly sorted.
                if (position == 5) break;
            }
            frequentlyOperatedListStatusPostInterface.postFrequentlyOperatedApplianceList(frequentlyAccessSortedList);
        }
    }

    private  void addApplianceToList( RoomAppliance applianceDataModel)
    {
        if(applianceDataModel!=null)
        {
            boolean isListUpdate=false;
            // Unlike the other matchers, this loop has no break, so every matching entry is
            // replaced.
            for(int i=0;i<frequentlyAccessList.size();i++)
            {
                RoomAppliance entry=frequentlyAccessList.get(i);
                if(entry.getId().equals(applianceDataModel.getId()) && entry.getHardwareId().equals(applianceDataModel.getHardwareId()))
                {
                   frequentlyAccessList.set(i,applianceDataModel);
                   isListUpdate=true;
                }
            }
            if(!isListUpdate)
              frequentlyAccessList.add(applianceDataModel);
        }
    }

    /**
     * Carries results to the UI: the list view flag, the no-appliances message flag, and the top
     * list itself.
     */
    public interface FrequentlyOperatedListStatusPostInterface
    {
        void updateFrequentlyOperatedRVVisibility(boolean flag);
        void updateApplianceAvailabilityMessageVisibility(boolean flag);
        void postFrequentlyOperatedApplianceList(ArrayList<RoomAppliance> frequentlyAccessedAppliances);
    }
}
