/*
 * Binds the edit_lib_txt_layout resource, exposing eleven views: a ParagraphBgEditText, a
 * ConstraintLayout, a RecyclerView, three RelativeLayouts, an ImageView, a TouchProgressView, two
 * TextViews and an UltraViewPager. One of the RelativeLayouts is the root, as contentLayout.
 * Callers either inflate or bind an existing tree. bind checks ten children in a fixed chain of
 * nested null checks and builds the binding only when every one is present. The constructor is
 * private and all fields are final, so a binding's views cannot be swapped after creation.
 */
package cn.syvefen.android.mediaedit.databinding;

import cn.syvefen.android.mediaedit.R;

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

public final class EditLibTxtLayoutBinding implements ViewBinding {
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
     * This field is not searched for. bind fills it with the root itself, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout contentLayout;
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
    public final UltraViewPager ultraTextColorVp;

    private EditLibTxtLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ParagraphBgEditText etText, @NonNull ConstraintLayout fontEditLayout, @NonNull RecyclerView fontStyleRecyclerView, @NonNull RelativeLayout rlEtText, @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout rlTextOperate, @NonNull ImageView styleFontImage, @NonNull TouchProgressView textProgressView, @NonNull TextView tvTextAlignStyle, @NonNull TextView tvTextBg, @NonNull UltraViewPager ultraTextColorVp) {
        this.rootView = rootView;
        this.etText = etText;
        this.fontEditLayout = fontEditLayout;
        this.fontStyleRecyclerView = fontStyleRecyclerView;
        this.rlEtText = rlEtText;
        this.contentLayout = contentLayout;
        this.rlTextOperate = rlTextOperate;
        this.styleFontImage = styleFontImage;
        this.textProgressView = textProgressView;
        this.tvTextAlignStyle = tvTextAlignStyle;
        this.tvTextBg = tvTextBg;
        this.ultraTextColorVp = ultraTextColorVp;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EditLibTxtLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditLibTxtLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params and is told not to attach. A true
        // attachToParent is handled by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.edit_lib_txt_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditLibTxtLayoutBinding bind(@NonNull View view) {
        ParagraphBgEditText etText;
        // Each step sets id first and then searches for it. When a lookup returns null, control
        // falls out through every enclosing if to the throw, with id still naming that child.
        int id = R.id.etText;
        etText = ViewBindings.findChildViewById(view, id);
        if (etText != null) {
            id = R.id.fontEditLayout;
            ConstraintLayout fontEditLayout = ViewBindings.findChildViewById(view, id);
            if (fontEditLayout != null) {
                id = R.id.fontStyleRecyclerView;
                RecyclerView fontStyleRecyclerView = ViewBindings.findChildViewById(view, id);
                if (fontStyleRecyclerView != null) {
                    // The resource ids use underscores (rl_etText, rl_text_operate) while the
                    // fields use camel case. The R constants here must match the ids declared in
                    // the layout, not the field names.
                    id = R.id.rl_etText;
                    RelativeLayout rlEtText = ViewBindings.findChildViewById(view, id);
                    if (rlEtText != null) {
                        // Taken from the root by cast between two lookups, without changing id. A
                        // non-RelativeLayout root throws ClassCastException here, but only after
                        // the first four children were found.
                        RelativeLayout contentLayout = (RelativeLayout) view;
                        id = R.id.rl_text_operate;
                        RelativeLayout rlTextOperate = ViewBindings.findChildViewById(view, id);
                        if (rlTextOperate != null) {
                            id = R.id.styleFontImage;
                            ImageView styleFontImage = ViewBindings.findChildViewById(view, id);
                            if (styleFontImage != null) {
                                id = R.id.textProgressView;
                                TouchProgressView textProgressView = ViewBindings.findChildViewById(view, id);
                                if (textProgressView != null) {
                                    id = R.id.tvTextAlignStyle;
                                    TextView tvTextAlignStyle = ViewBindings.findChildViewById(view, id);
                                    if (tvTextAlignStyle != null) {
                                        id = R.id.tvTextBg;
                                        TextView tvTextBg = ViewBindings.findChildViewById(view, id);
                                        if (tvTextBg != null) {
                                            id = R.id.ultraTextColorVp;
                                            UltraViewPager ultraTextColorVp = ViewBindings.findChildViewById(view, id);
                                            if (ultraTextColorVp != null) {
                                                // Arguments follow the constructor's parameter
                                                // order, and both the first and the sixth are the
                                                // root view.
                                                return new EditLibTxtLayoutBinding((RelativeLayout) view, etText, fontEditLayout, fontStyleRecyclerView, rlEtText, contentLayout, rlTextOperate, styleFontImage, textProgressView, tvTextAlignStyle, tvTextBg, ultraTextColorVp);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view but tvTextBg exists, eight lookups succeed, id is
        // R.id.tvTextBg, and the message ends with that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
