// Stand-in for Cloud Storage for Firebase (not served by the registry): see FirebaseStorage.java.
// Reads and writes run on a background thread; their Tasks complete on the main Looper.
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;
import com.google.firebase.StandIns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StorageReference {
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final File bucket;
    private final String path;

    StorageReference(File bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    private File file() {
        return path.isEmpty() ? bucket : new File(bucket, path);
    }

    @NonNull
    public StorageReference child(@NonNull String pathString) {
        StringBuilder p = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) continue;
            if (p.length() > 0) p.append('/');
            p.append(part);
        }
        return new StorageReference(bucket, p.toString());
    }

    @NonNull
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        return run(() -> {
            File f = existing();
            if (f.length() > maxDownloadSizeBytes) {
                throw new FirebaseException("the maximum allowed buffer size was exceeded (" + f.length() + " > " + maxDownloadSizeBytes + ")");
            }
            return Files.readAllBytes(f.toPath());
        });
    }

    @NonNull
    public Task<Uri> getDownloadUrl() {
        return run(() -> Uri.fromFile(existing()));
    }

    /** Copies the content at the Uri (file: or content:) to this object. */
    @NonNull
    public UploadTask putFile(@NonNull Uri uri) {
        return new UploadTask(run(() -> {
            File target = file();
            File parent = target.getParentFile();
            // A folder that cannot be made, or a Uri that cannot be read, fails the upload with a
            // plain IOException or FileNotFoundException here, not with the StorageException that
            // Firebase Storage gives.
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new IOException("cannot create " + parent);
            try (InputStream in = StandIns.context().getContentResolver().openInputStream(uri)) {
                if (in == null) throw new FileNotFoundException(uri.toString());
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return new UploadTask.TaskSnapshot();
            }
        }));
    }

    /** The objects directly in this folder (sub-folders are not listed as items). */
    @NonNull
    public Task<ListResult> listAll() {
        return run(() -> {
            List<StorageReference> items = new ArrayList<>();
            File[] files = file().listFiles();
            if (files != null) {
                java.util.Arrays.sort(files);
                for (File f : files) if (f.isFile()) items.add(child(f.getName()));
            }
            return new ListResult(items);
        });
    }

    private File existing() throws FirebaseException {
        File f = file();
        // A missing object fails with a plain FirebaseException here, unlike Firebase Storage,
        // which fails with a StorageException whose error code marks the object as not found, so
        // code that checks for StorageException or its code will not match it in this stub.
        if (!f.isFile()) throw new FirebaseException("Object does not exist at location: " + path);
        return f;
    }

    private static <T> Task<T> run(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        IO.execute(() -> {
            try {
                T result = work.call();
                MAIN.post(() -> source.setResult(result));
            } catch (Exception e) {
                MAIN.post(() -> source.setException(e));
            }
        });
        return source.getTask();
    }

    @NonNull
    @Override
    public String toString() {
        return "gs://" + bucket.getName() + "/" + path;
    }
}
