/*
 * Base for download builders. Subclasses supply the option handling and build the Job, while
 * loading shows a loading dialog, either the caller's or a default one, and returns the same
 * builder for chaining.
 */
package download

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.lib.download.Downloader
import cn.quarolor.android.lib.download.dialog.DefaultLoading
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.task.Job

abstract class DownloadBuilder {


    abstract fun config(option: DownloadOption): DownloadBuilder
    abstract fun build(): Job
    fun loading(fragmentManager: FragmentManager,
                dialogFragment: DialogFragment? = null): DownloadBuilder{

        // The dialog is registered with the Downloader singleton before it is shown; null is
        // registered when the default loading is used.
        Downloader.getInstance().setDialog(dialogFragment)

        if (dialogFragment == null){
            // 没有设置loading UI，则使用默认的 loading
            DefaultLoading.instance.show(fragmentManager)
        }else{
            // A custom dialog is always added under the tag "CustomLoading".
            dialogFragment.show(fragmentManager, "CustomLoading")
        }

        return this
    }

}
