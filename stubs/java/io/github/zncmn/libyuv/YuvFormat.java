/* Stand-in for libyuv (io.github.zncmn.libyuv: JNI library, not served). */
package io.github.zncmn.libyuv;

public enum YuvFormat {
    NV21
}
