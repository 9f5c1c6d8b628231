/*
 * Marker annotation with no members, kept in source only and absent at runtime.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NewTextEditFunc$AliginStyle {
}
