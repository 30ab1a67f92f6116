package com.hp.ov.topology;

/**
 * Helpers for the HTML and XML text of the views.
 */
public final class HtmlUtil
{
    public static void appendBRtag(StringBuffer sb)
    {
        sb.append("<BR>");
    }

    /**
     * Escapes text for HTML or XML content and attribute values.
     */
    public static String escape(String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
