/*
 * Three graffiti-expression calls on the IStApi service through the APIA host: listing by theme,
 * adding an uploaded drawing and editing a record's expressions. Each builds the service and
 * passes the caller's callback straight to subscribe2 without local checks.
 */
package cn.syvefen.android.square;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.bean.ExpressionTuyaBean;

import com.walid.rxretrofit.interfaces.IHttpCallback;

import java.util.List;

public class TuyaExpressionHelper {
    public static void getTuyaExpressions(int themeId, IHttpCallback<List<ExpressionTuyaBean>> callback) {
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IStApi.class).getTuyaExpressions(themeId), callback);
    }

    /** Adds an uploaded drawing (its url and size) to the user's graffiti expressions (type 1). */
    public static void addTuyaExpression(String url, long width, long height, IHttpCallback<Object> callback) {
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IStApi.class).postTuyaTemplate(url, width, height, 1), callback);
    }

    /**
     * expressions is sent as one string, exactly as given.
     */
    public static void editTuyaExpressions(String tuyaRecordId, String expressions, IHttpCallback<Object> callback) {
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IStApi.class).editTuyaExpressions(tuyaRecordId, expressions), callback);
    }
}
