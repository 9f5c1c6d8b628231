package app.setting2;

import cn.cynevel.android.component.IComponentService;

/**
 * The setting component's own service node (/setting/SettingService), separate from
 * /service/setting (SettingActionsImpl). No component calls a member of it; the router creates it
 * and calls init.
 */
public class SettingServiceImpl implements IComponentService {
}
