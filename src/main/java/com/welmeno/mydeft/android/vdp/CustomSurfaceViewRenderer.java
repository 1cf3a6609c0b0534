/*
 * Draws incoming WebRTC frames like its parent and also keeps a reference to the most recent one,
 * which YuvFrame can turn into a Bitmap for snapshots or face detection. When rotation is enabled,
 * each frame is rewrapped with the angle from setAngle before it is drawn. Turning face detection
 * on starts a Handler loop. Every 2000 ms the loop converts the stored frame, runs ML Kit on it
 * and reports an outline bitmap or null to the callback. onFrame and release manage the stored
 * frame's reference count.
 */
package com.welmeno.mydeft.android.vdp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import java.util.List;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;

public class CustomSurfaceViewRenderer extends SurfaceViewRenderer {
    private String TAG="VDP_STREAM_VIEW";
    public Context context;
    SurfaceHolder holder;
    Canvas canvas;
    public int count=0;
    FaceDetectorOptions highAccuracyOpts;
    public int angle=0;
    /**
     * Latest frame, holding a reference taken in onFrame; it is null before the first frame and
     * after release.
     */
    public VideoFrame videoFrame;
    private Handler handler=new Handler();
    public FaceDetectionCallback faceDetectionCallback;
    public boolean faceDetection;
    public interface FaceDetectionCallback{
        void onFaceDetected(Bitmap bitmap);
    }

    // Grabs the latest frame every two seconds while face detection is on
    private Runnable faceRunnable=new Runnable() {
        @Override
        public void run() {
            // Rescheduling happens only inside this branch, so a run that finds faceDetection
            // false ends the loop.
            if (faceDetection){
                if (!isDrawing) {
                    isDrawing=true;
                    // With no stored frame, YuvFrame copies nothing and getBitmap returns null, so
                    // that tick detects nothing.
                    YuvFrame yuvFrame=new YuvFrame(videoFrame);
                    Bitmap bitmap=yuvFrame.getBitmap();
                    if (bitmap!=null)
                    detectFace(bitmap);
                }
                handler.postDelayed(this,2000);
            }
        }
    };
    public CustomSurfaceViewRenderer(Context context) {
        super(context);
        this.context=context;
    }
    public CustomSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public boolean rotation;

    public void setRotation(boolean rotation) {
        this.rotation=rotation;
    }
    /**
     * Static, so it is shared by every instance of this renderer; the runnable skips capture and
     * detection while it is true.
     */
    public static Boolean isDrawing =false;


    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        super.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
        Log.d(TAG, "onFrameResolutionChanged: "+videoWidth+" "+videoHeight+" "+rotation);
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        if (rotation) {
            // Wraps the same buffer with the angle from setAngle as its rotation and -1 as its
            // timestamp, so the drawn frame and the stored frame both carry that angle.
            videoFrame=new VideoFrame(videoFrame.getBuffer(),angle,-1);
        }
        super.onFrame(videoFrame);

        // A sink that keeps a frame past onFrame must retain it; the frame it replaces then drops
        // the reference taken on its own call.
        videoFrame.retain();
        VideoFrame previousFrame=this.videoFrame;
        this.videoFrame=videoFrame;
        if (previousFrame!=null) {
            previousFrame.release();
        }
    }

    @Override
    public void release() {
        super.release();
        if (videoFrame!=null) {
            videoFrame.release();
            videoFrame=null;
        }
    }
    public void detectFace(Bitmap bitmap){
            InputImage image = InputImage.fromBitmap(bitmap, 0);
            FaceDetector detector = FaceDetection.getClient();
            detector.process(image)
                    .addOnSuccessListener(
                            new OnSuccessListener<List<Face>>() {
                                @Override
                                public void onSuccess(List<Face> faceList) {
                                    // Only the first face's bounding box is used; an empty result
                                    // and a failed detection both report null.
                                    if (!faceList.isEmpty()) {
                                        for (Face face : faceList) {
                                            Rect bounds = face.getBoundingBox();
                                            faceDetectionCallback.onFaceDetected(faceDetection(bitmap,bounds));
                                            break;
                                        }
                                    }else {
                                        faceDetectionCallback.onFaceDetected(null);
                                    }
                                }
                            })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    faceDetectionCallback.onFaceDetected(null);
                                }
                            });
    }
    public void setAngle(int angle){
        this.angle=angle;

    }
    public VideoFrame getVideoFrame(){

        return videoFrame;
    }
    /**
     * Unlike getBitmapForFaceDetection, this also passes the bitmap to
     * GalleryDataOperations.saveToStorageNew before returning it.
     */
    public Bitmap getBitmap(){

        YuvFrame yuvFrame=new YuvFrame(videoFrame);
        Bitmap bitmap =yuvFrame.getBitmap();

        GalleryDataOperations.saveToStorageNew(bitmap);

        return bitmap;
    }
    public Bitmap getBitmapForFaceDetection(){
        YuvFrame yuvFrame=new YuvFrame(videoFrame);
        return yuvFrame.getBitmap();
    }
    private void showLog(String msg) {
        Log.d("Yuv", " msg : " + msg);
    }
    // Toggles periodic face detection on and off
    public void faceDetectionFromBitmap(FaceDetectionCallback callback){
        // XOR with true flips the flag, so calls alternate between starting and stopping the loop.
        faceDetection^=true;
        if (faceDetection) {
            faceDetectionCallback=callback;
            handler.postDelayed(faceRunnable, 2000);
        }else {
            if (handler!=null){
                handler.removeCallbacks(faceRunnable);
            }
            // Stopping reports null through the callback stored by the last start call, so a
            // listener can clear its face result.
            faceDetectionCallback.onFaceDetected(null);
        }
    }
    /**
     * Returns a new transparent bitmap the size of the input that holds only a 1-pixel red outline
     * of rect. The input's pixels are not copied, so a 640x480 frame yields a 640x480 overlay.
     */
    public Bitmap faceDetection(Bitmap bitmap,Rect rect){
        if (bitmap==null) return null;
        Bitmap fBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(fBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED); // Set the color of the rectangle to red
        paint.setStyle(Paint.Style.STROKE); // Set the style to stroke (outline)
        paint.setStrokeWidth(1); // Set the stroke width
        canvas.drawRect(rect, paint);
        return fBitmap;
    }

}
