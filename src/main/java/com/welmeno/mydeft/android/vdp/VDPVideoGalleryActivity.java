/*
 * Lists the files of the app's video directory in a three-column grid and shows a message when
 * there are none. onCreate wires the views and gives the adapter the same list object it later
 * fills. It then reads the directory once and notifies the adapter. The connection-listener
 * callbacks do nothing, and back or the toolbar home button closes the screen.
 */
package com.welmeno.mydeft.android.vdp;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.listener.CheckTabConnection;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;

import java.io.File;
import java.util.ArrayList;

public class VDPVideoGalleryActivity extends AppCompatActivity
                                      implements CheckTabConnection.TabConnectionListener,
                                        CheckInternetConnections.InternetConnectionListener{

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView msgTV;

    private VDPVideoGalleryAdapter galleryAdapter;
    private ArrayList<String> videoList;
    private Context context;

    private Snackbar offlineModeSnackBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vdp_video_gallery);
        context=this;

        initView();
        // The adapter keeps this list object, so names added by readFilesFromDirectory show up
        // after notifyDataSetChanged without passing a new list.
        videoList=new ArrayList<>();
        galleryAdapter=new VDPVideoGalleryAdapter(context,videoList);
        GridLayoutManager layoutManager=new GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(galleryAdapter);

        readFilesFromDirectory();
        initToolBar();
    }

    private void initToolBar() {
        GlobalApplication.getInstance().setToolbar(this," Gallery ","");
        // The cast requires the view with id rl to be a RelativeLayout; the snackbar is only built
        // here, not shown.
        offlineModeSnackBar = OffLineModeSnackbarListener.getSnackbar((RelativeLayout) findViewById(R.id.rl),"No internet connection");
    }


    private void initView() {
        recyclerView=findViewById(R.id.rv_video);
        progressBar=findViewById(R.id.progressBar);
        msgTV=findViewById(R.id.msg_tv);
        msgTV.setVisibility(View.GONE);
    }


    private void readFilesFromDirectory() {
      // listFiles returns null when the path is not a readable directory, which counts as zero
      // files. Its order is not guaranteed, so the grid order can vary.
      File[] fileList=GalleryDataOperations.getDirectoryPathVideo().listFiles();
      int n=fileList==null?0:fileList.length;
      for (int i=0;i<n;i++){
          // Only the name is stored; the adapter rebuilds the full path from the same directory.
          videoList.add(fileList[i].getName());
      }
        if (videoList.size()==0){
            msgTV.setVisibility(View.VISIBLE);
        }else {
            msgTV.setVisibility(View.GONE);
        }
      // The progress bar hides in both cases, since reading is synchronous and finishes here.
      progressBar.setVisibility(View.GONE);
      if (galleryAdapter!=null)
          galleryAdapter.notifyDataSetChanged();


    }

    @Override
    public void internetConnectionStatus(boolean isConnected) {

    }

    @Override
    public void tabConnectionStatus(boolean isConnected) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        // Returns true for every item, which marks each menu selection as handled even when it is
        // not home.
        return true;
    }
}
