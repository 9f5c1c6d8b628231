/*
 * Binds PatternEntity entries where row 0 is a fixed library entry that shows libView, and later
 * rows show a cover image and the name from ext. bindView clears the selected state only on rows
 * not at getSelectedIndex(). onItemSelected marks both the item and the pattern view as selected,
 * including row 0. For rows past 0 it also sets the name and shows a progress animation while
 * downloading. The cover is loaded on every bind of a non-zero row.
 */
package cn.syvefen.android.mediaedit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.PatternEntity;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import media.edit.utils.ScreenUtils;

import transform.RoundedCornersTransform;

public class PatternInnerAdapter extends BaseSingleSelectAdapter<PatternEntity, PatternInnerAdapter.PatternInnerViewHolder> {
    public PatternInnerAdapter(Context context, int layoutId, List<PatternEntity> dataList) {
        super(context, layoutId, dataList);
    }

    @Override
    public void bindView(@NotNull PatternInnerViewHolder holder, PatternEntity patternEntity, int position, @NotNull List<Object> payloads) {
        // Unlike the other rows, row 0 can hold the selected state, which is cleared only when it
        // is not the selected index.
        if (position == 0) {
            if (position != getSelectedIndex()) {
                holder.patternItemView.setSelected(false);
                holder.itemView.setSelected(false);
            }
            holder.bgmItemView.setVisibility(View.GONE);
            holder.libView.setVisibility(View.VISIBLE);

            // The margin is 12dp for row 0 and 8dp for the others, and it is rewritten on each
            // bind because holders are recycled across both branches.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            params.leftMargin = ScreenUtils.dpToPxRounded(12);
            holder.itemView.setLayoutParams(params);
        } else {
            holder.bgmItemView.setVisibility(View.VISIBLE);
            holder.libView.setVisibility(View.GONE);
            // The selected row's title and progress view are left for onItemSelected to set.
            if (position != getSelectedIndex()) {
                holder.itemView.setSelected(false);
                holder.patternItemView.setSelected(false);
                holder.progressView.setVisibility(View.GONE);
                holder.titleView.setText(patternEntity.ext.name);
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            params.leftMargin = ScreenUtils.dpToPxRounded(8);
            holder.itemView.setLayoutParams(params);

            // The cover loads whether or not the row is selected, and patternEntity.ext must be
            // non-null.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(R.color.gray)
                    .placeholder(R.color.transparent)
                    .priority(Priority.HIGH)
                    .transform(new RoundedCornersTransform(8));
            Glide.with(getContext()).load(patternEntity.ext.coverUrl).apply(options).into(holder.coverView);
        }
    }

    @Override
    protected PatternInnerViewHolder onCreateViewHolder(View view) {
        return new PatternInnerViewHolder(view);
    }

    @Override
    protected void onItemSelected(PatternInnerViewHolder holder, int position) {
        holder.itemView.setSelected(true);
        holder.patternItemView.setSelected(true);
        // Row 0 gets only the two selected flags, with no title or progress changes.
        if (position != 0) {
            PatternEntity patternEntity = dataList.get(position);
            if (patternEntity != null) {
                holder.titleView.setText(dataList.get(position).ext.name);
                // A row that is not downloading hides the progress view. The animation is not
                // stopped here.
                if (dataList.get(position).isDownloading) {
                    holder.progressView.setVisibility(View.VISIBLE);
                    holder.progressView.playAnimation();
                } else {
                    holder.progressView.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    protected void onSingleItemClick(View v, PatternInnerViewHolder holder, PatternEntity data, int position) {
        // Every row, including row 0, goes through the base single-select click handling.
        super.onSingleItemClick(v, holder, data, position);
    }

    /**
     * Row 0 and the pattern rows share this one layout, and bindView switches between libView and
     * bgmItemView.
     */
    static class PatternInnerViewHolder extends EasyViewHolder {
        ImageView coverView;
        TextView titleView;
        View libView;
        View bgmItemView;
        LottieAnimationView progressView;
        View iconDownloadView;
        View patternItemView;

        public PatternInnerViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            libView = obtainView(R.id.bgmLib);
            bgmItemView = obtainView(R.id.bgmItem);
            titleView = (TextView) obtainView(R.id.bgmTitle);
            progressView = (LottieAnimationView) obtainView(R.id.downloadProgress);
            coverView = (ImageView) obtainView(R.id.iv_pattern_cover);
            iconDownloadView = obtainView(R.id.iconDownload);
            patternItemView = obtainView(R.id.patternItem);
        }
    }

}
