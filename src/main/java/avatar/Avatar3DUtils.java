/*
 * Checks whether the 3D avatar resources are already in the local cache, and either downloads them
 * or moves on. checkAvatarAndEnter takes the url-to-md5 map that collectResources builds from the
 * remote config and the dynamic restore bundle. If any entry is not a valid cache it opens
 * Download3DActivity after a delay; otherwise it routes to the video match page. downloadResources
 * fetches the restore bundle and, when isSoulBuild is true, the face and avatar models, unzipping
 * zip archives, and reports success once the two static counters agree. needsUpdate and
 * needsDownload inspect avatar data plus the background and model files, and launch the download
 * screen on the main thread when anything is missing.
 */
package avatar;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.abtest.TypedValueReader;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;
import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean;
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.utils.AssetDecompress;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.utils.LogUtil;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.sensetime.bean.Remote3DConfigResources;
import cn.syvefen.lib.sensetime.bean.Remote3DFaceParams;
import cn.syvefen.lib.sensetime.bean.Remote3DFaceSubTypesResources;
import cn.syvefen.lib.sensetime.bean.RingAvatarData;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import cn.syvefen.lib.sensetime.ui.avatar.Download3DActivity;
import cn.syvefen.lib.utils.ext.CollectionExtensionsKt;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.soulface.utils.FileUtils;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import org.json.JSONObject;

public class Avatar3DUtils {
    /**
     * True unless the value read for key "210250" equals "a", ignoring case. It decides whether
     * downloadResources and needsDownload also handle the face and avatar model resources, and
     * which config sources collectResources keeps.
     */
    public static boolean isSoulBuild = !TypedValueReader.getValue("210250", String.class).equalsIgnoreCase("a");

    public static boolean enabled = true;

    public static int version = 2;

    /**
     * Counters for the current downloadResources call. Both are reset to zero at its start, and
     * needDownloadCount grows by one per file queued. Each finish listener bumps
     * downloadFinishCount and reports success when the two are equal. They are static, so every
     * call shares them.
     */
    private static int needDownloadCount;
    private static int downloadFinishCount;

    /**
     * Must run on a thread with a Looper, because collectResources calls back synchronously and
     * the callback builds a Handler. The first map entry that fails isValidCache schedules
     * Download3DActivity 1600 ms later with the isFromCamera extra. Only when every entry passes,
     * including when the map is empty, does openVideoMatch run. callFailure is left empty, and
     * collectResources in this class only ever calls callSuc.
     */
    public static void checkAvatarAndEnter(final boolean isFromCamera) {
        collectResources(new CallBackObject() {
            @Override
            public <T> void callSuc(T t) {
                try {
                    Map<String, String> params = (Map) t;
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        if (!NetWorkUtils.isValidCache(entry.getKey(), entry.getValue())) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ActivityUtils.startActivity(Download3DActivity.class, intent -> intent.putExtra("isFromCamera", isFromCamera));
                                }
                            }, 1600L);
                            // Leaving callSuc here means at most one delayed launch per call, and
                            // openVideoMatch is skipped.
                            return;
                        }
                    }
                    openVideoMatch();
                } catch (Exception e) {
                    e.printStackTrace();

                    SLogHolder.logger.e("Avatar3DUtils", Log.getStackTraceString(e));
                }
            }

            @Override
            public <T> void callFailure(T t) {
            }
        });
    }

    public static void openVideoMatch() {
        SoulRouter.instance().build("/videoMatch/VideoMatchReady").navigate();
    }

    /**
     * Queues each missing file, keyed by url, and reports through callBackObject. The restore
     * bundle's url comes from the dynamic source and its md5 from the "md5" key of the source's
     * ext JSON. A missing key or bad JSON throws into the outer catch, which only logs, so
     * callBackObject is never called. Example: restore file ready and face and avatar files
     * missing gives needDownloadCount 2; the first finish listener raises downloadFinishCount to
     * 1, the second raises it to 2 and calls callSuc. The activity, progressBar and textView are
     * used from the finish listeners.
     */
    public static void downloadResources(final Activity activity, final ProgressBar progressBar, final TextView textView, final CallBackObject callBackObject) {
        try {
            needDownloadCount = 0;
            downloadFinishCount = 0;

            final HashMap<String, String> urlMd5Map = new HashMap<>(2);

            DynamicSourcesBean sources0 = RingResourcesManager.getDynamicSources(AvatarResources.getBundleId(),
                    AvatarResources.getModuleId(), "5");
            String avatar_restore_url = sources0.getSourceUrl();
            JSONObject json0 = new JSONObject(sources0.getExt());
            String avatar_restore_md5 = json0.getString("md5");
            // If the restore url or md5 is empty, nothing is queued, the model files are not
            // checked and callBackObject is not called.
            if (!TextUtils.isEmpty(avatar_restore_url) && !TextUtils.isEmpty(avatar_restore_md5)) {
                if (!NetWorkUtils.isFileReady(avatar_restore_url, avatar_restore_md5)) {
                    urlMd5Map.put(avatar_restore_url, avatar_restore_md5);
                    needDownloadCount++;
                }

                // Model files are only considered under this build flag, and only after the
                // restore source passed the check above.
                if (isSoulBuild) {
                    DynamicSourcesBean sources01 = RingResourcesManager.getDynamicSources(AvatarResources.getFaceResourceId(),
                            AvatarResources.getModuleId(), "5");
                    String model_face_url = sources01.getSourceUrl();
                    JSONObject json01 = new JSONObject(sources01.getExt());
                    String model_face_md5 = json01.getString("md5");
                    // Unlike the restore source, an empty model url or md5 just skips that one
                    // file.
                    if (!TextUtils.isEmpty(model_face_url) && !TextUtils.isEmpty(model_face_md5)
                            && !NetWorkUtils.isFileReady(model_face_url, model_face_md5)) {
                        urlMd5Map.put(model_face_url, model_face_md5);
                        needDownloadCount++;
                    }

                    DynamicSourcesBean sources02 = RingResourcesManager.getDynamicSources(AvatarResources.getAvatarResourceId(),
                            AvatarResources.getModuleId(), "5");
                    String model_avatar_url = sources02.getSourceUrl();
                    JSONObject json02 = new JSONObject(sources02.getExt());
                    String model_avatar_md5 = json02.getString("md5");
                    if (!TextUtils.isEmpty(model_avatar_url) && !TextUtils.isEmpty(model_avatar_md5)
                            && !NetWorkUtils.isFileReady(model_avatar_url, model_avatar_md5)) {
                        urlMd5Map.put(model_avatar_url, model_avatar_md5);
                        needDownloadCount++;
                    }
                }

                // Everything is already on disk, so success is reported at once on the calling
                // thread and no listener is created.
                if (needDownloadCount == 0) {
                    callBackObject.callSuc("");
                    return;
                }

                if (!urlMd5Map.isEmpty()) {
                    Set keySet = urlMd5Map.keySet();
                    for (final Object key : keySet) {
                        final String url = (String) key;
                        NetWorkUtils.downloadCacheFileWithCallback(url, urlMd5Map.get(url), new ProgressUIListener() {
                            @Override
                            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                            }

                            @Override
                            public void onUIProgressFinish() {
                                // The finish is counted before the activity check. A download that
                                // ends after the activity closes still counts, but it then skips
                                // the UI update, the unzip and the success check.
                                ++downloadFinishCount;
                                if (activity == null || activity.isFinishing()) {
                                    return;
                                }
                                textView.setText(2 + "%");
                                progressBar.setProgress(2);
                                // Zip archives are extracted into their bundle dir after any old
                                // extracted copy is deleted, so files from a previous archive do
                                // not remain. An unzip failure is logged and reported through
                                // callFailure, and the download does not count as finished.
                                if (url.endsWith("zip")) {
                                    try {
                                        String bundleDir = NetWorkUtils.getBundleDir(url) + File.separator + NetWorkUtils.getBundleName(url, true);
                                        if (!TextUtils.isEmpty(bundleDir) && new File(bundleDir).exists()) {
                                            FileUtils.deleteDirAndFile(bundleDir);
                                        }
                                        //解压
                                        AssetDecompress.unzip(NetWorkUtils.getCacheFile(url).getAbsolutePath(), NetWorkUtils.getBundleDir(url).getAbsolutePath());
                                    } catch (Exception e) {
                                        LogUtil.log("unzip failed url = " + url);
                                        e.printStackTrace();
                                        --downloadFinishCount;
                                        callBackObject.callFailure(e);
                                        return;
                                    }
                                }
                                // Whichever listener brings the finished count up to
                                // needDownloadCount calls callSuc, in whatever order the downloads
                                // complete.
                                if (needDownloadCount == downloadFinishCount) {
                                    callBackObject.callSuc("");
                                }
                            }
                        }, callBackObject);
                    }
                }
            }

        } catch (Exception ex) {

            // Any exception while reading sources or starting downloads is only logged;
            // callBackObject is not told.
            SLogHolder.logger.e("Avatar3DUtils", Log.getStackTraceString(ex));
        }
    }

    /**
     * Prefers the app's current activity and falls back to the top activity, then starts
     * Download3DActivity for a result with request code 5001 and needGoDriveActivity set to false.
     * It returns null typed as Unit so it can be passed to LightExecutor.runBodyOnMain as a method
     * reference.
     */
    private static Unit openDownloadActivity() {
        Activity activity = MartianApp.getInstance().getCurrentActivity();
        if (activity == null) {
            activity = AppListenerHelper.getTopActivity();
        }
        Intent intent = new Intent(activity, Download3DActivity.class);
        intent.putExtra("needGoDriveActivity", false);
        activity.startActivityForResult(intent, 5001);
        return null;
    }

    /**
     * Builds the avatar data from AvatarResources.INSTANCE with a null argument and defers to
     * needsDownload, so a true result also means the download screen has been scheduled to open.
     */
    public static boolean needsUpdate(String avatarId) {
        AvatarResources avatarResources;
        avatarResources = AvatarResources.INSTANCE;
        RingAvatarData data = avatarResources.buildAvatarData(null);
        return needsDownload(data);
    }

    /**
     * Returns false for null data without launching anything. Within each aspect, bundles with an
     * empty url or named "clear" or "default" are ignored. A bundle needs download when
     * isFileReady fails, or, for avatar types other than 5 and 1, when its cache file or its
     * dynamic resource file is missing. The background and model checks below run whatever the
     * bundle result, and any hit launches the download screen once.
     */
    private static boolean needsDownload(RingAvatarData data) {
        if (data == null) return false;
        boolean needsDownload = false;
        for (RingAvatarData.AspectData aspectData : data.getData()) {
            // An aspect with no bundles is skipped. The remaining aspects and the background and
            // model checks still run.
            if (!CollectionExtensionsKt.isNullOrEmpty(aspectData.bundles)) {
                for (RingAvatarData.AspectBundle aspectBundle : aspectData.bundles) {
                    if (!StringUtils.isEmpty(aspectBundle.getBundleUrl())
                            && !aspectBundle.bundleName.equals("clear")
                            && !aspectBundle.bundleName.equals("default")) {
                        File file = NetWorkUtils.getCacheFile(aspectBundle.getBundleUrl());
                        File dynamicFile = null;
                        if (!StringUtils.isEmpty(aspectBundle.dynamicResourceUrl)) {
                            dynamicFile = NetWorkUtils.getCacheFile(aspectBundle.dynamicResourceUrl);
                        }
                        // Example: an aspect of type 3 whose bundle passes isFileReady and whose
                        // cache file exists, but whose dynamic resource file is missing, still
                        // needs download. For types 5 and 1 only the isFileReady check counts.
                        if (!NetWorkUtils.isFileReady(aspectBundle.getBundleUrl(), aspectBundle.md5) || (aspectData.avatarType != 5 && aspectData.avatarType != 1 && (!file.exists() || (dynamicFile != null && !dynamicFile.exists())))) {
                            needsDownload = true;
                            // This break leaves only the bundle loop; the remaining aspects are
                            // still walked.
                            break;
                        }
                    }
                }
            } else {
                continue;
            }
        }

        BaseResourcesBody bgSources = RingResourcesManager.getDynamicSources(AvatarResources.getBundleId(),
                AvatarResources.getModuleId(), "5");
        // The background file is checked against the md5 stored in the avatar data, not the md5 in
        // the source's ext.
        if (bgSources != null && !TextUtils.isEmpty(bgSources.getSourceUrl())
                && !NetWorkUtils.isFileReady(bgSources.getSourceUrl(), data.bgBundleMd5)) {
            needsDownload = true;
        }

        if (isSoulBuild) {
            BaseResourcesBody avatarSources = RingResourcesManager.getDynamicSources(AvatarResources.getAvatarResourceId(),
                    AvatarResources.getModuleId(), "5");
            // Model files are only tested for existence in the cache, with no md5 check.
            if (avatarSources != null && !TextUtils.isEmpty(avatarSources.getSourceUrl())
                    && !NetWorkUtils.getCacheFile(avatarSources.getSourceUrl()).exists()) {
                needsDownload = true;
            }

            BaseResourcesBody faceSources = RingResourcesManager.getDynamicSources(AvatarResources.getFaceResourceId(),
                    AvatarResources.getModuleId(), "5");
            if (faceSources != null && !TextUtils.isEmpty(faceSources.getSourceUrl())
                    && !NetWorkUtils.getCacheFile(faceSources.getSourceUrl()).exists()) {
                needsDownload = true;
            }
        }

        // The launch is handed to runBodyOnMain, and true is returned without waiting for the
        // activity to open.
        if (needsDownload) {
            LightExecutor.runBodyOnMain(Avatar3DUtils::openDownloadActivity);
            return true;
        }
        return false;
    }

    /**
     * Builds a url-to-md5 map and hands it to callBackObject.callSuc on the calling thread. The
     * restore bundle is added only when its cache is not valid. Config sources are added whatever
     * their cache state, but only for subtypes other than 5 and 1 and only when their isSoul flag
     * matches isSoulBuild. A dynamic source url is stored with an empty md5, and a repeated url
     * keeps the last md5 put. If reading the config, the restore source or its ext JSON fails, the
     * outer catch logs and no callback is made.
     */
    public static void collectResources(final CallBackObject callBackObject) {
        try {
            Remote3DConfigResources staticResource = RingResourcesManager.getStaticResource(AvatarResources.getConfigResourceId(), Remote3DConfigResources.class);
            HashMap<String, String> hashMap = new HashMap<>();

            DynamicSourcesBean sources0 = RingResourcesManager.getDynamicSources(AvatarResources.getBundleId(),
                    AvatarResources.getModuleId(), "5");
            String avatar_restore_url = sources0.getSourceUrl();
            JSONObject json0 = new JSONObject(sources0.getExt());
            String avatar_restore_md5 = json0.getString("md5");
            if (!TextUtils.isEmpty(avatar_restore_url) && !TextUtils.isEmpty(avatar_restore_md5)
                    && !NetWorkUtils.isValidCache(avatar_restore_url, avatar_restore_md5)) {
                hashMap.put(avatar_restore_url, avatar_restore_md5);
            }

            for (Remote3DFaceSubTypesResources res : staticResource.subTypes) {
                if (!TextUtils.isEmpty(res.nameDesc)) {
                    // A nameDesc that is not an integer throws NumberFormatException into the
                    // outer catch, which drops the whole map and skips the callback.
                    int av_type = Integer.parseInt(res.nameDesc);
                    if (av_type != 5 && av_type != 1) {
                        for (Remote3DFaceParams source : res.sources) {
                            if ((isSoulBuild && source.ext.isSoul) || (!isSoulBuild && !source.ext.isSoul)) {
                                try {
                                    if (TextUtils.isEmpty(source.ext.sourceUrl)) {
                                        continue;
                                    }
                                    String url = source.ext.sourceUrl;
                                    String md5 = source.ext.md5;
                                    String nestUrl = source.ext.dynamicSourceUrl;
                                    if (!TextUtils.isEmpty(url)) {
                                        hashMap.put(url, md5);
                                    }
                                    if (!TextUtils.isEmpty(nestUrl)) {
                                        hashMap.put(nestUrl, "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();

                                    SLogHolder.logger.e("Avatar3DUtils", Log.getStackTraceString(e));
                                }
                            }
                        }
                    }
                }
            }
            callBackObject.callSuc(hashMap);

        } catch (Exception e) {

            SLogHolder.logger.e("Avatar3DUtils", Log.getStackTraceString(e));
        }
    }

    public static void prepareVideoChatAvatar(Activity activity, VideoChatAvatarBean videoChatAvatarBean, boolean progressBar) throws Exception {
    }

    public static void prepareVideoChatAvatarAsync(VideoChatAvatarBean videoChatAvatarBean, boolean progressBar, CallBackObject callBack) {

    }
}
