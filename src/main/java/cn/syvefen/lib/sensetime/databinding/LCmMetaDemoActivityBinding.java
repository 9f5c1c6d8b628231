/*
 * Binds the seven demo buttons of l_cm_meta_demo_activity to typed fields. bind runs through them
 * in a fixed order inside a labelled block and leaves the block on the first one that is missing,
 * then throws with that view's resource name. When all are found, it builds the binding through
 * the constructor, so a returned binding holds no null field. inflate inflates the layout and
 * forwards it to bind.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

/**
 * Holds the buttons of l_cm_meta_demo_activity, the plaza demo page; the guide block binds
 * metaPlazaGuideView itself.
 */
public final class LCmMetaDemoActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnShowStart;
    @NonNull
    public final TextView btnShowRetry;
    @NonNull
    public final TextView btnPrefab;
    @NonNull
    public final TextView btnPlazaDemo;
    @NonNull
    public final TextView btnGuestDemo;
    @NonNull
    public final TextView btnFlutterLoading;
    @NonNull
    public final TextView btnFlutterHome;

    /**
     * Stores the already-checked views; it performs no lookups of its own.
     */
    private LCmMetaDemoActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView btnShowStart, @NonNull TextView btnShowRetry, @NonNull TextView btnPrefab, @NonNull TextView btnPlazaDemo, @NonNull TextView btnGuestDemo, @NonNull TextView btnFlutterLoading, @NonNull TextView btnFlutterHome) {
        this.rootView = rootView;
        this.btnShowStart = btnShowStart;
        this.btnShowRetry = btnShowRetry;
        this.btnPrefab = btnPrefab;
        this.btnPlazaDemo = btnPlazaDemo;
        this.btnGuestDemo = btnGuestDemo;
        this.btnFlutterLoading = btnFlutterLoading;
        this.btnFlutterHome = btnFlutterHome;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaDemoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaDemoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only provides layout params here. The root is attached by hand below, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.l_cm_meta_demo_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaDemoActivityBinding bind(@NonNull View rootView) {
        // Carries the id of the current lookup out of the labelled block, so the code after it
        // knows which view was missing.
        int id;
        missingId: {
            // Lookups run in this order and the first null breaks out. With btnPrefab and
            // btnGuestDemo both missing, only btnPrefab is reported, and the lookups after
            // btnPrefab never run.
            id = R.id.btnShowStart;
            TextView btnShowStart = ViewBindings.findChildViewById(rootView, id);
            if (btnShowStart == null) {
                break missingId;
            }
            id = R.id.btnShowRetry;
            TextView btnShowRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnShowRetry == null) {
                break missingId;
            }
            id = R.id.btnPrefab;
            TextView btnPrefab = ViewBindings.findChildViewById(rootView, id);
            if (btnPrefab == null) {
                break missingId;
            }
            id = R.id.btnPlazaDemo;
            TextView btnPlazaDemo = ViewBindings.findChildViewById(rootView, id);
            if (btnPlazaDemo == null) {
                break missingId;
            }
            id = R.id.btnGuestDemo;
            TextView btnGuestDemo = ViewBindings.findChildViewById(rootView, id);
            if (btnGuestDemo == null) {
                break missingId;
            }
            id = R.id.btnFlutterLoading;
            TextView btnFlutterLoading = ViewBindings.findChildViewById(rootView, id);
            if (btnFlutterLoading == null) {
                break missingId;
            }
            id = R.id.btnFlutterHome;
            TextView btnFlutterHome = ViewBindings.findChildViewById(rootView, id);
            if (btnFlutterHome == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeed. The cast assumes the layout root is a
            // LinearLayout and throws ClassCastException otherwise.
            return new LCmMetaDemoActivityBinding((LinearLayout) rootView, btnShowStart, btnShowRetry, btnPrefab, btnPlazaDemo, btnGuestDemo, btnFlutterLoading, btnFlutterHome);
        }
        // Reached only after a break. getResourceName gives the package-qualified form, such as a
        // name ending in :id/btnPrefab.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
