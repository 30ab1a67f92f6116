package com.hp.ov.console.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A router within one OSPF area. The connections read from the data file share one RouterInfo per
 * router id and area, so an ovwId set here is the one that the connections give.
 */
public class RouterInfo
{
    private static final Map<String, RouterInfo> routers = new LinkedHashMap<>();

    private final String routerId;
    private final String area;
    private String name;
    private int ovwId;
    private int statusNum;
    private boolean isAreaBorderRouter;

    private RouterInfo(String routerId, String area)
    {
        this.routerId = routerId;
        this.area = area;
    }

    /**
     * Returns the router of the id and area, with the name, ovwId and area border flag that the
     * data file gives it. Routers of an earlier load of the file stay listed.
     */
    static synchronized RouterInfo register(String area, String routerId, String name, int ovwId, boolean isAreaBorderRouter)
    {
        RouterInfo router = routers.computeIfAbsent(area + " " + routerId, key -> new RouterInfo(routerId, area));
        router.name = name;
        router.ovwId = ovwId;
        router.isAreaBorderRouter = isAreaBorderRouter;
        return router;
    }

    /**
     * @return the routers of the connections read from the data file, first seen first
     */
    public static synchronized RouterInfo[] getRouters()
    {
        return routers.values().toArray(new RouterInfo[0]);
    }

    public String getRouterId()
    {
        return routerId;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getOvwId()
    {
        return ovwId;
    }

    public void setOvwId(int ovwId)
    {
        this.ovwId = ovwId;
    }

    public void setStatusNum(int statusNum)
    {
        this.statusNum = statusNum;
    }

    public String getArea()
    {
        return area;
    }

    public boolean getIsAreaBorderRouter()
    {
        return isAreaBorderRouter;
    }
}
