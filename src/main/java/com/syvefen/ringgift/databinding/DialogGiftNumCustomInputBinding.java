/*
 * Wraps the dialog_gift_num_custom_input layout, whose root must be a ScrollView: bind resolves a
 * TextView and an EditText by ID and throws if either is missing, and inflate feeds it a freshly
 * inflated tree.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvefen.ringgift.R;

public final class DialogGiftNumCustomInputBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView confirmBtn;

    @NonNull
    public final EditText etInputMessage;

    /**
     * Reachable only from bind, which passes only views it has already checked for null.
     */
    private DialogGiftNumCustomInputBinding(@NonNull ScrollView rootView,
            @NonNull TextView confirmBtn, @NonNull EditText etInputMessage) {
        this.rootView = rootView;
        this.confirmBtn = confirmBtn;
        this.etInputMessage = etInputMessage;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGiftNumCustomInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false; with attachToParent true the root is added via addView, so a
     * null parent would fail there.
     */
    @NonNull
    public static DialogGiftNumCustomInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_gift_num_custom_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGiftNumCustomInputBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so on a break it is the ID that was not found;
        // for example, a missing et_input_message leaves id equal to R.id.et_input_message.
        int id;
        missingId: {
            id = R.id.confirm_btn;
            TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.et_input_message;
            EditText etInputMessage = ViewBindings.findChildViewById(rootView, id);
            if (etInputMessage == null) {
                break missingId;
            }

            return new DialogGiftNumCustomInputBinding((ScrollView) rootView, confirmBtn,
                    etInputMessage);
        }
        // getResourceName turns the numeric ID into readable text for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
