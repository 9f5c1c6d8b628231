/*
 * Requests, through the guest API, the music posts that follow a given music id and passes the
 * resulting list to the caller's callback.
 */
package guest;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.guest.IGuestApi;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

public class GuestMusicLoader {
    /**
     * Each call builds a fresh IGuestApi service from ApiConstants.GUEST before subscribing.
     */
    public static void loadNextMusicList(int sourceMusicId, SimpleHttpCallback<List<MusicPost>> callback) {
        ApiConstants.GUEST.subscribeWithNetworkCheck(ApiConstants.GUEST.createService(IGuestApi.class).getNextMusicList(sourceMusicId), callback, false);
    }
}
