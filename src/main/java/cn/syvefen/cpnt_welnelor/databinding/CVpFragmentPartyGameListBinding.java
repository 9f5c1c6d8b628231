/*
 * Gives typed access to the c_vp_fragment_party_game_list layout: a ConstraintLayout root holding
 * twelve required children, among them a SnapScrollView, a tab layout, a ViewPager2 and a
 * ViewStub. The inflate overloads build the tree and pass it to bind. bind searches for the twelve
 * ids one after another in a fixed order. It either constructs the binding with all of them or
 * throws NullPointerException naming the first id it could not resolve.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.melvono.lib.ring_view.tablayout.RingTabLayout;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.SnapScrollView;

public final class CVpFragmentPartyGameListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View arrowMask;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivRefresh;

    /**
     * Typed as ConstraintLayout even though its id starts with ll. If the layout element becomes
     * another type, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout llBelowPage;

    @NonNull
    public final ConstraintLayout llContainer;

    /**
     * Found as a descendant of the root, not as the root itself, which is a ConstraintLayout.
     */
    @NonNull
    public final SnapScrollView rootScrollView;

    @NonNull
    public final RecyclerView rvGameType;

    @NonNull
    public final RingTabLayout tabLayout;

    @NonNull
    public final TextView tvRecommend;

    /**
     * Holds the ViewStub itself. Once the stub is inflated, it leaves the view tree, so the
     * inflated banner must be taken from the value inflate() returns, not from this field.
     */
    @NonNull
    public final ViewStub viewStubBanner;

    @NonNull
    public final ViewPager2 vpRoomList;

    /**
     * Private, so bind is the only way to obtain an instance, and it supplies all twelve views
     * only after each one has been found.
     */
    private CVpFragmentPartyGameListBinding(@NonNull ConstraintLayout rootView,
            @NonNull View arrowMask, @NonNull ImageView ivArrow, @NonNull ImageView ivBg,
            @NonNull ImageView ivRefresh, @NonNull ConstraintLayout llBelowPage,
            @NonNull ConstraintLayout llContainer, @NonNull SnapScrollView rootScrollView,
            @NonNull RecyclerView rvGameType, @NonNull RingTabLayout tabLayout,
            @NonNull TextView tvRecommend, @NonNull ViewStub viewStubBanner,
            @NonNull ViewPager2 vpRoomList) {
        this.rootView = rootView;
        this.arrowMask = arrowMask;
        this.ivArrow = ivArrow;
        this.ivBg = ivBg;
        this.ivRefresh = ivRefresh;
        this.llBelowPage = llBelowPage;
        this.llContainer = llContainer;
        this.rootScrollView = rootScrollView;
        this.rvGameType = rvGameType;
        this.tabLayout = tabLayout;
        this.tvRecommend = tvRecommend;
        this.viewStubBanner = viewStubBanner;
        this.vpRoomList = vpRoomList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentPartyGameListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentPartyGameListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the LayoutParams. Attaching is done explicitly below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_fragment_party_game_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentPartyGameListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Each step assigns id before its lookup, so a break leaves id set to the first missing
        // view in this order. For example, if ivBg and vpRoomList are both absent, the message
        // names ivBg, because it comes third and vpRoomList comes twelfth.
        missingId: {
            id = R.id.arrowMask;
            // findChildViewById searches below rootView, not rootView itself. It returns the
            // declared type through an unchecked generic, so a type mismatch shows up as
            // ClassCastException at the assignment, not as null.
            View arrowMask = ViewBindings.findChildViewById(rootView, id);
            if (arrowMask == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivRefresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.llBelowPage;
            ConstraintLayout llBelowPage = ViewBindings.findChildViewById(rootView, id);
            if (llBelowPage == null) {
                break missingId;
            }

            id = R.id.llContainer;
            ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.rootScrollView;
            SnapScrollView rootScrollView = ViewBindings.findChildViewById(rootView, id);
            if (rootScrollView == null) {
                break missingId;
            }

            id = R.id.rvGameType;
            RecyclerView rvGameType = ViewBindings.findChildViewById(rootView, id);
            if (rvGameType == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            RingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvRecommend;
            TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommend == null) {
                break missingId;
            }

            id = R.id.viewStubBanner;
            // A ViewStub that has already been inflated is no longer in the tree. Binding the same
            // view tree again after that would break here and name viewStubBanner.
            ViewStub viewStubBanner = ViewBindings.findChildViewById(rootView, id);
            if (viewStubBanner == null) {
                break missingId;
            }

            id = R.id.vpRoomList;
            ViewPager2 vpRoomList = ViewBindings.findChildViewById(rootView, id);
            if (vpRoomList == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed. The cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new CVpFragmentPartyGameListBinding((ConstraintLayout) rootView, arrowMask,
                    ivArrow, ivBg, ivRefresh, llBelowPage, llContainer, rootScrollView, rvGameType,
                    tabLayout, tvRecommend, viewStubBanner, vpRoomList);
        }
        // getResourceName turns the id of the first missing view into its full resource name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
