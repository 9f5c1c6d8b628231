/*
 * Empty public class with no fields or methods.
 */
package cn.syvefen.android.square.view;

public class ViewPackageStub {
}
