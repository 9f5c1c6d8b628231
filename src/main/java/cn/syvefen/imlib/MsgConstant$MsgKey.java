/*
 * Marker annotation with no members, kept only in source code.
 */
package cn.syvefen.imlib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MsgConstant$MsgKey {
}
