/*
 * Binds the c_st_activity_setting_pwd layout, which has a container, three password EditText
 * fields, each with a companion ImageView, and two TextViews, to typed final fields. inflate
 * creates the layout detached and hands its root to bind, attaching it to the parent afterwards if
 * asked. bind checks nine required IDs one after another and returns a binding only when every
 * view is present. If any view is absent, it throws a NullPointerException naming the first
 * missing ID. The binding holds the views for its lifetime and hands back the root through
 * getRoot.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class CStActivitySettingPwdBinding implements ViewBinding {
    /**
     * Filled from R.id.rlOriginalPwd.
     */
    @NonNull
    public final RelativeLayout originalPwdLayout;

    /**
     * Filled from R.id.setting_one_pwd. Its ImageView partner onePwdToggle comes from
     * R.id.setting_one_pwd_ivbtn, and the two and three fields follow the same ID pattern.
     */
    @NonNull
    public final EditText onePwd;

    @NonNull
    public final ImageView onePwdToggle;

    @NonNull
    public final EditText threePwd;

    @NonNull
    public final ImageView threePwdToggle;

    @NonNull
    public final EditText twoPwd;

    @NonNull
    public final ImageView twoPwdToggle;

    /**
     * Filled from R.id.tvCodeValid. passwordTip below comes from R.id.tv_password_tip.
     */
    @NonNull
    public final TextView codeValidText;

    @NonNull
    public final TextView passwordTip;

    /**
     * The LinearLayout passed to bind, returned unchanged by getRoot. Because bind casts to
     * LinearLayout, the layout's root must be one.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Private, so a binding exists only through bind, and only after all nine views were found; no
     * field is ever null.
     */
    private CStActivitySettingPwdBinding(@NonNull LinearLayout rootView,
                                         @NonNull RelativeLayout originalPwdLayout,
                                         @NonNull EditText onePwd,
                                         @NonNull ImageView onePwdToggle,
                                         @NonNull EditText threePwd,
                                         @NonNull ImageView threePwdToggle,
                                         @NonNull EditText twoPwd,
                                         @NonNull ImageView twoPwdToggle,
                                         @NonNull TextView codeValidText,
                                         @NonNull TextView passwordTip) {
        this.rootLayout = rootView;
        this.originalPwdLayout = originalPwdLayout;
        this.onePwd = onePwd;
        this.onePwdToggle = onePwdToggle;
        this.threePwd = threePwd;
        this.threePwdToggle = threePwdToggle;
        this.twoPwd = twoPwd;
        this.twoPwdToggle = twoPwdToggle;
        this.codeValidText = codeValidText;
        this.passwordTip = passwordTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CStActivitySettingPwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStActivitySettingPwdBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable      ViewGroup parent,
                                                       boolean attachToRoot) {
        // Inflating with false always returns the layout's own root, which is what bind must
        // receive. The parent argument only supplies layout parameters here; attaching is done
        // separately below.
        final View rootView = inflater.inflate(R.layout.c_st_activity_setting_pwd, parent, false);
        if (attachToRoot) {
            // parent may be null only when attachToRoot is false, since this call dereferences it.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static CStActivitySettingPwdBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up, so that after a failed lookup it names the
        // missing view.
        int id;
        missingId:
        {
            id = R.id.rlOriginalPwd;
            final RelativeLayout rlOriginalPwd = ViewBindings.findChildViewById(rootView, id);
            if (rlOriginalPwd != null) {
                id = R.id.setting_one_pwd;
                final EditText settingOnePwd = ViewBindings.findChildViewById(rootView, id);
                if (settingOnePwd != null) {
                    id = R.id.setting_one_pwd_ivbtn;
                    final ImageView settingOnePwdIvbtn = ViewBindings.findChildViewById(rootView, id);
                    if (settingOnePwdIvbtn != null) {
                        // Lookups run in the order one, three, two. Example: if both
                        // setting_three_pwd and setting_two_pwd are absent, the error names
                        // setting_three_pwd, because that check fails first and the rest are
                        // skipped.
                        id = R.id.setting_three_pwd;
                        final EditText settingThreePwd = ViewBindings.findChildViewById(rootView, id);
                        if (settingThreePwd != null) {
                            id = R.id.setting_three_pwd_ivbtn;
                            final ImageView settingThreePwdIvbtn = ViewBindings.findChildViewById(rootView, id);
                            if (settingThreePwdIvbtn != null) {
                                id = R.id.setting_two_pwd;
                                final EditText settingTwoPwd = ViewBindings.findChildViewById(rootView, id);
                                if (settingTwoPwd != null) {
                                    id = R.id.setting_two_pwd_ivbtn;
                                    final ImageView settingTwoPwdIvbtn = ViewBindings.findChildViewById(rootView, id);
                                    if (settingTwoPwdIvbtn != null) {
                                        id = R.id.tvCodeValid;
                                        final TextView tvCodeValid = ViewBindings.findChildViewById(rootView, id);
                                        if (tvCodeValid != null) {
                                            id = R.id.tv_password_tip;
                                            final TextView tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
                                            if (tvPasswordTip != null) {
                                                // Reached only after all nine lookups succeed; the
                                                // constructor receives the views in its own
                                                // parameter order, not the lookup order.
                                                return new CStActivitySettingPwdBinding((LinearLayout) rootView, rlOriginalPwd,
                                                        settingOnePwd, settingOnePwdIvbtn, settingThreePwd, settingThreePwdIvbtn,
                                                        settingTwoPwd, settingTwoPwdIvbtn, tvCodeValid, tvPasswordTip);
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
        // getResourceName turns the numeric ID into its resource name, so the message shows a
        // readable identifier rather than a number.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
