/*
 * Binds a layout whose root is a RelativeLayout with eight required children: an EditText, three
 * ImageViews, a RelativeLayout, an EasyRecyclerView and two TextViews. inflate turns the layout
 * resource into views and calls bind, which resolves every child by id and either builds the
 * binding or throws, naming the first id that is absent. The binding only holds references and
 * sets no listeners or view state.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public final class CCtActivitySearchResultBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as RelativeLayout, so callers get the concrete root type without a
     * cast.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ImageView imgSearch;
    @NonNull
    public final RelativeLayout rlSearch;
    @NonNull
    public final EasyRecyclerView rvDeal;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvName;

    private CCtActivitySearchResultBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch, @NonNull ImageView imgBack, @NonNull ImageView imgClose, @NonNull ImageView imgSearch, @NonNull RelativeLayout rlSearch, @NonNull EasyRecyclerView rvDeal, @NonNull TextView tvCancel, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.imgBack = imgBack;
        this.imgClose = imgClose;
        this.imgSearch = imgSearch;
        this.rlSearch = rlSearch;
        this.rvDeal = rvDeal;
        this.tvCancel = tvCancel;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root comes back detached and its own layout_*
        // attributes have no parent to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params that match the parent's
        // type without adding the view; addView below then attaches it, and throws
        // NullPointerException if attachToParent is true while parent is null.
        View view = inflater.inflate(R.layout.c_ct_activity_search_result, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return CCtActivitySearchResultBinding.bind(view);
    }

    @NonNull
    public static CCtActivitySearchResultBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // The labeled block lets any failed lookup skip the constructor call with break and fall
        // through to the error path after the block; reaching the return means all eight views
        // were found.
        missingId: {
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_search;
            ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
            if (imgSearch == null) {
                break missingId;
            }

            id = R.id.rl_search;
            RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
            if (rlSearch == null) {
                break missingId;
            }

            id = R.id.rvDeal;
            // findChildViewById is generic, so the EasyRecyclerView type comes from this variable;
            // a view of a different class under this id throws ClassCastException here, not the
            // missing-view error.
            EasyRecyclerView rvDeal = ViewBindings.findChildViewById(rootView, id);
            if (rvDeal == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new CCtActivitySearchResultBinding((RelativeLayout) rootView, etSearch, imgBack,
                    imgClose, imgSearch, rlSearch, rvDeal, tvCancel, tvName);
        }
        // For example, if img_close is absent, id was last set to R.id.img_close, the lookups from
        // img_search through tv_name never run, and only that one name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
