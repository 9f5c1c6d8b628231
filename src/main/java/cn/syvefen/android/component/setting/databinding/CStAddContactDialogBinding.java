/*
 * Binds the c_st_add_contact_dialog layout, with one EditText and three TextViews under a
 * LinearLayout root, to typed final fields. inflate creates the layout unattached, optionally adds
 * it to the given parent, and delegates to bind. bind finds the four required views in a fixed
 * order and throws with the name of the first one missing.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class CStAddContactDialogBinding implements ViewBinding {
    /**
     * Filled from R.id.et_add_contact_name. contactTitle comes from R.id.tv_add_contact_title,
     * cancelButton from R.id.tv_cancel_add_contact and confirmButton from
     * R.id.tv_confirm_add_contact.
     */
    @NonNull
    public final EditText contactNameInput;

    @NonNull
    public final TextView contactTitle;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Only bind calls this, after all four lookups succeed. nameInput and titleText are stored as
     * contactNameInput and contactTitle.
     */
    private CStAddContactDialogBinding(@NonNull LinearLayout rootView,
                                       @NonNull EditText nameInput,
                                       @NonNull TextView titleText,
                                       @NonNull TextView cancelButton,
                                       @NonNull TextView confirmButton) {
        this.rootLayout = rootView;
        this.contactNameInput = nameInput;
        this.contactTitle = titleText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CStAddContactDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStAddContactDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable      ViewGroup parent,
                                                     boolean attachToRoot) {
        // Passing false keeps the return value as the layout root; attaching, if requested,
        // happens on the next line.
        final View rootView = inflater.inflate(R.layout.c_st_add_contact_dialog, parent, false);
        // A true attachToRoot requires a non-null parent.
        if (attachToRoot) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static CStAddContactDialogBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. After a null result, it is the ID named in the
        // exception.
        int id;
        missingId:
        {
            id = R.id.et_add_contact_name;
            final EditText etAddContactName = ViewBindings.findChildViewById(rootView, id);
            if (etAddContactName != null) {
                id = R.id.tv_add_contact_title;
                final TextView tvAddContactTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvAddContactTitle != null) {
                    id = R.id.tv_cancel_add_contact;
                    final TextView tvCancelAddContact = ViewBindings.findChildViewById(rootView, id);
                    if (tvCancelAddContact != null) {
                        id = R.id.tv_confirm_add_contact;
                        final TextView tvConfirmAddContact = ViewBindings.findChildViewById(rootView, id);
                        if (tvConfirmAddContact != null) {
                            // Reached only when all four views exist. A root that is not a
                            // LinearLayout fails this cast.
                            return new CStAddContactDialogBinding((LinearLayout) rootView, etAddContactName, tvAddContactTitle,
                                    tvCancelAddContact, tvConfirmAddContact);
                        }
                    }
                }
            }
        }
        // For example, with only tv_confirm_add_contact missing, the first three lookups pass and
        // the message names that last ID.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
