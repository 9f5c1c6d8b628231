/*
 * Each method adapts one editor request to the app's services. Sticker data goes through the APIA
 * service with a network check, and expression data is read from the ExpressionNet store and
 * copied into the editor's own Expression and EmoticonBag types. Uploading chains three steps
 * before the CallBack hears of it: QiNiuHelper, then ExpressionRequest, then adding the result to
 * ExpressionNet. The loading dialog is one shared instance, so any show is ended by the next
 * dismiss from anywhere.
 */
package cn.syvefen.lib.sensetime;

import android.app.Activity;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.business.sensetime.sticker.IStickerApi;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.service.MiddlePlanetService;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter;
import cn.syvefen.android.mediaedit.entity.EditSticker;
import cn.syvefen.android.mediaedit.entity.EditStickerType;
import cn.syvefen.android.mediaedit.entity.EmoticonBag;
import cn.syvefen.android.mediaedit.entity.Expression;
import cn.syvefen.android.mediaedit.entity.StickerVersion;
import cn.syvefen.android.square.expression.ExpressionRequest;
import cn.syvefen.android.square.net.ExpressionNet;
import cn.syvefen.android.square.photopicker.PhotoPickerActivity;
import cn.syvefen.lib.sensetime.utils.CallBack;

import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.profile.UserSession;

/**
 * The app's side of the camera and editor ({@link StApp.ICall}): sticker lists from the server, the
 * user's own expressions and emoticon packs (square's expression store), uploading a picture as a
 * new expression, the photo picker, the loading dialog and whether a video match is running.
 */
public class StAppCall implements StApp.ICall {

    /**
     * Asks APIA for the sticker service on every request instead of holding one in a field.
     */
    private static IStickerApi stickerApi() {
        return ApiConstants.APIA.createService(IStickerApi.class);
    }

    @Override
    public void getEditStickerTypes(SimpleHttpCallback<List<EditStickerType>> callback) {
        ApiConstants.APIA.subscribeWithNetworkCheck(stickerApi().stickerType(), callback, false);
    }

    @Override
    public void getEditStickersByType(int id, SimpleHttpCallback<List<EditSticker>> callback) {
        ApiConstants.APIA.subscribeWithNetworkCheck(stickerApi().stickerList(id), callback, false);
    }

    @Override
    public void getStickerVersion(SimpleHttpCallback<StickerVersion> callback) {
        ApiConstants.APIA.subscribeWithNetworkCheck(stickerApi().stickerVersion(), callback, false);
    }

    /** The pictures of the user's emoticon pack packId (empty when the pack is not downloaded). */
    @Override
    public void getExpressionById(long id, UltraPagerAdapter.OnGetExpressionCallBack onGetExpressionCallBack) {
        // Scans the cached packs in order and takes the first whose packId matches and whose pics
        // are present. A matching pack with null pics is passed over, and the scan goes on. A
        // non-null callback is called before returning, even with an empty list.
        List<Expression> result = new ArrayList<>();
        List<cn.syvefen.android.square.expression.bean.EmoticonBag> bags = ExpressionNet.getEmoticonBags();
        if (bags != null) {
            for (cn.syvefen.android.square.expression.bean.EmoticonBag bag : bags) {
                if (bag != null && bag.packId == id && bag.pics != null) {
                    for (cn.syvefen.android.square.expression.bean.Expression pic : bag.pics) {
                        result.add(toEditExpression(pic));
                    }
                    break;
                }
            }
        }
        if (onGetExpressionCallBack != null) {
            onGetExpressionCallBack.onGetExpression(result);
        }
    }

    /** Tags are picked on the publish page; the camera has no tag step of its own. */
    @Override
    public void choiceTag(Activity activity, ArrayList<String> backNameList, ArrayList<String> backIdList, int addRgbColor,
                          String addText, String addTitle, String topic) {
    }

    /** Opens the photo picker in select mode (maxNum from exposureId, at least 1; video when b). */
    @Override
    public void pickPhoto(Activity activity, int i, boolean b, int exposureId, boolean isCreated, boolean isPublish) {
        if (activity == null) {
            return;
        }
        // A fresh empty list means nothing is preselected. Math.max keeps the limit at one or
        // more, so exposureId 0 or -1 gives 1 and 9 gives 9.
        PhotoPickerActivity.startSelectMode(activity, new ArrayList<>(), b, Math.max(1, exposureId));
    }

    /** 1 for a man, 2 for a woman, 0 when not known. */
    @Override
    public int getUserSex() {
        if (UserSession.getCurrentUser() == null || UserSession.getCurrentUser().gender == null) {
            return 0;
        }
        // Only MALE gives 1; any other non-null gender maps to 2.
        return UserSession.getCurrentUser().gender == Gender.MALE ? 1 : 2;
    }

    @Override
    public boolean isVideoMatchAlive() {
        // The service can be absent from the router, which counts as no match running.
        MiddlePlanetService planet = SoulRouter.instance().service(MiddlePlanetService.class);
        return planet != null && planet.isVideoMatchAlive();
    }

    /** The camera plays no music of the app's own, so there is none to resume. */
    @Override
    public void resumeMusic() {
    }

    /** The camera plays no music of the app's own, so there is none to pause. */
    @Override
    public void pauseMusic() {
    }

    /** Uploads the picture and adds it to the user's expressions. */
    @Override
    public void uploadExpression(Activity activity, String path, CallBack callBack) {
        // inJustDecodeBounds makes decodeFile read only the image header, with no pixels loaded,
        // to get the size that is sent with the url later. When the file cannot be decoded, the
        // sizes are -1.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        final int width = bounds.outWidth;
        final int height = bounds.outHeight;
        // A failed upload goes to onError with the helper's message and a null second argument,
        // and nothing is sent to the server.
        QiNiuHelper.uploadImage(path, (success, url, msg) -> {
            if (!success) {
                if (callBack != null) {
                    callBack.onError(msg, null);
                }
                return;
            }
            // The uploaded url is registered with the server as a user expression of the width and
            // height read above.
            ExpressionRequest.addUserExpression(url, width, height,
                    new SimpleHttpCallback<cn.syvefen.android.square.expression.bean.Expression>() {
                        @Override
                        public void onNext(cn.syvefen.android.square.expression.bean.Expression expression) {
                            // Adding it to the local store lets expressionList show it without a
                            // reload. onSuccess fires even when the server returned no expression.
                            if (expression != null) {
                                ExpressionNet.addExpression(expression);
                            }
                            if (callBack != null) {
                                callBack.onSuccess();
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            // The base class's error handling runs first, then the message is
                            // passed on.
                            super.onError(code, message);
                            if (callBack != null) {
                                callBack.onError(message, null);
                            }
                        }
                    });
        });
    }

    /** Uploads each picture as a new expression of the user. */
    @Override
    public void addExpression(Activity activity, List<String> paths, boolean isAdd) {
        if (paths == null) {
            return;
        }
        // Each upload is started in turn without waiting for the last, and with a null callback
        // nothing reports how any of them ended.
        for (String path : paths) {
            uploadExpression(activity, path, null);
        }
    }

    @Override
    public void showLoading(Activity activity) {
        // Without a flag, the dialog can be cancelled.
        showLoading(activity, true);
    }

    @Override
    public void showLoading(Activity activity, boolean cancel) {
        // Cancelable is set before show so it holds for this showing. With no activity, the
        // dialog's own no-argument show is used.
        LoadingDialog dialog = LoadingDialog.getInstance();
        dialog.setCancelable(cancel);
        if (activity != null) {
            dialog.show(activity);
        } else {
            dialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        // Dismisses the shared instance, whichever caller showed it.
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public List<EmoticonBag> expressionBagList() {
        List<EmoticonBag> result = new ArrayList<>();
        List<cn.syvefen.android.square.expression.bean.EmoticonBag> bags = ExpressionNet.getEmoticonBags();
        if (bags != null) {
            for (cn.syvefen.android.square.expression.bean.EmoticonBag bag : bags) {
                if (bag == null) {
                    continue;
                }
                // Only the pack's id, name and icon are copied; its pictures come later through
                // getExpressionById with packId. Null packs are skipped, and a missing store gives
                // an empty list.
                EmoticonBag edit = new EmoticonBag();
                edit.packId = bag.packId;
                edit.packName = bag.packName;
                edit.packIconUrl = bag.packIconUrl;
                result.add(edit);
            }
        }
        return result;
    }

    @Override
    public List<Expression> expressionList() {
        List<Expression> result = new ArrayList<>();
        List<cn.syvefen.android.square.expression.bean.Expression> expressions = ExpressionNet.getExpressions();
        if (expressions != null) {
            for (cn.syvefen.android.square.expression.bean.Expression expression : expressions) {
                if (expression != null) {
                    // Null entries are dropped, so the list can be shorter than the store's.
                    result.add(toEditExpression(expression));
                }
            }
        }
        return result;
    }

    private static Expression toEditExpression(cn.syvefen.android.square.expression.bean.Expression expression) {
        Expression edit = new Expression();
        // The long id is narrowed with an int cast, which keeps its low 32 bits.
        edit.id = (int) expression.id;
        edit.packId = expression.packId;
        edit.packUrl = expression.packUrl;
        return edit;
    }
}
