/*
 * Binds layout c_ct_frg_notice_list, whose LinearLayout root also serves as the content layout.
 * bind requires only navigateBar and noticeList to be present and throws naming the first one
 * missing. The inflate overloads inflate the layout and then call bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.component.chat.R;

import com.lufficc.lightadapter.view.SuperRecyclerView;

/**
 * Binds layout c_ct_frg_notice_list (the notice list page): the root content layout that takes the
 * page background, the title bar and the pull-to-refresh notice list.
 */
public final class CCtFrgNoticeListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, because bind passes the root for both; a background set on
     * either changes the same view.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final CommonNavigateBar navigateBar;

    @NonNull
    public final SuperRecyclerView noticeList;

    private CCtFrgNoticeListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
            @NonNull CommonNavigateBar navigateBar, @NonNull SuperRecyclerView noticeList) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.navigateBar = navigateBar;
        this.noticeList = noticeList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFrgNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFrgNoticeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching gives the root layout params from parent; it is added
        // below only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_frg_notice_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFrgNoticeListBinding bind(@NonNull View rootView) {
        // navigateBar is checked first; noticeList is searched only once navigateBar is found.
        int id = R.id.navigateBar;
        CommonNavigateBar navigateBar = ViewBindings.findChildViewById(rootView, id);
        if (navigateBar != null) {
            id = R.id.noticeList;
            SuperRecyclerView noticeList = ViewBindings.findChildViewById(rootView, id);
            if (noticeList != null) {
                // contentLayout needs no lookup because the root itself serves; findChildViewById
                // would not match the root anyway.
                LinearLayout root = (LinearLayout) rootView;
                return new CCtFrgNoticeListBinding(root, root, navigateBar, noticeList);
            }
        }
        // If navigateBar is present but noticeList is absent, id here is R.id.noticeList, so the
        // message names noticeList.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
