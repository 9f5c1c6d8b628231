/*
 * Binds the background-list layout, a ConstraintLayout root with a TabLayout and a ViewPager2, to
 * typed fields. Callers inflate it through either inflate overload or pass an existing tree to
 * bind. bind looks up the tab strip, then the pager, and either builds the binding with both or
 * throws a NullPointerException naming the first missing id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.cpnt_welnelor.R;

import com.google.android.material.tabs.TabLayout;

public final class CVpFragmentBackgroundListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout classifyTabs;

    @NonNull
    public final ViewPager2 backgroundPager;

    private CVpFragmentBackgroundListBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout classifyTabs, @NonNull ViewPager2 backgroundPager) {
        this.rootView = rootView;
        this.classifyTabs = classifyTabs;
        this.backgroundPager = backgroundPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentBackgroundListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentBackgroundListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater only uses parent for layout params; addView below
        // attaches when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_fragment_background_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentBackgroundListBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to report its id.
        int id;
        missingId: {
            // findChildViewById searches only descendants of a ViewGroup root and yields null for
            // any other view, so a non-ViewGroup root is reported as missing tbClassify.
            id = R.id.tbClassify;
            TabLayout classifyTabs = ViewBindings.findChildViewById(rootView, id);
            if (classifyTabs == null) {
                break missingId;
            }

            id = R.id.vpBackgroundImage;
            ViewPager2 backgroundPager = ViewBindings.findChildViewById(rootView, id);
            if (backgroundPager == null) {
                break missingId;
            }

            // The root is cast only here, after both lookups succeed; a ViewGroup root of the
            // wrong type therefore throws ClassCastException, but a missing child is reported
            // first.
            return new CVpFragmentBackgroundListBinding((ConstraintLayout) rootView, classifyTabs,
                    backgroundPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
