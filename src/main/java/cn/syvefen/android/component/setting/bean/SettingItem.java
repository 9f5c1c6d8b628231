/*
 * Base data for a settings row: title and subtitle text, a click listener, and an optional dot
 * callback.
 */
package cn.syvefen.android.component.setting.bean;

import android.view.View;

public abstract class SettingItem {
    public String title;
    public String subtitle;
    public View.OnClickListener clickListener;

    public DotCallback dotCallback;

    public interface DotCallback {
        boolean showDot();
    }

}
