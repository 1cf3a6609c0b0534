package com.welmeno.mydeft.android.vdp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.UUID;
import java.util.function.BooleanSupplier;

/** Sign-in, a clean database and waiting for work that ends on the main Looper. */
public final class VdpTestSupport {
    private VdpTestSupport() {
    }

    /** Empties the database and signs a new user in through the auth stand-in; returns the uid. */
    public static String signIn() {
        FirebaseDatabase.getInstance().getReference().removeValue();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@example.com", "secret1");
        idle();
        return FirebaseAuth.getInstance().getUid();
    }

    /** Android creates the manifest's PicassoProvider at start; Robolectric creates providers only when asked. */
    public static void startPicasso() {
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main Looper until the condition holds (background threads: sockets, Volley). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
