package com.syvefen.android.planet.service;

import com.quarolor.component.componentlib.service.user.cons.Gender;

import cn.cynevel.android.component.IComponentService;

/**
 * Component service of the planet (match) module, looked up through SoulRouter.
 */
public interface PlanetMatchService extends IComponentService {

    /**
     * Opens soul matching for the wanted gender; the location is (longitude, latitude), 0 when
     * unknown; fromSquare tells whether the square started it.
     */
    void launchSoulMatch(Gender gender, float longitude, float latitude, boolean fromSquare);
}
