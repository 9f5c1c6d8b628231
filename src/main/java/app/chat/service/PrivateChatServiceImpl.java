/*
 * Bridges other modules to the private chat component, covering the foreground conversation
 * screen, per-user game and mask state, message sending and conversation-list selection. Most
 * methods accept a general Activity, Fragment, presenter, navigate bar or view holder and act only
 * when it is the concrete chat type; otherwise they return null, false or an empty string, or do
 * nothing. Game methods all fetch the per-user session from GameSessionManager by user id, so
 * state written by one method, such as setNewSessionConnection or onClickQuestionItem, is what
 * later calls like checkLastestSynMsg or getGameBean read. Message methods pass their arguments
 * straight on to ChatMessageSender or MaskMatchHelper, and initNavigatorBar restyles an already
 * inflated conversation layout.
 */
package app.chat.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.chat.listener.OnGetUserListListener;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.base.BaseChatContext;
import cn.syvefen.android.component.chat.base.state.mask.MaskSession;
import cn.syvefen.android.component.chat.bean.BistroData;
import cn.syvefen.android.component.chat.bean.GameBean;
import cn.syvefen.android.component.chat.bean.GameInviteBean;
import cn.syvefen.android.component.chat.bean.MaskTopicDataBean;
import cn.syvefen.android.component.chat.bean.RoleData;
import cn.syvefen.android.component.chat.bean.ScenarioInfo;
import cn.syvefen.android.component.chat.bean.SynFailureBean;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.helper.ChatMsgHelper;
import cn.syvefen.android.component.chat.service.IPrivateChatService;
import cn.syvefen.android.component.chat.utils.ChatMessageSender;
import cn.syvefen.android.component.chat.utils.MaskMatchHelper;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.component.chat.widget.EaseNavigateBar;
import cn.syvefen.android.component.utils.MaskChatUtils;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.square.view.PasteEditText;
import cn.syvefen.android.user.api.bean.ComeFrom;
import cn.syvefen.android.view.CaptureTouchImageView;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.executors.LightExecutor;
import cn.cynevel.android.component.annotation.Router;

import com.syvefen.android.planet.bean.AnonChatResult;

import app.chat.ImCache;
import app.chat.db3.ChatDatabaseHolder;
import app.chat.db3.ImUserDao;
import app.chat.game.GameConversationState;
import app.chat.list.ConversationListPresenter;
import app.profile.UserSession;
import chat.game.GameSession;
import chat.game.GameSessionManager;
import task.NamedTask;
import app.util2.DisplayUtils;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Callers that look this service up by the router path depend on this exact string.
 */
@Router(path = "/service/privatechat")
public class PrivateChatServiceImpl implements IPrivateChatService {
    @Override
    public void init(Context context) {

    }

    /**
     * Takes no activity argument and reads the top activity from AppListenerHelper instead, so the
     * result follows whatever screen is in front at call time. The cast assumes the conversation
     * activity's current fragment is a BaseConversationFragment; any other fragment type would
     * throw ClassCastException.
     */
    @Override
    public ImUserBean getCurrentUser() {
        Activity ctx = AppListenerHelper.getTopActivity();
        if (ctx != null && ctx instanceof ConversationActivity) {
            ConversationActivity activity = (ConversationActivity) ctx;
            BaseConversationFragment conversationFragment = (BaseConversationFragment) activity.getCurrentFragment();
            return conversationFragment.userInfo;
        }
        return null;
    }

    /**
     * Returns an empty string rather than null when the activity is null or not a conversation
     * screen, so callers must test for emptiness.
     */
    @Override
    public String getCurrentUserId(Activity ctx) {
        if (ctx != null && ctx instanceof ConversationActivity) {
            ConversationActivity activity = (ConversationActivity) ctx;
            return activity.getChatUserId();
        }
        return "";
    }

    /**
     * Reads from the same per-user session that onClickQuestionItem and setNewSessionConnection
     * update.
     */
    @Override
    public GameBean getGameBean(String userId) {
        return GameSessionManager.getInstance().getSession(userId).getGameBean();
    }

    @Override
    public GameInviteBean getGameInviteBean(String userId) {
        return GameSessionManager.getInstance().getSession(userId).getInviteBean();
    }

    /**
     * The lock state is reported as the session's game-over flag.
     */
    @Override
    public boolean bestroIsLock(String userId) {
        return GameSessionManager.getInstance().getSession(userId).isGameOver();
    }

    /**
     * Resets the session for a new round in a fixed order: status to 0, then the answer is marked,
     * then play and invite are re-enabled on the companion object, which is shared by all
     * conversations rather than held per user.
     */
    @Override
    public void onClickQuestionItem(String userId) {
        GameSession gameSession = GameSessionManager.getInstance().getSession(userId);
        gameSession.updateGameStatus(0);
        gameSession.markBestroAnswer();
        GameConversationState.Companion.setPlayEnabled(true);
        GameConversationState.Companion.setInviteEnabled(true);
        if (gameSession.getMaskSession() != null) { // 清除游戏
            gameSession.clearMaskSession();
        }
    }

    /**
     * Removes the same game flag that isMaskFlag checks, so after this call isMaskFlag returns
     * false for this activity.
     */
    @Override
    public void clearFlag(Activity activity) {
        if (activity != null && activity instanceof ConversationActivity) {
            ConversationActivity conversationActivity = (ConversationActivity) activity;
            conversationActivity.getChatContext().removeFlags(BaseChatContext.getFlagGame());
        }
    }

    /**
     * Being the inviter is derived from the session's active state, not from a separate stored
     * role.
     */
    @Override
    public boolean isInviter(String userId) {
        return GameSessionManager.getInstance().getSession(userId).isStateActive();
    }

    @Override
    public void onMaskBack(Fragment fragment, GameInviteBean gameInviteBean) {
        if (fragment instanceof BaseConversationFragment) {
            BaseConversationFragment conversationFragment = (BaseConversationFragment) fragment;
        }
    }

    /**
     * Incoming mask-match messages are split by type across the next three methods and routed to
     * MaskMatchHelper: the SYN message starts a match, a question message goes to
     * onMaskQuestionReceived and a match message goes to onGuessResultMessage.
     */
    @Override
    public void processMaskSYNMessage(ImMessage imMessage, Conversation converation) {
        MaskMatchHelper.onMaskMatchStart(imMessage, converation);
    }

    @Override
    public void processMaskQuestionMessage(ImMessage imMessage, Conversation converation) {
        MaskMatchHelper.onMaskQuestionReceived(imMessage, converation);
    }

    @Override
    public void processMaskMatchMessage(ImMessage imMessage, Conversation converation) {
        MaskMatchHelper.onGuessResultMessage(imMessage, converation);
    }

    /**
     * Falls back to the top activity only when ctx is null; a non-null activity that is not a
     * conversation screen returns false without consulting the top activity.
     */
    @Override
    public boolean currentPageIsConversation(Activity ctx) {
        if (ctx == null) {
            ctx = AppListenerHelper.getTopActivity();
        }
        return  (ctx != null && ctx instanceof ConversationActivity);
    }

    /**
     * A conversation activity whose chat context is still null counts as not flagged.
     */
    @Override
    public boolean isMaskFlag(Activity ctx) {
        if (ctx != null && ctx instanceof ConversationActivity) {
            ConversationActivity conversationActivity = (ConversationActivity) ctx;
            if (conversationActivity.getChatContext() == null) {
                return false;
            }
            return conversationActivity.getChatContext().hasFlags(BaseChatContext.getFlagGame());
        }
        return false;
    }

    @Override
    public ChatMessage sendMaskFingerMessage(int maskMatchType, String role) {
        return ChatMessageSender.sendMaskFingerMessage(maskMatchType, role);
    }

    @Override
    public void sendMaskPlaySelectMsg(String msgId, ScenarioInfo scenarioInfo) {
        ChatMessageSender.sendMaskPlaySelect(msgId, scenarioInfo);
    }

    /**
     * ChatMessageSender.sendJsonWithMap takes the message type before the JSON string, so the two
     * arguments are passed in a different order than this method receives them.
     */
    @Override
    public void sendJsonMsg(String msgId, String jsonStr, String msgType, Map<String, Object> tempCommand) {
        ChatMessageSender.sendJsonWithMap(msgId, msgType, jsonStr, tempCommand);
    }

    /**
     * The sender expects content before userId, and isSendSystemMsg is forwarded unchanged.
     */
    @Override
    public void addLocalTextMsg(String userId, String content, boolean isSendSystemMsg) {
        ChatMessageSender.sendTextMessage(content, userId, isSendSystemMsg);
    }

    @Override
    public void resetMaskedMatch(Fragment fragment) {
        if (fragment instanceof BaseConversationFragment) {
            BaseConversationFragment conversationFragment = (BaseConversationFragment) fragment;
        }
    }

    @Override
    public void sendTextMessage(String chatId, String text) {
        ChatMessageSender.sendText(text, chatId);
    }

    @Override
    public void sendTextExtrasMessage(String chatId, String text, Map<String, Object> extras) {
        ChatMessageSender.sendTextMessageWithExt(text, chatId, extras);
    }

    /**
     * Puts the given content into the conversation fragment's input box; any other fragment type
     * is ignored.
     */
    @Override
    public void setChatMediaMenu(Fragment fragment, String content) {
        if (fragment != null && fragment instanceof BaseConversationFragment) {
            BaseConversationFragment conversationFragment = (BaseConversationFragment) fragment;
            conversationFragment.setInputText(content);
        }
    }

    @Override
    public void setMaskChatView(Fragment fragment, AnonChatResult result) {
        if (fragment instanceof BaseConversationFragment) {
            BaseConversationFragment conversationFragment = (BaseConversationFragment) fragment;
        }
    }

    @Override
    public void dealMaskedMatch(Fragment fragment) {
        if (fragment instanceof BaseConversationFragment) {
            BaseConversationFragment conversationFragment = (BaseConversationFragment) fragment;
        }
    }

    /**
     * The red-dot count is whatever ChatMsgHelper currently reports as its hot count.
     */
    @Override
    public int getIconRedPointCount() {
        return ChatMsgHelper.getInstance().getHotCount();
    }

    @Override
    public void setMaskTime(Fragment fragment, long endTime) {
        if (fragment instanceof BaseConversationFragment) {
            BaseConversationFragment conversationFragment = (BaseConversationFragment) fragment;
        }
    }

    @Override
    public void dealMaskedMatchExitDialog(Activity activity, int code, boolean blockOther) {
    }

    @Override
    public void getReUser(List<String> list, OnGetUserListListener listener) {
    }

    /**
     * Resolves the activity to its current fragment and delegates to the Fragment overload, so
     * both entry points share one path.
     */
    @Override
    public void resetMaskedMatch(Activity activity) {
        if (activity instanceof ConversationActivity) {
            ConversationActivity conversationActivity = (ConversationActivity) activity;
            resetMaskedMatch(conversationActivity.getCurrentFragment());
        }
    }

    /**
     * Shows the game float on the activity's chat context.
     */
    @Override
    public void refreshGamePlayInfo(Activity activity) {
        if (activity instanceof ConversationActivity) {
            ConversationActivity conversationActivity = (ConversationActivity) activity;
            conversationActivity.getChatContext().showGameFloat();
        }
    }

    /**
     * A null holder is ignored, but the view found under the navigation bar id is assumed to be an
     * EaseNavigateBar.
     */
    @Override
    public void setMaskRightOnClickListener(EasyViewHolder easyViewHolder, View.OnClickListener clickListener) {
        if (easyViewHolder == null) {
            return;
        }
        EaseNavigateBar titleBar = easyViewHolder.obtainView(R.id.navigation_bar);
        titleBar.setMaskRightOnClickListener(clickListener);
    }

    /**
     * Countdown display exists only on EaseNavigateBar; any other CommonNavigateBar subclass is
     * silently skipped, as in updateCountDownTime below.
     */
    @Override
    public void updateDelayOpenCountDownTime(CommonNavigateBar navigateBar, String message, int delaySeconds) {
        if (navigateBar != null && navigateBar instanceof EaseNavigateBar) {
            EaseNavigateBar easeNavigateBar = (EaseNavigateBar) navigateBar;
            easeNavigateBar.showDelayOpenTime(message, delaySeconds);
        }
    }

    @Override
    public void updateCountDownTime(CommonNavigateBar navigateBar, String message) {
        if (navigateBar != null && navigateBar instanceof EaseNavigateBar) {
            EaseNavigateBar easeNavigateBar = (EaseNavigateBar) navigateBar;
            easeNavigateBar.showCountTime(message);
        }
    }

    /**
     * Returns the presenter's selectedConversationIds field itself, not a copy, so callers see
     * later toggles and any change they make reaches the presenter. A non-matching presenter
     * yields null rather than an empty map.
     */
    @Override
    public Map<String, String> getCheckList(BasePresenter<IListView, IModel> presenter) {
        if (presenter != null && presenter instanceof ConversationListPresenter) {
            ConversationListPresenter conversationListPresenter = (ConversationListPresenter) presenter;
            return conversationListPresenter.selectedConversationIds;
        }
        return null;
    }

    @Override
    public boolean isEditMode(BasePresenter<IListView, IModel> presenter) {
        if (presenter != null && presenter instanceof ConversationListPresenter) {
            ConversationListPresenter conversationListPresenter = (ConversationListPresenter) presenter;
            return conversationListPresenter.isBatchSelectMode();
        }
        return false;
    }

    /**
     * The position is handed to toggleSelection, so calling twice for the same position deselects
     * it again.
     */
    @Override
    public void setCheck(BasePresenter<IListView, IModel> presenter, int position) {
        if (presenter != null && presenter instanceof ConversationListPresenter) {
            ConversationListPresenter conversationListPresenter = (ConversationListPresenter) presenter;
            conversationListPresenter.toggleSelection(position);
        }
    }

    @Override
    public void refreshMaskPlayType(EasyViewHolder navigateBar) {
    }

    /**
     * A latest SYN message is taken to exist whenever the user's game session currently holds a
     * mask session.
     */
    @Override
    public boolean checkLastestSynMsg(String userId) {
        return GameSessionManager.getInstance().getSession(userId).hasMaskSession();
    }

    /**
     * Stores and saves the mask session through setSessionAndSave; getSessionConnection below
     * reads it back through getMaskSessionCopy.
     */
    @Override
    public void setNewSessionConnection(String userId, MaskSession maskSession) {
        GameSessionManager.getInstance().getSession(userId).setSessionAndSave(maskSession);
    }

    @Override
    public MaskSession getSessionConnection(String userId) {
        return GameSessionManager.getInstance().getSession(userId).getMaskSessionCopy();
    }

    @Override
    public void sendMaskQuesionSelectMsg(String userId, BistroData bistroData) {
        ChatMessageSender.sendMaskQuestionSelect(userId, bistroData);
    }

    @Override
    public void sendMaskRoleTaskMsg(String userId, RoleData roleData) {
        ChatMessageSender.sendMaskRoleTask(userId, roleData);
    }

    @Override
    public void sendMaskFailedMsg(String userId, SynFailureBean synFailureBean) {
        ChatMessageSender.sendMaskSynFailure(userId, synFailureBean);
    }

    /**
     * Marks the user as coming from an opened mask match in two places keyed by the encrypted id:
     * the in-memory user cache right away on the calling thread, and the database later on an IO
     * thread. A user missing from either store is skipped there without error.
     */
    @Override
    public void updateComeFrom(String userId) {
        String encryptedId = UserSession.encryptUserIdValue(userId);
        ImUserBean userbean = (ImUserBean) ImCache.getUserCache().get(encryptedId);
        if (userbean != null) {
            userbean.comeFrom = ComeFrom.MASKMATCH_OPEN.name();
        }

        // The database read and write run on LightExecutor's IO path so the calling thread is not
        // blocked; encryptedId is captured by the task.
        LightExecutor.executeIo(new NamedTask("updateUserDB"){

            @Override
            public void execute() {
                ImUserDao userDao = ChatDatabaseHolder.getInstance().getDatabase().userDao();
                // Reloads the row, changes comeFrom and writes it back through insertUser, so only
                // that field differs from what was stored.
                ImUserBean dbUserBean = userDao.getUserByEncryptedId(encryptedId);
                if (dbUserBean != null) {
                    dbUserBean.comeFrom = ComeFrom.MASKMATCH_OPEN.name();
                    userDao.insertUser(dbUserBean);
                }
            }
        });
    }

    @Override
    public void updateTopicDialog(Fragment fragment, DialogFragment topicDialog) {
        if (fragment instanceof BaseConversationFragment) {
            BaseConversationFragment conversationFragment = (BaseConversationFragment) fragment;
        }
    }

    @Override
    public void showGameTopicDialog(Fragment fragment, MaskTopicDataBean bean, Function2<MaskTopicDataBean, Boolean, Unit> onComplete) {
        if (fragment instanceof BaseConversationFragment) {
            BaseConversationFragment conversationFragment = (BaseConversationFragment) fragment;
        }
    }

    /**
     * Returns whatever string ChatMessageSender produces for the notice message.
     */
    @Override
    public String sendMaskNoticeMsg(String userId, MaskSession maskSession, String conversationId, String content, boolean isSystemMsg) {
        return ChatMessageSender.sendMaskNoticeMessage(userId, maskSession, conversationId, content, isSystemMsg);
    }

    @Override
    public void sendMaskTopic(String userId, MaskTopicDataBean bean, boolean isShow) {
        ChatMessageSender.sendMaskTopic(userId, bean, isShow);
    }

    /**
     * Returns null for a null holder; otherwise returns the topic icon view from the holder's
     * layout.
     */
    @Override
    public ImageView getMaskTopicIcon(EasyViewHolder holder) {
        if (holder == null) {
            return null;
        }
        return holder.obtainView(R.id.img_mask_topic);
    }

    /**
     * Switches an inflated conversation layout to its dark mask-chat style and wires the
     * navigation bar. Nothing runs if holder or fragment is null, and requireContext throws
     * IllegalStateException when the fragment is not attached.
     */
    @Override
    public void initNavigatorBar(EasyViewHolder holder, Fragment fragment) {
        if (holder == null || fragment == null) {
            return;
        }
        EaseNavigateBar navigateBar = holder.obtainView(R.id.navigation_bar);
        // The role passed to the bar is fixed at 0 here.
        navigateBar.setUserRole(0);
        navigateBar.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the more button sets mask visibility to true before any fragment check.
                MaskChatUtils.setMaskVisible(true);
                if (fragment instanceof BaseConversationFragment) {
                    BaseConversationFragment conversationFragment = (BaseConversationFragment) fragment;
                }
            }
        });
        navigateBar.setGoBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment instanceof BaseConversationFragment) {
                    BaseConversationFragment conversationFragment = (BaseConversationFragment) fragment;
                    // Going back is handed to the fragment so it can run its leave-on-no-reply
                    // check.
                    conversationFragment.checkLeaveOnNoReply();
                }
            }
        });
        // Background colours and the dark selector drawables below are applied view by view, each
        // looked up by id in the holder.
        navigateBar.setNavBackGround(ContextCompat.getColor(fragment.requireContext(), R.color.c_ct_color_3E3E52));
        View contentView = holder.obtainView(R.id.rel_main);
        contentView.setBackgroundColor(Color.parseColor("#141524"));
        // Each view is fetched by id and cast to the declared type, so the layout must provide an
        // ImageView for phone, photo and more, a CaptureTouchImageView for voice, and
        // PasteEditText and LinearLayouts for the input and bars.
        ImageView buttonMore = holder.obtainView(R.id.menu_tab_phone);
        buttonMore.setImageResource(R.drawable.c_ct_selector_toolbar_phone_dark);
        ImageView buttonPic = holder.obtainView(R.id.menu_tab_img);
        buttonPic.setImageResource(R.drawable.selector_toolbar_photo_dark);
        CaptureTouchImageView buttonVoice = holder.obtainView(R.id.menu_tab_voice);
        buttonVoice.setImageResource(R.drawable.selector_toolbar_voice_dark);
        ImageView buttonEmoji = holder.obtainView(R.id.menu_tab_more);
        buttonEmoji.setImageResource(R.drawable.c_ct_selector_toolbar_more_dark);

        // Text and hint colours are changed as well, so typed text stays readable on the dark
        // bars.
        PasteEditText etContent = holder.obtainView(R.id.et_sendmessage);
        etContent.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_bababa));
        etContent.setHintTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.c_ct_color_bababa_686881));
        LinearLayout topLayout = holder.obtainView(R.id.top_layout);
        topLayout.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.c_ct_color_2b2a37));
        LinearLayout bottomLayout = holder.obtainView(R.id.rl_bottom);
        bottomLayout.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.c_ct_color_2b2a37));
        View fillView = holder.obtainView(R.id.fill_layout);
        fillView.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.c_ct_color_2b2a37));

        // The cast requires the navigation bar's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navigateBar.getLayoutParams();
        // Extends the bar under the status bar: top padding equals the status bar height and the
        // height grows by the same amount, so the bar's content keeps its old size. With a 48 px
        // bar and a 24 px status bar the result is 72 px high with 24 px top padding, and a second
        // call on the same holder would add another 24 px.
        navigateBar.setPadding(0, DisplayUtils.loadStatusBarHeight(), 0, 0);
        layoutParams.height += DisplayUtils.loadStatusBarHeight();
        navigateBar.setLayoutParams(layoutParams);
    }
}
