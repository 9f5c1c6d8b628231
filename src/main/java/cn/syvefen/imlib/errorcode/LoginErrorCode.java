/*
 * Marker annotation with no members, kept in source only.
 */
package cn.syvefen.imlib.errorcode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoginErrorCode {
}
