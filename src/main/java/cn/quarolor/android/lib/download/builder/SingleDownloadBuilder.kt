/*
 * Fluent builder for one link. config and listener store settings and return the same builder.
 * build then creates a SingleDownloadJob from them, enqueues it on the shared Downloader and
 * returns it.
 */
package cn.quarolor.android.lib.download.builder

import cn.quarolor.android.lib.download.Downloader
import cn.quarolor.android.lib.download.listener.DownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.task.SingleDownloadJob
import download.DownloadBuilder
import java.io.Serializable

/**
 * 单链接下载
 * @constructor
 *
 * @param url
 */

class SingleDownloadBuilder @JvmOverloads
constructor(private val url: String = "") :
   DownloadBuilder(), Serializable {

   /**
    * 监听
    */
   private var listener: DownloadListener? = null

   private var option: DownloadOption? = null

   /**
    * 设置下载配置
    * @param option DownloadOption
    */
   override fun config(option: DownloadOption): SingleDownloadBuilder {
      this.option = option
      return this
   }


   // Passing null clears a listener set earlier.
   fun listener(listener: DownloadListener?): SingleDownloadBuilder {
      this.listener = listener
      return this
   }

   /**
    * 开启任务
    */
   override fun build(): SingleDownloadJob {
      // Each call creates and enqueues a new job; an unset option or listener is passed as null.
      val job = SingleDownloadJob().build(url, option, listener)
      Downloader.getInstance().enqueue(job)
      return job
   }
}
