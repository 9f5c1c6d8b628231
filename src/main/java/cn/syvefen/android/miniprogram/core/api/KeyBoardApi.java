/*
 * Bridges a mini program input focus to a native input dialog and sends the typed text back.
 * inputFocused reads the input's id, its starting text and its length limit from the JS argument,
 * then shows a RingAppletsInputDialog on the current top activity. When that dialog closes, it
 * sends a "keyboard.onInputBlur" page event aimed at this instance's viewId and completes the JS
 * handler. The event listener is supplied separately through setmEventListener; while it is unset,
 * the dialog still works and only the handler is completed.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.rx.RxSubscribeHelper;

import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.interfaces.OnEventListener;
import cn.syvefen.android.miniprogram.core.interfaces.OnPageListener;
import cn.syvefen.android.miniprogram.utils.input.RingAppletsInputDialog;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class KeyBoardApi {


    private OnPageListener onPageListener;
    private OnEventListener mEventListener;
    /**
     * Page view id that is the only target of the blur event, so the notification goes to the page
     * this bridge was built for.
     */
    private String viewId;

    public KeyBoardApi(OnPageListener onPageListener,String viewId){
        this.onPageListener= onPageListener;
        this.viewId = viewId;
    }


    @JavascriptInterface
    public void inputFocused(Object o, final CompletionHandler handler) {
        final Activity sActivity = AppListenerHelper.getTopActivity();
        // A top activity is used only when it exists and is neither destroyed nor finishing;
        // otherwise the call returns without showing anything.
        if (sActivity != null && !sActivity.isDestroyed() && !sActivity.isFinishing()) {


            RxSubscribeHelper.subscribeTrue(new Consumer<Boolean>() {

                @Override
                public void accept(Boolean aBoolean) throws Exception {


                    final JSONObject jsonObject = (JSONObject) o;
                    String inputId = jsonObject.optString("inputId");
                    //需要编辑的内容
                    String content = jsonObject.optString("content");
                    // -1 is the value passed to the dialog when "maxLength" is absent or not
                    // numeric, since optInt then returns the given default.
                    int maxLength = -1;
                    try {
                        maxLength = jsonObject.optInt("maxLength", -1);
                    } catch (Exception exception) {

                    }

                    // The dialog receives the inputId, the starting content (an empty string when
                    // "content" is missing, per optString) and the limit exactly as read.
                    RingAppletsInputDialog dialog = RingAppletsInputDialog.Companion.newInstance(inputId, content, maxLength);
                    dialog.setInputActionCallback(new RingAppletsInputDialog.InputActionCallback() {
                        @Override
                        public void onDialogShow(@Nullable Integer inputHeight) {

                        }

                        @Override
                        public void onDialogDismiss(@Nullable String inputText) {

                            // The blur payload pairs the original inputId with the dialog's final
                            // text, e.g. {"inputId":"a1","content":"hi"}; a null text leaves
                            // "content" out, because JSONObject.put with null removes the key.
                            try{
                                JSONObject result =new JSONObject();
                                result.put("inputId",inputId);
                                result.put("content",inputText);
                                if (mEventListener != null) {

                                    mEventListener.notifyPageSubscribeHandler("keyboard.onInputBlur", result.toString(), new String[]{viewId});

                                }
                                // The handler completes after the event is sent; a JSON exception
                                // skips both the event and the completion.
                                handler.complete();
                            }catch (Exception exception){
                                exception.printStackTrace();
                            }
                        }


                    });

                    // The top activity must be a FragmentActivity, because the dialog is shown
                    // through its support fragment manager; any other Activity type throws
                    // ClassCastException here.
                    dialog.show(((FragmentActivity)sActivity).getSupportFragmentManager());


                }
            });


        }

    }
    @JavascriptInterface
    public void onKeyboardShow(Object o, final CompletionHandler handler){
    }
    @JavascriptInterface
    public void moveWebviewPosition(Object o, final CompletionHandler handler){
    }

    @JavascriptInterface
    public void onKeyboardHide(Object o, final CompletionHandler handler){
    }

    /**
     * The listener has to be in place before a dialog closes for that dialog's blur event to be
     * sent.
     */
    public void setmEventListener(OnEventListener mEventListener) {
        this.mEventListener = mEventListener;
    }
}
