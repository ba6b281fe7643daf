/*
 * Stand-in for Tencent Mars xlog's com.tencent.mars.xlog.Log (not served by any registry here):
 * the members the app calls, each handed on to android.util.Log.
 */
package com.tencent.mars.xlog;

public final class Log {
    private Log() {}

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        android.util.Log.e(tag, args == null || args.length == 0 ? format : String.format(format, args), tr);
    }
}
