/*
 * Binds the c_vp_dialog_lucky_bag layout. Its ConstraintLayout root holds a TabLayout, a Space, a
 * plain touch target, a TouchSlideLinearLayout, a TextView and a ViewPager. inflate creates the
 * view tree and hands it to bind. bind resolves the six children by id in order and throws on the
 * first one missing, so a returned binding has every field set.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.cpnt_welnelor.R;

import com.google.android.material.tabs.TabLayout;

public final class CVpDialogLuckyBagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TabLayout onlineTab;

    @NonNull
    public final Space space;

    /**
     * Declared as a plain View, so any view type placed at touch_close satisfies the lookup.
     */
    @NonNull
    public final View touchClose;

    @NonNull
    public final TouchSlideLinearLayout tslLayout;

    @NonNull
    public final TextView tvUserRecord;

    @NonNull
    public final ViewPager viewPager;

    private CVpDialogLuckyBagBinding(@NonNull ConstraintLayout root, @NonNull TabLayout onlineTab,
            @NonNull Space space, @NonNull View touchClose,
            @NonNull TouchSlideLinearLayout tslLayout, @NonNull TextView tvUserRecord,
            @NonNull ViewPager viewPager) {
        this.root = root;
        this.onlineTab = onlineTab;
        this.space = space;
        this.touchClose = touchClose;
        this.tslLayout = tslLayout;
        this.tvUserRecord = tvUserRecord;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CVpDialogLuckyBagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes the parent only so the inflater can build the root's layout params; the view is added
     * to the parent manually, and only when attachToParent is true, which then requires a non-null
     * parent.
     */
    @NonNull
    public static CVpDialogLuckyBagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_lucky_bag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogLuckyBagBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out and is reported by its resource name.
        int id;
        // The first null ends the block with id still on that view. For example, if online_tab,
        // space and touch_close resolve but tslLayout does not, the exception names tslLayout, and
        // tvUserRecord and viewPager are not searched.
        missingId: {
            id = R.id.online_tab;
            TabLayout onlineTab = ViewBindings.findChildViewById(rootView, id);
            if (onlineTab == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.touch_close;
            View touchClose = ViewBindings.findChildViewById(rootView, id);
            if (touchClose == null) {
                break missingId;
            }

            id = R.id.tslLayout;
            TouchSlideLinearLayout tslLayout = ViewBindings.findChildViewById(rootView, id);
            if (tslLayout == null) {
                break missingId;
            }

            id = R.id.tvUserRecord;
            TextView tvUserRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvUserRecord == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast here only after all six lookups succeed; unlike the other layouts,
            // there is no separate rootLayout field, so getRoot is the only handle on it.
            return new CVpDialogLuckyBagBinding((ConstraintLayout) rootView, onlineTab, space,
                    touchClose, tslLayout, tvUserRecord, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
