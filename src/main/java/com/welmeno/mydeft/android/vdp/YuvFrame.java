/*
 * Copies a WebRTC video frame into an NV21 byte array and turns it into an ARGB bitmap rotated by
 * the frame's rotation. Each constructor calls fromVideoFrame, which records the timestamp and
 * rotation and copies the planes, optionally after a centered square crop. getBitmap then converts
 * the array through the shared libyuv converter. Plane copies and size fields change under
 * planeLock. With a null frame, or when the buffer cannot be turned into I420, nothing is copied
 * and a new object's getBitmap returns null.
 */
package com.welmeno.mydeft.android.vdp;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import io.github.zncmn.libyuv.YuvConvert;
import io.github.zncmn.libyuv.YuvFormat;

import java.nio.ByteBuffer;

import org.webrtc.VideoFrame;

public class YuvFrame {
    public final static int PROCESSING_NONE = 0;
    /**
     * Bit flag tested with a mask in fromVideoFrame, so any mode with bit 0 set crops.
     */
    public final static int PROCESSING_CROP_TO_SQUARE = 1;
    public byte[] nv21Buffer;
    public int rotationDegree;
    public int width;
    public int height;
    public long timestamp;

    private static final YuvConvert yuvConverter = new YuvConvert();
    /**
     * Java monitors are reentrant, so copyPlanes can take this lock again while fromVideoFrame or
     * copyPlanesCropped already holds it.
     */
    private final Object planeLock = new Object();

    public YuvFrame(VideoFrame frame) {
        fromVideoFrame(frame, PROCESSING_NONE, System.nanoTime());
    }

    public YuvFrame(VideoFrame frame, int processingMode) {
        fromVideoFrame(frame, processingMode, System.nanoTime());
    }

    public YuvFrame(VideoFrame frame, int processingMode, long timestamp) {
        fromVideoFrame(frame, processingMode, timestamp);
    }

    public void fromVideoFrame(VideoFrame frame, int processingMode, long timestamp) {
        if(frame == null)
            return;
        synchronized (planeLock) {
            try {
                this.timestamp = timestamp;
                rotationDegree = frame.getRotation();
                if(PROCESSING_CROP_TO_SQUARE == (processingMode & PROCESSING_CROP_TO_SQUARE))
                    copyPlanesCropped(frame.getBuffer());
                else
                    copyPlanes(frame.getBuffer());
            } catch (Throwable t) {
                // Any throwable, including running out of memory for the array, drops the buffer
                // so that hasData turns false.
                dispose();
            }
        }
    }

    public void dispose() {
        nv21Buffer = null;
    }

    public boolean hasData() {
        return nv21Buffer != null;
    }

    private void copyPlanes(VideoFrame.Buffer videoBuffer) {
        try {
            VideoFrame.I420Buffer buffer = null;
            if(videoBuffer!=null) {
                try {
                    // A failed conversion is swallowed and leaves buffer null, which returns
                    // before any field changes.
                    buffer = videoBuffer.toI420();
                } catch (Exception ignored) {
                }
            }

            if(buffer==null)
                return;
            synchronized (planeLock) {
                width = buffer.getWidth();
                height = buffer.getHeight();
                int i420ChromaWidthY = (buffer.getWidth() + 1)/2;
                int i420ChromaHeightY = (buffer.getHeight() + 1)/2;
                // NV21 is a full Y plane plus interleaved V/U rows of width bytes; for 640x480
                // that is 307200 + 640*240 = 460800 bytes.
                int totalSize = width * height + width * i420ChromaHeightY; // NV21
                // The array is reused when a later copy needs the same size.
                if(nv21Buffer==null || nv21Buffer.length != totalSize)
                    nv21Buffer = new byte[totalSize];
                // copy Y plane
                ByteBuffer i420Y = buffer.getDataY();
                ByteBuffer i420U = buffer.getDataU();
                ByteBuffer i420V = buffer.getDataV();
                int i420StrideY = buffer.getStrideY();
                int i420StrideU = buffer.getStrideU();
                int i420StrideV = buffer.getStrideV();

                // Rows are read by stride, since each I420 row can be wider than width because of
                // padding.
                for(int j=0; j<height; j++)
                    for(int i=0;i<width; i++ )
                        nv21Buffer[j*width + i] = i420Y.get(j*i420StrideY + i);

                // copy chroma planes
                for(int j=0;j<i420ChromaHeightY;j++)
                    for(int i=0;i<i420ChromaWidthY;i++) {
                        // NV21 puts V at the even byte and U at the odd byte of each pair; for j=1
                        // and i=2 in a 640x480 frame, V lands at 307200 + 640 + 4.
                        nv21Buffer[width*height + (j*width + i*2)+1] = i420U.get(j * i420StrideU + i);
                        nv21Buffer[width*height + (j*width + i*2)] = i420V.get(j * i420StrideV + i);
                    }
            }
            // toI420 hands over a reference of its own, released once the planes are copied.
            buffer.release();
        }catch (Exception e){
            Log.e("", "exception : "+e.getMessage() );
        }
    }

    private void copyPlanesCropped(VideoFrame.Buffer buffer) {
        if(buffer==null)
            return;
        synchronized (planeLock) {
            int frameWidth = buffer.getWidth();
            int frameHeight = buffer.getHeight();
            // Landscape frames keep the middle square: 640x480 crops from x 80 to 560 at full
            // height and keeps 480x480, so the scale is 1:1.
            if(frameWidth > frameHeight) {
                int cropWidth = frameHeight;
                int cropHeight = frameHeight;
                int cropX = (frameWidth - frameHeight) / 2;
                int cropY = 0;
                int scaleWidth = frameHeight;
                int scaleHeight = frameHeight;
                VideoFrame.Buffer croppedFrame = buffer.cropAndScale(cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight);
                copyPlanes(croppedFrame);
                // cropAndScale returns a new buffer with its own reference, which is released here
                // after copyPlanes has copied it.
                croppedFrame.release();
            } else {
                int cropWidth = frameWidth;
                int cropHeight = frameWidth;
                int cropX = 0;
                int cropY = (frameHeight - frameWidth) / 2;
                int scaleWidth = frameWidth;
                int scaleHeight = frameWidth;
                VideoFrame.Buffer croppedFrame = buffer.cropAndScale(cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight);
                copyPlanes(croppedFrame);
                croppedFrame.release();
            }
        }
    }

    public Bitmap getBitmap() {
        if (nv21Buffer == null)
            return null;
        // Four bytes per pixel, matching the ARGB_8888 bitmap filled from it next.
        byte argbBuffer[] = new byte[width * height * 4];
        yuvConverter.toARGB(nv21Buffer, argbBuffer, width, height, YuvFormat.NV21);
        Bitmap bitmapNorm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmapNorm.copyPixelsFromBuffer(ByteBuffer.wrap(argbBuffer));
        // Positive and negative angles naming the same turn share a case, so -90 is treated as
        // 270. A 640x480 frame at 90 returns a 480x640 bitmap, and any other value returns the
        // unrotated bitmap.
        switch (rotationDegree){
            case 90:
            case -270:
                Matrix matrix90 = new Matrix();
                matrix90.postRotate(90f);
                return Bitmap.createBitmap(bitmapNorm, 0, 0, bitmapNorm.getWidth(), bitmapNorm.getHeight(), matrix90, true);
            case 180:
            case -180:
                Matrix matrix180 = new Matrix();
                matrix180.postRotate(180f);
                return Bitmap.createBitmap(bitmapNorm, 0, 0, bitmapNorm.getWidth(), bitmapNorm.getHeight(), matrix180, true);
            case 270:
            case -90:
                Matrix matrix270 = new Matrix();
                matrix270.postRotate(270f);
                return Bitmap.createBitmap(bitmapNorm, 0, 0, bitmapNorm.getWidth(), bitmapNorm.getHeight(), matrix270, true);
            default:
                return bitmapNorm;
        }
    }
}
