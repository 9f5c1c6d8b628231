/*
 * Declares the video match component service for opening match flows and dialogs and reporting
 * complaints and room closes. It also answers whether match pages are alive or on top and handles
 * incoming action strings.
 */
package cn.syvefen.android.component.planet.videomatch.compoentservice;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import cn.cynevel.android.component.IComponentService;

import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import cn.syvefen.cpnt_welnelor.alletor.data.PurchaseInfo;

public interface VideoMatchService extends IComponentService {

    @Deprecated
    void toVideoMatch();

    void showPurchaseDialog(AppCompatActivity activity, PurchaseInfo purchaseInfo);

    /**
     * complainType is an int and reason1 free text; the outcome arrives only through the
     * Object-typed callback.
     */
    void complaintV2(String userId, String cardUserContent, int complainType, String reason1, SimpleHttpCallback<Object> callback);

    boolean isVideoMatchAlive();

    void handleVideoMatchMsg(String action);

    void handleVideoChatWarn(String action);

    void logout();

    /**
     * IHttpCallback is used raw, so this signature does not fix the config result type.
     */
    void getVideoMatchConfig(AppCompatActivity activity, IHttpCallback callback);

    void systemCloseRoom(String roomId);

    void showVideoTeenagerForbiddenDialog(FragmentManager fragmentManager, String tips);

    boolean showVideoMatchEnterance();

    boolean download3DActivityIsTop();

    boolean needDownloadBundles(String planetVideoMatch_videomatch);

    void showVideoMatchH5JumpNotifyDialog(FragmentManager fragmentManager, String url);
}
