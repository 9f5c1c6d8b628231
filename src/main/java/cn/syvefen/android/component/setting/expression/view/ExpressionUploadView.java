package cn.syvefen.android.component.setting.expression.view;

import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.lib.basic.mvp.IView;

/**
 * Callbacks for adding a custom expression and for the end of image compression.
 */
public interface ExpressionUploadView extends IView {
    /**
     * 添加表情成功
     *
     * @param expression 表情
     */
    void addSuccess(Expression expression, boolean toAdd);

    void hideLoading();

    /**
     * 压缩完成
     * @param src 源路径
     * @param errorCode 错误码
     */
    void compassCompleted(String src, int d, int errorCode);
}
