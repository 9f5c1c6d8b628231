package settingitem;

import cn.syvefen.android.component.setting.bean.SettingItem;

/** A settings row with an arrow on the right and an optional hint (subtitle). */
public class ArrowItem extends SettingItem {
}
