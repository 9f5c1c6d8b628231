/*
 * Stores a record of a guard prop that the signed-in user gave to another user. It copies the
 * purchase's name, image URL and validity window from BuyProp into a new GuardPropGiveHistory row
 * and inserts that row through the chat database DAO.
 */
package app.chat.service;

import android.content.Context;

import app.chatdb.ChatDatabaseProvider;
import app.profile.UserSession;
import cn.syvefen.android.component.db.chat.GuardPropGiveHistory;
import cn.cynevel.android.component.annotation.Router;

import com.syvefen.ringgift.bean.BuyProp;
import com.syvefen.ringgift.service.IGuardDaoService;

@Router(path = "/gift/guardDao")
public class GuardDaoImpl implements IGuardDaoService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void insertPropGiveHistory(BuyProp buyProp , String mToId) {
        GuardPropGiveHistory guardPropGiveHistory = new GuardPropGiveHistory();
        // Each new row starts with the expiry-tip field at 0.
        guardPropGiveHistory.expireTipsPrompted = 0;
        guardPropGiveHistory.expireTime = buyProp.endTime;
        guardPropGiveHistory.propUrl = buyProp.commodityUrl;
        guardPropGiveHistory.beginTime = buyProp.beginTime;
        guardPropGiveHistory.propName = buyProp.commodityName;
        // The giver is whoever is signed in at insert time, while mToId is stored unchanged as the
        // receiver.
        guardPropGiveHistory.userId = UserSession.getCurrentUserIdEcpt();
        guardPropGiveHistory.targetUserId = mToId;
        // buyProp must be non-null, since its fields are read unconditionally above, and the
        // insert is invoked on the caller's thread with no thread switch here.
        ChatDatabaseProvider.getInstance().getDatabase().guardPropGiveDao().insert(guardPropGiveHistory);
    }
}
