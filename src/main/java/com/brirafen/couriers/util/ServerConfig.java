/*
 * Holds the TCP host and port, preset from BuildConfig and writable by any code.
 */
package com.brirafen.couriers.util;

import com.brirafen.couriers.BuildConfig;

/**
 * Where the lockers' TCP channel listens.
 */
public class ServerConfig {
    public static String host = BuildConfig.SOCKET_HOST;
    public static int port = BuildConfig.SOCKET_PORT;
}
