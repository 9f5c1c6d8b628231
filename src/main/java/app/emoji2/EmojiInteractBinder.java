/*
 * Binds CommonEmojiBean items into interaction emoji cells. Glide loads each image from the item's
 * icon path. A tap that passes the one-second throttle posts the bean on the event bus, saves it
 * as a recent emoji and records a tracked click under the emoji's name.
 */
package app.emoji2;

import static app.emoji.DensityUtils.dpToPx;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.eventbus.EventBusHelper;

import cn.syvefen.android.client.component.middle.platform.bean.CommonEmojiBean;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.publish.newemoji.RecentlySavedEmoji;
import cn.syvefen.android.square.utils.RecentEmojiStore;

import com.bumptech.glide.Glide;

import java.util.List;

public class EmojiInteractBinder extends BaseTypeAdapter.AdapterBinder<CommonEmojiBean, EasyViewHolder> {
    // 来源
    private final String source;
    /**
     * Time in milliseconds of the last accepted tap. It lives on the binder, so the throttle
     * covers taps on all its cells together, not each item on its own.
     */
    public long lastClickTime;
    public EmojiInteractBinder(String source) {
        this.source = source;
    }

    @Override
    public EasyViewHolder onCreateViewHolder(View itemView) {
        EasyViewHolder holder = EasyViewHolder.newInstance(itemView);
        View img = holder.obtainView(R.id.imv_emoji);
        // The height is forced to 29 dp once, when the holder is created, and overrides the layout
        // value for every recycled cell.
        img.getLayoutParams().height = dpToPx(29);
        return holder;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_emoji_list_light_interact;
    }

    private void onItemClicked(CommonEmojiBean emoji, View v) {
        // Example: if the last accepted tap was at 5000 ms, a tap at 5600 ms gives a difference of
        // 600, which is under 1000, so it is ignored. A tap at 6200 ms is accepted and becomes the
        // new lastClickTime.
        if (Math.abs(System.currentTimeMillis() - lastClickTime) < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        EventBusHelper.post(emoji);
        RecentEmojiStore.saveEmoji(new RecentlySavedEmoji(emoji));
        PlatformTrackRecorder.recordClick("ChatDetail_Interact", "Interact_nm", emoji.getName());
    }

    @Override
    public void bindView(@NonNull EasyViewHolder viewHolder, @NonNull CommonEmojiBean data, int position, List<Object> payload) {
        ImageView imageView = viewHolder.obtainImageView(R.id.imv_emoji);
        imageView.setContentDescription(data.getName());
        // 使用Glide加载netImage
        Glide.with(imageView)
                .load(data.getIconPath())
                .into(imageView);
    }

    @Override
    public void bindItemClickListener(EasyViewHolder easyViewHolder, CommonEmojiBean data, int position) {
        super.bindItemClickListener(easyViewHolder, data, position);
        easyViewHolder.obtainView(R.id.imv_emoji).setOnClickListener(v -> {
            onItemClicked(data, v);
        });
    }
}
