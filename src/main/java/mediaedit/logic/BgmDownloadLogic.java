/*
 * Downloads a background-music file when message 10001 arrives. It first marks the Bgm as
 * downloading and refreshes its row in one of two bottom layouts, chosen by the option type. The
 * file is saved into the app's files directory, with callbacks on the UI thread. On success it
 * stores the local path, refreshes the same row again and posts two PVMessages through supply.
 * Code 100003 carries the chosen audio path, and code 100012 carries the track name.
 */
package mediaedit.logic;

import android.os.Bundle;
import android.view.View;

import cn.quarolor.android.lib.download.DownloadManager2;
import cn.quarolor.android.lib.download.option.DownloadOption;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.views.BgmCoordinatorLayout;
import cn.syvefen.android.mediaedit.views.BgmLibCoordinatorLayout;

import app.download.AbstractDownloadListener;

import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVPolyLogic;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVSubscribe;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class BgmDownloadLogic extends IPVPolyLogic {

    public BgmDownloadLogic(ILogicSupply supply) {
        super(supply);
    }

    /**
     * An optType of 0 targets bgmBottomLayout as a BgmCoordinatorLayout; any other value targets
     * bgmLibBottomLayout as a BgmLibCoordinatorLayout. The success callback repeats the same
     * choice so the second refresh reaches the same view.
     */
    private void downloadBgm(Bgm bgm, int optType) {
        // Without a parent context there is no files directory to save into, so the Bgm is left
        // untouched.
        if (supply.attchParentContext() == null) {
            return;
        }
        // The flag is set before the refresh so the row redraws in its downloading state.
        bgm.isDownloading = true;
        View bottomLayout;
        if (optType == 0) {
            bottomLayout = supply.queryView(R.id.bgmBottomLayout);
            ((BgmCoordinatorLayout) bottomLayout).refreshBgmItem(bgm);
        } else {
            bottomLayout = supply.queryView(R.id.bgmLibBottomLayout);
            ((BgmLibCoordinatorLayout) bottomLayout).refreshBgmItem(bgm);
        }

        // This copy is effectively final so the anonymous listener can capture the chosen layout.
        View finalBottomLayout = bottomLayout;
        final DownloadOption option = new DownloadOption();
        option.setCallbackOnUIThread(true);
        option.setCheckLocalSameFile(true);
        option.saveDir(supply.attchParentContext().getFilesDir().getAbsolutePath());
        DownloadManager2.INSTANCE.getDownloader()
                .url(bgm.ext.musicUrl)
                .listener(new AbstractDownloadListener() {
                    @Override
                    public void onDownloadSuccess(@NotNull File result) {
                        super.onDownloadSuccess(result);
                        // The flag is cleared and filePath is recorded before the refresh, so the
                        // row shows the finished state.
                        bgm.isDownloading = false;
                        String path = result.getAbsolutePath();
                        bgm.filePath = path;
                        if (optType == 0) {
                            ((BgmCoordinatorLayout) finalBottomLayout).refreshBgmItem(bgm);
                        } else {
                            ((BgmLibCoordinatorLayout) finalBottomLayout).refreshBgmItem(bgm);
                        }

                        // Code 100003 with select_choose_audio set to 1 hands the downloaded path
                        // on as the selected audio.
                        IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
                        message.code = 100003L;
                        Bundle bundle = new Bundle();
                        bundle.putInt("select_choose_audio", 1);
                        bundle.putString("audioPath", bgm.filePath);
                        message.bundle = bundle;
                        supply.callMessage(message);

                        // A separate message, code 100012, carries only the track name under
                        // audio_bg_name.
                        IPVSubscribe.PVMessage message2 = bridge.buildMessageCommon();
                        message2.code = 100012L;
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("audio_bg_name", bgm.getName());
                        message2.bundle = bundle2;
                        supply.callMessage(message2);
                    }
                })
                .config(option)
                .build()
                .start();
    }

    @Override
    protected void init() {

    }

    @Override
    public void polyLogic(int what, Bundle bundle) {
        // Only 10001 is handled. Bundle.getInt returns 0 for a missing bgm_opt_type, which selects
        // the bgmBottomLayout branch.
        if (what == 10001) {
            //下载音乐
            downloadBgm((Bgm) bundle.getParcelable("bgm"), bundle.getInt("bgm_opt_type"));
        }
    }
}
