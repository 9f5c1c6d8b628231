/*
 * View binding of the send-medal dialog: a LinearLayout root holding a TabLayout and a ViewPager2.
 * The inflate overloads inflate the layout detached, attach it to a parent only on request, and
 * then call bind. bind finds both children by id, tabs first and pager second, and builds the
 * binding only when both exist. A missing child ends the lookup with a NullPointerException naming
 * its id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import cn.syvefen.cpnt_welnelor.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed references to the views of c_vp_dialog_send_medal, none null after bind.
 */
public final class CVpDialogSendMedalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so every instance comes from bind with both children already resolved.
     */
    private CVpDialogSendMedalBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogSendMedalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogSendMedalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached makes the call return the layout root and not the parent; attaching
        // is done explicitly below.
        View root = inflater.inflate(R.layout.c_vp_dialog_send_medal, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogSendMedalBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Looked up first, so when both children are absent the error names tabLayout.
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // The type is inferred from this variable, so a view with this id that is not a
            // ViewPager2 throws ClassCastException here.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new CVpDialogSendMedalBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        // Turns the failing id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
