/*
 * Declares a single operation that produces a link as a string.
 */
package cn.syvefen.android.avatar.builder;

public interface IBuilder {
    String generateLink();
}
