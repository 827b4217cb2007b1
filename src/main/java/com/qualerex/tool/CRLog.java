/*
 * Formats printf-style messages with java.util.Formatter and sends them either to Android's log
 * under tag CRLog while CAN_LOG is false, or to the native javaLog with the level's ordinal, from
 * DEBUG 0 to CRIT 4.
 */
package com.qualerex.tool;

import android.util.Log;

import java.util.Formatter;

public class CRLog {
    protected static boolean CAN_LOG = false;

    public static void d(String format,Object... args){
        writeLog(LOG_LEVEL.DEBUG,format,args);
    }

    public static void i(String format,Object... args){
        writeLog(LOG_LEVEL.INFO,format,args);
    }

    public static void w(String format,Object... args){
        writeLog(LOG_LEVEL.WARN,format,args);
    }

    public static void e(String format,Object... args){
        writeLog(LOG_LEVEL.ERR,format,args);
    }

    /**
     * A formatting error, for example a message built by concatenation that contains a bare %,
     * lands in the catch, which writes to both the Android log and javaLog whatever CAN_LOG is.
     */
    private static void writeLog(LOG_LEVEL logLevel,String format,Object... args){
        try {
            String log = new Formatter().format(format, args).toString();
            if(!CAN_LOG){
                Log.i("CRLog",logLevel.toString()+":"+log);
                return ;
            }
            javaLog(logLevel.ordinal(),log);
        }catch (Exception e0){
            Log.w("CRLog","format:"+format+" ex:"+e0.getMessage());
            javaLog(logLevel.ordinal(),"writeLog ex:"+e0.getMessage());
        }
    }

    private static native void javaLog(int level,String log);
    private enum LOG_LEVEL{DEBUG,INFO,WARN,ERR,CRIT}
}
