/*
 * Inflates or wraps the plaza demo screen layout and holds three TextViews from it in fields c, d
 * and e. Both inflate overloads end in bind, which finds them by the ids btnFriend, btnSecondScene
 * and btnRefresh in that order and throws on the first absent one.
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
 * Holds the buttons of l_cm_meta_plaza_demo_activity: c is the friend button, d the second-scene
 * button, e the refresh button; the blocks bind metaPlazaGuideView and metaPlazaView themselves.
 */
public final class LCmMetaPlazaDemoActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView c;
    @NonNull
    public final TextView d;
    @NonNull
    public final TextView e;

    private LCmMetaPlazaDemoActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView c, @NonNull TextView d, @NonNull TextView e) {
        this.rootView = rootView;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaPlazaDemoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaPlazaDemoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so parent only sets the root's layout params; with attachToParent
        // true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.l_cm_meta_plaza_demo_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaPlazaDemoActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block, leaving id on the view that failed for the
        // throw below.
        missingId: {
            // Field names differ from id names: btnFriend fills c, btnSecondScene fills d and
            // btnRefresh fills e, so a missing-view message names the id, not the field.
            id = R.id.btnFriend;
            TextView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }
            id = R.id.btnSecondScene;
            TextView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }
            id = R.id.btnRefresh;
            TextView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }
            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new LCmMetaPlazaDemoActivityBinding((LinearLayout) rootView, c, d, e);
        }
        // getResourceName turns the failed id, such as R.id.btnRefresh when only e is missing,
        // into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
