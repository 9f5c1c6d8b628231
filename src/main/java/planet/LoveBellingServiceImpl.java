/*
 * Registers, under the router path /service/LoveBelling, a LoveBellingService whose init,
 * stopMusic and excludePage all do nothing.
 */
package planet;

import android.app.Activity;
import android.content.Context;

import cn.syvefen.android.square.compoentservice.LoveBellingService;
import cn.cynevel.android.component.annotation.Router;

@Router(path = "/service/LoveBelling")
public class LoveBellingServiceImpl implements LoveBellingService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void stopMusic() {

    }

    @Override
    public void excludePage(Activity activity) {

    }
}
