package com.hp.ov.console.common;

import java.io.IOException;
import java.util.StringTokenizer;

/**
 * A connection of one OSPF area between two routers, as a line of the OSPF discovery data file
 * gives it: the area, then for each router its RouterID RouterIP RouterName OvwId AreaRouter,
 * separated by white space.
 */
public class AreaBorderRouterConnection
{
    private final String area;
    private final RouterInfo[] routers;
    private final String[] routerIPs;

    /**
     * @exception IOException when the line does not parse
     */
    public AreaBorderRouterConnection(String line) throws IOException
    {
        StringTokenizer tok = new StringTokenizer(line);
        if (tok.countTokens() != 11) {
            throw new IOException("Expected 11 fields in the OSPF data line: " + line);
        }
        this.area = tok.nextToken();
        this.routers = new RouterInfo[2];
        this.routerIPs = new String[2];
        for (int i = 0; i <= 1; i++) {
            String routerId = tok.nextToken();
            this.routerIPs[i] = tok.nextToken();
            String name = tok.nextToken();
            int ovwId;
            try {
                ovwId = Integer.parseInt(tok.nextToken());
            } catch (NumberFormatException nfe) {
                throw new IOException("The OvwId is not a number in the OSPF data line: " + line);
            }
            this.routers[i] = RouterInfo.register(this.area, routerId, name, ovwId, Boolean.parseBoolean(tok.nextToken()));
        }
    }

    private AreaBorderRouterConnection(String area, RouterInfo[] routers, String[] routerIPs)
    {
        this.area = area;
        this.routers = routers;
        this.routerIPs = routerIPs;
    }

    public String getArea()
    {
        return area;
    }

    public String getRouterId(int i)
    {
        return routers[i].getRouterId();
    }

    public String getRouterIP(int i)
    {
        return routerIPs[i];
    }

    String getRouterName(int i)
    {
        return routers[i].getName();
    }

    public int getOvwId(int i)
    {
        return routers[i].getOvwId();
    }

    public void setOvwId(int i, int ovwId)
    {
        routers[i].setOvwId(ovwId);
    }

    public boolean getIsAreaBorderRouter(int i)
    {
        return routers[i].getIsAreaBorderRouter();
    }

    /**
     * @return a copy of this connection with its two routers swapped
     */
    public AreaBorderRouterConnection switchNodes()
    {
        return new AreaBorderRouterConnection(area, new RouterInfo[] {routers[1], routers[0]},
                                              new String[] {routerIPs[1], routerIPs[0]});
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer(area);
        for (int i = 0; i <= 1; i++) {
            sb.append(' ').append(getRouterId(i)).append(' ').append(routerIPs[i]).append(' ').append(getRouterName(i))
              .append(' ').append(getOvwId(i)).append(' ').append(getIsAreaBorderRouter(i));
        }
        return sb.toString();
    }
}
