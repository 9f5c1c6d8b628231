/*
 * Binds the ten child views of one exhibition-hall page layout, under a FrameLayout root, to typed
 * fields. Both inflate methods lead into bind, which checks the children one after another against
 * their ids. It stops at the first one missing and reports that view's resource name in a
 * NullPointerException. A returned binding therefore has every field set, and callers can use any
 * of them without null checks.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.camera.cpnt.R;

/** Views of l_cm_nft_exhibition_hall_pager (one page of an exhibition hall). */
public final class LCmNftExhibitionHallPagerBinding implements ViewBinding {
    /**
     * Root of the page; getRoot returns it, and bind casts the passed view to this type.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView ivNftExhibitionHallSign;
    @NonNull
    public final ImageView ivNftFlag;
    @NonNull
    public final MateImageView mivBg;
    @NonNull
    public final MateImageView mivDigitalCollection;
    @NonNull
    public final TextView tvCollect;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvFavorite;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvPageCuntNum;

    /**
     * Private, so a binding is only built by bind after all ten lookups have succeeded; the
     * arguments come in the same order as the fields.
     */
    private LCmNftExhibitionHallPagerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNftExhibitionHallSign,
            @NonNull ImageView ivNftFlag, @NonNull MateImageView mivBg, @NonNull MateImageView mivDigitalCollection,
            @NonNull TextView tvCollect, @NonNull TextView tvEdit, @NonNull TextView tvFavorite,
            @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull TextView tvPageCuntNum) {
        this.rootView = rootView;
        this.ivNftExhibitionHallSign = ivNftExhibitionHallSign;
        this.ivNftFlag = ivNftFlag;
        this.mivBg = mivBg;
        this.mivDigitalCollection = mivDigitalCollection;
        this.tvCollect = tvCollect;
        this.tvEdit = tvEdit;
        this.tvFavorite = tvFavorite;
        this.tvName = tvName;
        this.tvNumber = tvNumber;
        this.tvPageCuntNum = tvPageCuntNum;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmNftExhibitionHallPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root gets no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmNftExhibitionHallPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only, and false stops the inflater from attaching. The
        // addView below attaches the view when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.l_cm_nft_exhibition_hall_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmNftExhibitionHallPagerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block replaces a chain of nested ifs: each failed lookup breaks out with id
        // still set to that view. For example, a missing tvEdit leaves id at R.id.tvEdit and skips
        // the four lookups after it.
        missingId: {
            // This id and R.id.tv_page_cunt_num are spelled with underscores, unlike their
            // camelCase fields, so a search by field name will not find them here.
            id = R.id.iv_nft_exhibition_hall_sign;
            ImageView ivNftExhibitionHallSign = ViewBindings.findChildViewById(rootView, id);
            if (ivNftExhibitionHallSign == null) break missingId;
            id = R.id.ivNftFlag;
            ImageView ivNftFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivNftFlag == null) break missingId;
            id = R.id.mivBg;
            MateImageView mivBg = ViewBindings.findChildViewById(rootView, id);
            if (mivBg == null) break missingId;
            id = R.id.mivDigitalCollection;
            MateImageView mivDigitalCollection = ViewBindings.findChildViewById(rootView, id);
            if (mivDigitalCollection == null) break missingId;
            id = R.id.tvCollect;
            TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
            if (tvCollect == null) break missingId;
            id = R.id.tvEdit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) break missingId;
            id = R.id.tvFavorite;
            TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
            if (tvFavorite == null) break missingId;
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.tvNumber;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) break missingId;
            id = R.id.tv_page_cunt_num;
            TextView tvPageCuntNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPageCuntNum == null) break missingId;
            // Reached only when all ten views were found; the cast requires the layout root to be
            // a FrameLayout.
            return new LCmNftExhibitionHallPagerBinding((FrameLayout) rootView, ivNftExhibitionHallSign, ivNftFlag,
                    mivBg, mivDigitalCollection, tvCollect, tvEdit, tvFavorite, tvName, tvNumber, tvPageCuntNum);
        }
        // getResourceName gives the id's full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
