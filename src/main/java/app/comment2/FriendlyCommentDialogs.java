/*
 * Shows the two dialogs of the friendly-comment flow and records an "exp" analytics event each
 * time one is shown. The warning dialog fills in a default title and button text from string
 * resources. The agreement dialog is given its protocol data and listener, then returned so the
 * caller can keep a handle on it.
 */
package app.comment2;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.comment.bean.FriendlyCommentProtocolBean;
import cn.syvefen.android.square.view.FriendlyCommentAgreementDialog;
import cn.syvefen.android.square.view.FriendlyCommentAgreementListener;

import java.util.HashMap;

public class FriendlyCommentDialogs {

    public static void showSensitiveWarnDialog(Context context, String title, String content, String btn, FragmentManager fragmentManager) {
        // Nothing is shown or logged when there is no content or nowhere to attach the dialog. An
        // empty title or button does not stop it, since both fall back to resources below.
        if (context == null || fragmentManager == null || TextUtils.isEmpty(content)) {
            return;
        }
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setType(RingDialogType.P9);
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.c_sq_comment_firendly_warn_title);
        }
        config.setTitle(title);
        config.setContent(content);
        if (TextUtils.isEmpty(btn)) {
            btn = context.getString(R.string.c_sq_comment_friendly_warn_btn);
        }
        config.setConfirmText(btn);

        // The fragment is tagged "Friendly_Comment_Warn" in the manager, and the analytics event
        // fires only after show has been called.
        RingDialog.newInstance(config).show(fragmentManager, "Friendly_Comment_Warn");
        RingAnalyticsV2.getInstance().onEvent("exp", "Comment_Sensitive", new HashMap<>());
    }

    /**
     * Unlike the warning dialog, this one has no null checks. Returning the instance lets callers
     * dismiss or update it later.
     */
    public static FriendlyCommentAgreementDialog showAgreementDialog(FragmentManager fragmentManager, FriendlyCommentProtocolBean protocolBean, FriendlyCommentAgreementListener listener) {
        FriendlyCommentAgreementDialog agreementDialog = new FriendlyCommentAgreementDialog();
        agreementDialog.setProtocolBean(protocolBean);
        agreementDialog.setListener(listener);
        agreementDialog.show(fragmentManager, "Friendly_Comment_Agreement");
        RingAnalyticsV2.getInstance().onEvent("exp", "Comment_Agree", new HashMap<>());
        return agreementDialog;
    }
}
