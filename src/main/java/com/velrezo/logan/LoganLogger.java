/*
 * Implements the Facebook common LoggingDelegate so that every message is sent both to logcat and
 * to Logan. The constructor initialises Logan, with its cache in the app cache directory and its
 * store in logan_v1 under the files directory. Each level method maps to an android.util.Log
 * priority. The throwable variants append a printed stack trace, and the message passed to Logan
 * carries a bracketed tag prefix.
 */
package com.velrezo.logan;

import android.content.Context;
import android.util.Log;

import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.facebook.common.logging.LoggingDelegate;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class LoganLogger implements LoggingDelegate {

    /**
     * Minimum priority, INFO by default; it is read only by isLoggable and does not filter
     * printLog.
     */
    private int level = Log.INFO;

    /**
     * Logan.init is static, so building this logger configures the same global Logan store that
     * LoganModule.configure sets up, with the same paths.
     */
    public LoganLogger(Context context) {
        LoganConfig.Builder builder = new LoganConfig.Builder();
        builder.setCachePath(context.getCacheDir().getAbsolutePath());
        builder.setPath(context.getFilesDir().getAbsolutePath() + File.separator + "logan_v1");
        builder.setEncryptKey16("0123456789012345".getBytes());
        builder.setEncryptIV16("0123456789012345".getBytes());
        Logan.init(builder.build());
        Logan.setDebug(true);
        // Every Logan protocol status is echoed to logcat as its command and result code.
        Logan.setOnLoganProtocolStatus((cmd, code) -> Log.i("LoganDelegate", "clogan > cmd : " + cmd + " | code : " + code));
    }

    @Override
    public void setMinimumLoggingLevel(int level) {
        this.level = level;
    }

    @Override
    public void d(String tag, String message) {
        printLog(Log.DEBUG, tag, message);
    }

    @Override
    public void e(String tag, String message) {
        printLog(Log.ERROR, tag, message);
    }

    @Override
    public void i(String tag, String message) {
        printLog(Log.INFO, tag, message);
    }

    @Override
    public void v(String tag, String message) {
        printLog(Log.VERBOSE, tag, message);
    }

    @Override
    public void w(String tag, String message) {
        printLog(Log.WARN, tag, message);
    }

    @Override
    public void wtf(String tag, String message) {
        // Logcat has no separate wtf priority here, so it is logged at ERROR like e.
        printLog(Log.ERROR, tag, message);
    }

    @Override
    public boolean isLoggable(int level) {
        // Example: with level WARN (5), ERROR (6) is loggable and DEBUG (3) is not.
        return this.level <= level;
    }

    @Override
    public void d(String tag, String message, Throwable throwable) {
        printLogWithThrowable(Log.DEBUG, tag, message, throwable);
    }

    @Override
    public void e(String tag, String message, Throwable throwable) {
        printLogWithThrowable(Log.ERROR, tag, message, throwable);
    }

    @Override
    public void w(String tag, String message, Throwable throwable) {
        printLogWithThrowable(Log.WARN, tag, message, throwable);
    }

    @Override
    public void wtf(String tag, String message, Throwable throwable) {
        printLogWithThrowable(Log.ERROR, tag, message, throwable);
    }

    /**
     * Prints to logcat at the given priority, then passes to Logan.w the message with a tag prefix
     * and the priority as the flag; e.g. tag "Net" and "ok" give "[Net] ok".
     */
    private void printLog(int priority, String tag, String message) {
        tag = normalizeTag(tag);
        Log.println(priority, tag, message);
        tag = normalizeTag(tag);
        Logan.w("[" + tag + "] " + message, priority);
    }

    /**
     * Same path as printLog, but the text is the message plus the stack trace, built separately
     * for each of the two outputs.
     */
    private void printLogWithThrowable(int priority, String tag, String message, Throwable throwable) {
        tag = normalizeTag(tag);
        Log.println(priority, tag, formatMessage(message, throwable));
        tag = normalizeTag(tag);
        Logan.w("[" + tag + "] " + formatMessage(message, throwable), priority);
    }

    private static String formatMessage(String message, Throwable throwable) {
        // For a null throwable the result is the message followed by a lone newline.
        return message + '\n' + stackTraceToString(throwable);
    }

    private static String stackTraceToString(Throwable throwable) {
        if (throwable == null) return "";
        StringWriter errorsWriter = new StringWriter();
        // Printing into a StringWriter captures the full trace text, including any cause chain
        // that printStackTrace emits.
        throwable.printStackTrace(new PrintWriter(errorsWriter));
        return errorsWriter.toString();
    }

    /**
     * Returns the tag unchanged.
     */
    private String normalizeTag(String s) {
        return s;
    }
}
