/*
 * Keeps per-URL request statistics in a_monitor_event and per-request samples in a_monitor_sample,
 * tied together by eventId, through the shared MySQLiteOpenHelper. While a window is open, callers
 * add it with insert, refresh its counts with update, and ask checkIsNeedSample whether another
 * request to that httpUrl should be stored with insertSample. After endTime passes,
 * getNeedUploadMonitor(time) yields one untaken row, lockMonitorUpfalg marks it with upflag 10,
 * and the eventId queries load the event and its samples. unlockMonitorUpfalg returns all marked
 * rows to 0, and events and samples are deleted by separate calls, by eventId or by startTime.
 */
package com.brirafen.dynetlib.db.dao

import android.content.Context
import android.database.Cursor

import com.brirafen.dynetlib.bean.db.MonitorSampleVo
import com.brirafen.dynetlib.bean.db.MonitorVo
import com.brirafen.dynetlib.bean.request.MonitorEvent
import com.brirafen.dynetlib.bean.request.MonitorSample
import com.brirafen.dynetlib.db.MySQLiteOpenHelper

class MonitorEventDao(mContext: Context) {

    /**
     * The application context is passed to getInstance rather than the given context. Because each
     * call goes through ?., a null helper turns writes into no-ops and makes reads return empty,
     * null or 1.
     */
    private var helper: MySQLiteOpenHelper? = MySQLiteOpenHelper.getInstance(mContext.applicationContext)

    /**
     * 检查是否需要采样
     * @param time 当前时间
     * @param httpUrl 请求的API
     * @param threshold 采样阈值
     * @return 1表示需要进行采样，0表示不需要采样
     */
    fun checkIsNeedSample(time: Long, httpUrl: String, threshold: Int): Int {
        // When helper is null, rawQuery is never run and this 1 is returned.
        var needSample = 1
        // Finds one window for this httpUrl whose startTime to endTime range includes time.
        val cursor: Cursor? = helper?.readableDatabase?.rawQuery(
                "select requestNum,errorNum from a_monitor_event where httpUrl = ? and startTime <= ? and endTime >= ? Limit 1",
                arrayOf(httpUrl, time.toString(),time.toString()))

        if (cursor != null) {
            needSample = if (cursor.moveToFirst()) {
                // Index 0 is requestNum and index 1 is errorNum. With threshold 5, requestNum 8
                // and errorNum 2 give 6, which is not below 5, so the result is 0; requestNum 3
                // and errorNum 0 give 3, so the result is 1.
                if (cursor.getInt(0) - cursor.getInt(1) < threshold) {//如果已上报接口数小于采样阈值
                    1
                }else{
                    0
                }
            } else {
                // With no matching window, the request is always sampled.
                1
            }
        }
        cursor?.close()
        return needSample
    }


    fun delete(eventId: String?) {
        // Leaves rows in a_monitor_sample untouched; deleteSample(eventId) removes them.
        helper?.writableDatabase?.execSQL("delete from a_monitor_event where eventId = ?", arrayOf(eventId))
    }


    fun deleteSample(eventId: String?) {
        helper?.writableDatabase?.execSQL("delete from a_monitor_sample where eventId = ?", arrayOf(eventId))
    }


    fun delete(time:Long) {
        // A row goes if it started at or before time, or if lockMonitorUpfalg stored a lockNum of
        // 5 or more, even when the row is recent.
        helper?.writableDatabase?.execSQL("delete from a_monitor_event where startTime <= ? or lockNum >= 5", arrayOf(time.toString()))
    }


    fun deleteSample(time:Long) {
        // Only age is checked here, so samples of an event dropped for its lockNum can outlive it.
        helper?.writableDatabase?.execSQL("delete from a_monitor_sample where startTime <= ?", arrayOf(time.toString()))
    }




    fun getMonitorVo(time: Long): MutableList<MonitorVo> {
        // Every window open at time is returned; an empty list means no window covers it.
        val cursor: Cursor? = helper?.readableDatabase?.rawQuery("select * from a_monitor_event where startTime <= ? and endTime >= ?", arrayOf(time.toString(),
                time.toString()))
        val list = mutableListOf<MonitorVo>()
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


    fun getNeedUploadMonitor(time: Long): MonitorVo? {
        var vo: MonitorVo? = null
        // Returns null when no row has upflag 0 and an endTime at or before time. Rows still open,
        // or marked 10, are never chosen.
        val cursor = helper?.readableDatabase?.rawQuery("select * from a_monitor_event where  upflag=0 and endTime <= ? limit 1", arrayOf(time.toString()))
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                vo = parseMonitorVo(cursor)
            }
        }
        cursor?.close()
        return vo
    }


    /**
     * Several rows sharing one eventId all come back; each carries lockNum but not upflag.
     */
    fun getNeedUploadMonitor(eventId: String?): MutableList<MonitorEvent> {
        val cursor = helper?.readableDatabase?.rawQuery("select * from a_monitor_event where eventId = ?", arrayOf(eventId))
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
        val cursor = helper?.readableDatabase?.rawQuery("select * from a_monitor_sample where eventId = ?", arrayOf(eventId))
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


    private fun parseMonitorSampleVo(cursor: Cursor): MonitorSample {
        // Lookups are by column name; the MonitorSample call puts requestId first, httpUrl second
        // and a literal empty string third.
        val httpUrl = cursor.getString(cursor.getColumnIndex("httpUrl"))
        val traceId = cursor.getString(cursor.getColumnIndex("traceId"))
        val requestId = cursor.getString(cursor.getColumnIndex("requestId"))
        val dataTag = cursor.getString(cursor.getColumnIndex("dataTag"))
        val errorMsg = cursor.getString(cursor.getColumnIndex("errorMsg"))
        val startTime = cursor.getLong(cursor.getColumnIndex("startTime"))
        val endTime = cursor.getLong(cursor.getColumnIndex("endTime"))
        val type = cursor.getInt(cursor.getColumnIndex("type"))
        return MonitorSample(requestId, httpUrl, "", traceId, dataTag, errorMsg, startTime, endTime, type)
    }

    private fun parseMonitorVo(cursor: Cursor): MonitorVo {
        val eventId = cursor.getString(cursor.getColumnIndex("eventId"))
        val httpUrl = cursor.getString(cursor.getColumnIndex("httpUrl"))
        val requestNum = cursor.getInt(cursor.getColumnIndex("requestNum"))
        val errorNum = cursor.getInt(cursor.getColumnIndex("errorNum"))
        val costTime = cursor.getLong(cursor.getColumnIndex("costTime"))
        val maxTime = cursor.getLong(cursor.getColumnIndex("maxTime"))
        val minTime = cursor.getLong(cursor.getColumnIndex("minTime"))
        val startTime = cursor.getLong(cursor.getColumnIndex("startTime"))
        val endTime = cursor.getLong(cursor.getColumnIndex("endTime"))
        val upflag = cursor.getInt(cursor.getColumnIndex("upflag"))
        // upflag is copied so callers can tell an untaken row (0) from a marked one (10); the
        // literal empty strings are not read from the row.
        return MonitorVo(eventId, httpUrl,"","", requestNum, errorNum, costTime, maxTime, minTime, startTime, endTime,"", upflag)
    }


    // eventId,httpUrl,startTime,endTime,requestNum,errorNum,costTime,maxTime,minTime,lockNum
    private fun parseWithMonitorEvent(cursor: Cursor): MonitorEvent {
        val eventId = cursor.getString(cursor.getColumnIndex("eventId"))
        val httpUrl = cursor.getString(cursor.getColumnIndex("httpUrl"))
        val requestNum = cursor.getInt(cursor.getColumnIndex("requestNum"))
        val errorNum = cursor.getInt(cursor.getColumnIndex("errorNum"))
        val costTime = cursor.getLong(cursor.getColumnIndex("costTime"))
        val maxTime = cursor.getLong(cursor.getColumnIndex("maxTime"))
        val minTime = cursor.getLong(cursor.getColumnIndex("minTime"))
        val startTime = cursor.getLong(cursor.getColumnIndex("startTime"))
        val endTime = cursor.getLong(cursor.getColumnIndex("endTime"))
        val lockNum = cursor.getInt(cursor.getColumnIndex("lockNum"))
        return MonitorEvent(eventId, httpUrl, startTime, endTime, requestNum, errorNum, costTime, maxTime, minTime, lockNum)
    }


    fun insert(vo: MonitorVo) {
        // upflag and lockNum are not among the inserted columns, so their initial values come from
        // the table definition.
        helper?.writableDatabase?.execSQL("insert into a_monitor_event(eventId,httpUrl,requestNum,errorNum,costTime,maxTime,minTime,startTime,endTime)" +
                "values(?,?,?,?,?,?,?,?,?)", arrayOf(vo.eventId, vo.httpUrl, vo.requestNum.toString(),vo.errorNum.toString(),
                vo.costTime.toString(), vo.maxTime.toString(), vo.minTime.toString(), vo.startTime.toString(), vo.endTime.toString()))
    }

    fun insertSample(vo: MonitorSampleVo) {
        helper?.writableDatabase?.execSQL("insert into a_monitor_sample(eventId,httpUrl,traceId,requestId,dataTag,errorMsg,startTime,endTime,type)" +
                "values(?,?,?,?,?,?,?,?,?)", arrayOf(vo.eventId, vo.httpUrl,vo.traceId, vo.requestId, vo.dataTag,
                vo.errorMsg, vo.startTime.toString(), vo.endTime.toString(), vo.type.toString()))
    }


    fun lockMonitorUpfalg(eventId: String?, lockNum: Int) {
        // The row stays hidden from getNeedUploadMonitor(time) until unlockMonitorUpfalg runs; a
        // lockNum of 5 or more makes delete(time) remove it.
        helper?.writableDatabase?.execSQL("update a_monitor_event set upflag = 10,lockNum = ? where eventId = ?", arrayOf(lockNum.toString(), eventId))
    }


    fun unlockMonitorUpfalg() {
        // Clears the mark on all rows at once, not just one eventId.
        helper?.writableDatabase?.execSQL("update a_monitor_event set upflag = 0 where upflag = ?", arrayOf("10"))
    }

    fun update(vo: MonitorVo) {
        // Only the counts and timings change, and only on rows matching both eventId and httpUrl;
        // the window bounds and flags stay as stored.
        helper?.writableDatabase?.execSQL("update a_monitor_event set requestNum=?,errorNum=?,costTime=?,maxTime=?,minTime=? where eventId=? and httpUrl=?",
                arrayOf(vo.requestNum.toString(),vo.errorNum.toString(), vo.costTime.toString(), vo.maxTime.toString(), vo.minTime.toString(),vo.eventId,vo.httpUrl))
    }
}
