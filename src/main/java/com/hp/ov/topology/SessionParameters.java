package com.hp.ov.topology;

/**
 * The parameters of one request of a view, and the browser that sent it.
 */
public class SessionParameters
{
    private final String[] parameters;
    private final BrowserInfo browserInfo;

    SessionParameters(String[] parameters, BrowserInfo browserInfo)
    {
        this.parameters = parameters;
        this.browserInfo = browserInfo;
    }

    public int getNumParameters()
    {
        return parameters.length;
    }

    public String getParameterAsString(int index)
    {
        return parameters[index];
    }

    BrowserInfo getBrowserInfo()
    {
        return browserInfo;
    }
}
