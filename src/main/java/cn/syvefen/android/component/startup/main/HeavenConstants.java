/*
 * Declares a final class with no members, constants or methods.
 */
package cn.syvefen.android.component.startup.main;

public final class HeavenConstants {
}
