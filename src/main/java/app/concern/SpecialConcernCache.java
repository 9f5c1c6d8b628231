/*
 * Keeps one shared set of user ids that are marked for special concern. getConcernedUserIds
 * creates the set on first use, and updateConcern then keeps it in step: it decrypts the record's
 * encrypted id and adds it when the record's flag is set, or removes it when the flag is clear.
 * Updates that arrive before the set exists are dropped, so getConcernedUserIds must be called
 * first to start tracking.
 */
package app.concern;

import app.profile.UserSession;

import cn.syvefen.android.client.component.middle.platform.bean.SpecialConcern;

import java.util.HashSet;
import java.util.Set;

public class SpecialConcernCache {
    /**
     * The field is volatile so that the double-checked creation in getInstance hands other threads
     * a fully constructed object.
     */
    private static volatile SpecialConcernCache instance;
    private Set<Long> concernedUserIds;

    public static SpecialConcernCache getInstance() {
        if (instance == null) {
            synchronized (SpecialConcernCache.class) {
                if (instance == null) {
                    instance = new SpecialConcernCache();
                }
            }
        }
        return instance;
    }

    public Set<Long> getConcernedUserIds() {
        if (concernedUserIds == null) {
            concernedUserIds = new HashSet<>();
        }
        return concernedUserIds;
    }

    public void updateConcern(SpecialConcern specialConcern) {
        // Nothing to update until the id set has been created
        if (concernedUserIds == null) {
            return;
        }
        if (specialConcern.isSpConcern()) {
            concernedUserIds.add(Long.valueOf(UserSession.decryptUserId(specialConcern.getConcernedUserIdEcpt())));
        } else {
            concernedUserIds.remove(Long.valueOf(UserSession.decryptUserId(specialConcern.getConcernedUserIdEcpt())));
        }
    }
}
