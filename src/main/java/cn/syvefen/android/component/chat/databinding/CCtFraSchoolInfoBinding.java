/*
 * Binds the school-info form: three GroupSettingItemView rows, an included title bar and two text
 * views under a ConstraintLayout. bind looks up each child in order, wraps the title bar view in
 * CCtLayoutTitlebarSelectFriendBinding and builds the holder. A missing child stops the walk and
 * throws with that child's resource name. Both inflate overloads produce the tree and pass it
 * through bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.view.GroupSettingItemView;

public final class CCtFraSchoolInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The three rows are cast to GroupSettingItemView, so a view of another type under one of
     * these IDs fails with ClassCastException.
     */
    @NonNull
    public final GroupSettingItemView itemEducation;
    @NonNull
    public final GroupSettingItemView itemSchool;
    @NonNull
    public final GroupSettingItemView itemTime;
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;
    @NonNull
    public final TextView tvDel;
    @NonNull
    public final TextView tvTip;

    private CCtFraSchoolInfoBinding(@NonNull ConstraintLayout rootView, @NonNull GroupSettingItemView itemEducation, @NonNull GroupSettingItemView itemSchool, @NonNull GroupSettingItemView itemTime, @NonNull CCtLayoutTitlebarSelectFriendBinding topBar, @NonNull TextView tvDel, @NonNull TextView tvTip) {
        this.rootLayout = rootView;
        this.itemEducation = itemEducation;
        this.itemSchool = itemSchool;
        this.itemTime = itemTime;
        this.topBar = topBar;
        this.tvDel = tvDel;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CCtFraSchoolInfoBinding bind(@NonNull View view) {
        // Holds the first missing child's ID, in the lookup order itemEducation, itemSchool,
        // itemTime, top_bar, tvDel, tvTip.
        int id;
        GroupSettingItemView itemEducation = (GroupSettingItemView) ViewBindings.findChildViewById(view, R.id.itemEducation);
        if (itemEducation != null) {
            GroupSettingItemView itemSchool = (GroupSettingItemView) ViewBindings.findChildViewById(view, R.id.itemSchool);
            if (itemSchool != null) {
                GroupSettingItemView itemTime = (GroupSettingItemView) ViewBindings.findChildViewById(view, R.id.itemTime);
                if (itemTime != null) {
                    // Fetched untyped because it goes to the nested binding's bind; only its
                    // presence is checked here.
                    View topBarView = ViewBindings.findChildViewById(view, R.id.top_bar);
                    if (topBarView != null) {
                        CCtLayoutTitlebarSelectFriendBinding topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBarView);
                        TextView tvDel = (TextView) ViewBindings.findChildViewById(view, R.id.tvDel);
                        if (tvDel != null) {
                            TextView tvTip = (TextView) ViewBindings.findChildViewById(view, R.id.tvTip);
                            if (tvTip != null) {
                                // Reached only when all six lookups succeeded.
                                return new CCtFraSchoolInfoBinding((ConstraintLayout) view, itemEducation, itemSchool, itemTime, topBar, tvDel, tvTip);
                            }
                            id = R.id.tvTip;
                        } else {
                            id = R.id.tvDel;
                        }
                    } else {
                        id = R.id.top_bar;
                    }
                } else {
                    id = R.id.itemTime;
                }
            } else {
                id = R.id.itemSchool;
            }
        } else {
            id = R.id.itemEducation;
        }
        // Example: if itemEducation and itemSchool exist but itemTime does not, id is
        // R.id.itemTime; the title bar and both text views are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtFraSchoolInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraSchoolInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the c_ct_fra_school_info layout's own
        // root, which bind then casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.c_ct_fra_school_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
