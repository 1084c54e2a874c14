/*
 * Aggregates app monitor records into time-window rows stored through AppMonitorEventDao, and
 * reads those rows back with their samples for upload. insertMonitorVo uses the record's endTime
 * to find the rows of the current window. If there are none, it opens a new window. If a row has
 * the same name, it folds the record into that row. Otherwise it adds a row under the first row's
 * event. getNeedUploadMonitorEvents picks one event older than six minutes and attaches its
 * samples. The remaining methods pass straight through to the dao. Every public method gets a
 * fresh dao from getMonitorDao and does nothing when DyMonitor has no context.
 */
package com.brirafen.dynetlib.db.controller

import com.brirafen.dynetlib.bean.db.AppMonitorSampleVo
import com.brirafen.dynetlib.bean.db.AppMonitorVo
import com.brirafen.dynetlib.bean.request.MonitorEvent
import com.brirafen.dynetlib.db.dao.AppMonitorEventDao
import com.brirafen.dynetlib.monitor.DyMonitor

object AppMonitorController {

    /**
     * A new dao is built on each call from the DyMonitor context; a null result makes every caller
     * below skip its database work.
     */
    private fun getMonitorDao(): AppMonitorEventDao? {
        var context = DyMonitor.instance.getContext()
        if (context != null) {
            return AppMonitorEventDao(context)
        }
        return null
    }


    /**
     * 插入一个日志初始化信息，并且修改同类当次日志拥有的子日志ID
     */
    fun insertMonitorVo(vo: AppMonitorVo, sampling: Int) {
        var monitorDao = getMonitorDao()
        if (monitorDao != null) {
            // The rows the dao returns for this endTime decide the path: none opens a new window,
            // otherwise the record is merged into a row or attached to the window.
            var vos = monitorDao.getMonitorVo(vo.endTime)
            if (vos.isEmpty()) {
                //创建一个新的监控日志
                if (vo.errorNum == 1) {
                    //异常数据需要打入样本
                    monitorDao.insertSample(
                        AppMonitorSampleVo(
                            vo.eventId,
                            vo.name,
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
                }
                // The sample above was written before these reassignments, so it keeps the
                // request's own times; for example, endTime 1000 and sampling 60000 give the new
                // row the window 1000..61000.
                vo.startTime = vo.endTime
                vo.endTime = vo.endTime + sampling
                monitorDao?.insert(vo)
            } else {
                var index = -1
                // There is no break, so the last row with the same name wins: for names [a, b, a]
                // and vo.name a, index ends as 2.
                for (i in vos.indices) {
                    if (vos[i].name == vo.name) {
                        index = i
                    }
                }
                if (index >= 0) {
                    if (vo.errorNum == 1) {
                        // Error samples are written only while the stored row has fewer than 10
                        // errors, which caps them per window; here the sample's last argument is
                        // always 0.
                        if (vos[index].errorNum < 10) {
                            //满足上报条件
                            monitorDao.insertSample(
                                AppMonitorSampleVo(
                                    vos[index].eventId,
                                    vo.name,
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
                        }
                    }
                    vos[index].costTime = vos[index].costTime + vo.costTime
                    vos[index].totalNum = vos[index].totalNum + 1
                    vos[index].errorNum = vos[index].errorNum + vo.errorNum
                    // Running max and min: with a stored max of 50, a min of 20 and a costTime of
                    // 10, max stays 50 and min becomes 10.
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
                    // A name new to this window gets a sample whatever its errorNum, then takes
                    // vos[0]'s eventId and time range so its row is grouped under the same event.
                    monitorDao.insertSample(
                        AppMonitorSampleVo(
                            vos[0].eventId,
                            vo.name,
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
                monitorDao.getNeedUploadMonitor(nowTimeStamp - (6 * 60 * 1 * 1000))//到达时间就开始上传
            if (oldEvent != null) {
                var list = monitorDao.getNeedUploadMonitor(oldEvent.eventId)
                var listSample = monitorDao.getNeedUpoadMonitorSample(oldEvent.eventId)
                //获取样例
                listSample.forEach { sampleVo ->
                    for (i in 0 until list.size) {
                        // Samples attach to every row with the same Name; Type 0 goes to Samples,
                        // Type 1 to ErrorSamples, and any other Type is dropped.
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
        // Empty when there is no context or no event is old enough yet.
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
            // Event rows are removed first, then their samples, both by the same eventId.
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
            // Deletes by numeric id only; samples are left untouched here.
            dao.delete(id)
        }
    }

}
