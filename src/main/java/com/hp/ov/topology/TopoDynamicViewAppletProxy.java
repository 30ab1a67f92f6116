package com.hp.ov.topology;

/**
 * The proxy of a dynamic view whose graph shows nodes of the network topology.
 */
public abstract class TopoDynamicViewAppletProxy extends DynamicViewAppletProxy
{
    private final Topology topology;

    public TopoDynamicViewAppletProxy(TopoDynamicViewServlet servlet, SessionParameters sessionParameters)
    {
        this.topology = new Topology(sessionParameters.getBrowserInfo());
    }

    public Topology getTopology()
    {
        return topology;
    }

    /**
     * Wraps the node and edge elements in a net-graph document with the layout component and sends
     * it.
     */
    protected void wrapAndSendNetGraphXML(StringBuffer xml, String layout)
    {
        sendNetGraphMsg("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<netGraph>\n<xnmLayoutComponent layout=\""
                        + HtmlUtil.escape(layout) + "\"/>\n" + xml + "</netGraph>");
    }
}
