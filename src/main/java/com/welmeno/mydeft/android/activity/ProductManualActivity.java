/*
 * Lists product names from a string-array resource and lets the user download the PDF manual for a
 * row. Each row's download icon passes its position to downloadManualPdf. That method maps the
 * first two positions to fixed cloud storage references, resolves a download URL asynchronously
 * and hands it to the system DownloadManager. The file is saved in the app's own external files
 * area under the standard downloads directory. Write-storage access is requested at creation when
 * not yet granted. onDestroy clears context, and the asynchronous callbacks check it, so a result
 * that arrives afterwards does nothing.
 */
package com.welmeno.mydeft.android.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;

public class ProductManualActivity extends AppCompatActivity {
    /**
     * Log tag used by the catch block in downloadManualPdf.
     */
    private String TAG = ProductManualActivity.class.getSimpleName();
    private Context context;
    private ListView pmanual_list;
    /**
     * Anchor view for the download snackbar.
     */
    private LinearLayout parentlayout;
    private ProductManualAdapter productManualAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_manual);
        context = this;
        //set custom toolbar
        GlobalApplication.getInstance().setToolbar(context, " Product Manual ", "");
        initView();
        operations();

        // The request is made only when the permission is not already granted; the outcome arrives
        // in onRequestPermissionsResult with code 1003.
        if (!isStorageAccessAllowed()) {
            //If the app does not have the permission, ask for it
            requestStoragePermission();
        }
    }

    private void initView() {
        pmanual_list = (ListView) findViewById(R.id.pmanual_list);
        parentlayout = (LinearLayout) findViewById(R.id.parentlayout);
        //setting product names to list
        productManualAdapter = new ProductManualAdapter(context,
                getResources().getStringArray(R.array.product_list));
        pmanual_list.setAdapter(productManualAdapter);
    }

    private void operations() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // context is nulled here, and both the failure callback and downloadFile test for that
        // before using it.
        productManualAdapter = null;
        pmanual_list = null;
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

    public class ProductManualAdapter extends BaseAdapter {

        private Context context;
        /**
         * Row labels in resource order; a row's index also selects which manual downloadManualPdf
         * fetches.
         */
        String[] productList;

        public ProductManualAdapter(Context context, String[] productList) {
            this.productList = productList;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null array gives an empty list instead of an exception.
            return productList != null ? productList.length : 0;
        }

        @Override
        public Object getItem(int i) {
            // Returns null only when there is no array; positions come from the list and stay
            // below getCount.
            return productList != null ? productList[i] : null;
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the id because rows have no other stable key.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ProductManualViewHolder viewHolder = null;
            // A holder is created and attached only for a freshly inflated row; recycled rows
            // reuse the holder stored in their tag, so the child views are looked up only once.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.product_manual_list, null);
                viewHolder = new ProductManualViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else viewHolder = (ProductManualViewHolder) convertView.getTag();

            viewHolder.pNameTV.setText(productList[position]);
            // The listener is replaced on every bind, so a recycled row downloads the manual for
            // its current position and not the one it was first built for.
            viewHolder.downloadManualIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadManualPdf(productList[position], position);
                }
            });
            return convertView;
        }

        public class ProductManualViewHolder {
            ImageView downloadManualIV;
            TextView pNameTV;

            public ProductManualViewHolder(View itemView) {
                if (itemView != null) {
                    // Looks up the title and download icon once per inflated row, for getView to
                    // reuse.
                    pNameTV = (TextView) itemView.findViewById(R.id.p_title_tv);
                    downloadManualIV = (ImageView) itemView.findViewById(R.id.manual_download_iv);
                }
            }
        }
    }

    /**
     * Selection uses the position only: 0 and 1 each have a fixed storage path and output name,
     * and any other position shows an error toast without downloading.
     */
    private void downloadManualPdf(String productName, int position) {
        try {
            // The snackbar is built first but shown only after a storage reference has been found.
            Snackbar snackbar = Snackbar.make(parentlayout, "Downloading ...",
                    Snackbar.LENGTH_SHORT);
            FirebaseStorage storage = FirebaseStorage.getInstance();
            String fileName = "";
            StorageReference storageRef = null;
            switch (position) {
                case 0:
                    storageRef = storage.getReferenceFromUrl("gs://manuals-bucket.example/Pdf Product Manual/Wifinity/Wifinity_Smart_Sensor.pdf");
                    fileName = "Wifinity_Smart_Sensor_Manual";
                    break;
                case 1:
                    storageRef = storage.getReferenceFromUrl("gs://manuals-bucket.example/Pdf Product Manual/Wifinity/Wifinity_Smoke_Sensor.pdf");
                    fileName = "Wifinity_gas_leak_sensor_manual";
                    break;
            }
            if (storageRef == null) {
                Toast.makeText(context, "Something went wrong !!", Toast.LENGTH_SHORT).show();
                return;
            }
            snackbar.show();
            // Copied into an effectively final local so that the anonymous listener can capture
            // it.
            String finalFileName = fileName;
            // getDownloadUrl runs asynchronously; the success callback receives a URL that the
            // system downloader can fetch.
            storageRef.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                @Override
                public void onSuccess(Uri uri) {
                    String url = uri.toString();
                    // downloadFile joins the name and extension, so position 1 saves as its output
                    // name followed by .pdf in the downloads folder.
                    downloadFile(context, "" + finalFileName, ".pdf", Environment.DIRECTORY_DOWNLOADS, url);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    if (context != null) {
                        Toast.makeText(context, "failed to download retry !!", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception e) {
            // Any exception here is only logged, and the user sees no message.
            Log.e(TAG, "downloadManualPdf() : " + e.getMessage());
        }
    }

    private void downloadFile(Context context, String fileName, String fileExtension, String destinationDirectory, String url) {
        // A null context means the activity has been destroyed, so a late URL is dropped.
        if (context == null) return;
        DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The notification stays visible after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saves into the app-specific external directory for the given type; the system removes
        // that directory when the app is uninstalled.
        request.setDestinationInExternalFilesDir(context, destinationDirectory, fileName + fileExtension);
        // enqueue returns at once, and the system service performs the transfer independently of
        // this activity.
        downloadmanager.enqueue(request);
    }

    private boolean isStorageAccessAllowed() {
        try {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }

    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1003);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a denial or an empty result for code 1003 is reported; a grant needs no action here
        // because downloads start from the row icons.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //Checking the request code of our request
        if (requestCode == 1003 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(context, "permission not granted ", Toast.LENGTH_SHORT).show();
        }
    }
}
