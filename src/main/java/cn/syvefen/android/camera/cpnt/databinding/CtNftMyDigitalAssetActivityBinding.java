/*
 * Binds the views of the digital-asset screen layout, rooted in a LinearLayoutCompat: a navigation
 * bar, a view pager, a select panel layout, an update image, a select count text, a recycler view
 * and a share text. inflate builds the view tree from the layout resource and hands it to bind,
 * which finds the seven views by id in a fixed order and stores them in final fields. The first id
 * not found stops the search and is reported by resource name in a NullPointerException, so a
 * returned binding holds no null view.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.camera.cpnt.R;

/** Views of ct_nft_my_digital_asset_activity. */
public final class CtNftMyDigitalAssetActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final CommonNavigateBar navigateBar;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final LinearLayout llSelectPanel;
    @NonNull
    public final ImageView ivUpdateExhibit;
    @NonNull
    public final TextView tvSelectCount;
    @NonNull
    public final RecyclerView rvSelected;
    @NonNull
    public final TextView tvShare;

    private CtNftMyDigitalAssetActivityBinding(@NonNull LinearLayoutCompat rootView, @NonNull CommonNavigateBar navigateBar, @NonNull ViewPager viewPager, @NonNull LinearLayout llSelectPanel, @NonNull ImageView ivUpdateExhibit, @NonNull TextView tvSelectCount, @NonNull RecyclerView rvSelected, @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.navigateBar = navigateBar;
        this.viewPager = viewPager;
        this.llSelectPanel = llSelectPanel;
        this.ivUpdateExhibit = ivUpdateExhibit;
        this.tvSelectCount = tvSelectCount;
        this.rvSelected = rvSelected;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        // Returns the same root view that bind received, typed as LinearLayoutCompat.
        return rootView;
    }

    @NonNull
    public static CtNftMyDigitalAssetActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CtNftMyDigitalAssetActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. When attachToParent is true, the root is added to
        // parent below, after inflating with parent's layout params and before bind runs.
        View root = inflater.inflate(R.layout.ct_nft_my_digital_asset_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CtNftMyDigitalAssetActivityBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each lookup records its id first, and a null result breaks out to the
        // error path with id naming that view. The later views are not searched.
        missingId: {
            id = R.id.navigateBar;
            CommonNavigateBar navigateBar = ViewBindings.findChildViewById(rootView, id);
            if (navigateBar == null) break missingId;
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;
            id = R.id.llSelectPanel;
            LinearLayout llSelectPanel = ViewBindings.findChildViewById(rootView, id);
            if (llSelectPanel == null) break missingId;
            id = R.id.ivUpdateExhibit;
            ImageView ivUpdateExhibit = ViewBindings.findChildViewById(rootView, id);
            if (ivUpdateExhibit == null) break missingId;
            id = R.id.tvSelectCount;
            TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectCount == null) break missingId;
            id = R.id.rvSelected;
            RecyclerView rvSelected = ViewBindings.findChildViewById(rootView, id);
            if (rvSelected == null) break missingId;
            id = R.id.tvShare;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) break missingId;
            // Reached only when all seven lookups succeeded. The cast requires the layout root to
            // be a LinearLayoutCompat.
            return new CtNftMyDigitalAssetActivityBinding((LinearLayoutCompat) rootView, navigateBar, viewPager, llSelectPanel, ivUpdateExhibit, tvSelectCount, rvSelected, tvShare);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
