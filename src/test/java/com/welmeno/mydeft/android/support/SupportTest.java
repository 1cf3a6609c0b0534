/*
 * Robolectric tests for support tickets stored under the complaints node. Each test wipes the
 * database and signs in to the same account, then drives the screens that raise, list and answer
 * tickets, checking both the stored ticket fields and which activity starts next. The ongoing and
 * resolved lists select tickets by a filter field that joins the owner's uid with the state, such
 * as "<uid>_inProgress". The ticket helper writes tickets directly, so the list tests need no
 * raise flow.
 */
package com.welmeno.mydeft.android.support;

import static com.welmeno.mydeft.android.shop.ShopTest.read;
import static com.welmeno.mydeft.android.vdp.VdpTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.IssueDetailsActivity;
import com.welmeno.mydeft.android.activity.SupportDashbordFinalRespone;
import com.welmeno.mydeft.android.activity.SupportDashbordOngoingIssue;
import com.welmeno.mydeft.android.activity.SupportResolvedIssueActivity;
import com.welmeno.mydeft.android.activity.ViewResolvedIssueActivity;
import com.welmeno.mydeft.android.help.SupportActivity;
import com.welmeno.mydeft.android.model.SupportQueryModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Support tickets: raised, followed while in progress, and answered once resolved. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    // ComplaintReference keeps the uid of its first use, so every test signs in to one account.
    private static final String EMAIL = "support-user@example.com";
    /**
     * Uid of the signed-in account, used to build the filter values the lists select by.
     */
    private String uid;
    /**
     * Reference to the complaints node, where every ticket is stored under its own key.
     */
    private DatabaseReference complaints;

    @Before
    public void setUp() {
        // Clears the whole database, so tickets from an earlier test never count toward this one's
        // totals.
        FirebaseDatabase.getInstance().getReference().removeValue();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signOut();
        auth.createUserWithEmailAndPassword(EMAIL, "secret1");
        idle();
        // When creation leaves no user signed in, for example because an earlier test already
        // registered this email, the test signs in with the same password instead.
        if (auth.getCurrentUser() == null) auth.signInWithEmailAndPassword(EMAIL, "secret1");
        idle();
        uid = auth.getUid();
        complaints = FirebaseDatabase.getInstance().getReference("complaints");
    }

    @Test
    public void hardwareTicketStoresTheChosenControllerAndOpensOngoingIssues() {
        DatabaseReference device = FirebaseDatabase.getInstance().getReference("devices/S1234");
        device.child("uid").setValue(uid);
        device.child("name").setValue("Hall switch");
        device.child("roomName").setValue("Hall");
        // Flushes the device write, so the issue screen's controller list contains S1234, owned by
        // this uid.
        idle();
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.findViewById(R.id.hardware_details_tv).performClick();
        Intent raise = shadowOf(support).getNextStartedActivity();
        IssueDetailsActivity activity = Robolectric.buildActivity(IssueDetailsActivity.class, raise).setup().get();
        idle();

        AutoCompleteTextView dropdown = activity.findViewById(R.id.filled_exposed_dropdown);
        // Picks the first entry of the controller dropdown, the one device S1234, by calling the
        // item listener directly with null views.
        dropdown.getOnItemClickListener().onItemClick(null, null, 0, 0);
        activity.findViewById(R.id.add_btn_iv).performClick();
        ((TextInputLayout) activity.findViewById(R.id.description_til)).getEditText().setText("No response");
        ((TextInputLayout) activity.findViewById(R.id.mobile_number_til)).getEditText().setText("9876543210");
        activity.findViewById(R.id.save_tv).performClick();
        idle();

        DataSnapshot tickets = read(complaints);
        // One save is expected to store exactly one ticket, under a key the test does not know, so
        // it takes the first child.
        assertEquals(1, tickets.getChildrenCount());
        DataSnapshot ticket = tickets.getChildren().iterator().next();
        assertEquals("Hardware", ticket.child("issueType").getValue());
        // A new ticket starts in progress, so its filter is the uid followed by "_inProgress".
        assertEquals(uid + "_inProgress", ticket.child("filter").getValue());
        assertEquals("No response", ticket.child("description").getValue());
        assertEquals("S1234", ticket.child("devices/0/controlerId").getValue());
        // The move to the ongoing list is started after a delay, so the main looper's clock is
        // advanced one second before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(SupportDashbordOngoingIssue.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void invalidMobileNumberStoresNoTicket() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IssueDetailsActivity.class).putExtra("issueType", "Application");
        IssueDetailsActivity activity = Robolectric.buildActivity(IssueDetailsActivity.class, intent).setup().get();
        ((TextInputLayout) activity.findViewById(R.id.mobile_number_til)).getEditText().setText("12345");
        activity.findViewById(R.id.save_tv).performClick();
        idle();
        assertFalse(read(complaints).exists());
    }

    @Test
    public void ongoingIssuesListOnlyTheUsersTicketsInProgress() {
        complaints.child("1700000000001").setValue(ticket("1700000000001", uid + "_inProgress", "onHold"));
        complaints.child("1700000000002").setValue(ticket("1700000000002", uid + "_resolved", "resolved"));
        // Of the three tickets, only the first is this user's and in progress; the second is
        // resolved and the third belongs to "someone", so one group is expected.
        complaints.child("1700000000003").setValue(ticket("1700000000003", "someone_inProgress", "onHold"));
        idle();
        SupportDashbordOngoingIssue activity = Robolectric.buildActivity(SupportDashbordOngoingIssue.class).setup().get();
        idle();
        ExpandableListView list = activity.findViewById(R.id.expandable_list);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void aResolvedLastIssueLeavesTheOngoingList() {
        complaints.child("1700000000001").setValue(ticket("1700000000001", uid + "_inProgress", "onHold"));
        idle();
        SupportDashbordOngoingIssue activity = Robolectric.buildActivity(SupportDashbordOngoingIssue.class).setup().get();
        idle();
        // Changes the filter while the list is open; the list follows the change and drops its
        // only group, leaving zero.
        complaints.child("1700000000001/filter").setValue(uid + "_resolved");
        idle();
        ExpandableListView list = activity.findViewById(R.id.expandable_list);
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void eachOngoingIssueIsListedWithItsOwnKey() {
        for (String id : new String[]{"1700000000001", "1700000000002", "1700000000003"})
            complaints.child(id).setValue(ticket(id, uid + "_inProgress", "onHold"));
        idle();
        SupportDashbordOngoingIssue activity = Robolectric.buildActivity(SupportDashbordOngoingIssue.class).setup().get();
        idle();
        ExpandableListAdapter adapter = ((ExpandableListView) activity.findViewById(R.id.expandable_list)).getExpandableListAdapter();
        assertEquals(3, adapter.getGroupCount());
        for (int i = 0; i < 3; i++)
            assertEquals(((SupportQueryModel) adapter.getChild(i, 0)).getTicketId(), adapter.getGroup(i));
    }

    @Test
    public void likingAResolvedTicketStoresTheAnswer() {
        complaints.child("1700000000007").setValue(ticket("1700000000007", uid + "_resolved", "resolved"));
        idle();
        SupportResolvedIssueActivity list = Robolectric.buildActivity(SupportResolvedIssueActivity.class).setup().get();
        idle();
        RecyclerView rows = list.findViewById(R.id.rv_resolve_issue);
        // Zero is an unspecified measure spec, which lets the RecyclerView size itself before
        // layout creates its rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).findViewById(R.id.item_rl).performClick();
        // The row's click starts its activity through the application, so the next started
        // activity is read from there.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The Type extra carries the ticket's issueType, "Other" as written by the helper.
        assertEquals("Other", open.getStringExtra("Type"));

        ViewResolvedIssueActivity view = Robolectric.buildActivity(ViewResolvedIssueActivity.class, open).setup().get();
        idle();
        view.findViewById(R.id.Btn_like).performClick();
        idle();
        // Liking stores "True" under the ticket's Responce field, then opens the final-response
        // screen.
        assertEquals("True", read(complaints.child("1700000000007/Responce")).getValue());
        assertEquals(SupportDashbordFinalRespone.class.getName(),
                shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        // The helper writes no devices node, and liking must not create one.
        assertNull(read(complaints.child("1700000000007/devices")).getValue());
    }

    /**
     * Builds a ticket map with the given key, filter and status; the other fields are fixed, with
     * resolution 600,000 ms, ten minutes, after it was raised.
     */
    private static Map<String, Object> ticket(String id, String filter, String status) {
        Map<String, Object> ticket = new HashMap<>();
        ticket.put("ticketId", id);
        ticket.put("filter", filter);
        ticket.put("issueStatus", status);
        ticket.put("issueType", "Other");
        ticket.put("description", "Lights flicker");
        ticket.put("issueRaisedTime", 1_700_000_000_000L);
        ticket.put("issueResolvedTime", 1_700_000_600_000L);
        ticket.put("resolvedBy", "Ravi");
        return ticket;
    }
}
