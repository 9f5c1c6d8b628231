/*
 * Binds the group announcement editing layout: a check icon, a join notice text, a menu container,
 * the content EditText, a length text and a nested title bar binding, under a LinearLayout root.
 * bind finds each child by ID in a fixed order and throws, naming the first missing ID. The title
 * bar is bound last, inside the constructor call. Both inflate overloads inflate detached and
 * delegate to bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutGroupAnnouncementBinding implements ViewBinding {

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TextView joinGroupNeedRead;

    @NonNull
    public final ConstraintLayout menuLayout;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * An editable field, unlike the plain TextViews around it; its text is read and written
     * through this reference.
     */
    @NonNull
    public final EditText textContent;

    @NonNull
    public final TextView textLength;

    /**
     * A nested binding built from the top_bar child, so the title bar's own views are reached
     * through this object.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    private CCtLayoutGroupAnnouncementBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout, @NonNull EditText editText, @NonNull TextView textView2, @NonNull CCtLayoutTitlebarSelectFriendBinding cCtLayoutTitlebarSelectFriendBinding) {
        this.rootLayout = linearLayout;
        this.ivCheck = imageView;
        this.joinGroupNeedRead = textView;
        this.menuLayout = constraintLayout;
        this.textContent = editText;
        this.textLength = textView2;
        this.topBar = cCtLayoutTitlebarSelectFriendBinding;
    }

    @NonNull
    public static CCtLayoutGroupAnnouncementBinding bind(@NonNull View view) {
        // Lookups run in the order iv_check, join_group_need_read, menu_layout, text_content,
        // text_length, top_bar. Each step overwrites id so the exception names the first one that
        // fails.
        int id = R.id.iv_check;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.join_group_need_read;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.menu_layout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout != null) {
                    id = R.id.text_content;
                    EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                    if (editText != null) {
                        id = R.id.text_length;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        View findChildViewById;
                        // top_bar's ID is assigned inline so it is reported if it is the only
                        // child missing. Short-circuiting skips it when text_length is absent.
                        if (textView2 != null && (findChildViewById = ViewBindings.findChildViewById(view, (id = R.id.top_bar))) != null) {
                            // The title bar binding and the LinearLayout cast of the root both
                            // happen only after all six children were found.
                            return new CCtLayoutGroupAnnouncementBinding((LinearLayout) view, imageView, textView, constraintLayout, editText, textView2, CCtLayoutTitlebarSelectFriendBinding.bind(findChildViewById));
                        }
                    }
                }
            }
        }
        // Built from the last ID written to id, which is the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtLayoutGroupAnnouncementBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and no attachment, so the inflated root is returned on its own.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CCtLayoutGroupAnnouncementBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false so bind receives the layout root; the parent only
        // supplies layout parameters.
        View inflate = layoutInflater.inflate(R.layout.c_ct_layout_group_announcement, viewGroup, false);
        if (attachToParent) {
            // attachToParent true requires a non-null viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
