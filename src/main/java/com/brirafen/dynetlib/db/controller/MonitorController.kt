/*
 * Aggregates HTTP monitor records into time-window rows stored through MonitorEventDao, and reads
 * them back with their samples for upload. insertMonitorVo looks up the rows of the current window
 * by the record's endTime. If there are none, it opens a new window. If a row has the same
 * httpUrl, it folds the record in and writes success or error samples up to 10 of each. Otherwise
 * it adds a row under the first row's event. getNeedUploadMonitorEvents picks one event older than
 * one minute and sorts its samples into normal and error lists. Every public method gets a fresh
 * dao and does nothing when DyMonitor has no context.
 */
package com.brirafen.dynetlib.db.controller

import com.brirafen.dynetlib.bean.db.MonitorSampleVo
import com.brirafen.dynetlib.bean.db.MonitorVo
import com.brirafen.dynetlib.bean.request.MonitorEvent
import com.brirafen.dynetlib.db.dao.MonitorEventDao
import com.brirafen.dynetlib.monitor.DyMonitor

object MonitorController {

    /**
     * A new dao is built on each call from the DyMonitor context; null means the callers skip all
     * database work.
     */
    private fun getMonitorDao(): MonitorEventDao? {
        var context = DyMonitor.instance.getContext()
        if (context != null) {
            return MonitorEventDao(context)
        }
        return null
    }

    /**
     * 检查是否需要样例数据
     */
    fun checkIsNeedSampleData(
        id: Long,
        httpUrl: String,
        isError: Int
    ): Int? {
        var dao = getMonitorDao()
        // Null when there is no context; otherwise whatever the dao reports for this id, url and
        // error flag.
        return dao?.checkIsNeedSample(id, httpUrl, isError)
    }

    /**
     * 插入一个日志初始化信息，并且修改同类当次日志拥有的子日志ID
     */
    fun insertMonitorVo(vo: MonitorVo, sampling: Int) {
        var monitorDao = getMonitorDao()
        if (monitorDao != null) {
            // The rows for this endTime decide the path: none opens a window, a matching httpUrl
            // merges, and any other url is attached to the window.
            var vos: List<MonitorVo> =
                monitorDao.getMonitorVo(vo.endTime)
            // The first record of a window is always sampled with type 0, even when it failed.
            if (vos.isEmpty()) {
                //创建一个新的监控日志
                monitorDao.insertSample(
                    MonitorSampleVo(
                        vo.eventId,
                        vo.httpUrl,
                        vo.traceId,
                        vo.requestId,
                        vo.startTime,
                        vo.endTime,
                        "",
                        vo.errorMsg,
                        vo.errorNum,
                        0
                    )
                )
                // The sample keeps the request's own times; the row then spans endTime..endTime +
                // sampling, so endTime 1000 with sampling 60000 gives 1000..61000.
                vo.startTime = vo.endTime
                vo.endTime = vo.endTime + sampling
                monitorDao?.insert(vo)
            } else {
                var index = -1
                // Every row is checked without stopping, so the last row with a matching httpUrl
                // is chosen.
                vos.forEachIndexed { i, monitorVo ->
                    if (vos[i].httpUrl == vo.httpUrl) {
                        index = i
                    }
                }
                if (index >= 0) {
                    var typeSample = -1
                    // Successes are counted as requestNum - errorNum: with requestNum 12 and
                    // errorNum 3 there are 9 successes, so this success is still sampled as type
                    // 0.
                    if (vo.errorNum == 0) {
                        //成功打样例，根据成功失败情况存样例 成功达到 10次样例
                        if ((vos[index].requestNum - vos[index].errorNum) < 10) {
                            // typeSample gates the insert and is stored as the sample's last
                            // argument.
                            typeSample = 0
                        }
                    } else {
                        //失败打样例，根据成功失败情况存样例 失败达到 10次样例
                        if (vos[index].errorNum < 10) {
                            // A stored errorNum of 9 still yields an error sample; from 10 on,
                            // error samples stop for this window.
                            typeSample = 1
                        }
                    }
                    // It stays -1 when the relevant limit is reached, and then no sample is
                    // written.
                    if (typeSample >= 0) {
                        //满足上报条件
                        monitorDao.insertSample(
                            MonitorSampleVo(
                                vos[index].eventId,
                                vo.httpUrl,
                                vo.traceId,
                                vo.requestId,
                                vo.startTime,
                                vo.endTime,
                                "",
                                vo.errorMsg,
                                vo.errorNum,
                                typeSample
                            )
                        )
                    }
                    // Totals grow by one request and by vo.errorNum; max and min track extremes,
                    // so a costTime of 10 against min 20 sets min to 10.
                    vos[index].costTime = vos[index].costTime + vo.costTime
                    vos[index].requestNum = vos[index].requestNum + 1
                    vos[index].errorNum = vos[index].errorNum + vo.errorNum
                    vos[index].maxTime = if (vo.costTime >= vos[index].maxTime) {
                        vo.costTime
                    } else {
                        vos[index].maxTime
                    }
                    vos[index].minTime = if (vo.costTime <= vos[index].minTime) {
                        vo.costTime
                    } else {
                        vos[index].minTime
                    }
                    //更新数据
                    monitorDao.update(vos[index])
                } else {
                    // A url new to this window is always sampled with type 0, then reuses vos[0]'s
                    // eventId and time range so it belongs to the same event.
                    monitorDao.insertSample(
                        MonitorSampleVo(
                            vos[0].eventId,
                            vo.httpUrl,
                            vo.traceId,
                            vo.requestId,
                            vo.startTime,
                            vo.endTime,
                            "",
                            vo.errorMsg,
                            vo.errorNum,
                            0
                        )
                    )
                    vo.eventId = vos[0].eventId
                    vo.startTime = vos[0].startTime
                    vo.endTime = vos[0].endTime

                    //插入记录
                    monitorDao.insert(vo)
                }
            }
        }
    }

    /**
     * 获取所有需要上传的数据
     */
    fun getNeedUploadMonitorEvents(): List<MonitorEvent> {
        var nowTimeStamp = System.currentTimeMillis()
        var monitorDao = getMonitorDao()
        if (monitorDao != null) {
            //获取请求
            var oldEvent =
                monitorDao.getNeedUploadMonitor(nowTimeStamp - (60 * 1 * 1000))//到达时间就开始上传
            if (oldEvent != null) {
                var list = monitorDao.getNeedUploadMonitor(oldEvent.eventId)
                var listSample = monitorDao.getNeedUpoadMonitorSample(oldEvent.eventId)
                //获取样例
                listSample.forEach { sampleVo ->
                    for (i in 0 until list.size) {
                        // Matching is by Name; Type 0 fills Samples, Type 1 fills ErrorSamples,
                        // and other types are ignored.
                        if (list[i].Name == sampleVo.Name && sampleVo.Type == 0) {
                            list[i].Samples += sampleVo
                        } else if (list[i].Name == sampleVo.Name && sampleVo.Type == 1) {
                            list[i].ErrorSamples += sampleVo
                        }
                    }
                }
                return list
            }
        }
        return listOf()
    }

    /**
     * Monitor请求上传时请求的数据
     */
    fun lockMonitorUpfalg(eventId: String, upFlag: Int) {
        // Straight pass-through to the dao; nothing happens without a context.
        getMonitorDao()?.lockMonitorUpfalg(eventId, upFlag)
    }

    /**
     * Monitor 解除上传数据的锁
     */
    fun unlockMonitorUpfalg() {
        getMonitorDao()?.unlockMonitorUpfalg()
    }

    /**
     * Monitor 删除有事件和样例
     */
    fun delete(eventId: String) {
        var dao = getMonitorDao()
        if (dao != null) {
            // The event's rows are deleted first, then its samples, using the same eventId.
            dao.delete(eventId)
            dao.deleteSample(eventId)
        }
    }

    /**
     * 根据日志ID和样例，删除过期的样例
     */
    fun delete(id: Long) {
        var dao = getMonitorDao()
        if (dao != null) {
            // Only the dao's id-based delete runs; no samples are removed here.
            dao.delete(id)
        }
    }

}
