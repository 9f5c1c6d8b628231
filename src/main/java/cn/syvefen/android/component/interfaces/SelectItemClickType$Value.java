package cn.syvefen.android.component.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention: checked only at compile time and absent from class files.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SelectItemClickType$Value {
}
