/*
 * Binds the common editing layout: a RelativeLayout root containing a Lottie loading view, an
 * AiFilterView, a BeautifyEditFilterView, an OperateView, two RelativeLayouts and an included
 * delete layout. Unlike the plain lookups, the layout_delete child is wrapped in its own
 * LytFloatDeleteBinding, so bind finds that view and passes it to LytFloatDeleteBinding.bind
 * before continuing. All seven lookups must succeed for an instance to be built, and the first
 * failure throws NullPointerException naming the missing id.
 */
package cn.syvefen.android.mediaedit.databinding;

import cn.syvefen.android.mediaedit.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.AiFilterView;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.android.mediaedit.views.OperateView;

import com.airbnb.lottie.LottieAnimationView;

public final class EditLibCommonLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView aiFilterLoading;

    @NonNull
    public final AiFilterView aiFilterView;

    @NonNull
    public final BeautifyEditFilterView beatifyFilterView;

    /**
     * Held as a nested binding object rather than as a View.
     */
    @NonNull
    public final LytFloatDeleteBinding layoutDelete;

    @NonNull
    public final OperateView operateView;

    @NonNull
    public final RelativeLayout rlNormal;

    @NonNull
    public final RelativeLayout videoThumbPositionLayout;

    /**
     * Parameter order must match the call in bind. The two RelativeLayout parameters share a type,
     * so swapping them would compile without error.
     */
    private EditLibCommonLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView aiFilterLoading,
            @NonNull AiFilterView aiFilterView,
            @NonNull BeautifyEditFilterView beatifyFilterView,
            @NonNull LytFloatDeleteBinding layoutDelete, @NonNull OperateView operateView,
            @NonNull RelativeLayout rlNormal,
            @NonNull RelativeLayout videoThumbPositionLayout) {
        this.rootView = rootView;
        this.aiFilterLoading = aiFilterLoading;
        this.aiFilterView = aiFilterView;
        this.beatifyFilterView = beatifyFilterView;
        this.layoutDelete = layoutDelete;
        this.operateView = operateView;
        this.rlNormal = rlNormal;
        this.videoThumbPositionLayout = videoThumbPositionLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditLibCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditLibCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the RelativeLayout root, not the parent, reaches bind. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.edit_lib_common_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditLibCommonLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups run in field order; the first null exits this block with id still set to
        // that lookup's id.
        missingId: {
            id = R.id.aiFilterLoading;
            LottieAnimationView aiFilterLoading = ViewBindings.findChildViewById(rootView, id);
            if (aiFilterLoading == null) {
                break missingId;
            }

            id = R.id.aiFilterView;
            AiFilterView aiFilterView = ViewBindings.findChildViewById(rootView, id);
            if (aiFilterView == null) {
                break missingId;
            }

            id = R.id.beatifyFilterView;
            BeautifyEditFilterView beatifyFilterView = ViewBindings.findChildViewById(rootView, id);
            if (beatifyFilterView == null) {
                break missingId;
            }

            id = R.id.layout_delete;
            // Fetched as a plain View because only its presence is checked here; it is then passed
            // to LytFloatDeleteBinding.bind.
            View layoutDelete = ViewBindings.findChildViewById(rootView, id);
            if (layoutDelete == null) {
                break missingId;
            }
            // The included layout is bound right after its lookup, before the remaining lookups.
            // If a later view is missing, this nested binding is dropped along with the rest.
            LytFloatDeleteBinding binding_layoutDelete = LytFloatDeleteBinding.bind(layoutDelete);

            id = R.id.operateView;
            OperateView operateView = ViewBindings.findChildViewById(rootView, id);
            if (operateView == null) {
                break missingId;
            }

            id = R.id.rlNormal;
            RelativeLayout rlNormal = ViewBindings.findChildViewById(rootView, id);
            if (rlNormal == null) {
                break missingId;
            }

            id = R.id.videoThumbPositionLayout;
            RelativeLayout videoThumbPositionLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoThumbPositionLayout == null) {
                break missingId;
            }

            // Reached only after all seven children were found; rootView must be a RelativeLayout
            // for the cast.
            return new EditLibCommonLayoutBinding((RelativeLayout) rootView, aiFilterLoading,
                    aiFilterView, beatifyFilterView, binding_layoutDelete, operateView, rlNormal,
                    videoThumbPositionLayout);
        }
        // After a break, id names the child that was not found; for example, it is
        // R.id.operateView if only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
