package cn.syvefen.android.component.planet.planet.service;

import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.syvefen.android.planet.service.PlanetMatchService;

/**
 * The planet's soul match for other components. The soul match page is not in the tree, so a launch
 * opens the home frame on its match tab ("home_idex" 0), where the planet's matches start; the
 * gender, location and source have no page to go to.
 */
@Router(path = "/planet/matchService")
public class PlanetMatchServiceImpl implements PlanetMatchService {

    @Override
    public void launchSoulMatch(Gender gender, float longitude, float latitude, boolean fromSquare) {
        SoulRouter.instance().build("/common/homepage").withInt("home_idex", 0).navigate();
    }
}
