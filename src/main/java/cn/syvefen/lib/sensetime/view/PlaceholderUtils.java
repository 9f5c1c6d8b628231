/*
 * An empty final class with no members or behavior.
 */
package cn.syvefen.lib.sensetime.view;

public final class PlaceholderUtils {
}
