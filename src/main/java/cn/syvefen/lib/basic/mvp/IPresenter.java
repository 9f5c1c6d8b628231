package cn.syvefen.lib.basic.mvp;

import android.content.Intent;
import android.os.Handler;

/** Presenter of an MVP screen, told about its screen's lifecycle. */
public interface IPresenter {
    void detachView();

    Handler getHandler();

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
