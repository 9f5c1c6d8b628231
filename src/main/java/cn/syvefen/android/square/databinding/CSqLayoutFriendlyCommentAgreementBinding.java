/*
 * Binds the ten views of c_sq_layout_friendly_comment_agreement, whose root is a LinearLayout
 * holding a title row, body text, an input area and action text views. inflate always hands the
 * new view to bind. bind resolves the nine children by ID in a fixed order and builds the binding
 * only when each one is present. The first absent child stops binding with an exception naming its
 * resource.
 */
package cn.syvefen.android.square.databinding;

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
import cn.syvefen.android.square.R;


public final class CSqLayoutFriendlyCommentAgreementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from R.id.tv_agreement. confirm, content and title likewise come from tv_confirm,
     * tv_content and tv_title.
     */
    @NonNull
    public final TextView agreement;

    @NonNull
    public final TextView confirm;

    /**
     * Bound from R.id.iv_close, the second ID bind tries.
     */
    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView content;

    /**
     * Bound from R.id.et_input, the first ID bind tries, so a layout missing several views reports
     * this one first.
     */
    @NonNull
    public final EditText input;

    /**
     * Bound from R.id.layout_input. titleLayout comes from R.id.layout_title.
     */
    @NonNull
    public final RelativeLayout inputLayout;

    /**
     * Bound from R.id.tv_one_key_input.
     */
    @NonNull
    public final TextView oneKeyInput;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView title;

    /**
     * Parameters follow bind's lookup order. Two RelativeLayouts and five TextViews sit next to
     * each other, so reordering them wrongly still compiles but attaches fields to the wrong
     * views.
     */
    private CSqLayoutFriendlyCommentAgreementBinding(@NonNull LinearLayout rootView, @NonNull EditText input,
                                                     @NonNull ImageView close, @NonNull RelativeLayout inputLayout,
                                                     @NonNull RelativeLayout titleLayout, @NonNull TextView agreement,
                                                     @NonNull TextView confirm, @NonNull TextView content,
                                                     @NonNull TextView oneKeyInput, @NonNull TextView title) {
        this.rootView = rootView;
        this.input = input;
        this.close = close;
        this.inputLayout = inputLayout;
        this.titleLayout = titleLayout;
        this.agreement = agreement;
        this.confirm = confirm;
        this.content = content;
        this.oneKeyInput = oneKeyInput;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqLayoutFriendlyCommentAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqLayoutFriendlyCommentAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root to parent only on request. A null parent
        // with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.c_sq_layout_friendly_comment_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqLayoutFriendlyCommentAgreementBinding bind(@NonNull View rootView) {
        int id;
        // Each nested check is reached only when every earlier lookup succeeded. id is reassigned
        // before each lookup, so it always names the view whose check failed. If tv_confirm is
        // absent, for example, id ends as R.id.tv_confirm.
        missingId: {
            id = R.id.et_input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input != null) {
                id = R.id.iv_close;
                ImageView close = ViewBindings.findChildViewById(rootView, id);
                if (close != null) {
                    id = R.id.layout_input;
                    RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
                    if (inputLayout != null) {
                        id = R.id.layout_title;
                        RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
                        if (titleLayout != null) {
                            id = R.id.tv_agreement;
                            TextView agreement = ViewBindings.findChildViewById(rootView, id);
                            if (agreement != null) {
                                id = R.id.tv_confirm;
                                TextView confirm = ViewBindings.findChildViewById(rootView, id);
                                if (confirm != null) {
                                    id = R.id.tv_content;
                                    TextView content = ViewBindings.findChildViewById(rootView, id);
                                    if (content != null) {
                                        id = R.id.tv_one_key_input;
                                        TextView oneKeyInput = ViewBindings.findChildViewById(rootView, id);
                                        if (oneKeyInput != null) {
                                            id = R.id.tv_title;
                                            TextView title = ViewBindings.findChildViewById(rootView, id);
                                            if (title != null) {
                                                // The cast requires the layout root to be a
                                                // LinearLayout; otherwise it throws
                                                // ClassCastException.
                                                return new CSqLayoutFriendlyCommentAgreementBinding((LinearLayout) rootView,
                                                        input, close, inputLayout, titleLayout, agreement, confirm,
                                                        content, oneKeyInput, title);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Builds the message from the full resource name of the ID left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
