package com.welmeno.mydeft.android.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.MoodsTest;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the start's tests share: running the main looper, waiting for the local server, typing. */
final class Screens {
    private static boolean seeded;

    private Screens() {
    }

    /** Seeds the database stand-in from start/database.json, as the start does, unless a file is named already. */
    static void seedFromTheStartFile() {
        if (System.getProperty(FirebaseDatabase.SEED_PROPERTY) == null) {
            System.setProperty(FirebaseDatabase.SEED_PROPERTY, "start/database.json");
            seeded = true;
        }
    }

    /** Clears the seed that seedFromTheStartFile set. */
    static void unseed() {
        if (seeded) System.clearProperty(FirebaseDatabase.SEED_PROPERTY);
        seeded = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers from the local server come on other threads). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen the activity started, passing over the system's permission requests. */
    static Intent next(Activity activity) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) return intent;
        }
        return null;
    }

    /** The value at a database path, read through the database stand-in. */
    static Object read(String path) {
        return MoodsTest.read(path);
    }

    /** Types a code into the six boxes of EmailVerificationActivity (or SendOtp, the same layout) and confirms it. */
    static void enterCode(Activity screen, String code) {
        int[] boxes = {R.id.digit1_et, R.id.digit2_et, R.id.digit3_et, R.id.digit4_et, R.id.digit5_et, R.id.digit6_et};
        for (int i = 0; i < 6; i++) type(screen.findViewById(boxes[i]), code.substring(i, i + 1));
        screen.findViewById(R.id.confirm_code_btn).performClick();
        idle();
    }

    /** The texts of a view found by id in each row a list shows, after laying the list out. */
    static List<String> rows(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            texts.add(row == null ? null : ((TextView) row.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    static void type(View field, String text) {
        TextView edit = field instanceof TextInputLayout ? ((TextInputLayout) field).getEditText() : (TextView) field;
        edit.setText(text);
    }

    /** An account made through the auth stand-in; signed out again, as a user who has not signed in yet. */
    static void account(String email, String password) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password);
        idle();
        FirebaseAuth.getInstance().signOut();
    }

    /** The signed-in user's state that GlobalApplication keeps in statics between screens. */
    static void resetSession() {
        GlobalApplication.uid = null;
        GlobalApplication.roomID = null;
        GlobalApplication.roomName = null;
        GlobalApplication.selected_room_index = 0;
        GlobalApplication.roomList.clear();
        GlobalApplication.loginType = "rootUser";
    }
}
