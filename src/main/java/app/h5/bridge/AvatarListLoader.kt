/*
 * Fetches the avatar list over HTTP, tied to the given lifecycle owner through toAutoDispose,
 * filters the response, and hands the kept avatars to an optional callback.
 */
package app.h5.bridge

import androidx.lifecycle.LifecycleOwner
import cn.syvefen.android.h5.api.game.GameConfigAPi
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean
import com.walid.rxretrofit.HttpSubscriber
import java.util.ArrayList

object AvatarListLoader {
    /** Loads the avatar list and passes on the non-Soul avatars of type 1 or 5; errors are ignored. */
    @JvmStatic
    fun loadAvatars(lifecycleOwner: LifecycleOwner, callback: ((List<VideoChatAvatarBean>) -> Unit)?) {
        GameConfigAPi.getAvatarList("2", 0).toAutoDispose(lifecycleOwner)
            .subscribe(object : HttpSubscriber<MutableList<VideoChatAvatarBean>>() {
                override fun success(res: MutableList<VideoChatAvatarBean>?) {
                    // A new list is built here, so the callback always receives a non-null list,
                    // and a null response yields an empty list.
                    val avatars = ArrayList<VideoChatAvatarBean>()
                    if (res != null) {
                        for (list in res) {
                            // Example: isSoul 0 with type 5 is kept, while isSoul 0 with type 2 or
                            // isSoul 1 with type 1 is dropped.
                            if (list.isSoul == 0 && (list.type == 1 || list.type == 5)) {
                                avatars.add(list)
                            }
                        }
                    }
                    callback?.invoke(avatars)
                }

                // On error the callback is never invoked, so a caller waiting on it gets no result
                // at all.
                override fun error(code: Int, msg: String?) {}
            })
    }
}
