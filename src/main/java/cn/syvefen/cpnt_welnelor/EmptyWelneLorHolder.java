/*
 * Declares an empty final class with no members or behavior.
 */
package cn.syvefen.cpnt_welnelor;

public final class EmptyWelneLorHolder {
}
