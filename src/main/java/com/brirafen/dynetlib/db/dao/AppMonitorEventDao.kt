/*
 * Stores per-name monitoring windows in a_app_monitor_event and individual samples in
 * a_app_monitor_sample, with both tables linked by eventId, through a shared MySQLiteOpenHelper. A
 * caller creates a window with insert, refreshes its counters with update, and asks
 * checkIsNeedSample while the window is open whether to record another sample with insertSample.
 * Once endTime has passed, getNeedUploadMonitor(time) hands out one row with upflag 0,
 * lockMonitorUpfalg marks it as taken, and the eventId lookups gather the event and its samples.
 * unlockMonitorUpfalg releases every taken row, and events and samples are purged by separate
 * calls.
 */
package com.brirafen.dynetlib.db.dao

import android.content.Context
import android.database.Cursor

import com.brirafen.dynetlib.bean.db.AppMonitorSampleVo
import com.brirafen.dynetlib.bean.db.AppMonitorVo
import com.brirafen.dynetlib.bean.request.MonitorEvent
import com.brirafen.dynetlib.bean.request.MonitorSample
import com.brirafen.dynetlib.db.MySQLiteOpenHelper

class AppMonitorEventDao(mContext: Context) {

    /**
     * The helper comes from getInstance with the application context. Every method reaches the
     * database through ?., so if this is null, writes do nothing, list queries return empty lists,
     * getNeedUploadMonitor(time) returns null and checkIsNeedSample returns 1.
     */
    private var helper: MySQLiteOpenHelper? = MySQLiteOpenHelper.getInstance(mContext.applicationContext)

    /**
     * 检查是否需要采样
     * @param time 当前时间
     * @param name 监控名称
     * @param threshold 采样阈值
     * @return 1表示需要进行采样，0表示不需要采样
     */
    fun checkIsNeedSample(time: Long, name: String, threshold: Int): Int {
        // This default of 1 is also returned when helper is null and no cursor is made.
        var needSample = 1
        // Looks up the window for this name that contains time (startTime <= time <= endTime);
        // Limit 1 keeps a single row even if windows overlap.
        val cursor: Cursor? = helper?.readableDatabase?.rawQuery(
                "select totalNum,errorNum from a_app_monitor_event where name = ? and startTime <= ? and endTime >= ? Limit 1",
                arrayOf(name, time.toString(),time.toString()))

        if (cursor != null) {
            needSample = if (cursor.moveToFirst()) {
                // Column 0 is totalNum and column 1 is errorNum, following the select order. With
                // threshold 10, totalNum 12 and errorNum 5 give 7, which is below 10, so the
                // result is 1; totalNum 20 and errorNum 5 give 15, so the result is 0.
                if (cursor.getInt(0) - cursor.getInt(1) < threshold) {//如果已上报接口数小于采样阈值
                    1
                }else{
                    0
                }
            } else {
                // No open window exists for this name yet, so sampling is requested.
                1
            }
        }
        cursor?.close()
        return needSample
    }

    fun delete(eventId: String?) {
        // Only the event row goes; its samples stay until deleteSample is called with the same id.
        helper?.writableDatabase?.execSQL("delete from a_app_monitor_event where eventId = ?", arrayOf(eventId))
    }

    fun deleteSample(eventId: String?) {
        helper?.writableDatabase?.execSQL("delete from a_app_monitor_sample where eventId = ?", arrayOf(eventId))
    }


    fun delete(time:Long) {
        // Purges rows that started at or before time, plus any row whose lockNum is 5 or more
        // regardless of age. Within this class, lockNum is written only by lockMonitorUpfalg.
        helper?.writableDatabase?.execSQL("delete from a_app_monitor_event where startTime <= ? or lockNum >= 5", arrayOf(time.toString()))
    }


    fun deleteSample(time:Long) {
        // Unlike delete(time), this has no lockNum condition, so samples of an event removed for
        // its lockNum remain until their own startTime is old enough.
        helper?.writableDatabase?.execSQL("delete from a_app_monitor_sample where startTime <= ?", arrayOf(time.toString()))
    }




    fun getMonitorVo(time: Long): MutableList<AppMonitorVo> {
        val cursor: Cursor? = helper?.readableDatabase?.rawQuery("select * from a_app_monitor_event where startTime <= ? and endTime >= ?", arrayOf(time.toString(),
                time.toString()))
        val list = mutableListOf<AppMonitorVo>()
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    list.add(parseMonitorVo(cursor))
                } while (cursor.moveToNext())
            }
        }
        cursor?.close()
        return list
    }


    fun getNeedUploadMonitor(time: Long): AppMonitorVo? {
        var vo: AppMonitorVo? = null
        // Picks at most one untaken row (upflag 0) whose window ended at or before time. Rows set
        // to 10 by lockMonitorUpfalg are skipped until unlockMonitorUpfalg clears them.
        val cursor = helper?.readableDatabase?.rawQuery("select * from a_app_monitor_event where  upflag=0 and endTime <= ? limit 1", arrayOf(time.toString()))
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                vo = parseMonitorVo(cursor)
            }
        }
        cursor?.close()
        return vo
    }


    /**
     * MonitorEvent carries lockNum, whereas AppMonitorVo carries monitorType and upflag instead.
     */
    fun getNeedUploadMonitor(eventId: String?): MutableList<MonitorEvent> {
        val cursor = helper?.readableDatabase?.rawQuery("select * from a_app_monitor_event where eventId = ?", arrayOf(eventId))
        val list = mutableListOf<MonitorEvent>()
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    list.add(parseWithMonitorEvent(cursor))
                } while (cursor.moveToNext())
            }
        }
        cursor?.close()
        return list
    }


    fun getNeedUpoadMonitorSample(eventId: String?): MutableList<MonitorSample> {
        val cursor = helper?.readableDatabase?.rawQuery("select * from a_app_monitor_sample where eventId = ?", arrayOf(eventId))
        val list = mutableListOf<MonitorSample>()
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    list.add(parseMonitorSampleVo(cursor))
                } while (cursor.moveToNext())
            }
        }
        cursor?.close()
        return list
    }


    /**
     * Columns are fetched by name, so their order in the table does not matter. Arguments follow
     * MonitorSample's constructor order: requestId comes before name, and a literal empty string
     * is not taken from the row.
     */
    private fun parseMonitorSampleVo(cursor: Cursor): MonitorSample {
        val name = cursor.getString(cursor.getColumnIndex("name"))
        val traceId = cursor.getString(cursor.getColumnIndex("traceId"))
        val requestId = cursor.getString(cursor.getColumnIndex("requestId"))
        val dataTag = cursor.getString(cursor.getColumnIndex("dataTag"))
        val errorMsg = cursor.getString(cursor.getColumnIndex("errorMsg"))
        val startTime = cursor.getLong(cursor.getColumnIndex("startTime"))
        val endTime = cursor.getLong(cursor.getColumnIndex("endTime"))
        val type = cursor.getInt(cursor.getColumnIndex("type"))
        return MonitorSample(requestId, name, "", traceId, dataTag, errorMsg, startTime, endTime, type)
    }

    private fun parseMonitorVo(cursor: Cursor): AppMonitorVo {
        val eventId = cursor.getString(cursor.getColumnIndex("eventId"))
        val name = cursor.getString(cursor.getColumnIndex("name"))
        val totalNum=cursor.getInt(cursor.getColumnIndex("totalNum"))
        val monitorType=cursor.getInt(cursor.getColumnIndex("monitorType"))
        val errorNum = cursor.getInt(cursor.getColumnIndex("errorNum"))
        val costTime = cursor.getLong(cursor.getColumnIndex("costTime"))
        val maxTime = cursor.getLong(cursor.getColumnIndex("maxTime"))
        val minTime = cursor.getLong(cursor.getColumnIndex("minTime"))
        val startTime = cursor.getLong(cursor.getColumnIndex("startTime"))
        val endTime = cursor.getLong(cursor.getColumnIndex("endTime"))
        val upflag = cursor.getInt(cursor.getColumnIndex("upflag"))
        // The three literal empty strings are not read from the row.
        return AppMonitorVo(eventId, name,"","",monitorType,totalNum, errorNum, costTime, maxTime, minTime, startTime, endTime,"", upflag)
    }


    // eventId,httpUrl,startTime,endTime,requestNum,errorNum,costTime,maxTime,minTime,lockNum
    private fun parseWithMonitorEvent(cursor: Cursor): MonitorEvent {
        val eventId = cursor.getString(cursor.getColumnIndex("eventId"))
        val name = cursor.getString(cursor.getColumnIndex("name"))
        val totalNum = cursor.getInt(cursor.getColumnIndex("totalNum"))
        val errorNum = cursor.getInt(cursor.getColumnIndex("errorNum"))
        val costTime = cursor.getLong(cursor.getColumnIndex("costTime"))
        val maxTime = cursor.getLong(cursor.getColumnIndex("maxTime"))
        val minTime = cursor.getLong(cursor.getColumnIndex("minTime"))
        val startTime = cursor.getLong(cursor.getColumnIndex("startTime"))
        val endTime = cursor.getLong(cursor.getColumnIndex("endTime"))
        val lockNum = cursor.getInt(cursor.getColumnIndex("lockNum"))
        return MonitorEvent(eventId, name, startTime, endTime, totalNum, errorNum, costTime, maxTime, minTime, lockNum)
    }


    fun insert(vo: AppMonitorVo) {
        // upflag and lockNum are not written here, so a new row gets whatever the table definition
        // gives them; all numbers are bound as strings.
        helper?.writableDatabase?.execSQL("insert into a_app_monitor_event(eventId,name,monitorType,totalNum,errorNum,costTime,maxTime,minTime,startTime,endTime)" +
                "values(?,?,?,?,?,?,?,?,?,?)", arrayOf(vo.eventId, vo.name, vo.monitorType.toString(),vo.totalNum.toString(),vo.errorNum.toString(),
                vo.costTime.toString(), vo.maxTime.toString(), vo.minTime.toString(), vo.startTime.toString(), vo.endTime.toString()))
    }

    fun insertSample(vo: AppMonitorSampleVo) {
        helper?.writableDatabase?.execSQL("insert into a_app_monitor_sample(eventId,name,traceId,requestId,dataTag,errorMsg,startTime,endTime,type)" +
                "values(?,?,?,?,?,?,?,?,?)", arrayOf(vo.eventId, vo.name,vo.traceId, vo.requestId, vo.dataTag,
                vo.errorMsg, vo.startTime.toString(), vo.endTime.toString(), vo.type.toString()))
    }


    fun lockMonitorUpfalg(eventId: String?, lockNum: Int) {
        // Setting upflag to 10 hides the row from getNeedUploadMonitor(time); once the stored
        // lockNum is 5 or more, delete(time) removes the row whatever its age.
        helper?.writableDatabase?.execSQL("update a_app_monitor_event set upflag = 10,lockNum = ? where eventId = ?", arrayOf(lockNum.toString(), eventId))
    }


    fun unlockMonitorUpfalg() {
        // Resets every row marked 10 to 0 regardless of eventId, making them all eligible for
        // getNeedUploadMonitor(time) again.
        helper?.writableDatabase?.execSQL("update a_app_monitor_event set upflag = 0 where upflag = ?", arrayOf("10"))
    }

    fun update(vo: AppMonitorVo) {
        // Overwrites only the counters and timings and matches on both eventId and name;
        // startTime, endTime, upflag and lockNum keep their stored values.
        helper?.writableDatabase?.execSQL("update a_app_monitor_event set totalNum=?,errorNum=?,costTime=?,maxTime=?,minTime=? where eventId=? and name=?",
                arrayOf(vo.totalNum.toString(),vo.errorNum.toString(), vo.costTime.toString(), vo.maxTime.toString(), vo.minTime.toString(),vo.eventId,vo.name))
    }
}
