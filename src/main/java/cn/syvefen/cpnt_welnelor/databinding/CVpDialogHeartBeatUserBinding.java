/*
 * Binds the views of c_vp_dialog_heart_beat_user, whose root is a TouchSlideLinearLayout holding a
 * TabLayout, a title TextView and a ViewPager. inflate produces the root and passes it to bind,
 * and bind looks up three child IDs while reusing the root itself for the touchSlideLayout field.
 * A missing child raises NullPointerException naming its ID.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.cpnt_welnelor.R;

import com.google.android.material.tabs.TabLayout;

public final class CVpDialogHeartBeatUserBinding implements ViewBinding {
    @NonNull
    private final TouchSlideLinearLayout rootView;

    @NonNull
    public final TabLayout onlineTab;

    @NonNull
    public final TextView title;

    /**
     * Same object as rootView: bind fills it by casting the root rather than by a lookup, which
     * gives public access to the root as a field.
     */
    @NonNull
    public final TouchSlideLinearLayout touchSlideLayout;

    @NonNull
    public final ViewPager viewPager;

    private CVpDialogHeartBeatUserBinding(@NonNull TouchSlideLinearLayout rootView,
            @NonNull TabLayout onlineTab, @NonNull TextView title,
            @NonNull TouchSlideLinearLayout touchSlideLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.onlineTab = onlineTab;
        this.title = title;
        this.touchSlideLayout = touchSlideLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogHeartBeatUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogHeartBeatUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only guides layout-parameter resolution here; attaching happens below, and only
        // when attachToParent is true, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.c_vp_dialog_heart_beat_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogHeartBeatUserBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order onlineTab, title, viewPager; the first one absent ends the
        // block and its ID is reported.
        missingId: {
            id = R.id.onlineTab;
            TabLayout onlineTab = ViewBindings.findChildViewById(rootView, id);
            if (onlineTab == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // No lookup and so no null check, because the root fills this role; a root of another
            // type fails here with ClassCastException before viewPager is looked up.
            TouchSlideLinearLayout touchSlideLayout = (TouchSlideLinearLayout) rootView;

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new CVpDialogHeartBeatUserBinding((TouchSlideLinearLayout) rootView, onlineTab,
                    title, touchSlideLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
