package cn.syvefen.android.component.setting;

import android.app.Activity;

import cn.cynevel.android.component.IComponentService;

/**
 * The setting component's service (routed as /service/setting).
 */
public interface ISetting extends IComponentService {

    /** Repairs contact data that an earlier upload left broken. */
    void handleErrorContactData();

    void launchForAB(Activity activity);

    void launchContactActivity(Activity activity, int type);
}
