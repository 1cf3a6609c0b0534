// Stand-in for com.leo.simplearcloader (SimpleArcLoader, not served by the registry): the loader's
// style and speed constants that the app passes to ArcConfiguration.
package com.leo.simplearcloader;

public final class SimpleArcLoader {

    /** Index for ArcConfiguration.setAnimationSpeedWithIndex: 0 is the slowest turn. */
    public static final int SPEED_SLOW = 0;

    /** SIMPLE_ARC draws one open arc; COMPLETE_ARC draws a closed ring with a gap that turns. */
    public enum STYLE { SIMPLE_ARC, COMPLETE_ARC }

    private SimpleArcLoader() {
    }
}
