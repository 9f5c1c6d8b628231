/*
 * Renders a notice message as one row with up to four parts. bindContent pulls the parts out of a
 * JsonMsg or a TextMsg, then every text goes through setText, which hides a view whose text is
 * empty. The picture is loaded with Glide only when an image address exists. The view holder looks
 * up the four views once, so each bind only sets text and visibility.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

import java.util.List;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

/**
 * A notice row (message type 17): a title, a description, an optional picture and a tip line.
 * A JSON notice gives them as "title", "content"/"desc", "image"/"imageUrl" and "tip"; a text
 * notice shows its text as the description.
 */
public class NoticeChatItem extends BaseChatSingleItem<NoticeChatItem.NoticeViewHolder> {

    @Override
    @NonNull
    public NoticeViewHolder onCreateViewHolder(@NonNull View itemView) {
        return new NoticeViewHolder(itemView);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.c_ct_item_chat_message_notice;
    }

    @Override
    protected void bindContent(@NonNull NoticeViewHolder holder, @NonNull ImMessage message, int position,
                               @NonNull List<Object> payloads) {
        // The four parts start empty, so a message with no usable content hides all of them.
        String title = "";
        String desc = "";
        String image = "";
        String tip = "";
        Object content = message.getChatMessage() == null ? null : message.getChatMessage().getMsgContent();
        if (content instanceof JsonMsg) {
            try {
                JSONObject json = new JSONObject(((JsonMsg) content).content);
                title = json.optString("title");
                // optString falls back when the key is absent, so {"desc":"hi","imageUrl":"u"}
                // yields desc "hi" and image "u", and a "content" key wins over "desc".
                desc = json.optString("content", json.optString("desc"));
                image = json.optString("image", json.optString("imageUrl"));
                tip = json.optString("tip");
            } catch (Exception ignored) {
                // Not JSON: the raw content is the description.
                desc = ((JsonMsg) content).content;
            }
        } else if (content instanceof TextMsg) {
            desc = ((TextMsg) content).text;
        }
        setText(holder.titleView, title);
        setText(holder.descView, desc);
        setText(holder.tipView, tip);
        if (TextUtils.isEmpty(image)) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            Glide.with(holder.imageView).load(image).into(holder.imageView);
        }
    }

    /**
     * Null or empty text hides the view and any other text shows it, so each part is visible only
     * when it has content.
     */
    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    static class NoticeViewHolder extends AbsScreenshotItem.ViewHolder {
        final TextView titleView;
        final TextView descView;
        final TextView tipView;
        final ImageView imageView;

        /**
         * The views are found once here and kept in final fields for every later bind.
         */
        NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = obtainView(R.id.title);
            descView = obtainView(R.id.desc);
            tipView = obtainView(R.id.tv_tip_des);
            imageView = obtainView(R.id.image);
        }
    }
}
