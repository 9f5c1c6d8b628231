/*
 * Source-retained annotation for bell open mode values; it declares no members and does not appear
 * in compiled classes.
 */
package cn.syvefen.android.component.planet.lovematch.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoveBellConsts$BellOpenMode {
}
