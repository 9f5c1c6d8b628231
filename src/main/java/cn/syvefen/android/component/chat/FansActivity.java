/*
 * Hosts the fans list fragment in a container under a visible status bar. A back button closes the
 * screen, and a clear button marks every entry as read and confirms with a toast.
 */
package cn.syvefen.android.component.chat;

import android.os.Bundle;
import android.view.View;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.chat.fragment.FansFragment;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.cynevel.android.component.annotation.Router;

import app.util2.ToastUtils;

@StatusBar(show = true)
@Router(path = "/im/FansActivity")
public class FansActivity extends BaseActivity {
    private FansFragment fansFragment;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_act_fans);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindEvent() {
        fansFragment = FansFragment.newInstance();
        // commitNow runs the replace at once, so the fragment is attached before the click
        // listeners below are set; state loss is allowed if the state has already been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container, fansFragment, "FansFragment")
                .commitNowAllowingStateLoss();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.ivBtnClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // fansFragment is assigned just above, before this listener exists, so the check
                // only matters if that assignment ever moves.
                if (fansFragment != null) {
                    fansFragment.clearAllUnread();
                    ToastUtils.showText("全部已读");
                }
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
