/*
 * Binds TitleStyleResource entries into style tiles that show an icon, a download badge and a
 * progress bar. The entry whose templateId is "none" is a built-in tile whose icon depends on the
 * style field passed at construction. All other entries load their cover URL through Glide and
 * show their download state from progress. bindView resets each tile to the unselected border and
 * text color. onItemSelected applies the highlight and may notify the OnItemClick listener.
 */
package cn.syvefen.android.mediaedit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import media.edit.utils.CornerTransform;

public class FontStyleAdapter extends BaseSingleSelectAdapter<TitleStyleResource, FontStyleAdapter.FontStyleViewHolder> {

    private BeautifyEditFilterView.OnItemClick listener;
    /**
     * Affects only the "none" tile. A value of 0 uses the fixed classic-font drawable, and any
     * other value loads a bundled drawable through Glide.
     */
    private int style;

    public FontStyleAdapter(Context context, int layoutId, List<TitleStyleResource> dataList, int style) {
        super(context, layoutId, dataList);
        this.style = style;
    }

    public void setOnItemClick(BeautifyEditFilterView.OnItemClick listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(FontStyleViewHolder holder, TitleStyleResource data, int position, List<Object> payloads) {
        // Stores the entry and its position on the item view so that code holding only the view
        // can recover them.
        holder.itemView.setTag(R.id.item_view_tag, data);
        holder.itemView.setTag(R.id.item_view_position, position);
        holder.avatarLayout.setSelected(false);
        holder.textView.setTextColor(getContext().getResources().getColor(R.color.col_99FFFFFF));
        BaseRequestOptions options = new RequestOptions()
                .placeholder(R.color.transparent)
                .transform(new CornerTransform(6));
        // Calling equals on the literal keeps a null templateId from throwing; such an entry falls
        // to the cover-URL branch.
        if ("none".equals(data.templateId)) {
            if (style == 0) {
                holder.iconView.setImageResource(R.drawable.icon_font_classic);
                holder.iconView.setBackgroundResource(R.drawable.bg_style_icon);
            } else {
                // The cast is needed because options is typed as BaseRequestOptions. This call
                // asks for a center crop followed by the 6-unit corners.
                options = ((RequestOptions) options)
                        .transform(new CenterCrop(), new CornerTransform(6));
                Glide.with(getContext()).load(R.drawable.icon_camera_filter_nature).apply(options).into(holder.iconView);
                holder.iconView.setBackground(null);
            }
            holder.downloadView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        } else {
            options = ((RequestOptions) options)
                    .transform(new CenterCrop(), new CornerTransform(6));
            Glide.with(getContext()).load(data.coverImageUrl).apply(options).into(holder.iconView);
            holder.iconView.setBackgroundResource(R.drawable.bg_style_icon);
            // Traced by progress: at 0 the download badge shows and the bar is hidden; at 0.5 the
            // badge is hidden and the bar shows; at 1 or more both are hidden.
            holder.downloadView.setVisibility(data.progress > 0 ? View.GONE : View.VISIBLE);
            holder.progressBar.setVisibility(data.progress == 0 || data.progress >= 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected FontStyleViewHolder onCreateViewHolder(View view) {
        return new FontStyleViewHolder(view);
    }

    @Override
    protected void onItemSelected(FontStyleViewHolder holder, int position) {
        holder.avatarLayout.setSelected(true);
        holder.textView.setTextColor(getContext().getResources().getColor(R.color.col_9925d4d0));
        if (listener != null) {
            // The listener fires unless position equals getSelectedIndex() at the time of the
            // call. Row 0 fires every time, even when it is already selected.
            if (position != getSelectedIndex() || position == 0) {
                listener.onTitleStyleClick(dataList.get(position), position, holder.itemView);
            }
        }
    }

    static class FontStyleViewHolder extends EasyViewHolder {
        RelativeLayout avatarLayout;
        TextView textView;
        ImageView iconView;
        ImageView downloadView;
        ProgressBar progressBar;

        public FontStyleViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarLayout = (RelativeLayout) obtainView(R.id.rl_avatar);
            textView = (TextView) obtainView(R.id.text);
            iconView = (ImageView) obtainView(R.id.icon);
            downloadView = obtainImageView(R.id.download);
            progressBar = (ProgressBar) obtainView(R.id.progressBar);
        }
    }
}
