/*
 * Holds a list of links and an optional option. On build it turns them into a MultiDownloadJob,
 * enqueues that job with the shared Downloader and returns it.
 */
package cn.quarolor.android.lib.download.builder

import cn.quarolor.android.lib.download.Downloader
import cn.quarolor.android.lib.download.bean.CustomUrl
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.task.MultiDownloadJob
import download.DownloadBuilder
import java.io.Serializable

/**
 * 多链接下载
 */
class MultiDownloadBuilder : DownloadBuilder, Serializable {
   private val urls: List<CustomUrl>
   private var option: DownloadOption? = null

   constructor(urls: List<CustomUrl>) {
      this.urls = urls
   }

   override fun config(option: DownloadOption): MultiDownloadBuilder {
      this.option = option
      return this
   }


   /**
    * 批量下载：下载监听走链接用户的定义
    */
   override fun build(): MultiDownloadJob {
      // The option is null if config was never called; no builder-level listener is passed, since
      // each CustomUrl carries its own.
      val job = MultiDownloadJob().build(urls, option)
      Downloader.getInstance().enqueue(job)
      return job
   }
}
