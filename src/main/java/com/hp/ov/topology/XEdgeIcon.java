package com.hp.ov.topology;

/**
 * An icon of a view's graph: a node of the topology or another symbol, such as an OSPF area.
 */
public class XEdgeIcon
{
    private static int nextNetGraphId = 0;

    private final String name;
    private final String label;
    private final String symbolType;
    private final XEdgeId xedgeId = new XEdgeId(generateNextNetGraphId());
    private final StringBuffer extraHTML = new StringBuffer();
    private String url = null;
    int status = 0;

    /**
     * @param name the icon's name
     * @param label the text shown under the icon
     * @param unused not used by the net-graph
     * @param symbolType the symbol drawn, such as "Network:OSPF", or null for the default
     */
    public XEdgeIcon(String name, String label, Object unused, String symbolType)
    {
        this.name = name;
        this.label = label;
        this.symbolType = symbolType;
    }

    /**
     * Returns a net-graph id that no icon, port or edge has yet.
     */
    public static synchronized int generateNextNetGraphId()
    {
        return ++nextNetGraphId;
    }

    public String getName()
    {
        return name;
    }

    public XEdgeId getXedgeId()
    {
        return xedgeId;
    }

    public void setURL(String url)
    {
        this.url = url;
    }

    public void addExtraHTML(String html)
    {
        extraHTML.append(html);
    }

    /**
     * Appends the icon's name and its extra HTML to the mouse-over.
     */
    public void appendMouseOver(MouseOver mouse)
    {
        StringBuffer html = new StringBuffer("<B>").append(HtmlUtil.escape(name)).append("</B>");
        HtmlUtil.appendBRtag(html);
        mouse.appendHTML(html.append(extraHTML).toString());
    }

    public void appendNetGraphXML(StringBuffer sb, MouseOver mouse)
    {
        appendNetGraphXML(sb, mouse, status);
    }

    /**
     * Appends the net-graph node element of this icon, drawn with the given status.
     */
    public void appendNetGraphXML(StringBuffer sb, MouseOver mouse, int status)
    {
        sb.append("<node id=\"").append(xedgeId.getIval()).append("\" status=\"").append(status).append('"');
        XEdgeXML.appendAttribute(sb, "name", name);
        XEdgeXML.appendAttribute(sb, "label", label);
        XEdgeXML.appendAttribute(sb, "symbol", symbolType);
        XEdgeXML.appendAttribute(sb, "url", url);
        XEdgeXML.appendAttribute(sb, "mouseOver", mouse.toString());
        sb.append("/>\n");
    }
}
