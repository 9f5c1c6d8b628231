/*
 * Binds the edit_layout_func_name_view layout into a container the caller supplies, not onto a
 * root of its own. inflate always attaches the layout to parent and then binds on parent, so
 * getRoot returns that container. bind looks up twelve children and builds the instance only when
 * all of them exist. They are reset controls, a seek bar in a frame, confirm and close icons, name
 * and end labels, and an EditTextWithDel. Because rootView is typed View, bind performs no cast
 * and accepts any view whose descendants carry these ids.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.EditTextWithDel;

public final class EditLayoutFuncNameViewBinding implements ViewBinding {
    /**
     * This is the container passed to inflate, or whatever view was given to bind, not a view
     * created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout ctlReset;

    @NonNull
    public final EditTextWithDel etContentWithDel;

    @NonNull
    public final FrameLayout flSeekBar;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivConfirm;

    @NonNull
    public final ImageView ivReset;

    @NonNull
    public final LinearLayout llReset;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvReset;

    private EditLayoutFuncNameViewBinding(@NonNull View rootView,
            @NonNull ConstraintLayout ctlReset, @NonNull EditTextWithDel etContentWithDel,
            @NonNull FrameLayout flSeekBar, @NonNull ImageView ivClose,
            @NonNull ImageView ivConfirm, @NonNull ImageView ivReset,
            @NonNull LinearLayout llReset, @NonNull AppCompatSeekBar seekBar,
            @NonNull TextView tvConfirm, @NonNull TextView tvEnd, @NonNull TextView tvName,
            @NonNull TextView tvReset) {
        this.rootView = rootView;
        this.ctlReset = ctlReset;
        this.etContentWithDel = etContentWithDel;
        this.flSeekBar = flSeekBar;
        this.ivClose = ivClose;
        this.ivConfirm = ivConfirm;
        this.ivReset = ivReset;
        this.llReset = llReset;
        this.seekBar = seekBar;
        this.tvConfirm = tvConfirm;
        this.tvEnd = tvEnd;
        this.tvName = tvName;
        this.tvReset = tvReset;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Only this two-argument overload exists. The layout is always added to a parent, so there is
     * no detached inflate.
     */
    @NonNull
    public static EditLayoutFuncNameViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation does not stop a null at run time, so parent is checked
        // explicitly, and the exception message names the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent and returns parent. Its
        // return value is ignored because bind runs on parent directly.
        inflater.inflate(R.layout.edit_layout_func_name_view, parent);
        // Binding on parent searches all of parent's descendants. When parent holds more than one
        // view with one of these ids, the first one the search reaches is bound.
        return bind(parent);
    }

    @NonNull
    public static EditLayoutFuncNameViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.ctlReset;
            ConstraintLayout ctlReset = ViewBindings.findChildViewById(rootView, id);
            if (ctlReset == null) {
                break missingId;
            }

            id = R.id.etContentWithDel;
            EditTextWithDel etContentWithDel = ViewBindings.findChildViewById(rootView, id);
            if (etContentWithDel == null) {
                break missingId;
            }

            id = R.id.flSeekBar;
            FrameLayout flSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (flSeekBar == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivConfirm;
            ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
            if (ivConfirm == null) {
                break missingId;
            }

            id = R.id.ivReset;
            ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
            if (ivReset == null) {
                break missingId;
            }

            id = R.id.llReset;
            LinearLayout llReset = ViewBindings.findChildViewById(rootView, id);
            if (llReset == null) {
                break missingId;
            }

            id = R.id.seekBar;
            AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvEnd;
            TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvReset;
            TextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            // rootView is passed on uncast, so the binding's root is exactly the view given to
            // bind.
            return new EditLayoutFuncNameViewBinding(rootView, ctlReset, etContentWithDel, flSeekBar,
                    ivClose, ivConfirm, ivReset, llReset, seekBar, tvConfirm, tvEnd, tvName,
                    tvReset);
        }
        // For example, a tree with every id except tvEnd reaches this line with id set to
        // R.id.tvEnd after nine lookups succeed. tvName and tvReset are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
