/*
 * Gives typed access to the views of the c_st_activity_modify_sign layout: a text input, two
 * images and three text views. The inflate variants inflate that layout and pass its root to bind.
 * bind can also be called directly on an existing view. bind looks up six children in order,
 * throws at the first one that is missing, and otherwise casts the root to LinearLayout and builds
 * the instance.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class CStActivityModifySignBinding implements ViewBinding {
    /**
     * The layout root, cast from the view given to bind rather than found by id.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView modifySignBackBtn;
    @NonNull
    public final EditText modifySignContent;
    @NonNull
    public final ImageView modifySignIcon;
    @NonNull
    public final TextView modifySignOkBtn;
    @NonNull
    public final TextView modifySignSize;
    @NonNull
    public final TextView modifySignTitleText;

    /**
     * Parameter order must match the call in bind. The two ImageView and three TextView parameters
     * could be swapped without a compile error.
     */
    private CStActivityModifySignBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull EditText editText, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.modifySignBackBtn = imageView;
        this.modifySignContent = editText;
        this.modifySignIcon = imageView2;
        this.modifySignOkBtn = textView;
        this.modifySignSize = textView2;
        this.modifySignTitleText = textView3;
    }

    @NonNull
    public static CStActivityModifySignBinding bind(@NonNull View view) {
        // id is overwritten before each lookup so the throw reports the first missing view. If
        // modify_sign_size is absent, id holds R.id.modify_sign_size when control reaches the
        // throw.
        int id = R.id.modify_sign_back_btn;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.modify_sign_content;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                id = R.id.modify_sign_icon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.modify_sign_ok_btn;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.modify_sign_size;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.modify_sign_title_text;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                // The root cast throws ClassCastException when the view given to
                                // bind is not a LinearLayout.
                                return new CStActivityModifySignBinding((LinearLayout) view, imageView, editText, imageView2, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the int id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CStActivityModifySignBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is passed, so the root's layout_ attributes stay unresolved until a container
        // supplies layout params.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CStActivityModifySignBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root itself. Attaching, if
        // requested, is done separately below.
        View inflate = layoutInflater.inflate(R.layout.c_st_activity_modify_sign, viewGroup, false);
        if (attachToParent) {
            // attachToParent true requires a non-null viewGroup, or this call throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
