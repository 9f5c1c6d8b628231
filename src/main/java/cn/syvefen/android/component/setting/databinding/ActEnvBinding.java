/*
 * Binds the act_env layout to typed view references: a ScrollView root that holds one
 * ConstraintLayout and twenty-five TextViews. Both inflate overloads end in bind. bind looks up
 * all 26 children by ID and passes them to the private constructor, and callers then read the
 * public final fields. The only shared state is the inflated view tree. An instance exists only
 * once every lookup has succeeded, so a field is never read before its view has been found.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

/**
 * The constructor is private, so bind is the only way to get an instance. Every field is therefore
 * non-null from the start and is never reassigned.
 */
public final class ActEnvBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot() with the narrower ScrollView type. It is the same
     * object passed to bind, cast only after all child lookups succeed.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView accountView;

    @NonNull
    public final TextView apiEncryptView;

    @NonNull
    public final TextView apiLogView;

    @NonNull
    public final TextView apiLogNewView;

    @NonNull
    public final TextView bellRecoverTestView;

    /**
     * This is the only child that is not a TextView. If R.id.cl_root names a view of another type,
     * bind fails with ClassCastException when it assigns the lookup result, not with the
     * missing-view NullPointerException.
     */
    @NonNull
    public final ConstraintLayout clRootLayout;

    @NonNull
    public final TextView dex2OatView;

    @NonNull
    public final TextView gameConfigView;

    @NonNull
    public final TextView groupChatImView;

    @NonNull
    public final TextView h5BridgeView;

    @NonNull
    public final TextView imInsightView;

    @NonNull
    public final TextView openMoodPopView;

    @NonNull
    public final TextView partyImView;

    @NonNull
    public final TextView routerUniteView;

    @NonNull
    public final TextView scanQrcodeView;

    @NonNull
    public final TextView skipSchoolView;

    @NonNull
    public final TextView switchAbTestView;

    @NonNull
    public final TextView switchDialogView;

    @NonNull
    public final TextView switchEnvView;

    @NonNull
    public final TextView switchEnvQuicklyView;

    @NonNull
    public final TextView switchImEnvView;

    @NonNull
    public final TextView switchResourcesView;

    @NonNull
    public final TextView switchSoulhouseImView;

    @NonNull
    public final TextView tvCommonView;

    @NonNull
    public final TextView versionInfoView;

    @NonNull
    public final TextView webcacheSwitchView;

    /**
     * Stores each argument unchanged, in the order bind passes them. Most parameters share the
     * TextView type, so swapping two arguments still compiles but binds the wrong view. Adding a
     * view needs a field, a parameter here and a lookup in bind, all kept aligned.
     */
    private ActEnvBinding(@NonNull ScrollView rootView, @NonNull TextView accountView,
            @NonNull TextView apiEncryptView, @NonNull TextView apiLogView,
            @NonNull TextView apiLogNewView, @NonNull TextView bellRecoverTestView,
            @NonNull ConstraintLayout clRootLayout, @NonNull TextView dex2OatView,
            @NonNull TextView gameConfigView, @NonNull TextView groupChatImView,
            @NonNull TextView h5BridgeView, @NonNull TextView imInsightView,
            @NonNull TextView openMoodPopView, @NonNull TextView partyImView,
            @NonNull TextView routerUniteView, @NonNull TextView scanQrcodeView,
            @NonNull TextView skipSchoolView, @NonNull TextView switchAbTestView,
            @NonNull TextView switchDialogView, @NonNull TextView switchEnvView,
            @NonNull TextView switchEnvQuicklyView, @NonNull TextView switchImEnvView,
            @NonNull TextView switchResourcesView, @NonNull TextView switchSoulhouseImView,
            @NonNull TextView tvCommonView, @NonNull TextView versionInfoView,
            @NonNull TextView webcacheSwitchView) {
        this.rootView = rootView;
        this.accountView = accountView;
        this.apiEncryptView = apiEncryptView;
        this.apiLogView = apiLogView;
        this.apiLogNewView = apiLogNewView;
        this.bellRecoverTestView = bellRecoverTestView;
        this.clRootLayout = clRootLayout;
        this.dex2OatView = dex2OatView;
        this.gameConfigView = gameConfigView;
        this.groupChatImView = groupChatImView;
        this.h5BridgeView = h5BridgeView;
        this.imInsightView = imInsightView;
        this.openMoodPopView = openMoodPopView;
        this.partyImView = partyImView;
        this.routerUniteView = routerUniteView;
        this.scanQrcodeView = scanQrcodeView;
        this.skipSchoolView = skipSchoolView;
        this.switchAbTestView = switchAbTestView;
        this.switchDialogView = switchDialogView;
        this.switchEnvView = switchEnvView;
        this.switchEnvQuicklyView = switchEnvQuicklyView;
        this.switchImEnvView = switchImEnvView;
        this.switchResourcesView = switchResourcesView;
        this.switchSoulhouseImView = switchSoulhouseImView;
        this.tvCommonView = tvCommonView;
        this.versionInfoView = versionInfoView;
        this.webcacheSwitchView = webcacheSwitchView;
    }

    /**
     * Returns the ScrollView root. Every bound child lives inside it, so this is the view to add
     * to a window or parent.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false). With no parent, the inflater has no parent to
     * derive layout params from, and the root stays detached.
     */
    @NonNull
    public static ActEnvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent set to false, so parent only supplies layout params, and
     * then adds the root by hand when asked. parent must be non-null whenever attachToParent is
     * true, because addView is called on it.
     */
    @NonNull
    public static ActEnvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_env, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView. A missing child therefore throws after the root
        // has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts any already-inflated tree. The root must be a ScrollView and must contain all 26
     * IDs; otherwise this throws and returns nothing.
     */
    @NonNull
    public static ActEnvBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        // The labeled block lets any failed lookup jump past the return straight to the throw. id
        // is reassigned before each lookup, so after a break it still holds the ID that failed.
        // For example, if account and api_encrypt are found but api_log is not, id equals
        // R.id.api_log and the message names that entry.
        missingId: {
            id = R.id.account;
            TextView accountView = ViewBindings.findChildViewById(rootView, id);
            if (accountView == null) {
                break missingId;
            }

            id = R.id.api_encrypt;
            TextView apiEncryptView = ViewBindings.findChildViewById(rootView, id);
            if (apiEncryptView == null) {
                break missingId;
            }

            id = R.id.api_log;
            TextView apiLogView = ViewBindings.findChildViewById(rootView, id);
            if (apiLogView == null) {
                break missingId;
            }

            id = R.id.api_log_new;
            TextView apiLogNewView = ViewBindings.findChildViewById(rootView, id);
            if (apiLogNewView == null) {
                break missingId;
            }

            id = R.id.bell_recover_test;
            TextView bellRecoverTestView = ViewBindings.findChildViewById(rootView, id);
            if (bellRecoverTestView == null) {
                break missingId;
            }

            id = R.id.cl_root;
            ConstraintLayout clRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (clRootLayout == null) {
                break missingId;
            }

            id = R.id.dex2Oat;
            TextView dex2OatView = ViewBindings.findChildViewById(rootView, id);
            if (dex2OatView == null) {
                break missingId;
            }

            id = R.id.game_config;
            TextView gameConfigView = ViewBindings.findChildViewById(rootView, id);
            if (gameConfigView == null) {
                break missingId;
            }

            id = R.id.group_chat_im;
            TextView groupChatImView = ViewBindings.findChildViewById(rootView, id);
            if (groupChatImView == null) {
                break missingId;
            }

            id = R.id.h5_bridge;
            TextView h5BridgeView = ViewBindings.findChildViewById(rootView, id);
            if (h5BridgeView == null) {
                break missingId;
            }

            id = R.id.im_insight;
            TextView imInsightView = ViewBindings.findChildViewById(rootView, id);
            if (imInsightView == null) {
                break missingId;
            }

            id = R.id.open_mood_pop;
            TextView openMoodPopView = ViewBindings.findChildViewById(rootView, id);
            if (openMoodPopView == null) {
                break missingId;
            }

            id = R.id.party_im;
            TextView partyImView = ViewBindings.findChildViewById(rootView, id);
            if (partyImView == null) {
                break missingId;
            }

            id = R.id.router_unite;
            TextView routerUniteView = ViewBindings.findChildViewById(rootView, id);
            if (routerUniteView == null) {
                break missingId;
            }

            id = R.id.scan_qrcode;
            TextView scanQrcodeView = ViewBindings.findChildViewById(rootView, id);
            if (scanQrcodeView == null) {
                break missingId;
            }

            id = R.id.skip_school;
            TextView skipSchoolView = ViewBindings.findChildViewById(rootView, id);
            if (skipSchoolView == null) {
                break missingId;
            }

            id = R.id.switch_ab_test;
            TextView switchAbTestView = ViewBindings.findChildViewById(rootView, id);
            if (switchAbTestView == null) {
                break missingId;
            }

            id = R.id.switch_dialog;
            TextView switchDialogView = ViewBindings.findChildViewById(rootView, id);
            if (switchDialogView == null) {
                break missingId;
            }

            id = R.id.switch_env;
            TextView switchEnvView = ViewBindings.findChildViewById(rootView, id);
            if (switchEnvView == null) {
                break missingId;
            }

            id = R.id.switch_env_quickly;
            TextView switchEnvQuicklyView = ViewBindings.findChildViewById(rootView, id);
            if (switchEnvQuicklyView == null) {
                break missingId;
            }

            id = R.id.switch_im_env;
            TextView switchImEnvView = ViewBindings.findChildViewById(rootView, id);
            if (switchImEnvView == null) {
                break missingId;
            }

            id = R.id.switch_resources;
            TextView switchResourcesView = ViewBindings.findChildViewById(rootView, id);
            if (switchResourcesView == null) {
                break missingId;
            }

            id = R.id.switch_soulhouse_im;
            TextView switchSoulhouseImView = ViewBindings.findChildViewById(rootView, id);
            if (switchSoulhouseImView == null) {
                break missingId;
            }

            id = R.id.tv_common_view;
            TextView tvCommonView = ViewBindings.findChildViewById(rootView, id);
            if (tvCommonView == null) {
                break missingId;
            }

            id = R.id.version_info;
            TextView versionInfoView = ViewBindings.findChildViewById(rootView, id);
            if (versionInfoView == null) {
                break missingId;
            }

            id = R.id.webcache_switch;
            TextView webcacheSwitchView = ViewBindings.findChildViewById(rootView, id);
            if (webcacheSwitchView == null) {
                break missingId;
            }

            // The ScrollView cast runs only after all 26 lookups succeed. A root of the wrong type
            // therefore surfaces as ClassCastException, and only when no child is missing.
            return new ActEnvBinding((ScrollView) rootView, accountView, apiEncryptView, apiLogView,
                    apiLogNewView, bellRecoverTestView, clRootLayout, dex2OatView, gameConfigView,
                    groupChatImView, h5BridgeView, imInsightView, openMoodPopView, partyImView,
                    routerUniteView, scanQrcodeView, skipSchoolView, switchAbTestView,
                    switchDialogView, switchEnvView, switchEnvQuicklyView, switchImEnvView,
                    switchResourcesView, switchSoulhouseImView, tvCommonView, versionInfoView,
                    webcacheSwitchView);
        }
        // getResourceName turns the int ID into a package:type/entry string, for example one
        // ending in id/api_log. The message then shows the layout entry instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is a plain NullPointerException; only the "Missing required view with
        // ID: " prefix marks it as a missing layout child.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
