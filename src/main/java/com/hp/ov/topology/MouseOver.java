package com.hp.ov.topology;

/**
 * The HTML text that a graph shows when the mouse is over a node, port or edge.
 */
public class MouseOver
{
    private final StringBuffer html = new StringBuffer();

    MouseOver(String html)
    {
        if (html != null) {
            this.html.append(html);
        }
    }

    /**
     * Appends a line "<B>name:</B> value".
     */
    public void appendPair(String name, String value)
    {
        html.append("<B>").append(name).append(":</B> ").append(value);
        HtmlUtil.appendBRtag(html);
    }

    public void appendHTML(String text)
    {
        html.append(text);
    }

    public String toString()
    {
        return html.toString();
    }
}
