package com.hp.ov.dynamicViews.servlets.ospf;

import com.hp.ov.console.common.AreaBorderRouterConnection;
import com.hp.ov.console.common.OSPFViewTableMessage;
import com.hp.ov.console.common.RouterInfo;
import com.hp.ov.topology.BrowserInfo;
import com.hp.ov.topology.Debug;
import com.hp.ov.topology.HtmlUtil;
import com.hp.ov.topology.MouseOver;
import com.hp.ov.topology.SessionParameters;
import com.hp.ov.topology.TopmdException;
import com.hp.ov.topology.TopoDynamicViewAppletProxy;
import com.hp.ov.topology.TopoDynamicViewServlet;
import com.hp.ov.topology.TopoNative;
import com.hp.ov.topology.TopoNode;
import com.hp.ov.topology.TopoObj;
import com.hp.ov.topology.Topology;
import com.hp.ov.topology.XEdgeIcon;
import com.hp.ov.topology.XEdgeXML;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * The OSPFViewAppletProxy class builds the graph and table of a particular OSPF area
 * and sends them to the applet.
 */
public final class OSPFViewAppletProxy extends TopoDynamicViewAppletProxy
{
    private static final int dummyOID = 0;

    private StringBuffer xmlSb = null;
    private String area = null;

    /**
     * This is the area id of the OSPF backbone. It is also used when the area parameter is empty
     * or malformed.
     */
    public final String BACKBONE_AREA = "0.0.0.0";

    /**
     * Constructs the OSPFViewAppletProxy based on the servlet and a session
     *
     * @param  servlet DynamicViewServlet for the OSPF Dynamic View
     * @param  sessionParameters <String, String> pairs for this session.
     */
    public OSPFViewAppletProxy(TopoDynamicViewServlet servlet, SessionParameters sessionParameters)
    {
        super(servlet, sessionParameters);

        // The empty string is turned into BACKBONE_AREA later, in getXMLForArea.
        // fixupRoutersWithTopologyInfo still receives the empty string.
        if (sessionParameters.getNumParameters() == 0) {
            // If there are no paramaters given, assume Backbone area.
            this.area = "";
        } else {
            // Only the first session parameter is used, as the area id.
            this.area = sessionParameters.getParameterAsString(0);
            if (Debug.isDbg()) {
                Debug.debug("area=" + this.area);
            }
        }
    }

    /**
     * Does the work after the web page has been sent to the browser: sends the
     * graph of the area and the table of all areas.
     *
     * @exception TopmdException on any error, which will be sent to the browser
     */
    protected void doPostPageWorkThread() throws TopmdException
    {
        StringBuffer htmlTableSB = new StringBuffer();

        Topology topology = getTopology();
        BrowserInfo browserInfo = topology.getBrowserInfo();

        // get data
        OSPFFileData ospfFileData = OSPFFileData.getInstance();

        // A load error is sent to the browser instead of the graph and the table.
        if (ospfFileData.getHasDiscoveryError()) {
            sendErrorMsg(ospfFileData.getDiscoveryError(browserInfo));
        } else {
            ArrayList abrcList = ospfFileData.getAreaBorderRouterConnectionList();
            if (Debug.isStatus()) {
                Debug.STATUS("***** abrcList size:" + abrcList.size());
            }

            // Routers must be placed in the topology first. The XML builders look nodes up with
            // topology.find and leave out any router they cannot find.
            fixupRoutersWithTopologyInfo(RouterInfo.getRouters(), this.area);

            String xgraphStr = "";
            if (abrcList != null) {
                xgraphStr = getXMLForArea(topology, htmlTableSB, this.area, abrcList);
            }

            StringBuffer htmlSB = new StringBuffer();

            // build table
            ArrayList abrcListWithDupdEntries = getAbrcListWithDupdEntries(abrcList);
            // The table lists every connection twice: once as read, then with its nodes switched.
            htmlSB.append((new OSPFViewTableMessage()).createXMLMessage(abrcListWithDupdEntries));

            // add xnmLayoutComponent element to graph
            this.xmlSb = new StringBuffer(xgraphStr);
            // The graph is sent before the table message.
            wrapAndSendNetGraphXML(this.xmlSb, "CIRCULAR");

            if (Debug.isDbg()) {
                Debug.debug("xmlTable:" + htmlSB.toString());
            }

            // send table message to display a table of all areas in their own tab
            sendTablePresenterDataMsg(MsgHandler.getString(browserInfo.getResourceBundle(), 12, "All Areas"),
		                      MsgHandler.getString(browserInfo.getResourceBundle(), 13, "Table of all OSPF areas"),
                                      htmlSB.toString());
        }

    }

    /**
     * Resolves each router to a topology node and copies the node's ovwId, name and status into
     * its RouterInfo. Routers of the given area or the backbone are added to the topology if they
     * are not already there.
     */
    private void fixupRoutersWithTopologyInfo(RouterInfo routers[], String area) {
        Topology topology = getTopology();

        // loop the router info
        for (int i = 0; i < routers.length; i++) {

            RouterInfo abr = routers[i];
            String abrRouterId = abr.getRouterId();
            String abrName = abr.getName();
            // The router id is looked up as a node IP address. A result of 0 means no node was
            // found.
            int ovwIdFromIP = TopoNative.getIdFromNodeIPaddr(abrRouterId);
            int savedOvwId = abr.getOvwId();
            // The IP lookup result replaces the stored ovwId at once. After a successful lookup it
            // is overwritten again with the found node's id.
            abr.setOvwId(ovwIdFromIP);

            if (ovwIdFromIP != savedOvwId) {
                Debug.warning("The ovwId (" + ovwIdFromIP + ") is not equal to the original ovwId (" + savedOvwId + ").");
            }

            // Try to find either by ovwid or by name
            TopoNode tNode = null;

            try // to get node from ovwId
            {
		// Lookups are tried in this order: by router IP, then by the stored ovwId, then by router
		// name.
		if (ovwIdFromIP == 0) { // Not found yet, try the alternate methods
                    Debug.warning("An ovwId was not found for Router Name: " + abrName + ", RouterId: " + abrRouterId + ", original OvwId: " + savedOvwId + ".\n");
                    if (savedOvwId == 0) { // Try by name
                        TopoObj tObj = TopoNative.createTopoObjByName(abrName);
                        // Only a TopoNode result is used. Any other object is a lookup failure.
                        if (tObj instanceof TopoNode) {
                            tNode = (TopoNode) tObj;
			} else {
                            throw new TopmdException(abrName + " is not a node");
                        }
                    } else { // try an ov topo dump
                        tNode = TopoNative.getTopoNode(savedOvwId);
                    }
                } else {
                    tNode = TopoNative.getTopoNode(ovwIdFromIP);
                }

                int ovwId = tNode.getOvwId();
                abr.setOvwId(ovwId);
                abr.setName(tNode.getName());
                abr.setStatusNum(tNode.getStatusNum());

                // Only keep routers that belong to the area or to the backbone area
                if (abr.getArea().equals(area) || abr.getArea().equals(BACKBONE_AREA)) {

                    // With the empty default area, only routers of BACKBONE_AREA pass the test
                    // above.
                    XEdgeIcon node = topology.find(ovwId);
                    if (node == null) {
                        // If not found one more time try using the original ovwId in case of timing issues.
                        if ((node = topology.find(savedOvwId)) == null) {
                            // no, need to add node
                            if (ovwId <= 0) {
                                // A non-positive ovwId has no topology node, so a plain icon named
                                // after the router is created instead.
                                node = new XEdgeIcon(abr.getName(), abr.getName(), null, null);
                            } else {
                                node = topology.addTopoDumpableNodeNoVlan(ovwId);
                            }

                            // Extra HTML is attached only to icons created here, never to nodes
                            // already in the topology.
                            node.addExtraHTML(getHTMLInfo(topology.getBrowserInfo(), abr));
                        }
                    }
                }
            } catch (TopmdException ne) {
                // A lookup failure skips only this router; the remaining routers are still
                // processed.
                Debug.STATUS(" The topoNode was not found for " + abrName, ne);
            }
        }
    }

    /** private static areaValid()
     * This function ensures the area paramater in the url is valid.
     *
     * @return true if the area number is valid, or false if not.
     ***/
    private static boolean areaValid(String area) {

	if (area != null) {
            if (area.length() < 7) {
                return false;
            }
        } else {
            return false;
        }

        // Tokens are split on dots, and there must be exactly four of them.
        StringTokenizer areaTok = new StringTokenizer(area, ".");
        String thisOctet = "";

        // check to see that there are 4 octets (such as n.n.n.n)
	if (areaTok.countTokens() != 4) {
            return false;
        }

        // check to see that each section has an integer in it
        while (areaTok.hasMoreTokens())
        {
            // check to see if there's another token
            thisOctet = areaTok.nextToken();
            // Only the form is checked. Integer.decode also accepts signs and 0x hex or
            // leading-zero octal forms, and no octet range is enforced.
            try {

                //check to see if the octet is an int
                Integer.decode(thisOctet);
            } catch (NumberFormatException nfe) {

                // octet was an not an int, show error
                return false;
            }
        }

        // area number is in valid format, return true
        return true;
    }

    /** private getConnectedAreaAndNodesXML()
     * Builds the XML for the nodes and connections of the given area, followed by the area links.
     ***/
    private String getConnectedAreaAndNodesXML(ArrayList abrcList, String area, Topology topology, StringBuffer htmlTableSB)
    throws TopmdException {

        BrowserInfo browserInfo = topology.getBrowserInfo();
        // -------------------------------------------------------
        // Now connect the nodes for this area and nodes connected to our area.
        // -------------------------------------------------------

        if (Debug.isStatus()) {
            Debug.STATUS("Second iteration - doing connected nodes for view area " + area);
        }

        // Second check to see if anything is needed to be added for this area.
        //  These are the lines in the data files like:
        //#Area          RouterID        RouterIP        RouterName                      AreaRouter
        int abrcListCountIt2 = 1;

        //
        //  Loop through all to see if there any connections to be made
        //

        StringBuffer edgeXmlSb = new StringBuffer();

        Iterator abrcIter2 = abrcList.iterator();

        for (; abrcIter2.hasNext();) {

            AreaBorderRouterConnection abrc = (AreaBorderRouterConnection)abrcIter2.next();

            if (Debug.isInfo()) {
                Debug.info("Iteration #2: Entry #" + abrcListCountIt2 + ": " + abrc);
            }

            // Router-to-router edges are drawn only for connections inside the viewed area. Links
            // to other areas come from getAreaTopologyAndXML.
            if (abrc.getArea().equals(area)) {
                XEdgeIcon nodeA, nodeB;
                nodeA = topology.find(abrc.getOvwId(0));
                if (nodeA != null) {
                    nodeA.setURL(TopoNode.getOvtopodumpUrl(abrc.getOvwId(0)));

                    MouseOver mouse = topology.getBrowserInfo().createMouseOver();
                    nodeA.appendMouseOver(mouse);
                    nodeA.appendNetGraphXML(edgeXmlSb, mouse);
                }

                nodeB = topology.find(abrc.getOvwId(1));
                if (nodeB != null) {
                    nodeB.setURL(TopoNode.getOvtopodumpUrl(abrc.getOvwId(1)));

                    // append the next field to the nodible icons extra fields
                    // this sets the title of the tooltip when icon is moused over
                    MouseOver mouse = topology.getBrowserInfo().createMouseOver();
                    nodeB.appendMouseOver(mouse);
                    nodeB.appendNetGraphXML(edgeXmlSb, mouse);
                }

                // The XML of whichever side was found has already been written. Only the edge
                // between the two sides is left out.
                if (nodeA == null || nodeB == null) {
                    Debug.error("Recovering from an unset nodes, will not add connection for entry:" + abrc);
                    continue;
                }

                // add area labels to each link in order to get the correct mouse over text in netGraphLayout
                String areaString = MsgHandler.getString(browserInfo.getResourceBundle(), 2, "Area ");
                String nodeALabel = areaString + area;

                String interfaceString = MsgHandler.getString(browserInfo.getResourceBundle(), 3, "interface ");

                String nodeAPortLabel = interfaceString + abrc.getRouterIP(0);
                String nodeBPortLabel = interfaceString + abrc.getRouterIP(1);

                StringBuffer edgeMouse = new StringBuffer("<B>");
                edgeMouse.append(nodeALabel);
                edgeMouse.append(":</B>");
                HtmlUtil.appendBRtag(edgeMouse);
                edgeMouse.append(abrc.getRouterIP(0));
                edgeMouse.append(MsgHandler.getString(browserInfo.getResourceBundle(), 4, " connected to"));
                HtmlUtil.appendBRtag(edgeMouse);
                edgeMouse.append(abrc.getRouterIP(1));

                // Two fresh graph ids are needed, one for each port end of the edge.
                int portId1 = XEdgeIcon.generateNextNetGraphId();
                int portId2 = XEdgeIcon.generateNextNetGraphId();

                // The ports carry no labels. The interface IPs appear only in the mouse-over
                // texts.
                XEdgeXML.appendEdgePortNoVLANs(edgeXmlSb, browserInfo, nodeA.getXedgeId().getIval(),
                                               String.valueOf(portId1), XEdgeXML.NULL_PORTLABEL,
                                               browserInfo.createMouseOver(nodeAPortLabel),
                                               false, /* conn */ nodeB.getXedgeId().getIval(),
                                               String.valueOf(portId2), XEdgeXML.NULL_PORTLABEL,
                                               browserInfo.createMouseOver(nodeBPortLabel),
                                               false, /* conn */ browserInfo.createMouseOver(edgeMouse.toString()));
            }
            abrcListCountIt2++;
        }

        // add the area icons and the edges from the area border routers to them
        edgeXmlSb.append(getAreaTopologyAndXML(abrcList, area, topology, htmlTableSB));
	
	// The area icons and their edges follow all router edges in the returned XML.
	return edgeXmlSb.toString();
    }

    /**
     * fixupConnOvwId()
     * <br> For each side of "otherAbrc" that has no ovwId and the same routerId as side "index" of "abrc",
     * sets the ovwId to the ovwId of side "index" of "abrc".
     *
     * @param abrc The AreaBorderRouterConnection to compare the other against.
     * @param index The index of side "n" of the abrc.
     * @param otherAbrc The other AreaBorderRouterConnection to set the ovwId's of.
     */

    private void fixupConnOvwId(AreaBorderRouterConnection abrc, int index, AreaBorderRouterConnection otherAbrc) {

        String abrcRouterId = abrc.getRouterId(index);
        int abrcOvwId = abrc.getOvwId(index);

        // Loop through both sides of the other connection to look for a routerId match.
        for (int xx = 0; xx <= 1; xx++) {
            int otherAbrcOvwId = otherAbrc.getOvwId(xx);
            String otherAbrcRouterId = otherAbrc.getRouterId(xx);

            // Is there no ovwId at this side of the other AreaBorderRouterConnection,
            if (otherAbrcOvwId == 0) {
                // and same
                if (otherAbrcRouterId.equals(abrcRouterId)) {

                    if (otherAbrcOvwId != abrcOvwId) {
                        if (Debug.isInfo()) {
                            Debug.info("Fixup connection from " + otherAbrcOvwId + " to " + abrcOvwId + " routerId:" + abrcRouterId);
                        }
                        otherAbrc.setOvwId(xx, abrcOvwId);
                    }
                }
            }
        }
    }

    /** private getAreaTopologyAndXML()
     * This poplulates the areas of the area view.  Adds the area icons and the
     * links that connect nodes to the areas.
     * @return XML text for this view.
     ***/
    private String getAreaTopologyAndXML(ArrayList abrcList, String area, Topology topology, StringBuffer htmlTableSB) {

        // Area icons are keyed by label, so each area gets at most one icon per call.
        HashMap areaHashMap = new HashMap();
        BrowserInfo browserInfo = topology.getBrowserInfo();


        // -------------------------------------------------------
        // Now connect the nodes for this area and compose the area links
        // -------------------------------------------------------

        if (Debug.isStatus()) {
            Debug.STATUS("Third iteration - doing areas");
        }

        // with a new view design, we need to be able to add the edges to view for an area link
        StringBuffer edgeXMLSb = new StringBuffer();

        // Third check to see if anything is needed to be added for this area.
        //  These are the lines in the data files like:
        //#Area          RouterID        RouterIP        RouterName                      AreaRouter
        String routerId = "";
        String areaGroupName = "";

        // primary loop for the connected area view
        for (int xx = 0; xx < abrcList.size(); xx++) {
            AreaBorderRouterConnection abrc = (AreaBorderRouterConnection)abrcList.get(xx);

            // For the backbone take the connections of the other areas, otherwise only those of this area
            if (area.equals(BACKBONE_AREA)) {
                // In the backbone view, connections of every other area are used, each leading to
                // that area's icon. In an area view, only that area's connections are used, and
                // they lead to the backbone icon.
                if (abrc.getArea().equals(area)) {
                    continue;
                }
            } else {
                if (! abrc.getArea().equals(area)) {
                    continue;
                }
            }

            if (area.equals(BACKBONE_AREA)) {
                areaGroupName = abrc.getArea();
            } else {
                areaGroupName = BACKBONE_AREA;
            }
            String areaString = MsgHandler.getString(browserInfo.getResourceBundle(), 2, "Area ");
            String areaGroupLabelName = areaString + areaGroupName;

            if (Debug.isInfo()) {
                Debug.info("Area checking " + areaGroupLabelName + ": " + abrc);
            }

            // loop the connections
            for (int yy = 0; yy <= 1; yy++) {
                // Only sides flagged as area border routers get an edge to the area icon.
                if (!abrc.getIsAreaBorderRouter(yy)) {
                    continue;
                }

                // collect current, a lead to area node
                XEdgeIcon areaGroupNode = findArea(areaHashMap, areaGroupLabelName);

                if (areaGroupNode != null) {
                    // Look for an earlier AreaBorderRouterConnection of the same area that has
                    // this router as an area border router, and so already added the edge from it
                    // to the group area.
                    boolean priorLeadAreaNodeEntryFound = false;
                    // Only entries before xx are searched, so only the earliest matching entry
                    // adds the edge.
                    for (int yyy = 0; yyy < xx; yyy++) {
                        AreaBorderRouterConnection priorAbrc = (AreaBorderRouterConnection)abrcList.get(yyy);

                        if ((priorAbrc.getArea().equals(abrc.getArea())) &&
                            ((priorAbrc.getIsAreaBorderRouter(0) && priorAbrc.getOvwId(0) == abrc.getOvwId(yy)) ||
                             (priorAbrc.getIsAreaBorderRouter(1) && priorAbrc.getOvwId(1) == abrc.getOvwId(yy)))) {

                            // entry was found
                            priorLeadAreaNodeEntryFound = true;
                            if (Debug.isInfo()) {
                                Debug.info("Iteration #3: No connection needed for current entry because entry:" + abrc +
                                           "\n is priorEntry:" + priorAbrc);
                            }

                            break;
                        }
                    }

                    if (!priorLeadAreaNodeEntryFound) {
                        XEdgeIcon router = topology.find(abrc.getOvwId(yy));
                        if (router == null) {
                            if (Debug.isStatus()) {
                                Debug.status("Did not find " + abrc + " for id:" + abrc.getOvwId(yy));
                            }
                        } else {
                            XEdgeXML.appendEdgeNoPorts(edgeXMLSb, browserInfo, router.getXedgeId().getIval(), areaGroupNode.getXedgeId().getIval());
                            if (Debug.isDbg()) {
                                Debug.debug("Added XML edge " + router.getXedgeId() + " -> " + areaGroupNode.getXedgeId());
                            }
                        }
                    }
                } else {
                    // -- adding Area Icon and link to topo -- \\
                    if (Debug.isStatus()) {
                        Debug.status("topology.find() did not find area " + areaGroupLabelName);
                    }
                    // The first border router seen for a group creates the icon; later ones only
                    // add edges to it.
                    areaGroupNode = new XEdgeIcon(areaGroupLabelName, areaGroupLabelName, null, "Network:OSPF");
                    areaGroupNode.addExtraHTML(htmlTableSB.toString());              // add details information

                    addArea(areaHashMap, areaGroupNode);                              // added the new node
                    // Clicking the icon opens the view of that area, with the area id as the query
                    // string.
                    areaGroupNode.setURL("ospfView?" + areaGroupName);
                    MouseOver mouse = browserInfo.createMouseOver();
                    areaGroupNode.appendMouseOver(mouse);
                    areaGroupNode.appendNetGraphXML(edgeXMLSb, mouse, 0);

                    if (Debug.isInfo()) {
                        Debug.info("Created area icon for " + areaGroupLabelName);
                    }

                    // The area icon stays even if this router is not in the topology; it just gets
                    // no edge from it.
                    XEdgeIcon router = topology.find(abrc.getOvwId(yy));
                    if (router == null) {
                        if (Debug.isStatus()) {
                            Debug.status("Did not find " + abrc + " for id:" + abrc.getOvwId(yy));
                        }
                    } else {
                        XEdgeXML.appendEdgeNoPorts(edgeXMLSb, browserInfo, router.getXedgeId().getIval(), areaGroupNode.getXedgeId().getIval());
                    }
                }
            }
        }
         return edgeXMLSb.toString();
    }

    /** private getAbrcListWithDupdEntries()
     * @param abrcList ArrayList of unique entries for the area connection.
     * @return ArrayList with each entry followed by a copy with its nodes switched.
     ***/
    private ArrayList getAbrcListWithDupdEntries(ArrayList abrcList) {
        // The result holds two entries per connection: the original, followed by its switchNodes
        // copy.
        ArrayList dupdList = new ArrayList();

	// loop through all of the connection
        Iterator abrcIt = abrcList.iterator();
        for (; abrcIt.hasNext();) {
	    // add orig to dup
            AreaBorderRouterConnection abrc = (AreaBorderRouterConnection)abrcIt.next();
            AreaBorderRouterConnection newAbrc = abrc.switchNodes();

            dupdList.add(abrc);
            dupdList.add(newAbrc);
        }

        return dupdList;
    }

    /** private addArea()
     ***/
    private void addArea(Map areaHashMap, XEdgeIcon areaIcon) {
        // The map is keyed by the icon name, which is the area label that findArea is called with.
        areaHashMap.put(areaIcon.getName(), areaIcon);
        return;
    }

    private XEdgeIcon findArea(Map areaHashMap, String areaName) {
        return (XEdgeIcon)areaHashMap.get(areaName);
    }

    /**
     * Returns the title of this view
     *
     * @return    the title text
     */
    protected String getTitle(BrowserInfo browserInfo) {
        // This is message 7, falling back to "OSPF View".
        return browserInfo.getString(7, "OSPF View");
    }

    /** getXMLForArea()
     * This is the init part for adding the XML for the topology data for the view's graph.
     * This is called for the backbone view or the area view.
     * @return This returns the xmlText for the new topology in the graph view.
     ***/
    private final String getXMLForArea(Topology topology, StringBuffer htmlTableSB, String area, ArrayList abrcList) throws TopmdException {

        // if the area paramater from url is blank then this defaults the area to backbone
        if ((area == null) || (area.length() == 0)) {

            if (Debug.isStatus()) {
                Debug.STATUS("***** setting area = \"" + BACKBONE_AREA + "\"");
            }
            // A null or empty area means the backbone view.
            area = BACKBONE_AREA;
        } else {
            if (Debug.isStatus()) {
                Debug.STATUS("***** setting area = " + area);
            }

            // check to see that the area the user inputed was a valid area in form.
            if (! areaValid(area)) {
                // error in area, show message and set area to BACKBONE_AREA
                Debug.error("The area parameter in the url for this view, <B>" + area + "</B>, is not valid.<BR>" +
                            "The area number must be specified in dot notation such as '0.0.0.2' .<BR>" +
                            "Showing the OSPF Backbone view instead.");
                // A malformed area is logged and the backbone view is shown instead.
                area = BACKBONE_AREA;
            }
        }

        return getConnectedAreaAndNodesXML(abrcList, area, topology, htmlTableSB);
    }

    /** getHTMLInfo()
     *
     * @param browserInfo The browser info used to build the mouse over.
     * @param routerInfo The router the mouse over is for.
     * @return The String for extra info for the XEdgeIcon mouse over.
     ***/
    protected String getHTMLInfo(BrowserInfo browserInfo, RouterInfo routerInfo) {

        // append the next field to the nodible icons extra fields
        // this sets the title of the tooltip when icon is moused over

        MouseOver mouse = browserInfo.createMouseOver();
        // This shows the router's own area.
        mouse.appendPair(MsgHandler.getString(browserInfo.getResourceBundle(), 1, "Area"), routerInfo.getArea());

        if (routerInfo.getIsAreaBorderRouter()) {
            mouse.appendHTML("Area Border Router");
        }

        return mouse.toString();
    }
}
