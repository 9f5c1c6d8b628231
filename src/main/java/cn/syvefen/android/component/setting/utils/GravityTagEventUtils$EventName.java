/*
 * Source-retained annotation with no members, visible only within this package.
 */
package cn.syvefen.android.component.setting.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface GravityTagEventUtils$EventName {}
