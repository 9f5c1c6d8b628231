/*
 * Marker annotation without members; SOURCE retention keeps it out of class files.
 */
package cn.syvefen.android.client.component.middle.platform.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Code {}
