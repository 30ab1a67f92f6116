package com.hp.ov.topology;

import java.util.HashMap;
import java.util.Map;

/**
 * The icons of one view's graph, by the ovwId of their topology node.
 */
public class Topology
{
    private final BrowserInfo browserInfo;
    private final Map<Integer, XEdgeIcon> icons = new HashMap<>();

    Topology(BrowserInfo browserInfo)
    {
        this.browserInfo = browserInfo;
    }

    public BrowserInfo getBrowserInfo()
    {
        return browserInfo;
    }

    /**
     * @return the icon added for the ovwId, or null
     */
    public XEdgeIcon find(int ovwId)
    {
        return icons.get(ovwId);
    }

    /**
     * Adds an icon for the topology node of the ovwId, with its name, status and topology dump URL.
     *
     * @exception TopmdException when the topology database has no such node
     */
    public XEdgeIcon addTopoDumpableNodeNoVlan(int ovwId) throws TopmdException
    {
        TopoNode node = TopoNative.getTopoNode(ovwId);
        XEdgeIcon icon = new XEdgeIcon(node.getName(), node.getName(), null, null);
        icon.status = node.getStatusNum();
        icon.setURL(TopoNode.getOvtopodumpUrl(ovwId));
        icons.put(ovwId, icon);
        return icon;
    }
}
