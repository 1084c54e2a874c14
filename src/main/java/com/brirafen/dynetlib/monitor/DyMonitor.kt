/*
 * Records monitoring entries in local database tables and uploads them to a server on a fixed
 * schedule. init stores the context, picks the upload format from the base URL, builds the
 * MonitorApi service and starts a one-thread scheduler. Every 20 seconds the scheduler clears
 * stale upload locks, purges old rows, then uploads pending monitor events and app events. An
 * upload that succeeds deletes by the first event's EventId, and one that fails locks that id with
 * a raised lockNum. Replies on the monitor path can change period and maxSamples. Later inserts
 * from submitMonitorVo read period through getPeriod on a separate single-thread executor.
 */
package com.brirafen.dynetlib.monitor

import android.annotation.SuppressLint
import android.content.Context
import com.brirafen.dynetlib.bean.db.AppMonitorVo
import com.brirafen.dynetlib.bean.db.MonitorVo
import com.brirafen.dynetlib.bean.request.MonitorParams
import com.brirafen.dynetlib.bean.request.StarMonitorRequest
import com.brirafen.dynetlib.bean.request.MonitorEvent
import com.brirafen.dynetlib.bean.result.MonitorEventResult
import com.brirafen.dynetlib.bean.result.StarMonitorResult
import com.brirafen.dynetlib.db.MySQLiteOpenHelper
import com.brirafen.dynetlib.db.controller.AppMonitorController
import com.brirafen.dynetlib.db.controller.MonitorController
import com.brirafen.dynetlib.http.DyRequestApi
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver
import com.brirafen.dynetlib.http.client.HttpResponseTransformers
import com.brirafen.dynetlib.monitor.api.MonitorApi
import com.google.gson.Gson
import dylib.base.util.common.RequestBodies
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

/**
 * One shared instance comes from the companion object, and it keeps the Context passed to init in
 * a field for its whole life.
 */
@SuppressLint("StaticFieldLeak")
class DyMonitor {
    private var context: Context? = null
    private var scheduler: ScheduledExecutorService? = null
    private var executor: ExecutorService? = null
    private var api: MonitorApi? = null
    /**
     * Set to 1 when the base URL equals the one fixed telemetry address, which selects the
     * StarMonitorRequest body. Otherwise it is 0 and the MonitorParams body is used. Both upload
     * methods branch on it.
     */
    private var mode = 0
    private var starRequest: StarMonitorRequest? = null
    private var monitorParams: MonitorParams? = null
    /**
     * Both timestamps start at 0, so the first scheduled run always unlocks and purges.
     */
    private var lastUnlockTime: Long = 0L
    private var lastCleanTime: Long = 0L
    /**
     * Kept in milliseconds and handed to MonitorController.insertMonitorVo. It defaults to 60000
     * and is replaced by the server's value in seconds times 1000.
     */
    private var period = 60 * 1000
    private var maxSamples = 1
    private var excludes: String? = null

    fun getMaxSamples(): Int = maxSamples

    fun getPeriod(): Int = period

    fun getExcludes(): String? = excludes

    fun getContext(): Context? = context

    fun setPeriod(period: Int) {
        this.period = period
    }

    fun setMaxSamples(maxSamples: Int) {
        this.maxSamples = maxSamples
    }

    fun setExcludes(excludes: String?) {
        this.excludes = excludes
    }

    companion object {
        /**
         * SYNCHRONIZED makes sure only one instance is built even if several threads touch
         * instance first.
         */
        val instance: DyMonitor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DyMonitor()
        }
    }

    fun setMaxErrors(i: Int) {}

    fun setTimeout(i: Int) {}

    fun init(
        mContext: Context,
        mBaseUrl: String,
        params: StarMonitorRequest,
        showLog: Boolean
    ): Int? {
        this.context = mContext
        //根据服务地址选择上报方式
        mode = when (mBaseUrl) {
            "https://telemetry.example:6600" -> {
                // The caller's object is kept as is, and uploadMonitorEvents later overwrites its
                // Builders on each upload.
                this.starRequest = params
                1
            }
            else -> {
                // Only AppName and AppId are carried over from the request.
                monitorParams = MonitorParams(params.AppName, params.AppId)
                0
            }
        }
        api = if (showLog) {
            val log = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
            DyRequestApi.INSTANCE.createServiceWithDefaultTimeout(MonitorApi::class.java, mBaseUrl, log)
        } else {
            DyRequestApi.INSTANCE.createServiceWithDefaultTimeout(MonitorApi::class.java, mBaseUrl)
        }
        MySQLiteOpenHelper.getInstance(mContext)

        // Created once and kept across repeated init calls, so queued inserts run one at a time in
        // submission order.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor()
        }
        // A new scheduler is made only when there is none or the old one has shut down or
        // terminated. With `!= false`, a null value counts as true. Calling init again while one
        // is running adds no second loop.
        if (scheduler == null || scheduler?.isShutdown != false || scheduler?.isTerminated != false) {
            scheduler = Executors.newScheduledThreadPool(1)
            // Fixed delay with a start delay of 0: the first pass runs at once, and each later
            // pass starts 20 seconds after the previous one ends. Cleaning runs before both
            // uploads.
            scheduler?.scheduleWithFixedDelay({
                cleanOldRecords()
                uploadMonitorEvents()
                uploadAppEvents()
            }, 0L, 20000L, TimeUnit.MILLISECONDS)
        }
        return 0
    }

    private fun cleanOldRecords() {
        val currentTimeMillis = System.currentTimeMillis()
        // Runs at most once per 10 minutes, clearing upload locks in both tables.
        if (currentTimeMillis - lastUnlockTime > 10 * 60 * 1000) {
            lastUnlockTime = currentTimeMillis
            MonitorController.unlockMonitorUpfalg()
            AppMonitorController.unlockMonitorUpfalg()
        }
        // Runs at most once per hour and deletes by a cutoff of now minus 172,800,000 ms (two
        // days).
        if (currentTimeMillis - lastCleanTime > 60 * 60 * 1000) {
            lastCleanTime = currentTimeMillis
            MonitorController.delete(lastCleanTime - 2 * 24 * 60 * 60 * 1000)
            AppMonitorController.delete(lastCleanTime - 2 * 24 * 60 * 60 * 1000)
        }
    }

    private fun uploadAppEvents() {
        val monitorEvent: List<MonitorEvent> = AppMonitorController.getNeedUploadMonitorEvents()
        if (monitorEvent.isNotEmpty()) {
            if (mode == 1) {
                // Builds a fresh request with fixed names and takes only ClientId from the stored
                // starRequest.
                val request = StarMonitorRequest("设备通信测试", "deviceBoardTest", starRequest?.ClientId)
                request.Builders = monitorEvent
                api?.postStarMonitor(RequestBodies.toRequestBody(Gson().toJson(request)))
                    ?.let {
                        it.subscribe(object : ErrorHandlingObserver<StarMonitorResult>() {
                            override fun onSuccess(t: StarMonitorResult) {
                                // Only the first event's EventId is passed; how many rows that
                                // removes is up to the controller.
                                AppMonitorController.delete(monitorEvent[0].EventId!!)
                            }

                            override fun onFailure(code: Int, errorMsg: String) {
                                // The pre-increment raises the in-memory lockNum before it is
                                // stored. For example, 2 is stored as 3.
                                AppMonitorController.lockMonitorUpfalg(monitorEvent[0].EventId!!,++monitorEvent[0].lockNum)
                            }
                        })
                    }
            } else {
                val params = MonitorParams("设备通信测试", "deviceBoardTest")
                params.list = monitorEvent
                // On this path the response passes through unwrapResponse before the observer sees
                // it.
                api?.postMonitorEvents(RequestBodies.toRequestBody(Gson().toJson(params)))
                    ?.compose(HttpResponseTransformers.unwrapResponse())
                    ?.let {
                        it.subscribe(object : ErrorHandlingObserver<MonitorEventResult>() {
                            override fun onSuccess(t: MonitorEventResult) {
                                AppMonitorController.delete(monitorEvent[0].EventId!!)
                            }

                            override fun onFailure(code: Int, errorMsg: String) {
                                AppMonitorController.lockMonitorUpfalg(monitorEvent[0].EventId!!,++monitorEvent[0].lockNum)
                            }
                        })
                    }
            }
        }
    }

    private fun uploadMonitorEvents() {
        val monitorEvent: List<MonitorEvent> = MonitorController.getNeedUploadMonitorEvents()
        if (monitorEvent.isNotEmpty()) {
            if (mode == 1) {
                // This mutates the shared starRequest kept from init instead of building a new
                // one.
                starRequest?.Builders = monitorEvent
                api?.postStarMonitor(RequestBodies.toRequestBody(Gson().toJson(starRequest)))
                    ?.let {
                        it.subscribe(object : ErrorHandlingObserver<StarMonitorResult>() {
                            override fun onSuccess(t: StarMonitorResult) {
                                // If data is null the settings stay unchanged, but the rows are
                                // still deleted.
                                t.data?.let {
                                    // The server sends seconds, for example 30, which becomes
                                    // 30000 ms.
                                    setPeriod(it.period * 1000)
                                    setMaxSamples(it.maxSamples)
                                    setMaxErrors(it.maxErrors)
                                    setTimeout(it.timeout)
                                    setExcludes(it.excludes)
                                }
                                MonitorController.delete(monitorEvent[0].EventId!!)
                            }

                            override fun onFailure(code: Int, errorMsg: String) {
                                MonitorController.lockMonitorUpfalg(monitorEvent[0].EventId!!,++monitorEvent[0].lockNum)
                            }
                        })
                    }
            } else {
                monitorParams?.list = monitorEvent
                api?.postMonitorEvents(RequestBodies.toRequestBody(Gson().toJson(monitorParams)))
                    ?.compose(HttpResponseTransformers.unwrapResponse())
                    ?.let {
                        it.subscribe(object : ErrorHandlingObserver<MonitorEventResult>() {
                            override fun onSuccess(t: MonitorEventResult) {
                                setPeriod(t.period * 1000)
                                setMaxSamples(t.maxSamples)
                                setMaxErrors(t.maxErrors)
                                MonitorController.delete(monitorEvent[0].EventId!!)
                            }

                            override fun onFailure(code: Int, errorMsg: String) {
                                MonitorController.lockMonitorUpfalg(monitorEvent[0].EventId!!,++monitorEvent[0].lockNum)
                            }
                        })
                    }
            }
        }
    }

    /**
     * Before init, executor is null and the call does nothing.
     */
    fun submitMonitorVo(vo: MonitorVo) {
        executor?.submit(MonitorVoTask(vo))
    }

    /**
     * Inner so that run can reach the outer instance's getPeriod at insert time, not at submit
     * time.
     */
    inner class MonitorVoTask(private var vo: MonitorVo?) : Runnable {
        private var appVo: AppMonitorVo? = null
        private var mode = 0

        /**
         * When mode is not 1, vo is inserted with the period current when the task runs.
         */
        override fun run() {
            when (mode) {
                1 -> {
                    appVo?.let { AppMonitorController.insertMonitorVo(it, 300000) }
                }
                else -> vo?.let { MonitorController.insertMonitorVo(it, getPeriod()) }
            }
        }
    }
}
