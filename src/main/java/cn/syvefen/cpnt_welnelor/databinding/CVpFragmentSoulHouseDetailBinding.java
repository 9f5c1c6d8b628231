/*
 * Binds the views of the c_vp_fragment_soul_house_detail layout to typed final fields, so callers
 * can reach them without their own findViewById calls. Either inflate overload turns the layout
 * resource into a view tree and hands it to bind. bind looks up thirty child ids in a fixed order,
 * stops at the first one not found and throws with that id's resource name. Otherwise it passes
 * all thirty views, with the root, to the private constructor. A caller that already holds the
 * inflated tree can call bind directly, and the built object never queries the tree again.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Instances exist only through bind, because the constructor is private, so each field below
 * refers to a view that was present in the tree when bind ran.
 */
public final class CVpFragmentSoulHouseDetailBinding implements ViewBinding {
    /**
     * The top view of the layout, kept private and exposed through getRoot; bind casts the view it
     * was given to RelativeLayout, so this is the same object the caller handed in.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Public fields are final and assigned only in the constructor, so a binding keeps pointing at
     * the views it was built with even if the tree changes later; each one comes from the id named
     * for it in bind, for example clLastParty from R.id.cl_last_party.
     */
    @NonNull
    public final RingAvatarView avatarView;
    @NonNull
    public final ConstraintLayout clAction;
    @NonNull
    public final ConstraintLayout clInfo;
    @NonNull
    public final ConstraintLayout clLastParty;
    @NonNull
    public final ConstraintLayout clNotice;
    @NonNull
    public final ConstraintLayout clPrenotice;
    @NonNull
    public final ConstraintLayout clType;
    @NonNull
    public final ImageView ivArrowLastParty;
    @NonNull
    public final ImageView ivArrowNotice;
    @NonNull
    public final ImageView ivArrowPrenotice;
    @NonNull
    public final ImageView ivArrowType;
    @NonNull
    public final ImageView ivCopy;
    @NonNull
    public final ImageView ivEdit;
    @NonNull
    public final LinearLayout llContent;
    /**
     * maskView and slideBar are typed as plain View, so bind accepts any view class under those
     * ids and callers get only View methods on them.
     */
    @NonNull
    public final View maskView;
    @NonNull
    public final View slideBar;
    @NonNull
    public final TextView tvFm;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvLastParty;
    @NonNull
    public final TextView tvLastPartyTitle;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final TextView tvNoticeEdit;
    @NonNull
    public final TextView tvNoticeTitle;
    @NonNull
    public final TextView tvPreNoticeEdit;
    @NonNull
    public final TextView tvPrenotice;
    @NonNull
    public final TextView tvPrenoticeTitle;
    @NonNull
    public final TextView tvRemind;
    @NonNull
    public final TextView tvRoomName;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final TextView tvTypeTitle;

    private CVpFragmentSoulHouseDetailBinding(@NonNull RelativeLayout rootView, @NonNull RingAvatarView avatarView,
            @NonNull ConstraintLayout clAction, @NonNull ConstraintLayout clInfo,
            @NonNull ConstraintLayout clLastParty, @NonNull ConstraintLayout clNotice,
            @NonNull ConstraintLayout clPrenotice, @NonNull ConstraintLayout clType,
            @NonNull ImageView ivArrowLastParty, @NonNull ImageView ivArrowNotice,
            @NonNull ImageView ivArrowPrenotice, @NonNull ImageView ivArrowType, @NonNull ImageView ivCopy,
            @NonNull ImageView ivEdit, @NonNull LinearLayout llContent, @NonNull View maskView,
            @NonNull View slideBar, @NonNull TextView tvFm, @NonNull TextView tvFollow,
            @NonNull TextView tvLastParty, @NonNull TextView tvLastPartyTitle, @NonNull TextView tvNotice,
            @NonNull TextView tvNoticeEdit, @NonNull TextView tvNoticeTitle, @NonNull TextView tvPreNoticeEdit,
            @NonNull TextView tvPrenotice, @NonNull TextView tvPrenoticeTitle, @NonNull TextView tvRemind,
            @NonNull TextView tvRoomName, @NonNull TextView tvType, @NonNull TextView tvTypeTitle) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.clAction = clAction;
        this.clInfo = clInfo;
        this.clLastParty = clLastParty;
        this.clNotice = clNotice;
        this.clPrenotice = clPrenotice;
        this.clType = clType;
        this.ivArrowLastParty = ivArrowLastParty;
        this.ivArrowNotice = ivArrowNotice;
        this.ivArrowPrenotice = ivArrowPrenotice;
        this.ivArrowType = ivArrowType;
        this.ivCopy = ivCopy;
        this.ivEdit = ivEdit;
        this.llContent = llContent;
        this.maskView = maskView;
        this.slideBar = slideBar;
        this.tvFm = tvFm;
        this.tvFollow = tvFollow;
        this.tvLastParty = tvLastParty;
        this.tvLastPartyTitle = tvLastPartyTitle;
        this.tvNotice = tvNotice;
        this.tvNoticeEdit = tvNoticeEdit;
        this.tvNoticeTitle = tvNoticeTitle;
        this.tvPreNoticeEdit = tvPreNoticeEdit;
        this.tvPrenotice = tvPrenotice;
        this.tvPrenoticeTitle = tvPrenoticeTitle;
        this.tvRemind = tvRemind;
        this.tvRoomName = tvRoomName;
        this.tvType = tvType;
        this.tvTypeTitle = tvTypeTitle;
    }

    /**
     * Looks up each child id under the given view, one at a time, and builds the binding from the
     * results. A null result jumps out of the labeled block and leaves id set to the id that
     * failed. A view found with the wrong class fails with ClassCastException at its typed
     * assignment instead. Example: if avatarView and cl_action are found but cl_info is not, id
     * holds R.id.cl_info and the message names that resource.
     */
    @NonNull
    public static CVpFragmentSoulHouseDetailBinding bind(@NonNull View view) {
        // id of the view being looked up; reported if it is missing
        int id;
        // The labeled block lets each failed lookup skip all remaining lookups and the return with
        // a single break, falling through to the shared error path below.
        missingId:
        {
            // Lookups run in the order written here, so when several views are missing only the
            // first in this order is reported.
            id = R.id.avatarView;
            RingAvatarView avatarView = ViewBindings.findChildViewById(view, id);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.cl_action;
            ConstraintLayout clAction = ViewBindings.findChildViewById(view, id);
            if (clAction == null) {
                break missingId;
            }
            id = R.id.cl_info;
            ConstraintLayout clInfo = ViewBindings.findChildViewById(view, id);
            if (clInfo == null) {
                break missingId;
            }
            id = R.id.cl_last_party;
            ConstraintLayout clLastParty = ViewBindings.findChildViewById(view, id);
            if (clLastParty == null) {
                break missingId;
            }
            id = R.id.cl_notice;
            ConstraintLayout clNotice = ViewBindings.findChildViewById(view, id);
            if (clNotice == null) {
                break missingId;
            }
            id = R.id.cl_prenotice;
            ConstraintLayout clPrenotice = ViewBindings.findChildViewById(view, id);
            if (clPrenotice == null) {
                break missingId;
            }
            id = R.id.cl_type;
            ConstraintLayout clType = ViewBindings.findChildViewById(view, id);
            if (clType == null) {
                break missingId;
            }
            id = R.id.iv_arrow_last_party;
            ImageView ivArrowLastParty = ViewBindings.findChildViewById(view, id);
            if (ivArrowLastParty == null) {
                break missingId;
            }
            id = R.id.iv_arrow_notice;
            ImageView ivArrowNotice = ViewBindings.findChildViewById(view, id);
            if (ivArrowNotice == null) {
                break missingId;
            }
            id = R.id.iv_arrow_prenotice;
            ImageView ivArrowPrenotice = ViewBindings.findChildViewById(view, id);
            if (ivArrowPrenotice == null) {
                break missingId;
            }
            id = R.id.iv_arrow_type;
            ImageView ivArrowType = ViewBindings.findChildViewById(view, id);
            if (ivArrowType == null) {
                break missingId;
            }
            id = R.id.iv_copy;
            ImageView ivCopy = ViewBindings.findChildViewById(view, id);
            if (ivCopy == null) {
                break missingId;
            }
            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(view, id);
            if (ivEdit == null) {
                break missingId;
            }
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(view, id);
            if (llContent == null) {
                break missingId;
            }
            id = R.id.mask_view;
            View maskView = ViewBindings.findChildViewById(view, id);
            if (maskView == null) {
                break missingId;
            }
            id = R.id.slide_bar;
            View slideBar = ViewBindings.findChildViewById(view, id);
            if (slideBar == null) {
                break missingId;
            }
            id = R.id.tv_fm;
            TextView tvFm = ViewBindings.findChildViewById(view, id);
            if (tvFm == null) {
                break missingId;
            }
            id = R.id.tv_follow;
            TextView tvFollow = ViewBindings.findChildViewById(view, id);
            if (tvFollow == null) {
                break missingId;
            }
            id = R.id.tv_last_party;
            TextView tvLastParty = ViewBindings.findChildViewById(view, id);
            if (tvLastParty == null) {
                break missingId;
            }
            id = R.id.tv_last_party_title;
            TextView tvLastPartyTitle = ViewBindings.findChildViewById(view, id);
            if (tvLastPartyTitle == null) {
                break missingId;
            }
            id = R.id.tv_notice;
            TextView tvNotice = ViewBindings.findChildViewById(view, id);
            if (tvNotice == null) {
                break missingId;
            }
            id = R.id.tv_notice_edit;
            TextView tvNoticeEdit = ViewBindings.findChildViewById(view, id);
            if (tvNoticeEdit == null) {
                break missingId;
            }
            id = R.id.tv_notice_title;
            TextView tvNoticeTitle = ViewBindings.findChildViewById(view, id);
            if (tvNoticeTitle == null) {
                break missingId;
            }
            id = R.id.tv_pre_notice_edit;
            TextView tvPreNoticeEdit = ViewBindings.findChildViewById(view, id);
            if (tvPreNoticeEdit == null) {
                break missingId;
            }
            id = R.id.tv_prenotice;
            TextView tvPrenotice = ViewBindings.findChildViewById(view, id);
            if (tvPrenotice == null) {
                break missingId;
            }
            id = R.id.tv_prenotice_title;
            TextView tvPrenoticeTitle = ViewBindings.findChildViewById(view, id);
            if (tvPrenoticeTitle == null) {
                break missingId;
            }
            id = R.id.tv_remind;
            TextView tvRemind = ViewBindings.findChildViewById(view, id);
            if (tvRemind == null) {
                break missingId;
            }
            id = R.id.tv_room_name;
            TextView tvRoomName = ViewBindings.findChildViewById(view, id);
            if (tvRoomName == null) {
                break missingId;
            }
            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(view, id);
            if (tvType == null) {
                break missingId;
            }
            id = R.id.tv_type_title;
            TextView tvTypeTitle = ViewBindings.findChildViewById(view, id);
            if (tvTypeTitle == null) {
                break missingId;
            }
            // Reached only when all thirty lookups succeeded; the cast requires the passed view
            // itself to be a RelativeLayout and throws ClassCastException otherwise, after the
            // lookups are done.
            return new CVpFragmentSoulHouseDetailBinding((RelativeLayout) view, avatarView, clAction, clInfo,
                    clLastParty, clNotice, clPrenotice, clType, ivArrowLastParty, ivArrowNotice, ivArrowPrenotice,
                    ivArrowType, ivCopy, ivEdit, llContent, maskView, slideBar, tvFm, tvFollow, tvLastParty,
                    tvLastPartyTitle, tvNotice, tvNoticeEdit, tvNoticeTitle, tvPreNoticeEdit, tvPrenotice,
                    tvPrenoticeTitle, tvRemind, tvRoomName, tvType, tvTypeTitle);
        }
        // Only a break gets here, and every break follows an assignment to id, so id is the
        // missing view's id; getResourceName turns it into the package:type/name form used in the
        // message.
        String resourceName = view.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException, so code that wants to catch a
        // missing-view failure must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and no attaching, so the layout attributes on the root element are
     * not turned into layout params at inflate time.
     */
    @NonNull
    public static CVpFragmentSoulHouseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the root captured at bind time, typed as RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
     * because addView is called on it directly.
     */
    @NonNull
    public static CVpFragmentSoulHouseDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from the parent's type without adding the view yet, so attaching stays under this
        // method's control.
        View view = inflater.inflate(R.layout.c_vp_fragment_soul_house_detail, parent, false);
        // The view is added before bind runs, so a bind failure leaves it already inside the
        // parent.
        if (attachToParent) {
            parent.addView(view);
        }
        // Every path through this method ends in bind, so inflated trees get the same missing-view
        // check as trees bound directly.
        return bind(view);
    }
}
