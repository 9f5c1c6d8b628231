/*
 * Declares an empty, non-extendable class with no members.
 */
package cn.quadavan.baseutility;

public final class BaseUtilityConstants {
}
