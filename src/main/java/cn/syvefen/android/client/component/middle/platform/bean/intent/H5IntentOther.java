/*
 * Serializable carrier for three strings; each field stays null until a caller assigns it.
 */
package cn.syvefen.android.client.component.middle.platform.bean.intent;

import java.io.Serializable;

public class H5IntentOther implements Serializable {
    public String from;//来源
    public String extraData;//扩展字段
    public String bannerId;//banner id
}
