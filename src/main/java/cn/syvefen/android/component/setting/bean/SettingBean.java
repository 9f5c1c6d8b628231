/*
 * A serializable holder for a single integer customization value, which defaults to 0.
 */
package cn.syvefen.android.component.setting.bean;

import java.io.Serializable;

public class SettingBean implements Serializable {
    public int customization;
}
