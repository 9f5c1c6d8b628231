/*
 * Gives typed access to the c_vp_mode_h5_game layout: a FrameLayout root holding a BridgeWebView,
 * an ImageView, a StripeProgressBar, a LinearLayout and a TextView. inflate creates the tree and
 * passes the root to bind, which resolves each child by id in a fixed order and stores them in an
 * immutable holder. contentLayout and rootView refer to the same FrameLayout, so either one
 * reaches the whole layout. bind either finishes with all five children or throws, naming the
 * first one that is absent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.StripeProgressBar;

import com.walid.jsbridge.BridgeWebView;

public final class CVpModeH5GameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Set from the root itself in bind, not from an id lookup.
     */
    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final BridgeWebView gameArea;

    @NonNull
    public final ImageView ivResLogo;

    @NonNull
    public final StripeProgressBar pbGameRes;

    @NonNull
    public final LinearLayout resLoadingLayout;

    @NonNull
    public final TextView tvLoadingTip;

    private CVpModeH5GameBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout contentLayout, @NonNull BridgeWebView gameArea,
            @NonNull ImageView ivResLogo, @NonNull StripeProgressBar pbGameRes,
            @NonNull LinearLayout resLoadingLayout, @NonNull TextView tvLoadingTip) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.gameArea = gameArea;
        this.ivResLogo = ivResLogo;
        this.pbGameRes = pbGameRes;
        this.resLoadingLayout = resLoadingLayout;
        this.tvLoadingTip = tvLoadingTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpModeH5GameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpModeH5GameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. Adding root to parent afterwards keeps root as this
        // layout's FrameLayout, which inflating with attach set would replace with the parent.
        View root = inflater.inflate(R.layout.c_vp_mode_h5_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpModeH5GameBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // id follows each lookup, and a null result breaks out with id on that view. With several
        // absent, the earliest in the order gameArea, ivResLogo, pbGameRes, resLoadingLayout,
        // tvLoadingTip is reported.
        missingId: {
            // The cast runs before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException instead of the missing-view exception.
            FrameLayout contentLayout = (FrameLayout) rootView;

            id = R.id.gameArea;
            BridgeWebView gameArea = ViewBindings.findChildViewById(rootView, id);
            if (gameArea == null) {
                break missingId;
            }

            id = R.id.ivResLogo;
            ImageView ivResLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivResLogo == null) {
                break missingId;
            }

            id = R.id.pbGameRes;
            StripeProgressBar pbGameRes = ViewBindings.findChildViewById(rootView, id);
            if (pbGameRes == null) {
                break missingId;
            }

            id = R.id.resLoadingLayout;
            LinearLayout resLoadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (resLoadingLayout == null) {
                break missingId;
            }

            id = R.id.tvLoadingTip;
            TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingTip == null) {
                break missingId;
            }

            // rootView and contentLayout both receive the root, so the holder keeps the same
            // FrameLayout under two names.
            return new CVpModeH5GameBinding((FrameLayout) rootView, contentLayout, gameArea, ivResLogo,
                    pbGameRes, resLoadingLayout, tvLoadingTip);
        }
        // Example: if gameArea is present but ivResLogo is not, id equals R.id.ivResLogo and the
        // message ends with ":id/ivResLogo".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
