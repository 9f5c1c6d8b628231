package cn.syvefen.immid.msgtype;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention: the compiler drops this annotation, so reflection never sees it.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MsgExtType {
}
