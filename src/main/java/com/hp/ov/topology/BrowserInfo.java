package com.hp.ov.topology;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The browser's locale and the view's strings for it.
 */
public class BrowserInfo
{
    private final Locale locale;
    private final ResourceBundle resourceBundle;

    /**
     * @param locale the browser's locale
     * @param resourceBundle the view's strings for that locale, or null for the built-in texts
     */
    public BrowserInfo(Locale locale, ResourceBundle resourceBundle)
    {
        this.locale = locale;
        this.resourceBundle = resourceBundle;
    }

    public ResourceBundle getResourceBundle()
    {
        return resourceBundle;
    }

    /**
     * Returns the string of the given id, or the default value when there is no bundle or the id is
     * not in it.
     */
    public String getString(int id, String defaultValue)
    {
        if (resourceBundle == null) {
            return defaultValue;
        }
        try {
            return resourceBundle.getString(id + "");
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Formats a time in milliseconds as a date and time of the browser's locale.
     */
    public String getLocaleMillisecsDateStr(long millisecs)
    {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale).format(new Date(millisecs));
    }

    public MouseOver createMouseOver()
    {
        return new MouseOver(null);
    }

    public MouseOver createMouseOver(String html)
    {
        return new MouseOver(html);
    }
}
