/*
 * Callbacks for a recommended creator's subscribe, private-chat and close actions, each receiving
 * that creator's bean.
 */
package cn.syvefen.android.square.adapter;

import cn.syvefen.android.square.bean.RecommendCreatorBean;

public interface RecommendProvider$ItemInnerClickListener {

    void onSubscribe(RecommendCreatorBean creatorBean);

    void onPrivateChat(RecommendCreatorBean creatorBean);

    void onCloseItem(RecommendCreatorBean creatorBean);
}
