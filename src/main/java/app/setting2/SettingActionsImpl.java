package app.setting2;

import android.app.Activity;

import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.component.setting.ISetting;
import cn.syvefen.android.component.setting.contacts.ContactActivity;

/**
 * The setting component's service (/service/setting): opens the settings pages other components
 * link to.
 */
public class SettingActionsImpl implements ISetting {

    /**
     * Contact data is read from the phone each time the contacts page opens (ContactUtils) and is
     * kept nowhere on the device, so no earlier upload can have left broken data behind here.
     */
    @Override
    public void handleErrorContactData() {
    }

    /**
     * The follow lists' "settings" link: opens the privacy settings (watch-list switches), the page
     * the own user page opens too.
     */
    @Override
    public void launchForAB(Activity activity) {
        SoulRouter.instance().build("/setting/privacySetting").navigate(activity);
    }

    /** Opens the contacts page in the given mode (the "type" extra ContactActivity reads). */
    @Override
    public void launchContactActivity(Activity activity, int type) {
        ContactActivity.start(activity, type);
    }
}
