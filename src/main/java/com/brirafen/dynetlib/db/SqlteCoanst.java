/*
 * Holds the SQLite CREATE TABLE statements for the monitoring database. There are two aggregate
 * event tables, one for HTTP requests with an httpUrl column and one for app events with a name
 * column. Each is paired with a sample table of individual records. Every table has an upflag
 * column defaulting to 0, and the helper runs these strings in onCreate and onUpgrade.
 */
package com.brirafen.dynetlib.db;

public class SqlteCoanst {

    /**
     * Each row is one aggregate: an auto-increment id, request and error counters, and summed,
     * maximum and minimum timings, all defaulting to 0. SQLite gives the INT64 type integer
     * affinity and does not enforce VARCHAR lengths.
     */
    public static final String MONITOR_TABLE_CREATE =
            "CREATE TABLE [a_monitor_event] (" +
                    "[id] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    "[eventId] VARCHAR(50)," +
                    "[httpUrl] VARCHAR(100)," +
                    "[requestNum] SMALLINT  NOT NULL DEFAULT 0," +
                    "[errorNum] SMALLINT  NOT NULL DEFAULT 0," +
                    "[costTime] INT64  NOT NULL DEFAULT 0," +
                    "[lockNum] SMALLINT  NOT NULL DEFAULT 0," +
                    "[maxTime] INT64  NOT NULL DEFAULT 0," +
                    "[minTime] INT64  NOT NULL DEFAULT 0," +
                    "[startTime] INT64  NOT NULL DEFAULT 0," +
                    "[endTime] INT64  NOT NULL DEFAULT 0," +
                    "[upflag] SMALLINT  NOT NULL DEFAULT 0" +
                    ");";

    /**
     * Sample rows have no primary key, so duplicate rows are allowed. Each row holds trace and
     * request ids, a tag, an error message, start and end times and a type.
     */
    public static final String MONITOR_SAMPLE_TABLE_CREATE =
            "CREATE TABLE [a_monitor_sample] (" +
                    "[eventId] VARCHAR(50)," +
                    "[httpUrl] VARCHAR(100)," +
                    "[traceId] VARCHAR(20)," +
                    "[requestId] VARCHAR(20)," +
                    "[dataTag] VARCHAR(20)," +
                    "[errorMsg] VARCHAR(20)," +
                    "[startTime] INT64  NOT NULL DEFAULT 0," +
                    "[endTime] INT64  NOT NULL DEFAULT 0," +
                    "[type] SMALLINT  NOT NULL DEFAULT 0," +
                    "[upflag] SMALLINT  NOT NULL DEFAULT 0" +
                    ");";

    /**
     * Has the same counters as the request event table, but uses a name column, adds monitorType
     * and has totalNum in place of requestNum.
     */
    public static final String APP_MONITOR_TABLE_CREATE =
            "CREATE TABLE [a_app_monitor_event] (" +
                    "[id] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    "[eventId] VARCHAR(50)," +
                    "[name] VARCHAR(100)," +
                    "[monitorType] SMALLINT  NOT NULL DEFAULT 0," +
                    "[totalNum] SMALLINT  NOT NULL DEFAULT 0," +
                    "[errorNum] SMALLINT  NOT NULL DEFAULT 0," +
                    "[costTime] INT64  NOT NULL DEFAULT 0," +
                    "[lockNum] SMALLINT  NOT NULL DEFAULT 0," +
                    "[maxTime] INT64  NOT NULL DEFAULT 0," +
                    "[minTime] INT64  NOT NULL DEFAULT 0," +
                    "[startTime] INT64  NOT NULL DEFAULT 0," +
                    "[endTime] INT64  NOT NULL DEFAULT 0," +
                    "[upflag] SMALLINT  NOT NULL DEFAULT 0" +
                    ");";

    /**
     * Matches the request sample table, except that name replaces httpUrl and the dataTag and
     * errorMsg columns are wider.
     */
    public static final String APP_MONITOR_SAMPLE_TABLE_CREATE =
            "CREATE TABLE [a_app_monitor_sample] (" +
                    "[eventId] VARCHAR(50)," +
                    "[name] VARCHAR(100)," +
                    "[traceId] VARCHAR(20)," +
                    "[requestId] VARCHAR(20)," +
                    "[dataTag] VARCHAR(100)," +
                    "[errorMsg] VARCHAR(100)," +
                    "[startTime] INT64  NOT NULL DEFAULT 0," +
                    "[endTime] INT64  NOT NULL DEFAULT 0," +
                    "[type] SMALLINT  NOT NULL DEFAULT 0," +
                    "[upflag] SMALLINT  NOT NULL DEFAULT 0" +
                    ");";
}
