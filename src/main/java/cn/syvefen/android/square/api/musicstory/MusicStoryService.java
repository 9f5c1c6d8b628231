/*
 * Static entry points for song info lookups and song interactions. Each builds the IMusicStoryApi
 * service from ApiConstants.NEW_APIA and hands the resulting Observable to subscribe2 with the
 * caller's callback.
 */
package cn.syvefen.android.square.api.musicstory;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.api.musicstory.bean.SongInteract;
import cn.cynevel.android.component.annotation.ClassExposed;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import com.walid.rxretrofit.interfaces.IHttpCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@ClassExposed
public class MusicStoryService {

    /** 获取歌曲信息 */

    public static void fetchSongInfo(long songId, IHttpCallback<SongInfoModel> httpCallback) {
        // Looks up by numeric id alone; songMid is passed as null, so Retrofit leaves that query
        // parameter out.
        fetchSongInfoBySongMid(songId, null, httpCallback);
    }

    public static void fetchSongInfoBySongMid(long songId, String songMid, IHttpCallback<SongInfoModel> httpCallback) {
        ApiConstants.NEW_APIA.subscribe2(ApiConstants.NEW_APIA.createService(IMusicStoryApi.class).retrieveSongInfoModel(songId, songMid), httpCallback);
    }

    public static void sendSongInteract(int songId, String songMId, @Limit int ops, IHttpCallback<Object> httpCallback) {
        SongInteract songInteract = new SongInteract();
        songInteract.ops = ops;
        // Only one identifier is sent. A non-zero songId is used and songMId stays null; with
        // songId 0 the boxed songId stays null and songMId is used, even if it is null too.
        if (songId != 0) {
            songInteract.songId = songId;
        } else {
            songInteract.songMId = songMId;
        }

        ApiConstants.NEW_APIA.subscribe2(ApiConstants.NEW_APIA.createService(IMusicStoryApi.class).songInteract(songInteract), httpCallback);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MusicOperate {
    }

    public @interface Limit {
    }
}
