/*
 * Last step of the speed-up opening chain. When openSpeedState2 succeeds, the returned state is
 * ignored and the presenter reloads it with isLocalHost false and notice true.
 */
package app.chat.list;

import cn.syvefen.android.client.component.middle.platform.bean.SpeedState;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

class SpeedStateCallback extends SimpleHttpCallback<SpeedState> {
    final SpeedCategoryCallback categoryCallback;

    SpeedStateCallback(SpeedCategoryCallback categoryCallback) {
        this.categoryCallback = categoryCallback;
    }

    @Override
    public void onNext(SpeedState speedState) {
        categoryCallback.presenter.loadSpeedState(categoryCallback.bean, false, true);
    }
}
