/*
 * Hosts the screenshot editor fragment in a container view. Callers launch it for a result,
 * passing a media type and a file path.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.context.AppHolder;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.storage.helper.FileHelper;

import app.util2.ToastUtils;

public class ScreenShotEditActivity extends BaseActivity {

    final FragmentManager fragmentManager = getSupportFragmentManager();

    /**
     * The file's existence is checked first. If it is missing, a toast is shown and nothing is
     * launched. Otherwise the result reaches the caller's onActivityResult under code.
     */
    public static void start(int code, Activity activity, String type, String path) {
        if (!FileHelper.fileExists(AppHolder.getContext(), path)) {
            ToastUtils.showText("预览文件失败，请重新拍摄或录制");
            return;
        }
        Intent intent = new Intent(activity, ScreenShotEditActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.act_screen_shot_edit);
        // The edit fragment gets the launch extras (type, path), with state loss allowed.
        ScreenShotEditFragment fragment = new ScreenShotEditFragment();
        fragment.setArguments(getIntent().getExtras());
        fragmentManager.beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void bindEvent() {

    }

    @Nullable
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

}
