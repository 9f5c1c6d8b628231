/*
 * Fragment for the chat input's extended board: a paged grid of feature entries with a dot
 * indicator, set up from its arguments (chat partner id and group-chat flag). Each entry click
 * goes to onItemClick, which switches on the entry's numeric type to open screens, dialogs,
 * permission prompts, or the host's Callback and ClickCallBack. The masked-game toggle is read
 * from key-value storage when the views are set up and written back when the view is destroyed,
 * keyed by the partner id. The host supplies userBean, callbacks and layout height; entries 7 and
 * 10 do nothing while userBean is null.
 */
package cn.syvefen.lib_input.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.service.MsgService;
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayUtil;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.lib.common.view.OnDialogViewClick;
import cn.syvefen.android.utils.AppIdUtils;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib_input.R;
import cn.syvefen.lib_input.adapter.BoardExtendAdapter;
import cn.syvefen.lib_input.adapter.GameMenuAdapter;
import cn.syvefen.lib_input.bean.BoardExtendData;
import cn.syvefen.lib_input.dialog.GameMenuDialog;
import cn.cynevel.android.component.SoulRouter;

import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.syvefen.android.planet.bean.GameMatch;
import com.syvefen.android.planet.service.IPlanetApiService;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.context.AppConfig2;
import app.context.AppHolder;
import permission.ArrayUtils;
import audio.AudioServiceHolder;
import boardtrack.BoardExtendTrack;
import app.eventbus.EventBusHelper;
import app.model3.CameraMessage;
import app.im3.JsonUtils;
import storage.KeyValueStoreProvider;
import app.permission.PermissionDialog;
import app.permission.request.LocationPermission;
import app.permission.result.PermissionResult;
import storage.SkvPrefs;
import web.UrlBuilder;
import app.emoji.UrlParamUtils;
import app.profile.UserSession;
import app.util2.CollectionUtils2;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

import org.jetbrains.annotations.NotNull;

public class BoardExtend extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the chat partner id, read back in
     * initViewsAndEvents.
     */
    public static String ARG_CHAT_USER_ID = "TO_CHAT_USERID";
    public static String ARG_FROM_GROUP_CHAT = "FROM_GROUP_CHAT";
    final String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private boolean fromGroupChat = false;
    private Callback callback;
    private ClickCallBack clickCallBack;
    private ExtendPagerView pagerView;
    private LinearLayout dotLayout;
    private String chatUserId;
    /**
     * Child fragment added by entry 11. setPagerVisibility removes and clears it, and
     * applyLayoutHeight resizes it while it is present.
     */
    private InteractionFragment interactionFragment;
    /**
     * Partner profile set by the host. Several entries pass it on to the next screen, and some
     * skip their action while it is null.
     */
    public ImUserBean userBean;
    /**
     * Masked-game toggle, flipped by entry 15 or set by setGameFloatShown and stored per chat
     * partner id.
     */
    public boolean showGameFloat;
    private LocationManager locationManager;
    private RxPermissions rxPermissions;
    /**
     * Height given to the pager, the dot row and any interaction fragment created later.
     */
    private int layoutHeight;
    /**
     * Static flag shared by every instance; this class only ever sets it to true, after the
     * location, pia or dice entries are handled.
     */
    public static boolean actionTaken = false;

    @Override
    protected int getRootLayoutRes() {
        return R.layout.board_extend;
    }

    /**
     * Values go through the Bundle so they come back when the system recreates the fragment, which
     * setters would not survive.
     */
    public static BoardExtend newInstance(String chatUserId,boolean fromGroupChat) {
        BoardExtend fragment = new BoardExtend();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_GROUP_CHAT, fromGroupChat);
        args.putString(ARG_CHAT_USER_ID, chatUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewsAndEvents(View target) {
        if (getArguments() != null) {
            chatUserId = getArguments().getString(ARG_CHAT_USER_ID);
            fromGroupChat = getArguments().getBoolean(ARG_FROM_GROUP_CHAT,false);
        }
        // The key includes the partner id. Without arguments, chatUserId is null and string
        // concatenation produces the key "showGameFloat:null".
        showGameFloat = SkvPrefs.getBoolean("showGameFloat:" + chatUserId, false);
        pagerView = vh.getView(R.id.pager_view);
        dotLayout = vh.getView(R.id.lin_dot);
        // initPager depends on pagerView and dotLayout, which must be looked up first.
        initPager();
    }

    @Override
    public void onDestroyView() {
        // Saved before super tears down the view; the next initViewsAndEvents for the same partner
        // reads it back.
        SkvPrefs.putBoolean("showGameFloat:" + chatUserId, showGameFloat);
        super.onDestroyView();
    }

    /**
     * Does nothing before the views exist; otherwise it asks the pager to refresh its game
     * entrance.
     */
    public void stopPagerPlay(){
        if (pagerView == null) {
            return;
        }
        pagerView.refreshGameEntrance();
    }

    private void initPager() {
        pagerView.init(dotLayout, fromGroupChat, chatUserId);
        // onItemClick returns true on every path, so the listener always reports the click as
        // handled.
        pagerView.setItemClickListener((data, view, position) -> onItemClick(data, view, position));
    }

    /**
     * Shows the location permission dialog only when the GPS provider is enabled; otherwise it
     * only shows a toast. When permission is granted, it opens the POI picker the same way entry 1
     * does: group chat passes source 1, private chat passes the partner id. The context must be a
     * FragmentActivity because of the casts.
     */
    @SuppressLint("AutoDispose")
    public void requestLocationAndOpenPoi(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            PermissionDialog.Builder.Companion
                    .createBuilder()
                    .setActivity((FragmentActivity) context)
                    .setFragmentManager(((FragmentActivity) context).getSupportFragmentManager())
                    .setTitle("开启地理位置权限")
                    .setContent("为了您能正常体验【附近的人】等功能，梦核乐园需要申请位置权限。如您拒绝授权，不影响您使用APP的其他功能。")
                    .addPermCallback(new LocationPermission(context) {
                        @Override
                        public void onGranted(@NotNull PermissionResult permissionResult) {
                            if (fromGroupChat) {
                                SoulRouter.instance().build("/poi/poiChat").withInt("source", 1).navigateForResult(0, (FragmentActivity) getContext());
                            } else {
                                SoulRouter.instance().build("/poi/poiChat").withString("TO_CHAT_USER_ID", chatUserId).navigateForResult(0, getActivity());
                            }
                        }
                    })
                    .build()
                    .show();
        } else {
            ToastUtils.showText("请打开位置GPS服务");
        }
    }

    /**
     * True only when every permission in LocationPermission.PERMISSIONS is granted.
     */
    private boolean hasLocationPermission() {
        return Permissions.areAllGranted(getActivity(), LocationPermission.PERMISSIONS);
    }

    /**
     * Null data and unknown types are ignored. The early returns inside cases still return true,
     * so the result never signals an unhandled click.
     */
    private boolean onItemClick(BoardExtendData data, View view, int position) {
        if (data == null) {
            return true;
        }
        switch (data.type) {
            case 1: //位置
                // The callback is told first. Then the picker opens directly if permission is
                // already held, or the request flow starts. actionTaken is set either way, even
                // when the GPS check ends with only a toast.
                if (null != callback) {
                    callback.onPositionClick();
                }
                if (hasLocationPermission()) {
                    if (fromGroupChat) {
                        SoulRouter.instance().build("/poi/poiChat").withInt("source", 1).navigateForResult(0, (FragmentActivity) getContext());
                    } else {
                        SoulRouter.instance().build("/poi/poiChat").withString("TO_CHAT_USER_ID", chatUserId).navigateForResult(0, getActivity());
                    }
                } else {
                    requestLocationAndOpenPoi(getActivity());
                }
                actionTaken = true;
                break;
            case 3: //pia戏
                IAudioService audioService = AudioServiceHolder.getService();
                // Blocked while the audio service runs as a chat-room holder. The return skips the
                // callback, the badge reset and actionTaken.
                if (audioService != null && audioService.isRunning() && audioService.getHolderType() == HolderType.ChatRoom) {
                    ToastUtils.showText("正在聊天室中");
                    return true;
                }
                if (null != callback) {
                    callback.onPiaPlayClick();
                }
                // Clears the stored new flag and the in-memory entry, so the badge disappears now
                // and stays gone later.
                SharedPrefs.putBoolean("HadNewPia", false);
                hideNewTip(3);
                // With a profile, the pia screen also receives the toUser object; otherwise the
                // same route opens without it.
                if (userBean != null) {
                    //聊天页pia
                    SoulRouter.instance().build("/pia/PiaSummaryActivity")
                            .withString("toUserId", chatUserId)
                            .withString("source", "private_chat")
                            .withBoolean("isInvitee", false)
                            .withObject("toUser", userBean)
                            .navigate();
                } else {
                    SoulRouter.instance().build("/pia/PiaSummaryActivity")
                            .withString("toUserId", chatUserId)
                            .withString("source", "private_chat")
                            .withBoolean("isInvitee", false)
                            .navigate();
                }
                actionTaken = true;
                break;
            case 4: //掷骰子
                if (null != callback) {
                    callback.onRollDiceClick();
                }
                // The key combines the app version name, a literal and the current user id, so the
                // guide appears once per user per app version. The first click stores true and
                // shows the guide, whose button opens the game; later clicks open the dice game
                // directly.
                boolean b = SharedPrefs.getBooleanOr(AppConfig2.versionName + "dice_game" + UserSession.getCurrentUserIdEcpt(), false);
                if (!b) {
                    SharedPrefs.putBoolean(AppConfig2.versionName + "dice_game" + UserSession.getCurrentUserIdEcpt(), true);
                    CommonGuideDialog commonGuideDialog = new CommonGuideDialog(getActivity(), R.layout.dialog_dice_guide);
                    commonGuideDialog.setBgTransparent();
                    commonGuideDialog.setConfig(dialogClickListener, false);
                    commonGuideDialog.show();
                } else {
                    SoulRouter.instance().build("/chat/diceGame").
                            withString("toUserId", chatUserId)
                            .withInt("type", 0).withObject("toUser", userBean).navigate();
                }
                actionTaken = true;
                break;
            case 6: //帮助
                BoardExtendTrack.trackHelpClick();
                SoulRouter.instance().route(Const.H5URL.helpWebview).navigate();
                break;
            case 7: //捏脸
                BoardExtendTrack.trackKneadFaceClick();
                openAnotherWorld();
                break;
            case 8: //音乐故事
                // Stops if checkHolderActive reports an active chat room, video party or werewolf
                // holder.
                if(AudioPlayUtil.checkHolderActive(true, HolderType.ChatRoom, HolderType.VideoParty,HolderType.WereWolf)){
                    return true;
                }

                // Also stops, with a toast, while MsgService reports a live video or voice call.
                if (SoulRouter.instance().service(MsgService.class).isVideoAlive()){
                    ToastUtils.showText("视频/语音中无法发起邀请");
                    return true;
                }

                if (userBean != null) {
                    BoardExtendTrack.trackMusicStoryClick();
                }
                // The router builds the fragment. If the result is not a DialogFragment, including
                // null, nothing is shown. The host context must be an AppCompatActivity for the
                // show call.
                Object chooseStoryFragment = SoulRouter.instance().build("/fragment/selectMusicStory").withString("toUserId", chatUserId).instantiate(getContext());
                if (!(chooseStoryFragment instanceof DialogFragment)) {
                    break;
                }
                ((DialogFragment) chooseStoryFragment).show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "");
                break;
            case 9: //开黑游戏
                // The badge is cleared before the query, and the menu opens only when a non-empty
                // list comes back.
                hideNewTip(9);
                SoulRouter.instance().service(IPlanetApiService.class).gameQuery(new SimpleHttpCallback<List<GameMatch>>() {
                    @Override
                    public void onNext(List<GameMatch> gameMatches) {
                        if (CollectionUtils2.isEmpty(gameMatches)) {
                            return;
                        }
                        showGameMenu(gameMatches);
                    }
                });
                break;
            case 10: //商城
                if (userBean != null) {
                    // The gender from getRelationGender is added to the market URL query; nothing
                    // happens without a profile.
                    int gender = getRelationGender();
                    SoulRouter.instance().route("/web/web").withString("url", UrlBuilder.build(Const.appBaseUrl + "avatar/#/market?disableShare=true&gender=" + gender, null)).navigate();
                    BoardExtendTrack.trackMarketClick();
                }
                break;
            case 11: //轻互动
                // Each click adds a new InteractionFragment into fl_main with the current height.
                // commitAllowingStateLoss lets the add go through even after state has been saved.
                FragmentManager fragmentManager = getChildFragmentManager();
                interactionFragment = new InteractionFragment();
                interactionFragment.setRootHeight(layoutHeight);
                fragmentManager.beginTransaction().add(R.id.fl_main, interactionFragment).commitAllowingStateLoss();
                // Hides the badge on the clicked view directly and saves a per-user seen flag in
                // MMKV.
                View iv_new_tip = view.findViewById(R.id.iv_new_tip);
                iv_new_tip.setVisibility(View.GONE);
                MMKV mmkv = MMKV.defaultMMKV();
                mmkv.putBoolean(UserSession.getCurrentUserIdEcpt() + "more_light_interaction", true);
                PlatformTrackRecorder.recordClick("ChatDetail_MoreInteract");
                break;
            case 12: //智能回复
                PlatformTrackRecorder.recordClick("smartreply_tool_click");
                SKV.single().putBoolean(UserSession.getCurrentUserIdEcpt() + "TYPE_SMART_REPLY", true);
                SoulRouter.instance().route(Const.H5URL.intelligentSetting).navigate();
                break;
            case 13: //交给外部处理
                if (null != clickCallBack) {
                    // Only the type reaches the host, together with an empty map.
                    clickCallBack.onClickBoardExtendItem(data.type, new HashMap<>());
                }
                break;
            case 14: //解除订单
                SoulRouter.instance().service(MsgService.class).showRelieveMyOrderDialog(getChildFragmentManager(), chatUserId);
                break;
            case 15: //蒙面游戏
                // Flips the toggle, reports the new value with the partner id, and updates the
                // pager entry. The value is persisted in onDestroyView.
                showGameFloat = !showGameFloat;
                if (null != callback) {
                    callback.onMaskGameClick(showGameFloat, chatUserId);
                }
                if (pagerView != null) {
                    pagerView.updateGameItem(showGameFloat);
                }
                break;
            case 16:
                SoulRouter.instance().route(Const.H5URL.charmStore).navigate();
                break;
            default:
                break;

        }
        return true;
    }

    /**
     * An icon click dismisses the menu, records the game name and sends an invite to the current
     * partner. The button dismisses the menu and opens the match page in the H5 activity with
     * sharing off.
     */
    private void showGameMenu(List<GameMatch> gameMatches) {
        GameMenuDialog gameMenuDialog = new GameMenuDialog(gameMatches);
        gameMenuDialog.setItemClickListener(new GameMenuAdapter.ItemClickListener() {
            @Override
            public void onIconClick(GameMatch gameMatch) {
                gameMenuDialog.dismiss();
                trackGameAccount(gameMatch.gameName);
                sendGameInvite(chatUserId, gameMatch);
            }

            @Override
            public void onBtnClick(GameMatch gameMatch) {
                gameMenuDialog.dismiss();
                SoulRouter.instance().build("/H5/H5Activity").withString("url", UrlBuilder.build(Const.H5URL.matchGame, null)).withBoolean("isShare", false).navigate();
            }
        });
        gameMenuDialog.show(getChildFragmentManager(), "gameMenuDialog");
    }

    /**
     * Sends the game's name as "name" on the
     * ChatDetail_MoreGameAccount click event.
     */
    public static void trackGameAccount(String game) {
        Map<String, Object> data = new HashMap<>();
        data.put("name", game);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_MoreGameAccount", data);
    }

    /**
     * TA创建页#预发环境
     */
    private static final String PRE_TA_CREATE_URL = "http://pre-app.h5-host.example/avatar/#/ta/create";

    /**
     * TA创建页#测试环境
     */
    private static final String TEST_TA_CREATE_URL = "http://test-app.h5-host.example/avatar/#/ta/create";

    /**
     * TA创建页默认路径
     */
    private static final String TA_CREATE_PATH = "/index.html#/ta/create";

    /**
     * When AppConfig2.cacheEnabled is false, the relative path is returned. Otherwise the stored
     * env type picks the URL: 1 gives the pre URL, 3 gives the test URL, and any other value,
     * including the default 0 when nothing is stored, gives the path.
     */
    private String getTaCreateUrl() {
        if (!AppConfig2.cacheEnabled) {
            return TA_CREATE_PATH;
        } else if (KeyValueStoreProvider.get().getInt("BuildConfig_ENV_TYPE", 0) == 1) {
            return PRE_TA_CREATE_URL;
        } else if (KeyValueStoreProvider.get().getInt("BuildConfig_ENV_TYPE", 0) == 3) {
            return TEST_TA_CREATE_URL;
        } else {
            return TA_CREATE_PATH;
        }
    }

    /**
     * In each adapter page, clears showNew on the entry of the given type and refreshes only that
     * adapter; pages without the type are left unchanged.
     */
    private void hideNewTip(int type) {
        List<BoardExtendAdapter> adapters = pagerView.getBoardExtendAdapters();
        for (BoardExtendAdapter adapter : adapters) {
            BoardExtendData boardExtendData = adapter.findByType(type);
            if (boardExtendData != null) {
                boardExtendData.showNew = false;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    private void openAnotherWorld() {
        Mine currentUser = UserSession.getCurrentUser();
        if (userBean == null || currentUser == null) {
            return;
        }
        int sex = (userBean.genderelation != 0 ? (currentUser.gender == Gender.FEMALE ? 1 : 0) : (currentUser.gender != Gender.FEMALE ? 1 : 0));
        if (rxPermissions == null){
            rxPermissions = new RxPermissions(activity);
        }
        rxPermissions.request(ArrayUtils.getPermissions(AppHolder.getContext()))
                .subscribe(granted -> {
                    handleStoragePermissionResult(sex, granted);
                });
    }

    /**
     * On grant, builds the deep link from the target id, sex, app id and start URL, opens it, then
     * stores a per-target flag. On denial it shows a toast instead.
     */
    private void handleStoragePermissionResult(int sex, Boolean granted) throws Exception {
        if (granted) {
            Map<String, String> params = new HashMap<>();
            params.put("targetUserIdEcpt", userBean.userIdEcpt);
            params.put("sex", String.valueOf(sex));
            params.put("appid", String.valueOf(AppIdUtils.getAppId()));
            params.put("startUrl", getTaCreateUrl());
            String url = UrlParamUtils.appendParams("anotherworld://ul.world-link.example/smp", params);

            SoulRouter.instance().route(url).navigate();
            SharedPrefs.putBoolean(userBean.userIdEcpt + "help_others_knead_face_entry_anim_show", true);
        } else {
            ToastUtils.showText("请开启内存卡权限");
        }
    }

    /**
     * The guide button opens the dice game with the same extras as the repeat-click path, then
     * closes the guide.
     */
    private void onDiceGuideKnowClick(Dialog dialog, View view) {
        SoulRouter.instance().build("/chat/diceGame").
                withString("toUserId", chatUserId)
                .withInt("type", 0).withObject("toUser", userBean).navigate();
        dialog.dismiss();
    }

    /**
     * Passed to the guide dialog in entry 4; bindDiceGuideDialog attaches the know button's click
     * handler.
     */
    OnDialogViewClick dialogClickListener = this::bindDiceGuideDialog;

    private void bindDiceGuideDialog(Dialog dialog) {
        dialog.findViewById(R.id.fl_know).setOnClickListener(v -> onDiceGuideKnowClick(dialog, v));
    }

    /**
     * Wraps the GameMatch as JSON in a type-35 chat message with a fallback notice text, sends it
     * through the IM chat manager, then posts a CameraMessage event.
     */
    public static void sendGameInvite(String toUserId, GameMatch gameMatch) {
        JsonMsg jsonMsg = new JsonMsg("match_teamgame", JsonUtils.toJson2(gameMatch));
        ChatMessage chatMessage = ChatMessage.create(toUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        chatMessage.notice = "[对方向你发出了一个开黑邀请，由于你的版本过低，更新版本后才可以进行游戏]";
        ImMessage message = ImMessage.createChatSendMsg(chatMessage, toUserId);
        IMManager.getInstance().getChatManager().sendMessage(message);
        EventBusHelper.post(new CameraMessage(206));
    }

    /**
     * Ignored before the views exist, and showGameFloat stays unchanged then. Otherwise it stores
     * the value, updates the entry and refreshes the pages.
     */
    public void setGameFloatShown(boolean shown) {
        if (pagerView != null) {
            showGameFloat = shown;
            pagerView.updateGameItem(showGameFloat);
            pagerView.refreshPages();
        }
    }

    /**
     * Returns 1 without a profile. For a male current user it is 0 when genderelation is 0 and 1
     * otherwise; for other users it is reversed. For example, a female user with genderelation 0
     * gives 1.
     */
    public int getRelationGender() {
        if (userBean != null) {
            return  UserSession.getCurrentUser().gender == Gender.MALE? (userBean.genderelation == 0 ? 0:1):(userBean.genderelation != 0?0:1);
        }
        return 1;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Applied at once if the views exist; otherwise only stored, though the stored value still
     * reaches a later interaction fragment.
     */
    public void setLayoutHeight(int layoutHeight) {
        this.layoutHeight = layoutHeight;
        applyLayoutHeight();
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    void applyLayoutHeight() {
        if (pagerView != null) {
            // Width -1 is MATCH_PARENT, and the pager and the dot row get the same height.
            pagerView.setLayoutParams(new FrameLayout.LayoutParams(-1, layoutHeight));
            dotLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, layoutHeight));
            if (interactionFragment != null) {
                interactionFragment.setRootHeight(layoutHeight);
            }
        }
    }

    /**
     * Any open interaction fragment is removed and cleared first, then the visibility is applied
     * to the pager.
     */
    public void setPagerVisibility(int visibility) {
        if (interactionFragment != null) {
            getChildFragmentManager().beginTransaction().remove(interactionFragment).commitAllowingStateLoss();
            interactionFragment = null;
        }
        if (pagerView != null) {
            pagerView.setVisibility(visibility);
        }
    }

    /**
     * Host hooks called from onItemClick before or instead of this fragment's own handling.
     */
    public interface Callback {
        void onPositionClick();

        void onPiaPlayClick();

        void onRollDiceClick();

        void onAddLinkClick();

        void onMaskGameClick(boolean open, String targetId);
    }

    /**
     * Receives entries that the host handles; in this class only type 13 is forwarded.
     */
    public interface ClickCallBack {
        void onClickBoardExtendItem(int type, HashMap<String, Object> hashMap);
    }


}
