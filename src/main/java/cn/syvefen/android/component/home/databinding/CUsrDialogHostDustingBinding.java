/*
 * Maps the c_usr_dialog_host_dusting layout to typed fields under a ConstraintLayout root: a plain
 * View, an ImageView, an EasyRecyclerView and a TextView. Callers either inflate through the
 * static overloads or pass an existing tree to bind. Both paths end in bind, which checks the four
 * children in order and throws, naming the first missing one.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public final class CUsrDialogHostDustingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View drawer;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final EasyRecyclerView rvDustingList;

    @NonNull
    public final TextView tvTip;

    private CUsrDialogHostDustingBinding(@NonNull ConstraintLayout root, @NonNull View drawer,
            @NonNull ImageView ivIcon, @NonNull EasyRecyclerView rvDustingList,
            @NonNull TextView tvTip) {
        this.root = root;
        this.drawer = drawer;
        this.ivIcon = ivIcon;
        this.rvDustingList = rvDustingList;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CUsrDialogHostDustingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since addView is called on it when
     * attaching.
     */
    @NonNull
    public static CUsrDialogHostDustingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_usr_dialog_host_dusting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrDialogHostDustingBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress; for example, if drawer and iv_icon are found but
        // rv_dusting_list is not, the break leaves id equal to R.id.rv_dusting_list and the thrown
        // message names it.
        missingId: {
            id = R.id.drawer;
            View drawer = ViewBindings.findChildViewById(rootView, id);
            if (drawer == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.rv_dusting_list;
            EasyRecyclerView rvDustingList = ViewBindings.findChildViewById(rootView, id);
            if (rvDustingList == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            return new CUsrDialogHostDustingBinding((ConstraintLayout) rootView, drawer, ivIcon,
                    rvDustingList, tvTip);
        }
        // Reached only through a break, so id here always names a view for which findChildViewById
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
