/*
 * Serializable gift-sending result: result code, toast text and an activity image URL.
 */
package cn.syvefen.android.component.home.api.bean;

import java.io.Serializable;

public class SendGiftBean implements Serializable {
    public String activityImgUrl;
    public String resultCode;
    public String resultToast;
}
