/*
 * Keeps the user's custom expressions, downloaded emoticon packs, tuya expressions and a set of
 * failing expression URLs as JSON strings in MessagePrefs, and calls the expression endpoints. The
 * static helpers read or edit those cached lists, returning null when nothing is stored or the
 * JSON does not parse. Fetch methods write the received list back to prefs on an IO task, so the
 * static readers see server data only after that task runs. Edit requests send their ids as one
 * comma-joined string.
 */
package cn.syvefen.android.square.net;

import app.prefs.MessagePrefs;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.TuyaExpressionHelper;
import cn.syvefen.android.square.bean.ExpressionTuyaBean;
import cn.syvefen.android.square.expression.ExpressionRequest;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.lib.executors.LightExecutor;
import executor.BackgroundExecutor;
import task.NamedTask;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExpressionNet {

    /**
     * Adds the URL to a JSON string set and returns early if it is already present. With nothing
     * stored it starts an empty set. A stored value that fails to parse throws to the caller,
     * since that read sits outside the try.
     */
    public static void addExpressionUrl(String error_exp) {
        String result = MessagePrefs.getExpressionError();
        Set<String> exps;
        if (StringUtils.isEmpty(result)) {
            exps = new HashSet<>();
        } else {
            exps = GsonTool.jsonToStringSetEntity(result);
            if (exps.contains(error_exp)) {
                return;
            }
        }
        try {
            exps.add(error_exp);
            MessagePrefs.setExpressionError(GsonTool.entitySetToJson(exps));
        } catch (Exception ignored) {
        }
    }

    /**
     * Only edits an existing cache, so with nothing stored it does nothing and the list must be
     * fetched first. The new expression goes to index 0.
     */
    public static void addExpression(Expression expression) {
        String result = MessagePrefs.getCustomExpression();
        if (StringUtils.isEmpty(result)) {
            return;
        }
        try {
            // Any parse or write failure is swallowed and leaves the stored value unchanged.
            List<Expression> exps = GsonTool.jsonToArrayEntity(result, Expression.class);
            exps.add(0, expression);
            MessagePrefs.setCustomExpression(GsonTool.entityArrayToJson(exps));
        } catch (Exception ignored) {
        }
    }

    /**
     * The same pattern as addExpression, except the pack is appended at the end.
     */
    public static void addEmoticonBag(EmoticonBag bag) {
        String result = MessagePrefs.getExpressionPack();
        if (StringUtils.isEmpty(result)) {
            return;
        }
        try {
            List<EmoticonBag> exps = GsonTool.jsonToArrayEntity(result, EmoticonBag.class);
            exps.add(bag);
            MessagePrefs.setExpressionPack(GsonTool.entityArrayToJson(exps));
        } catch (Exception ignored) {
        }
    }

    /**
     * An empty or null URL counts as contained. With no cached expressions the answer is false,
     * otherwise it is true only if some entry's packUrl matches.
     */
    public static boolean containsExpressionUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return true;
        }
        List<Expression> exps = getExpressions();
        if (exps != null) {
            for (Expression exp : exps) {
                if (exp.packUrl.equals(url)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the failing-URL set written by addExpressionUrl.
     */
    public static Set<String> getExpressionUrls() {
        String result = MessagePrefs.getExpressionError();
        if (StringUtils.isEmpty(result)) {
            return null;
        }
        try {
            return GsonTool.jsonToStringSetEntity(result);
        } catch (Exception e) {
            return null;
        }
    }

    public static List<Expression> getExpressions() {
        String result = MessagePrefs.getCustomExpression();
        if (StringUtils.isEmpty(result)) {
            return null;
        }
        try {
            return GsonTool.jsonToArrayEntity(result, Expression.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static List<EmoticonBag> getEmoticonBags() {
        String result = MessagePrefs.getExpressionPack();
        if (StringUtils.isEmpty(result)) {
            return null;
        }
        try {
            return GsonTool.jsonToArrayEntity(result, EmoticonBag.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static List<ExpressionTuyaBean> getExpressionTuyaBeans() {
        String result = MessagePrefs.getTuyaExpression();
        if (StringUtils.isEmpty(result)) {
            return null;
        }
        try {
            return GsonTool.jsonToArrayEntity(result, ExpressionTuyaBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取其他用户的表情包
     */
    public void fetchExpression(String packId, int start, int share, final NetCallback callback) {
        // The single result is wrapped in a one-element list. callback must not be null, since it
        // is called without a check.
        ExpressionRequest.addUserExpression(packId, start, share, new SimpleHttpCallback<Expression>() {
            @Override
            public void onNext(Expression expression) {
                callback.onCallback(true, Collections.singletonList(expression));
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                callback.onCallback(false, null);
            }
        });
    }

    /**
     * 获取用户的自定义表情
     */
    public void fetchExpressions(final NetCallback callback) {
        // There is no onError override, so callback is called only on success. It fires as soon as
        // the prefs write is scheduled, possibly before that write has run.
        ExpressionRequest.listCustomExpression(new SimpleHttpCallback<List<Expression>>() {
            @Override
            public void onNext(final List<Expression> meExpression) {
                LightExecutor.executeIo(new NamedTask("cusExp") {
                    @Override
                    public void execute() {
                        MessagePrefs.setCustomExpression(GsonTool.entityArrayToJson(meExpression));
                    }
                });
                callback.onCallback(true, null);
            }
        });
    }

    /**
     * 删除表情
     */
    public void deleteExpressions(List<String> ids, final NetCallback callback) {
        // Joins with commas and no trailing separator: ["a","b","c"] becomes "a,b,c", and an empty
        // list becomes "".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i == ids.size() - 1) {
                stringBuilder.append(ids.get(i));
            } else {
                stringBuilder.append(ids.get(i)).append(",");
            }
        }
        TuyaExpressionHelper.editTuyaExpressions(stringBuilder.toString(), "DELETE", new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                callback.onCallback(false, null);
            }

            @Override
            public void onNext(Object o) {
                callback.onCallback(true, null);
            }
        });

    }

    /**
     * Moves the expressions with these ids to the front of the user's list, in the given order.
     * Like deleteExpressions, the ids go comma-joined to the expression edit call, here with
     * action "TOP".
     */
    public void moveToFront(List<String> ids, final NetCallback callback) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            // A separator before every id but the first gives the same format as
            // deleteExpressions.
            if (i > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(ids.get(i));
        }
        TuyaExpressionHelper.editTuyaExpressions(stringBuilder.toString(), "TOP", new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                callback.onCallback(false, null);
            }

            @Override
            public void onNext(Object o) {
                callback.onCallback(true, null);
            }
        });
    }

    public void deleteEmoticonBags(List<String> ids, final NetCallback callback) {
        // Unlike deleteExpressions, this goes to modifyUserExpression, with the action passed
        // before the ids.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i == ids.size() - 1) {
                stringBuilder.append(ids.get(i));
            } else {
                stringBuilder.append(ids.get(i)).append(",");
            }
        }
        ExpressionRequest.modifyUserExpression("DELETE", stringBuilder.toString(), new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                callback.onCallback(false, null);
            }

            @Override
            public void onNext(Object o) {
                callback.onCallback(true, null);
            }
        });

    }

    /**
     * 获取自己的表情包
     */
    public void fetchEmoticonBags(final NetCallback callback) {
        // As with fetchExpressions, success is reported before the cache write may have run, and
        // failures do not reach callback.
        ExpressionRequest.queryMyDownloadExpressionPack(new SimpleHttpCallback<List<EmoticonBag>>() {
            @Override
            public void onNext(final List<EmoticonBag> emoticonBags) {
                LightExecutor.executeIo(new NamedTask("expPack") {
                    @Override
                    public void execute() {
                        MessagePrefs.setExpressionPack(GsonTool.entityArrayToJson(emoticonBags));
                    }
                });
                callback.onCallback(true, null);
            }
        });
    }

    public void fetchEmoticonBag(long packId, final NetCallback callback) {
        // Success only. The pack's pics are passed as the expression list.
        ExpressionRequest.getExpressionPackInfo(String.valueOf(packId), new SimpleHttpCallback<EmoticonBag>() {
            @Override
            public void onNext(EmoticonBag emoticonBag) {
                callback.onCallback(true, emoticonBag.pics);
            }
        });
    }

    /**
     * 重排表情包
     */
    public void reorderEmoticonBags(List<String> ids, final NetCallback callback) {
        StringBuilder stringBuilder = new StringBuilder();
        // Reverses the caller's list in place before joining, so ["a","b","c"] is sent as "c,b,a"
        // and the caller's list stays reversed afterwards.
        Collections.reverse(ids);
        for (int i = 0; i < ids.size(); i++) {
            if (i == ids.size() - 1) {
                stringBuilder.append(ids.get(i));
            } else {
                stringBuilder.append(ids.get(i)).append(",");
            }
        }
        ExpressionRequest.modifyUserExpression("ORDER", stringBuilder.toString(), new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                callback.onCallback(false, null);
            }

            @Override
            public void onNext(Object o) {
                callback.onCallback(true, null);
            }
        });
    }

    public void fetchTuyaExpressions(final CallBackAction callback) {
        // On success, the list is stored first and only then is true posted, so the callback can
        // read it from prefs. Errors are reported directly.
        TuyaExpressionHelper.getTuyaExpressions(1, new SimpleHttpCallback<List<ExpressionTuyaBean>>() {
            @Override
            public void onNext(final List<ExpressionTuyaBean> expressions) {
                LightExecutor.executeIo(new NamedTask("tuyaExp") {
                    @Override
                    public void execute() {
                        MessagePrefs.setTuyaExpression(GsonTool.entityArrayToJson(expressions));
                        BackgroundExecutor.post(() -> callback.actionFinish(true));
                    }
                });
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                callback.actionFinish(false);
            }
        });
    }

    /**
     * expressions is null for most calls. Only fetchExpression and fetchEmoticonBag pass a list.
     */
    public interface NetCallback {
        void onCallback(boolean success, List<Expression> expressions);
    }
}
