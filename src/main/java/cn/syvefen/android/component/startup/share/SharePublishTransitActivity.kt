/*
 * Relays a system share meant for publishing into MainActivity once storage read permission is
 * granted. A granted ACTION_SEND stream becomes a MainActivity intent with the MIME type, a "uri"
 * extra and the systemSharePublish and isColdStart flags. When the Uri maps to a file path the
 * intent is started directly; when it does not, CopyPublishTask copies the content into the cache
 * off the main thread and posts the launch back. Launches go through startTransitAndFinish, and a
 * cancelled or denied permission just finishes the screen.
 */
package cn.syvefen.android.component.startup.share

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.context.AppHolder
import app.permission.PermissionDialog
import app.permission.request.PermissionCallback
import app.util2.Md5Utils
import cn.syvefen.android.client.component.middle.platform.utils.UriFileUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.helper.StorageDirs
import cn.syvefen.android.component.startup.main.MainActivity
import task.NamedTask
import app.permission.result.PermissionResult
import java.io.File

class SharePublishTransitActivity : AppCompatActivity() {

    /**
     * MainActivity is started first and this screen is finished 1000 ms later; this is the single
     * launch point for both the direct and the copied path.
     */
    private fun startTransitAndFinish(intent: Intent) {
        startActivity(intent)
        Handler().postDelayed({ finishActivity(this) }, 1000)
    }

    /**
     * Zero enter and exit resources remove the closing animation of this transit screen.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Evaluated before super.onCreate and kept by the callback, so the flag reflects the
        // moment of creation even though the grant arrives later.
        val isColdStart: Boolean = AppListenerHelper.getActivities().isEmpty()
        super.onCreate(savedInstanceState)
        PermissionDialog.Builder.createBuilder()
            .setActivity(this)
            .setFragmentManager(getSupportFragmentManager())
            .setContent("为了您能正常上传图片/视频、保存图片/视频，梦核乐园需要申请媒体文件权限。如您拒绝授权，不影响您使用APP的其他功能。")
            .setTitle("开启媒体文件访问")
            .setCancelCallback({ finish() })
            .addPermCallback(object : PermissionCallback() {
                override fun onGranted(result: PermissionResult) {
                    val action = getIntent().getAction()
                    val type = getIntent().getType()
                    val data = getIntent().getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                    val intent = Intent(
                        this@SharePublishTransitActivity,
                        MainActivity::class.java
                    )
                    // Without ACTION_SEND, a MIME type and an EXTRA_STREAM Uri, MainActivity opens
                    // with no share extras.
                    if (Intent.ACTION_SEND == action && type != null) {
                        if (data != null) {
                            intent.setType(type)
                            intent.putExtra("systemSharePublish", true)
                            intent.putExtra("isColdStart", isColdStart)
                            val realPath =
                                UriFileUtils.getFilePath(AppHolder.getContext(), data)
                            // No usable path: the copy task owns the rest of the launch and writes
                            // the "uri" extra into this same intent, so returning here avoids a
                            // second start.
                            if (TextUtils.isEmpty(realPath)) {
                                // No readable file path: copy the shared content into the cache first
                                LightExecutor.executeIo(CopyPublishTask(data, intent, this@SharePublishTransitActivity))
                                return
                            } else {
                                // A resolved path only decides whether copying is needed; this
                                // extra carries the original Uri string.
                                intent.putExtra("uri", data.toString())
                            }
                        }
                    }
                    startTransit(this@SharePublishTransitActivity, intent)
                }

                override fun onDenied(result: PermissionResult) {
                    finish()
                }

                override fun onAlreadyDenied(result: PermissionResult) {
                    finish()
                }

                override fun preparePermissions(): Array<String> {
                    return arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            })
            .build()
            .show()
    }

    /**
     * Mutates the intent built in onGranted, adding the cached file path as "uri", then launches
     * through the activity it holds.
     */
    internal class CopyPublishTask(
        private val uri: Uri,
        private val intent: Intent,
        private val activity: SharePublishTransitActivity
    ) : NamedTask("share_copy") {
        override fun execute() {
            val context: Context = AppHolder.getContext()
            val dir = StorageDirs.getCacheDir(context, "share_source")
            // The MD5 of the Uri string names the cache file, so repeated shares of one Uri
            // overwrite the same file; a null cache dir throws at the !!.
            val path = dir!!.absolutePath + "/" + Md5Utils.md5(uri.toString())
            val dst = Uri.fromFile(File(path))
            FileHelper.copyUriToUri(AppHolder.getContext(), uri, dst)
            intent.putExtra("uri", path)
            // Posts to the main handler when running off the main thread, otherwise launches
            // directly.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post(PublishTransitRunnable(activity, intent))
            } else {
                startTransit(activity, intent)
            }
        }

        private class PublishTransitRunnable(
            private val activity: SharePublishTransitActivity,
            private val intent: Intent
        ) :
            Runnable {
            override fun run() {
                startTransit(activity, intent)
            }
        }

    }

    companion object {
        private fun startTransit(activity: SharePublishTransitActivity, intent: Intent) {
            activity.startTransitAndFinish(intent)
        }

        private fun finishActivity(activity: SharePublishTransitActivity) {
            activity.finish()
        }
    }
}
