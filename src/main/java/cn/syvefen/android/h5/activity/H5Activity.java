/*
 * Hosts an H5 page in a bridged web view and connects it to native features. The static launch
 * helpers pack the url and flags into an Intent. init reads them, normalizes the url, then builds
 * a new web view or takes over one held by WerewolfWebHolder, and the chrome and web-view clients
 * drive the progress bar, error view, title, file choosing and full-screen state. Lifecycle
 * callbacks and the screen receiver send page show/hide and screen-state events to the page, and
 * event-bus subscribers relay pay, gift, share and zoom-out events. JS callbacks parked in static
 * fields of EventModule and UserModule are completed from onActivityResult, onResume and those
 * events.
 */
package cn.syvefen.android.h5.activity;

import follow.FollowEvent;
import follow.TagPhotoEvent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import share.ShareHelper;

import app.context.AppConfig2;

import cn.melvono.lib.ring_interface.startup.IStartupService;
import cn.melvono.lib.ring_interface.welnelor.IWelneLorService;
import cn.mate.android.config.SConfiger;
import cn.syvefen.android.chat.utils.ChatResourceHelper;
import cn.syvefen.android.client.component.middle.platform.anno.SHARE_TYPE;
import cn.syvefen.android.client.component.middle.platform.api.NetCallback;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.bean.H5ShareEvent;
import cn.syvefen.android.client.component.middle.platform.bean.intent.H5IntentOther;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.ILevitateWindowCallback;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.receiver.BootCompletedReceiver;
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService;
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.WebGameInfo;
import cn.syvefen.android.h5.module.EventModule;
import cn.syvefen.android.h5.module.GameModule;
import cn.syvefen.android.h5.module.UserModule;
import cn.syvefen.android.h5.module.helper.GameHelper;
import cn.syvefen.android.h5.views.GameGiftView;
import cn.syvefen.android.h5.views.dialog.WebMoreDialog;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil;
import cn.syvefen.android.lib.common.utils.DeepLinkUtil;
import cn.syvefen.android.lib.common.utils.env.ApiEnv;
import cn.syvefen.android.lib.share.core.SLShareAPI;
import cn.syvefen.android.libpay.pay.bean.PayResult;
import cn.syvefen.android.miniprogram.api.model.AppProperty;
import cn.syvefen.android.miniprogram.core.constant.SharePlatform;
import cn.syvefen.android.miniprogram.game.OpShareUtils;
import cn.syvefen.android.miniprogram.game.OpenPlatformShareBoard;
import cn.syvefen.android.service.IGameService;
import cn.syvefen.android.square.BaseSeedsDialogFragment;
import cn.syvefen.android.square.SeedsShareDialogFragment;
import cn.syvefen.android.square.api.tag.bean.ShareInfo;
import cn.syvefen.android.square.bean.PlayBoxShare;
import cn.syvefen.android.square.compoentservice.H5Service;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.square.photopicker.PhotoPickerActivity;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.utils.ImageUtil;
import cn.syvefen.android.square.utils.SeedsDialogUtils;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.Unrecoverable;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.notchlib.NotchManager;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;
import cn.syvefen.lib.utils.ext.ClickTimeExtKt;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;
import cn.cynevel.insight.log.core.SLogHolder;

import com.quarolor.utils.BitmapScaler;
import com.syvefen.android.share.utils.ShareUtil;
import com.syvefen.ringgift.bean.GiftInfo;
import com.walid.jsbridge.BridgeWebView;
import com.walid.jsbridge.IWebEventCallback;
import com.walid.jsbridge.factory.JSCallData;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.monitor.MediaTraceReporter;
import app.monitor.SLogReporter;

import app.config.ConfigCenter;

import task.NamedTask;

import app.log.Logger;

import h3.UrlBuilder;

import app.werewolf.WerewolfLevitateView;
import app.werewolf.WerewolfWebHolder;

import java.io.File;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import app.prefs.SharePrefs;

import app.profile.UserSession;

import app.gift.ExposedComponent;
import app.gift.GiftEvent;
import app.gift.PlayBoxMeasure;
import app.gift.RPVerifyEvent;
import gameevent.ZoomOutEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.model3.CameraMessage;

import app.util2.AppLaunchHelper;
import app.util2.CollectionUtils;
import app.util2.DisplayUtils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

import app.eventbus.EventBusHelper;

import qq.CustomViewCallback;
import qq.SoulWebChromeClient;
import qq.SoulWebViewClient;

import app.h5.bridge.H5BridgeHelper;
import app.h5.bridge.H5BridgeInitInterceptor;
import app.h5.bridge.H5GameHelper;


import app.h5.popup.CoinGuidePopup;

import app.message.MessageEvent;

import app.levitate.LevitateWindowManager;

import app.util3.AppUtils;

import density.DensityUtils;

/**
 * 通用H5的Activity
 */
@Router(path = "/web/web", alias = "/H5/H5Activity", interceptors = {H5BridgeInitInterceptor.class})
@RegisterEventBus
@Unrecoverable
public class H5Activity extends BaseActivity implements View.OnClickListener,
        ShareUtil.SharePlatformChooseListener, BootCompletedReceiver.BroadListener, ILevitateWindowCallback, IPageParams {
    // Used by handleShareEvent, where its sharing flag stops a second measure share from starting
    // while one is running.
    public ShareHelper shareHelper;
    // Set only by updateLoginState from whether a token exists; read on the back path that runs
    // when the page was opened from the splash screen.
    boolean isLoggedIn;
    private TextView retryButton;
    private LinearLayout emptyLayout;
    private ProgressBar progressBar;
    private ImageView moreButton;
    // Last title that passed the filters in onReceivedTitle; onShareClick uses it to build the
    // title of the shared web page.
    String pageTitle;
    // Created and registered in onCreate; onDestroy removes this activity as listener and
    // unregisters it on both of its paths.
    private BootCompletedReceiver screenReceiver;
    /**
     * h5加载过程中发生错误的时候，这个属性可以标记h5当前是否处于error状态
     */
    private boolean isErrorState = false;
    // Cleared at the end of every onResume, so the audio-focus request for music-story pages runs
    // only on the second and later resumes.
    private boolean isFirstResume = true;
    protected BridgeWebView webView;
    public RelativeLayout titleLayout;
    protected FrameLayout contentLayout;
    //需要展示的链接
    protected String url;

    // Starts from the isShare extra and can be changed by setShareVisible; it controls the toolbar
    // share button and which branch onShareClick takes.
    private boolean isShare;
    private boolean fromSplash = false;
    private boolean buySoulCoin = false;
    private boolean pauseAudio = false;
    // Taken from the payStatus extra with -1 when absent; reset to -1 once a valid PayResult
    // arrives through handleEvent(CameraMessage).
    private int payStatus;
    // The type extra; the value PlayBox sends share taps to the play-box share request, and the
    // value is also put on H5ShareEvent and measure shares.
    private String pageType;
    // Set true in onCreate and false in onPause. onPageFinished sends the webviewActivity action
    // only while it is true, and notifyWebviewActivity sends it only while it is false.
    private boolean isForeground;
    // Makes onPageFinished dispatch action_page_webviewActivity at most once per activity, however
    // many pages finish loading.
    private boolean pageLoadNotified;
    private boolean pageReported = false;
    private boolean isBoldTitle = false;
    // Computed from the url by UrlBuilder.shouldHideShare; when true the toolbar share button
    // stays hidden and share taps are handed to the page as events.
    private boolean hideShare;
    // Returned by isLevitateWindowShow; dismissLevitate sets it false and onDestroy sets it back
    // to true.
    private boolean levitateShowable = true;
    // canShowLoading returns its negation, so while it is true the loading dialog is neither shown
    // nor dismissed by this class.
    private boolean isStatusBarHidden = false;
    // From the external_link extra, but init clears it for full-screen urls; when it stays true
    // the more button replaces the share button.
    private boolean externalLink = false;
    // Non-null only while the page shows a custom view; onShowCustomView refuses a second one
    // while it is set, and onHideCustomView resets it.
    private FrameLayout customViewContainer = null;
    private FrameLayout giftContainer;
    private H5IntentOther intentOther;
    // Pending callback of a web file chooser. Each new chooser request first resolves the old one
    // with null, and onActivityResult delivers the picked uris and clears it.
    ValueCallback fileChooserCallback;
    // Written on the IO thread by the camera task and read by its sendSuccess once the work is
    // posted back to the web view.
    private String imageBase64;
    // Collects the url, init cost and source that initWebViewCore sends with its trace report.
    private Map<String, String> perfParams = new HashMap<>();
    // 当前的WebView是否缩小至右下角悬浮球
    private boolean wolfZoomedOut = false;
    // Floating window that shows the zoomed-out web view through WerewolfLevitateView; init,
    // zoomOutEvent, dismissLevitate and onDestroy all use it.
    private LevitateWindow levitateWindow = LevitateWindowManager.getWindow(1301);
    // From the webKernel extra; initWebViewCore turns it into the kernel choice, and remote config
    // can override that choice.
    protected String webKernel;
    private long startTime;
    // Callback given with the current custom view; onHideCustomView calls onCustomViewHidden on it
    // and then drops it.
    private CustomViewCallback customViewCallback;
    // Read from the intent in onCreate; putAppId adds it to the first analytics event and then
    // nulls it, so later events go without it.
    private String opAppId;
    // The web view currently in the layout. zoomOutEvent detaches it and hands it to
    // WerewolfWebHolder, and onDestroy clears it on the normal path.
    private BridgeWebView lastWebView;
    // Guards reportPageLoaded so the load-success event and the menu setup happen once; it is set
    // only after the event call returns.
    private boolean loadReported = false;
    private static final String WV_WEB_GAME_TAG = "web-game";
    // Created on each showShareBoard call; onDestroy destroys the last one when present.
    OpenPlatformShareBoard shareBoard = null;
    // Kept in step with the swipe gesture by setSwipeEnabled; when false, onBackPressed returns at
    // once, so the back key and title back button do nothing.
    private boolean swipeBackEnabled = true;

    // The url is rebuilt by UrlBuilder from the base url and extra params. type is written only
    // when non-empty, so init reads a null page type otherwise.
    private static void putShareExtras(boolean isShare, String h5Url, Map extraParams, String type, Intent extra) {
        extra.putExtra("isShare", isShare);
        extra.putExtra("url", UrlBuilder.build(h5Url, extraParams));
        if (!CollectionUtils.isTextEmpty(type)) {
            extra.putExtra("type", type);
        }
    }

    // Returns false here; a subclass that returns true gets the dimmed background, no swipe-back,
    // no status bar, a kept-on screen and zero-duration transitions in onCreate, init and finish.
    public boolean isImmersiveMode() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRPVerifyEvent(RPVerifyEvent event) {
    }

    // Like putShareExtras but always marks the page shareable, and also passes the kernel name
    // that initWebViewCore reads.
    private static void putShareKernelExtras(String h5Url, Map extraSearch, String webKernel, Intent extra) {
        extra.putExtra("isShare", true);
        extra.putExtra("url", UrlBuilder.build(h5Url, extraSearch));
        extra.putExtra("webKernel", webKernel);
    }

    // Opens a shareable page with no extra params and no type.
    public static void launchShareUrl(String h5Url) {
        launchUrlWithParams(h5Url, null, true);
    }

    public static void launchWithKernel(String h5Url, Map<String, String> extraSearch, String webKernel) {
        ActivityUtils.launch(H5Activity.class, extra -> {
            putShareKernelExtras(h5Url, extraSearch, webKernel, extra);
        });
    }

    // All public launchers end here or in launchWithKernel/launchPayResult; ActivityUtils.launch
    // hands the new Intent to the lambda to be filled.
    public static void launchUrl(String h5Url, Map<String, String> extraSearch, String type, boolean isShare) {
        ActivityUtils.launch(H5Activity.class, extra -> {
            putShareExtras(isShare, h5Url, extraSearch, type, extra);
        });
    }

    public static void launchUrlWithParams(String h5Url, Map<String, String> extraSearch, boolean isShare) {
        launchUrl(h5Url, extraSearch, null, isShare);
    }

    public static void launchUrlSimple(String h5Url, boolean isShare) {
        launchUrlWithParams(h5Url, null, isShare);
    }

    // Always targets the aigcCoin page with sharing off and the given pay status, whatever url the
    // caller had in mind.
    private static void putPayExtras(int payStatus, Map extraSearch, Intent extra) {
        extra.putExtra("isShare", false);
        extra.putExtra("payStatus", payStatus);
        extra.putExtra("url", UrlBuilder.build(Const.H5URL.aigcCoin, extraSearch));
    }

    // Builds sourceCode and paymentMode query params; paymentMode is the app type from UserSession
    // as text.
    public static void launchPayResult(String sourceCode, int payStatus) {
        Map extraSearch = new HashMap(10);
        extraSearch.put("sourceCode", sourceCode);
        extraSearch.put("paymentMode", String.valueOf(UserSession.getAppType()));
        ActivityUtils.launch(H5Activity.class, extra -> {
            putPayExtras(payStatus, extraSearch, extra);
        });
    }

    // The one-element array acts as a mutable flag shared with the delayed runnable in onClick; a
    // reply with code 0 clears it so the delayed back is skipped.
    private static void onLeftClickResult(boolean[] isIntercepted, JSCallData jsCallData) {
        if (jsCallData != null && jsCallData.getCode() == 0) {
            isIntercepted[0] = false;
        }
    }

    // Passes the url through UrlBuilder.build only when it has no mode query, no versionCode query
    // and no version fragment; any other url, or one that fails to parse, comes back unchanged.
    private String resolveUrl(String rawUrl) {
        try {
            Uri uri = Uri.parse(rawUrl);
            if (TextUtils.isEmpty(uri.getQueryParameter("mode"))
                    && TextUtils.isEmpty(uri.getQueryParameter("versionCode"))
                    && !hasVersionFragment(uri)
            ) {
                return UrlBuilder.build(rawUrl, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rawUrl;
    }

    // The loading dialog shown here is dismissed by onPageFinished or by showNetErrorView on
    // error. The clients are set before setSecurity and loadUrl so the first page already reports
    // progress, errors and titles.
    private void setupWebView() {
        if (canShowLoading()) {
            LoadingDialog.getInstance().show();
        }
        // User agent suffix: H5App, version name, SDK info, build time, supported ABIs joined by
        // commas, and 'h' when AppLaunchHelper.isHarmonyOs() holds or 'a' otherwise, separated by
        // slashes.
        webView.setUserAgentString(" H5App/" + AppConfig2.versionName + "/"
                + DeviceUtils.getSdkInfo() + "/" + AppConfig2.buildTime + "/"
                + TextUtils.join(",", Build.SUPPORTED_ABIS) + "/"
                + (AppLaunchHelper.isHarmonyOs() ? 'h' : 'a'));
        webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        webView.setSoulWebChromeClient(new SoulWebChromeClient() {

            @Override
            public void onProgressChanged(int newProgress) {
                // While no error is flagged, any progress restores the content and hides the empty
                // layout. The bar is shown again on each call and hidden at 100, so reloads show
                // it from the start.
                if (!isErrorState) {
                    if (emptyLayout.getVisibility() == View.VISIBLE) {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    if (contentLayout.getVisibility() == View.GONE) {
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
                // A second custom view while one is showing is refused at once through its own
                // callback. Otherwise the view is wrapped in a black container added to the window
                // decor view, covering the page.
                super.onShowCustomView(view, customViewCallback);
                if (customViewContainer != null) {
                    customViewCallback.onCustomViewHidden();
                    return;
                }
                customViewContainer = new FrameLayout(H5Activity.this.getContext());
                customViewContainer.setBackgroundColor(Color.BLACK);
                H5Activity.this.customViewCallback = customViewCallback;
                customViewContainer.addView(view);
                ViewGroup rootView = (ViewGroup) ((Activity) H5Activity.this.getContext()).getWindow().getDecorView();
                // For open-platform pages the config flag, true by default, puts the container at
                // index 0 beneath the content and hides the web view; with the flag off it is
                // added on top.
                if (getIntent() != null && getIntent().getStringExtra("opAppId") != null) {
                    if (ConfigCenter.INSTANCE.getBoolean("web_appid_custom_view", true)) {
                        rootView.addView(customViewContainer, 0);
                        webView.setVisibility(View.GONE);
                    } else {
                        rootView.addView(customViewContainer);
                    }
                    // Shrinks the container by the navigation bar height. With a screen height of
                    // 2400 and a bar of 126 px, the container becomes 2274 px tall.
                    if (hasNoNavigationBar(H5Activity.this.getContext())) {
                        ViewGroup.LayoutParams layoutParams = customViewContainer.getLayoutParams();
                        DensityUtils densityUtils = DensityUtils.INSTANCE;
                        layoutParams.height = densityUtils.getScreenHeight() - DisplayUtils.getNavigationBarHeight(H5Activity.this.getContext());
                    }
                } else {
                    rootView.addView(customViewContainer);
                }
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Nothing happens if no custom view is showing. The container is removed before
                // the callback hears of it, and for open-platform pages the hidden web view is
                // made visible again.
                if (customViewContainer == null) {
                    return;
                }
                ViewGroup rootView = (ViewGroup) ((Activity) H5Activity.this.getContext()).getWindow().getDecorView();
                customViewContainer.removeAllViews();
                rootView.removeView(customViewContainer);
                customViewContainer = null;
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
                if (getIntent() != null && getIntent().getStringExtra("opAppId") != null) {
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(String value) {
                // Titles that look like urls or hosts, or that contain the wolf-game string, are
                // ignored, so the toolbar keeps its previous title and pageTitle is not
                // overwritten.
                if (!TextUtils.isEmpty(value)) {
                    if (!value.contains("http")
                            && !value.contains("h5host.")
                            && !value.contains(".h5host")
                            && !value.contains(getString(R.string.c_h5_wolf_game))) {
                        TextView txt = (TextView) findViewById(R.id.topic_title);
                        txt.setText(value);
                        if (isBoldTitle) {
                            txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                        pageTitle = value;
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, int mode) {
                // Any earlier pending chooser is resolved with null so the page is not left
                // waiting. Mode 1 lets the picker return up to 9 images; any other mode allows 1.
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                }
                fileChooserCallback = filePathCallback;
                // mode 0 单选 1 多选
                if (mode == 1) {
                    PhotoPickerActivity.startSelectMode(H5Activity.this, null, true, 9);
                } else {
                    PhotoPickerActivity.startSelectMode(H5Activity.this, null, true, 1);
                }
                return true;
            }

            @Override
            public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                }

                // The variant without a mode always asks the picker for a single image.
                fileChooserCallback = filePathCallback;
                PhotoPickerActivity.startSelectMode(H5Activity.this, null, true, 1);
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                }

                // Starts the system image picker with request code 1000; onActivityResult passes
                // its single uri to this callback.
                fileChooserCallback = filePathCallback;
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, 1000);
            }

        });
        webView.setSoulWebViewClient(new SoulWebViewClient() {
            @Override
            public void onReceivedError(final String url) {
                // Reports the failed url with state 0, with the app id only if no earlier event
                // took it. The error flag keeps onProgressChanged from swapping the content back
                // in until retry or reloadUrl clears it.
                try {
                    Map<String, Object> params = new HashMap<>();
                    params.put("state", 0);
                    params.put("url", url);
                    putAppId(params);
                    RingAnalyticsV2.getInstance().onEvent("exp", "H5_URL_LOAD", params);
                    showNetErrorView();
                    titleLayout.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
                isErrorState = true;
                emptyLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                // Retry reloads the url that failed, not the activity's url field, after clearing
                // the error flag.
                retryButton.setOnClickListener(view -> reloadErrorUrl(url, view));
            }


            @Override
            public void onPageStart(String url) {
                // Records the url for crash reports before the base client runs, then tells the
                // web view which url is current.
                CrashInfoCollectUtil.addInfo("h5", url);
                super.onPageStart(url);
                webView.setCurrentUrl(url);
            }

            @Override
            public void onPageFinished(String url) {
                // Only http(s) urls replace the url field, so later checks in onBackPressed,
                // onShareClick and onStop see the latest real page rather than data or
                // custom-scheme urls.
                if (isForeground && !pageLoadNotified) {
                    pageLoadNotified = true;
                    webView.dispatch("action_page_webviewActivity", "0", null);
                }
                if (url.startsWith("http")) {
                    H5Activity.this.url = url;
                }
                // 要求客户端适配的页面列表
                if (needsCoverViewport(url)) {
                    // Cover pages draw their own header, so the title bar is hidden and swipe-back
                    // turned off after 200 ms; other pages get the title bar back.
                    getHandler().postDelayed(this::disableSwipeBack, 200);
                    titleLayout.setVisibility(View.GONE);
                } else {
                    titleLayout.setVisibility(View.VISIBLE);
                }
                // Full-screen state is worked out again for every finished page, so moving from a
                // full-screen page to a normal one restores the status bar.
                if (isFullScreenUrl(url)) {
                    // 全屏展示
                    showStatusBar(false);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    //显示到刘海区域
                    applyNotchFullscreen();
                } else {
                    showStatusBar(true);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                if (canShowLoading()) {
                    LoadingDialog.getInstance().dismiss();
                }
                // Sends the success event only for the first finished page; see loadReported.
                reportPageLoaded();
            }


            private void reloadErrorUrl(String url, View view) {
                isErrorState = false;
                webView.loadUrl(url);
            }

            private void disableSwipeBack() {
                setSwipeBackEnable(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                // Non-http schemes are handed to DeepLinkUtil, except one music-app scheme, which
                // is dropped unless the page was opened from a music story. Returning true keeps
                // the web view from loading these.
                if (!url.startsWith("http")) {
                    if (!getIntent().getBooleanExtra("fromMusicStory", false) && url.startsWith("qqmusic://")) {
                        return true;
                    }
                    DeepLinkUtil.startTargetApp(H5Activity.this, url);
                    return true;
                } else {
                    // Two http paths are turned into native share sheets instead of loading; any
                    // other http url returns false and loads in the web view.
                    if (url.contains("inviteForNative")) {
                        new ShareHelper(H5Activity.this).share(null, SHARE_TYPE.CHOUHEN, "");
                        return true;
                    } else if (url.contains("hepai/openAppShare")) {
                        new ShareHelper(H5Activity.this).share(null, SHARE_TYPE.HEPAI, "");
                        return true;
                    }
                }
                return false;
            }


        });

        webView.setWebEventCallback(new IWebEventCallback() {
            @Override
            public void onImageLongClick(String downloadUrl) {
            }

            @Override
            public void onDownloadListener(String url, String userAgent,
                                           String contentDisposition, String mimetype, long contentLength) {
                // Downloads that mention the named package are dropped when that package is
                // installed; everything else is opened outside the app through
                // AppLaunchHelper.openUrl.
                if (isAppInstalled(H5Activity.this, "com.tencent.qqmusic") && url.contains("com.tencent.qqmusic")) {
                    return;
                } else {
                    AppLaunchHelper.openUrl(H5Activity.this, url);
                }
            }
        });
        // Security settings are applied for the page url before its first load.
        webView.setSecurity(url);
        webView.loadUrl(url);
    }

    // Compares the app-visible display height plus the navigation bar height with the real display
    // height. With a real height of 2400, a visible height of 2274 and a bar of 126 it returns
    // true; with a visible height of 2400 it returns false.
    private boolean hasNoNavigationBar(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        Point realDisplaySize = new Point();
        d.getRealSize(realDisplaySize);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);
        int navbarHeight = DisplayUtils.getNavigationBarHeight(getContext());
        return displayMetrics.heightPixels + navbarHeight <= realDisplaySize.y;
    }

    protected void applyNotchFullscreen() {
        // Failures while placing content into the notch area are ignored, leaving the normal
        // layout.
        try {
            NotchManager.getInstance().applyDisplayInNotch(H5Activity.this);
        } catch (Exception ignored) {
        }

    }

    // A plain substring test, so any url containing fullScreen=1, such as fullScreen=10, also
    // counts as full screen.
    protected boolean isFullScreenUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.contains("fullScreen=true") || url.contains("fullScreen=1")) {
            return true;
        } else {
            return false;
        }
    }

    // True when the url contains opacity=0 or the intent carries opacity "0"; onCreate then gives
    // the window a fully transparent background.
    private boolean isTransparentUrl(String url) {
        return (!CollectionUtils.isTextEmpty(url) && url.contains("opacity=0"))
                || (getIntent() != null && "0".equals(getIntent().getStringExtra("opacity")));
    }

    public boolean canShowLoading() {
        return !isStatusBarHidden;
    }

    // Three tests are tried in turn: a local game-files url with both game tags; the web-game tag
    // with one of two smp paths; or the openPlatformAppId query equal to 129 in production and 128
    // elsewhere. A parse failure gives false.
    private boolean isOpPlatformGame() {
        String h5GameFileUrl = H5GameHelper.getFilesDirUrl();
        if (url != null && h5GameFileUrl != null && url.contains(h5GameFileUrl)
                && url.contains(WV_WEB_GAME_TAG) && url.contains(UrlBuilder.webGameTag)) {
            return true;
        }
        if (url != null && url.contains(WV_WEB_GAME_TAG) && (url.contains("/smp/129") || url.contains("/smp/128"))) {
            return true;
        }
        try {
            String openPlatformAppId = Uri.parse(url).getQueryParameter("openPlatformAppId");
            if (ApiEnv.isProd()) {
                return "129".equals(openPlatformAppId);
            } else {
                return "128".equals(openPlatformAppId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void checkMeasureAndRoute() {
        // Asks the login service whether measuring is still required, then either opens the
        // measure home screen or returns to the home page tab, finishing this activity in both
        // cases.
        SoulRouter.instance().service(ILoginService.class).isMeasureRequired(new NetCallback() {
            @Override
            public void onCallback(boolean res) {
                // 防止activity已经被销毁还执行导致崩溃
                if (isDestroyed()) {
                    return;
                }
                if (res) {
                    SoulRouter.instance().build("/measure/MeasureHomeActivity")
                            .withBoolean("isMainActivityCreate", SoulRouter.instance().service(IStartupService.class).isHeavenRunning())
                            .navigate();
                    finish();
                } else {
                    SoulRouter.instance().build("/common/homepage").withString("tabType", "1")
                            .withBoolean("isLogin",
                                    false)
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigateWith(AppListenerHelper.getTopActivity());
                    finish();
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                }
            }
        });
    }

    // All three markers must be in the fragment. For #/a?mode=1&version=2&versionCode=3 it returns
    // true; a fragment holding only versionCode=3 returns false.
    private boolean hasVersionFragment(Uri uri) {
        String fragment = uri.getFragment();
        boolean result = false;
        if (TextUtils.isEmpty(fragment)) {
            return result;
        }
        boolean isModeContains = fragment.contains("mode=");
        boolean isVersionCodeContains = fragment.contains("versionCode=");
        boolean isVersionContains = fragment.contains("version=");
        if (isModeContains && isVersionContains & isVersionCodeContains) {
            result = true;
        }
        return result;
    }

    // Any of signature, gender or avatar being null, or a birthday of 0, counts as incomplete.
    private boolean isUserInfoIncomplete() {
        Mine mine = UserSession.getCurrentUser();
        return mine.signature == null || mine.birthday == 0 || mine.gender == null || mine.avatarName == null;
    }

    // An incomplete profile sends the user to sex choice and closes this page; a complete one
    // moves on to the measure check.
    private void checkUserProfile() {
        if (isUserInfoIncomplete()) {
            Logger.log("用户个人信息没有，需重新设置");
            SoulRouter.instance().route("/login/SexChoice").navigate();
            finish();
        } else {
            checkMeasureAndRoute();
        }
    }

    private Unit onRightShareClick(View view) {
        onShareClick();
        return null;
    }

    /**
     * 右上角分享：交给页面处理、分享玩盒、分享图片或分享网页
     */
    private void onShareClick() {
        // Pages that handle sharing themselves, or that hide the native share, receive two events
        // instead: iconRightClick and navigationRightClick, the latter with a callback that
        // ignores the reply.
        if ((UrlBuilder.isNativeShareUrl(url) && !isShare) || hideShare) {
            webView.dispatch("event_page_iconRightClick", "右侧点击测试", null);
            webView.dispatch("action_page_navigationRightClick", "右侧点击测试", H5Activity::ignoreCallback);
        } else if ("PlayBox".equals(pageType)) {
            PostApiService.sharePlayBox("BOX", new SimpleHttpCallback<PlayBoxShare>() {
                @Override
                public void onNext(PlayBoxShare playBoxShare) {
                    EventBusHelper.post(new PlayBoxMeasure(playBoxShare));
                }
            });
        } else {
            try {
                // An imageUrl query param is URL-decoded as UTF-8 and shared as an image; any
                // exception here, such as a bad encoding, silently cancels the share.
                String imageUrl = Uri.parse(url).getQueryParameter("imageUrl");
                if (!TextUtils.isEmpty(imageUrl)) {
                    new ShareUtil(this).shareImageUrl(this, URLDecoder.decode(imageUrl, "UTF-8"));
                } else {
                    SeedsShareDialogFragment dialog = (SeedsShareDialogFragment) SeedsDialogUtils.buildShareDialog(null, BaseSeedsDialogFragment.createOperatesWithCopyLink(null), null, false);
                    // A title of 更多测试 becomes the fixed test title; any other title is used only
                    // when sharing is on. For example, pageTitle Quiz with isShare false shares an
                    // empty title.
                    String title = TextUtils.isEmpty(pageTitle) || !pageTitle.equals("更多测试") ? isShare ? pageTitle : "" : "H5App趣味测试";
                    ShareInfo shareInfo = new ShareInfo(url, title);
                    shareInfo.setType("webpage");
                    dialog.setShareInfo(shareInfo);
                    dialog.show(getSupportFragmentManager(), "");
                }
            } catch (Exception ignored) {

            }
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onShareIconClick(View view) {
        showShareBoard();
    }

    private void showShareBoard() {
        // In landscape the share board is scaled by real screen width over the usable width, e.g.
        // 2400 / 2280 ≈ 1.05.
        AppProperty appProperty = (AppProperty) getIntent().getSerializableExtra("appProperty");
        if (appProperty != null && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            DensityUtils densityUtils = DensityUtils.INSTANCE;
            appProperty.setWidthScale((float) DisplayUtils.getRealScreenWidth() / densityUtils.getScreenWidth());
        }
        shareBoard = new OpenPlatformShareBoard(this, appProperty);
        shareBoard.setPlatformClickListener((view, platform) -> shareToPlatform(appProperty, view, platform));
        shareBoard.show();
    }

    private void bindMenuClicks() {
        // rl_circle is also bound again in reportPageLoaded when the intent carries appProperty;
        // both bindings close the page.
        findViewById(R.id.rl_share).setOnClickListener(this::onShareIconClick);
        findViewById(R.id.rl_circle).setOnClickListener(this::onCloseClick);
    }

    private boolean hasLoginToken() {
        return !TextUtils.isEmpty(UserSession.getToken());
    }

    private void registerScreenReceiver() {
        // Screen on, screen off and user-present are registered, but onReceive forwards only
        // user-present and screen-off to the page.
        screenReceiver = new BootCompletedReceiver();
        screenReceiver.addListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, filter);
    }

    private void updateLoginState() {
        isLoggedIn = hasLoginToken();
    }

    private void handleCameraResult(int resultCode) {
        // The camera flow must have stored the target uri in EventModule; without it the result is
        // ignored.
        if (EventModule.sVerifyNameFileUri == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // File work runs on an IO thread; callbacks into the page are posted back through the
            // web view's message queue.
            LightExecutor.executeIo(new NamedTask("cameraJs") {
                @Override
                public void execute() {
                    final Context context = AppUtils.getApplication();
                    String fileUri = EventModule.sVerifyNameFileUri.toString();
                    if (!FileHelper.fileExists(context, fileUri)) {
                        return;
                    }
                    String path;
                    // Content uris are first copied into a temp image file; if the copy fails the
                    // path stays null.
                    if (StorageDirs.isContentUri(fileUri)) {
                        final File ctFile = FileHelper.createImageFile(context, "/Temp", null);
                        if (FileHelper.copyUriToFile(context, Uri.parse(fileUri), ctFile)) {
                            path = ctFile.getAbsolutePath();
                        } else {
                            path = null;
                        }
                    } else {
                        path = EventModule.sVerifyNameFileUri.getPath();
                    }

                    // In base64 mode the image is scaled to fit 1024x1024, encoded, deleted, and
                    // its data sent. In other modes it is uploaded and the returned url sent, the
                    // local file deleted only after a successful upload.
                    if ("base64".equals(EventModule.sImgType)) {
                        BitmapScaler.scaleBitmapToFile(path, 1024, 1024);
                        imageBase64 = ImageUtil.encodeBase64(path);
                        FileHelper.deleteFile(context, path);
                        webView.post(() -> sendSuccess());
                    } else {
                        final String finalPath = path;
                        QiNiuHelper.uploadImage(path, (success, url, msg) -> {
                            if (success) {
                                webView.post(() -> sendSuccess(url));
                                FileHelper.deleteFile(context, finalPath);
                            } else {
                                ToastUtils.showText(msg);
                            }
                        });
                    }
                }

                private void sendSuccess() {
                    EventModule.sVerifyNameCallback.onCallBack(new JSCallData(0, "发送成功~", imageBase64));
                }

                private void sendSuccess(String url) {
                    EventModule.sVerifyNameCallback.onCallBack(new JSCallData(0, "发送成功~", url));
                }
            });
        } else {
            // A cancelled or failed capture deletes the file the camera flow had prepared, and the
            // JS callback gets no reply.
            FileHelper.deleteFile(this, EventModule.sVerifyNameFileUri.toString());
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Setup order matters: layout, intent extras and views first, then url normalization,
        // which may finish the activity, then the web view, window flags, share state and click
        // bindings.
        setContentView(R.layout.c_h5_act_h5);
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(point);
        // Wide displays get a fixed root width. A 1080x2340 screen gives 0.46 and is left as is;
        // 1600x2000 gives 0.8, so rlWebRoot is set 1148 px wide.
        float ratio = point.x * 1.0f / point.y;
        if (ratio > 0.7f) {
            View rlWebRoot = findViewById(R.id.rlWebRoot);
            if (rlWebRoot != null) {
                ViewGroup.LayoutParams layoutParams = rlWebRoot.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = 1148;
                } else {
                    layoutParams = new ViewGroup.LayoutParams(1148, -1);
                }
                rlWebRoot.setLayoutParams(layoutParams);
            }
        }

        H5BridgeHelper.attach(this);
        fromSplash = getIntent().getBooleanExtra("fromSplash", false);
        pauseAudio = getIntent().getBooleanExtra("pauseAudio", false);
        buySoulCoin = getIntent().getBooleanExtra("buySoulCoin", false);
        payStatus = getIntent().getIntExtra("payStatus", -1);
        intentOther = (H5IntentOther) getIntent().getSerializableExtra("key_intent_other");
        webKernel = getIntent().getStringExtra("webKernel");
        titleLayout = findViewById(R.id.titleLay);
        contentLayout = findViewById(R.id.contentLayout);
        giftContainer = findViewById(R.id.flGift);
        webView = findViewById(R.id.webview_soul);
        moreButton = findViewById(R.id.toolbar_more);
        emptyLayout = findViewById(R.id.emptyLayout);
        retryButton = findViewById(R.id.tvRefreshAgain);
        progressBar = findViewById(R.id.webProgress);
        findViewById(R.id.h5_title_back).setOnClickListener(this);
        ClickTimeExtKt.singleClick(findViewById(R.id.toolbar_share), 800L, this::onToolbarShareClick);

        externalLink = getIntent().getBooleanExtra("external_link", false);
        url = resolveUrl(getIntent().getStringExtra("url"));
        // Full-screen pages never get the external-link more button, even when the extra asks for
        // it.
        externalLink = externalLink && !isFullScreenUrl(url);
        isBoldTitle = UrlBuilder.isBoldUrl(url);
        // The env host replacement may return null, in which case the activity closes before any
        // web view is created.
        url = Const.replaceEnvHost(url, AppConfig2.cacheEnabled);
        if (url == null) {
            finish();
            return;
        }
        if (url.contains("transparentStatusBar=true")) {
            findViewById(R.id.view_status_bar_place).setBackgroundColor(Color.TRANSPARENT);
        }


        // 只保留第一个参数，去掉其后的参数
        if (url.contains("//h5.h5host.example/chouhen/add?openId=") && url.contains("&")) {
            // For the add-by-openId page only the first query param is kept: everything from the
            // first & on is dropped.
            url = url.split("&")[0];
        }

        BridgeWebView werewolfWebView = WerewolfWebHolder.getWebView();
        lastWebView = webView;
        boolean isOpPlatformGame = isOpPlatformGame();

        // 监听游戏信息
        if (isOpPlatformGame) {
            GameHelper.register();
        }
        // A web view parked in the floating window is taken back only for an open-platform game
        // with zoom-out enabled. Its floating provider is dismissed, the view is swapped into the
        // layout, swipe is locked and the page is told it returned from the float.
        if (werewolfWebView != null && isOpPlatformGame) {
            if (WerewolfWebHolder.isZoomOutEnabled()) {
                if (levitateWindow.isProviderShowing(WerewolfLevitateView.class)) {
                    levitateWindow.dismissProvider(WerewolfLevitateView.class);
                }
                boolean isSuccess = restoreWebView();
                if (isSuccess) {
                    setSwipeEnabled(false);
                    webView = werewolfWebView;
                    webView.dispatch("action_event_returnFormLevitate", "0", null);
                    lastWebView = webView;
                } else {
                    // When nothing was parked after all, the web view from the layout is
                    // initialized and loaded as usual.
                    initWebViewCore();
                    webView.setPopSetting();
                    setupWebView();
                }
            } else {
                initWebViewCore();
                webView.setPopSetting();
                setupWebView();
            }
        } else {
            initWebViewCore();
            webView.setPopSetting();
            setupWebView();
        }


        // Immersive pages skip the per-url cover and full-screen handling; onPageFinished still
        // applies it for each page that later loads.
        if (isImmersiveMode()) {
            // 隐藏状态栏
            showStatusBar(false);
            // 保持屏幕常亮
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            if (needsCoverViewport(url)) {
                // 禁用左滑手势，延时执行
                getHandler().postDelayed(this::disableSwipeBack, 200);
                titleLayout.setVisibility(View.GONE);
            }
            if (isFullScreenUrl(url)) {
                // 隐藏状态栏
                showStatusBar(false);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // 保持屏幕常亮
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // 显示到刘海区域
                applyNotchFullscreen();
            }
        }

        shareHelper = new ShareHelper(this);
        // The normalized url is also shown as text in the tv_url view.
        vh.setText(R.id.tv_url, url);
        isShare = getIntent().getBooleanExtra("isShare", false);
        pageType = getIntent().getStringExtra("type");
        hideShare = UrlBuilder.shouldHideShare(url);
        // The share button needs both the share extra and a url that does not hide sharing;
        // showRightIcon, showRightText and external links can hide it later.
        findViewById(R.id.toolbar_share).setVisibility(isShare && !hideShare ? View.VISIBLE : View.GONE);
        Logger.log("INPUT URL = " + url);

        // The title image opens the coin guide popup.
        $clicks(R.id.titleImage, this::onTitleImageClick);

        // web透明色处理
        if (isImmersiveMode()) {
            webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else if (isOverlayUrl(url) || isTransparentUrl(url)) {
            webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        if (externalLink) {
            findViewById(R.id.toolbar_share).setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
            // The more button is debounced to one click per 800 ms, like the share buttons.
            ClickTimeExtKt.singleClick(moreButton, 800L, this::showMoreDialog);
        }

        bindMenuClicks();
    }

    private void disableSwipeBack() {
        setSwipeBackEnable(false);
    }

    // The dialog's close callback reloads the url it passes back, clearing the error flag first.
    private Unit showMoreDialog(ImageView newView) {

        WebMoreDialog webMoreDialog = WebMoreDialog.Companion.create(url);
        webMoreDialog.setCloseCallBack((cbUrl) -> reloadUrl(cbUrl));
        webMoreDialog.show(getSupportFragmentManager(), "");

        return null;
    }

    private void reloadUrl(String cbUrl) {
        isErrorState = false;
        webView.loadUrl(cbUrl);
    }

    private Unit onToolbarShareClick(View view) {
        onShareClick();
        return null;
    }


    private boolean isSpyUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.contains("spy.h5host")) {
            return true;
        } else {
            return false;
        }
    }

    // Takes the part between a known prefix and the first '?' and compares it with the gift save
    // path. base + avator/#/avatar/gift/save?x=1 matches; a url without '?' or with another prefix
    // returns false.
    private static boolean isGiftSaveUrl(String url) {
        try {
            if (!CollectionUtils.isTextEmpty(url)) {
                int idx = url.indexOf("?");
                if (idx == -1) {
                    return false;
                }
                String prefix = null;
                if (url.startsWith(Const.appBaseUrl)) {
                    prefix = Const.appBaseUrl;
                }
                // When both prefixes match, this later check wins.
                if (url.startsWith("https://pre-app.h5host.example/")) {
                    prefix = "https://pre-app.h5host.example/";
                }
                if (!CollectionUtils.isTextEmpty(prefix)) {
                    String path = url.substring(prefix.length(), idx);
                    return TextUtils.equals("avator/#/avatar/gift/save", path);
                }
            }
        } catch (Exception e) {
            Logger.logError("", e);
        }
        return false;
    }


    // Any occurrence of checkout anywhere in the url counts, not just the #/checkout hash path.
    private boolean isCheckoutUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.contains("checkout")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * pageAlpha=0的透明页面
     */
    private boolean isPageAlphaZero(String url) {
        // An empty url returns false before the pageAlpha intent extra is even checked.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return url.contains("pageAlpha=0") || (getIntent() != null && "0".equals(getIntent().getStringExtra("pageAlpha")));
    }

    // Same test as the first branch of isOpPlatformGame; finish and showGiftView use it to decide
    // whether gift views exist.
    private boolean isWebGameLoaded() {
        String h5GameFileUrl = H5GameHelper.getFilesDirUrl();

        return url != null && h5GameFileUrl != null && url.contains(h5GameFileUrl) && url.contains("web-game") && url.contains(UrlBuilder.webGameTag);
    }

    private boolean hashPathEquals(String url, String path) {
        try {
            String hashPath = url.substring(url.indexOf("#"), url.indexOf("?"));
            if (hashPath.equals(path)) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }


    // True for a fixed set of hash paths, the gift save page, any url containing checkout, a
    // viewport=cover param, or a viewport extra of cover; such pages lose the native title bar and
    // swipe-back.
    public boolean needsCoverViewport(String url) {
        if (CollectionUtils.isTextEmpty(url)) {
            return false;
        }

        return hashPathEquals(url, "#/hepai2/others") || hashPathEquals(url, "#/hepai2/own") || hashPathEquals(url, "#/own/create")
                || hashPathEquals(url, "#/ta/create") || hashPathEquals(url, "#/ta/pay") || hashPathEquals(url, "#/avatar/pay") || hashPathEquals(url, "#/avatar/save")
                || hashPathEquals(url, "#/vip") || isGiftSaveUrl(url) || hashPathEquals(url, "#/checkout") || hashPathEquals(url, "#/lovebell/option")
                || isCheckoutUrl(url) || url.contains("viewport=cover") || ((getIntent() != null && "cover".equals(getIntent().getStringExtra("viewport"))));
    }

    // Overlay pages get a dimmed background, no swipe-back and no transitions in onCreate and
    // finish.
    protected boolean isOverlayUrl(String url) {
        return isCheckoutUrl(url) || hashPathEquals(url, "#/lovebell/option") || isPageAlphaZero(url);
    }

    public void hideRightIcons() {
        vh.setVisible(R.id.ivRight, false);
        vh.setVisible(R.id.tvRight, false);
    }

    // Sends the load-success event once. Pages with an appProperty extra also get the mini-program
    // menu here, so it appears only after the first page finishes.
    public void reportPageLoaded() {
        if (loadReported) {
            return;
        }
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("state", 1);
            params.put("url", url);
            if (getIntent().hasExtra("appProperty")) {
                findViewById(R.id.rl_menu).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_circle).setOnClickListener(this::onCloseClick);
            }
            putAppId(params);
            RingAnalyticsV2.getInstance().onEvent("exp", "H5_URL_LOAD", params);
            // Set only after the event call returns, so an exception leaves it false and the next
            // finished page tries again.
            loadReported = true;
        } catch (Exception ignored) {
        }
    }

    // Use this rather than setSwipeBackEnable alone: onBackPressed reads the field, so false also
    // blocks the back key and the title back button.
    public void setSwipeEnabled(boolean enabled) {
        swipeBackEnabled = enabled;
        setSwipeBackEnable(enabled);
    }

    // Hook that finish calls last, after all of its own cleanup.
    protected void onExtraFinish() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindEvent() {
        // The right-hand title button goes through the same share logic as the toolbar share
        // button, debounced to 800 ms.
        ClickTimeExtKt.singleClick(vh.getView(R.id.rlRight), 800L, this::onRightShareClick);
    }

    public void putExtraData(Intent intent) {
        // Copies the caller's extra data into a result intent only when the intent, the launch
        // info and the text are all present.
        if (intent != null && intentOther != null && !CollectionUtils.isTextEmpty(intentOther.extraData)) {
            intent.putExtra("result_key_extra_data", intentOther.extraData);
        }
    }

    // Hides both floating windows and makes isLevitateWindowShow report false until onDestroy.
    public void dismissLevitate() {
        levitateShowable = false;
        LevitateWindow.getSecondInstance().hide();
        levitateWindow.hide();
    }


    CoinGuidePopup coinPopup;

    private void onTitleImageClick(Object unit) throws Exception {
        showCoinPopup();
    }

    // The popup is created once and reused; its dismissal hides the arrow it points from, and the
    // pref flag records that it was shown.
    void showCoinPopup() {
        if (coinPopup == null) {
            coinPopup = new CoinGuidePopup(this);
            coinPopup.setOnDismissListener(this::hideWindowArrow);
        }
        coinPopup.showAtAnchor(vh.getView(R.id.windowArrow));
        SharedPrefs.putBoolean("isShowCoinPop", true);
        vh.setVisible(R.id.windowArrow, true);
    }

    private void hideWindowArrow() {
        vh.setVisible(R.id.windowArrow, false);
    }

    // The key is only checked for emptiness; any non-empty key swaps the share and text buttons
    // for the icon.
    public void showRightIcon(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        vh.setVisible(R.id.toolbar_share, false);
        vh.setVisible(R.id.tvRight, false);
        vh.setVisible(R.id.ivRight, true);
    }

    public void showRightText(String string) {
        if (TextUtils.isEmpty(string)) {
            return;
        }
        vh.setVisible(R.id.toolbar_share, false);
        vh.setVisible(R.id.tvRight, true);
        vh.setVisible(R.id.ivRight, false);
        vh.setText(R.id.tvRight, string);
    }

    @Override
    public void finish() {
        if (webView != null) {
            // The page's exit hook is called before the activity finishes; the call does not wait
            // for a result.
            webView.evaluateJavascript("javascript:window.webviewOnExit()", null);
        }

        super.finish();

        // Overlay, transparent and immersive pages close without an exit animation, matching how
        // onCreate opened them.
        if (isImmersiveMode()) {
            overridePendingTransition(0, 0);
        }
        // 返回浮层的时候不使用切换动画
        else if (isOverlayUrl(url) || isTransparentUrl(url)) {
            overridePendingTransition(0, 0);
        }
        // A stored verify result is consumed once here and turned into an ExposedComponent event.
        if (SharePrefs.getShareValue("rpVerifyResult", false)) {
            SharePrefs.removeShareValue("rpVerifyResult");
            EventBusHelper.post(new ExposedComponent());
        }
        // The gift view is reset and its player released before removal, and only for web-game
        // pages.
        if (isWebGameLoaded()) {
            if (giftContainer != null && giftContainer.getChildCount() > 0) {
                ((GameGiftView) giftContainer.getChildAt(0)).resetView();
                ((GameGiftView) giftContainer.getChildAt(0)).releasePlayer();
                giftContainer.removeAllViews();
            }
        }
        IWelneLorService welneLorService = SoulRouter.instance().service(IWelneLorService.class);
        if (welneLorService != null) {
            welneLorService.resumeGiftAnim();
        }

        // When the web view was just zoomed out into the floating window, the wolf callbacks are
        // kept for the game that goes on running there; otherwise they are cleared.
        if (isLevitateActive() && wolfZoomedOut && WerewolfWebHolder.isZoomOutEnabled()) {
            SLogHolder.logger.i("Werewolf", "H5Activity finish, 不调用clearWolfCallBack");
        } else {
            IGameService gameService = SoulRouter.instance().service(IGameService.class);
            if (gameService != null) {
                gameService.clearWolfCallBack();
            }
        }
        onExtraFinish();
    }

    protected void initWebViewCore() {
        // The kernel follows the intent unless the useX5 config value is 1 (forced on) or 2
        // (forced off). The cost covers kernel setup, initWebView and onWebReady.
        startTime = System.currentTimeMillis();
        perfParams.put("url", url);
        boolean useX5 = TextUtils.isEmpty(webKernel) || "x5".equals(webKernel);
        if ("1".equals(ConfigCenter.INSTANCE.getString("useX5"))) {
            useX5 = true;
        } else if ("2".equals(ConfigCenter.INSTANCE.getString("useX5"))) {
            useX5 = false;
        }
        webView.setUseX5(useX5);
        webView.initWebView();
        onWebReady();
        perfParams.put("initViewCost", String.valueOf(System.currentTimeMillis() - startTime));
        perfParams.put("source", "commonh5");
        MediaTraceReporter.INSTANCE.reportCommonTrack("H5Activity", "ad_bridge_web_view_init_cost",
                String.valueOf(System.currentTimeMillis() - startTime), perfParams);
    }

    // Hook for subclasses, run right after the web view is initialized and before the page is
    // loaded.
    protected void onWebReady() {
    }

    public void setShareVisible(boolean isShare) {
        // The field is updated too, so later share taps follow the new state.
        this.isShare = isShare;
        vh.setVisible(R.id.toolbar_share, isShare);
    }

    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }

    protected boolean isLevitateActive() {
        return UrlBuilder.levitateActive;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(CameraMessage msg) {
        // Action 1009 reports success to both pay callbacks and 1002/1003 report failure. 1001
        // reports success only for a valid PayResult, and a null PayResult ends the method at
        // once. The callbacks are not cleared here.
        switch (msg.action) {
            case 1009:
                if (EventModule.payFuntion != null) {
                    EventModule.payFuntion.onCallBack(new JSCallData(0, "充值成功", ""));
                }
                if (UserModule.payCallBack != null) {
                    UserModule.payCallBack.onCallBack(new JSCallData(0, "充值成功", ""));
                }
                break;
            case 1002:
            case 1003:
                if (UserModule.payCallBack != null) {
                    UserModule.payCallBack.onCallBack(new JSCallData(-1, "充值失败", ""));
                }
                if (EventModule.payFuntion != null) {
                    EventModule.payFuntion.onCallBack(new JSCallData(-1, "", ""));
                }
                break;
            case 1001:
                PayResult payResult = (PayResult) msg.obj;
                if (payResult == null) {
                    return;
                }
                if (payResult.isValid) {
                    if (EventModule.payFuntion != null) {
                        EventModule.payFuntion.onCallBack(new JSCallData(0, "充值成功", ""));
                    }
                    if (UserModule.payCallBack != null) {
                        UserModule.payCallBack.onCallBack(new JSCallData(0, "充值成功", ""));
                    }
                    this.payStatus = -1;
                }
                break;
            default:
                break;
        }
    }

    private void showGiftView(GiftEvent giftEvent) {
        // Gifts are shown only over a loaded web game; otherwise the event is dropped.
        if (!isWebGameLoaded()) {
            return;
        }
        giftContainer.setVisibility(View.VISIBLE);
        GiftInfo giftInfo = giftEvent.getGiftInfo();
        // The first gift creates the view. Full-screen gifts are sized 9:16 to the real screen
        // height, so 2400 px tall gives 1350 px wide; others wrap content. Later gifts are queued
        // on the existing view.
        if (giftContainer.getChildCount() == 0) {
            GameGiftView gameGiftView = new GameGiftView(this);
            FrameLayout.LayoutParams layoutParams;
            if (giftInfo.getExt().getFullScreen()) {
                int realScreenHeight = DisplayUtils.getRealScreenHeight();
                int width = realScreenHeight * 9 / 16;
                layoutParams = new FrameLayout.LayoutParams(width, realScreenHeight);
            } else {
                layoutParams = new FrameLayout.LayoutParams(-2, -2);
            }
            layoutParams.gravity = Gravity.CENTER;
            giftContainer.addView(gameGiftView, layoutParams);
            gameGiftView.enqueueGift(giftInfo);
        } else {
            GameGiftView gameGiftView = (GameGiftView) giftContainer.getChildAt(0);
            gameGiftView.enqueueGift(giftInfo);
        }
    }

    @Subscribe
    public void handleEvent(MessageEvent handler) {

    }

    @Subscribe
    public void handleGameGiftShowEvent(GiftEvent event) {
        // Posting to the container runs the view work on the main thread whatever thread delivered
        // the event.
        giftContainer.post(() -> showGiftView(event));
    }

    @Subscribe
    public void handleShareEvent(PlayBoxMeasure event) {
        if (event == null) {
            return;
        }
        // Every live instance is subscribed, so only the one currently in front handles the share.
        if (MartianApp.getInstance().getCurrentActivity() != this) {
            return;
        }

        if (event.measureResult != null && shareHelper != null && !shareHelper.sharing) {
            shareHelper.shareMeasure(event.measureResult, SHARE_TYPE.SHAREMEASUREHTML, "testResultShare", pageType);
        }
        if (event.playBox != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareContent(event.playBox.content);
            shareInfo.setShareImgUrl(event.playBox.imgUrl);
            shareInfo.setShareUrl(event.playBox.url);
            shareInfo.setShareTitle(event.playBox.title);
            new ShareUtil(this).shareWeb(shareInfo, "");
        }
    }

    public void handlerScreenOrientation() {
        // Landscape is forced only when the config allows it, on API 28 or later, and when the app
        // property's screen direction is 2.
        boolean screenLandscape = SConfiger.getBoolean("config_screen_landscape_on", true);
        AppProperty appProperty = (AppProperty) getIntent().getSerializableExtra("appProperty");
        if (screenLandscape && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (appProperty != null && appProperty.getScreenDirection() == 2) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTagPhotoEvent(TagPhotoEvent event) {
        // Any tag-photo event closes this page.
        finish();
    }

    @Override
    public boolean isLevitateWindowShow() {
        return levitateShowable;
    }

    private static void shareToPlatform(AppProperty appProperty, View view, SharePlatform platform) {
        // Only two platforms are handled; any other choice does nothing.
        if (platform == SharePlatform.SOULER) {
            OpShareUtils.shareToSoul(appProperty);
        } else if (platform == SharePlatform.SQUARE) {
            OpShareUtils.shareToSquare(appProperty);
        }
    }

    protected boolean isAppInstalled(Context context, String pkgName) {
        return AppLaunchHelper.isPackageInstalled(context, pkgName);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results are passed to the share API first, whatever the request code; the checks
        // below are independent and each looks at its own code.
        SLShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Photo-picker results come back as a picker_result list; a null intent or an empty list
        // resolves the page's chooser with null so it is not left pending.
        if (requestCode == 1101) {
            if (fileChooserCallback == null) {
                return;
            }

            if (data == null) {
                fileChooserCallback.onReceiveValue(null);
                fileChooserCallback = null;
                return;
            }

            if (data.getStringArrayListExtra("picker_result") == null || data.getStringArrayListExtra("picker_result").size() == 0) {
                fileChooserCallback.onReceiveValue(null);
                fileChooserCallback = null;
                return;
            }
            ArrayList<String> pics = data.getStringArrayListExtra("picker_result");
            if (pics != null && pics.size() > 0) {
                // 多张图片
                Uri[] uris = new Uri[pics.size()];
                // Each picked item is turned into a uri: content uris are parsed as is, anything
                // else is treated as a file path.
                for (int i = 0; i < uris.length; i++) {
                    String pic = pics.get(i);
                    if (StorageDirs.isContentUri(pic)) {
                        uris[i] = Uri.parse(pic);
                    } else {
                        uris[i] = Uri.fromFile(new File(pics.get(i)));
                    }
                }
                fileChooserCallback.onReceiveValue(uris);
            }
            fileChooserCallback = null;
        }

        // Single-image result of the system picker started in openFileChooser; a cancelled pick
        // delivers null.
        if (requestCode == 1000 && fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
            fileChooserCallback = null;
        }

        // Request 0 carries the camera capture prepared by EventModule.
        if (requestCode == 0) {
            handleCameraResult(resultCode);
        }

        // A cancelled friend selection reports -1 to the page and clears the callback so it is
        // answered only once.
        if (requestCode == 1102) {
            if (resultCode == RESULT_OK) {
                handleFriendSelect(data);
            } else {
                if (EventModule.selectFriendFunction != null) {
                    EventModule.selectFriendFunction.onCallBack(new JSCallData(-1, "取消选择", ""));
                    EventModule.selectFriendFunction = null;
                }
            }
        }
    }

    private void handleFriendSelect(Intent data) {
        // An empty friend list leaves the callback pending and unanswered.
        if (EventModule.selectFriendFunction == null) {
            return;
        }

        String friendList = data.getStringExtra("friendList");
        if (!TextUtils.isEmpty(friendList)) {
            EventModule.selectFriendFunction.onCallBack(new JSCallData(0, "", friendList));
            EventModule.selectFriendFunction = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Order of checks: blocked swipe ignores back entirely; exitWebview urls close; web
        // history goes back one page; splash launches route by login state; otherwise the activity
        // closes.
        if (!swipeBackEnabled) {
            return;
        }
        if (url.contains("exitWebview")) {
            finish();
        } else if (webView.canNavigateBack()) {
            webView.navigateBack();
        } else if (fromSplash) {
            // From the splash screen, a logged-in user goes through the profile and measure checks
            // and a logged-out user to the login flow.
            updateLoginState();
            if (isLoggedIn) {
                checkUserProfile();
            } else {
                SoulRouter.instance().service(ILoginService.class).launchNewTask();
                finish();
            }
        } else {
            // Game pages matched by host or by a fixed internal address are told they are closing
            // before the activity finishes.
            if (url.contains("spy.h5host") || url.contains("http://172.29.20.47/wis")) {
                webView.dispatch("event_game_close", "关闭游戏", null);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.h5_title_back) {
            // The page gets 300 ms to claim the tap by replying with code 0; if it does not, the
            // delayed check falls back to onBackPressed.
            final boolean[] isIntercepted = {true};
            webView.dispatch("action_page_navigationLeftClick", "左侧点击", jsCallData -> onLeftClickResult(isIntercepted, jsCallData));
            // 300ms作为拦截窗口，如果300ms能够接收到js回调证明WEB接受了物理返回按钮的事件，需要拦截
            getHandler().postDelayed(() -> backIfFlagSet(isIntercepted), 300);
        }
    }

    private void backIfFlagSet(boolean[] isIntercepted) {
        if (isIntercepted[0]) {
            onBackPressed();
        }
    }

    @Override
    public String id() {
        return "H5_H5MAIN";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Inserted at the front, so the shared stack runs newest first; onDestroy removes the
        // entry on both paths.
        UrlBuilder.activityStack.add(0, this);
        isForeground = true;
        // Uses the raw intent url because the url field is set only later in init.
        if (isSpyUrl(getIntent().getStringExtra("url"))) {
            // 保持屏幕常亮
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The full-screen flag and notch mode are added before super.onCreate, ahead of the window
        // content being built.
        if (isFullScreenUrl(getIntent().getStringExtra("url"))) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // 显示到刘海区域
            applyNotchFullscreen();
        }

        super.onCreate(savedInstanceState);
        // support_back false turns off swipe-back; the back key still works through onBackPressed.
        if (!getIntent().getBooleanExtra("support_back", true)) {
            setSwipeBackEnable(false);
        }

        // Immersive, overlay and transparent pages are mutually exclusive here: the first match
        // sets no transition, no swipe-back and a dimmed or fully clear background.
        if (isImmersiveMode()) {
            overridePendingTransition(0, 0);
            // 关闭左滑
            setSwipeBackEnable(false);
            getWindow().getDecorView().setBackgroundColor(Color.parseColor("#99000000"));
        }
        // 根据url进行半透明处理
        else if (isOverlayUrl(getIntent().getStringExtra("url"))) {
            overridePendingTransition(0, 0);
            // 关闭左滑
            setSwipeBackEnable(false);
            getWindow().getDecorView().setBackgroundColor(Color.parseColor("#99000000"));
        } else if (isTransparentUrl(getIntent().getStringExtra("url"))) {
            overridePendingTransition(0, 0);
            // 关闭左滑
            setSwipeBackEnable(false);
            getWindow().getDecorView().setBackgroundColor(Color.parseColor("#00000000"));
        }
        opAppId = getIntent().getStringExtra("opAppId");

        // Registers the screen receiver used to report lock and unlock to the page.
        registerScreenReceiver();// 用于调用jsbridge时传递时时监听手机的锁屏、解锁两种状态
    }

    @Override
    public void onDestroy() {
        SLogHolder.logger.i("H5Activity", "onDestroy needShowLevitate " + isLevitateActive());
        if (shareBoard != null) {
            shareBoard.destroy();
        }
        // Floating window 1401 is shown again when its state is 2.
        if (LevitateWindowManager.getWindow(1401).getState() == 2) {
            LevitateWindowManager.getWindow(1401).show();
        }
        // After a zoom-out the web view now lives in the floating window, so it is not destroyed,
        // the levitate and game state are left alone, and the flag is reset.
        if (isLevitateActive() && wolfZoomedOut && WerewolfWebHolder.isZoomOutEnabled()) {
            UrlBuilder.activityStack.remove(this);
            levitateShowable = true;
            if (UserModule.payCallBack != null) {
                UserModule.payCallBack = null;
            }
            super.onDestroy();
            if (screenReceiver != null) {
                screenReceiver.removeListener(this);
                unregisterReceiver(screenReceiver);
            }
            wolfZoomedOut = false;
        } else {
            UrlBuilder.activityStack.remove(this);
            levitateShowable = true;
            // The normal path destroys the web view and releases chat resources before
            // super.onDestroy.
            if (webView != null) {
                webView.destroyWebView();
            }
            if (UserModule.payCallBack != null) {
                UserModule.payCallBack = null;
            }
            ChatResourceHelper.release();
            super.onDestroy();
            if (screenReceiver != null) {
                screenReceiver.removeListener(this);
                unregisterReceiver(screenReceiver);
            }
            // Leaving an open-platform game also turns off the shared levitate flag and stops game
            // listening.
            if (isOpPlatformGame()) {
                UrlBuilder.levitateActive = false;
                GameHelper.unregister();
            }
            // The held web view is dropped only when no floating provider still shows it.
            if (!levitateWindow.isProviderShowing(WerewolfLevitateView.class)) {
                WerewolfWebHolder.setWebView(null);
            }
            lastWebView = null;
        }
    }

    @Override
    public void onReceive(String action) {
        // User-present sends state 1 and screen-off sends state 0 as JSON; screen-on falls through
        // to default and sends nothing.
        switch (action) {
            case Intent.ACTION_USER_PRESENT:
                try {
                    JSONObject json = new JSONObject();
                    json.put("state", 1);
                    webView.dispatch("event_device_screenState", json.toString(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case Intent.ACTION_SCREEN_OFF:
                try {
                    JSONObject json = new JSONObject();
                    json.put("state", 0);
                    webView.dispatch("event_device_screenState", json.toString(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always goes through onBackPressed and is reported consumed, even when
        // onBackPressed ignores it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        // Page hide is sent only when no floating game is active and this activity was still the
        // top one.
        if (!isLevitateActive() && webView != null && this == AppListenerHelper.getTopActivity()) {
            webView.dispatch("action_page_hide", "0", null);
        }
    }

    @Override
    public void onResume() {
        // Music-story pages take music audio focus back on every resume after the first.
        if (!isFirstResume && getIntent().getBooleanExtra("fromMusicStory", false)) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        // Resuming an open-platform game marks the shared levitate flag, which then hides a
        // conflicting music float.
        if (isOpPlatformGame()) {
            UrlBuilder.levitateActive = true;
        }
        if (UrlBuilder.levitateActive) {
            SoulRouter.instance().service(OriMusicService.class).hideLevitateWhenConflict(this, true);
        }
        super.onResume();

        // A pay callback still pending when the page comes back is completed with code 0 and
        // cleared.
        if (EventModule.payFuntion != null) {
            EventModule.payFuntion.onCallBack(new JSCallData(0, "", ""));
            EventModule.payFuntion = null;
        }
        UrlBuilder.recordOpen(getIntent().getStringExtra("url"), intentOther);
        if (url != null && (url.contains("spy.h5host") || url.contains("http://172.29.20.47/wis"))) {
            webView.dispatch("event_device_screenState", "1", null);
        }

        // After 80 ms the page is sent webviewActivity if this activity is resumed but
        // isForeground is already false.
        getHandler().postDelayed(this::notifyWebviewActivity, 80);

        // 页面回到前台后通知web，未处于前台时继续等待
        getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (webView != null && H5Activity.this == AppListenerHelper.getResumedActivity()) {
                    webView.dispatch("action_page_show", "0", null);
                } else {
                    getHandler().postDelayed(this, 100);
                }
                if (url != null) {
                    try {
                        URI uri = new URI(url);
                        String path = uri.getPath();
                        if (path != null && path.contains("/")) {
                            String[] pathParts = path.split("/");
                            if (pathParts.length >= 3) {
                                String sceneType2 = uri.getHost() + "_" + pathParts[1] + pathParts[2];
                                SLogReporter.INSTANCE.setSceneType2(sceneType2);
                            }
                        } else {
                            SLogReporter.INSTANCE.setSceneType2(path);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 100);
        isFirstResume = false;

    }

    private void notifyWebviewActivity() {
        // Sends the webviewActivity action only when this activity is resumed but no longer
        // flagged as foreground, which onPageFinished does not cover.
        if (webView != null && !isForeground && this == AppListenerHelper.getResumedActivity()) {
            webView.dispatch("action_page_webviewActivity", "0", null);
        }
    }

    @Override
    public void onSharePlatformChoose(int platform) {
        // Passes the chosen platform and the page type on the event bus for whoever runs the
        // share.
        H5ShareEvent event = new H5ShareEvent();
        event.setType(pageType);
        event.setPlatform(platform);
        EventBusHelper.post(event);
    }

    @Override
    protected void onStop() {
        // Game pages matched by host or by a fixed address are told the screen went to state 0
        // when the activity stops.
        if (url != null && (url.contains("spy.h5host") || url.contains("http://172.29.20.47/wis"))) {
            webView.dispatch("event_device_screenState", "0", null);
        }
        super.onStop();
    }


    @Override
    public Map<String, Object> params() {
        // Returns an empty map, so page analytics carry no extra params.
        return new HashMap<>();
    }


    @Override
    protected void setImmersiveStatusBar(boolean darkText, int value) {
        // The requested color is ignored; the status bar always uses #181A20.
        super.setImmersiveStatusBar(darkText, Color.parseColor("#181A20"));
    }

    void showNetErrorView() {
        // Only dismisses the loading dialog; onReceivedError shows the empty layout itself.
        if (canShowLoading()) {
            LoadingDialog.getInstance().dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void zoomOutEvent(ZoomOutEvent event) {
        // The flag is set before finish so finish and onDestroy keep the wolf callbacks and the
        // web view. The view is then detached, parked in the holder, placed 74 dp from the right
        // edge and 420 dp down, and the window shown 50 ms later.
        wolfZoomedOut = true;
        finish();
        if (lastWebView != null) {
            SLogHolder.logger.i("Werewolf", "准备缩小球");
            ViewGroup parent = (ViewGroup) lastWebView.getParent();
            if (parent != null) {
                parent.removeView(lastWebView);
            }
            WerewolfWebHolder.setWebView(lastWebView);
            DensityUtils densityUtils = DensityUtils.INSTANCE;
            WerewolfLevitateView werewolfLevitateView = (WerewolfLevitateView) levitateWindow.showProviderAt(WerewolfLevitateView.class, densityUtils.getScreenWidth() - densityUtils.dpToPx(74f), densityUtils.dpToPx(420f));
            WebGameInfo info = new WebGameInfo();
            info.setH5Url(lastWebView.getUrl());
            werewolfLevitateView.setGameInfo(info);
            LightExecutor.runOnMainDelayed(50, this::showLevitateWindow);
            lastWebView = null;
        }
    }

    private void showLevitateWindow() {
        levitateWindow.show();
    }

    @Subscribe
    public void handleEvent(FollowEvent event) {
        // Page hide is sent twice, the second time 150 ms later.
        if (webView != null) {
            webView.dispatch("action_page_hide", "0", null);
            webView.postDelayed(this::dispatchPageHide, 150);
        }
    }

    private void dispatchPageHide() {
        webView.dispatch("action_page_hide", "0", null);
    }

    // The held view takes the exact index of the current web view in its parent, which is
    // destroyed; the current view must have a parent. The holder is cleared so the view is owned
    // only by this activity.
    private boolean restoreWebView() {
        BridgeWebView werewolfWebView = WerewolfWebHolder.getWebView();
        if (werewolfWebView != null) {
            SLogHolder.logger.i("Werewolf", "狼人杀 restoreWebView");
            ViewGroup parent = (ViewGroup) webView.getParent();
            int index = parent.indexOfChild(webView);
            parent.removeView(webView);
            webView.destroyWebView();
            ViewGroup webParent = (ViewGroup) werewolfWebView.getParent();
            if (webParent != null) {
                webParent.removeView(werewolfWebView);
            }
            parent.addView(werewolfWebView, index);
            WerewolfWebHolder.setWebView(null);
            return true;
        }
        return false;
    }

    /**
     * 埋点参数中带上appid，只上报一次
     **/
    private void putAppId(Map<String, Object> params) {
        // An empty app id adds nothing.
        if (!TextUtils.isEmpty(opAppId)) {
            params.put("appid", opAppId);
            opAppId = null;
        }
    }

    private static void ignoreCallback(JSCallData p1) {
    }

    // Router service that lets other modules reach this H5 module: it forwards users and invite
    // messages to GameModule, completes pending pay callbacks, and opens pages through
    // launchUrlSimple.
    @Router(path = "/service/h5")
    public static class H5ServiceImpl implements H5Service {

        @Override
        public void init(Context context) {

        }

        @Override
        public void setToUser(@Nullable ImUserBean user) {
            GameModule.setToUser(user);
        }

        @Override
        public void setInviteMsg(@Nullable ImMessage msg) {
            GameModule.setInviteMsg(msg);
        }

        @Override
        public void clearPayFuntion() {
            // Same completion as in onResume: a pending pay callback gets code 0 and is cleared.
            if (EventModule.payFuntion != null) {
                EventModule.payFuntion.onCallBack(new JSCallData(0, "", ""));
                EventModule.payFuntion = null;
            }
        }

        @Override
        public void launch(@org.jetbrains.annotations.Nullable String h5Url, boolean isShare) {
            H5Activity.launchUrlSimple(h5Url, isShare);
        }

        @Override
        public void handleIsInWolfGame(Activity activity) {
            // Delegates to H5GameHelper with the activity the caller passes.
            H5GameHelper.registerAndCheckWolfRoom(activity);
        }
    }
}
