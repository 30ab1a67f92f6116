package com.hp.ov.topology;

/**
 * The net-graph id of an icon.
 */
public final class XEdgeId
{
    private final int ival;

    XEdgeId(int ival)
    {
        this.ival = ival;
    }

    public int getIval()
    {
        return ival;
    }

    public String toString()
    {
        return String.valueOf(ival);
    }
}
