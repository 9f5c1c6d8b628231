/*
 * Binds the share layout l_cm_layout_nft_exhibit_share_fragment to typed fields. inflate reads the
 * layout resource and hands the root view to bind. bind finds twenty-four required descendants by
 * ID and passes them, together with the root, to the private constructor. Every field is final and
 * set once, so a binding holds fixed references into one inflated view tree, and callers reach the
 * top view through getRoot. bind can also wrap a tree inflated elsewhere, but it throws as soon as
 * one expected ID is absent, so the layout and this class must change together.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.camera.cpnt.R;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.nft.ui.views.NftShareExhibitionItemView;

public final class LCmLayoutNftExhibitShareFragmentBinding implements ViewBinding {

    /**
     * Found under R.id.container. It is the first lookup in bind, so a layout lacking it fails
     * before any other view is checked.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * Found under R.id.tvExhibitDesc, the third-from-last lookup in bind.
     */
    @NonNull
    public final TextView exhibitDesc;

    /**
     * Found under R.id.multiExhibitionBigOne. The five multiExhibition item views are looked up
     * one after another, with SmallThree checked before SmallTwo, so that is the order in which
     * their absence is reported.
     */
    @NonNull
    public final NftShareExhibitionItemView exhibitionBigOne;

    @NonNull
    public final NftShareExhibitionItemView exhibitionBigTwo;

    /**
     * Found under R.id.tvExhibitTitle, checked after tvExhibitDesc and before tvShareTitle.
     */
    @NonNull
    public final TextView exhibitTitle;

    @NonNull
    public final NftShareExhibitionItemView exhibitionSmallOne;

    @NonNull
    public final NftShareExhibitionItemView exhibitionSmallThree;

    @NonNull
    public final NftShareExhibitionItemView exhibitionSmallTwo;

    /**
     * The view handed to bind, cast to FrameLayout. It is the layout's top view itself rather than
     * a looked-up descendant, and it is exposed only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found under R.id.ivQR, the second lookup in bind, and cast to ImageView.
     */
    @NonNull
    public final ImageView qrImage;

    /**
     * Found under R.id.ivShareBg and cast to MateImageView. If the layout declares another class
     * under this ID, bind fails with a ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final MateImageView shareBg;

    @NonNull
    public final TextView shareBoardChat;

    @NonNull
    public final TextView shareBoardClose;

    /**
     * Found under R.id.share_board_frame. That ID is written differently from the field name, so a
     * rename in the layout needs the matching change in bind.
     */
    @NonNull
    public final FrameLayout shareBoardFrame;

    @NonNull
    public final TextView shareBoardPengyouquan;

    @NonNull
    public final TextView shareBoardQZone;

    @NonNull
    public final TextView shareBoardQq;

    @NonNull
    public final TextView shareBoardSave;

    @NonNull
    public final TextView shareBoardSquare;

    @NonNull
    public final TextView shareBoardWechat;

    @NonNull
    public final TextView shareBoardWeibo;

    /**
     * Found under R.id.shareContainer, looked up only after all nine shareBoard text views and the
     * frame have been found.
     */
    @NonNull
    public final ConstraintLayout shareContainer;

    @NonNull
    public final TextView shareTitle;

    /**
     * Found under R.id.multiShareContainer, checked right after the five multiExhibition item
     * views that precede it in bind.
     */
    @NonNull
    public final ConstraintLayout multiShareContainer;

    /**
     * Found under R.id.singleExhibition, looked up after shareContainer and before the three text
     * views with tv IDs.
     */
    @NonNull
    public final NftShareExhibitionItemView singleExhibition;

    /**
     * Only bind calls this, and it stores each reference as given without checks, relying on bind
     * having already rejected nulls. The parameter order differs from the field declaration order.
     * A new view must therefore be added both to this list and at the matching argument position
     * in the call inside bind.
     */
    private LCmLayoutNftExhibitShareFragmentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull ImageView qrImage, @NonNull MateImageView shareBg, @NonNull NftShareExhibitionItemView exhibitionBigOne, @NonNull NftShareExhibitionItemView exhibitionBigTwo, @NonNull NftShareExhibitionItemView exhibitionSmallOne, @NonNull NftShareExhibitionItemView exhibitionSmallThree, @NonNull NftShareExhibitionItemView exhibitionSmallTwo, @NonNull ConstraintLayout multiShareContainer, @NonNull TextView shareBoardChat, @NonNull TextView shareBoardClose, @NonNull FrameLayout shareBoardFrame, @NonNull TextView shareBoardPengyouquan, @NonNull TextView shareBoardQZone, @NonNull TextView shareBoardQq, @NonNull TextView shareBoardSave, @NonNull TextView shareBoardSquare, @NonNull TextView shareBoardWechat, @NonNull TextView shareBoardWeibo, @NonNull ConstraintLayout shareContainer, @NonNull NftShareExhibitionItemView singleExhibition, @NonNull TextView exhibitDesc, @NonNull TextView exhibitTitle, @NonNull TextView shareTitle) {
        this.rootView = rootView;
        this.container = container;
        this.qrImage = qrImage;
        this.shareBg = shareBg;
        this.exhibitionBigOne = exhibitionBigOne;
        this.exhibitionBigTwo = exhibitionBigTwo;
        this.exhibitionSmallOne = exhibitionSmallOne;
        this.exhibitionSmallThree = exhibitionSmallThree;
        this.exhibitionSmallTwo = exhibitionSmallTwo;
        this.multiShareContainer = multiShareContainer;
        this.shareBoardChat = shareBoardChat;
        this.shareBoardClose = shareBoardClose;
        this.shareBoardFrame = shareBoardFrame;
        this.shareBoardPengyouquan = shareBoardPengyouquan;
        this.shareBoardQZone = shareBoardQZone;
        this.shareBoardQq = shareBoardQq;
        this.shareBoardSave = shareBoardSave;
        this.shareBoardSquare = shareBoardSquare;
        this.shareBoardWechat = shareBoardWechat;
        this.shareBoardWeibo = shareBoardWeibo;
        this.shareContainer = shareContainer;
        this.singleExhibition = singleExhibition;
        this.exhibitDesc = exhibitDesc;
        this.exhibitTitle = exhibitTitle;
        this.shareTitle = shareTitle;
    }

    /**
     * Looks up each required view in a fixed order, with one nested null check per view, and
     * returns a binding only when all twenty-four are present. The local id is overwritten before
     * every lookup, so when a check fails it still holds the ID that was just missed. For example,
     * if container is found but ivQR is absent, id equals R.id.ivQR and the exception names that
     * resource. Views are searched among rootView's descendants, and each result is cast to its
     * field type, so a view of the wrong class under a correct ID throws ClassCastException
     * instead.
     */
    @NonNull
    public static LCmLayoutNftExhibitShareFragmentBinding bind(@NonNull View rootView) {
        int id = R.id.container;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.ivQR;
            ImageView qrImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (qrImage != null) {
                id = R.id.ivShareBg;
                MateImageView shareBg = (MateImageView) ViewBindings.findChildViewById(rootView, id);
                if (shareBg != null) {
                    id = R.id.multiExhibitionBigOne;
                    NftShareExhibitionItemView exhibitionBigOne = (NftShareExhibitionItemView) ViewBindings.findChildViewById(rootView, id);
                    if (exhibitionBigOne != null) {
                        id = R.id.multiExhibitionBigTwo;
                        NftShareExhibitionItemView exhibitionBigTwo = (NftShareExhibitionItemView) ViewBindings.findChildViewById(rootView, id);
                        if (exhibitionBigTwo != null) {
                            id = R.id.multiExhibitionSmallOne;
                            NftShareExhibitionItemView exhibitionSmallOne = (NftShareExhibitionItemView) ViewBindings.findChildViewById(rootView, id);
                            if (exhibitionSmallOne != null) {
                                id = R.id.multiExhibitionSmallThree;
                                NftShareExhibitionItemView exhibitionSmallThree = (NftShareExhibitionItemView) ViewBindings.findChildViewById(rootView, id);
                                if (exhibitionSmallThree != null) {
                                    id = R.id.multiExhibitionSmallTwo;
                                    NftShareExhibitionItemView exhibitionSmallTwo = (NftShareExhibitionItemView) ViewBindings.findChildViewById(rootView, id);
                                    if (exhibitionSmallTwo != null) {
                                        id = R.id.multiShareContainer;
                                        ConstraintLayout multiShareContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (multiShareContainer != null) {
                                            id = R.id.shareBoardChat;
                                            TextView shareBoardChat = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (shareBoardChat != null) {
                                                id = R.id.shareBoardClose;
                                                TextView shareBoardClose = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (shareBoardClose != null) {
                                                    id = R.id.share_board_frame;
                                                    FrameLayout shareBoardFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (shareBoardFrame != null) {
                                                        id = R.id.shareBoardPengyouquan;
                                                        TextView shareBoardPengyouquan = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (shareBoardPengyouquan != null) {
                                                            id = R.id.shareBoardQZone;
                                                            TextView shareBoardQZone = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (shareBoardQZone != null) {
                                                                id = R.id.shareBoardQq;
                                                                TextView shareBoardQq = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (shareBoardQq != null) {
                                                                    id = R.id.shareBoardSave;
                                                                    TextView shareBoardSave = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (shareBoardSave != null) {
                                                                        id = R.id.shareBoardSquare;
                                                                        TextView shareBoardSquare = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (shareBoardSquare != null) {
                                                                            id = R.id.shareBoardWechat;
                                                                            TextView shareBoardWechat = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (shareBoardWechat != null) {
                                                                                id = R.id.shareBoardWeibo;
                                                                                TextView shareBoardWeibo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (shareBoardWeibo != null) {
                                                                                    id = R.id.shareContainer;
                                                                                    ConstraintLayout shareContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (shareContainer != null) {
                                                                                        id = R.id.singleExhibition;
                                                                                        NftShareExhibitionItemView singleExhibition = (NftShareExhibitionItemView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (singleExhibition != null) {
                                                                                            id = R.id.tvExhibitDesc;
                                                                                            TextView exhibitDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (exhibitDesc != null) {
                                                                                                id = R.id.tvExhibitTitle;
                                                                                                TextView exhibitTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (exhibitTitle != null) {
                                                                                                    id = R.id.tvShareTitle;
                                                                                                    TextView shareTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (shareTitle != null) {
                                                                                                        // The root is cast to FrameLayout only here, after
                                                                                                        // every lookup has passed. A root of another type
                                                                                                        // therefore fails with ClassCastException, not the
                                                                                                        // missing-view message, and only once all children
                                                                                                        // were found.
                                                                                                        return new LCmLayoutNftExhibitShareFragmentBinding((FrameLayout) rootView, container, qrImage, shareBg, exhibitionBigOne, exhibitionBigTwo, exhibitionSmallOne, exhibitionSmallThree, exhibitionSmallTwo, multiShareContainer, shareBoardChat, shareBoardClose, shareBoardFrame, shareBoardPengyouquan, shareBoardQZone, shareBoardQq, shareBoardSave, shareBoardSquare, shareBoardWechat, shareBoardWeibo, shareContainer, singleExhibition, exhibitDesc, exhibitTitle, shareTitle);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName expands the last assigned id
        // into its full resource name for the message, so the text points at the exact missing
        // entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and without attaching. The root gets no layout params derived from a
     * container, and the caller is responsible for adding it somewhere.
     */
    @NonNull
    public static LCmLayoutNftExhibitShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the same FrameLayout that bind received. The return type is narrowed from View, so
     * callers need no cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent may be null only when attachToParent is false. With true and a null parent,
     * parent.addView throws NullPointerException before bind runs.
     */
    @NonNull
    public static LCmLayoutNftExhibitShareFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root from the parent's
        // type. The false flag keeps it from attaching, so the call returns the layout's own root
        // instead of parent.
        View root = inflater.inflate(R.layout.l_cm_layout_nft_exhibit_share_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing view throws after the root has already been added
        // to parent.
        return bind(root);
    }
}
