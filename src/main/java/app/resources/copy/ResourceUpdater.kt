/*
 * Brings cached resource groups up to date from the server. updateResources fetches the CDN group
 * list, downloads each group that is missing or has a different version, checks the group's MD5,
 * and writes it to MMKV under a key from buildGroupKey. Failed groups collect in groupIds, which
 * drives one backup request whose returned groups are saved the same way. Finally the group-to-key
 * map and the superseded keys are saved through ResourceConfigCache.
 */
package app.resources.copy

import app.http2.HttpUtil
import app.http2.JsonUtil
import app.http2.ResourceConfigCache
import cn.quarolor.android.lib.dynamic.resources.backend.BackupInfo
import cn.quarolor.android.lib.dynamic.resources.backend.CdnJsonInfo
import cn.quarolor.android.lib.dynamic.resources.backend.CndGroupInfo
import cn.quarolor.android.lib.dynamic.resources.backend.IUpdatingBackend
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization
import cn.quarolor.android.lib.dynamic.resources.util.ResourceException
import com.alibaba.fastjson.JSONObject
import com.tencent.mmkv.MMKV

/**
 * 动态资源更新器
 * 负责从服务器获取最新资源数据并缓存
 */
class ResourceUpdater : IUpdatingBackend {
    /**
     * Group payloads are written directly to this store, keyed by the value from buildGroupKey.
     */
    private val mmkv: MMKV = RingResourcesInitialization.options.mmkv
    /**
     * Group ids whose CDN download failed or threw; these are the ids sent to the backup endpoint.
     */
    private val groupIds: MutableList<Int>
    /**
     * Maps each group id to the key its current payload is stored under; it is loaded from and
     * saved back to ResourceConfigCache.
     */
    private val localDataVersions: MutableMap<Int, String>

    //老的key名称
    private val discardedPaths: MutableList<String> = ResourceConfigCache.getOldKeys()

    init {
        this.groupIds = ArrayList<Int>()
        this.localDataVersions = ResourceConfigCache.getStaticGroups()
    }

    /**
     * 检测资源更新
     * @return CDN 数据是否有效
     */
    override fun updateResources(): Boolean {
        val cdnJsonInfo = fetchCdnInfo()
        // An invalid CDN reply ends the call at once, so neither the version map nor the discarded
        // keys are saved.
        if (!cdnJsonInfo.isValid()) {
            ResourceConfigCache.log.e(
                ResourceException("cdn http connection is break down~")
            )
            return false
        }
        collectUpdatedGroups(cdnJsonInfo)
        // Any group left in groupIds triggers a single backup request that covers all of them.
        if (groupIds.isNotEmpty()) {
            ResourceConfigCache.log.w("cdn group ids error: check $groupIds")
            val backupInfo: BackupInfo = fetchBackupInfo()
            if (backupInfo.isValid()) {
                val backupJson =
                    org.json.JSONObject(backupInfo.data as String)
                val keys: Sequence<String> = backupJson.keys().asSequence()
                for (key in keys) {
                    val groupId = key.toInt()
                    val data = backupJson.optJSONObject(key)
                    // optInt returns 0 when dataVersion is missing, so dataVersion is null only
                    // when data is null. The else branch therefore runs only when a key's value is
                    // not a JSON object.
                    val dataVersion = data?.optInt("dataVersion")
                    if (data != null && dataVersion != null) {
                        saveGroup(groupId, dataVersion, data.toString())
                    } else {
                        ResourceConfigCache.log.e(
                            ResourceException(
                                "the json data format of groupId $groupId is error",
                                null,
                                data?.toString() ?: "null"
                            )
                        )
                    }
                }
            }
        }
        // Reached even when some groups failed, so the groups that did save are kept.
        ResourceConfigCache.saveStaticGroups(localDataVersions)
        ResourceConfigCache.saveOldKeys(discardedPaths)
        // true means the CDN reply was valid, not that every group was updated.
        return true
    }

    /**
     * 获取CDN资源信息
     */
    private fun fetchCdnInfo(): CdnJsonInfo {
        val baseUrl = RingResourcesInitialization.options.domain
        val requestUrl = "$baseUrl/api/app/cdnSource"

        // The body carries fixed appId and system values and adds userId only when it is
        // non-empty.
        val requestBody = org.json.JSONObject().apply {
            put("appId", 1)
            put("system", 2)
            val userId = RingResourcesInitialization.options.userId
            if (!userId.isEmpty()) {
                put("userId", userId)
            }
        }.toString()

        val cdnResponse = HttpUtil.post2(requestUrl, requestBody)
        ResourceConfigCache.log.i("cdn 接口获取到的数据为$cdnResponse")
        return if (cdnResponse != null) {
            // An unparsable reply falls back to an empty CdnJsonInfo, which the caller rejects
            // through isValid.
            JsonUtil.parse(cdnResponse, CdnJsonInfo::class.java) ?: CdnJsonInfo()
        } else {
            ResourceConfigCache.log.e(
                ResourceException("cdn request is break down", null, cdnResponse ?: "null")
            )
            CdnJsonInfo()
        }
    }

    /**
     * 获取备份资源信息
     */
    private fun fetchBackupInfo(): BackupInfo {
        val baseUrl = RingResourcesInitialization.options.domain
        val requestUrl = "$baseUrl/api/app/serverSource"

        val requestBody = JSONObject().apply {
            put("appId", 1)
            put("system", 2)
            // Only the failed group ids are requested from the backup endpoint.
            put("groupIds", groupIds)
            val userId = RingResourcesInitialization.options.userId
            if (!userId.isEmpty()) {
                put("userId", userId)
            }
        }.toString()

        val backupResponse = HttpUtil.post2(requestUrl, requestBody)
        return if (backupResponse != null) {
            JsonUtil.parse(backupResponse, BackupInfo::class.java) ?: BackupInfo()
        } else {
            BackupInfo()
        }
    }

    /**
     * 收集更新的资源组
     */
    private fun collectUpdatedGroups(cdnInfo: CdnJsonInfo) {
        // A null data or groupInfos skips the loop and is only logged below.
        cdnInfo.data?.groupInfos?.forEach { groupInfo: CndGroupInfo ->
            try {
                val currentVersion = localDataVersions[groupInfo.groupId]
                if (currentVersion != null) {
                    // The stored key is split on '-' and its third part read as the version: a key
                    // a-b-7 gives 7. A key with fewer parts throws, and the group is then sent to
                    // the backup request.
                    val localDataVersion = currentVersion.split("-")[2].toInt()
                    // Only a differing version triggers a download; a group with a matching
                    // version is left as it is.
                    if (localDataVersion != groupInfo.dataVersion) {
                        if (!downloadGroup(groupInfo)) {
                            groupIds.add(groupInfo.groupId)
                        }
                    }
                } else {
                    if (!downloadGroup(groupInfo)) {
                        groupIds.add(groupInfo.groupId)
                    }
                }
            } catch (e: Exception) {
                // Any exception, including one from downloadGroup, marks the group for the backup
                // request.
                groupIds.add(groupInfo.groupId)
                ResourceConfigCache.log.e(
                    ResourceException(e.message, e, groupInfo.toString())
                )
            }
        }
        if (cdnInfo.data?.groupInfos == null) {
            ResourceConfigCache.log.e(
                ResourceException("cdn groupInfo is empty")
            )
        }
    }

    /**
     * 下载单个资源组
     */
    private fun downloadGroup(groupInfo: CndGroupInfo): Boolean {
        val content = HttpUtil.get(groupInfo.cdnUrl)
        // A null or empty body counts as a failure, so the caller adds the group to groupIds.
        if (content.isNullOrEmpty()) {
            ResourceConfigCache.log.w("返回结果为空")
            ResourceConfigCache.log.e(
                ResourceException("cdn url下载失败，结果为空,请求的url是--->", null, groupInfo.cdnUrl)
            )
            return false
        }
        // The MD5 of the downloaded text must equal dataSignature before anything is stored.
        if (ResourceConfigCache.md5(content) != groupInfo.dataSignature) {
            ResourceConfigCache.log.e(
                ResourceException("cdn MD5校验失败,请求的url是--->", null, groupInfo.cdnUrl)
            )
            ResourceConfigCache.log.w("md5检验失败")
            return false
        }
        saveGroup(groupInfo.groupId, groupInfo.dataVersion, content)
        return true
    }

    /**
     * 保存资源组数据
     */
    private fun saveGroup(groupId: Int, dataVersion: Int, content: String) {
        val oldKey: String? = localDataVersions[groupId]
        val newVersion = ResourceConfigCache.buildGroupKey(groupId, dataVersion)
        // The old key's data is not removed here; its key is only queued in discardedPaths, which
        // updateResources saves.
        mmkv.encode(newVersion, content)
        // A key is retired only when one existed and it differs from the new one, so saving the
        // same version again adds nothing.
        if (!oldKey.isNullOrEmpty() && oldKey != newVersion) {
            discardedPaths.add(oldKey)
        }
        localDataVersions[groupId] = newVersion
    }
}
