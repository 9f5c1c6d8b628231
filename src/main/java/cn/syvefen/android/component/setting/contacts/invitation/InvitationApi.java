package cn.syvefen.android.component.setting.contacts.invitation;

import cn.syvefen.android.component.setting.bean.InvitationBean;
import cn.syvefen.android.component.setting.bean.SendSecretSms;
import cn.syvefen.android.component.setting.bean.SmsContent;
import cn.syvefen.android.net.HttpResult;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints with paths relative to the base URL. All of them use POST, including the list
 * query, which has no body.
 */
public interface InvitationApi {
    @POST("invitation/querySmsContentList")
    Observable<HttpResult<List<SmsContent>>> querySmsContentList();

    @POST("invitation/notice")
    Observable<HttpResult<Object>> invitationNotice(@Body JsonObject obj);

    @POST("v2/invitation/add")
    Observable<HttpResult<Object>> addInvitation(@Body InvitationBean bean);

    /** Sends the invitation SMS to the given phone numbers from the server (the sender stays hidden). */
    @POST("invitation/sendSecretSms")
    Observable<HttpResult<SendSecretSms>> sendSecretSms(@Body List<String> phones);

    /** How many contacts may still be invited by SMS. */
    @POST("invitation/queryContactStatus")
    Observable<HttpResult<Integer>> queryContactStatus();

}
