/*
 * Carries one flag, fixed at construction, telling receivers whether everything should be updated.
 */
package cn.syvefen.android.square.publish.bean;

import java.io.Serializable;

public class RefreshTuyaEvent implements Serializable {
    private boolean isAllUpdate;

    public RefreshTuyaEvent(boolean needUpdate) {
        isAllUpdate = needUpdate;
    }

    public boolean isAllUpdate() {
        return isAllUpdate;
    }
}
