/*
 * Callbacks, under the MVP IView contract, for a single pack's detail screen: the loaded pack
 * detail, a finished pack download, and the custom expressions that were added.
 */
package cn.syvefen.android.component.setting.expression.view;

import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.lib.basic.mvp.IView;

import java.util.List;

public interface ExpressionPackDetailView extends IView {

    /**
     * 下载表情包
     * @param bag 表情分组
     */
    void downloadPackSuccess(EmoticonBag bag);

    /**
     * 添加自定义表情
     * @param imgs 表情集合
     */
    void addExpressionSuccess(List<Expression> imgs);

    void getPackDetail(EmoticonBag emoticonBag);
}
