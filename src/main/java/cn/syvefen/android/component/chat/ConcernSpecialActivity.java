/*
 * Runs a settings screen where the user turns special concern on or off for one target user and
 * picks which notifications come with it: a voice alert with a chosen sound, new posts, signature
 * changes and online status. init binds the views, reads the target user id from the intent and
 * fills the toggles from ConcernAlertUtils.concernList through refreshConcernState. The selected
 * state of each toggle view is the working state, and saveConcern reads it to build the request.
 * Turning concern on is sent to the server at once, and the UI changes only after the server
 * accepts. Every other change, including turning concern off, reaches the server only through the
 * save in onDestroy. finish hands the caller a "hasConcernSpecial" result.
 */
package cn.syvefen.android.component.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat3.DefaultTrueFlagBean;
import app.chat3.LabelBean;
import app.chat3.StringFlagsBean;
import app.concern.SpecialConcernCache;
import app.concern.SuperStarRequests;
import app.config2.AppConfig2;
import app.eventbus.EventBusHelper;
import app.http.HttpCallback;
import model.ConcernUpdateEvent;
import event.RingHouseMusicState;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.chat.utils.VipRightHelper;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.ConcernAlert;
import cn.syvefen.android.client.component.middle.platform.bean.SetConcern;
import cn.syvefen.android.client.component.middle.platform.bean.SpecialConcern;
import cn.syvefen.android.client.component.middle.platform.model.api.account.FuncSetting;
import cn.syvefen.android.client.component.middle.platform.utils.SuperStarEventUtilsV2;
import cn.syvefen.android.component.chat.api.SpecialCareApis;
import cn.syvefen.android.component.chat.bean.SpConcernRightsModel;
import cn.syvefen.android.component.chat.dialog.AlertBeepDialog;
import cn.syvefen.android.component.chat.dialog.ConcernGuideDialog;
import cn.syvefen.android.component.chat.utils.ConcernAlertUtils;
import cn.syvefen.android.component.tracks.ChatTracks;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.lib.common.view.OnDialogViewClick;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.OSUtils;
import cn.cynevel.android.component.annotation.ClassExposed;
import cn.cynevel.android.component.annotation.Router;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

@Router(path = "/im/concernSpecialActivity")
@ClassExposed
public class ConcernSpecialActivity extends BaseActivity implements IPageParams {
    /**
     * Its selected state is the online notice flag that saveConcern sends as onlineNotice.
     * toggleSelected flips it on each click.
     */
    private View onlineSwitch;
    /**
     * Becomes true only after a successful turn-on save in onConcernClick. finish returns it to
     * the caller as "hasConcernSpecial".
     */
    private boolean concernSpecial;
    /**
     * Selected means special concern is on. The three alert images below use their selected state
     * the same way, as flags that saveConcern reads.
     */
    ImageView concernImage;
    ImageView specialAlertImage;
    ImageView postAlertImage;
    ImageView sigAlertImage;
    /**
     * Shows the chosen alert sound name. saveConcern converts this text with toPushType, and
     * AlertBeepDialog opens with it.
     */
    TextView alertNameText;
    ImageView onlineSwitchQuestion;
    private TextView endTimeText;
    private TextView concernSpecialText;
    /**
     * targetUserId comes from the "TO_USER" extra and is required. endTime is filled by
     * loadConcernRights.
     */
    private String targetUserId, endTime;
    /**
     * Chooses the source code that the member intro button reports: "concern2" when true,
     * otherwise "concern".
     */
    private boolean fromUserHome;


    /**
     * Fetches the concern end time for the target user. A non-empty value shows the label as
     * "有效期至" followed by the value. An empty value hides the label. A null response leaves the
     * label as it was.
     */
    private void loadConcernRights() {
        SpecialCareApis.loadSpecialCareEndTime(targetUserId, new HttpCallback<SpConcernRightsModel>() {
            @Override
            public void onNext(SpConcernRightsModel data) {
                if (data != null) {
                    endTime = data.endTime;
                    if (!TextUtils.isEmpty(endTime)) {
                        endTimeText.setText(String.format("有效期至%s", endTime));
                        endTimeText.setVisibility(View.VISIBLE);
                    } else {
                        endTimeText.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Runs only after init has confirmed that targetUserId is set, so every handler can rely on
     * it.
     */
    private void setListeners() {
        onlineSwitch.setOnClickListener(ConcernSpecialActivity::toggleSelected);
        concernImage.setOnClickListener(this::onConcernClick);
        specialAlertImage.setOnClickListener(this::onSpecialAlertClick);
        postAlertImage.setOnClickListener(this::onPostAlertClick);
        sigAlertImage.setOnClickListener(this::onSigAlertClick);
        findViewById(R.id.rl_alert).setOnClickListener(this::showAlertBeepDialog);
        onlineSwitchQuestion.setOnClickListener(this::showTipDialog);
        // In night mode the question icon is tinted so it stays visible on the dark background.
        if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) {
            onlineSwitchQuestion.setColorFilter(Color.parseColor("#686881"));
        }
        CommonNavigateBar createTaskBar = findViewById(R.id.title_bar);
        createTaskBar.addLeftBackButton().setOnClickListener(this::onTitleBackClick);
    }

    /**
     * Supplies the result intent extras for finish.
     */
    private void putConcernResult(Intent data) {
        data.putExtra("hasConcernSpecial", concernSpecial);
    }

    /**
     * Static because it only flips the clicked view. The online flag has no other side effects.
     */
    private static void toggleSelected(View view) {
        view.setSelected(!view.isSelected());
    }

    /**
     * Turning on is confirmed by the server before the view changes. Turning off changes only the
     * local views, and the off state is sent later by the save in onDestroy.
     */
    private void onConcernClick(View view) {
        // Posted on every click, before either branch runs.
        EventBusHelper.post(new RingHouseMusicState());
        if (!concernImage.isSelected()) {
            // The second argument is "0" for turning on and "1" for turning off.
            SuperStarEventUtilsV2.logFavoriteChooseButton(targetUserId, "0");
            // isJustSave is true here because concernImage is still unselected, so the request
            // must force spConcern to true.
            saveConcern(true, new CallBackObject() {
                @Override
                public <T> void callSuc(T data) {
                    setSpecialAlertVisible(true);
                    // Resets the alert sound label to the default name.
                    vh.setText(R.id.tv_alert, "默认");
                    concernSpecial = true;
                    // A new concern starts with all four notification toggles on.
                    specialAlertImage.setSelected(true);
                    postAlertImage.setSelected(true);
                    sigAlertImage.setSelected(true);
                    onlineSwitch.setSelected(true);
                    concernSpecialText.setText(Html.fromHtml(getString(R.string.c_ct_after_open_concern_introduce_new)));
                    // This branch runs only while the image is unselected, so the flip selects it.
                    concernImage.setSelected(!concernImage.isSelected());
                    loadConcernRights();
                    ToastUtils.showLayoutRes(R.layout.c_ct_special_care_toast_layout);

                    // Both events carry targetUserId so listeners can tell which user changed.
                    EventBusHelper.post(new LabelBean(targetUserId));
                    EventBusHelper.post(new StringFlagsBean(targetUserId, true, false));
                }

                @Override
                public <T> void callFailure(T data) {
                    // The failure data is the SetConcern that saveConcern passes from the server.
                    // Code 1001 opens the limit dialog and code 1002 opens the non-member dialog.
                    // Any other code shows nothing, and the concern image stays unselected.
                    SetConcern concern = (SetConcern) data;
                    if (concern.getCode() == 1001) {
                        showGuideDialog(R.layout.c_ct_dialog_vip_concern_limited, this::setupLimitedDialog);
                    } else if (concern.getCode() == 1002) {
                        SuperStarEventUtilsV2.logFavoriteSuperMemberPopup(targetUserId);
                        showGuideDialog(R.layout.c_ct_dialog_no_vip_concern, this::setupNoVipDialog);
                    }
                }

                // Both buttons of the limit dialog only dismiss it.
                private void setupLimitedDialog(Dialog dialog) {
                    dialog.findViewById(R.id.fl_ok).setOnClickListener(view -> onLimitedOkClick(dialog, view));
                    dialog.findViewById(R.id.img_close).setOnClickListener(view -> onLimitedCloseClick(dialog, view));
                }

                private void onLimitedOkClick(Dialog dialog, View view) {
                    dialog.dismiss();
                }

                private void onLimitedCloseClick(Dialog dialog, View view) {
                    dialog.dismiss();
                }

                // The buy button is always hidden here, so the intro button is the only way
                // forward besides close.
                private void setupNoVipDialog(Dialog dialog) {
                    dialog.findViewById(R.id.fl_goIntroduce).setOnClickListener(view -> onGoIntroduceClick(dialog, view));
                    FuncSetting funcSetting = AppConfig2.funcSetting;
                    if (funcSetting != null) {
                        boolean isTeenageMode = funcSetting.isTeenageMode;
                    }
                    dialog.findViewById(R.id.buy).setVisibility(View.GONE);
                    dialog.findViewById(R.id.img_close).setOnClickListener(view -> onNoVipCloseClick(dialog, view));
                }

                private void onGoIntroduceClick(Dialog dialog, View view) {
                    SuperStarEventUtilsV2.logFavoriteSeeSuperMember(targetUserId);
                    // Reports the source before the member click is tracked.
                    ConcernAlertUtils.reportSourceCode(fromUserHome ? "concern2" : "concern");
                    ChatTracks.trackGoToMemberClick(ConcernSpecialActivity.this);
                    dialog.dismiss();
                }

                private void onNoVipCloseClick(Dialog dialog, View view) {
                    dialog.dismiss();
                }
            });
        } else {
            // The off branch clears every toggle and hides the end time. No request is sent until
            // onDestroy.
            SuperStarEventUtilsV2.logFavoriteChooseButton(targetUserId, "1");
            concernImage.setSelected(!concernImage.isSelected());
            setSpecialAlertVisible(false);
            concernSpecialText.setText(Html.fromHtml(getString(R.string.c_ct_before_open_concern_introduce_new)));
            specialAlertImage.setSelected(false);
            postAlertImage.setSelected(false);
            sigAlertImage.setSelected(false);
            onlineSwitch.setSelected(false);
            endTimeText.setVisibility(View.GONE);
        }
    }

    /**
     * Turning the voice alert off also resets the sound label to the default name. Turning it on
     * keeps the current label.
     */
    private void onSpecialAlertClick(View view) {
        specialAlertImage.setSelected(!specialAlertImage.isSelected());
        if (!specialAlertImage.isSelected()) {
            vh.setText(R.id.tv_alert, "默认");
        }
    }

    private void onPostAlertClick(View view) {
        postAlertImage.setSelected(!postAlertImage.isSelected());
    }

    private void onSigAlertClick(View view) {
        sigAlertImage.setSelected(!sigAlertImage.isSelected());
    }

    /**
     * Puts the picked alert's name on the label. saveConcern later turns this display text back
     * into a push type.
     */
    private void onAlertSelected(View view, ConcernAlert alert) {
        vh.setText(R.id.tv_alert, alert.getAlertName());
    }

    /**
     * The sound picker opens only while the voice alert is on, and it starts from the label's
     * current text.
     */
    private void showAlertBeepDialog(View view) {
        if (!specialAlertImage.isSelected()) {
            return;
        }
        AlertBeepDialog dialog = new AlertBeepDialog(this, alertNameText.getText().toString());
        dialog.setOnItemClickListener(this::onAlertSelected);
        dialog.show();
    }

    private void showTipDialog(View view) {
        new ConcernGuideDialog(this).show();
    }

    private void onTitleBackClick(View view) {
        finish();
    }

    /**
     * Adapts the confirm button of the permission dialog: it finishes the pending action with
     * TRUE.
     */
    private static Unit confirmAction(CallBackAction action) {
        action.actionFinish(Boolean.TRUE);
        return null;
    }

    /**
     * Same as confirmAction but reports FALSE. The callbacks in saveConcern ignore which value
     * arrives.
     */
    private static Unit cancelAction(CallBackAction action) {
        action.actionFinish(Boolean.FALSE);
        return null;
    }

    /**
     * When "TO_USER" is missing the page finishes. init also checks the id and returns early, so
     * no listeners are set.
     */
    private void readIntentExtras(Intent args) {
        targetUserId = args.getStringExtra("TO_USER");
        fromUserHome = args.getBooleanExtra("fromUserHome", false);
        if (targetUserId == null) {
            finish();
        }
    }

    /**
     * Builds a SpecialConcern from the selected states of the current views and sends it. When
     * targetUserId is null it returns without calling either callback. On a server refusal the
     * callback gets callFailure. On acceptance the local cache is updated first and then callSuc
     * runs. Both paths wait for checkNotificationPermission.
     */
    private void saveConcern(boolean isJustSave, CallBackObject callBackObject) {
        if (targetUserId == null) {
            return;
        }
        SpecialConcern specialConcern = new SpecialConcern();
        // With isJustSave false, spConcern follows concernImage, which is how the save in
        // onDestroy persists a turn-off.
        specialConcern.setSpConcern(concernImage.isSelected());
        if (isJustSave) {
            specialConcern.setSpConcern(true);
        }
        specialConcern.setNoticeSpVoice(specialAlertImage.isSelected());
        specialConcern.setAddPostNotice(postAlertImage.isSelected());
        specialConcern.setUpdateSigNotice(sigAlertImage.isSelected());
        specialConcern.setConcernedUserIdEcpt(targetUserId);
        specialConcern.onlineNotice = onlineSwitch.isSelected();
        // toPushType maps the label text to the stored value. refreshConcernState applies the
        // reverse mapping with toDisplayName.
        specialConcern.setNoticeVoiceName(ConcernAlertUtils.toPushType(alertNameText.getText().toString()));
        SuperStarRequests.setConcernState2(specialConcern, new SimpleHttpCallback<SetConcern>() {

            @Override
            public void onNext(SetConcern concern) {
                // DefaultTrueFlagBean is posted before isSuccess is checked, so it happens even
                // when the server refuses. The cache is updated only when the server accepts.
                EventBusHelper.post(new DefaultTrueFlagBean());
                if (!concern.isSuccess()) {
                    checkNotificationPermission(new CallBackAction() {
                        @Override
                        public <T> void actionFinish(T data) {
                            if (callBackObject != null) {
                                callBackObject.callFailure(concern);
                            }
                        }
                    });
                } else {
                    SpecialConcernCache.getInstance().updateConcern(specialConcern);
                    checkNotificationPermission(new CallBackAction() {
                        @Override
                        public <T> void actionFinish(T data) {
                            // callSuc runs once the permission step finishes, whatever the answer
                            // on the prompt. The failure path above also ignores the answer.
                            if (callBackObject != null) {
                                callBackObject.callSuc(concern);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows a transparent-background guide dialog. The callback wires that dialog's buttons once
     * its views exist.
     */
    private void showGuideDialog(int layout, OnDialogViewClick onDialogViewClick) {
        CommonGuideDialog loadingDialog = new CommonGuideDialog(this, layout);
        loadingDialog.setBgTransparent();
        loadingDialog.setConfig(onDialogViewClick, true);
        loadingDialog.show();
    }

    // On Vivo and Huawei devices the notification prompt is shown once before continuing.
    private void checkNotificationPermission(CallBackAction action) {
        // The flag lives in SKV storage, so after the prompt has been shown once it is skipped on
        // every later save.
        boolean isShow = SKV.single().getBoolean("is_show_permission_dialog", false);
        // On other devices, or once the prompt has been shown, the action finishes at once with
        // true.
        if (!(OSUtils.isVivo() || OSUtils.isHuawei()) || isShow) {
            action.actionFinish(true);
            return;
        }
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setCloseVisible(false);
        config.setType(RingDialogType.P12);
        config.setTitle("开启消息通知");
        config.setContent("开启通知权限，第一时间接收ta的消息");
        config.setConfirmText("开启");
        config.setCancelText("拒绝");
        // Either button finishes the pending action, so the save callbacks run whichever one the
        // user taps.
        config.setConfirmListener(() -> confirmAction(action));
        config.setCancelListener(() -> cancelAction(action));
        RingDialog.newInstance(config)
                .showDialog(getSupportFragmentManager());
        // The flag is written as soon as the dialog is shown, before the user answers.
        SKV.single().putBoolean("is_show_permission_dialog", true);
    }

    /**
     * Scans the cached concern list for targetUserId. A match fills every toggle from the stored
     * entry and loads the end time. The loop does not stop, so if the id appears twice the last
     * entry wins. With no match the page shows the not-concerned state with the default sound
     * label.
     */
    public void refreshConcernState() {
        int foundSpecialConcern = 0;
        for (SpecialConcern concern : ConcernAlertUtils.concernList) {
            if (targetUserId.equals(concern.getConcernedUserIdEcpt())) {
                setSpecialAlertVisible(true);
                concernImage.setSelected(true);
                concernSpecialText.setText(Html.fromHtml(getString(R.string.c_ct_after_open_concern_introduce_new)));
                specialAlertImage.setSelected(concern.isNoticeSpVoice());
                postAlertImage.setSelected(concern.isAddPostNotice());
                sigAlertImage.setSelected(concern.isUpdateSigNotice());
                onlineSwitch.setSelected(concern.onlineNotice);
                // An empty stored sound name keeps the label text from the layout.
                if (!TextUtils.isEmpty(concern.getNoticeVoiceName())) {
                    alertNameText.setText(ConcernAlertUtils.toDisplayName(concern.getNoticeVoiceName()));
                }
                loadConcernRights();
                foundSpecialConcern = 1;
            }
        }
        if (foundSpecialConcern == 0) {
            setSpecialAlertVisible(false);
            concernImage.setSelected(false);
            concernSpecialText.setText(Html.fromHtml(getString(R.string.c_ct_before_open_concern_introduce_new)));
            vh.setText(R.id.tv_alert, "默认");
        }
    }


    /**
     * Shows or hides the five alert rows together, so they appear only while concern is on.
     */
    public void setSpecialAlertVisible(boolean visible) {
        vh.setVisible(R.id.ll_special_alert, visible);
        vh.setVisible(R.id.ll_post_alert, visible);
        vh.setVisible(R.id.ll_sig_alert, visible);
        vh.setVisible(R.id.online_notice, visible);
        vh.setVisible(R.id.tv_setting_concern_special_notice, visible);
    }

    // Reports back to the caller whether special concern was turned on.
    @Override
    public void finish() {
        // Sets RESULT_OK with the hasConcernSpecial extra before closing. Every exit path goes
        // through finish, including back and the title bar.
        ActivityUtils.setResult(this, Activity.RESULT_OK, this::putConcernResult);
        super.finish();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Page id that the analytics library reports for this screen.
     */
    @Override
    public String id() {
        return "Chat_FavoriteSetup";
    }

    /**
     * Views must be bound before readIntentExtras, because refreshConcernState and setListeners
     * use them right after. When the id is missing, finish has already been called and the method
     * stops.
     */
    @Override
    protected void init(Bundle bundle) {
        setContentView(R.layout.c_ct_activity_concern_special);
        onlineSwitch = findViewById(R.id.online_switch);
        concernImage = findViewById(R.id.img_concern);
        specialAlertImage = findViewById(R.id.img_special_alert);
        postAlertImage = findViewById(R.id.img_post_alert);
        sigAlertImage = findViewById(R.id.img_sig_alert);
        alertNameText = findViewById(R.id.tv_alert);
        onlineSwitchQuestion = findViewById(R.id.online_switch_question);
        endTimeText = findViewById(R.id.end_time);
        concernSpecialText = findViewById(R.id.tv_setting_concern_special);
        VipRightHelper.refreshRight();
        readIntentExtras(getIntent());
        if (targetUserId == null) {
            return;
        }
        refreshConcernState();
        setListeners();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Saves the current settings when the page goes away.
    @Override
    public void onDestroy() {
        // Sends the current toggles with isJustSave false. On success the concern list is reloaded
        // and a ConcernUpdateEvent is posted so other screens can refresh. The catch lets
        // super.onDestroy run even if building the request throws.
        try {
            saveConcern(false, new CallBackObject() {
                @Override
                public <T> void callSuc(T data) {
                    ConcernAlertUtils.loadConcernList();
                    EventBusHelper.post(new ConcernUpdateEvent());
                }

                @Override
                public <T> void callFailure(T data) {

                }
            });
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page analytics. This activity supplies its id and params through IPageParams.
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public Map<String, Object> params() {
        // Analytics params carry the target user id under "tUid".
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", targetUserId);
        return map;
    }
}
