/*
 * A memberless annotation kept only in source and absent from compiled classes.
 */
package cn.quarolor.android.upload.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RingUploadType {
}
