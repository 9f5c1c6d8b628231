/*
 * Binds the l_cm_edit_func_text_layout layout, whose root is a RelativeLayout, to twelve typed
 * fields for its child views. inflate creates the layout, optionally attaches it, and passes the
 * root to bind. bind fills eleven of the fields by id lookups in a fixed order, and rootLayout is
 * taken from the root itself. The binding is built only when every lookup succeeds. Otherwise the
 * first missing id is reported through a NullPointerException carrying its resource name.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.views.ParagraphBgEditText;
import cn.syvefen.android.mediaedit.views.TouchProgressView;
import cn.syvefen.android.mediaedit.views.ultra.UltraViewPager;
import cn.syvefen.lib.sensetime.R;

public final class LCmEditFuncTextLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ParagraphBgEditText etText;

    @NonNull
    public final ConstraintLayout fontEditLayout;

    @NonNull
    public final RecyclerView fontStyleRecyclerView;

    @NonNull
    public final RelativeLayout rlEtText;

    /**
     * Assigned in bind by casting the root itself, not by an id lookup, so it can never be the
     * view reported as missing.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout rlTextOperate;

    @NonNull
    public final ImageView styleFontImage;

    @NonNull
    public final TouchProgressView textProgressView;

    @NonNull
    public final TextView tvTextAlignStyle;

    @NonNull
    public final TextView tvTextBg;

    @NonNull
    public final TextView tvTextComplete;

    @NonNull
    public final UltraViewPager ultraTextColorVp;

    private LCmEditFuncTextLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ParagraphBgEditText etText, @NonNull ConstraintLayout fontEditLayout,
            @NonNull RecyclerView fontStyleRecyclerView, @NonNull RelativeLayout rlEtText,
            @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout rlTextOperate,
            @NonNull ImageView styleFontImage, @NonNull TouchProgressView textProgressView,
            @NonNull TextView tvTextAlignStyle, @NonNull TextView tvTextBg,
            @NonNull TextView tvTextComplete, @NonNull UltraViewPager ultraTextColorVp) {
        this.rootView = rootView;
        this.etText = etText;
        this.fontEditLayout = fontEditLayout;
        this.fontStyleRecyclerView = fontStyleRecyclerView;
        this.rlEtText = rlEtText;
        this.rootLayout = rootLayout;
        this.rlTextOperate = rlTextOperate;
        this.styleFontImage = styleFontImage;
        this.textProgressView = textProgressView;
        this.tvTextAlignStyle = tvTextAlignStyle;
        this.tvTextBg = tvTextBg;
        this.tvTextComplete = tvTextComplete;
        this.ultraTextColorVp = ultraTextColorVp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmEditFuncTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attach; the caller decides where getRoot()
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmEditFuncTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params because of false. Attaching happens on the next
        // lines, which need parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.l_cm_edit_func_text_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmEditFuncTextLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.etText;
            // findChildViewById is generic, so the cast to each field type happens at this
            // assignment. A view that has the right id but a different class fails with
            // ClassCastException instead of being reported as missing.
            ParagraphBgEditText etText = ViewBindings.findChildViewById(rootView, id);
            if (etText == null) {
                break missingId;
            }

            id = R.id.fontEditLayout;
            ConstraintLayout fontEditLayout = ViewBindings.findChildViewById(rootView, id);
            if (fontEditLayout == null) {
                break missingId;
            }

            id = R.id.fontStyleRecyclerView;
            RecyclerView fontStyleRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (fontStyleRecyclerView == null) {
                break missingId;
            }

            // The layout ids rl_etText and rl_text_operate use underscores while the fields are
            // rlEtText and rlTextOperate; the lookups go by the ids.
            id = R.id.rl_etText;
            RelativeLayout rlEtText = ViewBindings.findChildViewById(rootView, id);
            if (rlEtText == null) {
                break missingId;
            }

            // The cast happens between lookups, so a root that is not a RelativeLayout throws
            // ClassCastException here, before the later ids are checked.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            // id is set before each lookup, so when the block exits it names the failing view. For
            // example, if rl_text_operate is absent, the message carries R.id.rl_text_operate's
            // resource name.
            id = R.id.rl_text_operate;
            RelativeLayout rlTextOperate = ViewBindings.findChildViewById(rootView, id);
            if (rlTextOperate == null) {
                break missingId;
            }

            id = R.id.styleFontImage;
            ImageView styleFontImage = ViewBindings.findChildViewById(rootView, id);
            if (styleFontImage == null) {
                break missingId;
            }

            id = R.id.textProgressView;
            TouchProgressView textProgressView = ViewBindings.findChildViewById(rootView, id);
            if (textProgressView == null) {
                break missingId;
            }

            id = R.id.tvTextAlignStyle;
            TextView tvTextAlignStyle = ViewBindings.findChildViewById(rootView, id);
            if (tvTextAlignStyle == null) {
                break missingId;
            }

            id = R.id.tvTextBg;
            TextView tvTextBg = ViewBindings.findChildViewById(rootView, id);
            if (tvTextBg == null) {
                break missingId;
            }

            id = R.id.tvTextComplete;
            TextView tvTextComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvTextComplete == null) {
                break missingId;
            }

            id = R.id.ultraTextColorVp;
            UltraViewPager ultraTextColorVp = ViewBindings.findChildViewById(rootView, id);
            if (ultraTextColorVp == null) {
                break missingId;
            }

            // rootView is cast again and passed alongside rootLayout, so both fields refer to the
            // same RelativeLayout.
            return new LCmEditFuncTextLayoutBinding((RelativeLayout) rootView, etText, fontEditLayout,
                    fontStyleRecyclerView, rlEtText, rootLayout, rlTextOperate, styleFontImage,
                    textProgressView, tvTextAlignStyle, tvTextBg, tvTextComplete, ultraTextColorVp);
        }
        // Converts the last attempted id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
