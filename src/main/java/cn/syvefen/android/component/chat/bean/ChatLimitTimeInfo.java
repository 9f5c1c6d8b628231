/*
 * Serializable holder pairing a long countDownTime with the text shown for it.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

public class ChatLimitTimeInfo implements Serializable {
    public long countDownTime;
    public String countDownContent;
}
