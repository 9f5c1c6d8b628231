package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import cn.syvefen.cpnt_welnelor.R;

/** A view binding for layout c_vp_flow_card.xml. */
public final class CVpFlowCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView flowCardBg;

    private CVpFlowCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView flowCardBg) {
        this.rootView = rootView;
        this.flowCardBg = flowCardBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFlowCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFlowCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_flow_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up by id; a missing one throws, naming its id. */
    @NonNull
    public static CVpFlowCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.flowCardBg;
            ImageView flowCardBg = ViewBindings.findChildViewById(rootView, id);
            if (flowCardBg == null) {
                break missingId;
            }

            return new CVpFlowCardBinding((ConstraintLayout) rootView, flowCardBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
