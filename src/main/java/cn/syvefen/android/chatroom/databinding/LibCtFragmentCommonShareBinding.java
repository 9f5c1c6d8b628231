/*
 * Binds the lib_ct_fragment_common_share layout, a ConstraintLayout root with nine named children,
 * to typed fields. These include two ImageViews (ivBlock, ivReport), two plain Views (lineOne,
 * lineTwo), a nested ConstraintLayout (operateContainer), a SharePlatformView, a RecyclerView
 * (rvUserList) and two TextViews. The inflate overloads create the tree and call bind. bind
 * resolves the children in a fixed order, reuses the root as container and throws with the first
 * missing id's resource name.
 */
package cn.syvefen.android.chatroom.databinding;

import cn.syvefen.android.chatroom.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.share.view.SharePlatformView;

public final class LibCtFragmentCommonShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView, so container and getRoot refer to one view.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivBlock;

    @NonNull
    public final ImageView ivReport;

    @NonNull
    public final View lineOne;

    @NonNull
    public final View lineTwo;

    /**
     * A nested ConstraintLayout found by id below the root, unlike container, which is the root
     * itself.
     */
    @NonNull
    public final ConstraintLayout operateContainer;

    @NonNull
    public final SharePlatformView platformView;

    @NonNull
    public final RecyclerView rvUserList;

    @NonNull
    public final TextView tvBlock;

    @NonNull
    public final TextView tvTitle;

    private LibCtFragmentCommonShareBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ConstraintLayout container, @NonNull ImageView ivBlock,
                                            @NonNull ImageView ivReport, @NonNull View lineOne,
                                            @NonNull View lineTwo,
                                            @NonNull ConstraintLayout operateContainer,
                                            @NonNull SharePlatformView platformView,
                                            @NonNull RecyclerView rvUserList, @NonNull TextView tvBlock,
                                            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.ivBlock = ivBlock;
        this.ivReport = ivReport;
        this.lineOne = lineOne;
        this.lineTwo = lineTwo;
        this.operateContainer = operateContainer;
        this.platformView = platformView;
        this.rvUserList = rvUserList;
        this.tvBlock = tvBlock;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibCtFragmentCommonShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no container layout params and is never attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibCtFragmentCommonShareBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The last inflate argument is always false, so inflate returns the new root rather than
        // the parent; attaching happens only through addView below.
        View root = inflater.inflate(R.layout.lib_ct_fragment_common_share, parent, false);
        // A null parent combined with attachToParent true throws a NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibCtFragmentCommonShareBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Nine ids are checked in this order: ivBlock, ivReport, lineOne, lineTwo,
        // operateContainer, platformView, rvUserList, tvBlock, tvTitle. Only the first failure is
        // reported; for example, with lineTwo and tvTitle both absent, id holds R.id.lineTwo when
        // the block is left.
        missingId: {
            id = R.id.ivBlock;
            ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
            if (ivBlock == null) {
                break missingId;
            }

            id = R.id.ivReport;
            ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
            if (ivReport == null) {
                break missingId;
            }

            // lineOne and lineTwo are plain Views, so any view type carrying these ids satisfies
            // the lookup.
            id = R.id.lineOne;
            View lineOne = ViewBindings.findChildViewById(rootView, id);
            if (lineOne == null) {
                break missingId;
            }

            id = R.id.lineTwo;
            View lineTwo = ViewBindings.findChildViewById(rootView, id);
            if (lineTwo == null) {
                break missingId;
            }

            id = R.id.operateContainer;
            ConstraintLayout operateContainer = ViewBindings.findChildViewById(rootView, id);
            if (operateContainer == null) {
                break missingId;
            }

            id = R.id.platformView;
            SharePlatformView platformView = ViewBindings.findChildViewById(rootView, id);
            if (platformView == null) {
                break missingId;
            }

            // Placed between lookups, but it involves no id: the root is cast directly because
            // findChildViewById never matches the root itself. A root that is not a
            // ConstraintLayout throws ClassCastException here, before rvUserList is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.rvUserList;
            RecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
            if (rvUserList == null) {
                break missingId;
            }

            id = R.id.tvBlock;
            TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
            if (tvBlock == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order, so reordering either one
            // breaks the pairing of views with fields.
            return new LibCtFragmentCommonShareBinding((ConstraintLayout) rootView, container, ivBlock,
                    ivReport, lineOne, lineTwo, operateContainer, platformView, rvUserList, tvBlock,
                    tvTitle);
        }
        // getResourceName needs the id to exist in the root's resources, which holds for every id
        // assigned in the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
