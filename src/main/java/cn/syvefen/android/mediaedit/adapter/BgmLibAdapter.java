/*
 * Binds library Bgm tracks into rows with a cover image, title, duration, a play/pause state icon
 * and a use button. Tapping the state icon of the selected row clears the selection and reports a
 * pause to the BgmLibListener. Tapping it on any other row hands the tap to the base single-select
 * click handling. onItemSelected then draws the selected row: pause icon, looping wave, visible
 * use button, and a narrower title that leaves room for them. The use button reports through
 * onBgmUseClick.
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
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.entity.BgmSelectTitleIndex;
import cn.syvefen.android.mediaedit.views.BgmLibListener;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import media.edit.utils.MediaUtils;
import media.edit.utils.ScreenUtils;

import transform.RoundedCornersTransform;

public class BgmLibAdapter extends BaseSingleSelectAdapter<Bgm, BgmLibAdapter.BgmLibViewHolder> {

    /**
     * May stay null. In that case use and pause taps report nothing, but the selection is still
     * cleared or changed.
     */
    private BgmLibListener listener;

    public BgmLibAdapter(Context context, int layoutId, List<Bgm> dataList, int selectTitleIndex, BgmSelectTitleIndex bgmSelectTitleIndex) {
        super(context, layoutId, dataList);

    }

    @Override
    public void bindView(@NotNull BgmLibViewHolder holder, Bgm bgm, int position, @NotNull List<Object> payloads) {
        // Options are built on every bind. A failed load shows gray, a pending load shows
        // transparent, and the cover is center-cropped with 4-unit rounded corners.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.color.gray)
                .placeholder(R.color.transparent)
                .priority(Priority.HIGH)
                .transform(new RoundedCornersTransform(4));
        // bgm.ext must be non-null for each entry, because both the image URL and the duration are
        // read from it.
        Glide.with(getContext()).load(bgm.ext.imageUrl).apply(options).into(holder.coverView);
        // Every bind starts the row as unselected, and only onItemSelected sets it back to true.
        holder.itemView.setSelected(false);
        // While downloading, the progress animation takes the state icon's place. Otherwise the
        // play icon is shown.
        if (bgm.isDownloading) {
            holder.progressView.setVisibility(View.VISIBLE);
            holder.stateView.setVisibility(View.GONE);
            holder.progressView.setVisibility(View.VISIBLE);
            holder.progressView.playAnimation();
        } else {
            holder.progressView.setVisibility(View.GONE);
            holder.stateView.setVisibility(View.VISIBLE);
            holder.stateView.setImageResource(R.drawable.edit_icon_music_play);
        }
        holder.titleView.setText(bgm.getName());
        holder.durationView.setText(MediaUtils.formatTime(bgm.ext.duration));
        // Unselected rows hide the wave and the use button and use an 8dp gap before the duration.
        // The title is capped at screen width minus dpiScaledPx(89). For example, if that call
        // returned 267 on a 1080px-wide screen, the cap would be 813px. The selected row subtracts
        // 165 instead, which takes 76 more away to fit the wave and the use button.
        if (position != getSelectedIndex()) {
            holder.useBgmView.setVisibility(View.GONE);
            holder.waveView.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.durationView.getLayoutParams();
            layoutParams.leftMargin = (int) ScreenUtils.dpiScaledPx(8f);
            holder.durationView.setLayoutParams(layoutParams);
            holder.titleView.setMaxWidth((int) (ScreenUtils.getScreenWidth(holder.titleView.getContext()) - ScreenUtils.dpiScaledPx(89)));
        }
        // Both lambdas capture the position at bind time, so the reported position is the one from
        // the latest bind of this holder.
        holder.useBgmView.setOnClickListener(v -> dispatchUseClick(bgm, position, v));
        holder.stateView.setOnClickListener(v -> handleItemClick(position, holder, bgm, v));
    }

    private void dispatchUseClick(Bgm bgm, int position, View v) {
        if (listener != null) {
            listener.onBgmUseClick(bgm, position);
        }
    }

    /**
     * The state icon works as a toggle. Tapping the row that is already selected clears the
     * selection instead of selecting it again.
     */
    private void handleItemClick(int position, BgmLibViewHolder holder, Bgm bgm, View v) {
        if (position == getSelectedIndex()) {
            clearSelectedState();
            if (listener != null) {
                listener.onBgmPauseClick();
            }
        } else {
            onSingleItemClick(v, holder, bgm, position);
        }

    }

    @Override
    protected BgmLibViewHolder onCreateViewHolder(View view) {
        return new BgmLibViewHolder(view);
    }

    /**
     * A null entry falls into the else branch and shows the pause icon.
     */
    @Override
    protected void onItemSelected(BgmLibViewHolder holder, int position) {
        Bgm bgm = dataList.get(position);
        holder.itemView.setSelected(true);
        if (bgm != null && bgm.isDownloading) {
            holder.progressView.setVisibility(View.VISIBLE);
            holder.stateView.setVisibility(View.GONE);
        } else {
            holder.progressView.setVisibility(View.GONE);
            holder.stateView.setVisibility(View.VISIBLE);
            holder.stateView.setImageResource(R.drawable.edit_icon_music_pause);
        }
        holder.waveView.setVisibility(View.VISIBLE);
        // A repeat count of -1 is Lottie's infinite value, so the wave loops until the row is
        // rebound as unselected and hidden.
        holder.waveView.setRepeatCount(-1);
        holder.waveView.playAnimation();
        holder.useBgmView.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.durationView.getLayoutParams();
        // The gap before the duration shrinks to 4dp for the selected row, down from 8dp in
        // bindView.
        layoutParams.leftMargin = (int) ScreenUtils.dpiScaledPx(4f);

        holder.durationView.setLayoutParams(layoutParams);
        holder.titleView.setMaxWidth((int) (ScreenUtils.getScreenWidth(holder.titleView.getContext()) - ScreenUtils.dpiScaledPx(165)));
    }

    static class BgmLibViewHolder extends EasyViewHolder {
        ImageView coverView;
        ImageView stateView;
        LottieAnimationView waveView;

        TextView titleView;
        TextView durationView;

        TextView useBgmView;
        LottieAnimationView progressView;

        public BgmLibViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            coverView = (ImageView) obtainView(R.id.bgmCover);
            stateView = (ImageView) obtainView(R.id.bgmState);
            waveView = (LottieAnimationView) obtainView(R.id.bgmWave);
            titleView = (TextView) obtainView(R.id.bgmTitle);
            durationView = (TextView) obtainView(R.id.bgmDuration);
            useBgmView = (TextView) obtainView(R.id.useBgm);
            progressView = (LottieAnimationView) obtainView(R.id.downloadProgress);
        }


    }

    /**
     * Replaces any earlier listener. Passing null turns off the use and pause callbacks.
     */
    public void setListener(BgmLibListener listener) {
        this.listener = listener;
    }

}
