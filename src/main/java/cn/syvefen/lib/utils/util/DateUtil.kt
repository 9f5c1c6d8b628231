/*
 * Lists date and time format strings as enum constants; each constant exposes its format text
 * through pattern.
 */
package cn.syvefen.lib.utils.util

class DateUtil {
    enum class Pattern(val pattern :String){
        yyy_MM_dd_HHmmss("yyyy-MM-dd HH:mm:ss"),
        yyy_MM_dd_HHmm("yyyy-MM-dd HH:mm"),
        yyy_MM_dd("yyyy-MM-dd"),
        HHmmss("HH:mm:ss"),
        yyyyMMdd_dot("yyyy.MM.dd"),
        MM_ddHHmm("MM-dd HH:mm"),
        MM_dd("MM-dd"),
        yyyy年MM月dd日("yyyy年MM月dd日"),
        yyyy年MM月("yyyy年MM月"),
        yyyyMM("yyyyMM"),
        hh("hh"),
    }



}
