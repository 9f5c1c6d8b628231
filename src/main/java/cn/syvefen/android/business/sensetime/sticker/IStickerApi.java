/*
 * Retrofit GET service for sticker editing data: a sticker list filtered by type, the list of
 * sticker types, and a version record. Each result is wrapped in an HttpResult inside an RxJava
 * Observable.
 */
package cn.syvefen.android.business.sensetime.sticker;

import cn.syvefen.android.mediaedit.entity.EditSticker;
import cn.syvefen.android.mediaedit.entity.EditStickerType;
import cn.syvefen.android.mediaedit.entity.StickerVersion;
import cn.syvefen.android.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IStickerApi {
    @GET("edit/sticker/list")
    Observable<HttpResult<List<EditSticker>>> stickerList(@Query("type") int type);

    @GET("edit/sticker/type")
    Observable<HttpResult<List<EditStickerType>>> stickerType();

    @GET("edit/sticker/version")
    Observable<HttpResult<StickerVersion>> stickerVersion();

}
