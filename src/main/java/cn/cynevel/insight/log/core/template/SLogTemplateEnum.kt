package cn.cynevel.insight.log.core.template

/**
 * Description: the type of log template
 *
 */
enum class SLogTemplateEnum(var type:String){
    /**
     * Each constant holds the lowercase type string for one template kind.
     */
    BIZ("biz"),
    BIZ_SYNC("biz_sync"),
    PERFORMANCE("performance")
}
