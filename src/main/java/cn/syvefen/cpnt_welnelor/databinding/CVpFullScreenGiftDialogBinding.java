/*
 * Binds the c_vp_full_screen_gift_dialog layout, a ConstraintLayout root holding an SLMediaView
 * and a GiftNoticeView, to typed fields. The inflate overloads inflate that resource and call
 * bind. bind looks up animView, then noticeGiftView, and throws naming the first one missing.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.GiftNoticeView;

import com.quarolor.slplayer.mediaplayer.SLMediaView;

public final class CVpFullScreenGiftDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SLMediaView animView;
    @NonNull
    public final GiftNoticeView noticeGiftView;

    private CVpFullScreenGiftDialogBinding(@NonNull ConstraintLayout rootView, @NonNull SLMediaView animView,
            @NonNull GiftNoticeView noticeGiftView) {
        this.rootView = rootView;
        this.animView = animView;
        this.noticeGiftView = noticeGiftView;
    }

    /**
     * If animView is absent, the method breaks before noticeGiftView is looked up, so only
     * animView is reported even when both are missing.
     */
    @NonNull
    public static CVpFullScreenGiftDialogBinding bind(@NonNull View view) {
        // id of the view being looked up; reported if it is missing
        int id;
        missingId:
        {
            id = R.id.animView;
            SLMediaView animView = ViewBindings.findChildViewById(view, id);
            if (animView == null) {
                break missingId;
            }
            id = R.id.noticeGiftView;
            GiftNoticeView noticeGiftView = ViewBindings.findChildViewById(view, id);
            if (noticeGiftView == null) {
                break missingId;
            }
            // The root is cast only after both lookups succeed; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new CVpFullScreenGiftDialogBinding((ConstraintLayout) view, animView, noticeGiftView);
        }
        // Reached only through a break, with id set to the missing view's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CVpFullScreenGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A true attachToParent needs a non-null parent. The view is added before bind, so a bind
     * failure leaves it attached.
     */
    @NonNull
    public static CVpFullScreenGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.c_vp_full_screen_gift_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
