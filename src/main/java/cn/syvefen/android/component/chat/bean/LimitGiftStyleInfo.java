package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Look of a limited gift by its show type: the tip text and the title and background images.
 */
public class LimitGiftStyleInfo implements Serializable {
    public String vipNotice;
    public String vipTitleBgUrl;
    public String vipBgUrl;
}
