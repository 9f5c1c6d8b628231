package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The love-bell fate card: what the two users have in common.
 */
public class LoveBellInfoBean implements Serializable {
    public ArrayList<LoveBellItemInfoBean> matchSameList;
}
