/*
 * Gives typed access to the views of the c_vp_dialog_auction_bottom layout through final fields,
 * so callers need no lookups of their own. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up ten required children by id in a fixed order and creates the
 * instance only when every one is present; otherwise it throws. After construction nothing is
 * reassigned, and each field points at a live view in that tree, so changes made through a field
 * show up on screen.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogAuctionBottomBinding implements ViewBinding {
    /**
     * Not looked up by id: bind casts the root view itself, because the child search never matches
     * the root. Callers reach it through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ViewPager2 auctionViewPager;
    @NonNull
    public final LinearLayout llContain;
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final RecyclerView rvAuctionRelation;
    @NonNull
    public final View topView;
    @NonNull
    public final TextView tvAuctionBtn;
    @NonNull
    public final TextView tvAuctionTitle;
    @NonNull
    public final TextView tvAuctionTitleDesc;
    @NonNull
    public final TextView tvEmptyDesc;
    @NonNull
    public final TextView tvPanelDesc;

    /**
     * Private, so bind is the only way to get an instance, and bind passes every argument only
     * after its null check has passed.
     */
    private CVpDialogAuctionBottomBinding(@NonNull ConstraintLayout rootLayout, @NonNull ViewPager2 auctionViewPager, @NonNull LinearLayout llContain, @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvAuctionRelation, @NonNull View topView, @NonNull TextView tvAuctionBtn, @NonNull TextView tvAuctionTitle, @NonNull TextView tvAuctionTitleDesc, @NonNull TextView tvEmptyDesc, @NonNull TextView tvPanelDesc) {
        this.rootLayout = rootLayout;
        this.auctionViewPager = auctionViewPager;
        this.llContain = llContain;
        this.llEmpty = llEmpty;
        this.rvAuctionRelation = rvAuctionRelation;
        this.topView = topView;
        this.tvAuctionBtn = tvAuctionBtn;
        this.tvAuctionTitle = tvAuctionTitle;
        this.tvAuctionTitleDesc = tvAuctionTitleDesc;
        this.tvEmptyDesc = tvEmptyDesc;
        this.tvPanelDesc = tvPanelDesc;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CVpDialogAuctionBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build LayoutParams from, so the root's
        // layout_ attributes take effect only once the caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogAuctionBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so the parent only supplies LayoutParams. With
        // true, the inflater would return the parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.c_vp_dialog_auction_bottom, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogAuctionBottomBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it still holds the id of the view that was
        // not found.
        int id;
        // A break from any failed lookup skips the return and reaches the throw below. The throw
        // runs only when the block is left early.
        missingId: {
            id = R.id.auctionViewPager;
            // ViewBindings.findChildViewById searches the children of rootView and below, not
            // rootView itself. It returns null when nothing matches or when rootView is not a
            // ViewGroup.
            ViewPager2 auctionViewPager = ViewBindings.findChildViewById(rootView, id);
            if (auctionViewPager == null) {
                break missingId;
            }

            id = R.id.llContain;
            LinearLayout llContain = ViewBindings.findChildViewById(rootView, id);
            if (llContain == null) {
                break missingId;
            }

            id = R.id.llEmpty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.rvAuctionRelation;
            RecyclerView rvAuctionRelation = ViewBindings.findChildViewById(rootView, id);
            if (rvAuctionRelation == null) {
                break missingId;
            }

            id = R.id.topView;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tvAuctionBtn;
            TextView tvAuctionBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvAuctionBtn == null) {
                break missingId;
            }

            id = R.id.tvAuctionTitle;
            TextView tvAuctionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAuctionTitle == null) {
                break missingId;
            }

            id = R.id.tvAuctionTitleDesc;
            TextView tvAuctionTitleDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAuctionTitleDesc == null) {
                break missingId;
            }

            id = R.id.tvEmptyDesc;
            TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyDesc == null) {
                break missingId;
            }

            id = R.id.tvPanelDesc;
            TextView tvPanelDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPanelDesc == null) {
                break missingId;
            }

            // Needs the layout's root element to be a ConstraintLayout; any other root type fails
            // this cast with ClassCastException.
            return new CVpDialogAuctionBottomBinding((ConstraintLayout) rootView, auctionViewPager,
                    llContain, llEmpty, rvAuctionRelation, topView, tvAuctionBtn, tvAuctionTitle,
                    tvAuctionTitleDesc, tvEmptyDesc, tvPanelDesc);
        }
        // Example: if the first nine lookups succeed and tvPanelDesc is absent, id equals
        // R.id.tvPanelDesc, and the message ends with the resolved name, in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
