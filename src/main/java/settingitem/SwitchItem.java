package settingitem;

import android.text.method.MovementMethod;

import cn.syvefen.android.component.setting.bean.SettingItem;
import cn.syvefen.android.view.SwitchButton;

/**
 * A settings row with a switch. switchOn is the shown state; cutoverInterceptor, when set, decides
 * whether a toggle goes through; movementMethod applies to the subtitle (links in it).
 */
public class SwitchItem extends SettingItem {
    public boolean switchOn;
    public MovementMethod movementMethod;
    public SwitchButton.OnStatusCutoverInterceptor cutoverInterceptor;
}
