/*
 * Binds the c_vp_item_card_gift_task layout, whose root ConstraintLayout is exposed as both the
 * root and contentLayout, and whose one required child is the ViewPager2 found under taskPager.
 * The inflate overloads inflate the layout and pass it to bind, which throws if taskPager is
 * absent.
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
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemCardGiftTaskBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ViewPager2 taskPager;

    private CVpItemCardGiftTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull ViewPager2 taskPager) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.taskPager = taskPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemCardGiftTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemCardGiftTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens below, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_item_card_gift_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemCardGiftTaskBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Because the root doubles as contentLayout, only taskPager is searched for. A root
            // that is not a ConstraintLayout fails this cast before any lookup.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.taskPager;
            ViewPager2 taskPager = ViewBindings.findChildViewById(rootView, id);
            if (taskPager == null) {
                break missingId;
            }

            return new CVpItemCardGiftTaskBinding(contentLayout, contentLayout, taskPager);
        }
        // This point is reached only when taskPager is missing, so the message always names that
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
