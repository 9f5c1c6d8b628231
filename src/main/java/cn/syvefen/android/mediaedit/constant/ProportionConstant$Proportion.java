/*
 * Source-retained marker annotation with no members, discarded after compilation.
 */
package cn.syvefen.android.mediaedit.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProportionConstant$Proportion {}
