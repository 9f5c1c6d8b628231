/*
 * Fetches A/B test results through AbConfigLoader and stores them as JSON in AbTestPrefs, and can
 * also apply them at once through LoginABTestUtils. requestAbTest picks the path. If the profile
 * is incomplete, fetchAbTest saves and then applies the result. Otherwise the requesting flag is
 * set and fetchAbTestInBackground only saves the result, on an IO task, without applying it. Once
 * requesting is true, requestAbTest returns at once on every later call.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.net.abtest.ABResult;
import cn.syvefen.android.net.abtest.AbConfigLoader;
import cn.syvefen.lib.executors.LightExecutor;

import com.google.gson.JsonObject;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import task.NamedTask;

import app.prefs.AbTestPrefs;
import app.profile.UserSession;
import app.im3.JsonUtils;

public class ABTestManager {

    /**
     * Preference key under which saveAbResult stores the serialized ABResult.
     */
    public static String abResultSpKey = "sp_key_ab_v2";
    /**
     * Preference key under which saveAbConfig stores the raw config JSON text.
     */
    public static String abConfigSpKey = "sp_key_ab_config";

    /**
     * Set only on the background path of requestAbTest, and checked first there, so a second call
     * skips any new fetch.
     */
    public static boolean requesting;

    /**
     * 是否需要强制获取ab
     */
    private static boolean isProfileIncomplete() {
        // True when there is no current user, or when signature, gender or avatarName is null, or
        // birthday is 0. Any one such field sends requestAbTest to the fetch-and-apply path.
        Mine mine = UserSession.getCurrentUser();
        return mine == null
                || mine.signature == null
                || mine.birthday == 0
                || mine.gender == null
                || mine.avatarName == null;
    }

    /**
     * 获取ab
     */
    public static void fetchAbTest() {
        // Both steps run in the callback: the result is persisted first, then pushed into
        // LoginABTestUtils so it takes effect in this session.
        AbConfigLoader.loadConfig(new SimpleHttpCallback<ABResult>() {
            @Override
            public void onNext(ABResult abResult) {
                saveAbResult(abResult);
                applyAbResult(abResult);
            }
        });
    }

    /**
     * 后台获取ab
     */
    private static void fetchAbTestInBackground() {
        AbConfigLoader.loadConfig(new SimpleHttpCallback<ABResult>() {
            @Override
            public void onNext(ABResult abResult) {
                // Saving is moved onto an IO executor task, and the result is not applied, so this
                // path changes only what is stored.
                LightExecutor.executeIo(new NamedTask("getAbNewTemp") {
                    @Override
                    public void execute() {
                        saveAbResult(abResult);
                    }
                });
            }
        });
    }

    /**
     * 请求ab
     */
    public static void requestAbTest() {
        // An earlier background request leaves this true, and then nothing is fetched.
        if (requesting) {
            return;
        }
        if (isProfileIncomplete()) {
            fetchAbTest();
        } else {
            // Only this branch marks a request as in progress; the fetchAbTest branch can be
            // repeated on each call.
            requesting = true;
            fetchAbTestInBackground();
        }
    }

    /**
     * 应用ab配置
     */
    public static void applyAbResult(ABResult result) {
        // A null result is ignored, so the earlier LoginABTestUtils state stays in place.
        if (result != null) {
            // The whole result is handed over before the per-experiment parse calls; some of those
            // take the full result and the rest take only result.cnf.
            LoginABTestUtils.setAbResult(result);
            LoginABTestUtils.parseCode46(result, true);
            LoginABTestUtils.parseValue95(result.cnf);
            LoginABTestUtils.parseValue303(result.cnf);
            LoginABTestUtils.parseCode425(result);
            LoginABTestUtils.parseCode452(result.cnf);
            LoginABTestUtils.parseFlag710(result.cnf);
            LoginABTestUtils.parseValue510(result.cnf);
            LoginABTestUtils.parseValue556(result.cnf);
            LoginABTestUtils.parseFlag575(result.cnf);
            LoginABTestUtils.parseValue580(result.cnf);
            LoginABTestUtils.parseText580(result.cnf);
            LoginABTestUtils.parseCode852(result.cnf);
            LoginABTestUtils.parseFlag946(result.cnf);
            LoginABTestUtils.parseValue1091(result.cnf);
            LoginABTestUtils.parseValue2066(result.cnf);
            LoginABTestUtils.parseValue2062(result.cnf);
        }
    }

    /**
     * 保存ab配置
     */
    public static void saveAbConfig(JsonObject abResult) {
        // Any exception, including one from a null abResult, is printed and swallowed, so nothing
        // is stored and the caller is not told.
        try {
            AbTestPrefs.putAbTest(abConfigSpKey, abResult.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存ab结果
     */
    public static void saveAbResult(ABResult abResult) {
        try {
            // Serialization failures are swallowed the same way, and the previously stored value
            // is kept.
            AbTestPrefs.putAbTest(abResultSpKey, JsonUtils.toJson2(abResult));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
