package cn.syvefen.android.square.base;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.lib.basic.mvp.IPresenter;

/**
 * Base of the screens that carry a comment input at their bottom (post detail, music story
 * detail). The comment menus check for it to know that their host is a comment page, where the
 * input stays docked and the keyboard may be opened on entry.
 */
public abstract class BaseCommentActivity<TP extends IPresenter> extends BaseActivity<TP> {
}
