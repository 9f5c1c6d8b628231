/*
 * Shows the images, multi-image sets, videos and expressions of one chat in a four-column grid.
 * The chat is either a single chat or a group. Each page loads up to 100 messages, and every new
 * calendar date gets a full-width title row. Every loaded message is flattened into mediaList,
 * which is shared by the adapter, the item binder, the sticky header decoration and the span
 * lookup. lastServerTime decides where date titles go. Selection mode slides in a bottom bar from
 * which the selected items can be downloaded, or deleted from the conversation after a confirm
 * dialog.
 */
package cn.syvefen.android.component.chat;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.MediaHistory;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent;
import cn.syvefen.android.component.chat.widget.StickHeaderDecoration;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.utils.ImageDownloader;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ExpressionMsg;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.ImgMsgs;
import cn.syvefen.imlib.msg.chat.VideoMsg;
import cn.cynevel.android.component.annotation.ClassExposed;
import cn.cynevel.android.component.annotation.Router;
import cn.cynevel.insight.log.core.SLogHolder;
import cn.syvefen.lib.basic.mvp.BasePresenter;

import com.lufficc.lightadapter.LightAdapter;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.sinping.iosdialog.dialog.utils.DialogUtils;

import chat.item.adapter.MediaHistoryAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.profile.UserSession;

import org.greenrobot.eventbus.EventBus;

import app.util2.DateUtils;
import app.util2.ToastUtils;
import app.util2.CollectionUtils2;

import app.im3.JsonUtils;
import cdn.url.CdnImageUrls;

@Router(path = "/chat/mediaHistoryActivity")
@ClassExposed
public class MediaHistoryActivity extends BaseActivity implements IPageParams {
    /**
     * The item binder registered for MediaHistory. It holds the selection state and the selected
     * list that download and delete read.
     */
    private MediaHistoryAdapter mediaAdapter;

    SuperRecyclerView recyclerView;
    LinearLayout bottomLayout;
    GridLayoutManager layoutManager;
    LightAdapter<MediaHistory> adapter;
    private Conversation conversation;
    /**
     * Holds title and media entries in load order. The grid positions map straight onto this list.
     */
    private final List<MediaHistory> mediaList = new ArrayList<>();
    private boolean selectionMode;
    /**
     * Read from the "idx" extra; it is 0 if that key is missing.
     */
    private int selectedIndex;
    private boolean isSingleChat;
    private boolean isGroupChat;
    private String toUserId;
    private String groupId;
    /**
     * The server time of the message that produced the latest date title. Zero means no title yet,
     * so the next message always gets one.
     */
    private long lastServerTime;
    private TextView selectButton;
    //头部
    StickHeaderDecoration headerDecoration;
    private CommonNavigateBar navigateBar;

    private void onSelectClick(View v) {
        setSelectionMode(!selectionMode);
    }

    /**
     * Rebinds every cell with notifyDataSetChanged so each one picks up the binder's new
     * selectable flag.
     */
    private void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (this.selectionMode) {
            showBottomLayout();
        } else {
            hideBottomLayout();
        }
        selectButton.setText(selectionMode ? R.string.c_ct_cancel : R.string.c_ct_chat_media_choice);
        mediaAdapter.setSelectable(this.selectionMode);
        adapter.notifyDataSetChanged();
    }

    private void hideBottomLayout() {
        // The bar only slides down by its own height; its visibility stays VISIBLE.
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomLayout, "translationY",
                new float[]{0, bottomLayout.getHeight()});
        animator.setDuration(500);
        animator.start();
    }

    private void showBottomLayout() {
        // The bar must be visible before it animates. If it has not been laid out yet its height
        // is 0 and there is no visible slide.
        bottomLayout.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomLayout, "translationY",
                new float[]{bottomLayout.getHeight(), 0});
        animator.setDuration(500);
        animator.start();
    }


    private void loadHistory(boolean isFirstLoad) {

        // The type codes match the branches of addImMessageMedia and addGroupMessageMedia.
        List<Integer> types = new ArrayList<>(4);
        //图片
        types.add(2);
        //多图
        types.add(3);
        //视频
        types.add(4);
        //表情
        types.add(8);
        String messageId = "";
        long messageTime = 0L;
        if (!isFirstLoad) {
            // Later pages use the last entry as the cursor, so this path expects mediaList to be
            // non-empty. A title entry works as a cursor too, because it carries its message's id
            // and imMessage.
            MediaHistory last = mediaList.get(mediaList.size() - 1);
            if (last != null) {
                messageId = last.messageId;
                if (last.imMessage != null) {
                    messageTime = last.imMessage.serverTime;
                }
            }
        }

        // The first page passes an empty id and time 0. Results arrive in onMessagesLoaded.
        conversation.loadMessagesByTypes(isFirstLoad ? "" : messageId, messageTime, 100, types, list -> onMessagesLoaded(list));
    }

    private void addImMessageMedia(ImMessage message) {
        //阅后即焚图片不显示
        if (message.getChatMessage().getSnapChat() == 1) return;
        int type = message.getChatMessage().getMsgType();
        MediaHistory title;
        // A title is added when there is none yet, or when the formatted date differs from the
        // last title's. For example, a last title from 23:50 followed by a message at 00:10 the
        // next day formats to different dates, so a new title is added and lastServerTime moves
        // forward. The title is added even if the message then produces no media entry.
        if (lastServerTime == 0
                || !DateUtils.formatDateMillis(lastServerTime).equals(DateUtils.formatDateMillis(message.getServerTime()))) {
            lastServerTime = message.getServerTime();
            title = new MediaHistory();
            title.date = DateUtils.formatDateMillis(message.getServerTime());
            title.messageId = message.msgId;
            title.isTitle = true;
            title.imMessage = message;
            mediaList.add(title);
        }

        if (type == 2) {
            ImgMsg img = message.getChatMessage().getMsgContent();
            if (!TextUtils.isEmpty(img.imageUrl)) {
                MediaHistory imgMediaHistory = new MediaHistory();
                imgMediaHistory.date = DateUtils.formatDateMillis(message.getServerTime());
                imgMediaHistory.messageId = message.msgId;
                imgMediaHistory.uri = img.imageUrl;
                imgMediaHistory.imMessage = message;
                // The type is 1 when the URL contains "gif" anywhere, and 0 otherwise.
                imgMediaHistory.type = imgMediaHistory.uri.contains("gif") ? 1 : 0;
                mediaList.add(imgMediaHistory);
            }
        } else if (type == 3) {
            ImgMsgs imgMsgs = message.getChatMessage().getMsgContent();
            // Each non-empty URL in the set becomes its own cell. All of these cells share the
            // message's id.
            for (ImgMsg img : imgMsgs.imgMsgList) {
                if (TextUtils.isEmpty(img.imageUrl)) continue;
                MediaHistory imgMediaHistory = new MediaHistory();
                imgMediaHistory.date = DateUtils.formatDateMillis(message.getServerTime());
                imgMediaHistory.messageId = message.msgId;
                imgMediaHistory.uri = img.imageUrl;
                imgMediaHistory.imMessage = message;
                imgMediaHistory.type = imgMediaHistory.uri.contains("gif") ? 1 : 0;
                mediaList.add(imgMediaHistory);
            }
        } else if (type == 4) {
            // A video always adds one entry of type 2, whatever its URL.
            VideoMsg video = message.getChatMessage().getMsgContent();
            MediaHistory videoContent = new MediaHistory();
            videoContent.date = DateUtils.formatDateMillis(message.getServerTime());
            videoContent.messageId = message.msgId;
            videoContent.imMessage = message;
            videoContent.type = 2;
            videoContent.uri = video.url;
            mediaList.add(videoContent);
        } else if (type == 8) {
            ExpressionMsg expressionMsg = message.getChatMessage().getMsgContent();
            if (!TextUtils.isEmpty(expressionMsg.imageUrl)) {
                MediaHistory content = new MediaHistory();
                content.date = DateUtils.formatDateMillis(message.getServerTime());
                content.uri = expressionMsg.imageUrl;
                content.messageId = message.msgId;
                content.imMessage = message;
                content.type = content.uri.contains("gif") ? 1 : 0;
                mediaList.add(content);
            }
        }
    }

    private void addGroupMessageMedia(ImMessage message) {
        SLogHolder.logger.dOnlyPrint("devtag110", "messageTime====>   " + DateUtils.formatMinuteMillis(message.getServerTime()));
        // Group messages carry a numeric type and a string map instead of typed content. Only
        // types 2 and 8 produce media entries here. Messages of other types can still add a date
        // title.
        int type = message.getGroupMsg().type;
        MediaHistory title;
        if (lastServerTime == 0
                || !DateUtils.formatDateMillis(lastServerTime).equals(DateUtils.formatDateMillis(message.getServerTime()))) {
            lastServerTime = message.getServerTime();
            title = new MediaHistory();
            title.date = DateUtils.formatDateMillis(message.getServerTime());
            title.messageId = message.msgId;
            title.isTitle = true;
            title.imMessage = message;
            mediaList.add(title);
        }

        if (type == 2) {
            ImgMsg imgMsg;
            Map<String, String> strHashMap = message.getGroupMsg().dataMap;
            // The JSON "imgMsg" entry is used first. Otherwise an ImgMsg is built from the flat
            // keys, and Integer.parseInt throws on a width or height that is not numeric.
            if (!TextUtils.isEmpty(strHashMap.get("imgMsg"))) {
                imgMsg = JsonUtils.fromJson2(message.getGroupMsg().dataMap.get("imgMsg"), ImgMsg.class);
            } else {
                imgMsg = new ImgMsg();
                String width = strHashMap.get("imageW");
                String height = strHashMap.get("imageH");
                String url = strHashMap.get("url");
                String localPath = strHashMap.get("localPath");
                imgMsg.imageUrl = url;
                if (!TextUtils.isEmpty(width)) imgMsg.imageW = Integer.parseInt(width);
                if (!TextUtils.isEmpty(height)) imgMsg.imageH = Integer.parseInt(height);
                imgMsg.imageLocalPath = strHashMap.get("localPath");
            }
            if (!TextUtils.isEmpty(imgMsg.imageUrl)) {
                MediaHistory imgMediaHistory = new MediaHistory();
                imgMediaHistory.date = DateUtils.formatDateMillis(message.getServerTime());
                imgMediaHistory.messageId = message.msgId;
                imgMediaHistory.uri = imgMsg.imageUrl;
                imgMediaHistory.imMessage = message;
                imgMediaHistory.type = imgMediaHistory.uri.contains("gif") ? 1 : 0;
                mediaList.add(imgMediaHistory);
            }

        } else if (type == 8) {
            Map<String, String> strHashMap = message.getGroupMsg().dataMap;
            ExpressionMsg expressionMsg;
            // The same fallback as for images, using the "group_user_expression" JSON entry or the
            // flat keys.
            if (!TextUtils.isEmpty(strHashMap.get("group_user_expression"))) {
                expressionMsg = JsonUtils.fromJson2(strHashMap.get("group_user_expression"), ExpressionMsg.class);
            } else {
                expressionMsg = new ExpressionMsg();
                String width = strHashMap.get("imageW");
                String height = strHashMap.get("imageH");
                String url = strHashMap.get("url");
                if (!TextUtils.isEmpty(height)) expressionMsg.imageH = Integer.parseInt(height);
                if (!TextUtils.isEmpty(width)) expressionMsg.imageW = Integer.parseInt(width);
                expressionMsg.imageUrl = url;
            }
            if (!TextUtils.isEmpty(expressionMsg.imageUrl)) {
                MediaHistory content = new MediaHistory();
                content.date = DateUtils.formatDateMillis(message.getServerTime());
                content.uri = expressionMsg.imageUrl;
                content.messageId = message.msgId;
                content.imMessage = message;
                content.type = content.uri.contains("gif") ? 1 : 0;
                mediaList.add(content);
            }
        }
    }

    private void initRecyclerView() {
        selectedIndex = getIntent().getExtras().getInt("idx");
        // The spanCount of 4 must match the span of 4 that init's lookup returns for full-width
        // rows.
        layoutManager = new GridLayoutManager(this, 4);
        headerDecoration = new StickHeaderDecoration(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getRecyclerView().addItemDecoration(headerDecoration);
        recyclerView.setEnabled(false);
        adapter = new LightAdapter<>(this, true);
        mediaAdapter = new MediaHistoryAdapter(UserSession.encryptUserIdValue(toUserId), groupId);

        adapter.register(MediaHistory.class, mediaAdapter);
        recyclerView.setAdapter(adapter);
        // The position and direction arguments are ignored; each call loads the next page.
        adapter.setOnLoadMoreListener((i, aBoolean) -> onLoadMore(i, aBoolean));
    }

    private void initTitleBar() {
        navigateBar.getBackView().setOnClickListener(v -> onBackClick(v));
        selectButton = navigateBar.addRightTextButtonRes(R.string.c_ct_chat_media_choice, R.id.chat_media_option, 0, R.color.color_s_02);
        // 15 dp is converted to pixels and applied as pixels, so it is scaled only once.
        selectButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.dpToPx(this, 15.0F));
        selectButton.setOnClickListener(v -> onSelectClick(v));
    }

    /**
     * URLs containing ".gif" are passed through CdnImageUrls.asIs; other URLs are used unchanged.
     * Selection mode ends as soon as the download starts, without waiting for the callbacks.
     */
    private void onDownloadClick(Object o) throws Exception {
        if (CollectionUtils2.isEmpty(mediaAdapter.getSelectedList())) {
            ToastUtils.showText("请选择媒体文件");
            return;
        }
        ToastUtils.showText("正在下载...");
        List<String> urls = new ArrayList<>();
        for (MediaHistory history : mediaAdapter.getSelectedList()) {
            if (history.uri.contains(".gif")) {
                urls.add(CdnImageUrls.asIs(history.uri));
            } else {
                urls.add(history.uri);
            }
        }


        ImageDownloader.downloadAll(urls, null, new ImageDownloader.DownloadCallback() {
            @Override
            public void onDownloadStart() {

            }

            @Override
            public void onDownloadFailure() {

            }

            @Override
            public void onDownloadSuccess() {
                ToastUtils.showText("下载成功");
            }
        });
        setSelectionMode(false);


    }

    private void onDeleteClick(Object o) throws Exception {
        if (CollectionUtils2.isEmpty(mediaAdapter.getSelectedList())) {
            ToastUtils.showText("请选择媒体文件");
            return;
        }

        // The selection is checked again at confirmation. The message ids are collected before
        // deleting.
        DialogUtils.showConfirmDialog(this, "确认删除吗？", "取消", "确认", "", new DialogUtils.OnBtnClick() {
            @Override
            public void sure() {
                if (CollectionUtils2.isEmpty(mediaAdapter.getSelectedList())) {
                    return;
                }
                final List<String> ids = new ArrayList<>();
                for (MediaHistory mediaHistory : mediaAdapter.getSelectedList()) {
                    ids.add(mediaHistory.messageId);
                }

                // Once deletion completes, the selected entries are removed from mediaList before
                // selection mode is cleared. Date titles stay even if all of their items are gone.
                // Group chats also post a type 13 UpdateGroupInfoEvent carrying the deleted ids.
                conversation.deleteMessages(ids, () -> {
                    for (MediaHistory mediaHistory : mediaAdapter.getSelectedList()) {
                        mediaList.remove(mediaHistory);
                    }
                    adapter.setData(mediaList);
                    setSelectionMode(false);
                    if (!TextUtils.isEmpty(groupId)) {
                        UpdateGroupInfoEvent updateGroupInfoEvent = new UpdateGroupInfoEvent();
                        updateGroupInfoEvent.setType(13);
                        updateGroupInfoEvent.setGroupId(groupId);
                        updateGroupInfoEvent.setMessageIds(ids);
                        EventBus.getDefault().post(updateGroupInfoEvent);
                    }
                });
            }

            @Override
            public void cancel() {

            }
        });


    }

    /**
     * Appends the page to mediaList and hands the same list to the decoration, the adapter and the
     * binder. More pages are offered only when a full page of 100 came back. For example, 100
     * messages keep load-more on, while 37 stop it.
     */
    private void onMessagesLoaded(List<ImMessage> messages) {
        for (ImMessage message : messages) {
            if (isSingleChat) {
                addImMessageMedia(message);
            } else {
                addGroupMessageMedia(message);
            }
        }
        headerDecoration.setMediaHistories(mediaList);
        adapter.setData(mediaList);
        mediaAdapter.setMediaList(mediaList);
        adapter.setHasMore(messages.size() >= 100);
    }

    /**
     * Does nothing until a conversation exists.
     */
    private void onLoadMore(int current, boolean isReverse) {
        if (conversation == null) return;
        loadHistory(false);
    }

    @Override
    public String id() {
        if (isGroupChat) {
            return "ChatGroupDetail_HistoryPicRecord";
        }
        return "Chat_ImageandVideo";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    @Override
    protected void bindEvent() {
        // The handlers declare throws Exception to fit the $clicks callback.
        $clicks(R.id.chat_media_download, this::onDownloadClick);
        $clicks(R.id.chat_media_delete, this::onDeleteClick);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_act_media_histroy);
        bottomLayout = findViewById(R.id.bottom_layout);
        navigateBar = findViewById(R.id.chat_media_title);
        recyclerView = findViewById(R.id.list_media);
        toUserId = getIntent().getStringExtra("toUserId");
        groupId = getIntent().getStringExtra("groupId");
        // A group id wins when both extras are present. If neither extra finds a conversation, the
        // activity closes before any view setup.
        if (!TextUtils.isEmpty(groupId)) {
            conversation = IMManager.getInstance().getChatManager().findConversation(String.valueOf(groupId), 1);
            isSingleChat = false;
            isGroupChat = true;
        } else if (!TextUtils.isEmpty(toUserId)) {
            conversation = IMManager.getInstance().getChatManager().getConversationByTo(toUserId);
            isSingleChat = true;
            isGroupChat = false;
        }

        if (conversation == null) {
            finish();
            return;
        }
        initTitleBar();
        initRecyclerView();
        // Title rows and the position one past the end, used by the adapter's footer, span all 4
        // columns; media cells span 1. For example, with [title, a, b], position 0 spans 4,
        // positions 1 and 2 span 1, and position 3 spans 4. This must come after initRecyclerView,
        // which creates the layoutManager.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (position < mediaList.size() && mediaList.get(position).isTitle
                        || position == mediaList.size()) ? 4 : 1;
            }
        });
        if (conversation != null) {
            loadHistory(true);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // While selecting, the back key only leaves selection mode.
        if (selectionMode) {
            setSelectionMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page tracking under the id that id() returns.
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    private void onBackClick(View v) {
        finish();
    }
}
