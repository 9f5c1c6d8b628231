package cn.syvefen.android.square.api.musicstory;

import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.api.musicstory.bean.SongInteract;

import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit service for song info and song interactions. Each call returns an Observable stream of
 * HttpResult.
 */
public interface IMusicStoryApi {

    /*
        获取歌曲信息
    */
    @GET("get/songInfo")
    Observable<HttpResult<SongInfoModel>> retrieveSongInfoModel(@Query("songId") Long songId, @Query("songMid") String songMid);

    /**
     * The SongInteract body carries ops plus either songId or songMId.
     */
    @POST("song/interact")
    Observable<HttpResult<Object>> songInteract(@Body SongInteract songInteract);
}
