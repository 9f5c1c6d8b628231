/*
 * Serializable wrapper holding a list of GuardProp items and a showSuperVIP flag.
 */
package cn.syvefen.android.client.component.middle.platform.bean.user;

import java.io.Serializable;
import java.util.List;

public class GuardPropData implements Serializable {

    public List<GuardProp> guardList;

    public boolean showSuperVIP;
}
