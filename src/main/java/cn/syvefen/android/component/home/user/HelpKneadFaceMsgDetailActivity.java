/*
 * Full-screen detail page for a gifted avatar image carried by a private chat message. The parcel
 * read from the intent decides, through its used status, gift type and target user id, which of
 * the hint text, title row and action button are shown and what they say. The action button either
 * opens a mini program page (type 1) or calls a backend to apply the avatar (types 2 and 3). On
 * success the cached user is updated, events are posted and a used-image notice goes to the
 * sender. Tapping the container, or the button once the image is already used, closes the page
 * with a fade.
 */
package cn.syvefen.android.component.home.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.profile.UserSession;

import app.context.AppHolder;

import app.model3.CameraMessage;

import app.eventbus.EventBusHelper;

import app.user.api.UserApiHelper;

import app.util2.CollectionUtils;
import app.util2.ResourceUtils;
import app.util2.ToastUtils;

import cn.syvefen.android.chat.services.IMiddlePrivateChatService;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.AnalyticsTracker;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.user.api.bean.PersonalizeShopStateBean;
import cn.syvefen.android.component.home.user.model.HelpKneadFaceMsgDetailJumpParcel;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.ClassExposed;
import cn.cynevel.android.component.annotation.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.user.UserRequests;

import java.util.HashMap;
import java.util.Map;

import model.info.TextInfo;

import transform.RoundedCornersTransform;

@StatusBar(show = false)
@Router(path = "/user/HelpKneadFaceMsg")
@ClassExposed
public class HelpKneadFaceMsgDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView headImage;
    private TextView hintText;
    private LinearLayout titleLayout;
    private TextView autographText;
    private TextView autographHintText;
    private TextView operateButton;


    /**
     * Stays null when the intent has no extra; initView then hides all three views, and the action
     * button does nothing.
     */
    private HelpKneadFaceMsgDetailJumpParcel jumpParcel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindEvent() {
        // These views are shared by initView, adjustAutographWidth and onClick; both the container
        // and the action button route taps to this activity's onClick.
        headImage = findViewById(R.id.img_head);
        hintText = findViewById(R.id.tv_hint);
        titleLayout = findViewById(R.id.ll_title);
        autographText = findViewById(R.id.tv_autograph);
        autographHintText = findViewById(R.id.tv_autograph_hint);
        operateButton = findViewById(R.id.tv_operate_btn);

        findViewById(R.id.rl_container).setOnClickListener(this);
        operateButton.setOnClickListener(this);
    }

    /**
     * Runs only when both autograph views are visible. Each one is measured with an unspecified
     * MeasureSpec (measure(0, 0)) to get its unconstrained width. The sum is then compared with
     * the title row's width once layout has run.
     */
    private void adjustAutographWidth() {
        if (ResourceUtils.isVisible(autographText) && ResourceUtils.isVisible(autographHintText)) {
            // 测量autographText的宽度
            autographText.measure(0, 0);
            int autographTextWidth = autographText.getMeasuredWidth();

            // 测量autographHintText的宽度
            autographHintText.measure(0, 0);
            int autographHintTextWidth = autographHintText.getMeasuredWidth();

            // Posted so the title row width is read after layout; reading it synchronously could
            // still give 0.
            titleLayout.post(() -> applyAutographLayout(autographTextWidth, autographHintTextWidth));
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_usr_layout_activity_user_help_knead_face_msg_detail);
        // initView below uses the views bindEvent looks up, so bindEvent runs now.
        endDeferBindEvent();
        // Fade pair for opening this page; finishWithAnimation uses the same pair on close.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        // Must come before initView, which reads jumpParcel.
        parseJumpParams(getIntent());
        initView();
    }

    /**
     * Chooses one of three display states. Used shows the title row with fixed text and an
     * acknowledge button. The target user of types 1 to 3 sees the gifter's autograph, a hint
     * suffix and a use button. Anyone else sees only the hint text. Unknown gift types and a
     * missing parcel hide the hint, title row and button.
     */
    private void initView() {
        if (jumpParcel != null) {
            // Posted so loadHeadImage can read the avatar view's laid-out width.
            headImage.post(() -> loadHeadImage());

            // 捏脸图已被使用
            if (jumpParcel.getKneadFaceImageUsedStatus() == 1) {
                // A used status of 1 takes priority over the gift type, and the early return skips
                // the switch; the hint suffix is hidden because only the fixed title text shows.
                ResourceUtils.setVisible(hintText, false);
                ResourceUtils.setVisible(titleLayout, true);
                ResourceUtils.setVisible(operateButton, true);
                ResourceUtils.setVisible(autographHintText, false);
                autographText.setText(R.string.c_usr_alert_title_give_knead_face_image_used);
                operateButton.setText(R.string.c_usr_i_know_it);
                return;
            }

            switch (jumpParcel.getGiveType()) {
                case 1:
                    // Compares encrypted ids; for example, when the current user's encrypted id
                    // equals the parcel's target id, this branch shows the autograph, the target
                    // hint and the use button.
                    if (TextUtils.equals(UserSession.getCurrentUserIdEcpt(), jumpParcel.getTargetUserIdEcpt())) {  // 当前登录用户
                        ResourceUtils.setVisible(hintText, false);
                        ResourceUtils.setVisible(titleLayout, true);
                        ResourceUtils.setVisible(operateButton, true);
                        autographText.setText(CollectionUtils.nullToEmpty(jumpParcel.getGifterAutograph()));
                        autographHintText.setText(R.string.c_usr_alert_title_give_knead_face_image_target);
                        operateButton.setText(R.string.planet_use);
                        // Called after both texts are set, so the measured widths reflect the
                        // final strings.
                        adjustAutographWidth();
                    } else {
                        ResourceUtils.setVisible(hintText, true);
                        ResourceUtils.setVisible(titleLayout, false);
                        ResourceUtils.setVisible(operateButton, false);
                        hintText.setText(R.string.c_usr_alert_title_give_knead_face_image_me);
                    }
                    break;
                // Type 2 differs from type 1 only in its strings; type 3 shows the same strings as
                // type 2 and differs only in what the button does.
                case 2:
                    if (TextUtils.equals(UserSession.getCurrentUserIdEcpt(), jumpParcel.getTargetUserIdEcpt())) {  // 当前登录用户
                        ResourceUtils.setVisible(hintText, false);
                        ResourceUtils.setVisible(titleLayout, true);
                        ResourceUtils.setVisible(operateButton, true);
                        autographText.setText(CollectionUtils.nullToEmpty(jumpParcel.getGifterAutograph()));
                        autographHintText.setText(R.string.c_usr_alert_title_pay_and_give_knead_face_image_target);
                        operateButton.setText(R.string.planet_use);
                        adjustAutographWidth();
                    } else {
                        ResourceUtils.setVisible(hintText, true);
                        ResourceUtils.setVisible(titleLayout, false);
                        ResourceUtils.setVisible(operateButton, false);
                        hintText.setText(R.string.c_usr_alert_title_pay_and_give_knead_face_image_me);
                    }
                    break;
                case 3:
                    if (TextUtils.equals(UserSession.getCurrentUserIdEcpt(), jumpParcel.getTargetUserIdEcpt())) {  // 当前登录用户
                        ResourceUtils.setVisible(hintText, false);
                        ResourceUtils.setVisible(titleLayout, true);
                        ResourceUtils.setVisible(operateButton, true);
                        autographText.setText(CollectionUtils.nullToEmpty(jumpParcel.getGifterAutograph()));
                        autographHintText.setText(R.string.c_usr_alert_title_pay_and_give_knead_face_image_target);
                        operateButton.setText(R.string.planet_use);
                        adjustAutographWidth();
                    } else {
                        ResourceUtils.setVisible(hintText, true);
                        ResourceUtils.setVisible(titleLayout, false);
                        ResourceUtils.setVisible(operateButton, false);
                        hintText.setText(R.string.c_usr_alert_title_pay_and_give_knead_face_image_me);
                    }
                    break;
                default:
                    ResourceUtils.setVisible(hintText, false);
                    ResourceUtils.setVisible(titleLayout, false);
                    ResourceUtils.setVisible(operateButton, false);
                    break;
            }
        } else {
            ResourceUtils.setVisible(hintText, false);
            ResourceUtils.setVisible(titleLayout, false);
            ResourceUtils.setVisible(operateButton, false);
        }
    }

    /**
     * Overriding right after finish applies the fade pair to the closing transition.
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * Example: with a 600px title row and texts measuring 300 and 200, 600 > 500, so autographText
     * gets WRAP_CONTENT in both directions. Otherwise its layout params from the XML stay as they
     * are.
     */
    private void applyAutographLayout(int autographTextWidth, int autographHintTextWidth) {
        if (titleLayout.getWidth() > autographTextWidth + autographHintTextWidth) {
            // 调整autographText的布局
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            autographText.setLayoutParams(params);
        }
    }

    /**
     * Makes the avatar view square by setting its height to its width, skipped while the width is
     * still 0. The original avatar name is preferred and the plain avatar name is the fallback;
     * when both are empty nothing loads. Otherwise Glide loads the CDN-adjusted avatar URL with
     * the app context and a rounded-corners transform of 8.
     */
    private void loadHeadImage() {
        int width = headImage.getWidth();
        // 动态设置 ImageView 的高度为宽度
        if (width > 0) {
            ViewGroup.LayoutParams layoutParams = headImage.getLayoutParams();

            layoutParams.height = width;
            headImage.setLayoutParams(layoutParams);
        }
        String avatarName = CollectionUtils.isTextEmpty(jumpParcel.getOriAvatarName()) ? jumpParcel.getAvatarName() : jumpParcel.getOriAvatarName();
        if (!CollectionUtils.isTextEmpty(avatarName)) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(AppHolder.getContext()).asDrawable();
            requestBuilder.load(CDNSwitchUtils.preHandleUrl(HeadHelper.getAvatarUrl(avatarName))).transform(new RoundedCornersTransform(8)).into(headImage);
        }
    }


    /**
     * Posts a TextInfo holding the IM message id as both title and subtitle and the sender's
     * encrypted id as footer. It then asks the private chat service to send a used-image message
     * to the decrypted sender id with the avatar name.
     */
    private void sendKneadFaceImageUsedMsg2() {
        TextInfo textInfo = new TextInfo();
        textInfo.setSubtitle(jumpParcel.getImMessageId());
        textInfo.setTitle(jumpParcel.getImMessageId());
        textInfo.setFooter(jumpParcel.getFromUserIdEcpt());
        EventBusHelper.post(textInfo);
        SoulRouter.instance().service(IMiddlePrivateChatService.class).sendKneadFaceImageUsedMsg(UserSession.decryptUserId(jumpParcel.getFromUserIdEcpt()),
                jumpParcel.getAvatarName());
    }

    /**
     * A null intent or a missing extra leaves jumpParcel unchanged (null).
     */
    private void parseJumpParams(Intent intent) {
        if (intent != null && intent.hasExtra("extra_jump_params")) {
            jumpParcel = intent.getParcelableExtra("extra_jump_params");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 with RESULT_OK sends the used-image notice and closes the page through
        // plain finish, so no fade override is applied.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            sendKneadFaceImageUsedMsg2();
            finish();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void onClick(View v) {
        // The button acts only when a parcel exists; with a null parcel a tap on it falls through
        // and does nothing.
        if (v.getId() == R.id.tv_operate_btn && jumpParcel != null) {
            if (jumpParcel.getKneadFaceImageUsedStatus() == 1) {
                finishWithAnimation();
                return;
            }

            switch (jumpParcel.getGiveType()) {
                case 1:
                    // Type 1 opens the mini program pay page with the target id, gender, gift id
                    // and a receiver role, and records 0 in analytics; this page stays open.
                    Map<String, String> map = new HashMap<>();
                    map.put("targetUserIdEcpt", jumpParcel.getTargetUserIdEcpt());
                    map.put("sex", String.valueOf(jumpParcel.getUserGender()));
                    map.put("giftId", String.valueOf(jumpParcel.getGiftId()));
                    map.put("type", "receiver");
                    SMPManager.getInstance().loadMiniProgram(UserSession.getCurrentUserId(), "/index.html#/ta/pay", 4, null, map);
                    AnalyticsTracker.trackAvatarUseNow(0);
                    break;
                case 2:
                    showLoading();
                    // Type 2 applies the avatar through the gift avatar request; the loading
                    // indicator stays up until onError or onNext runs.
                    UserRequests.useGiftAvatar2(String.valueOf(jumpParcel.getGiftId()), jumpParcel.getAvatarName(), new SimpleHttpCallback<Object>() {
                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dismissLoading();
                            super.onError(errorCode, errorMsg);
                        }

                        @Override
                        public void onNext(Object o) {
                            // On success the cached user gets the new avatar names with
                            // avatarParams cleared. A CameraMessage(203) event is posted, and the
                            // used-image notice is sent before the page closes.
                            dismissLoading();
                            ToastUtils.showText("使用成功");
                            Mine mine = UserSession.getCurrentUser();
                            mine.avatarParams = "";
                            mine.avatarName = jumpParcel.getAvatarName();
                            mine.oriAvatarName = jumpParcel.getOriAvatarName();
                            UserSession.updateUser(mine);
                            EventBusHelper.post(new CameraMessage(203));
                            sendKneadFaceImageUsedMsg2();
                            finishWithAnimation();
                        }
                    });
                    // Recorded as soon as the request is sent, before its outcome is known.
                    AnalyticsTracker.trackAvatarUseNow(1);
                    break;
                case 3:
                    showLoading();
                    // Type 3 changes the use state of a shop item identified by privilege id and
                    // commodity identity.
                    UserApiHelper.changeShopUseState(jumpParcel.getUserPrivilegeId(), jumpParcel.getCommodityIdentity(), new SimpleHttpCallback<PersonalizeShopStateBean>() {
                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            dismissLoading();
                            super.onError(errorCode, errorMsg);
                        }

                        @Override
                        public void onNext(PersonalizeShopStateBean shopStateBean) {
                            dismissLoading();
                            // Only resultCode 1001 counts as success and repeats the type 2
                            // success steps; any other code shows the server's resultDesc and
                            // keeps the page open.
                            if (shopStateBean.resultCode == 1001) {
                                ToastUtils.showText("使用成功");
                                Mine mine = UserSession.getCurrentUser();
                                mine.avatarParams = "";
                                mine.avatarName = jumpParcel.getAvatarName();
                                mine.oriAvatarName = jumpParcel.getOriAvatarName();
                                UserSession.updateUser(mine);
                                EventBusHelper.post(new CameraMessage(203));
                                sendKneadFaceImageUsedMsg2();
                                finishWithAnimation();
                            } else {
                                ToastUtils.showText(shopStateBean.resultDesc);
                            }
                        }
                    });
                    AnalyticsTracker.trackAvatarUseNow(1);
                    break;
                default:
                    break;
            }
        } else if (v.getId() == R.id.rl_container) {
            // A tap on the container closes the page with the fade whatever the parcel holds.
            finishWithAnimation();
        }

    }


}
