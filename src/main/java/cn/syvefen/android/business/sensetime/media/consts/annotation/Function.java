/*
 * Marker annotation with source retention, so the compiler discards it and it never reaches
 * bytecode.
 */
package cn.syvefen.android.business.sensetime.media.consts.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Function {
}
