/*
 * Binds the l_cm_edit_func_word_view layout, which is inflated straight into a parent given by the
 * caller. inflate attaches the layout's views to that parent and then binds the parent, so getRoot
 * returns the caller's own ViewGroup. bind checks the eight required ids among the parent's
 * descendants in a fixed order. The first id it cannot find is reported through a
 * NullPointerException carrying that id's resource name.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.NoScrollViewPager;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.FuncNameView;

public final class LCmEditFuncWordViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final FuncNameView funcNameView;

    @NonNull
    public final View ivAlign;

    @NonNull
    public final View ivTextBg;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvClassic;

    @NonNull
    public final TextView tvSignature;

    @NonNull
    public final NoScrollViewPager wordViewPager;

    private LCmEditFuncWordViewBinding(@NonNull View rootView, @NonNull FrameLayout flContent,
            @NonNull FuncNameView funcNameView, @NonNull View ivAlign, @NonNull View ivTextBg,
            @NonNull LinearLayout llContent, @NonNull TextView tvClassic,
            @NonNull TextView tvSignature, @NonNull NoScrollViewPager wordViewPager) {
        this.rootView = rootView;
        this.flContent = flContent;
        this.funcNameView = funcNameView;
        this.ivAlign = ivAlign;
        this.ivTextBg = ivTextBg;
        this.llContent = llContent;
        this.tvClassic = tvClassic;
        this.tvSignature = tvSignature;
        this.wordViewPager = wordViewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmEditFuncWordViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent with the message "parent" before inflation, since the views must
        // be attached to a parent here.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing a non-null root to this overload attaches the inflated views to parent
        // immediately; nothing is returned for separate placement.
        inflater.inflate(R.layout.l_cm_edit_func_word_view, parent);
        // bind receives parent itself, so the lookups search every descendant of parent, including
        // children it held before this inflation.
        return bind(parent);
    }

    @NonNull
    public static LCmEditFuncWordViewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its id.
        int id;
        missingId: {
            // The layout id is fl_content while the field is flContent. Lookups stop at the first
            // failure, so if fl_content is missing no later id is checked.
            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.funcNameView;
            FuncNameView funcNameView = ViewBindings.findChildViewById(rootView, id);
            if (funcNameView == null) {
                break missingId;
            }

            id = R.id.ivAlign;
            View ivAlign = ViewBindings.findChildViewById(rootView, id);
            if (ivAlign == null) {
                break missingId;
            }

            id = R.id.ivTextBg;
            View ivTextBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTextBg == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tvClassic;
            TextView tvClassic = ViewBindings.findChildViewById(rootView, id);
            if (tvClassic == null) {
                break missingId;
            }

            id = R.id.tvSignature;
            TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
            if (tvSignature == null) {
                break missingId;
            }

            id = R.id.wordViewPager;
            NoScrollViewPager wordViewPager = ViewBindings.findChildViewById(rootView, id);
            if (wordViewPager == null) {
                break missingId;
            }

            // Built only after all eight lookups succeed; rootView needs no cast because the field
            // accepts any View.
            return new LCmEditFuncWordViewBinding(rootView, flContent, funcNameView, ivAlign,
                    ivTextBg, llContent, tvClassic, tvSignature, wordViewPager);
        }
        // id holds the lookup that failed, and its full resource name goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
