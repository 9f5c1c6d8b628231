/*
 * Marker annotation with no members, visible to source tools only, never at runtime.
 */
package cn.syvefen.android.client.component.middle.platform.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SharePlatform {
}
