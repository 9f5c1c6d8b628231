package settingitem;

import androidx.annotation.DrawableRes;

import cn.syvefen.android.component.setting.bean.SettingItem;

/** A settings row with an icon, a title, an optional hint and a dot. */
public class NormalItem extends SettingItem {
    @DrawableRes
    public int iconRes;
}
