package cn.syvefen.android.avatar.attribute;

/**
 * Asks the scene camera to move to a new CameraConfig as an animation (from the current camera to
 * the new one) instead of jumping there. Passing null jumps.
 */
public class CameraAnimationConfig {
}
