/*
 * Gives typed access to the views of the c_st_act_set_expression_name layout, so callers can use
 * fields instead of looking views up by id. Both inflate variants inflate that layout and pass the
 * result to bind. bind can also be called directly on a view that was inflated elsewhere. bind
 * finds six children by id, casts the root to LinearLayout and calls the private constructor.
 * Every field is final and set once, so an instance exists only when all six views were found.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class CStActSetExpressionNameBinding implements ViewBinding {
    /**
     * The layout root. It is not found by id; bind only casts the view it is given.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView agreementCheckIv;
    @NonNull
    public final TextView agreementTv;
    @NonNull
    public final TextView exp_finish;
    @NonNull
    public final ImageView expression_back;
    @NonNull
    public final RelativeLayout expression_title;
    @NonNull
    public final EditText packNameEt;

    private CStActSetExpressionNameBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView2, @NonNull RelativeLayout relativeLayout, @NonNull EditText editText) {
        this.rootView = linearLayout;
        this.agreementCheckIv = imageView;
        this.agreementTv = textView;
        this.exp_finish = textView2;
        this.expression_back = imageView2;
        this.expression_title = relativeLayout;
        this.packNameEt = editText;
    }

    @NonNull
    public static CStActSetExpressionNameBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that the throw at the end reports the lookup that
        // failed. For example, if agreementTv is absent, id still holds R.id.agreementTv when
        // control falls through.
        int id = R.id.agreementCheckIv;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.agreementTv;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.exp_finish;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.expression_back;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.expression_title;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        if (relativeLayout != null) {
                            id = R.id.packNameEt;
                            EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                            if (editText != null) {
                                // The cast throws ClassCastException if the view passed to bind is
                                // not a LinearLayout, even after all six lookups succeed.
                                return new CStActSetExpressionNameBinding((LinearLayout) view, imageView, textView, textView2, imageView2, relativeLayout, editText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int id into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CStActSetExpressionNameBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout_ attributes have nothing to resolve against, so code
        // that adds this root to a container later must supply its layout params.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CStActSetExpressionNameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root rather than the parent.
        // The parent only supplies layout params, and attaching happens separately below.
        View inflate = layoutInflater.inflate(R.layout.c_st_act_set_expression_name, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
