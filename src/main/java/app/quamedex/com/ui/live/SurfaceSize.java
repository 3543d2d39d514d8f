/*
 * Six named modes for sizing a video surface, from best fit to original.
 */
package app.quamedex.com.ui.live;

public enum SurfaceSize {
    SURFACE_BEST_FIT,
    SURFACE_FIT_SCREEN,
    SURFACE_FILL,
    SURFACE_16_9,
    SURFACE_4_3,
    SURFACE_ORIGINAL
}
