/*
 * Hosts a web page in a half-transparent pop-up style screen that slides in from the bottom and,
 * on wide displays, is narrowed to a fixed content width. init reads the URL and options from the
 * intent, adjusts the title bar for a few page types, then setupWebView registers the chrome,
 * navigation and download callbacks and loads the page. url2, isShare2 and title are read again
 * later, when the page is reloaded or shared. A single filePathCallback connects the page's file
 * chooser to onActivityResult. The coin guide popup is created once, marked as shown in
 * SharedPrefs, and auto-shown on the coin page only until then.
 */
package cn.syvefen.android.h5.activity;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import share.ShareHelper;

import cn.syvefen.android.client.component.middle.platform.anno.SHARE_TYPE;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil;
import cn.syvefen.android.lib.share.core.SLShareAPI;
import cn.syvefen.android.square.api.tag.bean.ShareInfo;
import cn.syvefen.android.square.photopicker.PhotoPickerActivity;
import cn.syvefen.android.square.view.NetErrorView;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.cynevel.android.component.annotation.Router;

import com.syvefen.android.share.utils.ShareUtil;
import com.walid.jsbridge.BridgeWebView;
import com.walid.jsbridge.IWebEventCallback;

import logging.Logger;

import java.io.File;
import java.net.URLDecoder;

import cn.syvefen.android.client.component.middle.platform.bean.ForwardMessageEvent;

import org.greenrobot.eventbus.Subscribe;

import app.model3.CameraMessage;

import app.util2.AppLaunchHelper;
import app.util2.NetworkUtils;
import app.util2.SharedPrefs;

import qq.SoulWebChromeClient;
import qq.SoulWebViewClient;

import app.h5.popup.CoinGuidePopup;

import app.config.ConfigCenter;

import app.context.AppConfig2;

/**
 * 弹窗样式的 H5 页面容器
 */
@Router(
        path = "/H5/H5PopActivity"
)
@StatusBar(color = 0)
public class H5PopActivity extends H5Activity {

    private BridgeWebView webView2;
    private RelativeLayout titleLayout2;
    private FrameLayout contentLayout2;
    private String url2;
    private boolean isShare2;
    private boolean fromSplash2 = false;
    CoinGuidePopup popupWindow;
    private RelativeLayout coinTipLayout;
    private String type;
    ValueCallback filePathCallback;
    String title;

    public ShareHelper shareHelper2;

    private void onRightClick(Object view) {
        // Sends the click to the page as a named bridge event with no response handler.
        webView2.dispatch("event_page_" + "iconRightClick", "右侧点击测试", null);
    }


    private void disableSwipeBack2() {
        setSwipeBackEnable(false);
    }

    /**
     * 猩球币图标点击，直接弹出弹窗
     */
    private void onTitleImageClick2(Object view) {
        showCoinPopup();
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void onPopupDismissed() {
        vh.setVisible(R.id.windowArrow, false);
    }

    /**
     * Auto-shown guide: opens the popup, then closes it 5000 ms later, if it is still showing.
     */
    private void showPopupThenDismiss() {
        showCoinPopup();
        new Handler().postDelayed(() -> dismissPopup(), 5000);
    }

    /**
     * Does nothing while offline, so the error view stays up; otherwise removes it and reruns
     * setupWebView, which loads url2, the last http URL navigated to.
     */
    private void reloadPage(NetErrorView view) {
        if (NetworkUtils.isNetworkAvailable()) {
            contentLayout2.removeView(view);
            setupWebView();
        }
    }


    private void adjustHepaiPage() {
        try {
            // Takes the fragment route between "#" and "?", e.g. "…/#/hepai2/own?id=1" gives
            // "#/hepai2/own". If either mark is missing, or "?" comes first, substring throws and
            // the catch skips every check, including the contains() checks.
            String substring = url2.substring(url2.indexOf("#"), url2.indexOf("?"));
            if (substring.equals("#/hepai2/others") || substring.equals("#/hepai2/own")
                    || url2.contains("app/#/meeting/pay") || url2.contains("account/#/hepai/own") || url2.contains("account/#/hepai/others")) {
                // Matching pages take the whole screen: no status bar, no title bar, a transparent
                // web view.
                showStatusBar(false);
                //隐藏头部title
                titleLayout2.setVisibility(View.GONE);
                webView2.setBackgroundColor(getResources().getColor(R.color.transparent));
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Exception ignored) {
        }
    }

    private void adjustCoinPage() {
        try {
            String substring = url2.substring(url2.indexOf("#"), url2.indexOf("?"));
            if (substring.equals("#/coin")) {
                titleLayout2.setBackgroundColor(getResources().getColor(R.color.color_s_00));
                ((TextView) findViewById(R.id.topic_title)).setTextColor(getResources().getColor(R.color.color_s_02));
                ((TextView) findViewById(R.id.tvRight)).setTextColor(getResources().getColor(R.color.color_s_02));
                if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
                    ((ImageView) findViewById(R.id.h5_title_back)).setImageResource(R.drawable.c_h5_icon_back_coin_center_night);
                }
                // The flag is set by showCoinPopup, so the delayed auto-show only happens until
                // the popup has been shown once.
                if (!SharedPrefs.getBooleanOr("isShowCoinPop", false)) {
                    new Handler().postDelayed(this::showPopupThenDismiss, 1500);
                }
                coinTipLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void hideRightIcons() {
        vh.setVisible(R.id.ivRight, false);
        vh.setVisible(R.id.tvRight, false);
    }

    @Override
    protected void bindEvent() {
        $clicks(R.id.rlRight, this::onRightClick);
    }

    @Override
    void showCoinPopup() {
        if (popupWindow == null) {
            popupWindow = new CoinGuidePopup(this);
            popupWindow.setOnDismissListener(this::onPopupDismissed);
        }
        popupWindow.showAtAnchor(vh.getView(R.id.windowArrow));
        SharedPrefs.putBoolean("isShowCoinPop", Boolean.TRUE);
        vh.setVisible(R.id.windowArrow, true);
    }

    @Override
    public void showRightIcon(String url) {
        // An empty value leaves the toolbar as it is; a non-empty url is only checked, never
        // loaded, and swaps the share and text slots for the icon.
        if (TextUtils.isEmpty(url))
            return;
        vh.setVisible(R.id.toolbar_share, false);
        vh.setVisible(R.id.tvRight, false);
        vh.setVisible(R.id.ivRight, true);
    }

    @Override
    public void showRightText(String text) {
        if (TextUtils.isEmpty(text))
            return;
        vh.setVisible(R.id.toolbar_share, false);
        vh.setVisible(R.id.tvRight, true);
        vh.setVisible(R.id.ivRight, false);
        vh.setText(R.id.tvRight, text);
    }

    @Override
    public void finish() {
        super.finish();
        // Uses the same animation pair as onCreate, so the screen leaves the way it came in.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
    }

    @Override
    protected void initWebViewCore() {
        boolean isX5;

        // The second operand covers the first, so this is true for any value, including a missing
        // one, except exactly "2".
        isX5 = "1".equals(ConfigCenter.INSTANCE.getString("useX5")) || !"2".equals(ConfigCenter.INSTANCE.getString("useX5"));
        webView2.setUseX5(isX5);
        // The core choice has to be set before initWebView.
        webView2.initWebView();
    }

    @Override
    public void setShareVisible(boolean visible) {
        this.isShare2 = visible;
        vh.setVisible(R.id.toolbar_share, visible);
    }

    @Override
    @Subscribe
    public void handleEvent(CameraMessage msg) {
        switch (msg.action) {
            case 1001:
                throw null;
            case 1002:
                throw null;
            case 1003:
                throw null;
            default:
                break;
        }
    }

    @Subscribe
    public void handleShareEvent(ForwardMessageEvent event) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Content wider than 0.7 of its height is capped at 1148 px: e.g. a 1200x1600 display
        // gives 0.75 and is capped, 1080x2400 gives 0.45 and keeps its layout width.
        setContentView(R.layout.c_h5_act_h5_pop);
        // 宽屏设备上限制内容宽度
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(point);
        if (point.x * 1.0f / point.y > 0.7f) {
            View clContent = findViewById(R.id.clContent);
            if (clContent != null) {
                ViewGroup.LayoutParams layoutParams = clContent.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = 1148;
                } else {
                    layoutParams = new ViewGroup.LayoutParams(1148, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                clContent.setLayoutParams(layoutParams);
            }
        }
        fromSplash2 = getIntent().getBooleanExtra("fromSplash", false);
        type = getIntent().getStringExtra("extra_key_type");
        // The views must be looked up before the URL checks below, which change their visibility.
        webView2 = findViewById(R.id.webview);
        titleLayout2 = findViewById(R.id.titleLay);
        titleLayout2.setVisibility(View.GONE);
        contentLayout2 = findViewById(R.id.contentLayout);
        coinTipLayout = findViewById(R.id.rl_soul_coin_tip);
        initWebViewCore();
        webView2.setPopSetting();
        findViewById(R.id.h5_title_back).setOnClickListener(this);
        findViewById(R.id.toolbar_share).setOnClickListener(this);
        url2 = getIntent().getStringExtra("url");
        url2 = Const.replaceEnvHost(url2, AppConfig2.cacheEnabled);
        // For this add URL with openId, everything from the first "&" on is dropped, so only the
        // first query parameter is kept.
        if (url2.contains("//h5.novachat.example/chouhen/add?openId=") && url2.contains("&")) {
            String[] subStr = url2.split("&");
            url2 = subStr[0];
        }
        if (url2.contains(Const.H5URL.avatarOwnCreate)) {
            showStatusBar(false);
            new Handler().postDelayed(this::disableSwipeBack2, 200);
            titleLayout2.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Both adjust calls read url2, so they must run after the cleanup above.
        adjustCoinPage();
        adjustHepaiPage();
        shareHelper2 = new ShareHelper(this);
        vh.setText(R.id.tv_url, url2);
        String stop = Uri.parse(url2).getQueryParameter("disableShare");
        Intent intent = getIntent();
        isShare2 = intent.getBooleanExtra("isShare", true);
        // Share is hidden when the URL has disableShare=true or the intent passed isShare=false;
        // it defaults to shown.
        findViewById(R.id.toolbar_share).setVisibility("true".equals(stop) || !isShare2 ? View.GONE : View.VISIBLE);
        Logger.info("INPUT URL = " + url2);
        setupWebView();
        // The page is loaded even when offline; the error view is then placed over it.
        if (!NetworkUtils.isNetworkAvailable()) {
            showNetErrorView();
        }
        $clicks(R.id.titleImage, this::onTitleImageClick2);
    }

    private void setupWebView() {
        // The loading dialog closes on onPageFinished or when the error view is shown.
        LoadingDialog.getInstance().show();
        webView2.setUserAgentString(" NovaChat" + "/" + AppConfig2.versionName + "/" + DeviceUtils.getSdkInfo() + "/" + AppConfig2.buildTime);
        webView2.setSoulWebChromeClient(new SoulWebChromeClient() {
            @Override
            public void onProgressChanged(int newProgress) {

            }

            @Override
            public void onReceivedTitle(String title) {
                // Titles that look like a URL or domain, or contain the game name string, are
                // ignored; the last title kept is also used as the share title.
                if (!TextUtils.isEmpty(title) && !title.contains("http") && !title.contains("novachat.") && !title.contains(".novachat") &&
                        !title.contains(getString(R.string.c_h5_wolf_game))) {
                    ((TextView) findViewById(R.id.topic_title)).setText(title);
                    H5PopActivity.this.title = title;
                }
            }

            @Override
            public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
                // A chooser still waiting is answered with null first, so the page is not left
                // blocked before the callback is replaced.
                if (H5PopActivity.this.filePathCallback != null) {
                    H5PopActivity.this.filePathCallback.onReceiveValue(null);
                }
                H5PopActivity.this.filePathCallback = filePathCallback;
                // This path's result is read in the 1101 branch of onActivityResult.
                PhotoPickerActivity.startSelectMode(H5PopActivity.this, null, true, 1);
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                if (H5PopActivity.this.filePathCallback != null) {
                    H5PopActivity.this.filePathCallback.onReceiveValue(null);
                }
                H5PopActivity.this.filePathCallback = valueCallback;
                // The system picker result comes back with request code 1000.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                H5PopActivity.this.startActivityForResult(intent, 1000);
            }
        });
        webView2.setSoulWebViewClient(new SoulWebViewClient() {
            @Override
            public void onReceivedError(String url) {
            }

            @Override
            public void onPageFinished(String url) {
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onPageStart(String url) {
                CrashInfoCollectUtil.addInfo("H5Pop", url);
                super.onPageStart(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                // Only http-prefixed URLs update url2, which share and reload then use; share
                // visibility is worked out again on each navigation.
                if (url.startsWith("http")) {
                    url2 = url;
                }
                String disableShare = Uri.parse(url).getQueryParameter("disableShare");
                if ("true".equals(disableShare)) {
                    findViewById(R.id.toolbar_share).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.toolbar_share).setVisibility(isShare2 ? View.VISIBLE : View.GONE);
                }
                // Returning true stops the web view from loading these two URLs and opens the
                // native share sheet instead; false lets it load.
                if (url.contains("inviteForNative")) {
                    new ShareHelper(H5PopActivity.this).share(null, SHARE_TYPE.CHOUHEN, "");
                    return true;
                } else if (url.contains("hepai/openAppShare")) {
                    new ShareHelper(H5PopActivity.this).share(null, SHARE_TYPE.HEPAI, "");
                    return true;
                }
                return false;
            }
        });
        webView2.setWebEventCallback(new IWebEventCallback() {
            @Override
            public void onDownloadListener(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The download URL opens outside the app only when that package is not installed
                // and the URL does not mention it.
                if (!isAppInstalled(H5PopActivity.this, "com.tencent.qqmusic")) {
                    if (!url.contains("com.tencent.qqmusic")) {
                        AppLaunchHelper.openUrl(H5PopActivity.this, url);
                    }
                }
            }

            @Override
            public void onImageLongClick(String url) {
            }
        });
        webView2.setSecurity(url2);
        webView2.loadUrl(url2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SLShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The picker returns a list of file paths and only the first is passed on. An empty list
        // returns without clearing the callback; no data answers null.
        if (requestCode == 1101) {
            if (filePathCallback == null) {
                return;
            }
            if (data == null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
            if (data.getStringArrayListExtra("picker_result") == null || data.getStringArrayListExtra("picker_result").size() == 0) {
                return;
            }
            filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(data.getStringArrayListExtra("picker_result").get(0)))});
            filePathCallback = null;
        }
        if (requestCode == 1000 && filePathCallback != null) {
            // Any result other than RESULT_OK, or no data, is passed to the page as null.
            filePathCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
            filePathCallback = null;
        }
    }


    @Override
    public void onBackPressed() {
        // Closes the screen directly; page history is handled in onKeyDown.
        finish();
    }

    /**
     * 显示网络视图
     */
    @Override
    void showNetErrorView() {
        LoadingDialog.getInstance().dismiss();
        NetErrorView netErrView = new NetErrorView(this);
        // Each error view reloads and removes only itself.
        netErrView.setOnReloadListener(() -> reloadPage(netErrView));
        contentLayout2.addView(netErrView);
    }

    /**
     * 监听点击事件
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.h5_title_back) {
            onBackPressed();
        } else if (id == R.id.toolbar_share) {
            try {
                // A non-empty imageUrl query parameter is URL-decoded and shared as an image;
                // otherwise the page is shared with a fixed title for "更多测试" or with the received
                // title. Failures, e.g. a bad encoding, are ignored.
                String imageUrl = Uri.parse(url2).getQueryParameter("imageUrl");
                if (!TextUtils.isEmpty(imageUrl)) {
                    new ShareUtil(this).shareImageUrl(this, URLDecoder.decode(imageUrl, "UTF-8"));
                } else {
                    if (!TextUtils.isEmpty(title) && title.equals("更多测试")) {
                        ShareInfo shareInfo = new ShareInfo(url2, "nova灵魂趣味测试");
                        new ShareUtil(this).shareWeb(shareInfo, "趣味测试");
                    } else {
                        ShareInfo shareInfo = new ShareInfo(url2, title);
                        new ShareUtil(this).shareWeb(shareInfo, "");
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // The transition is set before super.onCreate so it applies to the opening animation.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
        super.onCreate(bundle);

        setSwipeBackEnable(false);
        // The half-transparent decor background lets the screen behind show around the content.
        getWindow().getDecorView().setBackgroundResource(R.color.color_half_transparent);
    }

    @Override
    public void onDestroy() {
        // The field is set to null after the web view is destroyed, so the null check in onKeyDown
        // skips it during shutdown.
        if (webView2 != null) {
            webView2.removeAllViews();
            webView2.destroyWebView();
            webView2 = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView2 != null) {
            // The back key first moves back in the page history; only with none left does it reach
            // onBackPressed and close.
            if (webView2.canNavigateBack()) {
                webView2.navigateBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
