package settingitem;

import cn.syvefen.android.component.setting.bean.SettingItem;

/** A divider between settings groups; it shows nothing of its own. */
public class SplitItem extends SettingItem {
}
