/*
 * App-wide constants: a debug switch and a version label.
 */
package com.drarito.IdReader.utils;

public class GlobalValue {
	
	public static final boolean DEBUG = false;	
	
    public static final String version = "HolyReader_2.1.14";
}
