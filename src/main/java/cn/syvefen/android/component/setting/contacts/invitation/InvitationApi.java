package cn.syvefen.android.component.setting.contacts.invitation;

import cn.syvefen.android.component.setting.bean.InvitationBean;
import cn.syvefen.android.component.setting.bean.SmsContent;
import cn.syvefen.android.net.HttpResult;

import com.google.gson.f_2;

import io.reactivex.e_2;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints with paths relative to the base URL. All of them use POST, including the list
 * query, which has no body.
 */
public interface InvitationApi {
    @POST("invitation/querySmsContentList")
    e_2<HttpResult<List<SmsContent>>> querySmsContentList();

    @POST("invitation/notice")
    e_2<HttpResult<Object>> invitationNotice(@Body f_2 obj);

    @POST("v2/invitation/add")
    e_2<HttpResult<Object>> addInvitation(@Body InvitationBean bean);

}
