package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import cn.syvefen.cpnt_welnelor.R;

/** A view binding for layout c_vp_flow_hot_medal.xml. */
public final class CVpFlowHotMedalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView topMedal;

    @NonNull
    public final ImageView centerMedal;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView useMedal;

    private CVpFlowHotMedalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView topMedal, @NonNull ImageView centerMedal, @NonNull TextView desc, @NonNull ImageView close, @NonNull TextView useMedal) {
        this.rootView = rootView;
        this.topMedal = topMedal;
        this.centerMedal = centerMedal;
        this.desc = desc;
        this.close = close;
        this.useMedal = useMedal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFlowHotMedalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFlowHotMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_flow_hot_medal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up by id; a missing one throws, naming its id. */
    @NonNull
    public static CVpFlowHotMedalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.topMedal;
            ImageView topMedal = ViewBindings.findChildViewById(rootView, id);
            if (topMedal == null) {
                break missingId;
            }

            id = R.id.centerMedal;
            ImageView centerMedal = ViewBindings.findChildViewById(rootView, id);
            if (centerMedal == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.useMedal;
            TextView useMedal = ViewBindings.findChildViewById(rootView, id);
            if (useMedal == null) {
                break missingId;
            }

            return new CVpFlowHotMedalBinding((ConstraintLayout) rootView, topMedal, centerMedal, desc, close, useMedal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
