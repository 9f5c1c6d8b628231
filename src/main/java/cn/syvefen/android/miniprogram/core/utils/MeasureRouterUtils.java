package cn.syvefen.android.miniprogram.core.utils;

import cn.syvefen.android.client.component.middle.platform.bean.Answer;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.cynevel.android.component.SoulRouter;

import org.json.JSONObject;

/**
 * The measure (soul test) pages as a mini program reaches them: its route, and the test opened at
 * a round (period, 1-based) with a number of its cards answered (step).
 */
public class MeasureRouterUtils {
    private static final String MEASURE_PATH = "measure/MeasureActivity";

    public static boolean isMeasureRouter(String route) {
        return route != null && route.contains(MEASURE_PATH);
    }

    /** Opens the test at round period with step cards answered; its problems load from the server. */
    public static void toMeasure(int period, int step) {
        Answer answer = new Answer();
        answer.grades = period;
        answer.measureNum = step;
        SoulRouter.instance().build("/" + MEASURE_PATH)
                .withString("answer", GsonTool.entityToJson(answer))
                .withBoolean("isFirstMeasure", false)
                .navigate();
    }

    /** The test's questions kept on the device: the app keeps none, so the answer is empty. */
    public static void getQuestionCache(CompletionHandler handler) {
        handler.complete(new JSONObject());
    }
}
