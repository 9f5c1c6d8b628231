/*
 * Runs a two-page chat screen: page 0 is a conversation fragment built from the launch extras, and
 * page 1 is a user home fragment fetched by router path. init reads the extras, fills the shared
 * fragments list and wires the pager. The page listener hides the keyboard, toggles swipe-back and
 * reports an online state for each page. Event-bus handlers lock paging while recording, switch
 * pages or close the screen. finish and releaseResources tear down in order: fragment caches, the
 * global message filter, the toolbar, an optional async conversation cleanup, voice playback and
 * the chat room detach.
 */
package cn.syvefen.android.component.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import bean.IntHolder;
import app.boxed.IntBox;
import cn.syvefen.android.chatroom.utils.ChatRoomUtils;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.base.NewLazyFragment;
import cn.syvefen.android.client.component.middle.platform.base.adapter.ViewPagerAdapter;
import cn.syvefen.android.client.component.middle.platform.cons.msg.ImConstant;
import cn.syvefen.android.client.component.middle.platform.service.home.HomeService;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.client.component.middle.platform.utils.PreferenceKeys;
import cn.syvefen.android.component.chat.base.ConversationChatContext;
import cn.syvefen.android.component.chat.business.AiGouDanUtil;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.fragment.ConversationFragment;
import cn.syvefen.android.component.chat.helper.ChatConversationUtils;
import cn.syvefen.android.component.chat.helper.SuperLikeMenuHelper;
import cn.syvefen.android.component.chat.utils.ChatMessageActions;
import cn.syvefen.android.component.chat.utils.ChatMessageSender;
import cn.syvefen.android.component.chat.utils.ChatUtils;
import cn.syvefen.android.component.chat.utils.RecommendChatHelper;
import cn.syvefen.android.component.chat.utils.VoicePlayer;
import cn.syvefen.android.component.helper.ChatSession;
import cn.syvefen.android.component.home.user.UserHomeParams;
import cn.syvefen.android.component.home.user.view.LeftScrollViewPager;
import cn.syvefen.android.component.utils.MaskChatUtils;
import cn.syvefen.android.lib.common.utils.RxUtils;
import cn.syvefen.android.platform.adapter.IPageViewPagerProvider;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib_input.view.BoardExtend;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.ClassExposed;
import cn.cynevel.android.component.annotation.Inject;
import cn.cynevel.android.component.annotation.Router;
import cn.cynevel.android.component.facade.template.IInjectable;

import com.tencent.bugly.crashreport.CrashReport;

import event.FinishEvent;
import app.eventbus.EventBusHelper;
import ui.floatqueue.FloatQueueManager;
import app.chat.router.ConversationInterceptor;
import app.chat.router.ConversationLimitInterceptor;
import logging.Logger;
import app.model3.CameraMessage;
import app.prefs.MessagePrefs;
import app.chat.push.PushNotifier;
import app.profile.UserSession;
import app.view.helper.ViewHelper;
import app.util2.CollectionUtils2;
import app.util2.SharedPrefs;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * <p>对话页</p>
 */
@RegisterEventBus()
@StatusBar(show = false)
@Router(interceptors = { ConversationInterceptor.class, ConversationLimitInterceptor.class }, path = "/chat/conversationActivity",
        alias = { "/im/conversationActivity",
                "/chat/ixdeRiaChatPage" })
@ClassExposed
public class ConversationActivity extends BaseActivity implements IPageViewPagerProvider, IInjectable {

    // 聊天对象的加密用户ID
    String userIdEcpt;

    // Filled from the "serialNo" extra by autoSynthetic$FieldInjectSoulComponent, and keeps 0 when
    // that extra is absent.
    @Inject
    private long serialNo = 0;
    private String sourceTag = "0";
    private LeftScrollViewPager viewPager;
    private boolean fromMatch = false;
    // Set by handleAudioRecordEvent; onPause reads it to send the (2, 1) online state only while a
    // recording is in progress.
    private boolean isRecording = false;
    // 来源于粉丝缺省页的标记
    private boolean fromFans = false;
    private Fragment userHomeFragment;
    // Page 0 of the pager. getChatContext, onPause and onNewIntent dereference it without a null
    // check, so they rely on init having run.
    private BaseConversationFragment chatFragment;
    private ConversationPagerAdapter pagerAdapter;
    // 是否需要检测空会话
    private boolean needPushCheck = true;
    // The adapter keeps this same list by reference, so index 0 is always the chat page and index
    // 1 the user home page.
    ArrayList<Fragment> fragments = new ArrayList<>();

    // Serves pages from the shared list. Because getItemPosition returns POSITION_NONE, every
    // notifyDataSetChanged re-instantiates each page. For a page whose refresh flag is set,
    // instantiateItem swaps the attached fragment for the list's current one.
    private static class ConversationPagerAdapter extends ViewPagerAdapter {

        private FragmentManager fragmentManager;
        private ArrayList<Fragment> fragments;
        // 标记页面是否需要刷新，需要刷新的设置true，不需要刷新的设置false
        private boolean[] pageRefreshFlags;

        ConversationPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragmentManager = fm;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        @NotNull
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // 让每个Fragment是一个新实例，实现刷新的效果
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The flags are indexed by page position, so a non-null array must be at least as long
            // as the list. When it is null, every page takes the plain super path.
            if (pageRefreshFlags != null && pageRefreshFlags[position]) {
                // super.instantiateItem yields the fragment the manager already holds for this
                // position. Its tag is kept so the replacement is registered under the same tag
                // the adapter later looks up.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                String tag = fragment.getTag();
                // One transaction removes the old instance and adds and attaches the list's
                // fragment in the same container. commit is asynchronous, so the swap takes effect
                // on the manager's next pass.
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(fragment);
                fragment = fragments.get(position);
                ft.add(container.getId(), fragment, tag);
                ft.attach(fragment);
                ft.commit();
                // 每次刷新完后，标记重置为false，避免多次刷新
                pageRefreshFlags[position] = false;
                // If the list holds null at this position, it falls back to the fragment super
                // provides.
                return fragment != null ? fragment : super.instantiateItem(container, position);
            }
            return super.instantiateItem(container, position);
        }
    }

    public void setStatusBarImmersive(int statusBar, boolean isLight) {
        // The base method takes its arguments in the opposite order, so this wrapper swaps them.
        setImmersiveStatusBar(isLight, statusBar);
    }

    protected void afterSystemSuperOnCreate() {
    }

    @Override
    public void autoSynthetic$FieldInjectSoulComponent() {
        // The intent is the only injection source, and with no intent the field keeps its
        // initializer value.
        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        serialNo = intent.getLongExtra("serialNo", serialNo);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void finish() {
        if (chatFragment != null) {
            chatFragment.clearCaches();

            // 清除指定账号会话的未读数
            if (chatFragment.conversation != null && "204268300".equals(chatFragment.chatUserId)) {
                chatFragment.conversation.clearUnreadCount(true, null);
            }

            if (chatFragment.isCustomMode()) {
                return;
            }
        }
        FloatQueueManager.clear();
        setResult(RESULT_OK);
        // The conversation is refreshed only for user role 2, and only while no mask is showing.
        if (chatFragment != null && chatFragment.getUserRole() == 2 && !MaskChatUtils.isMaskShowing()) {
            ChatConversationUtils.updateConversation(chatFragment.getContext(), getChatUserId());
        }

        // The global filter is removed only while this chat is still the current session of type
        // 0, so finishing does not reset it after another chat has become current.
        if (chatFragment != null && !TextUtils.isEmpty(chatFragment.chatUserId) && ChatSession.Companion.getInstance().isCurrentChat(0, chatFragment.chatUserId)) {
            ChatManager.getInstance().setMessageFilter(null);
        }
        HomeService homeService = SoulRouter.instance().service(HomeService.class);
        if (homeService != null) {
            homeService.removeToolBar(userHomeFragment);
        }
        // Resources are released before super.finish, and the super-like extras are cleared only
        // after it.
        releaseResources();
        super.finish();
        SuperLikeMenuHelper.getExtras().clear();
    }

    public ConversationChatContext getChatContext() {
        // The cast holds because init always creates a ConversationFragment. Before init,
        // chatFragment is null and this call throws.
        return ((ConversationFragment) chatFragment).getChatContext();
    }

    public Fragment getCurrentFragment() {
        return chatFragment;
    }

    public String getChatUserId() {
        if (chatFragment != null) {
            return chatFragment.chatUserId;
        }
        // Returns an empty string, never null, when the fragment is missing.
        return "";
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Subscribe()
    public void handleAudioRecordEvent(final IntHolder intHolder) {
        // A value of 1 means recording started and paging is locked. Any other value ends
        // recording, and paging is re-enabled only outside mask groups.
        if (intHolder.value == 1) {
            isRecording = true;
            if (viewPager != null) {
                viewPager.setEnableScroll(false);
            }
        } else {
            isRecording = false;
            boolean isMaskGroup = MaskChatUtils.isMaskRoom(UserSession.decryptUserId(userIdEcpt));
            // Paging is re-enabled only once the chat fragment exists, so an event arriving before
            // init leaves the pager untouched.
            if (viewPager != null && chatFragment != null && !isMaskGroup) {
                viewPager.setEnableScroll(true);
            }
        }
    }

    @Subscribe()
    public void handleFinishEvent(final FinishEvent event) {
        // needPushCheck is cleared only when the event's user matches this chat. finish still runs
        // for an empty or different user id.
        if (!TextUtils.isEmpty(event.userId) && chatFragment != null) {
            if (event.userId.equals(chatFragment.userIdEncrypted)) {
                needPushCheck = false;
            }
        }
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleViewpagerTab(CameraMessage entity) {
        // Action 9010 carries a page index in obj, and the cast throws if obj is not an Integer.
        // For example, obj 1 passes the check and smooth-scrolls to the user home page, while obj
        // 2 is ignored because the adapter has only two pages.
        if (entity.action == 9010) {
            int tag = (int) entity.obj;
            if (tag < 2) {
                viewPager.setCurrentItem(tag, true);
            }
        }
    }

    public void handleSource(String source) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Other conversation screens are closed first, so this is the only one left.
        ChatUtils.finishOtherConversationActivities(this);
        setContentView(R.layout.c_ct_act_chat);
        ChatRoomUtils.attach(this);
        ViewHelper.bindLabel(vh.getView(R.id.fl_root_view), "page_chat");
        viewPager = findViewById(R.id.c_ct_viewpager);
        // The extras must be read before the fragments are built, because createUserHomeFragment
        // uses userIdEcpt.
        readIntentExtras();
        chatFragment = new ConversationFragment();
        // The chat fragment receives the whole launch extras bundle as its arguments.
        chatFragment.setArguments(getIntent().getExtras());
        chatFragment.setViewPager(viewPager);
        userHomeFragment = createHomeFragment();
        fragments.add(chatFragment);
        fragments.add(userHomeFragment);
        pagerAdapter = new ConversationPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnlyRight(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                KeyboardUtils2.setKeyboardVisible((Activity) getContext(), false);
                // On page 1, swipe-back is turned off so horizontal drags stay with the pager, and
                // state (1, 0) is reported. Returning to page 0 restores swipe-back and reports
                // (1, 1).
                if (position == 1) {
                    setSwipeBackEnable(false);
                    ChatMessageSender.sendOnlineState(1, 0, UserSession.decryptUserId(userIdEcpt));
                } else {
                    setSwipeBackEnable(true);
                    ChatMessageSender.sendOnlineState(1, 1, UserSession.decryptUserId(userIdEcpt));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Only the "NOTICE" source posts an IntBox with value 1 on the event bus.
        if ("NOTICE".equals(getIntent().getStringExtra("KEY_SOURCE"))) {
            EventBusHelper.post(new IntBox(1));
        }
        int conversationType = getIntent().getIntExtra("KEY_CARD_TYPE", 0);
        // Installs a filter that accepts every message. finish removes it only while this chat is
        // still current.
        ChatManager.getInstance().setMessageFilter(ConversationActivity::acceptAllMessages);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (chatFragment != null) {
            chatFragment.onActivityResult(requestCode, resultCode, data);
        }
        Logger.debug("onActivityResult() called with: " + "requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
    }

    @Override
    public void onBackPressed() {
        // On page 1, back is handled by the user home fragment when it is a NewLazyFragment;
        // otherwise the pager scrolls back to the chat. In both cases the activity stays open.
        if (viewPager != null && viewPager.getCurrentItem() > 0) {
            if (userHomeFragment instanceof NewLazyFragment) {
                ((NewLazyFragment) userHomeFragment).handleBack();
            } else {
                viewPager.setCurrentItem(0, true);
            }
            return;
        }
        // An open media menu or custom mode swallows the back press entirely.
        if (chatFragment != null && (!chatFragment.isMediaMenuHidden() || chatFragment.isCustomMode())) {
            return;
        }
        // finish runs its teardown before super.onBackPressed. Pending messages are cleared and
        // super is called only when isMediaMenuShown is false, yet the push counter still advances
        // whenever the fragment exists.
        finish();
        if (chatFragment == null) {
            clearPendingMessages();
            super.onBackPressed();
            return;
        }
        if (!chatFragment.isMediaMenuShown()) {
            clearPendingMessages();
            super.onBackPressed();
        }
        updatePushMsgCount();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature must be requested and the theme applied before super.onCreate,
        // because the base class may inflate content, after which features can no longer be
        // requested.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        boolean isFromFloat = isFloatWindowSource();
        if (isFromFloat) {
            getTheme().applyStyle(R.style.AppTheme_FloatToFul, true);
        } else {
            getTheme().applyStyle(R.style.AppTheme, true);
        }
        super.onCreate(savedInstanceState);
        if (isFromFloat) {
            // Entry from the floating window fades in with the float theme instead of the default
            // transition.
            overridePendingTransition(R.anim.c_ct_alpha_in_from_float, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String userIdEnc = intent.getStringExtra("userIdEcpt");
        // The filter is replaced with acceptMessage before the branch, so it applies both when the
        // chat is reused and when it is restarted.
        ChatManager.getInstance().setMessageFilter(ConversationActivity::acceptMessage);
        // 新的用户标识和iner对应的用户一致就直接换个聊天内容，不会重新销毁对话页
        if (!TextUtils.isEmpty(userIdEcpt) && userIdEcpt.equals(userIdEnc)
                && intent.getLongExtra("fromHistorySearch", -1) == -1) {
            super.onNewIntent(intent);
            chatFragment.handleIntent(intent);
        } else {
            // 新的intent的userIdEcpt对应的用户和iner不一致，就要销毁当前页了重横创建对话页
            finish();
            // The incoming intent is relaunched as a fresh activity after this one finishes.
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (chatFragment.conversation != null) {
            // Removes the stored entry keyed by the prefix plus the session id on every pause.
            SharedPrefs.remove(PreferenceKeys.CONVERSATION_KEY_PREFIX + chatFragment.conversation.getSessionId());
        }
        if (isRecording && !TextUtils.isEmpty(userIdEcpt)) {
            ChatMessageSender.sendOnlineState(2, 1, UserSession.decryptUserId(userIdEcpt));
        }
        // Leaving while on page 1 reports (1, 1), the same state page 0 sends.
        if (viewPager != null && viewPager.getCurrentItem() == 1) {
            ChatMessageSender.sendOnlineState(1, 1, UserSession.decryptUserId(userIdEcpt));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming clears the push notifier counts and resets static flags that other screens may
        // have set.
        PushNotifier.getInstance(getApplicationContext()).clearCounts();
        BoardExtend.actionTaken = false;
        ChatMessageActions.previewOpened = false;
        GiftsActivity.paused = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super writes into a throwaway bundle, so outState stays empty and no fragment state is
        // restored on recreation; init rebuilds both pages instead.
        super.onSaveInstanceState(new Bundle());
    }

    // Calls getChatMessage, ignores the result, and returns true for every message. acceptMessage
    // below behaves the same way.
    private static boolean acceptAllMessages(final ImMessage message) {
        message.getChatMessage();
        return true;
    }

    private static boolean acceptMessage(final ImMessage message) {
        message.getChatMessage();
        return true;
    }

    // 读取启动参数
    private void readIntentExtras() {
        final Intent intent = getIntent();
        userIdEcpt = intent.getStringExtra("userIdEcpt");

        fromMatch = intent.getBooleanExtra("fromMatch", false);
        fromFans = intent.getBooleanExtra("fromFans", false);
        Logger.debug("toChatUserIdEcpt = " + userIdEcpt);
        // The decrypted id is published globally while the chat is open, and releaseResources
        // resets it to "".
        ImConstant.currentChatUserId = UserSession.decryptUserId(userIdEcpt);
    }

    private Fragment createUserHomeFragment() {
        boolean isMetaUserHomePage = getIntent().getBooleanExtra("isMetaUserHomePage", false);

        // preload is set and position is 1, which matches the pager index this fragment occupies.
        return (Fragment) SoulRouter.instance().build("/user/userHomeFragment")
                .withObject("key", new UserHomeParams(userIdEcpt, getIntent().getStringExtra("KEY_SOURCE"), false))
                .withBoolean("preload", true).withInt("position", 1).withBoolean("nowBack", false).navigate(getContext());
    }

    // 预加载用户页面
    private Fragment createHomeFragment() {
        return createUserHomeFragment();
    }

    private void clearPendingMessages() {
        // Returns unless the current fragment is a BaseConversationFragment.
        if (!(getCurrentFragment() instanceof BaseConversationFragment)) return;
        BaseConversationFragment fm = (BaseConversationFragment) getCurrentFragment();
        int i = 0;
        while (i < fm.pendingMessages.size()) {
            // Only messages involving the special user are flagged false before the clear. The
            // whole list is emptied even when none match.
            if (AiGouDanUtil.involvesSpecialUser(fm.pendingMessages.get(i))) {
                fm.pendingMessages.get(i).putExt("SOUL_AI_GOUDAN_AUTO_VOICE_TO_TEXT", false);
            }
            i++;
        }
        fm.pendingMessages.clear();

    }

    // 累计推送消息计数，最多累计到2
    private void updatePushMsgCount() {
        // The counter is stored per current user and stops at 2. A count of 0 becomes 1, 1 becomes
        // 2, and 2 is left unchanged.
        int i = SharedPrefs.getInt(UserSession.getCurrentUserIdEcpt() + "sp_push_msg");
        if (i < 2) {
            i++;
            SharedPrefs.putInt(UserSession.getCurrentUserIdEcpt() + "sp_push_msg", i);
        }
    }

    private void releaseResources() {
        // With needPushCheck true, a user not in the operated list gets cleanup with saving,
        // except on entry from the fans page, while a listed user gets cleanup without saving. Any
        // exception is caught so that ChatRoomUtils.detach still runs.
        try {
            // 清除push会话id
            ImConstant.currentChatUserId = "";
            // 退出对话页时，发起空会话删除逻辑判断
            if (needPushCheck) {
                if (!MessagePrefs.getOperatedEmptyConversations().contains(chatFragment.userIdEncrypted)) {
                    if (!fromFans) {
                        processConversationAsync(true);
                    }
                } else {
                    processConversationAsync(false);
                }
            }
            // 关闭语音播放
            VoicePlayer.getInstance().stopPlayback();
        } catch (Exception ignored) {

        }
        ChatRoomUtils.detach(this);
    }

    private void processConversationAsync(final boolean needSave) {
        // The conversation is captured once, so both callbacks work on this instance even if the
        // fragment changes later. A null conversation skips both callbacks.
        final Conversation c = chatFragment.conversation;

        if (c == null) {
            return;
        }

        RxUtils.async(() -> markPushMessages(c), () -> saveConversation(needSave, c));
    }

    private static void markPushMessages(Conversation c) {
        if (!CollectionUtils2.isEmpty(c.getMessagesCopy())) {
            for (ImMessage m : c.getMessagesCopy()) {
                if (m.getChatMessage() != null) {
                    // A message is removed, and the "chat_post_push_msgId" extension is cleared,
                    // when its type is 41, 42 or 21, or when its id is one of the two listed ids.
                    // Messages without a chat message are skipped.
                    if ((m.getChatMessage().getMsgType() == 41) ||
                            m.getChatMessage().getMsgType() == 42 ||
                            m.getChatMessage().getMsgType() == 21 ||
                            m.getMsgId().equals("ai_goudan_topped") ||
                            m.getMsgId().equals("ai_goudan_remind")) {
                        c.removeExt("chat_post_push_msgId");
                        c.removeMessage(m.getMsgId());
                    }
                }
            }
        }
    }

    private static void saveConversation(boolean needDel, Conversation c) {
        // Recent messages are loaded only when the flag is true. Any Throwable is reported to the
        // crash reporter and not rethrown.
        if (needDel) {
            try {
                RecommendChatHelper.loadRecentMessages(c);
            } catch (Throwable e) {
                CrashReport.postCatchedException(e);
            }
        }
    }

    // 是否从悬浮消息窗口进入
    private boolean isFloatWindowSource() {
        final Intent intent = getIntent();
        if (intent != null) {
            String source = intent.getStringExtra("KEY_SOURCE");
            // True only for the "float_msg_window" source. A missing intent or extra gives false.
            return "float_msg_window".equals(source);
        }
        return false;
    }
}
