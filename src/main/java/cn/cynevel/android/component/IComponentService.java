package cn.cynevel.android.component;

import android.content.Context;

/**
 * A component service, registered as a COMPONENT_SERVICE route and found by its interface through
 * {@code SoulRouter.service}. The router calls init once, when it creates the service.
 */
public interface IComponentService {

    default void init(Context context) {
    }
}
