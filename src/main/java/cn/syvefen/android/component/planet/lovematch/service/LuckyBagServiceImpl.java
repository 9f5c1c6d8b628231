package cn.syvefen.android.component.planet.lovematch.service;

import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;
import cn.melvono.lib.ring_interface.planet.LoveBellService;
import cn.syvefen.android.client.component.middle.platform.service.MiddlePlanetService;

/**
 * The lucky bag's view of the planet: whether the love bell is on (its floating bell shows, as
 * LoveBellService tells) and whether a video match runs (MiddlePlanetService).
 */
@Router(path = "/planet/luckyBag")
public class LuckyBagServiceImpl implements LuckyBagService {

    @Override
    public boolean isLoveBellOpening() {
        LoveBellService loveBell = SoulRouter.instance().service(LoveBellService.class);
        return loveBell != null && loveBell.isShow();
    }

    @Override
    public boolean isVideoMatchAlive() {
        MiddlePlanetService planet = SoulRouter.instance().service(MiddlePlanetService.class);
        return planet != null && planet.isVideoMatchAlive();
    }
}
