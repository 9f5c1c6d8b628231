/*
 * Deprecated checked exception with no fields and only the default constructor.
 */
package cn.syvefen.android.net.exception;

@Deprecated
public class NetNoConnectedException extends Exception {
}
