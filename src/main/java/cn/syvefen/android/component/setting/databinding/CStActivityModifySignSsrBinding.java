/*
 * Binds the views of the c_st_activity_modify_sign_ssr layout to typed final fields so callers can
 * reach them without looking each one up again. Either inflate overload builds the layout and
 * passes its root to bind. bind looks up seven required child views by ID in a fixed order and
 * creates the binding only if all of them exist. Otherwise it throws with the resource name of the
 * first view it could not find. getRoot returns the LinearLayout that bind received.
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

public final class CStActivityModifySignSsrBinding implements ViewBinding {
    /**
     * Filled from R.id.modify_sign_back_btn in bind. Each public field below is set once by the
     * private constructor and never reassigned.
     */
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final EditText signContent;

    @NonNull
    public final ImageView signIcon;

    @NonNull
    public final TextView okButton;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView ruleTitle;

    /**
     * Exposed through getRoot. bind casts the given view to LinearLayout, so a root of any other
     * type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so all arguments are
     * non-null. Parameter names differ from the fields: contentView goes to signContent, iconView
     * to signIcon and confirmButton to okButton.
     */
    private CStActivityModifySignSsrBinding(@NonNull LinearLayout rootView,
                                            @NonNull ImageView backButton,
                                            @NonNull EditText contentView,
                                            @NonNull ImageView iconView,
                                            @NonNull TextView confirmButton,
                                            @NonNull TextView sizeText,
                                            @NonNull TextView titleText,
                                            @NonNull TextView ruleTitle) {
        this.rootLayout = rootView;
        this.backButton = backButton;
        this.signContent = contentView;
        this.signIcon = iconView;
        this.okButton = confirmButton;
        this.sizeText = sizeText;
        this.titleText = titleText;
        this.ruleTitle = ruleTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CStActivityModifySignSsrBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached
        // to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStActivityModifySignSsrBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable  ViewGroup parent,
                                                          boolean attachToRoot) {
        // inflate is called with false even when the caller asks to attach, because passing true
        // would make it return the parent instead of the layout root that bind needs. The parent
        // is still passed so the root's layout parameters are generated for that container.
        final View rootView = inflater.inflate(R.layout.c_st_activity_modify_sign_ssr, parent, false);
        // When attachToRoot is true, parent must be non-null because it is used here without a
        // check.
        if (attachToRoot) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static CStActivityModifySignSsrBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup. When a lookup returns null and control falls
        // out of the nested checks, id still holds the ID that was not found.
        int id;
        missingId:
        {
            id = R.id.modify_sign_back_btn;
            final ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
                id = R.id.modify_sign_content;
                final EditText signContent = ViewBindings.findChildViewById(rootView, id);
                if (signContent != null) {
                    id = R.id.modify_sign_icon;
                    final ImageView modifySignIcon = ViewBindings.findChildViewById(rootView, id);
                    if (modifySignIcon != null) {
                        id = R.id.modify_sign_ok_btn;
                        final TextView modifySignOkBtn = ViewBindings.findChildViewById(rootView, id);
                        if (modifySignOkBtn != null) {
                            id = R.id.modify_sign_size;
                            final TextView modifySignSize = ViewBindings.findChildViewById(rootView, id);
                            if (modifySignSize != null) {
                                id = R.id.modify_sign_title_text;
                                final TextView modifySignTitleText = ViewBindings.findChildViewById(rootView, id);
                                if (modifySignTitleText != null) {
                                    id = R.id.tvRuleTitle;
                                    final TextView tvRuleTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (tvRuleTitle != null) {
                                        // Reached only when all seven lookups returned a view.
                                        return new CStActivityModifySignSsrBinding((LinearLayout) rootView, backButton, signContent,
                                                modifySignIcon, modifySignOkBtn, modifySignSize, modifySignTitleText, tvRuleTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the back button and content views are found but R.id.modify_sign_icon is
        // not, id still equals that ID and the message names it. No lookups after the first miss
        // are attempted.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
