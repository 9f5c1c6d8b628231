package cn.cynevel.android.component.shortcut;

import android.os.Bundle;

import cn.cynevel.android.component.IComponentService;

/**
 * A component service that a shortcut (deep link) route runs: the router creates it (init) and
 * then hands it the link's parameters as a bundle.
 */
public interface IShortcutService extends IComponentService {

    void run(Bundle bundle);
}
