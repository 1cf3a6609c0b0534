// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage, not served by the
// registry). A working blob store on this machine: the object gs://<bucket>/<path> is the file
// <root>/<bucket>/<path>, where <root> is the folder named by the system property
// "firebase.storage.dir" or else <the app's files dir>/firebase-storage. The default bucket is the
// one the app's Firebase options name (google_storage_bucket). Download URLs are file:// Uris.
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;
import com.google.firebase.StandIns;

import java.io.File;

public class FirebaseStorage {
    public static final String DIR_PROPERTY = "firebase.storage.dir";

    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    @NonNull
    public static FirebaseStorage getInstance() {
        String dir = System.getProperty(DIR_PROPERTY);
        File root = dir != null && !dir.isEmpty() ? new File(dir) : new File(StandIns.initApp().getFilesDir(), "firebase-storage");
        return new FirebaseStorage(root);
    }

    /** The root of the default bucket. */
    @NonNull
    public StorageReference getReference() {
        StandIns.initApp();
        String bucket = FirebaseApp.getInstance().getOptions().getStorageBucket();
        return new StorageReference(new File(root, bucket == null || bucket.isEmpty() ? "default" : bucket), "");
    }

    /** A reference from a gs://bucket/path URL. */
    @NonNull
    public StorageReference getReferenceFromUrl(@NonNull String url) {
        if (!url.startsWith("gs://")) throw new IllegalArgumentException("The storage Uri could not be parsed: " + url);
        String rest = url.substring(5);
        int slash = rest.indexOf('/');
        String bucket = slash < 0 ? rest : rest.substring(0, slash);
        if (bucket.isEmpty()) throw new IllegalArgumentException("The storage Uri could not be parsed: " + url);
        return new StorageReference(new File(root, bucket), slash < 0 ? "" : rest.substring(slash + 1));
    }
}
