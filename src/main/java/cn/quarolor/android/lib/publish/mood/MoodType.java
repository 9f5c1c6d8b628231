/*
 * Marker annotation with no members; source retention means it is absent at runtime.
 */
package cn.quarolor.android.lib.publish.mood;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MoodType {
}
