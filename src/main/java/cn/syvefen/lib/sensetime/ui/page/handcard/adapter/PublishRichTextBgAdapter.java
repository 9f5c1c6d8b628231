/*
 * A RecyclerView adapter that binds each PublishRichTextBean to a 34dp rounded thumbnail, a
 * selection marker and an optional music badge. Two sentinel coverUrl values, ADD_PHOTO_KEY and
 * ANSWER_CARD_KEY, are drawn from bundled drawables rather than loaded by URL. GIF URLs go through
 * a separate request with no disk cache. The selection is held only as an id, so setSelectedId and
 * setVideoBean change nothing on screen until items are rebound. getSelectedBean finds the item by
 * a linear scan.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_entity.publish.PublishRichTextBean;
import cn.melvono.lib.ring_entity.publish.PublishRichVideoBean;
import cn.syvefen.lib.sensetime.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import transform.RoundedCornersTransform;
import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;

/**
 * 首页色值背景adapter
 */
public class PublishRichTextBgAdapter extends BaseQuickAdapter<PublishRichTextBean, BaseViewHolder> {

    /**
     * Sentinel coverUrl for the add-photo item, which draws the album icon and never shows as
     * selected.
     */
    public static String ADD_PHOTO_KEY = "add_photo";
    /**
     * Starts at 0, so an item with id 0 counts as selected until setSelectedId is called.
     */
    private int selectedId;
    private PublishRichVideoBean videoBean;
    /**
     * Sentinel coverUrl for the answer-card item, drawn from a bundled icon.
     */
    public static String ANSWER_CARD_KEY = "key_answer_card";

    public PublishRichTextBgAdapter(@Nullable List<PublishRichTextBean> data) {
        super(R.layout.item_publish_rich_text_bg, data);
    }

    /**
     * Shared by all three loaders. RGB_565 uses 2 bytes per pixel instead of 4, and the same
     * loading drawable serves as placeholder and error image.
     */
    private final RequestOptions requestOptions = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
            .priority(Priority.HIGH)
            .placeholder(R.drawable.publish_rich_text_color_loading)
            .error(R.drawable.publish_rich_text_color_loading);

    /**
     * One rounded-corner transform, built with the value 8 and reused for every load.
     */
    private final RoundedCornersTransform roundTransform = new RoundedCornersTransform(8);

    @Override
    protected void convert(@NotNull BaseViewHolder holder, PublishRichTextBean item) {
        ImageView imageView = holder.getView(R.id.iv_text_bg);
        View view = holder.getView(R.id.select_state);
        // coverUrl is dereferenced, so a null value throws. The ImageView's tag holds the URL last
        // requested into it, so a rebind with the same URL, such as from refresh, skips the
        // reload.
        String url = item.coverUrl;
        //没改变s时，不用改动
        if (!url.equals(imageView.getTag())) {
            imageView.setTag(null);
            // The GIF check runs on the lowercased URL before the sentinel checks, so "a.GIF?x"
            // also counts as a GIF.
            if (url.toLowerCase().contains(".gif")) {
                loadGif(imageView.getContext(), url, imageView, (int) DisplayUtils.dpToPx(34), (int) DisplayUtils.dpToPx(34));
            } else if (ADD_PHOTO_KEY.equals(url)) {
                loadResourceImage(imageView.getContext(), R.drawable.icon_publish_rich_album, imageView, (int) DisplayUtils.dpToPx(34), (int) DisplayUtils.dpToPx(34));
            } else if (ANSWER_CARD_KEY.equals(url)) {
                loadResourceImage(imageView.getContext(),  R.drawable.icon_writecard_qa, imageView, (int) DisplayUtils.dpToPx(34), (int) DisplayUtils.dpToPx(34));
            } else {
                loadImage(imageView.getContext(), url, imageView, (int) DisplayUtils.dpToPx(34), (int) DisplayUtils.dpToPx(34));
            }
            // Recording the URL lets the next bind of the same item skip the load.
            imageView.setTag(url);
        }
        //添加图片项不显示选中态
        if (ADD_PHOTO_KEY.equals(url)) {
            // The add-photo marker stays visible but unselected, even if its id equals selectedId.
            view.setSelected(false);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setSelected(item.id == selectedId);
        }

        // The music badge applies only to type 2; type is boxed, so null is checked before the
        // comparison. The badge shows if the item has its own music URL. Otherwise it shows only
        // if the video bean's musicMapping has a non-empty list for the item's musicSubtype. It is
        // hidden when no video bean is set.
        if (item.type != null && item.type == 2) {
            if (item.musicDTO != null && !TextUtils.isEmpty(item.musicDTO.url)) {
                holder.setGone(R.id.iv_music, false);
            } else if (videoBean == null) {
                holder.setGone(R.id.iv_music, true);
            } else if (videoBean.musicMapping == null || CollectionUtils2.isEmpty(videoBean.musicMapping.get(item.musicSubtype))) {
                //该子类型没有可用音乐
                holder.setGone(R.id.iv_music, true);
            } else {
                holder.setGone(R.id.iv_music, false);
            }
        } else {
            holder.setGone(R.id.iv_music, true);
        }

    }

    public PublishRichTextBean getSelectedBean() {
        for (PublishRichTextBean datum : getData()) {
            // Returns the first item whose id matches; null if none matches or the list is empty.
            if (datum.id == selectedId) {
                return datum;
            }
        }
        return null;
    }

    private void loadGif(@NonNull Context context, @NonNull String url, @NonNull ImageView target, int width, int height) {
        // GIFs skip the disk cache and get only the rounded transform, resized to the given size.
        Glide.with(context)
                .asGif()
                .load(url)
                .apply(requestOptions)
                .transform(roundTransform)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(target);
    }

    private void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView target, int width, int height) {
        // Network images keep the transformed result in the disk cache. dontAnimate stops a fade
        // when a recycled row reloads.
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .centerCrop()
                .transform(roundTransform)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .into(target);

    }

    private void loadResourceImage(@NonNull Context context, int res, @NonNull ImageView target, int width, int height) {
        // Same pipeline as loadImage, but the source is a drawable resource id.
        Glide.with(context)
                .load(res)
                .apply(requestOptions)
                .centerCrop()
                .transform(roundTransform)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .into(target);

    }

    public void setSelectedId(int selectedId) {
        // No notify is issued here; the owning view must call refresh.
        this.selectedId = selectedId;
    }

    public void setVideoBean(PublishRichVideoBean videoBean) {
        // The bean is read in convert for type-2 items, so it takes effect only on the next bind.
        this.videoBean = videoBean;
    }

}
