/*
 * Binds the c_vp_mode_heart_beat layout to typed fields: a ConstraintLayout root, a Barrier, a
 * HeartBeatModeView and three TextViews. inflate builds the tree and calls bind, which resolves
 * each child by id in a fixed order and returns them in one immutable holder, or throws naming the
 * first one that is absent. The Barrier is bound like any other child, so the layout must declare
 * it with this id for binding to succeed.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.heart.HeartBeatModeView;

public final class CVpModeHeartBeatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout helper that draws nothing, but bind still treats it as required and
     * throws if the layout has no btnBarrier.
     */
    @NonNull
    public final Barrier btnBarrier;

    @NonNull
    public final HeartBeatModeView heartBeatArea;

    @NonNull
    public final TextView tvHeartBeatFinish;

    @NonNull
    public final TextView tvHeartBeatFuncBtn;

    @NonNull
    public final TextView tvHeartBeatStartOfficial;

    private CVpModeHeartBeatBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier btnBarrier, @NonNull HeartBeatModeView heartBeatArea,
            @NonNull TextView tvHeartBeatFinish, @NonNull TextView tvHeartBeatFuncBtn,
            @NonNull TextView tvHeartBeatStartOfficial) {
        this.rootView = rootView;
        this.btnBarrier = btnBarrier;
        this.heartBeatArea = heartBeatArea;
        this.tvHeartBeatFinish = tvHeartBeatFinish;
        this.tvHeartBeatFuncBtn = tvHeartBeatFuncBtn;
        this.tvHeartBeatStartOfficial = tvHeartBeatStartOfficial;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpModeHeartBeatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpModeHeartBeatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand after inflating, so the root passed to bind is this layout's
        // ConstraintLayout. attachToParent true with a null parent throws from addView.
        View root = inflater.inflate(R.layout.c_vp_mode_heart_beat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpModeHeartBeatBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each step stores the id before searching, so when a search returns null, the break
        // leaves id on that view. btnBarrier is checked first and tvHeartBeatStartOfficial last,
        // and only the first absent view is reported.
        missingId: {
            id = R.id.btnBarrier;
            Barrier btnBarrier = ViewBindings.findChildViewById(rootView, id);
            if (btnBarrier == null) {
                break missingId;
            }

            id = R.id.heartBeatArea;
            // A view with this id but not of type HeartBeatModeView fails with ClassCastException
            // at this assignment, not through the missing-view path.
            HeartBeatModeView heartBeatArea = ViewBindings.findChildViewById(rootView, id);
            if (heartBeatArea == null) {
                break missingId;
            }

            id = R.id.tvHeartBeatFinish;
            TextView tvHeartBeatFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvHeartBeatFinish == null) {
                break missingId;
            }

            id = R.id.tvHeartBeatFuncBtn;
            TextView tvHeartBeatFuncBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvHeartBeatFuncBtn == null) {
                break missingId;
            }

            id = R.id.tvHeartBeatStartOfficial;
            TextView tvHeartBeatStartOfficial = ViewBindings.findChildViewById(rootView, id);
            if (tvHeartBeatStartOfficial == null) {
                break missingId;
            }

            // The cast without a check runs only after all five lookups succeed, and a root of
            // another type then throws ClassCastException.
            return new CVpModeHeartBeatBinding((ConstraintLayout) rootView, btnBarrier, heartBeatArea,
                    tvHeartBeatFinish, tvHeartBeatFuncBtn, tvHeartBeatStartOfficial);
        }
        // Example: with only tvHeartBeatFuncBtn absent, id holds R.id.tvHeartBeatFuncBtn and the
        // message ends with ":id/tvHeartBeatFuncBtn".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
