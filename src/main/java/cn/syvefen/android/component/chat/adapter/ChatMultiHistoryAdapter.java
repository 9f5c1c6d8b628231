/*
 * Binds a list of found messages from a single chat partner, all drawn with that partner's avatar
 * and name from the one ImUserBean given at construction. Each row shows a send time, the message
 * text with the search keyword coloured and emoji rendered, and the partner's name, or a "me"
 * label when that user is the signed-in account. Tapping a row hands the user and message to the
 * onChatMultiListener.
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

import app.emoji2.EmojiTextWatcher;
import app.profile.UserSession;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import app.util2.TimeFormatter;

public class ChatMultiHistoryAdapter extends LoadMoreAdapter<ImMessage> {
    private onChatMultiListener listener;
    private Context context;
    /**
     * Search term coloured in each bound row; setKeyword changes it only for rows bound
     * afterwards.
     */
    private String keyword;
    /**
     * Shared by every row, so all rows show the same avatar and name whatever message they hold.
     */
    ImUserBean user;


    public ChatMultiHistoryAdapter(Context context, RecyclerArrayAdapter.OnLoadMoreListener loadMoreListener, ImUserBean user, String keyword, onChatMultiListener chatMultiListener) {
        super(context, loadMoreListener);
        this.user = user;
        this.keyword = keyword;
        this.listener = chatMultiListener;
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MartianAdapterViewHolder<ImMessage>(parent, R.layout.c_ct_item_chat_content) {

            @Override
            public void setData(ImMessage data) {
                super.setData(data);
                HeadHelper.loadNamedAvatarLegacy(user.avatarName, user.avatarColor, (ImageView) getView(R.id.img_head));
                // Expects every message's content to be a TextMsg; a null content or null text
                // skips the content step below.
                TextMsg content = (TextMsg) data.getChatMessage().getMsgContent();
                try {
                    String time = "";
                    // Age of the message in milliseconds, from its server timestamp to the device
                    // clock.
                    long interval = System.currentTimeMillis() - data.serverTime;
                    // Messages older than 24 hours (86,400,000 ms) show a date. For example, one
                    // sent 25 hours ago shows yyyy/MM/dd, and one sent 2 hours ago shows HH:mm.
                    if (interval > 1000 * 60 * 60 * 24) {
                        time = TimeFormatter.formatRelativeTime(data.serverTime, "yyyy/MM/dd");
                    } else {
                        time = TimeFormatter.formatRelativeTime(data.serverTime, "HH:mm");
                    }
                    if (!TextUtils.isEmpty(time))
                        setText(R.id.tv_time, time);
                    getView(R.id.tv_time).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // Any failure in formatting or lookup hides the time view rather than leaving
                    // a half-filled row.
                    getView(R.id.tv_time).setVisibility(View.GONE);
                }

                if (content != null && content.text != null) {
                    TextView tv = (TextView) getView(R.id.tv_content);
                    EmojiTextWatcher emojiTextWatcher;
                    emojiTextWatcher = new EmojiTextWatcher((TextView) getView(R.id.tv_content));
                    // The keyword spans are built on the raw text first, so matching sees the
                    // typed characters before smiley codes are turned into images sized to the
                    // view's text.
                    SpannableStringBuilder highlightText = RingSmileUtils.buildColorSpannable(content.text, keyword, "#25d4d0");
                    Spannable spannable = RingSmileUtils.getSmiledText(context, highlightText, (int) tv.getTextSize());
                    SpannableStringBuilder ssb = new SpannableStringBuilder(spannable);
                    // Runs the emoji watcher over the copied builder by hand so emoji are
                    // converted before the text is set.
                    emojiTextWatcher.afterTextChanged(ssb);
                    tv.setText(ssb);
                }
                if (user.signature != null) {
                    setText(R.id.tv_name, user.signature);
                }
                // Runs after the signature step so that, when the user is the signed-in account,
                // the "me" label replaces the signature.
                if (user.userIdEcpt != null) {
                    if (user.userIdEcpt.equals(UserSession.getCurrentUserIdEcpt()))
                        setText(R.id.tv_name, context.getString(R.string.me_only));

                }

                // Re-set on every bind so a recycled row reports its current message, not an
                // earlier one.
                setOnClickListener(R.id.ll_chat, v -> {
                    listener.onChatClick(user, data);
                });
            }
        };
    }

    public interface onChatMultiListener {
        void onChatClick(ImUserBean user, ImMessage msg);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
