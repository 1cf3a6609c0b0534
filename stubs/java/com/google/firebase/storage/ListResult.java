// Stand-in for Cloud Storage for Firebase (not served by the registry): see FirebaseStorage.java.
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import java.util.List;

public class ListResult {
    private final List<StorageReference> items;

    ListResult(List<StorageReference> items) {
        this.items = items;
    }

    @NonNull
    public List<StorageReference> getItems() {
        return items;
    }
}
