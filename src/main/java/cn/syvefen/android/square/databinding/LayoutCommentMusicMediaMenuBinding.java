/*
 * Binds nine child views of a media input menu: the board container, the input bar, the at and
 * image buttons, the tips icon and text, the input layout, the pager layout and the emoji tab.
 * inflate loads the layout and passes the root to bind. bind looks up each view by id and, only
 * when all nine are found, casts the root to a LinearLayout and builds a holder of final fields.
 * The first lookup that returns null ends bind with a NullPointerException naming that id, so no
 * field of a holder is ever null.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class LayoutCommentMusicMediaMenuBinding implements ViewBinding {
    /**
     * The root itself, cast to LinearLayout in bind; it is not one of the nine looked-up children.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView atButton;
    @NonNull
    public final FrameLayout boardContainer;
    @NonNull
    public final RelativeLayout inputBar;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final ImageView tipsIcon;
    @NonNull
    public final TextView tipsText;
    @NonNull
    public final ImageView imageButton;
    @NonNull
    public final ImageView emojiTab;
    @NonNull
    public final RelativeLayout pagerLayout;

    /**
     * Private; the argument order follows the field order, not the order in which bind looks views
     * up.
     */
    private LayoutCommentMusicMediaMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView atButton, @NonNull FrameLayout boardContainer, @NonNull RelativeLayout inputBar, @NonNull LinearLayout inputLayout, @NonNull ImageView tipsIcon, @NonNull TextView tipsText, @NonNull ImageView imageButton, @NonNull ImageView emojiTab, @NonNull RelativeLayout pagerLayout) {
        this.rootView = rootView;
        this.atButton = atButton;
        this.boardContainer = boardContainer;
        this.inputBar = inputBar;
        this.inputLayout = inputLayout;
        this.tipsIcon = tipsIcon;
        this.tipsText = tipsText;
        this.imageButton = imageButton;
        this.emojiTab = emojiTab;
        this.pagerLayout = pagerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommentMusicMediaMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommentMusicMediaMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only to build fitting layout params. Attaching happens
        // through addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_comment_music_media_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommentMusicMediaMenuBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order of the id names, not the order of the fields. When several
        // views are missing, only the first in this order is reported; for example, if both ivAt
        // and tv_tips are absent, the message names R.id.ivAt.
        missingId: {
            id = R.id.board_container;
            FrameLayout boardContainer = ViewBindings.findChildViewById(rootView, id);
            if (boardContainer == null) {
                break missingId;
            }

            id = R.id.input_bar;
            RelativeLayout inputBar = ViewBindings.findChildViewById(rootView, id);
            if (inputBar == null) {
                break missingId;
            }

            id = R.id.ivAt;
            ImageView atButton = ViewBindings.findChildViewById(rootView, id);
            if (atButton == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }

            id = R.id.iv_tips;
            ImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
            if (tipsIcon == null) {
                break missingId;
            }

            id = R.id.llInput;
            LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.pagerLayout;
            RelativeLayout pagerLayout = ViewBindings.findChildViewById(rootView, id);
            if (pagerLayout == null) {
                break missingId;
            }

            id = R.id.tab_emoji;
            ImageView emojiTab = ViewBindings.findChildViewById(rootView, id);
            if (emojiTab == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            // The root is cast only after all nine lookups succeed. A missing child is therefore
            // reported before a root of the wrong type would raise a ClassCastException.
            LinearLayout rootView_ = (LinearLayout) rootView;
            // Four arguments are ImageViews and two are RelativeLayouts, so swapping two of the
            // same type would still compile but bind the wrong views. Keep this order in step with
            // the constructor.
            return new LayoutCommentMusicMediaMenuBinding(rootView_, atButton, boardContainer, inputBar,
                    inputLayout, tipsIcon, tipsText, imageButton, emojiTab, pagerLayout);
        }
        // Reached only by break. For example, if only tipsText is absent, id is R.id.tv_tips and
        // its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
