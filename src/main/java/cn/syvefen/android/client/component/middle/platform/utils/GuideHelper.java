package cn.syvefen.android.client.component.middle.platform.utils;

/**
 * Guide tips of the current user: how many were shown. Logging out or switching accounts sets
 * the count back to 0.
 */
public class GuideHelper {
    public static int tipCount;
}
