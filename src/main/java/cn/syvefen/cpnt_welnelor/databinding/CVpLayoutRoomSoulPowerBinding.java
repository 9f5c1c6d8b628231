/*
 * Holds typed references to the sixteen child views of the c_vp_layout_room_soul_power layout
 * under its ConstraintLayout root: four ImageViews, two RelativeLayouts, two LinearLayouts, a
 * RecyclerView, a ChatRoomRingBoardLayout and six TextViews. bind resolves them by ID in a fixed
 * order and either returns a complete binding or throws naming the first missing ID, while the two
 * inflate methods create the view tree and hand it to bind. Fields are final and non-null, so one
 * binding always reflects one view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.view.ChatRoomRingBoardLayout;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutRoomSoulPowerBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView iconArrow;
    @NonNull
    public final ImageView iconArrowParty;
    @NonNull
    public final ImageView iconParty;
    @NonNull
    public final RelativeLayout rlAll;
    /**
     * Typed LinearLayout despite the rl prefix, as is rlStyle; the cast in bind must match the
     * layout tag.
     */
    @NonNull
    public final LinearLayout rlEmpty;
    @NonNull
    public final RelativeLayout rlPartyNotice;
    @NonNull
    public final LinearLayout rlStyle;
    /**
     * The one RecyclerView in this layout; this class only looks it up and sets no adapter or
     * layout manager on it.
     */
    @NonNull
    public final RecyclerView rvFeatureContainer;
    /**
     * Despite the rv prefix this is a ChatRoomRingBoardLayout, not a RecyclerView, bound from
     * R.id.rv_soul_band.
     */
    @NonNull
    public final ChatRoomRingBoardLayout rvSoulBand;
    /**
     * Private root of the layout, exposed through getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvBandName;
    @NonNull
    public final TextView tvBandNameParty;
    @NonNull
    public final TextView tvNewest;
    @NonNull
    public final TextView tvNoOneUpBand;
    @NonNull
    public final TextView tvPartyNotice;
    @NonNull
    public final TextView tvRecommend;

    /**
     * Parameters follow the field order after the root; the six TextViews map in order to
     * tvBandName, tvBandNameParty, tvNewest, tvNoOneUpBand, tvPartyNotice and tvRecommend, so
     * reordering the call in bind without reordering here wires text to the wrong views with no
     * compile error.
     */
    private CVpLayoutRoomSoulPowerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView, @NonNull ChatRoomRingBoardLayout chatRoomRingBoardLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
        this.rootView = constraintLayout;
        this.icon = imageView;
        this.iconArrow = imageView2;
        this.iconArrowParty = imageView3;
        this.iconParty = imageView4;
        this.rlAll = relativeLayout;
        this.rlEmpty = linearLayout;
        this.rlPartyNotice = relativeLayout2;
        this.rlStyle = linearLayout2;
        this.rvFeatureContainer = recyclerView;
        this.rvSoulBand = chatRoomRingBoardLayout;
        this.tvBandName = textView;
        this.tvBandNameParty = textView2;
        this.tvNewest = textView3;
        this.tvNoOneUpBand = textView4;
        this.tvPartyNotice = textView5;
        this.tvRecommend = textView6;
    }

    /**
     * Resolves the sixteen children beneath view and stops at the first ID that is missing; each
     * successful lookup opens the next nested check, and the single construction point sits in the
     * innermost block. The root is cast to ConstraintLayout only at construction, so a root of
     * another type passes all lookups and then fails with ClassCastException.
     */
    @NonNull
    public static CVpLayoutRoomSoulPowerBinding bind(@NonNull View view) {
        // id always holds the ID being looked up so the throw below can report it; for example, if
        // icon, icon_arrow and icon_arrow_party are found but icon_party is not, id equals
        // R.id.icon_party when control leaves the nesting.
        int id = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.icon_arrow;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.icon_arrow_party;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView3 != null) {
                    id = R.id.icon_party;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView4 != null) {
                        id = R.id.rl_all;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        if (relativeLayout != null) {
                            id = R.id.rlEmpty;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout != null) {
                                id = R.id.rl_party_notice;
                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                if (relativeLayout2 != null) {
                                    id = R.id.rlStyle;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout2 != null) {
                                        id = R.id.rvFeatureContainer;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                        if (recyclerView != null) {
                                            id = R.id.rv_soul_band;
                                            // Casts to ChatRoomRingBoardLayout, so a plain
                                            // RecyclerView under rv_soul_band in the layout would
                                            // fail this cast.
                                            ChatRoomRingBoardLayout chatRoomRingBoardLayout = (ChatRoomRingBoardLayout) ViewBindings.findChildViewById(view, id);
                                            if (chatRoomRingBoardLayout != null) {
                                                id = R.id.tv_band_name;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView != null) {
                                                    id = R.id.tv_band_name_party;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView2 != null) {
                                                        id = R.id.tvNewest;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView3 != null) {
                                                            id = R.id.tv_no_one_up_band;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView4 != null) {
                                                                id = R.id.tv_party_notice;
                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView5 != null) {
                                                                    id = R.id.tvRecommend;
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView6 != null) {
                                                                        // Reached only when all sixteen lookups returned
                                                                        // views.
                                                                        return new CVpLayoutRoomSoulPowerBinding((ConstraintLayout) view, imageView, imageView2, imageView3, imageView4, relativeLayout, linearLayout, relativeLayout2, linearLayout2, recyclerView, chatRoomRingBoardLayout, textView, textView2, textView3, textView4, textView5, textView6);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the stored int ID into its resource name so the message identifies the missing
        // view; this is the only exit other than a successful return.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and no attachment; the caller adds getRoot() to a hierarchy later.
     */
    @NonNull
    public static CVpLayoutRoomSoulPowerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpLayoutRoomSoulPowerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false keeps the returned View the layout root that bind expects;
        // attachment, when requested, happens next via addView, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.c_vp_layout_room_soul_power, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
