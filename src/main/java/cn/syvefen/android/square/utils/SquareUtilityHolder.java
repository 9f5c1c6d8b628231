/*
 * Declares an empty final class with no members.
 */
package cn.syvefen.android.square.utils;

public final class SquareUtilityHolder {
}
