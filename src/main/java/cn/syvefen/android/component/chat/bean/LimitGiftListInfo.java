package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The gift list of the limited-gift dialog.
 */
public class LimitGiftListInfo implements Serializable {
    public ArrayList<LimitGiftInfo> gifts;
}
