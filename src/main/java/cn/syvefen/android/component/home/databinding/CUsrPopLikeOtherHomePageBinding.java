/*
 * Binds c_usr_pop_like_other_home_page, a LinearLayout root with two image views and a text view.
 * The inflate methods inflate the layout and pass its root to bind. bind finds the three children
 * in order and builds the binding, or throws naming the first missing ID. The container field is
 * the root itself, so container and getRoot return the same object.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrPopLikeOtherHomePageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView btnLikeOtherHomePage;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageView ivLikePopClose;

    /**
     * Not a separate child: bind fills it with the root cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout container;

    private CUsrPopLikeOtherHomePageBinding(@NonNull LinearLayout rootLayout,
            @NonNull ImageView btnLikeOtherHomePage, @NonNull TextView contentText,
            @NonNull ImageView ivLikePopClose, @NonNull LinearLayout container) {
        this.rootLayout = rootLayout;
        this.btnLikeOtherHomePage = btnLikeOtherHomePage;
        this.contentText = contentText;
        this.ivLikePopClose = ivLikePopClose;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CUsrPopLikeOtherHomePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrPopLikeOtherHomePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only provides layout parameters during inflation. The view
        // joins the parent in the next step, so passing attachToParent true with a null parent
        // fails there.
        View root = inflater.inflate(R.layout.c_usr_pop_like_other_home_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrPopLikeOtherHomePageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The three lookups run in field order, and id is updated before each one. The exception
        // message therefore always reports the first child not found, never a later one.
        missingId: {
            id = R.id.btn_like_other_home_page;
            ImageView btnLikeOtherHomePage = ViewBindings.findChildViewById(rootView, id);
            if (btnLikeOtherHomePage == null) {
                break missingId;
            }

            id = R.id.content_text;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.ivLikePopClose;
            ImageView ivLikePopClose = ViewBindings.findChildViewById(rootView, id);
            if (ivLikePopClose == null) {
                break missingId;
            }

            // If the root is not a LinearLayout, this cast throws ClassCastException, but only
            // once all three children have been found.
            LinearLayout root = (LinearLayout) rootView;

            return new CUsrPopLikeOtherHomePageBinding((LinearLayout) rootView,
                    btnLikeOtherHomePage, contentText, ivLikePopClose, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
