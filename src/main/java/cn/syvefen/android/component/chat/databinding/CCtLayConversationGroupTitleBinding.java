/*
 * Binds the c_ct_lay_conversation_group_title layout to typed fields: a ConstraintLayout root
 * holding left and right image slots, a title area with title and origin-title texts, several
 * status icons, a join-count text and a RingRedDotView. inflate builds the tree and passes its
 * root to bind. bind checks twelve child IDs in a fixed order, stops at the first one missing, and
 * throws an exception naming it. When all twelve are found, bind fills thirteen public final
 * fields through the private constructor. The extra field is container, which refers to the root
 * itself.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.component.chat.R;

public final class CCtLayConversationGroupTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView aliasImage;
    @NonNull
    public final ImageView noDisturbImage;
    @NonNull
    public final ImageView wireHeadImage;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final RelativeLayout leftLayout;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final RelativeLayout rightLayout;
    @NonNull
    public final TextView joinGroupNumText;
    @NonNull
    public final RingRedDotView newMessageDot;
    @NonNull
    public final TextView titleText;
    /**
     * Refers to the same object as rootView, so getRoot() and container are interchangeable. Only
     * the declared type differs in visibility: this one is public, rootView is private.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView originTitleText;

    /**
     * Private, so every instance comes from bind with all fourteen references non-null. rootView
     * and container are the same view.
     */
    private CCtLayConversationGroupTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aliasImage, @NonNull ImageView noDisturbImage, @NonNull ImageView wireHeadImage, @NonNull ImageView leftImage, @NonNull RelativeLayout leftLayout, @NonNull ImageView rightImage, @NonNull RelativeLayout rightLayout, @NonNull TextView joinGroupNumText, @NonNull RingRedDotView newMessageDot, @NonNull TextView titleText, @NonNull ConstraintLayout container, @NonNull RelativeLayout titleLayout, @NonNull TextView originTitleText) {
        this.rootView = rootView;
        this.aliasImage = aliasImage;
        this.noDisturbImage = noDisturbImage;
        this.wireHeadImage = wireHeadImage;
        this.leftImage = leftImage;
        this.leftLayout = leftLayout;
        this.rightImage = rightImage;
        this.rightLayout = rightLayout;
        this.joinGroupNumText = joinGroupNumText;
        this.newMessageDot = newMessageDot;
        this.titleText = titleText;
        this.container = container;
        this.titleLayout = titleLayout;
        this.originTitleText = originTitleText;
    }

    @NonNull
    public static CCtLayConversationGroupTitleBinding bind(@NonNull View rootView) {
        // Each lookup sits inside the previous one's null check, and id is overwritten just before
        // each search. When the chain breaks, id holds the failing ID. For example, if right_image
        // is missing, the five remaining lookups are skipped, and the exception names right_image.
        int id = R.id.iv_alias;
        ImageView aliasImage = ViewBindings.findChildViewById(rootView, id);
        if (aliasImage != null) {
            id = R.id.iv_no_disturb;
            ImageView noDisturbImage = ViewBindings.findChildViewById(rootView, id);
            if (noDisturbImage != null) {
                id = R.id.iv_wire_head;
                ImageView wireHeadImage = ViewBindings.findChildViewById(rootView, id);
                if (wireHeadImage != null) {
                    id = R.id.left_image;
                    ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
                    if (leftImage != null) {
                        id = R.id.left_layout;
                        RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
                        if (leftLayout != null) {
                            id = R.id.right_image;
                            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
                            if (rightImage != null) {
                                id = R.id.right_layout;
                                RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
                                if (rightLayout != null) {
                                    id = R.id.text_join_group_num;
                                    TextView joinGroupNumText = ViewBindings.findChildViewById(rootView, id);
                                    if (joinGroupNumText != null) {
                                        id = R.id.text_new_message;
                                        // The view under text_new_message is typed as
                                        // RingRedDotView, not TextView. A different view class at
                                        // that ID fails with ClassCastException at this assignment
                                        // rather than returning null.
                                        RingRedDotView newMessageDot = ViewBindings.findChildViewById(rootView, id);
                                        if (newMessageDot != null) {
                                            id = R.id.title;
                                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                            if (titleText != null) {
                                                // container is taken by casting the root rather than
                                                // by lookup, because findChildViewById searches only
                                                // the root's children and never matches the root
                                                // itself. id is left unchanged here, since a cast
                                                // cannot yield null; a non-ConstraintLayout root
                                                // throws ClassCastException instead.
                                                ConstraintLayout container = (ConstraintLayout) rootView;
                                                id = R.id.title_lay;
                                                RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (titleLayout != null) {
                                                    id = R.id.tv_origin_title;
                                                    TextView originTitleText = ViewBindings.findChildViewById(rootView, id);
                                                    if (originTitleText != null) {
                                                        // rootView is cast again for the first argument and
                                                        // container is passed separately. Both refer to the
                                                        // same ConstraintLayout.
                                                        return new CCtLayConversationGroupTitleBinding((ConstraintLayout) rootView, aliasImage, noDisturbImage, wireHeadImage, leftImage, leftLayout, rightImage, rightLayout, joinGroupNumText, newMessageDot, titleText, container, titleLayout, originTitleText);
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
        // Reached only when some lookup returned null. The int ID is turned into its resource name
        // so the exception shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtLayConversationGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayConversationGroupTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, which is what bind
        // expects; with true it would return the parent. Attaching is done afterwards by hand, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_lay_conversation_group_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
