package cn.quarolor.android.nawa.net;

import cn.quarolor.android.nawa.model.MetaHumanMo;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** Loads a user's avatar description (a JSON file on the media host) from its full URL. */
public interface IMetaUserApi {

    @GET
    Observable<MetaHumanMo> userMeta(@Url String url);
}
