/*
 * Binds the edit_func_common_layout tree to typed final fields. The tree is a RelativeLayout root
 * holding a Lottie loading animation, a filter view, an operate view and an inner RelativeLayout.
 * Both inflate overloads end in bind. bind resolves the four children by id in field order and
 * returns a populated instance, or throws, naming the first id it could not find. The instance
 * holds only view references.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

public final class EditFuncCommonLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView aiFilterLoading;

    @NonNull
    public final BeautifyEditFilterView beatifyFilterView;

    @NonNull
    public final NewOperateView operateView;

    @NonNull
    public final RelativeLayout rlNormal;

    private EditFuncCommonLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView aiFilterLoading,
            @NonNull BeautifyEditFilterView beatifyFilterView,
            @NonNull NewOperateView operateView, @NonNull RelativeLayout rlNormal) {
        this.rootView = rootView;
        this.aiFilterLoading = aiFilterLoading;
        this.beatifyFilterView = beatifyFilterView;
        this.operateView = operateView;
        this.rlNormal = rlNormal;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditFuncCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from its XML attributes and stays
        // detached until the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditFuncCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root, so the cast to RelativeLayout
        // in bind holds. Here parent only supplies layout params.
        View root = inflater.inflate(R.layout.edit_func_common_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditFuncCommonLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.aiFilterLoading;
            // The generic lookup casts to the declared local type. A view with a matching id but a
            // different class throws ClassCastException at this assignment instead of yielding
            // null.
            LottieAnimationView aiFilterLoading = ViewBindings.findChildViewById(rootView, id);
            if (aiFilterLoading == null) {
                break missingId;
            }

            id = R.id.beatifyFilterView;
            BeautifyEditFilterView beatifyFilterView = ViewBindings.findChildViewById(rootView, id);
            if (beatifyFilterView == null) {
                break missingId;
            }

            id = R.id.operateView;
            NewOperateView operateView = ViewBindings.findChildViewById(rootView, id);
            if (operateView == null) {
                break missingId;
            }

            id = R.id.rlNormal;
            RelativeLayout rlNormal = ViewBindings.findChildViewById(rootView, id);
            if (rlNormal == null) {
                break missingId;
            }

            // rlNormal is a descendant found by id, not the root. Only rootView is cast here.
            return new EditFuncCommonLayoutBinding((RelativeLayout) rootView, aiFilterLoading,
                    beatifyFilterView, operateView, rlNormal);
        }
        // For example, if beatifyFilterView is absent, aiFilterLoading has already been found and
        // id is R.id.beatifyFilterView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
