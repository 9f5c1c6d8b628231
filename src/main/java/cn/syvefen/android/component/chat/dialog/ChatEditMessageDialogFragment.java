/*
 * Bottom-sheet editor that lets the user replace a sent chat message. initViews reads the
 * ImMessage and the avatar URL from the arguments and prefills the editor with the message's text
 * or voice transcript. It wires three actions: back dismisses, refresh asks the server for a
 * replacement suggestion and places it in the editor, and confirm submits the text. After a
 * successful submit, the local ChatMessage is rewritten in place to the returned content,
 * switching between type 1 (text) and type 5 (voice) when the server returns the other kind.
 */
package cn.syvefen.android.component.chat.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetDialogFragment;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.WestWorldRequests;
import cn.syvefen.android.component.chat.bean.EditMessageBean;
import cn.syvefen.android.component.chat.bean.EditMessageDetailBean;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.view.PasteEditText;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.AudioMsg;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.internal.LinkedTreeMap;

import app.http.ResponseCallback;

import java.util.HashMap;

import watcher.SimpleTextWatcher;

import app.profile.UserSession;

import app.chat3.BooleanFlagBean;

import app.eventbus.EventBusHelper;

public class ChatEditMessageDialogFragment extends BaseBottomSheetDialogFragment {

    private ImageView backButton;
    private TextView confirmButton;
    private View refreshLayout;
    private TextView refreshText;
    private ImageView refreshIcon;
    private PasteEditText editText;
    private MateImageView avatarView;
    private TextView contentTip;
    private LottieAnimationView refreshLoading;
    /**
     * Stays null when the arguments lack it, in which case initViews dismisses at once.
     */
    private ImMessage message = null;

    private String messageId; // 要编辑的消息id
    private String avatarUrl;
    /**
     * The initial editor text: the TextMsg text for type 1 or the AudioMsg word for type 5, and
     * null for any other type.
     */
    private String originalText;
    /**
     * Encrypted form of the peer id, sent with both server requests. It stays empty until
     * initViews sets it.
     */
    private String otherId = "";
    private ChatLoadingDialog loadingDialog;
    /**
     * The conversation with the peer, looked up once in initViews. After a submit, the local
     * update only runs if this conversation still holds messageId.
     */
    private Conversation conversation = null;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_edit_message;
    }

    @Override
    public void initView() {
        initViews(getMRootView());
    }

    protected void initViews(View view) {
        // The arguments must carry a Serializable "message". Without it the sheet is dismissed
        // before any view is bound, so none of the handlers below are attached.
        if (getArguments() != null) {
            message = (ImMessage) getArguments().getSerializable("message");
            avatarUrl = getArguments().getString("avatarUrl");
        }
        if (message == null) {
            dismiss();
            return;
        }
        messageId = message.msgId;

        if (message.getChatMessage()!=null) {
            int msgType = message.getChatMessage().getMsgType();
            // Type 5 carries an AudioMsg, whose word is the transcript, and type 1 carries a
            // TextMsg. Any other type leaves originalText null and the editor empty.
            if (msgType == 5) {
                originalText = ((AudioMsg) (message.getChatMessage().getMsgContent())).word;
            } else if (msgType == 1) {
                originalText = ((TextMsg) (message.getChatMessage().getMsgContent())).text;
            }
        }
        var _otherId = message.getOtherId();
        // The conversation is looked up with the plain peer id, while the requests use the
        // encrypted form stored in otherId.
        conversation = ChatManager.getInstance().getConversationByTo(_otherId);

        otherId = UserSession.encryptUserIdValue(_otherId);

        backButton = (ImageView) view.findViewById(R.id.iv_back);
        confirmButton = (TextView) view.findViewById(R.id.tv_confirm);
        refreshLayout = view.findViewById(R.id.ll_refresh);
        refreshText = (TextView) view.findViewById(R.id.edit_message_refresh);
        refreshLoading = (LottieAnimationView) view.findViewById(R.id.lt_refresh_loading);
        refreshIcon = (ImageView) view.findViewById(R.id.lt_edit_msg_refresh);
        editText = (PasteEditText) view.findViewById(R.id.et_message_content);
        contentTip = (TextView) view.findViewById(R.id.content_tip);
        avatarView = (MateImageView) view.findViewById(R.id.iv_avatar);

        if (!TextUtils.isEmpty(avatarUrl)) {
            avatarView.setCircle().loadUrl(avatarUrl);
        }

        backButton.setOnClickListener(view1 -> onBackClick(view1));

        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        setStatusBarLightMode(true);

        // Confirm is disabled and dimmed while the field is empty. The counter shows the raw
        // length out of 200, so typing "hello" shows 5/200.
        editText.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String inputText = s.toString();

                if (TextUtils.isEmpty(inputText)) {
                    confirmButton.setEnabled(false);
                    confirmButton.setAlpha(0.4f);
                } else {
                    confirmButton.setEnabled(true);
                    confirmButton.setAlpha(1f);
                }

                int textLength = inputText.length();
                contentTip.setText(String.format("%d/200", textLength));
            }
        });


        // The prefill comes after the watcher is attached, so the watcher runs once and sets the
        // counter and confirm state for the original text. The cursor is then placed at the end.
        if (!TextUtils.isEmpty(originalText)) {
            editText.setText(originalText);
            editText.setSelection(originalText.length());
        }

        // The plain peer id is passed here for the analytics event in onRefreshClick.
        refreshLayout.setOnClickListener(view1 -> onRefreshClick(_otherId, view1));
        confirmButton.setOnClickListener(view1 -> onConfirmClick(view1));

        // Touching outside the sheet does not close it, but the back key still does.
        getDialog().setCanceledOnTouchOutside(false);
        this.getDialog().setCancelable(true);
    }

    private void onBackClick(View view) {
        dismiss();
    }

    private void onRefreshClick(String otherId, View view) {
        // Puts the refresh control into a disabled loading state, and both callbacks restore it
        // before they handle the result.
        refreshText.setText("加载中");
        refreshLoading.setVisibility(View.VISIBLE);
        refreshIcon.setVisibility(View.GONE);
        refreshLayout.setEnabled(false);
        refreshLayout.setAlpha(0.4f);

        String _messageId = this.messageId;
        // If the message's ext map carries an oldMsgId, the suggestion is requested for that id
        // instead of the current message id.
        boolean isSupportReword = message.getChatMessage() != null && message.getChatMessage().extMap != null && message.getChatMessage().extMap.containsKey("oldMsgId");
        if (isSupportReword) {
            _messageId = message.getChatMessage().extMap.get("oldMsgId");
        }
        // the request uses the encrypted id, the analytics event the plain one
        WestWorldRequests.requestReword(this.otherId, _messageId, new ResponseCallback<HttpResult<Object>>() {
            @Override
            public void onError(int code, String error, Throwable e) {
                refreshLayout.setEnabled(true);
                refreshLayout.setAlpha(1f);
                refreshText.setText("换一句");
                refreshLoading.setVisibility(View.GONE);
                refreshIcon.setVisibility(View.VISIBLE);
                super.onError(code, error, e);
                ToastPresenter.showString(error);
            }

            @Override
            public void onNext(HttpResult<Object> result) {
                refreshLayout.setEnabled(true);
                refreshLayout.setAlpha(1f);
                refreshText.setText("换一句");
                refreshLoading.setVisibility(View.GONE);
                refreshIcon.setVisibility(View.VISIBLE);
                if (result == null) {
                    return;
                }

                // Only code 10001 is treated as success. Its data, parsed by Gson as a
                // LinkedTreeMap, supplies "text", which replaces the editor content with the
                // cursor at the end. Any other code shows the server message.
                if (result.getCode() == 10001) {
                    if (result.getData() != null && result.getData() instanceof LinkedTreeMap) {
                        String text = (String) ((LinkedTreeMap) result.getData()).get("text");
                        editText.setText(text);
                        editText.setSelection(text.length());
                    }
                } else {
                    ToastPresenter.showString(result.getMsg());
                }

            }
        });

        // 埋点
        var map = new HashMap<String, Object>();
        map.put("aiUser_ID", otherId);
        RingAnalyticsV2.getInstance().onEvent("clk", "change_clk", map);

    }

    private void onConfirmClick(View view) {
        // The text is trimmed before submitting, so input made only of whitespace is rejected here
        // even though the watcher enabled the button.
        String text = editText.getText().toString().trim();

        if (TextUtils.isEmpty(text)) {
            ToastPresenter.showString("输入内容不能为空");
            return;
        }

        // The loading dialog is created once and reused for later submits.
        if (loadingDialog == null) {
            loadingDialog = ChatLoadingDialog.Companion.newInstance("提交中");
        }
        loadingDialog.show(getParentFragmentManager(), "messageUpdateing");


        // The submit request sends only the encrypted peer id and the new text, not the message
        // id.
        WestWorldRequests.sendRewordText(otherId, text, new ResponseCallback<HttpResult<EditMessageBean>>() {
            @Override
            public void onError(int code, String error, Throwable e) {
                super.onError(code, error, e);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastPresenter.showString(error);
            }

            @Override
            public void onNext(HttpResult<EditMessageBean> result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A null result or missing data leaves the sheet open so the user can submit
                // again, with the server message shown when one is available.
                if (result == null || result.getData() == null) {
                    if (result != null) {
                        ToastPresenter.showString(result.getMsg());
                    }
                    return;
                }
                // The sheet is dismissed before the local update. That update is skipped without
                // notice if the conversation or the message can no longer be found.
                ChatEditMessageDialogFragment.this.dismiss();
                EditMessageBean editMessageBean = result.getData();

                Conversation _conversation = conversation;
                if (_conversation == null || _conversation.getMessage(messageId) == null) {
                    return;
                }

                EditMessageDetailBean editMessageDetailBean = editMessageBean.msgDetail;
                if (editMessageDetailBean == null) {
                    return;
                }

                int contentType = message.getChatMessage().getMsgType();
                String editMessageType = editMessageBean.msgType;
                ChatMessage chatMessage = message.getChatMessage();

                // For a voice original, a VOICE reply updates the existing AudioMsg's duration,
                // word and url in place, and any other reply replaces it with a TextMsg and sets
                // type 1.
                if (contentType == 5) {  // 语音

                    if (editMessageType.equals("VOICE")) { // 语音
                        AudioMsg audioMsg = (AudioMsg) chatMessage.getMsgContent();
                        audioMsg.duration = editMessageDetailBean.duration;
                        audioMsg.word = editMessageDetailBean.word;
                        audioMsg.url = editMessageDetailBean.remoteUrl;
                        chatMessage.setMsgContent(audioMsg);
                    } else {
                        TextMsg textMsg = new TextMsg(editMessageDetailBean.text);
                        chatMessage.setMsgType(1);
                        chatMessage.setMsgContent(textMsg);
                    }

                } else if (contentType == 1) { // 文字

                    // For a text original, a VOICE reply builds a new AudioMsg and sets type 5,
                    // and any other reply overwrites the existing TextMsg's text.
                    if (editMessageType.equals("VOICE")) { // 转音频

                        AudioMsg audioMsg = new AudioMsg(editMessageDetailBean.remoteUrl, "", editMessageDetailBean.duration, editMessageDetailBean.word);
                        chatMessage.setMsgType(5);
                        chatMessage.setMsgContent(audioMsg);

                    } else {
                        TextMsg textMsg = (TextMsg) chatMessage.getMsgContent();
                        textMsg.text = editMessageDetailBean.text;
                        chatMessage.setMsgContent(textMsg);
                    }

                }

            }
        });

    }

    /**
     * Passes the flag to KeyboardUtils2.setKeyboardVisible for the host activity. initViews calls
     * this with true right after focusing the editor.
     */
    private void setStatusBarLightMode(boolean isBlackFont) {
        KeyboardUtils2.setKeyboardVisible(getActivity(), isBlackFont);
    }


    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onDestroyView() {
        // Posts a BooleanFlagBean(true) event whenever the view is destroyed, whether or not an
        // edit was submitted. The loading dialog is dismissed here so it does not stay up after
        // the sheet.
        EventBusHelper.post(new BooleanFlagBean(true));
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog.onDestroyView();
        }

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returns early when there is no dialog or window to style yet.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Dims what lies behind to 60 percent and gives the window a transparent background, the
        // slide animation, full width and content height. Touching outside again does not close
        // the sheet.
        windowParams.dimAmount = 0.6f;
        window.setWindowAnimations(R.style.dialog_translate_animation);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setAttributes(windowParams);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().setCanceledOnTouchOutside(false);

    }

}
