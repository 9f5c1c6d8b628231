/*
 * Serializable description of one download link with an optional file name without suffix, an
 * optional md5 for checking and an optional listener.
 */
package cn.quarolor.android.lib.download.bean

import cn.quarolor.android.lib.download.listener.DownloadListener
import java.io.Serializable

class CustomUrl : Serializable {
   /**
    * 下载url
    */
   var url: String? = ""

   /**
    * 可选,文件名称，不带后缀.例如，test
    */
   var fileName: String? = ""

   /**
    * 可选,用于文件校验
    */
   var md5: String? = ""

   /**
    * 可选，当前url通用的监听
    */
   var listener: DownloadListener? = null
}
