package cn.syvefen.lib.sensetime;

import android.app.Activity;

import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter;
import cn.syvefen.android.mediaedit.entity.EditSticker;
import cn.syvefen.android.mediaedit.entity.EditStickerType;
import cn.syvefen.android.mediaedit.entity.EmoticonBag;
import cn.syvefen.android.mediaedit.entity.Expression;
import cn.syvefen.android.mediaedit.entity.StickerVersion;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.sensetime.utils.CallBack;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.List;

import app.util2.SharedPrefs;

/**
 * Process-wide holder of the current page type, the enabled flag and the ICall returned by
 * getCall.
 */
public class StApp {
    /**
     * detectPageType also sets 4 (photo picker) and 6 (expression page); shouldFinishPreview
     * tests those.
     */
    private int pageType; //1发布页，2群聊，3自定义页

    private boolean enabled;

    private ICall call;

    /**
     * The instance is created on the first getInstance call, and JVM class initialization runs
     * this only once, even across threads.
     */
    private static class SingletonHolder {
        static StApp instance = new StApp();
    }

    private static final Sdk SDK = new Sdk();

    /** The camera SDK's settings, kept in the app's preferences. */
    public static Sdk getSdk() {
        return SDK;
    }

    public static StApp getInstance() {
        return StApp.SingletonHolder.instance;
    }

    public ICall getCall() {
        return call;
    }

    /**
     * Starts as the publish page type until detectPageType finds a match.
     */
    public StApp() {
        pageType = 1;
        init();
    }

    public void init() {
        // The app's side of the camera and editor (stickers, expressions, picker, loading).
        call = new StAppCall();
    }

    /**
     * Checks run in order and the first match wins, so the homepage test outranks the photo picker
     * and expression pages. When nothing matches, pageType keeps its previous value.
     */
    public void detectPageType() {
        if (MartianApp.getInstance().isProcessNamed("cn.talvafen.android.ui.publish.NewPublishActivity")) {
            pageType = 1;
        } else if (MartianApp.getInstance().isProcessNamed("cn.talvafen.android.im.ui.ConversationActivity")) {
            pageType = 2;
        } else if (AppListenerHelper.isHomepageOnTop()) {
            pageType = 3;
        } else if (MartianApp.getInstance().isProcessNamed("cn.talvafen.android.ui.photopicker.PhotoPickerActivity")) {
            pageType = 4;
        } else if (MartianApp.getInstance().isProcessNamed("cn.syvefen.lib.sensetime.ui.page.index.TakeExpressionActivity")) {
            pageType = 6;

        } else if (MartianApp.getInstance().isProcessNamed("cn.talvafen.android.myim.ui.ConversationActivity")) {
            // A second conversation screen class maps to the same type 2.
            pageType = 2;
        }
    }

    public boolean isConversationPage() {
        return pageType == 2;
    }

    public boolean isCustomPage() {
        return pageType == 3;
    }

    public boolean isPublishPage() {
        return pageType == 1;
    }

    /** On the conversation pages the photo is sent at once, so its preview closes after it. */
    public boolean isFinishAfterPhoto() {
        return pageType == 2;
    }

    /** Opened from the photo picker or the expression page, whose own screens take the result. */
    public boolean shouldFinishPreview() {
        return pageType == 4 || pageType == 6;
    }

    /**
     * A saved expression is handed back as an event (ExpressionSavedEvent) to the page that
     * waits for it: a conversation or the expression page.
     */
    public boolean isNeedEvent() {
        return pageType == 2 || pageType == 6;
    }

    /** Opened from the photo picker: the saved expression goes to the album the picker shows. */
    public boolean isSaveToAlbum() {
        return pageType == 4;
    }

    /**
     * Defaults to false.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public interface ICall {

        void getEditStickerTypes(SimpleHttpCallback<List<EditStickerType>> callback);

        void getEditStickersByType(int id, SimpleHttpCallback<List<EditSticker>> callback);

        void getExpressionById(long id, UltraPagerAdapter.OnGetExpressionCallBack onGetExpressionCallBack);

        void choiceTag(Activity activity, ArrayList<String> backNameList, ArrayList<String> backIdList, int addRgbColor, String addText, String addTitle, String topic);

        void pickPhoto(Activity activity, int i, boolean b, int exposureId, boolean isCreated, boolean isPublish);

        int getUserSex();

        boolean isVideoMatchAlive();

        void getStickerVersion(SimpleHttpCallback<StickerVersion> callback);

        void resumeMusic();

        void pauseMusic();

        void uploadExpression(Activity activity, String path, CallBack callBack);

        void addExpression(Activity activity, List<String> paths, boolean isAdd);

        void showLoading(Activity activity);

        void showLoading(Activity activity, boolean cancel);

        void dismissLoading();

        List<EmoticonBag> expressionBagList();

        List<Expression> expressionList();

    }

    /** The camera SDK's holder of settings: call is its key-value store. */
    public static final class Sdk {
        public final Settings call = new Settings("st_sdk_");
    }

    /** Values stored under a prefix in the app's preferences. */
    public static final class Settings {
        private final String prefix;

        Settings(String prefix) {
            this.prefix = prefix;
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return SharedPrefs.getBooleanOr(prefix + key, defaultValue);
        }

        public void putValue(String key, Boolean value) {
            SharedPrefs.putBoolean(prefix + key, value);
        }
    }
}
