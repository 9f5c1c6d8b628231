/*
 * Binds the views of the frag_screen_shot_edit layout to typed fields. inflate inflates the layout
 * unattached, optionally adds it to the given parent, and passes the root to bind. bind resolves
 * fifteen required children by id in a fixed order and builds the binding only if each one is
 * found. The root is cast to RelativeLayout and stored both as the private root and as the public
 * parentLayout field.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

/**
 * Typed holder for the views of R.layout.frag_screen_shot_edit. All fields are final and non-null,
 * because bind throws rather than returning a partly filled binding.
 */
public final class FragScreenShotEditBinding implements ViewBinding {
    /**
     * The view passed to bind. It is cast to RelativeLayout only after all child lookups succeed,
     * so a root of another type surfaces as a ClassCastException rather than as the missing-view
     * error.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * bottomBackground and vShadowTop are held as plain View with no cast, so a view of any type
     * under their ids binds.
     */
    @NonNull
    public final View bottomBackground;
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final LinearLayout llOpt;
    @NonNull
    public final RelativeLayout rlBottom;
    @NonNull
    public final RelativeLayout rlNormal;
    @NonNull
    public final RelativeLayout rlSelect;
    /**
     * Not resolved by id. bind passes the root for this field too, so it is the same object that
     * getRoot() returns.
     */
    @NonNull
    public final RelativeLayout parentLayout;
    @NonNull
    public final TextView tvProcessFilter;
    @NonNull
    public final TextView tvProcessMosaic;
    @NonNull
    public final TextView tvProcessPaster;
    @NonNull
    public final TextView tvProcessPoint;
    @NonNull
    public final TextView tvProcessTailor;
    @NonNull
    public final TextView tvProcessText;
    @NonNull
    public final View vShadowTop;

    /**
     * Only bind calls this constructor. The root must be passed in the first and tenth positions
     * to fill both rootView and parentLayout.
     */
    private FragScreenShotEditBinding(@NonNull RelativeLayout rootView, @NonNull View bottomBackground, @NonNull ImageView close, @NonNull TextView confirm, @NonNull ImageView ivSelect, @NonNull LinearLayout llOpt, @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlNormal, @NonNull RelativeLayout rlSelect, @NonNull RelativeLayout parentLayout, @NonNull TextView tvProcessFilter, @NonNull TextView tvProcessMosaic, @NonNull TextView tvProcessPaster, @NonNull TextView tvProcessPoint, @NonNull TextView tvProcessTailor, @NonNull TextView tvProcessText, @NonNull View vShadowTop) {
        this.rootView = rootView;
        this.bottomBackground = bottomBackground;
        this.close = close;
        this.confirm = confirm;
        this.ivSelect = ivSelect;
        this.llOpt = llOpt;
        this.rlBottom = rlBottom;
        this.rlNormal = rlNormal;
        this.rlSelect = rlSelect;
        this.parentLayout = parentLayout;
        this.tvProcessFilter = tvProcessFilter;
        this.tvProcessMosaic = tvProcessMosaic;
        this.tvProcessPaster = tvProcessPaster;
        this.tvProcessPoint = tvProcessPoint;
        this.tvProcessTailor = tvProcessTailor;
        this.tvProcessText = tvProcessText;
        this.vShadowTop = vShadowTop;
    }

    @Override  // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragScreenShotEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's layout_ attributes have no container to resolve
        // against. The view is left detached for the caller to add.
        return FragScreenShotEditBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragScreenShotEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; a non-null parent only supplies layout params. The
        // optional attach happens in the branch below, which needs parent to be non-null and adds
        // the view before bind can fail.
        View view = inflater.inflate(R.layout.frag_screen_shot_edit, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }
        return FragScreenShotEditBinding.bind(view);
    }

    @NonNull
    public static FragScreenShotEditBinding bind(@NonNull View view) {
        // id tracks the lookup in progress so that the final throw names the first missing child.
        // The lookups stop at the first null.
        int id = R.id.bottom_background;
        View bottomBackground = ViewBindings.findChildViewById(view, id);
        if(bottomBackground != null) {
            id = R.id.close;
            // These casts throw ClassCastException if a view exists under the id but has another
            // class.
            ImageView close = (ImageView)ViewBindings.findChildViewById(view, id);
            if(close != null) {
                id = R.id.confirm;
                TextView confirm = (TextView)ViewBindings.findChildViewById(view, id);
                if(confirm != null) {
                    id = R.id.ivSelect;
                    ImageView ivSelect = (ImageView)ViewBindings.findChildViewById(view, id);
                    if(ivSelect != null) {
                        id = R.id.llOpt;
                        LinearLayout llOpt = (LinearLayout)ViewBindings.findChildViewById(view, id);
                        if(llOpt != null) {
                            id = R.id.rlBottom;
                            RelativeLayout rlBottom = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                            if(rlBottom != null) {
                                id = R.id.rlNormal;
                                RelativeLayout rlNormal = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                if(rlNormal != null) {
                                    id = R.id.rlSelect;
                                    RelativeLayout rlSelect = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                    if(rlSelect != null) {
                                        id = R.id.tvProcessFilter;
                                        TextView tvProcessFilter = (TextView)ViewBindings.findChildViewById(view, id);
                                        if(tvProcessFilter != null) {
                                            id = R.id.tvProcessMosaic;
                                            TextView tvProcessMosaic = (TextView)ViewBindings.findChildViewById(view, id);
                                            if(tvProcessMosaic != null) {
                                                id = R.id.tvProcessPaster;
                                                TextView tvProcessPaster = (TextView)ViewBindings.findChildViewById(view, id);
                                                if(tvProcessPaster != null) {
                                                    id = R.id.tvProcessPoint;
                                                    TextView tvProcessPoint = (TextView)ViewBindings.findChildViewById(view, id);
                                                    if(tvProcessPoint != null) {
                                                        id = R.id.tvProcessTailor;
                                                        TextView tvProcessTailor = (TextView)ViewBindings.findChildViewById(view, id);
                                                        if(tvProcessTailor != null) {
                                                            id = R.id.tvProcessText;
                                                            TextView tvProcessText = (TextView)ViewBindings.findChildViewById(view, id);
                                                            if(tvProcessText != null) {
                                                                id = R.id.v_shadow_top;
                                                                View vShadowTop = ViewBindings.findChildViewById(view, id);
                                                                if(vShadowTop != null) {
                                                                    // Reached only after all fifteen children were
                                                                    // found. view fills both rootView and parentLayout.
                                                                    return new FragScreenShotEditBinding(((RelativeLayout)view), bottomBackground, close, confirm, ivSelect, llOpt, rlBottom, rlNormal, rlSelect, ((RelativeLayout)view), tvProcessFilter, tvProcessMosaic, tvProcessPaster, tvProcessPoint, tvProcessTailor, tvProcessText, vShadowTop);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup ends here. For example, with no R.id.llOpt in the layout, the first four
        // lookups pass, id becomes R.id.llOpt, that lookup yields null, and the message carries
        // the full resource name of llOpt.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
