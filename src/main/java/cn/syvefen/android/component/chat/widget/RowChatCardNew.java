/*
 * Renders a chat message whose text body is JSON as a card row with one layout. Binding runs from
 * bindContent to bindCard. bindCard parses the text into a CardInfo and stores it, with the
 * recipient id, on the item. It then rebuilds the holder's online line, its row of attribute tag
 * labels and its list of description tag views. The constructor only works out the user id string
 * that the item exposes publicly.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.profile.UserSession;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.CardDesc;
import cn.syvefen.android.component.chat.bean.CardInfo;
import cn.syvefen.android.component.chat.view.ChatCardDescTagView;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

import app.util2.CollectionUtils2;

public class RowChatCardNew extends BaseChatSingleItem<RowChatCardNew.ViewHolder> {
    /**
     * Last card parsed by bindCard, replaced on every bind, so it holds only the most recently
     * bound card.
     */
    private CardInfo cardInfo = null;
    private ImUserBean user;

    /**
     * String form of the user's id, or the decrypted userIdEcpt when that string is empty; stays
     * null when the constructor received a null user.
     */
    public String userId;
    private String toUserId;
    private ViewHolder cachedHolder = null;

    public RowChatCardNew(ImUserBean user) {
        // A null user returns early, leaving user, userId and every other field null.
        if (user == null) {
            return;
        }
        this.user = user;
        this.userId = String.valueOf(user.userId);

        // The encrypted id is decrypted only when the plain id gives an empty string.
        if (TextUtils.isEmpty(userId)) {
            this.userId = UserSession.decryptUserId(user.userIdEcpt);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.c_ct_view_chat_card_new;
    }


    /**
     * Requires the message content to be a TextMsg whose text is CardInfo JSON; the cast throws
     * ClassCastException for any other content type.
     */
    @SuppressLint("DefaultLocale")
    private void bindCard(ImMessage message, final ViewHolder holder, int position) {
        this.toUserId = message.getTo();
        TextMsg chatMessage = (TextMsg) message.getChatMessage().getMsgContent();
        final CardInfo info = GsonTool.jsonToEntity(chatMessage.text, CardInfo.class);
        this.cardInfo = info;
        // The online line is set to GONE rather than shown empty, so it takes no space when the
        // card has no online description.
        if (!TextUtils.isEmpty(info.getOnlineDesc())) {
            holder.onlineText.setVisibility(View.VISIBLE);
            holder.onlineText.setText(info.getOnlineDesc());
        } else {
            holder.onlineText.setVisibility(View.GONE);
        }

        // Clearing first matters because a holder is bound again for other messages; without it,
        // tags from the previous card would stay and the new ones would be appended after them.
        holder.attributeTagsLayout.removeAllViews();
        //星球属性标签
        if (!CollectionUtils2.isEmpty(info.getAttributeTags())) {
            for (String attributeTag : info.getAttributeTags()) {
                // Each tag is built in code with 10sp text, the primary colour, a bordered
                // background and an 8dp right margin that keeps neighbouring tags apart.
                TextView textView = new TextView(holder.attributeTagsLayout.getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textView.setTextColor(holder.attributeTagsLayout.getResources().getColor(R.color.winnow_primary));
                textView.setText(attributeTag);
                textView.setBackgroundResource(R.drawable.c_ct_bg_border_main_corner);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, DpUtils.dpToPx(8.0F), 0);
                textView.setLayoutParams(layoutParams);
                holder.attributeTagsLayout.addView(textView);
            }
        }
        // The first row is hidden only when it has no child views at all.
        if (holder.rowOneLayout.getChildCount() == 0) {
            holder.rowOneLayout.setVisibility(View.GONE);
        }

        // Cleared for the same reuse reason; one ChatCardDescTagView is then added per CardDesc
        // with its icon and text, in list order.
        holder.descLayout.removeAllViews();
        //布局动态拼接
        if (!CollectionUtils2.isEmpty(info.getCardDescList())) {
            for (CardDesc desc : info.getCardDescList()) {
                ChatCardDescTagView chatCardDescTagView = new ChatCardDescTagView(desc.getIcon(), desc.getText(), holder.descLayout.getContext());
                holder.descLayout.addView(chatCardDescTagView);
            }
        }

    }

    /**
     * Inflates the item view, then passes it to the View overload, which wraps it in a ViewHolder.
     */
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return onCreateViewHolder(inflateViewHolderItemView(inflater, parent, viewType));
    }

    @Override
    protected void bindContent(@NonNull ViewHolder holder, @NonNull ImMessage message, int position, @NonNull List<Object
            > payloads) {
        bindCard(message, holder, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull View itemView) {
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends AbsScreenshotItem.ViewHolder {

        View rootView;
        TextView onlineText;
        LinearLayout attributeTagsLayout;
        LinearLayout rowOneLayout;
        LinearLayout descLayout;
        /**
         * Looks up the child views once per holder; the casts assume the layout ids refer to a
         * TextView and LinearLayouts.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = obtainView(R.id.rootview);
            onlineText = (TextView) obtainView(R.id.tv_online);
            attributeTagsLayout = (LinearLayout) obtainView(R.id.ll_attributeTags);
            rowOneLayout = (LinearLayout) obtainView(R.id.ll_row_one);
            descLayout = (LinearLayout) obtainView(R.id.ll_desc);

        }


    }
}
