/*
 * Binds the views of layout c_vp_super_transmit_view to typed fields, so callers read them from
 * the binding instead of searching for them. inflate loads the layout and hands its root to bind.
 * bind looks up five child views by id in a fixed order and builds an instance holding them next
 * to the ConstraintLayout root. The lookups stop at the first absent view, whose resource name
 * goes into a NullPointerException, so a binding exists only when every view was found.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpSuperTransmitViewBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting the view it is given, so a layout root that is
     * not a ConstraintLayout makes bind throw ClassCastException.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final TextView superTransCount;
    @NonNull
    public final ImageView superTransCountBg;
    @NonNull
    public final ImageView superTransRedDot;
    @NonNull
    public final ImageView superTransRedPacket;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView superTransTopLottie;

    /**
     * Private, so every instance comes from bind, which passes only views it has already checked
     * for null.
     */
    private CVpSuperTransmitViewBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull TextView superTransCount, @NonNull ImageView superTransCountBg, @NonNull ImageView superTransRedDot, @NonNull ImageView superTransRedPacket, @NonNull com.airbnb.lottie.LottieAnimationView superTransTopLottie) {
        this.rootView = rootView;
        this.superTransCount = superTransCount;
        this.superTransCountBg = superTransCountBg;
        this.superTransRedDot = superTransRedDot;
        this.superTransRedPacket = superTransRedPacket;
        this.superTransTopLottie = superTransTopLottie;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpSuperTransmitViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and false, so the returned root is detached and has no layout params
        // taken from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpSuperTransmitViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater never attaches the root itself. A non-null parent
        // still lets the inflater build layout params for the root, and attaching, if asked,
        // happens in the next step.
        View root = layoutInflater.inflate(R.layout.c_vp_super_transmit_view, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSuperTransmitViewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a check fails it still names the view being
        // sought. For example, if superTransCount is found but superTransCountBg is not, id is
        // R.id.superTransCountBg at the throw.
        int id = R.id.superTransCount;
        // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
        // returns null when no descendant has the id.
        TextView superTransCount = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (superTransCount != null) {
            id = R.id.superTransCountBg;
            ImageView superTransCountBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (superTransCountBg != null) {
                id = R.id.superTransRedDot;
                ImageView superTransRedDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (superTransRedDot != null) {
                    id = R.id.superTransRedPacket;
                    ImageView superTransRedPacket = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (superTransRedPacket != null) {
                        id = R.id.superTransTopLottie;
                        com.airbnb.lottie.LottieAnimationView superTransTopLottie = (com.airbnb.lottie.LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                        if (superTransTopLottie != null) {
                            // Reached only when all five lookups return views.
                            return new CVpSuperTransmitViewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, superTransCount, superTransCountBg, superTransRedDot, superTransRedPacket, superTransTopLottie);
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its full resource name, so the message identifies the missing
        // view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
