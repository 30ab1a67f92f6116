package com.hp.ov.topology;

/**
 * Writes the net-graph edge elements between icons.
 */
public final class XEdgeXML
{
    /**
     * The label of a port that shows none.
     */
    public static final String NULL_PORTLABEL = null;

    /**
     * Appends an edge between two icons, with no ports.
     */
    public static void appendEdgeNoPorts(StringBuffer sb, BrowserInfo browserInfo, int fromId, int toId)
    {
        sb.append("<edge id=\"").append(XEdgeIcon.generateNextNetGraphId()).append("\" from=\"").append(fromId)
          .append("\" to=\"").append(toId).append("\"/>\n");
    }

    /**
     * Appends an edge between a port of icon A and a port of icon B, with the mouse-overs of both
     * ports and of the edge. The port flags are not drawn by the net-graph.
     */
    public static void appendEdgePortNoVLANs(StringBuffer sb, BrowserInfo browserInfo,
                                             int nodeAId, String portAId, String portALabel, MouseOver portAMouse, boolean portAFlag,
                                             int nodeBId, String portBId, String portBLabel, MouseOver portBMouse, boolean portBFlag,
                                             MouseOver edgeMouse)
    {
        sb.append("<edge id=\"").append(XEdgeIcon.generateNextNetGraphId()).append("\" from=\"").append(nodeAId)
          .append("\" to=\"").append(nodeBId).append('"');
        appendAttribute(sb, "mouseOver", edgeMouse.toString());
        sb.append(">\n");
        appendPort(sb, nodeAId, portAId, portALabel, portAMouse);
        appendPort(sb, nodeBId, portBId, portBLabel, portBMouse);
        sb.append("</edge>\n");
    }

    private static void appendPort(StringBuffer sb, int nodeId, String portId, String portLabel, MouseOver mouse)
    {
        sb.append("<port node=\"").append(nodeId).append('"');
        appendAttribute(sb, "id", portId);
        appendAttribute(sb, "label", portLabel);
        appendAttribute(sb, "mouseOver", mouse.toString());
        sb.append("/>\n");
    }

    /**
     * Appends the attribute with its value escaped, or nothing when the value is null.
     */
    static void appendAttribute(StringBuffer sb, String name, String value)
    {
        if (value != null) {
            sb.append(' ').append(name).append("=\"").append(HtmlUtil.escape(value)).append('"');
        }
    }
}
