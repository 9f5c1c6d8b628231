/*
 * Scans a code with the inherited capture screen and sends its text to a matching destination.
 * Possible destinations are an H5 game or page, a mini app or mini program, a short or in-app deep
 * link, a web page, or a route built from the raw URI. In handleResult, each matching branch
 * navigates and returns. Text that matches nothing, or whose final routing throws, goes to the
 * server through submitScannedCode. On success, that method hands the text back to the caller as
 * the activity result. The paused flag, kept by onPause and onResume, only decides whether a
 * server error is shown as a toast.
 */
package cn.syvefen.android.component.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.syvefen.android.component.chat.api.WebImApis;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.env.ApiEnv;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.example.zxing.android.CaptureActivity;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.walid.jsbridge.BridgeWebView;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import deeplink.DeeplinkHandler;
import app.profile.UserSession;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;
import web.UrlBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

@Router(path = "/user/myCaptureActivity")
@StatusBar(show = false)
public class MyCaptureActivity extends CaptureActivity implements IPageParams{
    @Retention(RetentionPolicy.SOURCE)
    public @interface UrlType {
    }

    /**
     * True between onPause and onResume; read by the network error callback, which can arrive
     * while the screen is hidden.
     */
    private boolean paused;
    /**
     * Launch extra reported as the analytics page parameter; never null after onCreate.
     */
    private String source;

    /**
     * Handles content that no local branch consumed: the server is asked about the raw text, and
     * the outcome either resumes scanning or closes the screen with a result.
     */
    private void submitScannedCode(final String codedContent) {
        WebImApis.loadQrCode(codedContent, new SimpleHttpCallback() {

            @Override
            public void onError(int i, String s) {
                super.onError(i, s);
                if (!paused) {
                    ToastUtils.showText(s);
                }
                // Restarting the preview lets the user scan another code after the server rejects
                // this one.
                captureHandler.restartPreview();
            }

            @Override
            public void onNext(Object o) {
                // The inactivity timer and beep player are released before finishing, since the
                // screen ends here.
                inactivityTimer.release();
                beepManager.release();

                // The launching intent is reused as the result, so the caller gets its own extras
                // back plus codedContent under RESULT_OK.
                Intent newIntent = getIntent();
                newIntent.putExtra("codedContent", codedContent);
                setResult(RESULT_OK, newIntent);
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getIntent().getStringExtra("source");
        // Defaulting to an empty string keeps params from ever putting null under source.
        if (source == null) {
            source = "";
        }
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void onPause() {
        super.onPause();

        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Each resume reports a page start, so analytics records Scan_Main with the source
        // parameter.
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public String id() {
        return "Scan_Main";
    }

    @Override
    public Map<String, Object> params() {
        Map<String, Object> param = new HashMap<>();
        param.put("source", source);
        return param;
    }

    @Override
    protected void handleResult(String codedContent, Bitmap barcode) {
        // Any exception here, such as parseInt throwing on a non-numeric appid, is only printed,
        // and the text then falls through to the web or URI routing below.
        try {
            //小游戏h5url
            if (codedContent.contains("type=jumpParamsUrl")) {
                String url = Uri.parse(codedContent).getQueryParameter("url");
                // When the url parameter is missing or empty, this branch does nothing and the
                // content continues to the later checks.
                if (!TextUtils.isEmpty(url)) {
                    IWebService h5Service = SoulRouter.instance().service(IWebService.class);
                    String gameId = h5Service.drawGameIdOfUrl(url);
                    // A non-blank game id launches the game directly with a query rebuilt from the
                    // url; otherwise the url is opened as a plain H5 page without sharing.
                    if (!TextUtils.isEmpty(gameId) && gameId.trim().length() > 0) {
                        String query = h5Service.createQuery(null, url);
                        h5Service.launchH5Game(this, gameId, h5Service.gameName(gameId), null, query);
                    } else {
                        SoulRouter.instance().build("/H5/H5Activity")
                                .withString("url", UrlBuilder.build(url, null))
                                .withBoolean("isShare", false).navigate();
                    }
                    return;
                }
            }
            //小程序
            if (codedContent.startsWith("scangame://links.example/smp")) {
                Uri uri = Uri.parse(codedContent);
                // Type 3 always finishes the screen, even when appid is empty and nothing is
                // loaded.
                if (!TextUtils.isEmpty(uri.getQueryParameter("type")) && uri.getQueryParameter("type").equals("3")) {
                    if (!TextUtils.isEmpty(uri.getQueryParameter("appid"))) {
                        int appid = Integer.parseInt(uri.getQueryParameter("appid"));
                        // The debug loader is used only in super or debug environments, and only
                        // when debug=true and an ip are both given; every other type-3 code loads
                        // the released mini app with the route parameter and the night-mode
                        // preference.
                        if ((ApiEnv.isSuper() || ApiEnv.isDebug()) && !TextUtils.isEmpty(uri.getQueryParameter("debug")) && uri.getQueryParameter("debug").equals("true") && !TextUtils.isEmpty(uri.getQueryParameter("ip"))) {
                            SMPManager.getInstance().loadDebugMiniApp(uri.getQueryParameter("ip"), UserSession.getCurrentUserId(), appid, new HashMap<>());
                        } else {
                            SMPManager.getInstance().loadMiniApp(UserSession.getCurrentUserId(), appid, uri.getQueryParameter("route")
                                    ,SharedPrefs.getBooleanById(R.string.sp_night_mode)
                                    ,new HashMap());
                        }
                    }
                    finish();
                    return;
                } else if (!TextUtils.isEmpty(uri.getQueryParameter("appid")) && !TextUtils.isEmpty(uri.getQueryParameter("publishId"))) {
                    Map extra = new HashMap();
                    if (!TextUtils.isEmpty(uri.getQueryParameter("opacity")) && uri.getQueryParameter("opacity").equals("0")) {
                        extra.put("opacity", "0");
                    }
                    // Female users are sent as sex 0 and everyone else as 1.
                    extra.put("sex", UserSession.getCurrentUser().gender == Gender.FEMALE ? "0" : "1");
                    SMPManager.getInstance().loadMiniProgram(UserSession.getCurrentUserId()
                            , Integer.parseInt(uri.getQueryParameter("appid")), uri.getQueryParameter("publishId"), extra);
                    finish();
                    return;
                }
            }

            // A short link consumed by the deep-link handler ends processing here.
            if (!TextUtils.isEmpty(codedContent) && DeeplinkHandler.INSTANCE.handleShortLink(codedContent)) {
                return;
            }
            if (codedContent.startsWith("scangame://links.example")) {
                Uri uri = Uri.parse(codedContent);
                // Only paths with at least two segments are routed: /a/b splits into empty, a and
                // b, giving 3 parts, while /a gives 2 parts and falls through.
                if (!TextUtils.isEmpty(uri.getPath()) && uri.getPath().split("/").length >= 3) {
                    SoulRouter.instance().route(codedContent).navigate();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Web URLs open in the H5 page with the JS bridge pass flag cleared, while any other
            // scheme is routed as a URI with the flag set.
            if (codedContent.startsWith("http")) {
                BridgeWebView.setJsBridgePass(false);
                HashMap<String, String> par = new HashMap<>();
                // off=1 is added unless the content already carries an off= parameter, so a value
                // written into the code is kept.
                if (!codedContent.contains("off=")) {
                    par.put("off", "1");
                }
                SoulRouter.instance().build("/H5/H5Activity")
                        .withString("url", UrlBuilder.build(codedContent, par))
                        .withBoolean("isShare", false).navigate();
            } else {
                BridgeWebView.setJsBridgePass(true);
                SoulRouter.instance().buildUri(Uri.parse(codedContent)).navigate();
            }
            return;
        } catch (Exception e) {

        }
        // Reached when either routing path threw, including a null codedContent, since every check
        // above then throws.
        submitScannedCode(codedContent);
    }
}
