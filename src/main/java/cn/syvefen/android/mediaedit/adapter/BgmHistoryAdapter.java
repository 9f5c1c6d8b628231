/*
 * Binds a list of Bgm entries where row 0 is a fixed entry that shows libView instead of a track,
 * and every other row shows a track's title and type. Selection is single-choice through
 * BaseSingleSelectAdapter. bindView resets only rows that are not at getSelectedIndex(), so the
 * selected row's look comes from onItemSelected. That look is a looping wave animation, or a
 * progress animation while the track is downloading. Clicks on row 0 skip the selection logic and
 * go straight to onItemClickListener.
 */
package cn.syvefen.android.mediaedit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.Bgm;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import media.edit.utils.ScreenUtils;

public class BgmHistoryAdapter extends BaseSingleSelectAdapter<Bgm, BgmHistoryAdapter.BgmHistoryViewHolder> {
    public BgmHistoryAdapter(Context context, int layoutId, List<Bgm> dataList) {
        super(context, layoutId, dataList);
    }

    @Override
    public void bindView(@NotNull BgmHistoryViewHolder holder, Bgm bgm, int position, @NotNull List<Object> payloads) {
        // Row 0 is never shown as selected, and its bgm argument is not read here. It gets a 12dp
        // left margin, while every other row gets 8dp.
        if (position == 0) {
            holder.itemView.setSelected(false);
            holder.bgmItemView.setVisibility(View.GONE);
            holder.libView.setVisibility(View.VISIBLE);
            // The cast assumes the parent supplies MarginLayoutParams. Both branches rewrite the
            // margin because a recycled holder may still carry the other branch's value.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            params.leftMargin = ScreenUtils.dpToPxRounded(12);
            holder.itemView.setLayoutParams(params);
        } else {
            holder.bgmItemView.setVisibility(View.VISIBLE);
            holder.libView.setVisibility(View.GONE);
            // Only unselected rows get their text and animations reset here. The selected row's
            // title, type and animation state are written only by onItemSelected.
            if (position != getSelectedIndex()) {
                holder.itemView.setSelected(false);
                holder.typeView.setVisibility(View.VISIBLE);
                holder.waveView.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.GONE);
                holder.titleView.setText(bgm.getName());
                holder.typeView.setText(bgm.type);
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            params.leftMargin = ScreenUtils.dpToPxRounded(8);
            holder.itemView.setLayoutParams(params);
        }
    }

    @Override
    protected BgmHistoryViewHolder onCreateViewHolder(View view) {
        return new BgmHistoryViewHolder(view);
    }

    @Override
    protected void onItemSelected(BgmHistoryViewHolder holder, int position) {
        if (position != 0) {
            holder.itemView.setSelected(true);
            Bgm selectBgm = dataList.get(position);
            if (selectBgm != null) {
                holder.titleView.setText(dataList.get(position).getName());
                holder.typeView.setText(dataList.get(position).type);
                if (dataList.get(position).isDownloading) {
                    holder.typeView.setVisibility(View.VISIBLE);
                    holder.waveView.setVisibility(View.GONE);
                    holder.progressView.setVisibility(View.VISIBLE);
                    holder.progressView.playAnimation();
                } else {
                    holder.typeView.setVisibility(View.GONE);
                    holder.waveView.setVisibility(View.VISIBLE);
                    holder.waveView.playAnimation();
                    holder.progressView.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    protected void onSingleItemClick(View itemView, BgmHistoryViewHolder holder, Bgm bgm, int position) {
        // Row 0 bypasses the base single-select click handling. It only reports the click to
        // onItemClickListener, and only when one is set.
        if (position == 0) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(bgm, holder.itemView, position);
            }
        } else {
            super.onSingleItemClick(itemView, holder, bgm, position);
        }
    }

    /**
     * One layout holds both the library entry and the track views, and bindView chooses which of
     * the two is visible.
     */
    static class BgmHistoryViewHolder extends EasyViewHolder {
        View libView;
        View bgmItemView;
        TextView titleView;
        TextView typeView;
        LottieAnimationView waveView;
        LottieAnimationView progressView;

        public BgmHistoryViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            libView = obtainView(R.id.bgmLib);
            bgmItemView = obtainView(R.id.bgmItem);
            titleView = (TextView) obtainView(R.id.bgmTitle);
            typeView = (TextView) obtainView(R.id.bgmType);
            waveView = (LottieAnimationView) obtainView(R.id.bgmWave);
            progressView = (LottieAnimationView) obtainView(R.id.downloadProgress);
        }
    }
}
