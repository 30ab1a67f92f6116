package com.hp.ov.topology;

import java.io.PrintWriter;

/**
 * Serves one request of a dynamic view: writes the page and the messages that the graph applet
 * would receive, each in an element that names its kind and shows its text.
 */
public abstract class DynamicViewAppletProxy
{
    private PrintWriter out;

    /**
     * Does the work after the page has been written, sending its messages.
     */
    protected abstract void doPostPageWorkThread() throws TopmdException;

    protected abstract String getTitle(BrowserInfo browserInfo);

    /**
     * Writes the page titled for the browser, then runs doPostPageWorkThread. Its TopmdException is
     * sent as an error message.
     */
    void writePage(PrintWriter out, BrowserInfo browserInfo)
    {
        this.out = out;
        String title = HtmlUtil.escape(getTitle(browserInfo));
        out.println("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head>");
        out.println("<body><h1>" + title + "</h1>");
        try {
            doPostPageWorkThread();
        } catch (TopmdException e) {
            sendErrorMsg(e.getMessage());
        }
        out.println("</body></html>");
    }

    protected void sendErrorMsg(String msg)
    {
        sendMsg("error", "", msg);
    }

    protected void sendTablePresenterDataMsg(String tabName, String description, String xml)
    {
        sendMsg("table", "<h2>" + HtmlUtil.escape(tabName) + "</h2><p>" + HtmlUtil.escape(description) + "</p>", xml);
    }

    void sendNetGraphMsg(String xml)
    {
        sendMsg("netGraph", "", xml);
    }

    private void sendMsg(String kind, String heading, String text)
    {
        out.println("<div class=\"" + kind + "\">" + heading + "<pre>" + HtmlUtil.escape(text) + "</pre></div>");
    }
}
