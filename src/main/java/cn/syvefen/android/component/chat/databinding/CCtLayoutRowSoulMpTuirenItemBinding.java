/*
 * Gives typed access to the named views of the c_ct_layout_row_soul_mp_tuiren_item layout. Both
 * inflate methods build the view tree from that layout and pass its root to bind. bind looks up 25
 * required child ids in a fixed order and hands the results, plus the root itself, to the private
 * constructor. An instance exists only when every lookup succeeded; the first missing id stops the
 * search and raises an exception that names its resource. The fields are final and set once, so
 * each binding stays tied to the one view tree it was built from.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

/**
 * Every public field is non-null for the life of an instance, because the constructor is private
 * and reached only from bind, which builds nothing until all lookups succeed.
 */
public final class CCtLayoutRowSoulMpTuirenItemBinding implements ViewBinding {
    /**
     * Each public view field is filled in bind from the descendant whose id is the snake_case form
     * of its name, for this one blurred_avatars; the declared type must match the view class in
     * the layout, or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout blurredAvatars;
    @NonNull
    public final ConstraintLayout clSoulerAvatar1;
    @NonNull
    public final ConstraintLayout clSoulerAvatar2;
    @NonNull
    public final ConstraintLayout clSoulerAvatar3;
    /**
     * The root passed to bind, cast to ConstraintLayout; getRoot returns it, and rootLayout refers
     * to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout lightLabel;
    @NonNull
    public final TextView lightLabelText;
    @NonNull
    public final LinearLayout llNameTagsCard;
    @NonNull
    public final LinearLayout momentPictures;
    @NonNull
    public final TextView momentText;
    @NonNull
    public final ConstraintLayout recommendCard;
    /**
     * Not found by id: bind assigns the root view itself, so rootLayout == getRoot() always holds.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The three numbered avatar groups line up by suffix: soulerAvatarN, soulerAvatarBgN and
     * clSoulerAvatarN all come from ids ending in _N, for N from 1 to 3.
     */
    @NonNull
    public final RingAvatarView soulerAvatar1;
    @NonNull
    public final RingAvatarView soulerAvatar2;
    @NonNull
    public final RingAvatarView soulerAvatar3;
    @NonNull
    public final ImageView soulerAvatarBg1;
    @NonNull
    public final ImageView soulerAvatarBg2;
    @NonNull
    public final ImageView soulerAvatarBg3;
    @NonNull
    public final LinearLayout soulerAvatars;
    @NonNull
    public final ConstraintLayout soulerContent;
    @NonNull
    public final RingAvatarView soulerContentAvatar;
    @NonNull
    public final ImageView soulerContentBackground;
    @NonNull
    public final TextView soulerContentDescription;
    @NonNull
    public final TextView soulerContentNickname;
    @NonNull
    public final LinearLayout statusCapsuleCard;
    @NonNull
    public final MateImageView statusIconCard;
    @NonNull
    public final TextView statusTextCard;

    /**
     * Only stores the references and checks nothing, so the non-null guarantee rests on bind, its
     * sole caller. Many parameters share a type, so swapping two arguments in the call from bind
     * would still compile yet bind views to the wrong fields; keep both lists in the same order.
     */
    private CCtLayoutRowSoulMpTuirenItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout blurredAvatars, @NonNull ConstraintLayout clSoulerAvatar1,
            @NonNull ConstraintLayout clSoulerAvatar2, @NonNull ConstraintLayout clSoulerAvatar3,
            @NonNull LinearLayout lightLabel, @NonNull TextView lightLabelText,
            @NonNull LinearLayout llNameTagsCard, @NonNull LinearLayout momentPictures,
            @NonNull TextView momentText, @NonNull ConstraintLayout recommendCard,
            @NonNull ConstraintLayout rootLayout, @NonNull RingAvatarView soulerAvatar1,
            @NonNull RingAvatarView soulerAvatar2, @NonNull RingAvatarView soulerAvatar3,
            @NonNull ImageView soulerAvatarBg1, @NonNull ImageView soulerAvatarBg2,
            @NonNull ImageView soulerAvatarBg3, @NonNull LinearLayout soulerAvatars,
            @NonNull ConstraintLayout soulerContent, @NonNull RingAvatarView soulerContentAvatar,
            @NonNull ImageView soulerContentBackground, @NonNull TextView soulerContentDescription,
            @NonNull TextView soulerContentNickname, @NonNull LinearLayout statusCapsuleCard,
            @NonNull MateImageView statusIconCard, @NonNull TextView statusTextCard) {
        this.rootView = rootView;
        this.blurredAvatars = blurredAvatars;
        this.clSoulerAvatar1 = clSoulerAvatar1;
        this.clSoulerAvatar2 = clSoulerAvatar2;
        this.clSoulerAvatar3 = clSoulerAvatar3;
        this.lightLabel = lightLabel;
        this.lightLabelText = lightLabelText;
        this.llNameTagsCard = llNameTagsCard;
        this.momentPictures = momentPictures;
        this.momentText = momentText;
        this.recommendCard = recommendCard;
        this.rootLayout = rootLayout;
        this.soulerAvatar1 = soulerAvatar1;
        this.soulerAvatar2 = soulerAvatar2;
        this.soulerAvatar3 = soulerAvatar3;
        this.soulerAvatarBg1 = soulerAvatarBg1;
        this.soulerAvatarBg2 = soulerAvatarBg2;
        this.soulerAvatarBg3 = soulerAvatarBg3;
        this.soulerAvatars = soulerAvatars;
        this.soulerContent = soulerContent;
        this.soulerContentAvatar = soulerContentAvatar;
        this.soulerContentBackground = soulerContentBackground;
        this.soulerContentDescription = soulerContentDescription;
        this.soulerContentNickname = soulerContentNickname;
        this.statusCapsuleCard = statusCapsuleCard;
        this.statusIconCard = statusIconCard;
        this.statusTextCard = statusTextCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutRowSoulMpTuirenItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutRowSoulMpTuirenItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_layout_row_soul_mp_tuiren_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a required view is missing the exception comes after
        // the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static CCtLayoutRowSoulMpTuirenItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Only the first missing view in this lookup order is reported: if both light_label and
        // moment_text are absent, the break at light_label ends the search and the message names
        // light_label alone.
        missingId: {
            id = R.id.blurred_avatars;
            // findChildViewById searches the root's descendants, not the root, and yields null
            // when no view has the id; its result is cast to the variable's type on assignment.
            ConstraintLayout blurredAvatars = ViewBindings.findChildViewById(rootView, id);
            if (blurredAvatars == null) {
                break missingId;
            }

            id = R.id.cl_souler_avatar_1;
            ConstraintLayout clSoulerAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (clSoulerAvatar1 == null) {
                break missingId;
            }

            id = R.id.cl_souler_avatar_2;
            ConstraintLayout clSoulerAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (clSoulerAvatar2 == null) {
                break missingId;
            }

            id = R.id.cl_souler_avatar_3;
            ConstraintLayout clSoulerAvatar3 = ViewBindings.findChildViewById(rootView, id);
            if (clSoulerAvatar3 == null) {
                break missingId;
            }

            id = R.id.light_label;
            LinearLayout lightLabel = ViewBindings.findChildViewById(rootView, id);
            if (lightLabel == null) {
                break missingId;
            }

            id = R.id.light_label_text;
            TextView lightLabelText = ViewBindings.findChildViewById(rootView, id);
            if (lightLabelText == null) {
                break missingId;
            }

            id = R.id.ll_name_tags_card;
            LinearLayout llNameTagsCard = ViewBindings.findChildViewById(rootView, id);
            if (llNameTagsCard == null) {
                break missingId;
            }

            id = R.id.moment_pictures;
            LinearLayout momentPictures = ViewBindings.findChildViewById(rootView, id);
            if (momentPictures == null) {
                break missingId;
            }

            id = R.id.moment_text;
            TextView momentText = ViewBindings.findChildViewById(rootView, id);
            if (momentText == null) {
                break missingId;
            }

            id = R.id.recommend_card;
            ConstraintLayout recommendCard = ViewBindings.findChildViewById(rootView, id);
            if (recommendCard == null) {
                break missingId;
            }

            id = R.id.souler_avatar_1;
            RingAvatarView soulerAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (soulerAvatar1 == null) {
                break missingId;
            }

            id = R.id.souler_avatar_2;
            RingAvatarView soulerAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (soulerAvatar2 == null) {
                break missingId;
            }

            id = R.id.souler_avatar_3;
            RingAvatarView soulerAvatar3 = ViewBindings.findChildViewById(rootView, id);
            if (soulerAvatar3 == null) {
                break missingId;
            }

            id = R.id.souler_avatar_bg_1;
            ImageView soulerAvatarBg1 = ViewBindings.findChildViewById(rootView, id);
            if (soulerAvatarBg1 == null) {
                break missingId;
            }

            id = R.id.souler_avatar_bg_2;
            ImageView soulerAvatarBg2 = ViewBindings.findChildViewById(rootView, id);
            if (soulerAvatarBg2 == null) {
                break missingId;
            }

            id = R.id.souler_avatar_bg_3;
            ImageView soulerAvatarBg3 = ViewBindings.findChildViewById(rootView, id);
            if (soulerAvatarBg3 == null) {
                break missingId;
            }

            id = R.id.souler_avatars;
            LinearLayout soulerAvatars = ViewBindings.findChildViewById(rootView, id);
            if (soulerAvatars == null) {
                break missingId;
            }

            id = R.id.souler_content;
            ConstraintLayout soulerContent = ViewBindings.findChildViewById(rootView, id);
            if (soulerContent == null) {
                break missingId;
            }

            id = R.id.souler_content_avatar;
            RingAvatarView soulerContentAvatar = ViewBindings.findChildViewById(rootView, id);
            if (soulerContentAvatar == null) {
                break missingId;
            }

            id = R.id.souler_content_background;
            ImageView soulerContentBackground = ViewBindings.findChildViewById(rootView, id);
            if (soulerContentBackground == null) {
                break missingId;
            }

            id = R.id.souler_content_description;
            TextView soulerContentDescription = ViewBindings.findChildViewById(rootView, id);
            if (soulerContentDescription == null) {
                break missingId;
            }

            id = R.id.souler_content_nickname;
            TextView soulerContentNickname = ViewBindings.findChildViewById(rootView, id);
            if (soulerContentNickname == null) {
                break missingId;
            }

            id = R.id.status_capsule_card;
            LinearLayout statusCapsuleCard = ViewBindings.findChildViewById(rootView, id);
            if (statusCapsuleCard == null) {
                break missingId;
            }

            id = R.id.status_icon_card;
            MateImageView statusIconCard = ViewBindings.findChildViewById(rootView, id);
            if (statusIconCard == null) {
                break missingId;
            }

            id = R.id.status_text_card;
            TextView statusTextCard = ViewBindings.findChildViewById(rootView, id);
            if (statusTextCard == null) {
                break missingId;
            }

            // The root is outside the searched descendants, so rootLayout comes from a cast of
            // rootView, not a lookup; a root of another class fails here with a
            // ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // The first argument and rootLayout are the same root object, passed twice so getRoot
            // and the public rootLayout field both reach it.
            return new CCtLayoutRowSoulMpTuirenItemBinding((ConstraintLayout) rootView, blurredAvatars,
                    clSoulerAvatar1, clSoulerAvatar2, clSoulerAvatar3, lightLabel, lightLabelText,
                    llNameTagsCard, momentPictures, momentText, recommendCard, rootLayout,
                    soulerAvatar1, soulerAvatar2, soulerAvatar3, soulerAvatarBg1, soulerAvatarBg2,
                    soulerAvatarBg3, soulerAvatars, soulerContent, soulerContentAvatar,
                    soulerContentBackground, soulerContentDescription, soulerContentNickname,
                    statusCapsuleCard, statusIconCard, statusTextCard);
        }
        // Reached only through a break, with id left at the missing view's id; getResourceName
        // turns it into the full name in the form package:id/name, and throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so neither bind nor inflate declares it; a caller
        // that must survive a layout without a required view has to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
