/*
 * Shows one image at a time from a list of file paths passed in the intent, starting at the given
 * position. Each completed touch on the activity moves to the previous or next image and wraps at
 * both ends. Each move loads the bitmap through GalleryDataOperations.
 */
package com.welmeno.mydeft.android.vdp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.welmeno.mydeft.android.R;

import java.util.ArrayList;

public class VDPViewImagesActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Threshold in pixels, compared with the absolute horizontal distance between the down and up
     * events.
     */
    final static int MIN_DISTANCE = 150;

    private float x1, x2;

    private ImageView imageView;
    private ArrayList<String> imageList;
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vdpview_images);
        initView();
        if(getIntent()==null) return;
        imageList=getIntent().getStringArrayListExtra("imageList");
        pos=getIntent().getIntExtra("imagePosition",0);
        // imagePosition defaults to 0. The imageList extra must be present and the position must
        // fall within it, or this lookup fails.
        setData(GalleryDataOperations.getBitmapfromFile(imageList.get(pos)));
    }

    private void setData(Bitmap imageBitmap) {
            imageView.setImageBitmap(imageBitmap);
    }

    private void initView() {
        imageView=findViewById(R.id.imageView);
        imageView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed by this listener.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchEvent) {
        switch (touchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = touchEvent.getX();
                break;
            case MotionEvent.ACTION_UP:
                x2 = touchEvent.getX();
                float deltaX = x2 - x1;

                // A long swipe goes back one image, a short touch goes forward; both wrap around
                if (Math.abs(deltaX) > MIN_DISTANCE)
                {
                    // For example, a touch that goes down at x=400 and up at x=100 gives deltaX
                    // -300, which is past 150, so pos 0 in a five-image list becomes 4. A touch
                    // that moves 20 pixels takes pos 4 to 0.
                    if(pos>0){
                        pos--;
                    }else {
                        pos=imageList.size()-1;
                    }
                    setData(GalleryDataOperations.getBitmapfromFile(imageList.get(pos)));
                }else {
                    if(pos<(imageList.size()-1)){
                        pos++;
                    }else {
                        pos=0;
                    }
                    setData(GalleryDataOperations.getBitmapfromFile(imageList.get(pos)));
                }
                break;
        }
        return super.onTouchEvent(touchEvent);
    }
}
