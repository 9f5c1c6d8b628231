/*
 * Wraps the post_input_menu layout, a LinearLayout root that holds three FrameLayout slots.
 * inflate builds the tree and passes it to bind, which looks up each slot by id and builds the
 * binding through the private constructor. The container field is the root view itself, so getRoot
 * and container return the same object.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class PostInputMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FrameLayout emojiconMenuContainer;

    @NonNull
    public final FrameLayout extendMenuContainer;

    @NonNull
    public final FrameLayout primaryMenuContainer;

    /**
     * Every argument is stored as given. bind is the only caller shown, and it guarantees that
     * none of them is null.
     */
    private PostInputMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull FrameLayout emojiconMenuContainer, @NonNull FrameLayout extendMenuContainer,
            @NonNull FrameLayout primaryMenuContainer) {
        this.root = rootView;
        this.container = container;
        this.emojiconMenuContainer = emojiconMenuContainer;
        this.extendMenuContainer = extendMenuContainer;
        this.primaryMenuContainer = primaryMenuContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PostInputMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the view detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostInputMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, only supplies layout params here. Attaching happens
        // separately, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.post_input_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostInputMenuBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        missingId: {
            // Cast before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before any child is checked.
            LinearLayout container = (LinearLayout) rootView;

            // The slots are checked in order emojicon, extend, primary. If extend_menu_container
            // and primary_menu_container are both absent, only extend_menu_container is named.
            id = R.id.emojicon_menu_container;
            FrameLayout emojiconMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (emojiconMenuContainer == null) {
                break missingId;
            }

            id = R.id.extend_menu_container;
            FrameLayout extendMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (extendMenuContainer == null) {
                break missingId;
            }

            id = R.id.primary_menu_container;
            FrameLayout primaryMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (primaryMenuContainer == null) {
                break missingId;
            }

            return new PostInputMenuBinding((LinearLayout) rootView, container, emojiconMenuContainer,
                    extendMenuContainer, primaryMenuContainer);
        }
        // The failing id is resolved to its package:type/entry resource name to make the exception
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
