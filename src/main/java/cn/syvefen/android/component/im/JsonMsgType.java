package cn.syvefen.android.component.im;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention: checked only at compile time and absent from class files.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface JsonMsgType
{
}
