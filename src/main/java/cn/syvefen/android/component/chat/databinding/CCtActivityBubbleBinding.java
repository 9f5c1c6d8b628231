/*
 * Binds the c_ct_activity_bubble layout to eleven typed fields: ten child views looked up by id
 * plus rootLayout, which is the root itself. bind runs the lookups in a fixed order inside a
 * labeled block and leaves it at the first null result; the shared id variable then still holds
 * that view's id, and a single throw after the block names it. Success returns from inside the
 * block, so the throw is reached only when a view is missing. Both inflate overloads funnel into
 * bind, so every instance has all eleven fields set.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtActivityBubbleBinding implements ViewBinding {
    /**
     * Same object as rootLayout, handed out through getRoot with the ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final LottieAnimationView bgLottieView;

    @NonNull
    public final FrameLayout bottomBubbleFl;

    @NonNull
    public final FrameLayout containerFl;

    @NonNull
    public final TextView historyRecordTv;

    @NonNull
    public final TextView menuTv;

    @NonNull
    public final LottieAnimationView publishLottieView;

    /**
     * Not a separate child: bind fills it with the root view itself, so it and getRoot() refer to
     * one view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView skipCountTv;

    @NonNull
    public final TextView subTitleTv;

    @NonNull
    public final TextView titleTv;

    private CCtActivityBubbleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backIv, @NonNull LottieAnimationView bgLottieView,
            @NonNull FrameLayout bottomBubbleFl, @NonNull FrameLayout containerFl,
            @NonNull TextView historyRecordTv, @NonNull TextView menuTv,
            @NonNull LottieAnimationView publishLottieView,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView skipCountTv,
            @NonNull TextView subTitleTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.bgLottieView = bgLottieView;
        this.bottomBubbleFl = bottomBubbleFl;
        this.containerFl = containerFl;
        this.historyRecordTv = historyRecordTv;
        this.menuTv = menuTv;
        this.publishLottieView = publishLottieView;
        this.rootLayout = rootLayout;
        this.skipCountTv = skipCountTv;
        this.subTitleTv = subTitleTv;
        this.titleTv = titleTv;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActivityBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityBubbleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent but not attached, so layout params match the parent; addView
        // attaches only when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_activity_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityBubbleBinding bind(@NonNull View rootView) {
        // Declared outside the block so the throw after it can read the id of the lookup that
        // failed.
        int id;
        // Leaving this block means the view with the current id is missing
        missingId: {
            // Lookups run in field order; for example, if backIv is present but bgLottieView is
            // not, the block is left with id equal to R.id.bgLottieView and nothing later is
            // searched.
            id = R.id.backIv;
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.bgLottieView;
            LottieAnimationView bgLottieView = ViewBindings.findChildViewById(rootView, id);
            if (bgLottieView == null) {
                break missingId;
            }

            id = R.id.bottomBubbleFl;
            FrameLayout bottomBubbleFl = ViewBindings.findChildViewById(rootView, id);
            if (bottomBubbleFl == null) {
                break missingId;
            }

            id = R.id.containerFl;
            FrameLayout containerFl = ViewBindings.findChildViewById(rootView, id);
            if (containerFl == null) {
                break missingId;
            }

            id = R.id.historyRecordTv;
            TextView historyRecordTv = ViewBindings.findChildViewById(rootView, id);
            if (historyRecordTv == null) {
                break missingId;
            }

            id = R.id.menuTv;
            TextView menuTv = ViewBindings.findChildViewById(rootView, id);
            if (menuTv == null) {
                break missingId;
            }

            id = R.id.publishLottieView;
            LottieAnimationView publishLottieView = ViewBindings.findChildViewById(rootView, id);
            if (publishLottieView == null) {
                break missingId;
            }

            // No lookup here: the root is reused as rootLayout, so no id is checked for it, and a
            // root that is not a ConstraintLayout throws ClassCastException at this cast.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.skipCountTv;
            TextView skipCountTv = ViewBindings.findChildViewById(rootView, id);
            if (skipCountTv == null) {
                break missingId;
            }

            id = R.id.subTitleTv;
            TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (subTitleTv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Every lookup above succeeded by this point, so the constructor receives no null
            // views.
            return new CCtActivityBubbleBinding((ConstraintLayout) rootView, backIv, bgLottieView,
                    bottomBubbleFl, containerFl, historyRecordTv, menuTv, publishLottieView,
                    rootLayout, skipCountTv, subTitleTv, titleTv);
        }
        // getResourceName gives the package:id/name form, so a missing titleTv is reported by its
        // full resource name rather than a bare integer.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
