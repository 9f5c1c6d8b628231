/*
 * Declares a component service for the message box in the conversation list. It covers
 * per-conversation processing and interception, a list item provider built from the list
 * presenter, entries merged into the category and conversation lists, and state, reset and guide
 * queries.
 */
package cn.syvefen.android.component.chat.service;

import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.cynevel.android.component.IComponentService;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface IChatMsgBoxService extends IComponentService {
    void processConversation(Conversation conversation);
    void setReadMsgTimeByUserId(String photoTargetId);
    boolean shouldInterceptConversation(Conversation mConversation);
    BaseItemProvider getItemProvider(BasePresenter<IListView, IModel> presenter);
    void shouldAddTipMessage(Conversation conversation);
    /**
     * mInfoDatas is a CopyOnWriteArrayList, so it can be iterated while another thread writes it;
     * each write copies the backing array.
     */
    void addEntrance(List<ChatNoticeModel> mCategoryDatas, CopyOnWriteArrayList<UserConversation> mInfoDatas);
    boolean stateHasOpen();
    void deleteConversation(String userId);
    void deleteEntracne();
    boolean inAB();
    void resetMsgBoxData();
    boolean showMsgBoxGuide();

}
