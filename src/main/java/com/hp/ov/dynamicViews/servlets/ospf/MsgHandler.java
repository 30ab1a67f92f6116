package com.hp.ov.dynamicViews.servlets.ospf;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class is used to load a ResourceBundle and get Strings from the ResourceBundle.
 */
public final class MsgHandler
{
    /**
     * This method takes a ResourceBundle, string ID and a default value and returns the string that matches the
     * given id in the ResourceBundle or the default value if ResourceBundle is null or the id is not in the
     * ResourceBundle.
     *
     * @param      resourcebundle a ResourceBundle.
     * @param      id   a string ID.
     * @param      defaultvalue the default value.
     * @return     a string.
     */
    public static String getString(ResourceBundle resourcebundle, int id, String defaultvalue)
    {
        if (resourcebundle == null) {
            return defaultvalue;
        }

        try {
            // ResourceBundle keys are strings, so the numeric id is looked up as its decimal text;
            // for example, id 10 reads key "10".
            return resourcebundle.getString(id+ "");
        } catch (Exception e) {
            // A missing key or any other lookup failure falls back to the caller's default text.
            return defaultvalue;
        }
    }

    /**
     * This method takes a locale and returns a ResourceBundle it loads.
     * If the locale's language (currently) equals "en", then it instead
     * returns null to prevent the ResourceBundle class from attempting
     * to load the base  ResourceBundle from disk (which will fail).
     *
     * @param      locale a Locale to restrict the given ResourceBundle to
     * @return     a ResourceBundle.
     */
    public static ResourceBundle getResourceBundle(Locale locale)
    {
        if (locale == null)
        {
            // A null locale means the JVM default locale.
            locale = Locale.getDefault();
        }

        // For English this returns null, which makes getString return every built-in default text.
        if (locale.getLanguage().equals("en"))
        {
            return null;
        }

        try
        {
            return ResourceBundle.getBundle("com.hp.ov.dynamicViews.servlets.ospf.dynamicViewsServletsOspfRes", locale);
        }
        catch (Exception e)
        {
            // If no bundle loads for the locale, null is returned and callers get their default
            // texts.
            return null;
        }
    }
}
