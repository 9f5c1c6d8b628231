package cn.syvefen.android.square.api.user;

import cn.syvefen.android.net.HttpResult;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The user settings the square changes from its dialogs (served by ApiConstants.USER).
 */
public interface IUserApi {

    /** Turns personalised recommendation on (1) or off (0). */
    @FormUrlEncoded
    @POST("v2/user/customization/save")
    Observable<HttpResult<Object>> customizationSave(@Field("customization") int customization);
}
