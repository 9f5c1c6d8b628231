/*
 * Loads AI models into the RingRender engine feature by feature, and works out which features a
 * filter package needs. Each register method looks up a model list in AiModelPaths under a fixed
 * key and passes every entry to registerModel, which skips models the engine already reports as
 * loaded. The requirement readers parse the package's config.json, follow each entry of
 * effect.Link to a content.json and collect the keys of its requirement object. featureNameToId
 * maps those names to the ids that registerModelsByType switches on, so a filter's ids can drive
 * registration directly. Results are cached per filter path, names and ids in separate maps.
 */
package app.selvavex;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import cn.syvefen.media.entity.NawaModelResMo;
import cn.syvefen.media.entity.RingAiModel;

import com.soulface.utils.MediaLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import project.android.fastimage.filter.soul.RingRender;

public class AiModelRegistrar {
    /**
     * Entries are never removed, so a filter path keeps its first computed result for the life of
     * the process, even if its files change.
     */
    private static final Map<String, Set<Integer>> featureIdCache = new LinkedHashMap<>();
    private static final Map<String, Set<String>> featureNameCache = new LinkedHashMap<>();

    /**
     * 注册人脸识别相关的所有模型
     * 从AiModelPaths获取faceDetect模型配置并逐个注册到引擎
     */
    public static void registerFaceDetectModels() {
        // The key must match the one used with AiModelPaths.registerModel.
        RingAiModel faceDetectModels = AiModelPaths.getModel("faceDetect");

        // A missing or empty entry is only logged; nothing is sent to the engine.
        if (faceDetectModels == null || faceDetectModels.models == null || faceDetectModels.models.isEmpty()) {
            MediaLog.d("AIModel", "2d model register failed");
            return;
        }

        for (NawaModelResMo model : faceDetectModels.models) {
            MediaLog.d("AIModel", model.toString());
            registerModel(model);
        }
    }

    /**
     * 注册3DMM(3D可变形模型)相关的所有模型
     * 包含基础人脸检测模型和3DMM特定模型的注册
     */
    public static void registerModels3DMM() {
        // Face detection is registered first; if its entry is missing that call just logs and the
        // 3DMM models are still registered.
        registerFaceDetectModels();

        RingAiModel model3DMM = AiModelPaths.getModel("3DMM");

        if (model3DMM == null || model3DMM.models == null || model3DMM.models.isEmpty()) {
            MediaLog.d("AIModel", "3DMM model register failed");
            return;
        }

        for (NawaModelResMo model : model3DMM.models) {
            MediaLog.d("AIModel", model.toString());
            registerModel(model);
        }
    }

    /**
     * 注册单个AI模型到图形引擎
     *
     * @param model 模型配置信息
     */
    public static void registerModel(NawaModelResMo model) {
        // 检查模型是否已经加载
        if (RingRender.isAIModelLoaded(model.getModelKey()) <= 0) {
            // The engine call is skipped whenever isAIModelLoaded reports a positive value, so
            // once the engine reports a key as loaded, further requests for it stop here.
            RingRender.registerModel(model.getModelKey(), model.getPath(), model.getModelType(), model.getEngineType());
        }
    }

    /**
     * 注册手势识别相关的所有模型
     * 从AiModelPaths获取handGesture模型配置并逐个注册到引擎
     */
    private static void registerHandGestureModels() {
        // Same lookup-and-register pattern as face detection, under the key "handGesture".
        RingAiModel handGestureModels = AiModelPaths.getModel("handGesture");

        if (handGestureModels == null || handGestureModels.models == null || handGestureModels.models.isEmpty()) {
            MediaLog.d("AIModel", "handGesture model register failed");
            return;
        }

        for (NawaModelResMo model : handGestureModels.models) {
            MediaLog.d("AIModel", model.toString());
            registerModel(model);
        }
    }

    /**
     * 根据模型类型注册相关AI模型
     *
     * @param modelType 模型类型标识
     *                  1: 人脸检测模型
     *                  2,8: 3DMM模型
     *                  6: 手势识别模型
     *                  18: 分割遮罩模型
     *                  19: 宠物面部检测和分割遮罩模型
     */
    public static void registerModelsByType(int modelType) {
        // Zero, which featureNameToId returns for unknown names, and negatives are ignored; other
        // unmatched positive values fall through the switch doing nothing.
        if (modelType <= 0) {
            return;
        }

        switch (modelType) {
            case 1:
                // 注册基础人脸检测模型
                registerFaceDetectModels();
                break;

            // Types 2 and 8 share one path; featureNameToId yields 8 for 3DMM.
            case 2:
            case 8:
                // 注册3DMM可变形模型
                registerModels3DMM();
                break;

            case 6:
                // 注册手势识别模型
                registerHandGestureModels();
                break;

            case 19:
                // 注册宠物面部检测模型（case 19也会执行case 18的分割模型注册）
                registerPetFaceDetectModels();
            case 18:
                // 注册图像分割遮罩模型
                registerSegmentMaskModels();
                break;
        }
    }

    /**
     * 注册宠物面部检测模型
     * 从AiModelPaths获取petFaceDetect模型配置并逐个注册到引擎
     */
    private static void registerPetFaceDetectModels() {
        // Looked up under "petFaceDetect"; the segment mask models are registered right after this
        // by the switch.
        RingAiModel petFaceDetectModels = AiModelPaths.getModel("petFaceDetect");

        if (petFaceDetectModels == null || petFaceDetectModels.models == null || petFaceDetectModels.models.isEmpty()) {
            MediaLog.d("AIModel", "handGesture model register failed");
            return;
        }

        for (NawaModelResMo model : petFaceDetectModels.models) {
            MediaLog.d("AIModel", model.toString());
            registerModel(model);
        }
    }

    /**
     * 注册图像分割遮罩模型
     * 从AiModelPaths获取segmentMask模型配置并逐个注册到引擎
     */
    private static void registerSegmentMaskModels() {
        // Looked up under "segmentMask"; reached from type 18 and, by fall-through, type 19.
        RingAiModel segmentMaskModels = AiModelPaths.getModel("segmentMask");

        if (segmentMaskModels == null || segmentMaskModels.models == null || segmentMaskModels.models.isEmpty()) {
            MediaLog.d("AIModel", "segmentMask model register failed");
            return;
        }

        for (NawaModelResMo model : segmentMaskModels.models) {
            MediaLog.d("AIModel", model.toString());
            registerModel(model);
        }
    }

    @Nullable
    public static Set<String> getRequiredFeatureNames(@NotNull String filterPath) {
        // Null means the native library is not loaded yet, which callers must tell apart from an
        // empty set meaning no requirements.
        if (!RingRender.hasSoLoaded) {
            return null;
        }

        if (featureIdCache.containsKey(filterPath)) {
            Set<String> featureNames = featureNameCache.get(filterPath);
            if (featureNames != null) {
                // 缓存命中，直接返回缓存的内容
                return featureNames;
            }
        }
        // Paths are built by joining: filterPath "/f" reads "/f/config.json", and a Link entry
        // with path "s1" reads "/f/s1/content.json".
        String configPath = filterPath + File.separator + "config.json";
        // A set, so a feature required by several stickers is listed once.
        Set<String> featureNames = new ArraySet<>(4);
        try {
            JSONObject jsonObject = readJsonFile(configPath);
            // A missing or unparsable config gives an empty set that is not cached, so the next
            // call reads the file again.
            if (jsonObject == null) {
                return featureNames;
            }
            // A config without effect or Link throws here; the outer catch logs it and the empty
            // set is returned uncached.
            JSONObject effect = jsonObject.getJSONObject("effect");
            JSONArray Array = effect.getJSONArray("Link");
            for (int i = 0; i < Array.length(); i++) {
                JSONObject sticker = Array.getJSONObject(i);
                try {
                    // An entry without a path throws, which sends it to the Graph branch below.
                    String path = sticker.getString("path");
                    // A missing or unreadable content.json is skipped silently and the loop moves
                    // to the next entry.
                    JSONObject contentJson = readJsonFile(filterPath + File.separator + path + File.separator + "content.json");
                    if (contentJson != null) {
                        JSONObject requirement = null;
                        try {
                            // A content.json without requirement is logged and contributes
                            // nothing.
                            requirement = contentJson.getJSONObject("requirement");
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        // Only the keys of requirement are collected; their values are ignored.
                        if (requirement != null) {
                            Iterator<String> keys = requirement.keys();
                            if (keys != null) {
                                while (keys.hasNext()) {
                                    String featureName = keys.next();
                                    featureNames.add(featureName);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // 没有path时按Graph解析，结果不写入缓存
                    JSONArray GraphArray = sticker.getJSONArray("Graph");
                    // Each Graph node is resolved like a Link entry; a sticker without Graph
                    // throws out of this catch to the outer one.
                    for (int j = 0; j < GraphArray.length(); j++) {
                        JSONObject Graph = GraphArray.getJSONObject(j);
                        String path = Graph.getString("path");
                        JSONObject contentJson = readJsonFile(filterPath + File.separator + path + File.separator + "content.json");
                        if (contentJson != null) {
                            JSONObject requirement = null;
                            try {
                                requirement = contentJson.getJSONObject("requirement");
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }

                            if (requirement != null) {
                                Iterator<String> keys = requirement.keys();
                                if (keys != null) {
                                    while (keys.hasNext()) {
                                        String featureName = keys.next();
                                        featureNames.add(featureName);
                                    }
                                }
                            }
                        }
                    }
                    // Returning here also skips every Link entry after this one.
                    return featureNames;
                }
            }
            // Reached only when every Link entry had a path.
            featureNameCache.put(filterPath, featureNames);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a JSON error this holds whatever was collected before it, uncached.
        return featureNames;
    }

    @Nullable
    public static Set<Integer> getRequiredFeatureIds(@NotNull String filterPath) {
        // Same null contract as getRequiredFeatureNames.
        if (!RingRender.hasSoLoaded) {
            return null;
        }

        // A cached set is returned as is, so every caller gets the same mutable instance.
        if (featureIdCache.containsKey(filterPath)) {
            Set<Integer> featureIds = featureIdCache.get(filterPath);
            if (featureIds != null) {
                // 缓存命中，直接返回缓存的内容
                return featureIds;
            }
        }
        String configPath = filterPath + File.separator + "config.json";
        // E.g. requirements {faceDetect} and {FaceDetect, handGesture} in two stickers give {1,
        // 6}.
        Set<Integer> featureIds = new ArraySet<>(4);
        try {
            JSONObject jsonObject = readJsonFile(configPath);
            if (jsonObject == null) {
                return featureIds;
            }
            JSONObject effect = jsonObject.getJSONObject("effect");
            JSONArray Array = effect.getJSONArray("Link");
            for (int i = 0; i < Array.length(); i++) {
                JSONObject sticker = Array.getJSONObject(i);
                try {
                    String path = sticker.getString("path");
                    // Resolved exactly as in getRequiredFeatureNames, then each name is converted
                    // by featureNameToId.
                    JSONObject contentJson = readJsonFile(filterPath + File.separator + path + File.separator + "content.json");
                    if (contentJson != null) {
                        int faceId;
                        JSONObject requirement = null;
                        try {
                            requirement = contentJson.getJSONObject("requirement");
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        if (requirement != null) {
                            Iterator<String> keys = requirement.keys();
                            if (keys != null) {
                                while (keys.hasNext()) {
                                    String featureName = keys.next();
                                    // Unknown names map to 0, so the set can contain 0, which
                                    // registerModelsByType ignores.
                                    faceId = featureNameToId(featureName);
                                    featureIds.add(faceId);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // 没有path时按Graph解析，结果不写入缓存
                    JSONArray GraphArray = sticker.getJSONArray("Graph");
                    for (int j = 0; j < GraphArray.length(); j++) {
                        JSONObject Graph = GraphArray.getJSONObject(j);
                        String path = Graph.getString("path");
                        JSONObject contentJson = readJsonFile(filterPath + File.separator + path + File.separator + "content.json");
                        if (contentJson != null) {
                            int faceId;
                            JSONObject requirement = null;
                            try {
                                requirement = contentJson.getJSONObject("requirement");
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }

                            if (requirement != null) {
                                Iterator<String> keys = requirement.keys();
                                if (keys != null) {
                                    while (keys.hasNext()) {
                                        String featureName = keys.next();
                                        faceId = featureNameToId(featureName);
                                        featureIds.add(faceId);
                                    }
                                }
                            }
                        }
                    }
                    // As in getRequiredFeatureNames, Link entries after this one are not examined.
                    return featureIds;
                }
            }
            // Cached only when every Link entry had a path and no JSON error occurred.
            featureIdCache.put(filterPath, featureIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return featureIds;
    }

    /**
     * 将特征名称转换为特征ID
     * @param featureName 特征名称字符串
     * @return 对应的特征ID，如果无法识别则返回0
     */
    private static int featureNameToId(String featureName) {
        // 匹配人脸检测特征
        if ("faceDetect".equalsIgnoreCase(featureName)) {
            // Matching ignores case, so "FACEDETECT" also gives 1; every id here is a case in
            // registerModelsByType.
            return 1;
        }
        // 匹配3DMM特征
        else if ("3DMM".equalsIgnoreCase(featureName)) {
            return 8;
        }
        // 匹配宠物人脸检测特征
        else if ("petFaceDetect".equalsIgnoreCase(featureName)) {
            return 19;
        }
        // 匹配手势识别特征
        else if ("handGesture".equalsIgnoreCase(featureName)) {
            return 6;
        }
        // 匹配分割遮罩特征
        else if ("segmentMask".equalsIgnoreCase(featureName)) {
            return 18;
        }
        return 0; // 默认返回0表示未识别的特征
    }

    /**
     * 读取并解析JSON文件
     *
     * @param filePath JSON文件路径
     * @return 解析后的JSONObject对象，如果文件不存在或解析失败则返回null
     */
    private static JSONObject readJsonFile(String filePath) {
        InputStream inputStream = null;
        JSONObject jsonObject = null;
        try {
            // A missing file is not logged; inputStream stays null and the method returns null.
            inputStream = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            e.getMessage();
        }
        if (inputStream != null) {
            try {
                // The buffer is sized from available() and filled by a single read, then decoded
                // with the platform default charset.
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                String content = new String(buffer);
                jsonObject = new JSONObject(content);
            } catch (IOException e) {
                e.printStackTrace();
                e.getMessage();
            } catch (JSONException e) {
                e.printStackTrace();
                e.getMessage();
            } finally {
                // Closed whether parsing succeeds or fails.
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // Null for a missing file or any read or parse error.
        return jsonObject;
    }
}
