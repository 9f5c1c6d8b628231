package settingitem;

import cn.syvefen.android.component.setting.bean.SettingItem;

/** A settings group header: only its title is shown. */
public class GroupItem extends SettingItem {
}
