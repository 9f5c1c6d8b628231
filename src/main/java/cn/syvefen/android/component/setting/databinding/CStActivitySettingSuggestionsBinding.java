/*
 * Binds the c_st_activity_setting_suggestions layout to typed fields: a LinearLayout section, a
 * back ImageView, two EditText inputs and three TextViews. inflate builds the layout without
 * attaching it, optionally adds it to the parent, then calls bind. bind looks up each required
 * view under the root in a set order. It throws on the first absent ID and otherwise constructs
 * the binding with every field non-null. getRoot returns the root LinearLayout.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class CStActivitySettingSuggestionsBinding implements ViewBinding {
    /**
     * Filled from R.id.fabu_center. It is a LinearLayout distinct from the root layout.
     */
    @NonNull
    public final LinearLayout fabuCenter;

    @NonNull
    public final ImageView backButton;

    /**
     * Filled from R.id.setting_suggestions_email. suggestionsInput comes from
     * R.id.setting_suggestions_et, and suggestionsText from R.id.setting_suggestions_tv.
     */
    @NonNull
    public final EditText suggestionsEmail;

    @NonNull
    public final EditText suggestionsInput;

    @NonNull
    public final TextView suggestionsText;

    /**
     * Filled from R.id.setting_sure. titleText comes from R.id.setting_title_text, and backButton
     * from R.id.setting_back_ivbtn.
     */
    @NonNull
    public final TextView sureText;

    @NonNull
    public final TextView titleText;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Parameter names differ from the fields they set: centerLayout goes to fabuCenter, emailInput
     * to suggestionsEmail and contentInput to suggestionsInput.
     */
    private CStActivitySettingSuggestionsBinding(@NonNull LinearLayout rootView,
                                                 @NonNull LinearLayout centerLayout,
                                                 @NonNull ImageView backButton,
                                                 @NonNull EditText emailInput,
                                                 @NonNull EditText contentInput,
                                                 @NonNull TextView suggestionsText,
                                                 @NonNull TextView sureText,
                                                 @NonNull TextView titleText) {
        this.rootLayout = rootView;
        this.fabuCenter = centerLayout;
        this.backButton = backButton;
        this.suggestionsEmail = emailInput;
        this.suggestionsInput = contentInput;
        this.suggestionsText = suggestionsText;
        this.sureText = sureText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CStActivitySettingSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStActivitySettingSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable      ViewGroup parent,
                                                               boolean attachToRoot) {
        // Always inflated unattached so that bind gets the layout root rather than the parent. The
        // parent, when given, only shapes the root's layout parameters.
        final View rootView = inflater.inflate(R.layout.c_st_activity_setting_suggestions, parent, false);
        // Attaching here needs a non-null parent; a null parent with attachToRoot true fails on
        // this call.
        if (attachToRoot) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static CStActivitySettingSuggestionsBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, once a lookup yields null, it records which ID failed
        // for the message after the block.
        int id;
        missingId:
        {
            // ViewBindings.findChildViewById searches the views under rootView, so each ID must
            // belong to a descendant of the root.
            id = R.id.fabu_center;
            final LinearLayout fabuCenter = ViewBindings.findChildViewById(rootView, id);
            if (fabuCenter != null) {
                id = R.id.setting_back_ivbtn;
                final ImageView settingBackIvbtn = ViewBindings.findChildViewById(rootView, id);
                if (settingBackIvbtn != null) {
                    id = R.id.setting_suggestions_email;
                    final EditText settingSuggestionsEmail = ViewBindings.findChildViewById(rootView, id);
                    if (settingSuggestionsEmail != null) {
                        id = R.id.setting_suggestions_et;
                        final EditText settingSuggestionsEt = ViewBindings.findChildViewById(rootView, id);
                        if (settingSuggestionsEt != null) {
                            id = R.id.setting_suggestions_tv;
                            final TextView settingSuggestionsTv = ViewBindings.findChildViewById(rootView, id);
                            if (settingSuggestionsTv != null) {
                                id = R.id.setting_sure;
                                final TextView settingSure = ViewBindings.findChildViewById(rootView, id);
                                if (settingSure != null) {
                                    id = R.id.setting_title_text;
                                    final TextView settingTitleText = ViewBindings.findChildViewById(rootView, id);
                                    if (settingTitleText != null) {
                                        // Runs only when all seven views were found. The cast
                                        // requires the layout root to be a LinearLayout.
                                        return new CStActivitySettingSuggestionsBinding((LinearLayout) rootView, fabuCenter,
                                                settingBackIvbtn, settingSuggestionsEmail, settingSuggestionsEt, settingSuggestionsTv,
                                                settingSure, settingTitleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if fabu_center is found but setting_back_ivbtn is missing, id still holds
        // R.id.setting_back_ivbtn and the exception names that resource.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
