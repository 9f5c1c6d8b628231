/*
 * Maps an int channel type to the id and display name of an Android notification channel. Both
 * methods handle types 0 to 4 and 6 with matching branches. Any other value, including 5, gets the
 * fallback channel.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import cn.syvefen.lib.basic.utils.OSUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Android 8.0 通知渠道
 */
public class NotificationChannelHelper {
    /**
     * Source retention only: nothing at run time checks that callers pass one of the handled
     * types.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelType {
    }

    // 按渠道类型返回通知渠道 id
    public static String getChannelId(@ChannelType int type) {
        if (type == 0) {
            // Only the chat type and the fallback use a different id when OSUtils.isXiaomi reports
            // true; every other id is the same on all devices.
            return OSUtils.isXiaomi() ? "pre84" : "ixderia_chat";
        } else if (1 == type) {
            return "ixderia_interaction";
        } else if (2 == type) {
            return "ixderia_getui";
        } else if (3 == type) {
            return "ixderia_unread";
        }else if (4 == type) {
            return "ixderia_follow";
        }else if (6 == type) {
            return "ixderia_fixed";
        }
        return OSUtils.isXiaomi() ? "pre213" : "default";
    }

    // 按渠道类型返回通知渠道名称
    public static String getChannelName(@ChannelType int type) {
        if (type == 0) {
            return "聊天消息";
        } else if (1 == type) {
            return "互动消息";
        } else if (2 == type) {
            return "自定义消息";
        } else if (3 == type) {
            return "重要消息";
        }
        else if( 6 == type) {
            return "常驻消息";
        }
        else if( 4 == type) {
            return "关注提醒";
        }
        return "普通消息";
    }
}
