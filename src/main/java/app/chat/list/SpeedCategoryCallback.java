/*
 * Handles the speed-up category result requested by ConversationMenuPresenter.loadSpeedCategory.
 * It opens speed-up for the stored user with the category's itemIdentity and passes itself on to
 * SpeedStateCallback.
 */
package app.chat.list;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.libpay.pay.bean.Category;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.concern.SuperStarRequests;

class SpeedCategoryCallback extends SimpleHttpCallback<Category> {
    final ConversationMenuPresenter presenter;
    final ImUserBean bean;

    SpeedCategoryCallback(ConversationMenuPresenter presenter, ImUserBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    @Override
    public void onNext(Category category) {
        SuperStarRequests.openSpeedState2(bean.userIdEcpt, category.itemIdentity, new SpeedStateCallback(this));
    }
}
