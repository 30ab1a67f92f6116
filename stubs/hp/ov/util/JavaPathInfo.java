package hp.ov.util;

/**
 * Stand-in for the host program's path information: only the database folder, which the
 * environment variable OV_DB names.
 */
public final class JavaPathInfo
{
    public static String getDbPath()
    {
        return System.getenv("OV_DB");
    }
}
