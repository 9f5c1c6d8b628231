/*
 * Binds the user-square fragment layout: a FrameLayout root that holds a NetErrorView and a
 * RecyclerView. inflate loads R.layout.fragment_user_square and hands the root to bind. bind
 * resolves netListErrorView first and userSquare second, and returns only when both exist.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.view.NetErrorView;
import cn.syvefen.android.square.R;

public final class FragmentUserSquareBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NetErrorView netListErrorView;

    @NonNull
    public final RecyclerView userSquare;

    private FragmentUserSquareBinding(@NonNull FrameLayout rootView,
                                      @NonNull NetErrorView netListErrorView,
                                      @NonNull RecyclerView userSquare) {
        this.rootView = rootView;
        this.netListErrorView = netListErrorView;
        this.userSquare = userSquare;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserSquareBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the returned root is detached and gets no parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attaches during inflation; the manual addView below needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_user_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserSquareBinding bind(@NonNull View rootView) {
        int id;
        // The ids are checked in this order, so if both views are absent the error names
        // netListErrorView's id, not user_square.
        missingId: {
            id = R.id.netListErrorView;
            NetErrorView netListErrorView = ViewBindings.findChildViewById(rootView, id);
            if (netListErrorView == null) {
                break missingId;
            }

            id = R.id.user_square;
            RecyclerView userSquare = ViewBindings.findChildViewById(rootView, id);
            if (userSquare == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's top view is not a
            // FrameLayout, even though both children were found.
            return new FragmentUserSquareBinding((FrameLayout) rootView, netListErrorView,
                    userSquare);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
