/*
 * Turns the c_ct_activity_concern_special layout into an object holding typed references: its root
 * LinearLayout plus eighteen child views, each found once by id. Control runs from the
 * one-argument inflate to the three-argument inflate, which inflates the XML and hands the root to
 * bind. bind can also be called on a view inflated elsewhere. bind looks up every child and calls
 * the private constructor only when all are found; the constructor stores them in final fields.
 * Any missing id ends in a NullPointerException that names it. The object holds no other state,
 * and its references never change after construction.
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

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.component.chat.R;

public final class CCtActivityConcernSpecialBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; bind's final cast guarantees it is a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Every public field below is non-null once the object exists, because bind constructs it only
     * after all eighteen lookups have succeeded.
     */
    @NonNull
    public final TextView alertText;

    @NonNull
    public final RelativeLayout alertRelativeLayout;

    @NonNull
    public final ImageView concernImage;

    @NonNull
    public final LinearLayout concernLayout;

    @NonNull
    public final TextView careSpecialText;

    @NonNull
    public final TextView endTimeText;

    @NonNull
    public final LinearLayout onlineNoticeLayout;

    @NonNull
    public final ImageView onlineSwitchImage;

    @NonNull
    public final ImageView onlineSwitchQuestionImage;

    @NonNull
    public final ImageView postAlertImage;

    @NonNull
    public final LinearLayout postAlertLayout;

    /**
     * The view with id title_bar must be a CommonNavigateBar or a subclass of it; otherwise the
     * assignment in bind throws a ClassCastException instead of reporting a missing view.
     */
    @NonNull
    public final CommonNavigateBar titleBar;

    @NonNull
    public final ImageView sigAlertImage;

    @NonNull
    public final LinearLayout sigAlertLayout;

    @NonNull
    public final TextView settingConcernSpecialText;

    @NonNull
    public final TextView settingConcernSpecialNoticeText;

    @NonNull
    public final ImageView specialAlertImage;

    @NonNull
    public final LinearLayout specialAlertLayout;

    /**
     * Arguments are matched by position, and many share a type (six ImageViews, five TextViews,
     * five child LinearLayouts). Swapping two of the same type in the call in bind still compiles
     * but wires the wrong views to the fields.
     */
    private CCtActivityConcernSpecialBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView alertText, @NonNull RelativeLayout alertRelativeLayout,
            @NonNull ImageView concernImage, @NonNull LinearLayout concernLayout,
            @NonNull TextView careSpecialText, @NonNull TextView endTimeText,
            @NonNull LinearLayout onlineNoticeLayout, @NonNull ImageView onlineSwitchImage,
            @NonNull ImageView onlineSwitchQuestionImage, @NonNull ImageView postAlertImage,
            @NonNull LinearLayout postAlertLayout, @NonNull CommonNavigateBar titleBar,
            @NonNull ImageView sigAlertImage, @NonNull LinearLayout sigAlertLayout,
            @NonNull TextView settingConcernSpecialText,
            @NonNull TextView settingConcernSpecialNoticeText,
            @NonNull ImageView specialAlertImage, @NonNull LinearLayout specialAlertLayout) {
        this.rootLayout = rootLayout;
        this.alertText = alertText;
        this.alertRelativeLayout = alertRelativeLayout;
        this.concernImage = concernImage;
        this.concernLayout = concernLayout;
        this.careSpecialText = careSpecialText;
        this.endTimeText = endTimeText;
        this.onlineNoticeLayout = onlineNoticeLayout;
        this.onlineSwitchImage = onlineSwitchImage;
        this.onlineSwitchQuestionImage = onlineSwitchQuestionImage;
        this.postAlertImage = postAlertImage;
        this.postAlertLayout = postAlertLayout;
        this.titleBar = titleBar;
        this.sigAlertImage = sigAlertImage;
        this.sigAlertLayout = sigAlertLayout;
        this.settingConcernSpecialText = settingConcernSpecialText;
        this.settingConcernSpecialNoticeText = settingConcernSpecialNoticeText;
        this.specialAlertImage = specialAlertImage;
        this.specialAlertLayout = specialAlertLayout;
    }

    /**
     * The return type is narrowed from View to LinearLayout, so callers get the root's concrete
     * type without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passes a null parent and false, so the root is created detached, and no parent turns its XML
     * layout attributes into LayoutParams; the caller supplies those when it adds the view.
     */
    @NonNull
    public static CCtActivityConcernSpecialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityConcernSpecialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. The parent is still passed so LayoutInflater
        // can build LayoutParams for the root. Attaching is left to the addView below, because
        // inflating with true would return the parent, not the layout root that bind needs.
        View root = inflater.inflate(R.layout.c_ct_activity_concern_special, parent, false);
        // On this branch parent is dereferenced, so attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // When attachToParent is true, the view is already inside parent before bind runs, so a
        // bind failure leaves it attached.
        return bind(root);
    }

    /**
     * rootView must be this layout's LinearLayout root, and its subtree must contain all eighteen
     * ids.
     */
    @NonNull
    public static CCtActivityConcernSpecialBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // The labeled block gives an early exit. Any failed lookup breaks out with id still set to
        // the id that failed, and only the return at the end of the block bypasses the error path
        // below.
        missingId: {
            id = R.id.end_time;
            // findChildViewById searches below rootView and yields null when nothing matches. The
            // generic result is cast to the declared type at this assignment, so a view of the
            // wrong class fails with ClassCastException, not null.
            TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
            if (endTimeText == null) {
                break missingId;
            }

            id = R.id.img_concern;
            ImageView concernImage = ViewBindings.findChildViewById(rootView, id);
            if (concernImage == null) {
                break missingId;
            }

            // Lookups run in id-name order, so only the first missing id is reported. For example,
            // if img_post_alert and tv_alert are both absent, end_time and img_concern succeed, id
            // is R.id.img_post_alert at the break, and tv_alert is never searched.
            id = R.id.img_post_alert;
            ImageView postAlertImage = ViewBindings.findChildViewById(rootView, id);
            if (postAlertImage == null) {
                break missingId;
            }

            id = R.id.img_sig_alert;
            ImageView sigAlertImage = ViewBindings.findChildViewById(rootView, id);
            if (sigAlertImage == null) {
                break missingId;
            }

            id = R.id.img_special_alert;
            ImageView specialAlertImage = ViewBindings.findChildViewById(rootView, id);
            if (specialAlertImage == null) {
                break missingId;
            }

            id = R.id.ll_concern;
            LinearLayout concernLayout = ViewBindings.findChildViewById(rootView, id);
            if (concernLayout == null) {
                break missingId;
            }

            id = R.id.ll_post_alert;
            LinearLayout postAlertLayout = ViewBindings.findChildViewById(rootView, id);
            if (postAlertLayout == null) {
                break missingId;
            }

            id = R.id.ll_sig_alert;
            LinearLayout sigAlertLayout = ViewBindings.findChildViewById(rootView, id);
            if (sigAlertLayout == null) {
                break missingId;
            }

            id = R.id.ll_special_alert;
            LinearLayout specialAlertLayout = ViewBindings.findChildViewById(rootView, id);
            if (specialAlertLayout == null) {
                break missingId;
            }

            id = R.id.online_notice;
            LinearLayout onlineNoticeLayout = ViewBindings.findChildViewById(rootView, id);
            if (onlineNoticeLayout == null) {
                break missingId;
            }

            id = R.id.online_switch;
            ImageView onlineSwitchImage = ViewBindings.findChildViewById(rootView, id);
            if (onlineSwitchImage == null) {
                break missingId;
            }

            id = R.id.online_switch_question;
            ImageView onlineSwitchQuestionImage = ViewBindings.findChildViewById(rootView, id);
            if (onlineSwitchQuestionImage == null) {
                break missingId;
            }

            id = R.id.rl_alert;
            RelativeLayout alertRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (alertRelativeLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            CommonNavigateBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_alert;
            TextView alertText = ViewBindings.findChildViewById(rootView, id);
            if (alertText == null) {
                break missingId;
            }

            id = R.id.tv_care_special;
            TextView careSpecialText = ViewBindings.findChildViewById(rootView, id);
            if (careSpecialText == null) {
                break missingId;
            }

            id = R.id.tv_setting_concern_special;
            TextView settingConcernSpecialText = ViewBindings.findChildViewById(rootView, id);
            if (settingConcernSpecialText == null) {
                break missingId;
            }

            id = R.id.tv_setting_concern_special_notice;
            TextView settingConcernSpecialNoticeText = ViewBindings.findChildViewById(rootView, id);
            if (settingConcernSpecialNoticeText == null) {
                break missingId;
            }

            // Reached only when all eighteen views were found. The cast requires the layout's root
            // element to be a LinearLayout, and a different root throws here after every lookup
            // has run. The argument order follows the constructor, not the lookup order.
            return new CCtActivityConcernSpecialBinding((LinearLayout) rootView, alertText,
                    alertRelativeLayout, concernImage, concernLayout, careSpecialText, endTimeText,
                    onlineNoticeLayout, onlineSwitchImage, onlineSwitchQuestionImage,
                    postAlertImage, postAlertLayout, titleBar, sigAlertImage, sigAlertLayout,
                    settingConcernSpecialText, settingConcernSpecialNoticeText, specialAlertImage,
                    specialAlertLayout);
        }
        // getResourceName turns the int id into its full name, of the form package:id/entry, so
        // the message names the view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing partial is created, so a caller gets either a fully bound object or this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
