/*
 * Lists downloadable documents for one category read from the Realtime Database under files, with
 * the category node taken from the nodeRef intent extra and defaulting to productManual. onCreate
 * builds an empty list and hands that same list object to the adapter. It then fetches the node
 * once and refills the list in place before notifying the adapter. Tapping a row's icon opens its
 * downloadUrl with an ACTION_VIEW intent. A separate path resolves a Firebase Storage file to a
 * download URL and queues it with DownloadManager. Storage write permission is requested at start
 * when not already held.
 */
package com.welmeno.mydeft.android.help;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.help.model.FilesData;

import java.util.ArrayList;

public class ProductManualActivity extends AppCompatActivity {
    private Context context;
    private ListView pmanual_list;
    private LinearLayout parentlayout;
    private String TAG = "ProductManualActivity";
    private ProductManualAdapter productManualAdapter;
    /**
     * Shared with the adapter by reference; it must be changed in place rather than reassigned, or
     * the adapter would keep showing the old list.
     */
    private ArrayList<FilesData> productList;
    private String nodeRef = "productManual";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_manual);
        context = ProductManualActivity.this;
        GlobalApplication.getInstance().setToolbar(context, " Product Manual ", "");
        if (getIntent() != null && getIntent().hasExtra("nodeRef")) {
            nodeRef = getIntent().getStringExtra("nodeRef");
        }
        // The list has to exist before initView, because the adapter captures this reference in
        // its constructor.
        productList = new ArrayList<>();
        initView();
        fetchProductManualData();
        operations();
        if (!isStorageAccessAllowed()) {
            requestStoragePermission();
        }
    }

    private void fetchProductManualData() {
        // get() reads the node a single time, so later database changes do not refresh the list
        // while the screen is open.
        FirebaseDatabase.getInstance().getReference().child("files")
                .child(nodeRef).get().addOnSuccessListener(new OnSuccessListener<DataSnapshot>() {
                    @Override
                    public void onSuccess(DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            // Clearing first means a repeated fetch replaces the entries instead
                            // of appending duplicates.
                            productList.clear();
                            for (DataSnapshot ds : snapshot.getChildren()) {
                                // Each child becomes one FilesData row in the order the snapshot
                                // yields them, so two children become list positions 0 and 1.
                                FilesData model = ds.getValue(FilesData.class);
                                productList.add(model);
                            }
                            if (productManualAdapter != null)
                                productManualAdapter.notifyDataSetChanged();
                        } else if (context != null) {
                            Toast.makeText(context, "No data found", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initView() {

        pmanual_list = findViewById(R.id.pmanual_list);
        parentlayout = findViewById(R.id.parentlayout);
        productManualAdapter = new ProductManualAdapter(context, productList);
        pmanual_list.setAdapter(productManualAdapter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        productManualAdapter = null;
        pmanual_list = null;
        // Clearing context makes the pending database and storage callbacks, which test it for
        // null, skip their toasts and the download.
        context = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    private void operations() {

    }


    /**
     * Maps a list position to a fixed Storage path and output name: 0 selects the smart sensor
     * file, 1 the smoke sensor file, and any other position shows an error toast and returns. The
     * download is asynchronous: the Storage reference is first resolved to a URL, and only on
     * success is the file handed to downloadFile.
     */
    private void downloadManualPdf(String nodeRef, int position) {
        try {
            // The snackbar is built up front but only shown once a valid reference has been
            // chosen.
            Snackbar snackbar = Snackbar.make(parentlayout, "Downloading ...", Snackbar.LENGTH_SHORT);
            FirebaseStorage storage = FirebaseStorage.getInstance();
            StorageReference storageRef = null;
            String fileName = "";
            switch (position) {
                case 0:
                    storageRef = storage.getReferenceFromUrl("gs://storage-bucket.example/Pdf Product Manual/Wifinity/Wifinity_Smart_Sensor.pdf");
                    fileName = "Wifinity_Smart_Sensor_Manual";
                    break;
                case 1:
                    storageRef = storage.getReferenceFromUrl("gs://storage-bucket.example/Pdf Product Manual/Wifinity/Wifinity_Smoke_Sensor.pdf");
                    fileName = "Wifinity_gas_leak_sensor_manual";
                    break;
                default:
                    storageRef = null;
                    fileName = "";
                    break;
            }
            if (storageRef == null) {
                Toast.makeText(context, "Something went wrong !!", Toast.LENGTH_SHORT).show();
                return;
            }
            snackbar.show();
            // fileName is reassigned above, so it is not effectively final. This copy lets the
            // anonymous listener capture it.
            String finalFileName = fileName;
            storageRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                @Override
                public void onSuccess(Uri downloadUrl) {
                    String link = downloadUrl.toString();
                    // Reads the activity's context field when the URL arrives, so after onDestroy
                    // downloadFile receives null and returns without queuing anything.
                    downloadFile(ProductManualActivity.this.context, "" + finalFileName, ".pdf", Environment.DIRECTORY_DOWNLOADS, link);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    if (context != null)
                        Toast.makeText(context, "failed to download retry !!", Toast.LENGTH_SHORT).show();
                }
            });


        } catch (Exception e) {
            // Exceptions thrown while building the reference or the request are only logged; the
            // user sees no message.
            Log.e(TAG, "downloadManualPdf() : " + e.getMessage());
        }


    }

    /**
     * Queues the URL with the system DownloadManager, which shows a notification on completion and
     * writes into the app's own external files directory. With the values above, position 0 ends
     * up as Wifinity_Smart_Sensor_Manual.pdf in the Download folder there.
     */
    private void downloadFile(Context context, String fileName, String fileExtension,
                              String destinationDirectory, String url) {
        // A null context means the activity was destroyed before the URL resolved, so nothing is
        // queued.
        if (context == null)
            return;
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, destinationDirectory, fileName + fileExtension);
        downloadManager.enqueue(request);
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it; a failure such as no matching app
     * is logged and reported to Crashlytics instead of crashing.
     */
    private void openPdfViewer(String manualUrl) {
        try {
            Uri uri = Uri.parse(manualUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "openPdfViewer() : " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    private boolean isStorageAccessAllowed() {
        // Any exception from the check leaves the result false, which makes onCreate request the
        // permission.
        boolean result = false;
        try {
            result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {

        }

        return result;
    }

    private void requestStoragePermission() {
        // 1003 is the request code that onRequestPermissionsResult matches below.
        ActivityCompat.requestPermissions(
                ProductManualActivity.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1003);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1003) {

            // A single permission is requested, so the first entry decides; an empty array counts
            // as not granted and shows the toast.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                Toast.makeText(context, "permission not granted ", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Adapts the shared FilesData list to rows showing the product name, with an icon that opens
     * the file's URL.
     */
    public class ProductManualAdapter extends BaseAdapter {

        ArrayList<FilesData> productList;
        private Context context;

        public ProductManualAdapter(Context context, ArrayList<FilesData> data) {
            this.productList = data;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list reports zero rows rather than throwing.
            return productList != null ? productList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end yield null instead of an index error.
            return productList != null && productList.size() > position ? productList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are the positions themselves, so they do not stay tied to an entry when the
            // list is refilled.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ProductManualViewHolder productManualViewHolder = null;
            // New rows are inflated and get a holder stored in their tag; recycled rows reuse that
            // holder and skip the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.product_manual_list, null);
                productManualViewHolder = new ProductManualViewHolder(convertView);
                convertView.setTag(productManualViewHolder);
            } else {
                productManualViewHolder = (ProductManualViewHolder) convertView.getTag();
            }
            productManualViewHolder.pNameTV.setText(productList.get(position).getProductName());
            // The listener is reset on every bind so a recycled row opens the URL for its current
            // position, not the one it was first built for.
            productManualViewHolder.downloadManualIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPdfViewer(productList.get(position).getDownloadUrl());
                }
            });

            return convertView;
        }

        public class ProductManualViewHolder {
            TextView pNameTV;
            ImageView downloadManualIV;

            public ProductManualViewHolder(View convertView) {
                // A null view leaves both fields null.
                if (convertView != null) {
                    pNameTV = convertView.findViewById(R.id.p_title_tv);
                    downloadManualIV = convertView.findViewById(R.id.manual_download_iv);
                }
            }
        }
    }
}
