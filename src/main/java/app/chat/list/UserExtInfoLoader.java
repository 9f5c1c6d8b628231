package app.chat.list;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.syvefen.android.component.chat.api.ImApis;
import cn.syvefen.android.component.chat.bean.UserExtInfoBean;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

/**
 * The extra info (online state ...) of the users of the message list, keyed by encrypted user id.
 * The list asks for the users it shows; {@link #refresh()} asks again for all of them (pull to
 * refresh), {@link #reset()} forgets them (a new list or another user).
 */
public class UserExtInfoLoader {
    public final Map<String, UserExtInfoBean> userExtInfoMap = new ConcurrentHashMap<>();
    private final List<String> userIds = new ArrayList<>();
    private Runnable onLoaded;
    private int generation;

    /** Runs on the main thread after each answer that changed the map. */
    public void setOnLoaded(Runnable onLoaded) {
        this.onLoaded = onLoaded;
    }

    /** Loads the info of the given users (those not asked for yet). */
    public synchronized void load(List<String> ids) {
        List<String> fresh = new ArrayList<>();
        for (String id : ids) {
            if (id != null && !userIds.contains(id)) {
                userIds.add(id);
                fresh.add(id);
            }
        }
        request(fresh);
    }

    /** Asks again for every user the list has shown. */
    public synchronized void refresh() {
        request(new ArrayList<>(userIds));
    }

    public synchronized void reset() {
        generation++;
        userIds.clear();
        userExtInfoMap.clear();
    }

    private void request(List<String> ids) {
        if (ids.isEmpty()) {
            return;
        }
        final int gen = generation;
        ImApis.loadUserExtInfoMap(ids.toArray(new String[0]), new SimpleHttpCallback<Map<String, UserExtInfoBean>>() {
            @Override
            public void onNext(Map<String, UserExtInfoBean> result) {
                if (result == null || result.isEmpty()) {
                    return;
                }
                synchronized (UserExtInfoLoader.this) {
                    if (gen != generation) {
                        return;
                    }
                    userExtInfoMap.putAll(result);
                }
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }
        });
    }
}
