/*
 * Exposes the nickname screen's layout as typed view references. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks up each required child by ID and
 * passes the results to the private constructor. A missing child makes bind throw an exception
 * that names the ID. The root has to be a HandleDispatchConstraintLayout, because bind casts it to
 * that class. After that, callers read the public final fields, and these never change for the
 * life of the holder.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.platform.view.HandleDispatchConstraintLayout;
import cn.syvefen.android.view.CaptureTouchEditText;

public final class CLgActivityNickNameBinding implements ViewBinding {
    /**
     * The inflated root. bind stores this same object in dispatchLayout, so the two fields always
     * refer to one view.
     */
    @NonNull
    private final HandleDispatchConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clPhoneNumber;

    @NonNull
    public final CaptureTouchEditText etName;

    @NonNull
    public final MateImageView ivBack;

    @NonNull
    public final MateImageView ivBackground;

    @NonNull
    public final ImageView ivClean;

    /**
     * Filled with the root view itself rather than a child found by ID, so it always equals
     * getRoot().
     */
    @NonNull
    public final HandleDispatchConstraintLayout dispatchLayout;

    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private CLgActivityNickNameBinding(@NonNull HandleDispatchConstraintLayout rootView,
            @NonNull ConstraintLayout clPhoneNumber, @NonNull CaptureTouchEditText etName,
            @NonNull MateImageView ivBack, @NonNull MateImageView ivBackground,
            @NonNull ImageView ivClean, @NonNull HandleDispatchConstraintLayout dispatchLayout,
            @NonNull TextView tvComplete, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clPhoneNumber = clPhoneNumber;
        this.etName = etName;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivClean = ivClean;
        this.dispatchLayout = dispatchLayout;
        this.tvComplete = tvComplete;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public HandleDispatchConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CLgActivityNickNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgActivityNickNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and then attaches by hand below. Passing parent still lets
        // the root receive layout params suited to that container. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.c_lg_activity_nick_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgActivityNickNameBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        // id always holds the last ID tried, so after a break it names the first child that was
        // absent. For example, if et_name is missing, the error reports et_name, and iv_back and
        // the later IDs are never checked.
        missingId: {
            id = R.id.cl_phone_number;
            ConstraintLayout clPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (clPhoneNumber == null) {
                break missingId;
            }

            id = R.id.et_name;
            CaptureTouchEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.iv_back;
            MateImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_background;
            MateImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_clean;
            ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
            if (ivClean == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A root of any other class fails here with
            // ClassCastException, after the first five children were found, instead of reaching
            // the missing-view error.
            HandleDispatchConstraintLayout rootLayout = (HandleDispatchConstraintLayout) rootView;

            id = R.id.tv_complete;
            TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CLgActivityNickNameBinding((HandleDispatchConstraintLayout) rootView, clPhoneNumber, etName, ivBack, ivBackground, ivClean, rootLayout, tvComplete, tvTitle);
        }
        // Reached only through a break. Turns the numeric ID into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
