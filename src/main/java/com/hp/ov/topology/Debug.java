/*
 * Prints diagnostic messages of the topology servlets to standard error, each prefixed with its
 * level. Warning and error print on every call. Status, info and debug first check a gate method,
 * and each gate returns false, so those calls print nothing.
 */
package com.hp.ov.topology;

/**
 * Debug output of the topology servlets, written to standard error. Errors and warnings are always
 * written; the status, info and debug levels are off.
 */
public final class Debug
{
    public static boolean isStatus()
    {
        return false;
    }

    public static boolean isInfo()
    {
        return false;
    }

    public static boolean isDbg()
    {
        return false;
    }

    public static void status(String msg)
    {
        STATUS(msg, null);
    }

    public static void STATUS(String msg)
    {
        STATUS(msg, null);
    }

    /**
     * Both one-argument status methods end here, so a status message is printed, with its stack
     * trace, only when isStatus is true.
     */
    public static void STATUS(String msg, Throwable t)
    {
        if (isStatus()) {
            print("STATUS", msg, t);
        }
    }

    public static void info(String msg)
    {
        if (isInfo()) {
            print("INFO", msg, null);
        }
    }

    public static void debug(String msg)
    {
        if (isDbg()) {
            print("DEBUG", msg, null);
        }
    }

    public static void warning(String msg)
    {
        print("WARNING", msg, null);
    }

    public static void error(String msg)
    {
        print("ERROR", msg, null);
    }

    public static void error(String msg, Throwable t)
    {
        print("ERROR", msg, t);
    }

    /**
     * The message goes out as "LEVEL: msg". When t is not null, printStackTrace follows it, also
     * on standard error.
     */
    private static void print(String level, String msg, Throwable t)
    {
        System.err.println(level + ": " + msg);
        if (t != null) {
            t.printStackTrace();
        }
    }
}
