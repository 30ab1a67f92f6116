package com.hp.ov.console.common;

import com.hp.ov.topology.HtmlUtil;

import java.util.ArrayList;

/**
 * The XML of the table of OSPF area connections.
 */
public class OSPFViewTableMessage
{
    /**
     * @param abrcList the AreaBorderRouterConnections, one row each in list order
     * @return the table's XML
     */
    public String createXMLMessage(ArrayList abrcList)
    {
        StringBuffer sb = new StringBuffer("<ospfAreaTable>\n");
        for (Object entry : abrcList) {
            AreaBorderRouterConnection abrc = (AreaBorderRouterConnection) entry;
            sb.append("<row area=\"").append(HtmlUtil.escape(abrc.getArea())).append("\">");
            for (int i = 0; i <= 1; i++) {
                sb.append("<router id=\"").append(HtmlUtil.escape(abrc.getRouterId(i)))
                  .append("\" ip=\"").append(HtmlUtil.escape(abrc.getRouterIP(i)))
                  .append("\" name=\"").append(HtmlUtil.escape(abrc.getRouterName(i)))
                  .append("\" areaBorderRouter=\"").append(abrc.getIsAreaBorderRouter(i)).append("\"/>");
            }
            sb.append("</row>\n");
        }
        return sb.append("</ospfAreaTable>").toString();
    }
}
