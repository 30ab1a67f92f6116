package com.hp.ov.topology;

/**
 * A node of the network topology database.
 */
public class TopoNode extends TopoObj
{
    private final int ovwId;
    private final String name;
    private final int statusNum;

    TopoNode(int ovwId, String name, int statusNum)
    {
        this.ovwId = ovwId;
        this.name = name;
        this.statusNum = statusNum;
    }

    public int getOvwId()
    {
        return ovwId;
    }

    public String getName()
    {
        return name;
    }

    public int getStatusNum()
    {
        return statusNum;
    }

    /**
     * Returns the URL of the topology dump page of the node with the given ovwId.
     */
    public static String getOvtopodumpUrl(int ovwId)
    {
        return "ovtopodump?" + ovwId;
    }
}
