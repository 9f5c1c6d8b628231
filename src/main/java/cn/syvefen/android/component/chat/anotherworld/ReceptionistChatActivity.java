/*
 * Routed activity that hosts the receptionist chat fragment for one target user. init reads the
 * encrypted target id from the intent, finishing at once when it is missing. Otherwise it decrypts
 * the id, stores the display extras and attaches the fragment with the same extras. A new intent
 * for another user, or one from history search, restarts the page. On resume, messages from this
 * target are marked as received.
 */
package cn.syvefen.android.component.chat.anotherworld;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.annotation.Nullable;

import app.profile.UserSession;
import cn.syvefen.android.chatroom.utils.ChatRoomUtils;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.utils.ScoreGuideManager;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.anotherworld.global.ReceptionistMessageCache;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.cynevel.android.component.annotation.Router;

import java.util.HashMap;
import java.util.Map;

@StatusBar(dark = false, show = false)
@Router(path = "/chat/receptionistChatPage", interceptors = ReceptionistChatInterceptor.class)
public class ReceptionistChatActivity extends BaseActivity {
    /**
     * The encrypted target user id from tuidEcpt; xnrId holds its decrypted form.
     */
    public String tuid;
    public String signature;
    public String avatarName;
    public ReceptionistChatFragment fragment;
    public String xnrId;
    public boolean fromRecommend = false;
    public String source;

    private void addChatFragment() {
        fragment = new ReceptionistChatFragment();
        fragment.setArguments(getIntent().getExtras());
        // commitAllowingStateLoss lets the fragment swap go through even after state has been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_root_view, fragment).commitAllowingStateLoss();
    }

    /**
     * 退出页面
     */
    @Override
    public void onBackPressed() {
        // The press is passed on only when there is no fragment or shouldBlockExit returns true;
        // otherwise it is swallowed.
        if (fragment != null && !fragment.shouldBlockExit()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_act_receptionist_chat);
        ChatRoomUtils.attach(this);
        tuid = getIntent().getStringExtra("tuidEcpt");
        if (TextUtils.isEmpty(tuid)) {
            finish();
            return;
        }
        xnrId = UserSession.decryptUserId(tuid);
        signature = getIntent().getStringExtra("signature");
        avatarName = getIntent().getStringExtra("avatarName");
        source = getIntent().getStringExtra("source");
        fromRecommend = getIntent().getBooleanExtra("fromRecommend", false);
        addChatFragment();
        trackQrEntry();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature and theme are set before super.onCreate, because requestFeature must
        // come before any content is added.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        getTheme().applyStyle(R.style.AppTheme,true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the score guide to show after a 1400 ms delay once the chat closes.
        ScoreGuideManager.INSTANCE.scheduleShow(1400L);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        String currentUserIdEcpt = intent.getStringExtra("tuidEcpt");
        //如果切换的不是当前用户则刷新页面
        if (TextUtils.isEmpty(this.tuid) || !this.tuid.equals(currentUserIdEcpt) || intent.getLongExtra("fromHistorySearch", -1) != -1) {
            finish();
            startActivity(intent);
        } else {
            super.onNewIntent(intent);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // xnrId is still null here when init finished early.
        ReceptionistMessageCache.INSTANCE.markMessagesReceived(xnrId);
    }

    @Override
    protected void setImmersiveStatusBar(boolean darkFont, int statusBarColor) {
        // 状态栏颜色固定为白色
        super.setImmersiveStatusBar(darkFont, Color.parseColor("#ffffff"));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Logs an exposure event only for entries from a QR code.
     */
    private void trackQrEntry() {
        if (!"qrcode".equals(source)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("xnr_id", xnrId);
        map.put("source", source);
        RingAnalyticsV2.getInstance().onEvent("exp", "ysjhx_chat_board", map);
    }
}
