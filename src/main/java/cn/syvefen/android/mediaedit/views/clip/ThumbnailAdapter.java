/*
 * Shows each video thumbnail bitmap in a fixed-size image cell of a list. bindView resizes the
 * cell before it sets the bitmap, and ThumbnailHolder supplies the image view from the item
 * layout.
 */
package cn.syvefen.android.mediaedit.views.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseLayoutAdapter;
import cn.syvefen.android.mediaedit.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.util2.DensityUtils2;

import media.edit.utils.ScreenUtils;

class ThumbnailAdapter extends BaseLayoutAdapter<Bitmap, ThumbnailAdapter.ThumbnailHolder> {
    public ThumbnailAdapter(Context context, int resLayoutID, List<Bitmap> objects) {
        super(context, resLayoutID, objects);
    }

    @Override
    public void bindView(@NonNull @NotNull ThumbnailHolder holder, Bitmap item, int position, @NonNull @NotNull List<Object> payloads) {
        ViewGroup.LayoutParams layoutParams = holder.thumbView.getLayoutParams();
        // Ten cells fill the screen width less 82 dp. For example, a 1080 px screen at density 3
        // gives (1080 - 246) / 10 = 83 px, because the division is integer.
        layoutParams.width = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils2.dpToPx(82.0F)) / 10;
        // The height is fixed and does not depend on the bitmap's aspect ratio.
        layoutParams.height = DensityUtils2.dpToPx(62.0F);
        holder.thumbView.setLayoutParams(layoutParams);
        holder.thumbView.setImageBitmap(item);
    }

    @Override
    protected ThumbnailHolder onCreateViewHolder(View view) {
        return new ThumbnailHolder(view);
    }

    static class ThumbnailHolder extends EasyViewHolder {
        ImageView thumbView;

        public ThumbnailHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            // The item layout must contain an ImageView with id thumb.
            thumbView = itemView.findViewById(R.id.thumb);
        }
    }
}
