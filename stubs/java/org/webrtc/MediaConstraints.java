/* Stand-in for WebRTC (org.webrtc: native library, not served). Plain: media capture and rendering do nothing visible. */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {
    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() { return key; }

        public String getValue() { return value; }
    }

    public final List<KeyValuePair> mandatory = new ArrayList<>();
    public final List<KeyValuePair> optional = new ArrayList<>();

    /** True when a mandatory or optional pair sets key to "true". */
    boolean isTrue(String key) {
        for (List<KeyValuePair> list : java.util.Arrays.asList(mandatory, optional))
            for (KeyValuePair pair : list)
                if (pair.key.equals(key)) return "true".equals(pair.value);
        return false;
    }
}
