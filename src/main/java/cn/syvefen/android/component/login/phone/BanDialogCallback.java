/*
 * Handles the ban dialog's buttons for one phone and area. Accepting requests the account's
 * complaint URL and hands this object to ComplainUrlCallback, which reads phone and area back from
 * it. Declining does nothing.
 */
package cn.syvefen.android.component.login.phone;

import cn.syvefen.android.component.login.dialog.BanDialog;
import cn.syvefen.android.square.AccountApiHelper;

class BanDialogCallback implements BanDialog.OnClickListener {
    final LoginFragment loginFragment;
    final String phone;
    final String area;

    BanDialogCallback(LoginFragment loginFragment, String phone, String area) {
        this.loginFragment = loginFragment;
        this.phone = phone;
        this.area = area;
    }

    @Override
    public void onYes() {
        AccountApiHelper.getComplainUrl(phone, area, new ComplainUrlCallback(this));
    }

    @Override
    public void onNo() {
    }
}
