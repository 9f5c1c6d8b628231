/*
 * Memberless marker annotation; SOURCE retention drops it at compile time.
 */
package cn.syvefen.android.client.component.middle.platform.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InvitationSourceCode {
}
