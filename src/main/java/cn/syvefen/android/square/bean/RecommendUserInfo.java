package cn.syvefen.android.square.bean;

import cn.syvefen.android.lib.common.RingMultiItem;

import java.io.Serializable;
import java.util.List;

/**
 * Users recommended to follow, shown as one card among the posts of a list.
 */
public class RecommendUserInfo implements Serializable, RingMultiItem {
    /** The list item type of the recommend-user card. */
    public static final int ITEM_TYPE_RECOMMEND_USER = 1;

    public List<RecommendUser> cardList;

    @Override
    public int getItemType() {
        return ITEM_TYPE_RECOMMEND_USER;
    }
}
