/*
 * Loads reply suggestions for a chat through InspirationApi and shows them on the board fragment,
 * reusing the cached list while the last message stays the same. setChatInfo must be called first,
 * since the session id selects the last message and the request key goes into the request.
 */
package board;

import android.text.TextUtils;
import android.util.Pair;

import api.InspirationApi;
import app.emoji.ChatMessageHelper;
import cn.syvefen.android.client.component.middle.platform.bean.CommonTiTypeEnum;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.syvefen.lib_input.fragment.BoardInspirationFragment;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.util2.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class BoardInspirationPresenter extends BasePresenter<BoardInspirationFragment, IModel> {

    private String sessionId;
    private String requestKey;

    public List<String> inspirationList = null;
    public String lastText;

    public BoardInspirationPresenter(BoardInspirationFragment fragment) {
        super(fragment);
    }

    @Override
    protected IModel createModel() {
        return null;
    }

    public void setChatInfo(String sessionId, String requestKey) {
        this.sessionId = sessionId;
        this.requestKey = requestKey;
    }

    /**
     * 加载灵感列表，refresh 为 true 时强制重新拉取数据
     */
    public void loadInspiration(boolean refresh) {
        Pair pair = ChatMessageHelper.getLastMsgInfo(sessionId);
        String lastMsg = (String) pair.first;
        // Blocks the request when the last message has no text, unless its type is the AI chat
        // restart type.
        if (TextUtils.isEmpty(lastMsg) && !CommonTiTypeEnum.AI_CHAT_RESTART.getType().equals(pair.second)) {
            ToastPresenter.showString("等TA发消息后才可灵感一下～");
            return;
        }

        // Fetches when forced, when the last message differs from the one the cache was built for,
        // or when the cache is empty; otherwise the cached list is shown again.
        if (refresh || (!TextUtils.equals(lastMsg, lastText)) || CollectionUtils2.isEmpty(inspirationList)) {
            InspirationApi.requestInspiration(requestKey, 3, new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int code, String error) {
                    super.onError(code, error);
                    view.showError();
                }

                @Override
                public void onNext(Object o) {
                    if (o instanceof ArrayList) {
                        // The cache and lastText change only on a list response, so after an error
                        // or any other result type the next call fetches again.
                        inspirationList = (ArrayList<String>) o;
                        lastText = lastMsg;
                        view.showInspirations(inspirationList);
                    } else {
                        view.showError();
                    }
                }
            });
        } else {
            view.showInspirations(inspirationList);
        }
    }
}
