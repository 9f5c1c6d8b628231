/*
 * Binds EmojiDto4UserBean items into emoji cells. ReflectEmojiManager supplies each drawable,
 * which is shown at 29 dp. A tap wraps the bean and this binder's source in an EmojiClickEvent,
 * posts it on the event bus and saves the emoji as a recent one.
 */
package app.emoji2;

import static app.emoji.DensityUtils.dpToPx;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.eventbus.EventBusHelper;

import cn.syvefen.android.chat.utils.ReflectEmojiManager;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.publish.newemoji.RecentlySavedEmoji;
import cn.syvefen.android.square.utils.RecentEmojiStore;

import java.util.List;

public class EmojiUserBinder extends BaseTypeAdapter.AdapterBinder<EmojiDto4UserBean, EasyViewHolder> {
    // 来源
    private final String source;

    public EmojiUserBinder(String source) {
        this.source = source;
    }

    @Override
    public EasyViewHolder onCreateViewHolder(View itemView) {
        EasyViewHolder holder = EasyViewHolder.newInstance(itemView);
        View img = holder.obtainView(R.id.emoji);
        // The height is fixed at 29 dp when the holder is created, matching the 29 dp drawable
        // bounds set in bindView.
        img.getLayoutParams().height = dpToPx(29);
        return holder;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_new_emoji;
    }

    private void onItemClicked(EmojiDto4UserBean emoji, View v) {
        EventBusHelper.post(new EmojiClickEvent(emoji, source));
        RecentEmojiStore.saveEmoji(new RecentlySavedEmoji(emoji));
    }

    @Override
    public void bindView(@NonNull EasyViewHolder viewHolder, @NonNull EmojiDto4UserBean data, int position, List<Object> payload) {
        Drawable drawable = ReflectEmojiManager.Companion.getInstance().getEmojiDrawable(data);
        ImageView emojiView = viewHolder.obtainImageView(R.id.emoji);
        // Without a drawable the image is cleared, so a recycled cell does not keep an earlier
        // emoji. The origin name is still set as the content description.
        if (drawable == null) {
            emojiView.setImageDrawable(null);
            emojiView.setContentDescription(data.getEmojiOriginName());
            return;
        }
        drawable.setBounds(0, 0, dpToPx(29), dpToPx(29));
        emojiView.setContentDescription(data.getEmojiOriginName());
        emojiView.setImageDrawable(drawable);
    }

    @Override
    public void bindItemClickListener(EasyViewHolder easyViewHolder, EmojiDto4UserBean data, int position) {
        super.bindItemClickListener(easyViewHolder, data, position);
        easyViewHolder.obtainView(R.id.emoji).setOnClickListener(v -> {
            onItemClicked(data, v);
        });
    }
}
