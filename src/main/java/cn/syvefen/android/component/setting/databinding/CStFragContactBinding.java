/*
 * Binds the c_st_frag_contact layout, whose root is a RelativeLayout, to two fields: a
 * ContactIndexBar and an EasyRecyclerView. Both inflate overloads inflate the layout and pass the
 * root to bind. bind requires both children and throws NullPointerException naming the first
 * missing id.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.view.ContactIndexBar;

import com.jude.easyrecyclerview.EasyRecyclerView;

public final class CStFragContactBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ContactIndexBar contactIndexBar;
    @NonNull
    public final EasyRecyclerView listCommon;

    private CStFragContactBinding(@NonNull RelativeLayout rootView, @NonNull ContactIndexBar contactIndexBar,
            @NonNull EasyRecyclerView listCommon) {
        this.rootView = rootView;
        this.contactIndexBar = contactIndexBar;
        this.listCommon = listCommon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStFragContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStFragContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is never left to the inflater; parent, if any, only supplies layout params.
        // addView below attaches the root, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.c_st_frag_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStFragContactBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, with its resource id in id.
        int id;
        missingId: {
            // The contactIndexBar field is filled from id cnb_contact. A view with that id that is
            // not a ContactIndexBar fails with ClassCastException at this assignment, not with the
            // missing-view error.
            id = R.id.cnb_contact;
            ContactIndexBar contactIndexBar = ViewBindings.findChildViewById(rootView, id);
            if (contactIndexBar == null) {
                break missingId;
            }

            id = R.id.list_common;
            EasyRecyclerView listCommon = ViewBindings.findChildViewById(rootView, id);
            if (listCommon == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; if both views were absent, cnb_contact
            // would be the id reported because it is checked first.
            return new CStFragContactBinding((RelativeLayout) rootView, contactIndexBar, listCommon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
