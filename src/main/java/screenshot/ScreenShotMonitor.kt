/*
 * Watches the device's internal and external image collections while the app is in the foreground,
 * and reports new entries that look like screenshots to a single listener. start stores the
 * context, screen size and listener, registers a lifecycle callback and begins observing. The
 * foreground and background callbacks then register and unregister the two content observers. Each
 * change runs checkLatestImage on an io thread, which reads the newest row and hands it to
 * onNewImage. onNewImage filters the row by timing, size and path keywords, drops repeats, and
 * then invokes the listener. start must run first, because context and screenRealSize are lateinit
 * and the observers are only registered from there.
 */
package screenshot

import android.content.ContentUris
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.WindowManager

import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.basic.manager.AppLifecycleManager

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Locale

/**
 * 截图监听器
 */
object ScreenShotMonitor {
    /**
     * Full display size in pixels, read once in start. If reading it fails it stays 0x0, and every
     * image then fails the size check.
     */
    private lateinit var screenRealSize: Point
    private lateinit var context: Context

    /**
     * Keeps register and unregister from running twice in a row.
     */
    private var observing = false
    /**
     * Images taken before observing began are rejected; set to 0 when observing stops.
     */
    private var lastStartTime = 0L
    /**
     * Bounded history of reported paths, used only by isDuplicate.
     */
    private val recentPaths = ArrayList<String>()
    private var listener: ((ScreenShotData) -> Unit)? = null

    /**
     * Checks the newest entry of the observed collection on every change, off the main thread.
     */
    private class ContentChangeObserver(
        private val contentUri: Uri,
        handler: Handler,
    ) : ContentObserver(handler) {
        /**
         * The emitter is ignored, so the Observable never emits or completes; it exists only to
         * move the query off the main looper.
         */
        private fun reportLatest(it: ObservableEmitter<Any>) {
            checkLatestImage(contentUri)
        }

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // The subscription is not kept, so a query already started still runs after observing
            // stops.
            Observable.create<Any> { reportLatest(it) }
                    .subscribeOn(Schedulers.io())
                    .subscribe()
        }
    }

    private class AppStatusCallback : AppLifecycleManager.ApplicationStatusCallback {
        override fun onApplicationForeground() {
            startObserving()
        }

        override fun onApplicationBackground() {
            stopObserving()
        }
    }

    /**
     * Returns true for a path already seen; otherwise records it. At 20 entries the oldest five
     * are dropped first, so the list goes 20 -> 15 -> 16 and never exceeds 20.
     */
    private fun isDuplicate(imagePath: String): Boolean {
        if (recentPaths.contains(imagePath)) {
            return true
        } else if (recentPaths.size >= 20) {
            for (i in 0 until 5)
                recentPaths.removeAt(0)
        }
        recentPaths.add(imagePath)
        return false
    }

    /**
     * Accepts an image taken at or after lastStartTime and at most 10 s ago that fits within the
     * screen. One side must also exceed the matching side of the rotated screen: on 1080x2400,
     * 1080x2400 passes since 2400 > 1080, but 500x500 fails. Last, the lowercased path must
     * contain a keyword.
     */
    private fun isScreenshot(data: String?, dateTaken: Long, width: Int, height: Int): Boolean {
        if (dateTaken >= lastStartTime && System.currentTimeMillis() - dateTaken <= 10000L &&
            width <= screenRealSize.x && height <= screenRealSize.y
        ) {
            if (height > screenRealSize.x || width > screenRealSize.y) {
                if (data == null || data.isEmpty())
                    return false
                val lowercaseData = data.lowercase(Locale.getDefault())
                for (keyword in ScreenShotQuery.getKeywords())
                    if (lowercaseData.contains(keyword))
                        return true
            }
        }
        return false
    }

    /**
     * Reads only the file header. If decoding fails, outWidth and outHeight are -1, so the image
     * fails the later size check.
     */
    @Suppress("DEPRECATION")
    private fun decodeBounds(imagePath: String): Point {
        val opt = BitmapFactory.Options()
        opt.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, opt)
        return Point(opt.outWidth, opt.outHeight)
    }

    /**
     * Real size includes system bars, so a full-screen capture matches it exactly.
     */
    private fun readRealScreenSize(): Point {
        val point = Point()
        try {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(point)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return point
    }

    /**
     * The screenshot test runs before isDuplicate, so only accepted paths enter the history.
     */
    private fun onNewImage(path: String, dateTaken: Long, width: Int, height: Int, id: Long, type: String, duration: Long) {
        if (!isScreenshot(path, dateTaken, width, height))
            return
        if (isDuplicate(path))
            return
        var resultPath = path
        // From Android Q on, the listener receives a content URI built from the row id instead of
        // the file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentUri: Uri = if(type == "video"){
                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
            }else{
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
            }
            resultPath = contentUri.toString()
        }
        listener?.invoke(ScreenShotData(resultPath, type, duration))
    }

    private fun startObserving() {
        if (observing)
            return
        observing = true
        lastStartTime = System.currentTimeMillis()
        // On Q and later, descendant notification is on, so changes to single item URIs under each
        // collection also fire.
        val notifyForDescendants = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.INTERNAL_CONTENT_URI, notifyForDescendants,
            internalObserver
        )

        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, notifyForDescendants,
            externalObserver
        )
    }

    private fun stopObserving() {
        if (!observing)
            return
        observing = false
        try {
            context.contentResolver.unregisterContentObserver(internalObserver)
            context.contentResolver.unregisterContentObserver(externalObserver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        lastStartTime = 0
    }

    /**
     * The sort string carries "limit 1", so only the newest row by date_added is read. Null or
     * empty results return quietly, exceptions are printed and swallowed, and the cursor is always
     * closed.
     */
    fun checkLatestImage(contentUri: Uri) {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                contentUri,
                ScreenShotQuery.getProjection(),
                null,
                null,
                "date_added desc limit 1"
            ) ?: return
            if (!cursor.moveToFirst()) {
                return
            }
            val dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            val dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)
            val idIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)
            val widthIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH)
            val heightIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT)

            val imagePath = cursor.getString(dataIndex)
            val dateTaken = cursor.getLong(dateTakenIndex)
            val id = cursor.getLong(idIndex)
            var width: Int
            var height: Int
            // A missing column has index -1; the size is then taken from the file header.
            if (widthIndex >= 0 && heightIndex >= 0) {
                width = cursor.getInt(widthIndex)
                height = cursor.getInt(heightIndex)
            } else {
                val size = decodeBounds(imagePath)
                width = size.x
                height = size.y
            }
            // Always reported as "image" with zero duration, so onNewImage builds an Images URI
            // here.
            onNewImage(imagePath, dateTaken, width, height, id, "image", 0L)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
    }

    /**
     * ContentObserver callbacks are delivered on the main thread through this handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val internalObserver = ContentChangeObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler)
    private val externalObserver = ContentChangeObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler)

    /**
     * Screen size and context are captured here before observing starts, because isScreenshot and
     * the queries depend on them.
     */
    fun start(listener: (ScreenShotData) -> Unit) {
        context = MartianApp.getInstance()
        this.screenRealSize = readRealScreenSize()
        this.listener = listener
        // Register app status listener
        AppLifecycleManager.getInstance().addStatusCallback(AppStatusCallback())
        startObserving()
    }
}
