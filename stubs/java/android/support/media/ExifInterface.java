// Stand-in for android.support.media.ExifInterface (support library exifinterface 27.1.0, which the
// registry does not serve; Picasso 2.71828 calls it to read a file's orientation): hands on to the
// framework's android.media.ExifInterface.
package android.support.media;

import java.io.IOException;

public class ExifInterface {

    private final android.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        exif = new android.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
