package com.hp.ov.topology;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The servlet of a dynamic view. A GET creates the view's proxy for the request's parameters and
 * locale, which writes the page.
 */
public abstract class TopoDynamicViewServlet extends HttpServlet
{
    private final String viewName;

    public TopoDynamicViewServlet(String viewName)
    {
        this.viewName = viewName;
    }

    public abstract DynamicViewAppletProxy createAppletProxy(SessionParameters sessionParameters);

    /**
     * @return the view's strings for the locale, or null for its built-in texts
     */
    protected abstract ResourceBundle getResourceBundle(Locale locale);

    /**
     * The raw query string is the parameter list, its parameters separated by "&".
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        String query = request.getQueryString();
        Debug.status(viewName + " request: " + query);
        String[] parameters = (query == null || query.length() == 0) ? new String[0] : query.split("&");
        Locale locale = request.getLocale();
        BrowserInfo browserInfo = new BrowserInfo(locale, getResourceBundle(locale));

        DynamicViewAppletProxy proxy = createAppletProxy(new SessionParameters(parameters, browserInfo));
        response.setContentType("text/html; charset=UTF-8");
        proxy.writePage(response.getWriter(), browserInfo);
    }
}
