/*
 * Quick-adapter list whose rows are either NewAudioPost or NewAudioStyle items, told apart by
 * instanceof when each row is bound; code that handles posts checks only the first item and casts
 * the rest. It listens to RingMusicPlayer while rows are attached. updateProgress marks the post
 * whose url matches the playing music and rebinds. convert then draws that row with accent
 * colours, a scrolling title and a looping Lottie animation, plus an extra action button in modes
 * 2 and 4. Once setShouldExpose(true) has been called, posts are also reported to PostBodyTracker
 * as they appear, guarded by each post's expose flag.
 */
package cn.syvefen.android.component.music.dialog;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.square.main.squarepost.body.PostBodyTracker;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.audio.NewAudioPost;
import cn.syvefen.android.square.bean.audio.NewAudioStyle;
import cn.syvefen.android.square.music.RingMusicPlayer;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.util2.DisplayUtils;
import app.textspan.ColoredTextSizeSpan;

public class NewAudioStyleItemAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule, RingMusicPlayer.MusicPlayListener {
    /**
     * Music last seen by updateProgress. Together with mTmpPost, it lets repeat progress ticks for
     * the same track skip the rebind; clearCurrent resets it.
     */
    public MusicEntity currentMusic;
    /**
     * Set in onAttachedToRecyclerView; exposeIfNot reads its children.
     */
    private RecyclerView mRecyclerView;
    /**
     * Post that handlePost last found playing.
     */
    private NewAudioPost mTmpPost;
    /**
     * Modes 2 and 4 pick the text and listener of the extra button; the value is also sent to the
     * tracker as a string.
     */
    private int mode;
    private View.OnClickListener onListenClickListener;
    private View.OnClickListener onSimilarClickListener;
    /**
     * Exposure reporting happens only while this is true.
     */
    private boolean shouldExpose;

    public NewAudioStyleItemAdapter() {
        super(R.layout.c_ms_new_music_adapter_item);
    }

    // Resets the exposure flags and reports every post that is currently visible.
    private void exposeIfNot() {
        try {
            RecyclerView recyclerView = this.mRecyclerView;
            // Reporting needs attached children, so nothing is reported before the list has laid
            // out rows.
            if (recyclerView != null && recyclerView.getChildCount() > 0) {
                int childCount = this.mRecyclerView.getChildCount();
                if (getData() != null && getData().size() > 0 && this.shouldExpose && (getData().get(0) instanceof NewAudioPost)) {
                    List<T> data = getData();
                    Iterator<T> it = data.iterator();
                    // Clearing every flag first means each visible post is reported again on every
                    // call, even if it was reported before.
                    while (it.hasNext()) {
                        ((NewAudioPost) it.next()).expose = false;
                    }
                    for (int i = 0; i < childCount; i++) {
                        View childAt = this.mRecyclerView.getChildAt(i);
                        // The layout manager maps the child view to its adapter position, which is
                        // used as the data index.
                        NewAudioPost newAudioPost = (NewAudioPost) data.get(this.mRecyclerView.getLayoutManager().getPosition(childAt));
                        if (!newAudioPost.expose) {
                            newAudioPost.expose = true;
                            PostBodyTracker.trackAudioPostExpose(newAudioPost.postId + "", this.mode + "", newAudioPost.audioName);
                        }
                    }
                }
            }
        } catch (Exception unused) {
        }
    }

    private void handlePost(MusicEntity musicEntity) {
        List<T> data = getData();
        int i = 0;
        if (data != null && data.size() > 0 && (data.get(0) instanceof NewAudioPost)) {
            List<T> data2 = getData();
            // Each post is marked playing exactly when its url equals the music url; with
            // duplicate urls, each match is marked and mTmpPost keeps the last.
            while (i < data2.size()) {
                NewAudioPost newAudioPost = (NewAudioPost) data2.get(i);
                if (musicEntity.getUrl().equals(newAudioPost.url)) {
                    this.mTmpPost = newAudioPost;
                    newAudioPost.isPlaying = true;
                } else {
                    newAudioPost.isPlaying = false;
                }
                i++;
            }
            // Rebinds all rows so both the old and the new playing rows redraw.
            notifyDataSetChanged();
        }
    }

    public String formatTime(long j) {
        // Zero or negative timestamps fall back to the current time.
        if (j <= 0) {
            j = System.currentTimeMillis();
        }
        Date date = new Date(j);
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // Calendar.MONTH is zero-based, hence the +1. Fields are not zero-padded, so minute 5
        // prints as ":5".
        int i = instance.get(Calendar.MONTH) + 1;
        return instance.get(Calendar.YEAR) + "." + i + "." + instance.get(Calendar.DAY_OF_MONTH) + " " + instance.get(Calendar.HOUR_OF_DAY) + ":" + instance.get(Calendar.MINUTE);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(@NotNull BaseViewHolder baseViewHolder, T t) {
        String title;
        AudioMarqueeTextView audioMarqueeTextView = (AudioMarqueeTextView) baseViewHolder.getView(R.id.music_or_category_name);
        TextView singerView = (TextView) baseViewHolder.getView(R.id.music_singer);
        TextView musicNameView = (TextView) baseViewHolder.getView(R.id.music_name);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) baseViewHolder.getView(R.id.music_play_icon);
        // Set on every bind because the view may be recycled from a row in any state; -1 loops the
        // animation without end.
        lottieAnimationView.setAnimation(R.raw.lot_music_story_play);
        lottieAnimationView.setRepeatCount(-1);
        View bottomSpaceView = baseViewHolder.getView(R.id.bottom_space);
        TextView onlySimilarView = (TextView) baseViewHolder.getView(R.id.only_similar);
        // Hidden by default; only a playing post in mode 2 or 4 shows it.
        onlySimilarView.setVisibility(View.GONE);
        // The bottom spacer shows only under the last row.
        bottomSpaceView.setVisibility(baseViewHolder.getLayoutPosition() == getData().size() + (-1) ? View.VISIBLE : View.GONE);
        if (t instanceof NewAudioPost) {
            NewAudioPost newAudioPost = (NewAudioPost) t;
            // When startsWithPostContent is true, the title begins with postContent. When false, it
            // begins with audioName. The span start depends on this.
            boolean startsWithPostContent = true;
            if (newAudioPost.audioNameExist) {
                title = newAudioPost.audioName + " - " + newAudioPost.authorName;
                startsWithPostContent = false;
            } else if (!TextUtils.isEmpty(newAudioPost.postContent)) {
                title = newAudioPost.postContent + " - " + newAudioPost.authorName;
            } else {
                // Without audioNameExist or postContent, the creation time takes the place of the
                // author name.
                title = newAudioPost.audioName + " - " + formatTime(newAudioPost.createTime);
                startsWithPostContent = false;
            }
            singerView.setVisibility(View.GONE);
            musicNameView.setVisibility(View.GONE);
            // Removes any length limit, since a recycled view may still hold the five-character
            // filter set for style rows.
            audioMarqueeTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
            if (newAudioPost.isPlaying) {
                int i = this.mode;
                // Mode 2 shows only_listen_ta and uses onSimilarClickListener; mode 4 shows
                // listen_similar and uses onListenClickListener.
                if (i == 2 || i == 4) {
                    onlySimilarView.setText(i == 2 ? getContext().getString(R.string.only_listen_ta) : getContext().getString(R.string.listen_similar));
                    onlySimilarView.setVisibility(this.mode == 4 && TextUtils.isEmpty(newAudioPost.styleName) ? View.INVISIBLE : View.VISIBLE);
                    // The playing post is stored as the view's tag for whichever listener is set
                    // below.
                    onlySimilarView.setTag(newAudioPost);
                    // This overrides the visibility just set: the button shows unless the mode is
                    // 4 and the post has neither a style nor a label.
                    if (this.mode != 4 || newAudioPost.hasStyle() || newAudioPost.hasLabel()) {
                        onlySimilarView.setVisibility(View.VISIBLE);
                    } else {
                        onlySimilarView.setVisibility(View.GONE);
                    }
                    onlySimilarView.setOnClickListener(this.mode == 2 ? this.onSimilarClickListener : this.onListenClickListener);
                } else {
                    onlySimilarView.setVisibility(View.GONE);
                }
                // Only the playing row reports focus, so only its title scrolls.
                audioMarqueeTextView.setFocused(true);
                audioMarqueeTextView.setTextColor(getContext().getResources().getColor(R.color.color_s_01));
                SpannableString spannableString = new SpannableString(title);
                // Example: a title "Rain - X" with audioName "Rain" spans indices 4 to 8, so only
                // " - X" is drawn at 10sp in the accent colour.
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DisplayUtils.spToPx(audioMarqueeTextView.getContext(), 10.0f));
                // postContent is non-empty on this branch, so both spans start right after it and
                // run to the end of the title.
                if (startsWithPostContent) {
                    spannableString.setSpan(absoluteSizeSpan, newAudioPost.postContent.length(), title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ColoredTextSizeSpan(getContext(), 10, getContext().getResources().getColor(R.color.color_s_01)), newAudioPost.postContent.length(), title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(absoluteSizeSpan, newAudioPost.audioName.length(), title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ColoredTextSizeSpan(getContext(), 10, getContext().getResources().getColor(R.color.color_s_01)), newAudioPost.audioName.length(), title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                audioMarqueeTextView.setText(spannableString);
                singerView.setTextColor(getContext().getResources().getColor(R.color.color_s_01));
                // The animation plays and shows only for the playing post.
                lottieAnimationView.playAnimation();
                lottieAnimationView.setVisibility(View.VISIBLE);
            } else {
                // Rows that are not playing stop reporting focus, which stops their scroll.
                audioMarqueeTextView.setFocused(false);
                audioMarqueeTextView.setTextColor(getContext().getResources().getColor(R.color.color_s_03));
                singerView.setTextColor(getContext().getResources().getColor(R.color.color_s_06));
                SpannableString spannableString2 = new SpannableString(title);
                AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(DisplayUtils.spToPx(audioMarqueeTextView.getContext(), 10.0f));
                if (startsWithPostContent) {
                    spannableString2.setSpan(absoluteSizeSpan2, newAudioPost.postContent.length(), title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString2.setSpan(new ColoredTextSizeSpan(getContext(), 10, getContext().getResources().getColor(R.color.color_s_06)), newAudioPost.postContent.length(), title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString2.setSpan(absoluteSizeSpan2, newAudioPost.audioName.length(), title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString2.setSpan(new ColoredTextSizeSpan(getContext(), 10, getContext().getResources().getColor(R.color.color_s_06)), newAudioPost.audioName.length(), title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                audioMarqueeTextView.setText(spannableString2);
                singerView.setTextColor(getContext().getResources().getColor(R.color.color_s_01));
                lottieAnimationView.pauseAnimation();
                // Rewinds the animation to its first frame, so a row that starts playing later
                // begins from the start.
                lottieAnimationView.setProgress(0.0f);
                lottieAnimationView.setVisibility(View.GONE);
            }
        } else if (t instanceof NewAudioStyle) {
            onlySimilarView.setVisibility(View.GONE);
            NewAudioStyle newAudioStyle = (NewAudioStyle) t;
            // Selected style rows use the accent colour and a running animation; others are muted
            // with the animation stopped.
            if (newAudioStyle.isSelected) {
                musicNameView.setTextColor(getContext().getResources().getColor(R.color.color_s_01));
                audioMarqueeTextView.setTextColor(getContext().getResources().getColor(R.color.color_s_01));
                lottieAnimationView.playAnimation();
                lottieAnimationView.setVisibility(View.VISIBLE);
            } else {
                musicNameView.setTextColor(getContext().getResources().getColor(R.color.color_s_06));
                audioMarqueeTextView.setTextColor(getContext().getResources().getColor(R.color.color_s_03));
                lottieAnimationView.pauseAnimation();
                lottieAnimationView.setProgress(0.0f);
                lottieAnimationView.setVisibility(View.GONE);
            }
            // TextView applies input filters in setText, so a style name longer than five
            // characters is cut; a seven-letter name shows only its first five letters. The filter
            // has to be set before the setText call below.
            audioMarqueeTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            // Each style item is expected to carry a non-null audio.
            musicNameView.setText(newAudioStyle.audio.audioName);
            musicNameView.setVisibility(View.VISIBLE);
            singerView.setVisibility(View.GONE);
            audioMarqueeTextView.setText(newAudioStyle.styleName);
            audioMarqueeTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With both cleared, the next updateProgress call rematches and rebinds even for the same
     * track.
     */
    public void clearCurrent() {
        this.currentMusic = null;
        this.mTmpPost = null;
    }

    public void setMode(int i) {
        this.mode = i;
    }

    public void setOnSimilarClickListener(View.OnClickListener onClickListener) {
        this.onSimilarClickListener = onClickListener;
    }

    /**
     * Reports the visible rows at once; when the value is false, exposeIfNot does nothing.
     */
    public void setShouldExpose(boolean z) {
        this.shouldExpose = z;
        exposeIfNot();
    }

    public void setonListenClickListener(View.OnClickListener onClickListener) {
        this.onListenClickListener = onClickListener;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
    }

    /**
     * The other player callbacks do nothing; playing state follows only updateProgress.
     */
    @Override
    public void onCompletion(MusicEntity musicEntity) {
    }

    @Override
    public void onError(MusicEntity musicEntity) {
    }

    @Override
    public void onPause(MusicEntity musicEntity) {
    }

    @Override
    public void onPlay(MusicEntity musicEntity) {
    }

    @Override
    public void onPrepare(MusicEntity musicEntity) {
    }

    @Override
    public void onStop(boolean z, MusicEntity musicEntity) {
    }

    @Override
    public void updateProgress(long j, MusicEntity musicEntity) {
        // The rebind is skipped only when both currentMusic and mTmpPost already match the url.
        // Example: the first tick of a new track rematches and rebinds, and later ticks of that
        // track return early. When no post has the playing url, mTmpPost never matches, so every
        // tick rebinds.
        MusicEntity musicEntity2 = this.currentMusic;
        if (musicEntity2 == null || !musicEntity2.getUrl().equals(musicEntity.getUrl()) || this.mTmpPost == null || !musicEntity.getUrl().equals(this.mTmpPost.url)) {
            this.currentMusic = musicEntity;
            handlePost(musicEntity);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NotNull BaseViewHolder baseViewHolder) {
        super.onViewAttachedToWindow(baseViewHolder);
        // Registers with the player when a row attaches; onViewDetachedFromWindow removes it
        // again.
        RingMusicPlayer.getInstance().addListener(this);
        try {
            if (getData() != null && getData().size() > 0 && this.shouldExpose && (getData().get(0) instanceof NewAudioPost)) {
                // The holder's layout position is used as the data index; any failure is
                // swallowed.
                NewAudioPost newAudioPost = (NewAudioPost) getData().get(baseViewHolder.getLayoutPosition());
                // Each post is reported once until exposeIfNot clears the flags.
                if (!newAudioPost.expose) {
                    newAudioPost.expose = true;
                    PostBodyTracker.trackAudioPostExpose(newAudioPost.postId + "", this.mode + "", newAudioPost.audioName);
                }
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull @NotNull BaseViewHolder baseViewHolder) {
        super.onViewDetachedFromWindow(baseViewHolder);
        RingMusicPlayer.getInstance().removeListener(this);
    }
}
