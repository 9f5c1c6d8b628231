/*
 * Receives the watermark step's result and, when it is a String and the fragment still has an
 * activity, uploads the path given to onGifSaveSuccess. The result is passed on to UploadCallback
 * as url. Non-String results and detached fragments stop the flow here without any further call.
 */
package cn.syvefen.lib.sensetime.ui.page.launch_expression;

import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.lib.sensetime.StApp;

class UploadCallbackAction implements CallBackAction {
    final EditExpressionFragment fragment;
    final String path;
    final boolean saveToAlbum;
    final boolean needEvent;

    UploadCallbackAction(EditExpressionFragment editExpressionFragment, String path, boolean saveToAlbum, boolean needEvent) {
        this.fragment = editExpressionFragment;
        this.path = path;
        this.saveToAlbum = saveToAlbum;
        this.needEvent = needEvent;
    }

    @Override
    public <T> void actionFinish(T t) {
        if (!(t instanceof String)) {
            return;
        }

        String url = (String) t;
        if (fragment.getActivity() == null) {
            return;
        }
        StApp.getInstance().getCall().uploadExpression(fragment.getActivity(), path, new UploadCallback(this, url));
    }
}
