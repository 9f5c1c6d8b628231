/*
 * Shows a full-screen dialog with a horizontal, snapping carousel of music style pages for one
 * audio post, and three indicator dots that follow the current page. Call setAudioPost and
 * setLevitate before the dialog creates its view, because onCreateView runs initViews, which reads
 * both fields. initViews uses the floating window's audio mode and the post's style or label to
 * set the adapter's mode, page count and selection, then scrolls to a start page.
 * onIndicatorPageChanged keeps the dots and the holder's tab in step with the carousel. onStart
 * copies window settings from the host Activity and dims the background.
 */
package cn.syvefen.android.component.music.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.music.levitatewindow.NewMusicLevitate;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.audio.NewAudioPost;

import com.sinping.iosdialog.dialog.widget.base.BaseDialog;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import app.util2.DisplayUtils;

public class MusicStyleDialog extends BaseDialog {
    private NewMusicStyleAdapter styleAdapter;
    private DiscreteScrollView categoryView;
    /**
     * Kept so onStart can cast it to an Activity, so the dialog must be built with an Activity
     * context or that cast fails.
     */
    private Context context;
    private NewAudioPost audioPost;
    private ImageView indicatorOne;
    private ImageView indicatorTwo;
    private ImageView indicatorThree;
    private LayoutInflater inflater;
    /**
     * Source of getAudioMode, which initViews reads several times; it is also handed to the
     * adapter.
     */
    private NewMusicLevitate levitate;

    public MusicStyleDialog(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    // The selected indicator dot is drawn larger than the others
    private void updateIndicatorSize(View view) {
        // Layout params are changed in place and then set again so the view requests a new layout;
        // the selected dot is 8dp and the others 6dp.
        if (view.isSelected()) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = (int) DisplayUtils.dpToPx(8.0f);
            layoutParams.width = (int) DisplayUtils.dpToPx(8.0f);
            view.setLayoutParams(layoutParams);
            return;
        }
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        layoutParams2.height = (int) DisplayUtils.dpToPx(6.0f);
        layoutParams2.width = (int) DisplayUtils.dpToPx(6.0f);
        view.setLayoutParams(layoutParams2);
    }

    private void init(Context context) {
        // Full scale in both directions; onStart also stretches the window to MATCH_PARENT.
        widthScale(1.0f);
        heightScale(1.0f);
        this.inflater = LayoutInflater.from(context);
    }

    public void initViews(View view) {
        this.indicatorOne = (ImageView) view.findViewById(R.id.music_indicator_one);
        this.indicatorTwo = (ImageView) view.findViewById(R.id.music_indicator_two);
        this.indicatorThree = (ImageView) view.findViewById(R.id.music_indicator_three);
        this.categoryView = (DiscreteScrollView) view.findViewById(R.id.music_category_rv);
        this.categoryView.setOrientation(DSVOrientation.HORIZONTAL);
        // Snaps the carousel to one whole page after each fling, so the reported position always
        // lines up with a dot.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(this.categoryView);
        // Without a post there is nothing to show, so the dialog closes and returns before any
        // adapter is attached.
        if (this.audioPost == null) {
            dismiss();
            return;
        }
        // The third dot shows only when the post has a label or a style, or in audio mode 6.
        // Otherwise it is GONE and the carousel is meant to have two pages.
        if (!this.audioPost.hasLabel() && !this.audioPost.hasStyle() && this.levitate.getAudioMode() != 6) {
            this.indicatorThree.setVisibility(View.GONE);
        } else {
            this.indicatorThree.setVisibility(View.VISIBLE);
        }
        // Fires with the adapter position of the page that settled in the centre, which drives the
        // dots and the holder's tab.
        this.categoryView.addOnItemChangedListener((viewHolder, i) -> onIndicatorPageChanged(viewHolder, i));
        this.styleAdapter = new NewMusicStyleAdapter();
        this.styleAdapter.setCurrentPost(this.audioPost);
        this.styleAdapter.levitateWindow = this.levitate;
        // Page shown on open unless an audio mode below moves it; 0 is the first dot.
        int startPosition = 0;
        int audioMode = this.levitate.getAudioMode();
        // The floating window's audio mode decides the adapter mode and the first page shown
        switch (audioMode) {
            // Mode 1 with a style name switches the adapter to mode 3 and opens on page 1; without
            // one the adapter has two pages and opens on page 0.
            case 1:
                if (this.audioPost != null && !TextUtils.isEmpty(this.audioPost.styleName)) {
                    this.styleAdapter.setAudioMode(3);
                    startPosition = 1;
                    break;
                } else {
                    this.styleAdapter.setItemCount(2);
                    break;
                }
            // Mode 2 with a style name opens mode 3 on page 2, the third dot; without one there
            // are two pages and it opens on page 1, the last.
            case 2:
                if (this.audioPost != null && !TextUtils.isEmpty(this.audioPost.styleName)) {
                    this.styleAdapter.setAudioMode(3);
                    startPosition = 2;
                    break;
                } else {
                    this.styleAdapter.setItemCount(2);
                    startPosition = 1;
                    break;
                }
            case 3:
            case 4:
            case 6:
                // The adapter mirrors modes 3, 4 and 6, and shows similar items only in mode 6.
                this.styleAdapter.setShowSimilar(this.levitate.getAudioMode() == 6);
                this.styleAdapter.setAudioMode(this.levitate.getAudioMode());
                // Mode 6 keeps all pages even without a style name; modes 3 and 4 drop to two
                // pages when the name is empty.
                if (this.audioPost != null && TextUtils.isEmpty(this.audioPost.styleName) && this.levitate.getAudioMode() != 6) {
                    this.styleAdapter.setItemCount(2);
                }
                break;
            case 5:
                // A style name takes priority over a label; only when the name is empty does a
                // post that shows a label switch to label mode 7.
                if (this.audioPost != null && !TextUtils.isEmpty(this.audioPost.styleName)) {
                    this.styleAdapter.setAudioMode(3);
                } else if (this.audioPost.showLabel()) {
                    this.styleAdapter.setAudioMode(7);
                    // intValue() unboxes the label id, so the post's label and its id must be
                    // non-null on this path.
                    this.styleAdapter.setSelectedLabelId(this.audioPost.label.getLabelId().intValue());
                    this.styleAdapter.setStyleName(this.audioPost.label.getLabelName());
                    this.styleAdapter.setLabelMode(true);
                } else {
                    this.styleAdapter.setItemCount(2);
                }
                break;
            case 7:
                this.styleAdapter.setAudioMode(7);
                // Mode 7 always reads the label, so a mode-7 post must carry a label with a
                // non-null id.
                this.styleAdapter.setSelectedLabelId(this.audioPost.label.getLabelId().intValue());
                this.styleAdapter.setStyleName(this.audioPost.label.getLabelName());
                this.styleAdapter.setLabelMode(true);
                break;
            default:
                break;
        }
        // Runs after the switch for every mode except 7, so the label name set for mode 7 is not
        // overwritten by a style name.
        if (this.audioPost != null && !TextUtils.isEmpty(this.audioPost.styleName) && this.levitate.getAudioMode() != 7) {
            this.styleAdapter.setSelectedStyleId(this.audioPost.styleId);
            this.styleAdapter.setStyleName(this.audioPost.styleName);
        }
        // The adapter is set before scrollToPosition so the start page exists; a minimum scale of
        // 1.0 keeps side pages at full size while scrolling.
        this.categoryView.setAdapter(this.styleAdapter);
        this.categoryView.setItemTransitionTimeMillis(150);
        this.categoryView.setItemTransformer(new ScaleTransformer.Builder().setMinScale(1.0f).build());
        this.categoryView.scrollToPosition(startPosition);
        // A tap on the root view closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                MusicStyleDialog.this.dismiss();
            }
        });
    }

    /**
     * Handles a page change: passes the new position to the holder's switchTab, marks the matching
     * dot selected, then resizes all three dots.
     */
    private void onIndicatorPageChanged(RecyclerView.ViewHolder viewHolder, int i) {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(i);
        if (viewHolder instanceof NewMusicStyleAdapter.MusicViewHolder) {
            ((NewMusicStyleAdapter.MusicViewHolder) viewHolder).switchTab(i);
        }
        // Positions above 2 change no dot, and the dots keep their last selection.
        if (i == 0) {
            this.indicatorOne.setSelected(true);
            this.indicatorTwo.setSelected(false);
            this.indicatorThree.setSelected(false);
        } else if (i == 1) {
            this.indicatorOne.setSelected(false);
            this.indicatorTwo.setSelected(true);
            this.indicatorThree.setSelected(false);
        } else if (i == 2) {
            this.indicatorOne.setSelected(false);
            this.indicatorTwo.setSelected(false);
            this.indicatorThree.setSelected(true);
        }
        // All three dots are resized, not only the new one, so the dot that was selected before
        // shrinks back to 6dp.
        updateIndicatorSize(this.indicatorOne);
        updateIndicatorSize(this.indicatorTwo);
        updateIndicatorSize(this.indicatorThree);
    }

    /**
     * Must be set before the view is created; a null post makes initViews close the dialog.
     */
    public void setAudioPost(NewAudioPost newAudioPost) {
        this.audioPost = newAudioPost;
    }

    /**
     * Must be set before the view is created, because initViews calls getAudioMode on it without a
     * null check.
     */
    public void setLevitate(NewMusicLevitate newMusicLevitate) {
        this.levitate = newMusicLevitate;
    }

    @Override
    public boolean selfLayoutParams() {
        return true;
    }

    @Override
    public ViewGroup.LayoutParams getContentLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setUiBeforeShow() {
    }

    @Override
    public View onCreateView() {
        // Inflated with no parent, and initViews runs at once, so the post and the floating window
        // must already be set.
        View inflate = this.inflater.inflate(R.layout.c_ms_new_music_dialog, null);
        initViews(inflate);
        return inflate;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Copies the host Activity's window flags and system UI visibility so the dialog's window
        // matches the screen behind it, for example fullscreen.
        getWindow().getAttributes().flags = ((Activity) this.context).getWindow().getAttributes().flags;
        getWindow().getDecorView().setSystemUiVisibility(((Activity) this.context).getWindow().getAttributes().systemUiVisibility);
        // #66000000 is black with alpha 0x66 (about 40%), so the content behind stays faintly
        // visible; -1, -1 is MATCH_PARENT for both dimensions.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
        getWindow().setLayout(-1, -1);
    }
}
