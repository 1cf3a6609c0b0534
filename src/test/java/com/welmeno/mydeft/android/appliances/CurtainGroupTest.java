/*
 * Exercises curtain groups end to end. curtains() signs in and seeds two sliding curtains that
 * carry the user's curtain filter. tickBothAndSave checks every row on AddNewGroup and opens the
 * naming dialog. The saved group is read back from group/<uid>/001. Then GroupOperation is opened,
 * and its open button must send the same pair of writes to each member controller. Other tests
 * cover deleting a group from its long-press menu and refusing a group that has no name.
 */
package com.welmeno.mydeft.android.appliances;

import static com.welmeno.mydeft.android.appliances.DeviceBench.idle;
import static com.welmeno.mydeft.android.appliances.DeviceBench.layOut;
import static com.welmeno.mydeft.android.appliances.DeviceBench.put;
import static com.welmeno.mydeft.android.appliances.DeviceBench.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.group_operation.AddNewGroup;
import com.welmeno.mydeft.android.group_operation.GroupOperation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CurtainGroupTest {

    /**
     * Returns the signed-in uid so that tests can build group paths; each curtain's voice_filter
     * is that uid plus "_curtain".
     */
    private static String curtains() {
        String uid = DeviceBench.signIn();
        for (String id : new String[]{"CU0101", "CU0102"}) {
            Map<String, Object> curtain = new HashMap<>();
            curtain.put("id", id);
            curtain.put("name", id.toLowerCase());
            curtain.put("controllerType", "Sliding Curtain");
            // uid + "_curtain" is the same filter string that the group records in the delete test
            // carry.
            curtain.put("voice_filter", uid + "_curtain");
            put("devices/" + id, curtain);
        }
        return uid;
    }

    private static android.app.Dialog tickBothAndSave(AddNewGroup screen) {
        RecyclerView list = screen.findViewById(R.id.controller_list_rv);
        // Rows only exist after measure and layout, so the list is laid out before its children
        // are read.
        layOut(list);
        // getChildCount counts only rows that have been laid out; at 1080x1920 both curtains fit,
        // so both get ticked.
        for (int i = 0; i < list.getChildCount(); i++) {
            ((CheckBox) list.getChildAt(i).findViewById(R.id.checkBox_controllerReset)).setChecked(true);
        }
        screen.findViewById(R.id.save_btn).performClick();
        // Returns the dialog that saving opens to ask for the group name.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aSavedGroupOpensAllItsCurtainsAtOnce() {
        String uid = curtains();
        AddNewGroup screen = Robolectric.buildActivity(AddNewGroup.class).setup().get();
        idle();
        android.app.Dialog name = tickBothAndSave(screen);
        ((EditText) name.findViewById(R.id.room_name_et)).setText("living");
        // save_tv confirms the name dialog, and only then is the group written.
        name.findViewById(R.id.save_tv).performClick();
        idle();
        // The first group gets the id 001.
        assertEquals("living", read("group/" + uid + "/001/name"));
        // Members are stored as a list of hardware ids in the order the rows were listed.
        assertEquals(List.of("CU0101", "CU0102"), read("group/" + uid + "/001/devices"));
        assertTrue(screen.isFinishing());

        // The recorders are attached only now, so they capture the open click's writes; a null
        // initial value adds nothing to them.
        List<String> first = DeviceBench.commandsTo("CU0101");
        List<String> second = DeviceBench.commandsTo("CU0102");
        GroupOperation groups = Robolectric.buildActivity(GroupOperation.class).setup().get();
        idle();
        RecyclerView list = groups.findViewById(R.id.group_list_rv);
        layOut(list);
        list.getChildAt(0).findViewById(R.id.c_open).performClick();
        idle();
        // A single click gives each member's command node the same two writes.
        assertEquals(List.of("M012020F", "aa"), first);
        assertEquals(List.of("M012020F", "aa"), second);
    }

    @Test
    public void deleteInAGroupsMenuRemovesTheGroup() {
        String uid = DeviceBench.signIn();
        for (String id : new String[]{"001", "002"}) {
            // The two groups are seeded directly, so this test does not depend on the add flow.
            put("group/" + uid + "/" + id, Map.of("id", id, "name", "group " + id, "uid", uid, "filter", uid + "_curtain"));
        }
        GroupOperation groups = Robolectric.buildActivity(GroupOperation.class).setup().get();
        idle();
        RecyclerView list = groups.findViewById(R.id.group_list_rv);
        layOut(list);
        list.getChildAt(0).findViewById(R.id.RL).performLongClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        assertNull(read("group/" + uid + "/001"));
        assertEquals("group 002", read("group/" + uid + "/002/name"));
        // The list is laid out again so that the adapter count reflects the removal.
        layOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aGroupNeedsAName() {
        String uid = curtains();
        AddNewGroup screen = Robolectric.buildActivity(AddNewGroup.class).setup().get();
        idle();
        android.app.Dialog name = tickBothAndSave(screen);
        // Saving straight away leaves the name field empty.
        name.findViewById(R.id.save_tv).performClick();
        idle();
        assertNotNull(((EditText) name.findViewById(R.id.room_name_et)).getError());
        // Nothing at all is written under the user's group node.
        assertNull(read("group/" + uid));
    }
}
