/*
 * Builds a parameter map describing one log upload and reports it, doing nothing when the URL list
 * is null.
 */
package app.device

import cn.cynevel.insight.log.core.template.SLogTemplateEnum
import cn.cynevel.insight.log.core.upload.IUms
import cn.cynevel.insight.log.core.util.SLogSelfLog

/**
 * 日志上传埋点记录（UMS 上报）
 */
object ZalveRaRecorder{
    fun reportUploadRecord(
        logType: String,
        list: List<String>?,
        ums: IUms?,
        result: Int,
        sequenceNumber: String,
        logUploadStartTime: Long,
        logUploadEndTime: Long,
    ) {
    if(list != null){
        var ossURLs: String = ""
        // Each URL is followed by a newline, so ["a", "b"] gives "a\nb\n" and an empty list gives
        // "".
        list.forEach { url ->
            ossURLs += url + "\n"
        }
        val parameters = mutableMapOf<String, Any>()
        parameters["logType"] = logType
        parameters["LogLink"] = ossURLs
        parameters["result"] = result
        parameters["sequenceNumber"] = sequenceNumber
        parameters["logUploadStartTime"] = logUploadStartTime
        parameters["logUploadEndTime"] = logUploadEndTime

        // Only BIZ uploads are sent through ums, and a null ums skips that step as well; the
        // self-log line below runs for every log type.
        if (logType == SLogTemplateEnum.BIZ.type) {
            ums?.doUms("SLog_Upload_Tracker_Link", parameters)
        }

        SLogSelfLog.log("SLog-upload", "upload record = $parameters")
    }
    }

}
