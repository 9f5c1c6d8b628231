package sms;

import java.util.ArrayList;

import cn.syvefen.android.component.setting.bean.SendSecretSms;
import cn.syvefen.android.component.setting.contacts.invitation.InvitationApi;
import cn.syvefen.android.lib.common.api.ApiConstants;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

/**
 * The contacts screen's SMS invitations: the server sends the invitation to the chosen numbers
 * (so the user's own number is not shown), and tells how many contacts may still be invited.
 */
public final class SecretSmsApi {
    private SecretSmsApi() {
    }

    public static void sendSecretSms(SimpleHttpCallback<SendSecretSms> callback, ArrayList<String> phones) {
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(InvitationApi.class).sendSecretSms(phones), callback);
    }

    public static void queryContactStatus(SimpleHttpCallback<Integer> callback) {
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(InvitationApi.class).queryContactStatus(), callback);
    }
}
