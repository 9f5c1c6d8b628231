/*
 * Binds one chat message per row, showing the sender's avatar and name, the message time and its
 * text with the search keyword coloured and emoji rendered. The peer is fetched once through
 * loadUser; until setUser stores it, every row binds blank, and storing it redraws the
 * LightAdapter passed to the constructor. Messages sent by the current user take their avatar and
 * name from UserSession instead of the peer. setKeyword only stores the term, so it shows up at
 * the next bind.
 */
package chat.item.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.emoji2.EmojiTextWatcher;
import app.profile.UserSession;
import app.util2.DateUtils;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;

import com.lufficc.lightadapter.LightAdapter;

import java.util.Date;

import recycler.BaseRecyclerAdapter;

/**
 * 聊天记录适配器
 */
public class ChatContentAdapter extends BaseRecyclerAdapter<ImMessage, ChatContentAdapter.ContentViewHolder> {

    /**
     * Built lazily on the first full bind and then shared by every row, whichever TextView it was
     * created with.
     */
    private EmojiTextWatcher textWatcher;
    private ImUserBean user;
    /**
     * Term to colour inside message text; null or unchanged rows are passed through
     * buildColorSpannable as is.
     */
    private String keyword;
    /**
     * The list this row view is registered with, redrawn when the peer arrives.
     */
    private final LightAdapter adapter;

    public ChatContentAdapter(LightAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Callback target for ChatUserLoader; the full redraw makes rows that were skipped while user
     * was null bind again.
     */
    private void setUser(ImUserBean user, boolean useCache) {
        this.user = user;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Context context, ImMessage item, ContentViewHolder holder, int position) {
        // Rows stay blank until loadUser's callback has stored the peer through setUser, which
        // then redraws the list.
        if (user == null) {
            return;
        }
        try {
            // Own messages use the session user's avatar colour and signature as name; others use
            // the peer's alias, or its signature when the alias is empty.
            if (item.getFrom().equals(UserSession.getCurrentUserId())) {
                HeadHelper.loadNamedAvatarLegacy(UserSession.getCurrentUser().avatarName, UserSession.getCurrentUser().avatarBgColor, holder.avatar);
                holder.nickname.setText(UserSession.getCurrentUser().signature);
            } else {
                HeadHelper.loadNamedAvatarLegacy(user.avatarName, user.avatarColor, holder.avatar);
                holder.nickname.setText(StringUtils.isEmpty(user.alias) ? user.signature : user.alias);
            }
        } catch (Exception ignore) {
        }

        // The exception catch above leaves avatar and name as they were but lets time and content
        // still bind.
        holder.time.setText(DateUtils.formatChatTimeWithClock(new Date(item.getLocalTime())));
        // Stays empty for any type other than 1, so non-text messages show a blank content line.
        String content = "";
        // 1 为文本消息
        if (item.getChatMessage().getMsgType() == 1) {
            TextMsg msg = (TextMsg) item.getChatMessage().getMsgContent();
            if (msg != null && msg.text != null) {
                content = msg.text;
            }
        }
        // Created here because a holder's TextView is needed, which is only available inside a
        // bind.
        if (textWatcher == null) {
            textWatcher = new EmojiTextWatcher(holder.content);
        }
        // Keyword colouring runs first, then smiley codes are replaced with images sized to the
        // TextView's current text size.
        SpannableStringBuilder smiledText = RingSmileUtils.buildColorSpannable(content, keyword, "#25d4d0");
        holder.content.setText(RingSmileUtils.getSmiledText(context, smiledText, (int) holder.content.getTextSize()));
        // The displayed text is copied into a fresh editable so the emoji watcher can rewrite it,
        // and the rewritten copy is then put back on the view.
        SpannableStringBuilder editable = new SpannableStringBuilder(holder.content.getText());
        textWatcher.afterTextChanged(editable);
        holder.content.setText(editable);

    }

    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ContentViewHolder(inflater.inflate(R.layout.c_ct_item_chat_content, parent, false));
    }


    class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView time;
        TextView content;

        ContentViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.img_head);
            nickname = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time);
            content = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * The peer is fetched through ChatUserLoader and stored by setUser, which redraws the list.
     */
    public void loadUser(String userId) {
        ChatUserLoader.getUser(userId, this::setUser);
    }

    /**
     * No redraw here; the caller must refresh the list for existing rows to pick up the new term.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
