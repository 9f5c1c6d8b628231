/*
 * Binds the group title bar layout to typed fields. `inflate` builds the view tree from the layout
 * resource and passes its root to `bind`. `bind` looks up the back image, the title text and the
 * confirm text by id, then wraps them with the root in one holder whose fields are final. If any
 * of the three ids is absent, `bind` throws rather than returning a partly filled holder, so the
 * non-null fields can be used without checks.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutTitleBarGroupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView fansBack;

    @NonNull
    public final TextView textMsgTitle;

    @NonNull
    public final TextView tvConfirm;

    private CCtLayoutTitleBarGroupBinding(@NonNull FrameLayout rootView, @NonNull ImageView fansBack, @NonNull TextView textMsgTitle, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.fansBack = fansBack;
        this.textMsgTitle = textMsgTitle;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutTitleBarGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes get no params from a container, and the
        // caller has to add the returned root to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutTitleBarGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from parent, and still returns the inflated root rather than parent, which is the
        // view `bind` needs.
        View root = inflater.inflate(R.layout.c_ct_layout_title_bar_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutTitleBarGroupBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so a missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.fans_back;
            ImageView fansBack = ViewBindings.findChildViewById(rootView, id);
            if (fansBack == null) {
                break missingId;
            }

            id = R.id.text_msg_title;
            TextView textMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (textMsgTitle == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            return new CCtLayoutTitleBarGroupBinding((FrameLayout) rootView, fansBack, textMsgTitle, tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so id is the first lookup that returned null: with the
        // back image absent, the message names fans_back even if the title and confirm views
        // exist.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
