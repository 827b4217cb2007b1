/*
 * d, i and w each pass their format and arguments unchanged to the same-named method of the tool
 * package's logger.
 */
package com.qualerex.cloudroomvideosdk;

/**
 * 转发到com.qualerex.tool.CRLog的日志工具
 */
public class CRLog {
    public static void d(String format, Object... args){
        com.qualerex.tool.CRLog.d(format, args);
    }

    public static void i(String format, Object... args){
        com.qualerex.tool.CRLog.i(format, args);
    }

    public static void w(String format, Object... args){
        com.qualerex.tool.CRLog.w(format, args);
    }
}
