package userfilter;

import cn.syvefen.android.client.component.middle.platform.bean.UserFilterConf;

/**
 * Wraps a single UserFilterConf in a public field set by the constructor.
 */
public class UserFilterHolder {
    public UserFilterConf filterConf;

    public UserFilterHolder(UserFilterConf filterConf) {
        this.filterConf = filterConf;
    }
}
