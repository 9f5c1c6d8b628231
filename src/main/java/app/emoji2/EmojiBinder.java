/*
 * Binds EaseEmojicon items into cells inflated from item_new_emoji. bindView turns the item's icon
 * resource into a drawable sized 28 dp, and bindItemClickListener wires the image view so that a
 * tap posts the emoji on the event bus and then saves it as a recently used emoji.
 */
package app.emoji2;

import static app.emoji.DensityUtils.dpToPx;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.eventbus.EventBusHelper;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.publish.newemoji.RecentlySavedEmoji;
import cn.syvefen.android.square.utils.RecentEmojiStore;

import java.util.List;

public class EmojiBinder extends BaseTypeAdapter.AdapterBinder<EaseEmojicon, EasyViewHolder> {

    @Override
    public EasyViewHolder onCreateViewHolder(View itemView) {
        return EasyViewHolder.newInstance(itemView);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_new_emoji;
    }

    /**
     * Static and shared by every cell. The view argument is ignored; only the bound emoji is
     * posted and then stored.
     */
    private static void onEmojiClicked(EaseEmojicon emoji, View v) {
        EventBusHelper.post(emoji);
        RecentEmojiStore.saveEmoji(new RecentlySavedEmoji(emoji));
    }

    @Override
    public void bindView(@NonNull EasyViewHolder viewHolder, @NonNull EaseEmojicon data, int position, List<Object> payload) {
        Drawable drawable = null;
        try {
            // getDrawable throws for an unknown resource id. The exception is caught and printed,
            // so a bad icon leaves drawable null and the bind does not fail.
            drawable = context.getDrawable(data.getIcon());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView emojiView = viewHolder.obtainImageView(R.id.emoji);
        emojiView.setContentDescription(data.getName());
        // Recycled holders may still show an earlier emoji, so the image is cleared whenever no
        // drawable was found.
        if (drawable == null) {
            emojiView.setImageDrawable(null);
            return;
        }
        drawable.setBounds(0, 0, dpToPx(28), dpToPx(28));
        emojiView.setImageDrawable(drawable);
    }

    @Override
    public void bindItemClickListener(EasyViewHolder easyViewHolder, EaseEmojicon data, int position) {
        super.bindItemClickListener(easyViewHolder, data, position);
        easyViewHolder.obtainView(R.id.emoji).setOnClickListener(v -> {
            onEmojiClicked(data, v);
        });
    }
}
