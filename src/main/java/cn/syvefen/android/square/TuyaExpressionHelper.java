package cn.syvefen.android.square;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.bean.ExpressionTuyaBean;

import com.walid.rxretrofit.interfaces.IHttpCallback;

import java.util.List;

public class TuyaExpressionHelper {
    public static void getTuyaExpressions2(int themeId, IHttpCallback<List<ExpressionTuyaBean>> callback) {
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IStApi.class).getTuyaExpressions(themeId), callback);
    }

    public static void editTuyaExpressions2(String tuyaRecordId, String expressions, IHttpCallback<Object> callback) {
        ApiConstants.APIA.subscribe2(ApiConstants.APIA.createService(IStApi.class).editTuyaExpressions(tuyaRecordId, expressions), callback);
    }
}
