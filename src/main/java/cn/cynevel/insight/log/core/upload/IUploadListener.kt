package cn.cynevel.insight.log.core.upload

import cn.cynevel.insight.log.core.template.SLogBundle

/**
 * 上传状态监听从支持lts_log ums流
 */
interface IUploadListener {
    /**
     * 上传状态流
     * @param bundle
     * @param next
     */
    fun uploadTime(bundle: SLogBundle, next: IUms?)
}
