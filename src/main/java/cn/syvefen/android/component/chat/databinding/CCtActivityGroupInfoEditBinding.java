/*
 * Gives typed access to the twelve required views of the c_ct_activity_group_info_edit layout,
 * rooted at a LinearLayout. The inflate overloads build that layout and pass its root to bind.
 * bind looks up each view by id in a fixed order and builds the holder through the private
 * constructor once all are found. The first absent view ends the lookups with a
 * NullPointerException carrying its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.google.android.flexbox.FlexboxLayout;
import com.vanniktech.emoji.EmojiTextView;

/**
 * Several ids, such as flTagContainer, rlClassify and tvIntroduction, also appear in the detail
 * binding; each bind searches only its own root, so the same id yields a different view object in
 * each binding.
 */
public final class CCtActivityGroupInfoEditBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot typed as LinearLayout, the same type bind casts the
     * root to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView auditStatus;

    @NonNull
    public final FlexboxLayout tagContainer;

    @NonNull
    public final ImageView classifyArrow;

    @NonNull
    public final ImageView tagArrow;

    /**
     * Typed RelativeLayout because rlClassify is read from the edit layout; the detail binding
     * reads the same id as a LinearLayout.
     */
    @NonNull
    public final RelativeLayout classifyLayout;

    @NonNull
    public final RelativeLayout introductionLayout;

    @NonNull
    public final RelativeLayout tagLayout;

    @NonNull
    public final TextView classifyText;

    @NonNull
    public final EmojiTextView introduction;

    @NonNull
    public final TextView introductionName;

    @NonNull
    public final TextView noTag;

    @NonNull
    public final TextView tagName;

    /**
     * Only stores the references; bind has already checked each one for null.
     */
    private CCtActivityGroupInfoEditBinding(@NonNull LinearLayout rootView,
            @NonNull TextView auditStatus, @NonNull FlexboxLayout tagContainer,
            @NonNull ImageView classifyArrow, @NonNull ImageView tagArrow,
            @NonNull RelativeLayout classifyLayout, @NonNull RelativeLayout introductionLayout,
            @NonNull RelativeLayout tagLayout, @NonNull TextView classifyText,
            @NonNull EmojiTextView introduction, @NonNull TextView introductionName,
            @NonNull TextView noTag, @NonNull TextView tagName) {
        this.rootView = rootView;
        this.auditStatus = auditStatus;
        this.tagContainer = tagContainer;
        this.classifyArrow = classifyArrow;
        this.tagArrow = tagArrow;
        this.classifyLayout = classifyLayout;
        this.introductionLayout = introductionLayout;
        this.tagLayout = tagLayout;
        this.classifyText = classifyText;
        this.introduction = introduction;
        this.introductionName = introductionName;
        this.noTag = noTag;
        this.tagName = tagName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActivityGroupInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityGroupInfoEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the layout root rather than the parent; parent
        // only shapes layout params, and the manual addView below runs only when attachToParent is
        // true and needs parent to be non-null.
        View root = inflater.inflate(R.layout.c_ct_activity_group_info_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityGroupInfoEditBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // auditStatus is checked first, so a tree missing both auditStatus and tvTagName reports
        // auditStatus, and tvTagName, checked last, is reported only when every other view exists.
        missingId: {
            id = R.id.auditStatus;
            TextView auditStatus = ViewBindings.findChildViewById(rootView, id);
            if (auditStatus == null) {
                break missingId;
            }

            id = R.id.flTagContainer;
            FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            id = R.id.ivClassifyArrow;
            ImageView classifyArrow = ViewBindings.findChildViewById(rootView, id);
            if (classifyArrow == null) {
                break missingId;
            }

            id = R.id.ivTagArrow;
            ImageView tagArrow = ViewBindings.findChildViewById(rootView, id);
            if (tagArrow == null) {
                break missingId;
            }

            id = R.id.rlClassify;
            RelativeLayout classifyLayout = ViewBindings.findChildViewById(rootView, id);
            if (classifyLayout == null) {
                break missingId;
            }

            id = R.id.rlIntroduction;
            RelativeLayout introductionLayout = ViewBindings.findChildViewById(rootView, id);
            if (introductionLayout == null) {
                break missingId;
            }

            id = R.id.rlTag;
            RelativeLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.tvClassify;
            TextView classifyText = ViewBindings.findChildViewById(rootView, id);
            if (classifyText == null) {
                break missingId;
            }

            id = R.id.tvIntroduction;
            // The declared type is enforced by a cast on assignment, so a tvIntroduction of
            // another view type fails with ClassCastException rather than breaking out.
            EmojiTextView introduction = ViewBindings.findChildViewById(rootView, id);
            if (introduction == null) {
                break missingId;
            }

            id = R.id.tvIntroductionName;
            TextView introductionName = ViewBindings.findChildViewById(rootView, id);
            if (introductionName == null) {
                break missingId;
            }

            id = R.id.tvNoTag;
            TextView noTag = ViewBindings.findChildViewById(rootView, id);
            if (noTag == null) {
                break missingId;
            }

            id = R.id.tvTagName;
            TextView tagName = ViewBindings.findChildViewById(rootView, id);
            if (tagName == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; it runs only after all
            // twelve lookups succeed.
            return new CCtActivityGroupInfoEditBinding((LinearLayout) rootView, auditStatus,
                    tagContainer, classifyArrow, tagArrow, classifyLayout, introductionLayout,
                    tagLayout, classifyText, introduction, introductionName, noTag, tagName);
        }
        // id still holds the lookup that returned null, and getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
