/*
 * Declares an empty marker annotation that is kept only in source.
 */
package cn.syvefen.lib.sensetime.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoSource {

}
