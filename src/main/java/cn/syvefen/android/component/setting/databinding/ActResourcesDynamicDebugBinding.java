/*
 * Binds the act_resources_dynamic_debug layout: a ConstraintLayout root holding one Button, three
 * EditTexts and one TextView. Both inflate overloads end in bind, which looks each child up by ID
 * and constructs the binding only when all five are found. A missing child instead ends in a
 * NullPointerException that names its resource entry. Callers then use the public final fields and
 * place getRoot() wherever the screen is shown.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class ActResourcesDynamicDebugBinding implements ViewBinding {
    /**
     * Exposed through getRoot(); it is the view passed to bind, cast to ConstraintLayout after
     * every lookup succeeds.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final Button button;

    @NonNull
    public final EditText personNameEdit;

    @NonNull
    public final EditText personNameEdit2;

    @NonNull
    public final EditText personNameEdit3;

    @NonNull
    public final TextView textView;

    /**
     * The three EditText parameters share one type, so their order must match bind's call exactly.
     * A swap compiles but binds, for example, personNameEdit2 to the view of
     * editTextTextPersonName3.
     */
    private ActResourcesDynamicDebugBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Button button, @NonNull EditText personNameEdit,
            @NonNull EditText personNameEdit2, @NonNull EditText personNameEdit3,
            @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.personNameEdit = personNameEdit;
        this.personNameEdit2 = personNameEdit2;
        this.personNameEdit3 = personNameEdit3;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActResourcesDynamicDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null if attachToParent is true. Inflation itself never attaches, so the
     * optional addView is the only step that links the root to parent.
     */
    @NonNull
    public static ActResourcesDynamicDebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_resources_dynamic_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActResourcesDynamicDebugBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        // Field names do not match the IDs they come from: button is read from R.id.button2, and
        // each personNameEdit field from the matching editTextTextPersonName entry. When a lookup
        // fails, the message shows the ID name, not the field name.
        missingId: {
            id = R.id.button2;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.editTextTextPersonName;
            EditText personNameEdit = ViewBindings.findChildViewById(rootView, id);
            if (personNameEdit == null) {
                break missingId;
            }

            id = R.id.editTextTextPersonName2;
            EditText personNameEdit2 = ViewBindings.findChildViewById(rootView, id);
            if (personNameEdit2 == null) {
                break missingId;
            }

            id = R.id.editTextTextPersonName3;
            EditText personNameEdit3 = ViewBindings.findChildViewById(rootView, id);
            if (personNameEdit3 == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes last, so a root of another type fails with
            // ClassCastException only when all five children were present.
            return new ActResourcesDynamicDebugBinding((ConstraintLayout) rootView, button,
                    personNameEdit, personNameEdit2, personNameEdit3, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
