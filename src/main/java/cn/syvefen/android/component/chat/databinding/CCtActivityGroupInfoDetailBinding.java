/*
 * Gives typed access to the sixteen required views of the c_ct_activity_group_info_detail layout,
 * whose root is a NestedScrollView. The inflate overloads create the tree and hand its root to
 * bind. bind looks up each child by id in a fixed order and stops at the first one missing;
 * otherwise it passes all of them to the private constructor. Unlike CCtActivityGroupInfoBinding,
 * no member here is a nested binding. A missing view raises a NullPointerException carrying that
 * view's resource name.
 */
package cn.syvefen.android.component.chat.databinding;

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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.google.android.flexbox.FlexboxLayout;
import com.vanniktech.emoji.EmojiTextView;

/**
 * Field names do not always follow the layout ids: avatar comes from ivAvatar, levelIcon from
 * iv_level, classifyLayout from rlClassify and groupName from tvName, so search by id when
 * changing the layout.
 */
public final class CCtActivityGroupInfoDetailBinding implements ViewBinding {
    /**
     * Kept private; getRoot returns it typed as NestedScrollView, matching the cast in bind.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final FlexboxLayout tagContainer;

    @NonNull
    public final LinearLayout groupLevelContainer;

    @NonNull
    public final TextView groupMemberTitle;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView levelIcon;

    @NonNull
    public final LinearLayout managerContainer;

    @NonNull
    public final ConstraintLayout ownerAvatarLayout;

    /**
     * Typed LinearLayout here, while the edit binding reads its own rlClassify as a
     * RelativeLayout; each binding's types follow its own layout, so the two fields are not
     * interchangeable.
     */
    @NonNull
    public final LinearLayout classifyLayout;

    @NonNull
    public final RelativeLayout introductionLayout;

    @NonNull
    public final View shapeBg;

    @NonNull
    public final TextView classifyText;

    @NonNull
    public final TextView groupCode;

    @NonNull
    public final EmojiTextView introduction;

    @NonNull
    public final TextView introductionName;

    @NonNull
    public final TextView groupName;

    @NonNull
    public final TextView noTag;

    /**
     * Only stores the references; every lookup and null check has already happened in bind.
     */
    private CCtActivityGroupInfoDetailBinding(@NonNull NestedScrollView rootView,
            @NonNull FlexboxLayout tagContainer, @NonNull LinearLayout groupLevelContainer,
            @NonNull TextView groupMemberTitle, @NonNull ImageView avatar, @NonNull ImageView levelIcon,
            @NonNull LinearLayout managerContainer, @NonNull ConstraintLayout ownerAvatarLayout,
            @NonNull LinearLayout classifyLayout, @NonNull RelativeLayout introductionLayout,
            @NonNull View shapeBg, @NonNull TextView classifyText, @NonNull TextView groupCode,
            @NonNull EmojiTextView introduction, @NonNull TextView introductionName,
            @NonNull TextView groupName, @NonNull TextView noTag) {
        this.rootView = rootView;
        this.tagContainer = tagContainer;
        this.groupLevelContainer = groupLevelContainer;
        this.groupMemberTitle = groupMemberTitle;
        this.avatar = avatar;
        this.levelIcon = levelIcon;
        this.managerContainer = managerContainer;
        this.ownerAvatarLayout = ownerAvatarLayout;
        this.classifyLayout = classifyLayout;
        this.introductionLayout = introductionLayout;
        this.shapeBg = shapeBg;
        this.classifyText = classifyText;
        this.groupCode = groupCode;
        this.introduction = introduction;
        this.introductionName = introductionName;
        this.groupName = groupName;
        this.noTag = noTag;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActivityGroupInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityGroupInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater so the layout root, not the parent, is returned and bound;
        // parent only supplies layout params, and attaching is done by addView below, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_activity_group_info_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityGroupInfoDetailBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The check order decides which id is reported: if both tvName and tvNoTag are absent,
        // tvName is looked up first, so only it is named, and tvNoTag shows up only once tvName
        // exists.
        missingId: {
            id = R.id.flTagContainer;
            // A lookup that finds no view with the id yields null, and that null is what each
            // check below tests.
            FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            id = R.id.group_level_container;
            LinearLayout groupLevelContainer = ViewBindings.findChildViewById(rootView, id);
            if (groupLevelContainer == null) {
                break missingId;
            }

            id = R.id.group_member_title;
            TextView groupMemberTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupMemberTitle == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_level;
            ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
            if (levelIcon == null) {
                break missingId;
            }

            id = R.id.manager_container;
            LinearLayout managerContainer = ViewBindings.findChildViewById(rootView, id);
            if (managerContainer == null) {
                break missingId;
            }

            id = R.id.ownerAvatarLayout;
            ConstraintLayout ownerAvatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (ownerAvatarLayout == null) {
                break missingId;
            }

            id = R.id.rlClassify;
            LinearLayout classifyLayout = ViewBindings.findChildViewById(rootView, id);
            if (classifyLayout == null) {
                break missingId;
            }

            id = R.id.rlIntroduction;
            RelativeLayout introductionLayout = ViewBindings.findChildViewById(rootView, id);
            if (introductionLayout == null) {
                break missingId;
            }

            id = R.id.shape_bg;
            View shapeBg = ViewBindings.findChildViewById(rootView, id);
            if (shapeBg == null) {
                break missingId;
            }

            id = R.id.tvClassify;
            TextView classifyText = ViewBindings.findChildViewById(rootView, id);
            if (classifyText == null) {
                break missingId;
            }

            id = R.id.tvGroupCode;
            TextView groupCode = ViewBindings.findChildViewById(rootView, id);
            if (groupCode == null) {
                break missingId;
            }

            id = R.id.tvIntroduction;
            // The generic lookup casts to the declared type, so a tvIntroduction that exists but
            // is not an EmojiTextView fails here with ClassCastException instead of yielding null.
            EmojiTextView introduction = ViewBindings.findChildViewById(rootView, id);
            if (introduction == null) {
                break missingId;
            }

            id = R.id.tvIntroductionName;
            TextView introductionName = ViewBindings.findChildViewById(rootView, id);
            if (introductionName == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView groupName = ViewBindings.findChildViewById(rootView, id);
            if (groupName == null) {
                break missingId;
            }

            id = R.id.tvNoTag;
            TextView noTag = ViewBindings.findChildViewById(rootView, id);
            if (noTag == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups pass; the cast then requires a
            // NestedScrollView at the top of the layout.
            return new CCtActivityGroupInfoDetailBinding((NestedScrollView) rootView, tagContainer,
                    groupLevelContainer, groupMemberTitle, avatar, levelIcon, managerContainer,
                    ownerAvatarLayout, classifyLayout, introductionLayout, shapeBg, classifyText,
                    groupCode, introduction, introductionName, groupName, noTag);
        }
        // Reached only through a break, with id still set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
