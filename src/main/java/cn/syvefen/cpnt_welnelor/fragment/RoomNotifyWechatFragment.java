/*
 * Invite screen for a room. It copies the room's invite text to the clipboard, shows the room name
 * and offers buttons that launch WeChat or QQ. initData reads room_id and room_name from the
 * arguments and copies once without a toast. It then wires the hint, which copies again with a
 * toast, and the two launch buttons. onStart posts a one-time margin adjustment so it runs after
 * layout, when the root view's height is known.
 */
package cn.syvefen.cpnt_welnelor.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syvefen.android.chatroom.bean.InviteInfo;
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.lib.basic.mvp.IPresenter;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.util2.AppLaunchHelper;
import app.util2.ToastUtils;

import app.nearby.RoomRequests;

/**
 * 房间邀请：复制邀请链接，打开微信或QQ
 */
public class RoomNotifyWechatFragment extends LazyFragment {

    /**
     * Starts empty so no invite request is made when no arguments arrive. The empty check also
     * covers a null value from a missing key.
     */
    private String roomId = "";
    private String roomName;
    /**
     * Marks that the first onStart has posted adjustTopMargins, so later starts of this instance
     * skip it.
     */
    private boolean hasStarted = false;

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_vp_fragment_room_wechat_invite_number;
    }

    @Override
    protected void initViewsAndEvents(View contentView) {

    }

    @Override
    protected void initData() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            roomId = mBundle.getString("room_id");
            roomName = mBundle.getString("room_name");
        }

        // When detached, it returns before any copying or click wiring takes place.
        if (getActivity() == null) return;

        // 自动复制邀请链接
        copyInviteLink(false);

        vh.getView(R.id.invite_hint).setOnClickListener(this::onInviteHintClick);

        if (!TextUtils.isEmpty(roomName)) {
            TextView tvRoomName = (TextView) vh.getView(R.id.tv_room_name);
            // Names longer than 10 characters use 18sp and shorter ones 20sp. A 12-character name
            // gets 18sp.
            if (roomName.length() > 10) {
                tvRoomName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                tvRoomName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
            tvRoomName.setText(roomName);
        }

        TextView openWechatBtn = (TextView) vh.getView(R.id.btn_open_wechat);
        TextView openQqBtn = (TextView) vh.getView(R.id.btn_open_qq);
        openWechatBtn.setOnClickListener(this::openWechat);
        openQqBtn.setOnClickListener(this::openQq);
    }

    /**
     * 点击提示文字时复制邀请链接并提示
     */
    private void onInviteHintClick(View view) {
        copyInviteLink(true);
    }

    private void copyInviteLink(boolean showToast) {
        if (!TextUtils.isEmpty(roomId)) {
            // Each call sends a new request. The clipboard is written only inside the callback, so
            // copying is asynchronous and happens only when the request delivers a result.
            RoomRequests.loadShareInviteCode(roomId, new SimpleHttpCallback<InviteInfo>() {
                @Override
                public void onNext(InviteInfo inviteInfo) {
                    // The fragment may have been detached by the time the response arrives. In
                    // that case nothing is copied or shown.
                    if (getActivity() == null) return;
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", inviteInfo.content);
                    clipboard.setPrimaryClip(clip);
                    if (showToast) {
                        ToastUtils.showText("邀请链接已复制");
                    }
                }
            });
        }
    }

    /**
     * 打开微信
     */
    private void openWechat(View view) {
        // The two buttons pass different arguments, "1" here and "2" for QQ, to the same tracking
        // call before launching.
        RoomChatEventUtilsV2.trackInviteOpenAppClick("1");
        String packageName = "com.tencent.mm";
        String activity = "com.tencent.mm.ui.LauncherUI";
        // Launches WeChat through an explicit package and launcher activity, together with a
        // string resource specific to WeChat's failure case.
        AppLaunchHelper.launchApp(getContext(), packageName, activity,
                R.string.c_vp_room_invite_open_wechat_failed);
    }

    /**
     * 打开QQ
     */
    private void openQq(View view) {
        RoomChatEventUtilsV2.trackInviteOpenAppClick("2");
        String packageName = "com.tencent.mobileqq";
        String activity = "com.tencent.mobileqq.activity.SplashActivity";
        AppLaunchHelper.launchApp(getContext(), packageName, activity,
                R.string.c_vp_room_invite_open_qq_failed);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * 调整微信号，QQ，通过此App打开 布局位置，防止屏幕过小显示不完整
     */
    private void adjustTopMargins() {
        if (getView() == null) return;
        int height = getView().getHeight();
        // If the root view is shorter than 370dp, the tip's top margin shrinks to 12dp and each
        // launch button's to 26dp. Otherwise the layout's own margins stay.
        if (height < DpUtils.dpToPx(370)) {
            ((RelativeLayout.LayoutParams) vh.getView(R.id.layout_tip).getLayoutParams()).topMargin = DpUtils.dpToPx(12);
            ((RelativeLayout.LayoutParams) vh.getView(R.id.btn_open_wechat).getLayoutParams()).topMargin =
                    ((RelativeLayout.LayoutParams) vh.getView(R.id.btn_open_qq).getLayoutParams()).topMargin =
                            DpUtils.dpToPx(26);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getView() == null) return;
        if (hasStarted) return;
        else hasStarted = true;
        // Posting defers the measurement until the view has been laid out, so getHeight returns
        // the real height.
        getView().post(this::adjustTopMargins);
    }
}
