/*
 * Static requests for contact invitations, all sent on the APIA endpoint through InvitationApi.
 * Adding an invitation and fetching the list of SMS texts hand their result to the caller's
 * callback. The invitation notice is sent without one: its own callback only logs the reply.
 */
package app.invitation;

import app.log.Logger;

import cn.syvefen.android.component.setting.bean.InvitationBean;
import cn.syvefen.android.component.setting.bean.SmsContent;
import cn.syvefen.android.component.setting.contacts.invitation.InvitationApi;
import cn.syvefen.android.lib.common.api.ApiConstants;

import com.google.gson.JsonObject;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

public class InvitationRequests {
    public static void addInvitation2(final InvitationBean invitationBean, final SimpleHttpCallback<Object> callback) {
        ApiConstants.APIA.subscribe2(ApiConstants.APIA
                .createService(InvitationApi.class)
                .addInvitation(invitationBean), callback);
    }

    /**
     * The argument is sent in the JSON body under the key targetUserIdEcpt, whatever name the
     * parameter has here.
     */
    public static void sendInvitationNotice(String mobileEcpt) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("targetUserIdEcpt", mobileEcpt);
        // This request goes through subscribeWithNetworkCheck with the flag false, instead of
        // subscribe2. The caller gets no result and no error back.
        ApiConstants.APIA.subscribeWithNetworkCheck(ApiConstants.APIA
                .createService(InvitationApi.class)
                .invitationNotice(jsonObject), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {
                Logger.log("");
            }
        }, false);
    }

    public static void querySmsContents(final SimpleHttpCallback<List<SmsContent>> callback) {
        ApiConstants.APIA.subscribe2(ApiConstants.APIA
                .createService(InvitationApi.class)
                .querySmsContentList(), callback);
    }
}
