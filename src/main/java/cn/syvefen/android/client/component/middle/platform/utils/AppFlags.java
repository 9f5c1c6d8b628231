/*
 * Holds a single global mutable switch, enabled, which starts false.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

public class AppFlags {
    public static boolean enabled = false;
}
