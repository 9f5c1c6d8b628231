package cn.syvefen.android.client.component.middle.platform.cons;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//通知的分类类型
@Retention(RetentionPolicy.SOURCE)
public @interface NoticeType {
}
