/*
 * One monitoring sample. Only Name and Type can be read outside the class; all the other values
 * are private.
 */
package com.brirafen.dynetlib.bean.request

class MonitorSample(private var Id: String?, var Name: String?, private var ParentId: String?, private var TraceId: String?, private var Tag: String?, private var Error: String?, private var StartTime: Long, private var EndTime: Long, var Type: Int)
