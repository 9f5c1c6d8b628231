/*
 * Callbacks, under the MVP IView contract, for the pack shop: the fetched pack list and notice
 * that a pack finished downloading.
 */
package cn.syvefen.android.component.setting.expression.view;

import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.lib.basic.mvp.IView;

import java.util.List;

public interface ExpressionShopView extends IView {
    void getExpressionPack(List<EmoticonBag> emoticonBagList);

    /**
     * 下载表情包
     * @param emoticonBag 表情包
     */
    void downloadPackSuccess(EmoticonBag emoticonBag);
}
