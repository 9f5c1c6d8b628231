/*
 * Turns a RingCustomAvatarData description into an AvatarPTA for rendering, building or reusing a
 * per-avatar face bundle on disk. buildAvatarPta copies part paths and colours, then resolves the
 * head file. It either reuses the file named by bundleName under the effect directory or calls
 * createFaceBundle. createFaceBundle fills a 140-slot blend-shape vector from facepup data, using
 * a key-to-index map loaded from assets, and asks RingRender to write the bundle. When no bundle
 * can be made, the shared head model directory is used instead, and default avatar data is read
 * once from a gender-specific asset and cached in this object.
 */
package cn.quarolor.android.nawa.util

import android.text.TextUtils
import android.util.Log
import app.selvavex.AiModelPaths
import app.profile.UserSession
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.lib.basic.app.MartianApp
import cn.cynevel.insight.log.core.SLogHolder
import com.google.gson.Gson
import com.quarolor.component.componentlib.service.user.cons.Gender
import com.soulface.pta.entity.AvatarPTA
import java.io.BufferedReader
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import project.android.fastimage.filter.soul.RingRender
import app.util2.CollectionUtils2

object AvatarBundleUtils {

    /**
     * Default avatar data parsed on the first getDefaultAvatarData call and kept for the life of
     * the process, so a later change to the current user's gender does not reload it.
     */
    private var cachedAvatarData: RingCustomAvatarData? = null

    /**
     * Maps facepup keys to blend-shape slot indices, which are held as strings; it stays null
     * until loadFaceIndexMap succeeds.
     */
    private var faceIndexMap: HashMap<String, String>? = null

    private fun logBundleInput(input: FloatArray, bundlePath: String) {
        val sb = StringBuffer()
        for (i in input.indices) {
            sb.append(i).append(":").append(input[i]).append("\n")
        }
        sb.append("bundlePath = $bundlePath")
        StringBuilder().append("create bundle -> ").append(sb)
    }

    /**
     * Replaces the avatar's own info with the cached default when it is missing or when type is 3;
     * any exception is logged instead of thrown.
     */
    fun ensureUserAvatarInfo(avatarData: NawaAvatarMo) {
        try {
            if (avatarData.userOwnAvatarInfo == null || avatarData.type == 3) {
                avatarData.userOwnAvatarInfo = getDefaultAvatarData()
            }
        } catch (e: Exception) {
            SLogHolder.logger.e(
                "Avatar3DUtils",
                Log.getStackTraceString(e)
            )
        }
    }

    fun createFaceBundle(dataBean: RingCustomAvatarData): String? {
        var bundlePath: String? = null

        // Reading NawaCacheManager.genHeadDir first initializes that object, whose init also sets
        // the effect dir and schedules its cleanup task.
        if (TextUtils.isEmpty(AiModelPaths.getEffectDir())) {
            AiModelPaths.setEffectDir(NawaCacheManager.genHeadDir)
        }
        var genBundleSucceedrFuseClose = true
        // Loads the index map on first use; if loading fails or there are no components, the
        // shared head model directory is returned and no bundle is made.
        if (faceIndexMap == null && !loadFaceIndexMap() || CollectionUtils2.isEmpty(dataBean.data)) {
            return AiModelPaths.getHeadModelDir()
        }
        // Each slot is one blend-shape weight passed to RingRender; slots the loop does not set
        // stay 0.
        val size = 140
        val input = FloatArray(size)
        //判断业务逻辑的特殊情况
        for (componentMo in dataBean.data!!) {
            // Only components with dataType 1 that carry facepup data contribute weights.
            if (componentMo.dataType == 1 && componentMo.facepupInfo != null && componentMo.facepupInfo!!.data != null) {
                val faceData = componentMo.facepupInfo!!.data!!
                for (key in faceData.keys) {
                    //眉毛位移
                    if ("eyeBrowType" == key) {
                        val value = faceData[key]!!
                        // A positive eyebrow type is one-hot encoded from slot 41: a value of 2
                        // sets input[43] to 1, while 0 or less writes nothing.
                        if (value > 0) {
                            input[41 + value.toInt()] = 1f
                        }
                        continue
                    }
                    //判断音哪个表情的逻辑
                    if (!faceIndexMap!!.containsKey(key)) {
                        continue
                    }
                    // Left and Right keys with a positive weight fill two adjacent slots: a key
                    // mapped to "10" with value 0.6 sets input[10] and input[11] to 0.6. A zero or
                    // negative weight falls through to the single-slot write below.
                    if (key.startsWith("Left") && (faceData[key] ?: 0f) > 0) {
                        input[faceIndexMap!![key]!!.toInt()] = faceData[key] ?: 0f
                        input[faceIndexMap!![key]!!.toInt() + 1] = faceData[key] ?: 0f
                        continue
                    }
                    if (key.startsWith("Right") && (faceData[key] ?: 0f) > 0) {
                        input[faceIndexMap!![key]!!.toInt()] = faceData[key] ?: 0f
                        input[faceIndexMap!![key]!!.toInt() + 1] = faceData[key] ?: 0f
                        continue
                    }
                    // Every other mapped key writes its weight into one slot, whose index is
                    // parsed from the map's string value.
                    input[faceIndexMap!![key]!!.toInt()] = faceData[key] ?: 0f
                }
            }
        }
        // Plain concatenation, so the effect dir must end with a separator, as genHeadDir does.
        bundlePath = AiModelPaths.getEffectDir() + dataBean.bundleName

        val termBundleDir = File(AiModelPaths.getEffectDir())
        if (!termBundleDir.exists()) {
            termBundleDir.mkdirs()
        }
        logBundleInput(input, bundlePath)
        val bundleFile = File(bundlePath)
        // An existing file with this name is reused as is, so a bundle is generated at most once
        // per bundleName.
        if (!bundleFile.exists()) {
            try {
                genBundleSucceedrFuseClose = RingRender.createFaceUpBundleWithBlendShape(
                    AiModelPaths.getDefaultHeadBundlePath(),
                    RingRender.getExpressionBundlePath(AiModelPaths.getHeadModelDir()),
                    bundlePath, input, AiModelPaths.getPatchDir()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                genBundleSucceedrFuseClose = false
            }
        }
        // If generation returns false or throws, the shared head model directory is returned in
        // place of the bundle path.
        if (!genBundleSucceedrFuseClose) {
            bundlePath = AiModelPaths.getHeadModelDir()
        }
        return bundlePath
    }

    fun getAvatarPta(avatarData: RingCustomAvatarData?): AvatarPTA? {
        return buildAvatarPta(avatarData, false)
    }

    fun buildAvatarPta(avatarData: RingCustomAvatarData?, isMeta: Boolean): AvatarPTA? {
        // Returns null for missing data or an empty component list, before any bundle files are
        // set.
        if (avatarData == null || avatarData.data.isNullOrEmpty()) return null
        if (isMeta) {
            // The meta flag picks which setter runs; it runs before createAvatarPta reads the part
            // paths from the same object.
            avatarData.setMetaBundleFiles()
        } else {
            avatarData.setBundleFiles()
        }
        var mAvatarPta = createAvatarPta(avatarData)
        // 添加avatar颜色信息(头发、肤色、虹膜、唇色、眉毛)
        for (componentMo in avatarData.data!!) {
            val colorPta = componentMo.getColor()
            val type = componentMo.componentType
            colorPta?.let {
                val rgb = colorPta.rgb
                // componentType picks the colour target: 2 hair, 3 skin, 5 eyebrow, 6 iris, 9 lip;
                // other types and components without a colour are skipped.
                when (type) {
                    2 -> {
                        mAvatarPta.hairColorValue = rgb
                        // Hair intensity is applied only when positive; otherwise the AvatarPTA's
                        // own value is left unchanged.
                        if (colorPta.intensity > 0f) {
                            mAvatarPta.hairColorIntensityValue = colorPta.intensity
                        }
                    }
                    5 -> mAvatarPta.eyebrowColorValue = rgb
                    3 -> mAvatarPta.skinColorValue = rgb
                    6 -> mAvatarPta.irisColorValue = rgb
                    9 -> mAvatarPta.lipColorValue = rgb
                }
            }
        }
        val rootdata = getDefaultAvatarData()
        // A named bundle gets its own head file; without a name, the shared head model and the
        // default hair are used.
        if (!StringUtils.isEmpty(avatarData.bundleName)) {
            //存在符合条件的bundle，则复用
            if (File(AiModelPaths.getEffectDir() + avatarData.bundleName).exists()) {
                mAvatarPta.headFile = AiModelPaths.getEffectDir() + avatarData.bundleName
            } else {
                //创建bundle文件
                mAvatarPta.headFile = createFaceBundle(avatarData)
            }
            if (TextUtils.isEmpty(mAvatarPta.hairFile)) {
                mAvatarPta.hairFile = rootdata.hairBundleName
            } else {
                //判断hair的地址是否正确来处理默认头发
                val oriHair = mAvatarPta.hairFile
                // A hair path ending in .bundle is checked by the path without that suffix, so
                // /x/hair.bundle checks /x/hair; if that is missing, the default hair bundle
                // replaces it.
                if (oriHair.endsWith(".bundle") && !File(
                        oriHair.subSequence(
                            0,
                            oriHair.length - ".bundle".length
                        ).toString()
                    ).exists()
                ) {
                    //修正错误的头发文件路径
                    mAvatarPta.hairFile = rootdata.hairBundleName
                }
            }
        } else {
            mAvatarPta.headFile = AiModelPaths.getHeadModelDir()
            mAvatarPta.hairFile = rootdata.hairBundleName
        }
        return mAvatarPta
    }

    fun getFaceIndexMap(): HashMap<String, String>? {
        return faceIndexMap
    }

    /**
     * Reads the asset line by line into one string and parses it with Gson. Returns true only when
     * parsing finishes; on any exception it leaves the previous map untouched and returns false.
     */
    fun loadFaceIndexMap(): Boolean {
        var inputReader: InputStreamReader? = null
        var bufReader: BufferedReader? = null
        var stream: InputStream? = null
        val builder = StringBuilder()
        try {
            stream = MartianApp.getInstance().assets.open("bean2IndexMappingIndex.json")
            inputReader = InputStreamReader(stream)
            bufReader = BufferedReader(inputReader)
            var line: String? = null
            while (bufReader.readLine().also { line = it } != null) builder.append(line)
            bufReader.close()
            inputReader.close()
            stream.close()
            faceIndexMap = Gson().fromJson(builder.toString(), HashMap::class.java) as HashMap<String, String>

            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 根据数据中的各部件路径创建AvatarPTA
     */
    fun createAvatarPta(data: RingCustomAvatarData): AvatarPTA {
        val pta = AvatarPTA()
        pta.setHairFile(data.hairPath)
        pta.setHatFile(data.hatPath)
        pta.setOtherFiles(data.otherPath)
        pta.setHairHoopFile(data.faguPath)
        pta.setGlassesFile(data.glassPath)
        pta.setBlushFile(data.saihongPath)
        pta.setFaceMakeupFile(data.lianzhuangPath)
        pta.setBeardFile(data.huziPath)
        pta.setDecorationsFile(data.ershiPath)
        pta.setEyeLinerFile(data.yanxianPath)
        pta.setEyeShadowFile(data.yanyingPath)
        pta.setLipMakeupFile(data.kouhongPaht)
        return pta
    }

    /**
     * 获取默认的模型
     */
    fun readDefaultModelJson(): String {
        // Only Gender.MALE selects the male asset, and every other value gets the female one.
        // Lines are joined without separators, and a read error returns whatever was read so far.
        var inputReader: InputStreamReader? = null
        var bufReader: BufferedReader? = null
        var stream: InputStream? = null
        val builder = StringBuilder()
        try {
            stream = MartianApp.getInstance().resources.assets.open(
                if (UserSession.getCurrentUser()
                        .gender == Gender.MALE
                ) "nawa_default_male_aspect_model.json" else "nawa_default_female_aspect_model.json"
            )
            inputReader = InputStreamReader(stream)
            bufReader = BufferedReader(inputReader)
            var line: String? = null
            while (bufReader.readLine().also { line = it } != null) builder.append(line)
            bufReader.close()
            inputReader.close()
            stream.close()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return builder.toString()
    }

    /**
     * @return the data
     */
    @Synchronized
    fun getDefaultAvatarData(): RingCustomAvatarData {
        // Synchronized so that concurrent first calls parse the asset only once; after that, the
        // same cached instance is handed to every caller.
        return cachedAvatarData ?: GsonTool.jsonToEntity(
            readDefaultModelJson(),
            RingCustomAvatarData::class.java
        ).also {
            cachedAvatarData = it
        }
    }
}
