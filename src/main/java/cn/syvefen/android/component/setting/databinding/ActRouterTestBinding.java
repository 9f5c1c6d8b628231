/*
 * Binds the act_router_test layout: a LinearLayout root holding an EditText, a RecyclerView and
 * two Buttons. Both inflate overloads end in bind, which checks the IDs in the order
 * router_editext, router_rv, router_start, start_scan. It stops at the first absent ID and throws
 * with its resource name; otherwise it hands all four views to the private constructor.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class ActRouterTestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final EditText routerEditText;

    /**
     * The binding only stores this reference. Nothing here sets an adapter or layout manager on
     * it.
     */
    @NonNull
    public final RecyclerView routerRecyclerView;

    @NonNull
    public final Button routerStartButton;

    @NonNull
    public final Button startScanButton;

    /**
     * routerStartButton and startScanButton share the Button type, so their positions here and in
     * bind's call must stay matched; a swap would still compile.
     */
    private ActRouterTestBinding(@NonNull LinearLayout rootLayout, @NonNull EditText routerEditText,
            @NonNull RecyclerView routerRecyclerView, @NonNull Button routerStartButton,
            @NonNull Button startScanButton) {
        this.rootLayout = rootLayout;
        this.routerEditText = routerEditText;
        this.routerRecyclerView = routerRecyclerView;
        this.routerStartButton = routerStartButton;
        this.startScanButton = startScanButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActRouterTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by hand after inflation, so parent must be non-null when attachToParent is
     * true.
     */
    @NonNull
    public static ActRouterTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_router_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActRouterTestBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        // If router_rv and start_scan are both missing, id is R.id.router_rv at the break, and
        // only that entry appears in the message.
        missingId: {
            id = R.id.router_editext;
            EditText routerEditText = ViewBindings.findChildViewById(rootView, id);
            if (routerEditText == null) {
                break missingId;
            }

            id = R.id.router_rv;
            RecyclerView routerRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (routerRecyclerView == null) {
                break missingId;
            }

            id = R.id.router_start;
            Button routerStartButton = ViewBindings.findChildViewById(rootView, id);
            if (routerStartButton == null) {
                break missingId;
            }

            id = R.id.start_scan;
            Button startScanButton = ViewBindings.findChildViewById(rootView, id);
            if (startScanButton == null) {
                break missingId;
            }

            // The LinearLayout cast runs after all four lookups, so a wrong root type throws
            // ClassCastException rather than the missing-view error.
            return new ActRouterTestBinding((LinearLayout) rootView, routerEditText,
                    routerRecyclerView, routerStartButton, startScanButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
