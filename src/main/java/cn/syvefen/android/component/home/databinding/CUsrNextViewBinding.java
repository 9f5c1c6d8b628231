/*
 * Binds the c_usr_next_view layout: a ConstraintLayout root holding an image view, a Lottie
 * animation view, an icon view, two text views and a plain view for the unread count. Both inflate
 * methods lead into bind, which resolves each child by ID in a fixed order and stops at the first
 * one that is missing. The resulting object exposes every child as a final field. It also exposes
 * the root twice, through getRoot and through rootView.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CUsrNextViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final MateImageView headUserView;

    @NonNull
    public final LottieAnimationView headUsersView;

    @NonNull
    public final View nextIcon;

    /**
     * Same object as rootLayout, because bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView remainUnreadCount;

    @NonNull
    public final TextView remainUnreadCountHead;

    @NonNull
    public final View remainUnreadCountRedView;

    private CUsrNextViewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull MateImageView headUserView, @NonNull LottieAnimationView headUsersView,
            @NonNull View nextIcon, @NonNull ConstraintLayout rootView,
            @NonNull TextView remainUnreadCount, @NonNull TextView remainUnreadCountHead,
            @NonNull View remainUnreadCountRedView) {
        this.rootLayout = rootLayout;
        this.headUserView = headUserView;
        this.headUsersView = headUsersView;
        this.nextIcon = nextIcon;
        this.rootView = rootView;
        this.remainUnreadCount = remainUnreadCount;
        this.remainUnreadCountHead = remainUnreadCountHead;
        this.remainUnreadCountRedView = remainUnreadCountRedView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CUsrNextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrNextViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here, since attachToParent is false.
        // Attaching happens below and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_next_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrNextViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup writes its ID into id before searching, so a break from any step leaves id
        // set to the view that was not found. For example, if c_usr_next_icon is absent, the first
        // two lookups succeed and the message names c_usr_next_icon.
        missingId: {
            id = R.id.c_usr_head_user_view;
            MateImageView headUserView = ViewBindings.findChildViewById(rootView, id);
            if (headUserView == null) {
                break missingId;
            }

            id = R.id.c_usr_head_users_view;
            LottieAnimationView headUsersView = ViewBindings.findChildViewById(rootView, id);
            if (headUsersView == null) {
                break missingId;
            }

            id = R.id.c_usr_next_icon;
            View nextIcon = ViewBindings.findChildViewById(rootView, id);
            if (nextIcon == null) {
                break missingId;
            }

            // The root is cast only after the first three lookups. A root that is not a
            // ConstraintLayout and also lacks one of those children therefore raises the
            // missing-view exception instead of a ClassCastException.
            ConstraintLayout rootView0 = (ConstraintLayout) rootView;

            id = R.id.c_usr_remain_unread_count;
            TextView remainUnreadCount = ViewBindings.findChildViewById(rootView, id);
            if (remainUnreadCount == null) {
                break missingId;
            }

            id = R.id.c_usr_remain_unread_count_head;
            TextView remainUnreadCountHead = ViewBindings.findChildViewById(rootView, id);
            if (remainUnreadCountHead == null) {
                break missingId;
            }

            id = R.id.c_usr_remain_unread_count_red_view;
            View remainUnreadCountRedView = ViewBindings.findChildViewById(rootView, id);
            if (remainUnreadCountRedView == null) {
                break missingId;
            }

            return new CUsrNextViewBinding(rootView0, headUserView, headUsersView,
                    nextIcon, rootView0, remainUnreadCount, remainUnreadCountHead,
                    remainUnreadCountRedView);
        }
        // getResourceName turns the numeric ID into its full resource name for the message. The
        // thrown type is NullPointerException, which matters to any caller that catches it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
