/*
 * Shows message search results as a load-more list. Each row looks up the other party of the
 * message in userMap by encrypted id and shows their avatar and signature, or the "me" label for
 * the current user. The content is either a count of related records or the single message text,
 * with the search keyword coloured and emoji rendered. Tapping a row reports a multi-record or a
 * single-message click to the listener, decided by the same count.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.Map;

import app.profile.UserSession;

import app.emoji2.EmojiTextWatcher;

public class ChatHistoryAdapter extends LoadMoreAdapter<ImMessage> {
    private onChatClickListener chatClickListener;
    /**
     * Users keyed by encrypted user id, matching UserSession.encryptUserIdValue applied to the
     * message's from or to field.
     */
    Map<String, ImUserBean> userMap;
    /**
     * Highlighted in single-message rows; setSearchKeyword affects only rows bound afterwards,
     * since it does not refresh the list.
     */
    private String searchKeyword;
    private Context context;

    public ChatHistoryAdapter(Context context, RecyclerArrayAdapter.OnLoadMoreListener mOnLoadMoreListener,
                              Map<String, ImUserBean> userMap, String searchKeyword, onChatClickListener chatClickListener) {
        super(context, mOnLoadMoreListener);
        this.userMap = userMap;
        this.searchKeyword = searchKeyword;
        this.chatClickListener = chatClickListener;
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MartianAdapterViewHolder<ImMessage>(parent, R.layout.c_ct_item_chat) {
            @Override
            public void setData(ImMessage item) {
                super.setData(item);
                // Clearing the texts and the click handler first keeps a recycled row from showing
                // or acting on an earlier message when binding stops early.
                setText(R.id.tv_content, "");
                setText(R.id.tv_name, "");
                getView(R.id.ll_chat).setOnClickListener(null);

                ImUserBean userBean;
                // With message status 2 the user is looked up by the from field, and otherwise by
                // the to field.
                if (item.getMsgStatus() == 2) {
                    userBean = userMap.get(UserSession.encryptUserIdValue(item.from));
                } else {
                    userBean = userMap.get(UserSession.encryptUserIdValue(item.to));
                }
                // With no matching user, the row is left cleared and gets no click handler.
                if (userBean == null) {
                    ((ImageView) getView(R.id.img_head)).setImageDrawable(null);
                    return;
                }
                HeadHelper.loadNamedAvatarLegacy(userBean.avatarName, userBean.avatarColor, (ImageView) getView(R.id.img_head));
                try {
                    // If reading or parsing the count extra throws, the catch below leaves the row
                    // with its avatar but no name, content or click handler.
                    int count = Integer.parseInt(item.getExt("count").toString());
                    if (count > 1) {
                        // 多条相关聊天记录
                        setText(R.id.tv_content, String.format(context.getString(R.string.c_ct_msg_relate_record), count));
                    } else {
                        // 单条记录
                        TextView tvMsg = (TextView) getView(R.id.tv_content);
                        // Single records expect a TextMsg body; other content makes the cast
                        // throw, and the row is left blank by the catch.
                        TextMsg msgText = (TextMsg) item.getChatMessage().getMsgContent();
                        EmojiTextWatcher textWatcher = new EmojiTextWatcher(tvMsg);
                        // Colours the keyword first, then turns smiley codes into images sized to
                        // the text, then runs the emoji watcher over the result before display.
                        SpannableStringBuilder spannable = RingSmileUtils.buildColorSpannable(msgText.text, searchKeyword, "#25d4d0");
                        Spannable smiledText = RingSmileUtils.getSmiledText(getContext(), spannable, (int) tvMsg.getTextSize());
                        SpannableStringBuilder input = new SpannableStringBuilder(smiledText);
                        textWatcher.afterTextChanged(input);
                        tvMsg.setText(input);
                    }
                    String signature = userBean.signature;
                    if (signature != null) {
                        setText(R.id.tv_name, signature);
                    }
                    // The current user's own entry shows the "me" label in place of the signature.
                    if (!TextUtils.isEmpty(userBean.userIdEcpt) && userBean.userIdEcpt.equals(UserSession.getCurrentUserIdEcpt())) {
                        setText(R.id.tv_name, context.getString(R.string.me_only));
                    }
                    // The count read above also decides which listener callback the row fires.
                    ImUserBean finalUserBean = userBean;
                    setOnClickListener(R.id.ll_chat, v -> this.onRowClick(count, finalUserBean, item, v));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void onRowClick(int count, ImUserBean userBean, ImMessage item, View v) {
                // More than one related record goes to onMultiClick with just the user; otherwise
                // onSingleClick also receives the message.
                if (count > 1) {
                    chatClickListener.onMultiClick(userBean);
                } else {
                    chatClickListener.onSingleClick(userBean, item);
                }
            }
        };
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public interface onChatClickListener {
        void onSingleClick(ImUserBean bean, ImMessage item);

        void onMultiClick(ImUserBean userBean);
    }

}
