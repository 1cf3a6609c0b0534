/* Stand-in for libyuv (io.github.zncmn.libyuv: JNI library, not served): a pure-Java NV21 -> ARGB converter. */
package io.github.zncmn.libyuv;

public class YuvConvert {
    /**
     * Converts a BT.601 video-range NV21 image to 32-bit pixels, written as
     * R, G, B, A bytes per pixel, the order Bitmap.copyPixelsFromBuffer reads for ARGB_8888.
     */
    public void toARGB(byte[] src, byte[] dst, int width, int height, YuvFormat format) {
        int frameSize = width * height;
        for (int j = 0; j < height; j++) {
            int uvRow = frameSize + (j >> 1) * width;
            for (int i = 0; i < width; i++) {
                int y = Math.max(0, (src[j * width + i] & 0xff) - 16);
                int uvIndex = uvRow + (i & ~1);
                int v = (src[uvIndex] & 0xff) - 128;
                int u = (src[uvIndex + 1] & 0xff) - 128;
                int y1192 = 1192 * y;
                int r = clamp((y1192 + 1634 * v) >> 10);
                int g = clamp((y1192 - 833 * v - 400 * u) >> 10);
                int b = clamp((y1192 + 2066 * u) >> 10);
                int out = (j * width + i) * 4;
                dst[out] = (byte) r;
                dst[out + 1] = (byte) g;
                dst[out + 2] = (byte) b;
                dst[out + 3] = (byte) 0xff;
            }
        }
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
