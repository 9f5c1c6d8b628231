package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * What the float window of a running mask (anonymous) chat shows, kept in MMKV so the window can be
 * restored after the app comes back (IChatMaskService.getMaskFloatInfoFromMMKV / showMaskWindow).
 */
public class MaskFloatInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The user the mask chat is with. */
    public String targetUserId;
    /** When the mask chat's time runs out (ms). */
    public long endTime;
}
