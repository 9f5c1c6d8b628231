/*
 * Presenter for the chat view. It forwards soft-keyboard and layout changes to the view and shows
 * a warning for listed users. It opens a restriction dialog when the config marks chat as
 * restricted. It also fetches data that is sent into the conversation as an inspiration dialogue.
 * The view must be a Fragment, because the keyboard listener casts it.
 */
package cn.syvefen.android.component.chat.anotherworld;

import androidx.fragment.app.Fragment;

import app.config2.AppConfig2;
import app.profile.UserSession;
import app.prefs.MessagePrefs;
import app.window.TeenageReportDialog;
import cn.syvefen.android.client.component.middle.platform.model.api.account.FuncSetting;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.chat.utils.ChatMessageUtils;
import cn.syvefen.android.component.chat.utils.MessageSendChecker;
import cn.syvefen.android.component.chat.view.IBaseConversationView;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import api.ConversationApi;

import java.util.ArrayList;

import app.util2.CollectionUtils2;
import app.util2.KeyboardUtils2;

public class ConversationPresenter extends BasePresenter<IBaseConversationView, IModel> {

    public ConversationPresenter(IBaseConversationView view) {
        super(view);
    }

    /** A conversation-data request is running (the chat ignores sends meanwhile). */
    private boolean requesting;

    public boolean isRequesting() {
        return requesting;
    }

    /** Starts what the chat page needs once its views are up: keyboard and layout changes. */
    public void loadData() {
        registerKeyboardListener();
    }

    /** Looks the chat's target user up for the warning the chat shows about some users. */
    public void loadTargetInfo(String userIdEcpt) {
        showWarningIfNeeded(UserSession.decryptUserId(userIdEcpt));
    }

    /**
     * Shows the dialog only when the config exists, marks chat as restricted and a top activity is
     * present. Returns true when the dialog is shown, so the caller can stop.
     */
    public boolean showRestrictDialogIfNeeded() {
        FuncSetting funcSetting = AppConfig2.funcSetting;
        if (funcSetting != null && funcSetting.chatIsRestrict
                && AppListenerHelper.getTopActivity() != null) {
            new TeenageReportDialog(AppListenerHelper.getTopActivity()).show();
            return true;
        }
        return false;
    }


    /**
     * Warns only for ids in the saved list that are not on the PC-spam whitelist; with no view it
     * does nothing.
     */
    public void showWarningIfNeeded(String tuid) {
        if (view == null) {
            return;
        }
        if (!MessageSendChecker.isPcSpamWhitelisted(tuid) && MessagePrefs.getSavedTuyaList().contains(tuid)) {
            view.showWaringDialog();
        }
    }

    /**
     * Each call registers a new listener, and every callback checks view for null before using it.
     */
    public void registerKeyboardListener() {
        // The view is cast to Fragment to reach its activity, so a view that is not a Fragment
        // throws here.
        new KeyboardUtils2()
                .addListener(
                        ((Fragment) view).getActivity(),
                        new OnSoftKeyBoardChangeListener() {
                            @Override
                            public void keyBoardHide(int height) {
                                if (view != null) {
                                    view.keyboardChange(false, height);
                                }
                            }

                            @Override
                            public void keyBoardShow(int height) {
                                if (view != null) {
                                    view.keyboardChange(true, height);
                                }
                            }

                            @Override
                            public void onViewChanged() {
                                if (view != null) {
                                    view.onViewChange();
                                }
                            }
                        });
    }

    /**
     * Sets requesting, asks for user list type 3 for the encrypted id, and clears requesting on
     * both response and error. Only a non-empty ArrayList result is wrapped in an InspirationBean,
     * turned into JSON and sent to userId. Any other result is dropped.
     */
    public void loadAndSaveConversationData(final String userId) {
        requesting = true;
        ConversationApi.fetchUserList(UserSession.encryptUserIdValue(userId), 3, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int code, String errorMessage) {
                requesting = false;
                super.onError(code, errorMessage);
            }

            @Override
            public void onNext(Object o) {
                requesting = false;
                if (o instanceof ArrayList) {
                    ArrayList resultList = (ArrayList) o;
                    if (!CollectionUtils2.isEmpty(resultList)) {
                        InspirationBean inspirationBean = new InspirationBean();
                        inspirationBean.setResultList(resultList);
                        String content = GsonTool.entityToJson(inspirationBean);
                        ChatMessageUtils.sendInspirationDialogue(userId, content, "1");
                    }
                }
            }
        });
    }

    /**
     * This presenter uses no model.
     */
    @Override
    protected IModel createModel() {
        return null;
    }
}
