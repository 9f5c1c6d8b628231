/*
 * Continues a GIF save once the presenter's watermark export finishes. A String result is taken as
 * the exported path, the original savedPath is uploaded as an expression, and UploadCallback then
 * finishes the page. Non-String results are ignored.
 */
package cn.syvefen.lib.sensetime.ui.page.pre_image;

import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.lib.sensetime.StApp;

class SaveCallback implements CallBackAction {
    final PreviewFragment fragment;
    final String savedPath;
    final boolean scheduleMedia;
    final boolean finishPhoto;

    SaveCallback(PreviewFragment fragment, String savedPath, boolean scheduleMedia, boolean finishPhoto) {
        this.fragment = fragment;
        this.savedPath = savedPath;
        this.scheduleMedia = scheduleMedia;
        this.finishPhoto = finishPhoto;
    }

    @Override
    public <T> void actionFinish(T t) {
        if (t instanceof String) {
            String path = (String) t;
            StApp.getInstance().getCall().uploadExpression(fragment.getActivity(), savedPath, new UploadCallback(this, path));
        }
    }
}
