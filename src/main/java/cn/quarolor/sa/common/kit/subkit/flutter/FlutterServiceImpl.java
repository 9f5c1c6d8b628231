package cn.quarolor.sa.common.kit.subkit.flutter;

import java.util.List;

import app.eventbus.EventBusHelper;
import app.model3.CameraMessage;
import cn.melvono.lib.ring_interface.main.IFlutterService;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDataBase;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.notice.NoticeApi;
import cn.syvefen.android.client.component.middle.platform.notice.bean.NoticeInfo;
import cn.syvefen.lib.executors.LightExecutor;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;
import notice.db.ImSessionHelper;
import noticedb.NoticeTable;
import task.NamedTask;

/**
 * The Flutter pages' component service. There is no Flutter engine in this build, so no Flutter
 * page keeps notices of its own: each pull takes the newest page of the bell notices (notice/list,
 * page 0) natively and stores it in the notice tables, as the home presenter does with the
 * history. A login change pulls them for the user now signed in.
 */
public class FlutterServiceImpl implements IFlutterService {

    @Override
    public void loginStateChanged() {
        pullNoticesByFlutterStatus();
    }

    @Override
    public void pullNoticesByFlutterStatus() {
        NoticeApi.getNotices(0, new SimpleHttpCallback<NoticeInfo>() {
            @Override
            public void onNext(NoticeInfo noticeInfo) {
                if (noticeInfo == null || noticeInfo.notices == null || noticeInfo.notices.isEmpty()) {
                    return;
                }
                List<Notice> notices = noticeInfo.notices;
                LightExecutor.executeIo(new NamedTask("flutterPullNotices") {
                    @Override
                    public void execute() {
                        NoticeDataBase db = ImSessionHelper.getInstance().getDatabase();
                        NoticeTable[] tables = {db.postNoticeDao(), db.commentNoticeDao(), db.userNoticeDao(),
                                db.giftNoticeDao(), db.systemNoticeDao(), db.bellNoticeDao()};
                        for (NoticeTable table : tables) {
                            table.init();
                            table.insert(notices);
                        }
                        EventBusHelper.post(new CameraMessage(206));
                    }
                });
            }
        });
    }
}
