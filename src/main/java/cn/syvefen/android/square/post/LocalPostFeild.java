/*
 * Marks fields for runtime reflection; the annotation has no members and applies only to fields.
 */
package cn.syvefen.android.square.post;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LocalPostFeild {
}
