/*
 * Measures this app's per-UID network bytes every 30 seconds, splits them into bg and fg buckets,
 * and keeps the running record in SharedPreferences so a window can outlast a restart. init starts
 * a background thread that opens the Room database and calls startMonitoring. startMonitoring
 * seeds the byte baselines, registers activity callbacks and launches monitorLoop. Every ten
 * minutes the loop stores a window above 10 MiB and uploads and clears all rows once the last 12
 * hours reach 5 GiB. The loop, counter updates, resets and page lists all share the TrafficMonitor
 * lock.
 */
package traffic

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.TrafficStats
import android.os.Bundle
import androidx.room.Room
import app.stats.TrafficRecord
import cn.mate.android.config.SConfiger
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.trafficstats.db.TrafficDao
import cn.syvefen.android.trafficstats.db.TrafficDatabase
import cn.cynevel.insight.log.core.SLogHolder
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

object TrafficMonitor {
    
    private lateinit var application: Application
    private var uid = 0
    /**
     * Assigned in initDatabase just before startMonitoring. If the database build throws, it stays
     * unset and monitoring never starts.
     */
    private lateinit var trafficDao: TrafficDao
    /**
     * TrafficStats totals at the last update. Each update adds the difference to the record and
     * then moves these forward.
     */
    private var lastRxBytes: Long = 0
    private var lastTxBytes: Long = 0
    /**
     * Started activities minus stopped ones, changed only by the lifecycle callbacks. Zero means
     * none are started.
     */
    private var activityCount: Int = 0
    /**
     * Chooses the bucket in updateTrafficCounters. It is set false when any activity starts and
     * true when the started count drops to zero.
     */
    private var inForeground = false
    /**
     * The current window's record. It is assigned in startMonitoring before the callbacks and loop
     * exist, so both find it set.
     */
    private lateinit var trafficItem: TrafficRecord
    
    fun init(application: Application, enabled: Boolean, trafficUploadEnabled: Boolean) {
        // 设置日志开关
        TrafficLogger.setEnabled(enabled)
        
        this.application = application
        
        // 检查是否开启流量上传
        if (!trafficUploadEnabled || !SConfiger.getBoolean("can_upload_trafficstats", true)) {
            return
        }
        
        // 在后台线程初始化流量监控
        Thread {
            initDatabase(application)
        }.start()
    }
    
    private fun startMonitoring() {
        uid = getUid()
        TrafficLogger.log("uid: $uid")
        
        // -1 comes from getUid's failure path, and returning here skips both the callbacks and the
        // loop.
        if (uid == -1) {
            // 无法获取UID，退出监控
            return
        }
        
        // 初始化流量计数器
        lastRxBytes = TrafficStats.getUidRxBytes(uid)
        lastTxBytes = TrafficStats.getUidTxBytes(uid)
        
        // 加载已保存的流量记录或创建新记录
        trafficItem = loadTrafficItem() ?: TrafficRecord()

        // [数据有效性检查] 如果第一次创建trafficItem，需要设置开始时间，是否为wifi
        if (trafficItem.startTimestamp == 0L) {
            trafficItem.startTimestamp = System.currentTimeMillis()
            trafficItem.isWifi = isWifiConnected()
        }
        
        registerLifecycle()
        
        // 启动监控线程
        Thread {
            monitorLoop()
        }.start()
    }
    
    private fun monitorLoop() {
        // Runs for the life of the process. An interrupted sleep is only printed, and the loop
        // goes on.
        while (true) {
            // 更新流量统计
            synchronized(this) {
                updateTrafficCounters()
                TrafficLogger.log(trafficItem.toString())
            }
            val currentTime = System.currentTimeMillis();

            // [保存流量数据] 每10分钟保存一次, 流量不超过10M则重置时间不保存
            if (currentTime - trafficItem.startTimestamp >= 10 * 60 * 1000) {
                try {
                    // Rows older than 12 hours (43,200,000 ms) are dropped on every window close,
                    // whether or not this window is stored.
                    trafficDao.deleteOutTime(currentTime - 12 * 60 * 60 * 1000)

                    // Example: 6 MiB bg receive plus 5 MiB fg send totals 11 MiB, which is above
                    // 10,485,760 bytes, so the window is inserted.
                    val totalTraffic = trafficItem.bgReceive + trafficItem.bgSend + trafficItem.fgReceive + trafficItem.fgSend
                    if (totalTraffic > 10 * 1024 * 1024) { // 10M以上保存到数据库
                        // The insert holds the lock so callbacks cannot add pages while Room reads
                        // the record.
                        synchronized(this) {
                            trafficDao.insert(trafficItem)
                        }

                        TrafficLogger.log("累计${totalTraffic}, 保存数据库")

                        try {
                            // [根据累计流量上报数据]
                            val totalTrafficIn12Hour = trafficDao.querySum(currentTime - 12 * 60 * 60 * 1000)
                            TrafficLogger.log("12小时总累计$totalTrafficIn12Hour")
                            // The L makes the last multiply Long: 5*1024*1024 = 5,242,880, and
                            // times 1024L gives 5,368,709,120, a value Int arithmetic would
                            // overflow.
                            if (totalTrafficIn12Hour >= 5 * 1024 * 1024 * 1024L) {
                                uploadTraffic()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else {
                        TrafficLogger.log("累计${totalTraffic}，不超过10M，放弃保存")
                    }

                    // [重置当前统计]
                    synchronized(this) {
                        // This reset is reached only if the delete and insert did not throw. A
                        // failure there leaves the window open, and it is retried on the next
                        // 30-second step.
                        trafficItem.startTimestamp = currentTime
                        trafficItem.bgSend = 0L
                        trafficItem.bgReceive = 0L
                        trafficItem.fgSend = 0L
                        trafficItem.fgReceive = 0L
                        trafficItem.endTimestamp = 0L
                        trafficItem.isWifi = isWifiConnected()
                        trafficItem.pages.clear()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // [保存缓存数据]
            saveTrafficItem(trafficItem)
            
            // [下一轮执行时间]
            try {
                // Each step saves the record to preferences before this 30,000 ms sleep, so the
                // stored copy trails memory by about one step.
                Thread.sleep(30 * 1000) // 每30秒更新一次
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }
    
    private fun uploadTraffic() {

        // Takes every stored row, not only the last 12 hours, and all of them are deleted at the
        // end.
        val allTrafficData = trafficDao.queryAll()
        if (allTrafficData.isEmpty()) return

        TrafficLogger.log("上报数据${allTrafficData.size}条")
        val firstUploadDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        TrafficLogger.log("最早时间${firstUploadDate.format(Date(allTrafficData[0].startTimestamp))}")

        var trafficList = mutableListOf<Traffic.TrafficItem>()
        var uploadTrafficSum = 0L
        var uploadBgReceive = 0L
        var uploadBgSend = 0L
        var uploadFgReceive = 0L
        var uploadFgSend = 0L
        for (item in allTrafficData) {
            // setSum receives endTimestamp, which updateTrafficCounters grows by rx plus tx bytes.
            // The pages are joined with ", " into one string.
            trafficList.add(
                Traffic.TrafficItem.newBuilder()
                    .setSum(item.endTimestamp)
                    .setBgDownloadCount(item.bgReceive)
                    .setBgUploadCount(item.bgSend)
                    .setFgDownloadCount(item.fgReceive)
                    .setFgUploadCount(item.fgSend)
                    .setIsWifi(item.isWifi)
                    .setStartTimestamp(item.startTimestamp)
                    .setPages(item.pages.joinToString(separator = ", "))
                    .build()
            )
            uploadTrafficSum += item.endTimestamp
            uploadBgReceive += item.bgReceive
            uploadBgSend += item.bgSend
            uploadFgReceive += item.fgReceive
            uploadFgSend += item.fgSend
        }

        // [DataProtobuf数据]
        val trafficInfo = Traffic.TrafficData.newBuilder().addAllItems(trafficList).build()
        val trafficArr = trafficInfo.toByteArray()
        // The protobuf bytes are written to the log under ApmTrafficStats. The JSON totals then go
        // out as an analytics event and as a client error entry, and a log upload is requested.
        SLogHolder.api.writeBytes("ApmTrafficStats", trafficArr)

        // [SData事件]
        val jsonObject = JSONObject()
        jsonObject.put("sum", uploadTrafficSum)
        jsonObject.put("bgDownloadCount", uploadBgReceive)
        jsonObject.put("bgUploadCount", uploadBgSend)
        jsonObject.put("fgDownloadCount", uploadFgReceive)
        jsonObject.put("fgUploadCount", uploadFgSend)
        RingAnalyticsV2.getInstance().onEventAndUpload("pef", "Traffic_upload", jsonObject)

        // [SError文本]
        SLogHolder.api.writeClientError(8000001, jsonObject.toString());
        SLogHolder.api.proactiveUploadLog();

        // If any call above throws, the rows are kept and the exception lands in monitorLoop's
        // inner catch. The upload runs again the next time the 12-hour sum passes the limit.
        trafficDao.deleteAll()

    }
    
    /**
     * Locks TrafficMonitor, the same monitor as monitorLoop's synchronized(this), so the loop and
     * the stop callback never count the same delta twice.
     */
    @Synchronized
    private fun updateTrafficCounters() {
        // Example: rx going from 1,000 to 4,000 and tx from 500 to 700 gives diffs of 3,000 and
        // 200, so endTimestamp grows by 3,200.
        val currentRxBytes = TrafficStats.getUidRxBytes(uid)
        val currentTxBytes = TrafficStats.getUidTxBytes(uid)
        val rxDiff = currentRxBytes - lastRxBytes
        val txDiff = currentTxBytes - lastTxBytes
        
        // When inForeground is true the diffs go to the bg fields, and when it is false to the fg
        // fields.
        if (inForeground) {
            trafficItem.bgReceive += rxDiff
            trafficItem.bgSend += txDiff
        } else {
            trafficItem.fgReceive += rxDiff
            trafficItem.fgSend += txDiff
        }
        
        trafficItem.endTimestamp += (rxDiff + txDiff)
        lastRxBytes = currentRxBytes
        lastTxBytes = currentTxBytes
    }
    
    private fun loadTrafficItem(): TrafficRecord? {
        val sp = application.getSharedPreferences("SP_SOUL_TRAFFIC", Context.MODE_PRIVATE)
        // A missing key yields an empty string and so null, and a Gson parse error also yields
        // null. startMonitoring turns either into a new record.
        val json = sp?.getString("KEY_TRAFFIC", "") ?: ""
        return if (json.isNotEmpty()) {
            try {
                Gson().fromJson(json, TrafficRecord::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }
    
    /**
     * Locked so Gson cannot serialize pages while a callback adds to them. apply() writes the
     * preferences to disk asynchronously.
     */
    @Synchronized
    private fun saveTrafficItem(trafficItem: TrafficRecord) {
        val sp = application.getSharedPreferences("SP_SOUL_TRAFFIC", Context.MODE_PRIVATE)
        sp.edit().apply {
            putString("KEY_TRAFFIC", Gson().toJson(trafficItem))
            apply()
        }
    }
    
    /**
     * The uid that TrafficStats counts against. Any lookup error returns -1, which makes
     * startMonitoring stop.
     */
    private fun getUid(): Int {
        return try {
            val packageManager = application.packageManager
            val applicationInfo = packageManager.getApplicationInfo(application.packageName, 0)
            applicationInfo.uid
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }
    
    /**
     * True only when the active network is wifi and reports itself available. No active network
     * gives false.
     */
    private fun isWifiConnected(): Boolean {
        val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
            networkInfo.isAvailable
        } else {
            false
        }
    }
    
    private fun registerLifecycle() {
        application.registerActivityLifecycleCallbacks(TrafficLifecycleCallbacks())
    }

    private fun initDatabase(application: Application) {
        // Any exception here, including one from startMonitoring, is swallowed, leaving monitoring
        // off for this process.
        try {
            val db = Room.databaseBuilder(
                application,
                TrafficDatabase::class.java, "trafficstats_db"
            ).build()
            trafficDao = db.trafficDao()
            startMonitoring()
        } catch (e: Exception) {
            // 初始化失败时不进行监控
        }
    }

    /**
     * Adds created and destroyed activity names to the current record's pages. It also tracks the
     * started count to flip inForeground and flush the record when the app goes to the background.
     */
    private class TrafficLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            synchronized(TrafficMonitor) {
                // Added under the TrafficMonitor lock because the loop clears and serializes the
                // same list.
                getTrafficItem().pages.add("onCreated:" + activity.javaClass.simpleName)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            incrementActivityCount()
            setInForeground(false)
        }

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            decrementActivityCount()
            // A count of zero after a stop means no started activities remain. The counters are
            // brought up to date and the record saved right away instead of waiting for the loop.
            if (getActivityCount() == 0) {
                // 应用切换到后台
                setInForeground(true)
                updateTraffic(TrafficMonitor)
                persistTrafficItem(TrafficMonitor, getTrafficItem())
                TrafficLogger.log("推到后台，已保存")
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            synchronized(TrafficMonitor) {
                getTrafficItem().pages.add("onDestroyed:" + activity.javaClass.simpleName)
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before startMonitoring has assigned
     * the record.
     */
    fun getTrafficItem(): TrafficRecord {
        return trafficItem
    }

    fun persistTrafficItem(monitor: TrafficMonitor, createTrafficItem: TrafficRecord) {
        monitor.saveTrafficItem(createTrafficItem)
    }

    fun incrementActivityCount() {
        // Not synchronized; it is changed from the lifecycle callbacks, which Android delivers on
        // the main thread.
        activityCount++
    }

    fun decrementActivityCount() {
        activityCount--
    }

    fun getActivityCount(): Int {
        return activityCount
    }

    fun setActivityCount(activityCount: Int) {
        TrafficMonitor.activityCount = activityCount
    }

    fun setInForeground(inForeground: Boolean) {
        TrafficMonitor.inForeground = inForeground
    }

    private fun updateTraffic(monitor: TrafficMonitor) {
        monitor.updateTrafficCounters()
    }
    

}
