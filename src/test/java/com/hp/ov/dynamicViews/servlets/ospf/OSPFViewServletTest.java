/*
 * Tests the OSPF view end to end by passing mocked GET requests through the servlet and checking
 * the HTML page it writes: the net-graph XML, the area table, error texts and locale texts. Before
 * each test, a node file and an OSPF discovery data file are written under the directory named by
 * the OV_DB environment variable. Each write of the data file moves its modification time one
 * minute later than the previous write. Net-graph ids are generated at run time, so helpers look
 * up a node's id by its name, and edges are matched by the ids of their two ends.
 */
package com.hp.ov.dynamicViews.servlets.ospf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.hp.ov.topology.BrowserInfo;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

/**
 * GETs the OSPF view through the servlet, on a database in OV_DB that the tests write.
 */
class OSPFViewServletTest
{
    // r1 is found by its router id as an IP, although the file gives core2's ovwId; r2 by its
    // ovwId; r3 by its name; ghost not at all.
    private static final String DATA =
        "#Area RouterID RouterIP RouterName OvwId AreaRouter RouterID RouterIP RouterName OvwId AreaRouter\n"
        + "0.0.0.1 192.0.2.2 198.51.100.2 r2 2 true 192.0.2.3 198.51.100.3 r3 0 false\n"
        + "0.0.0.0 192.0.2.1 192.0.2.11 r1 2 false 192.0.2.2 192.0.2.12 r2 2 true\n"
        + "0.0.0.2 192.0.2.2 198.51.100.4 r2 2 true 192.0.2.9 198.51.100.9 ghost 0 false\n"
        + "0.0.0.1 192.0.2.3 198.51.100.5 r3 0 false 192.0.2.2 198.51.100.6 r2 2 true\n"
        + "0.0.0.1 UNKNOWN UNKNOWN UNKNOWN 0 false 192.0.2.3 198.51.100.3 r3 0 false\n";

    /**
     * If OV_DB is unset, new File(null) throws NullPointerException and the class fails to
     * initialize, so the variable must name a writable directory.
     */
    private static final File DB = new File(System.getenv("OV_DB"));
    private static final File DATA_FILE = new File(DB, "ospf/ospfdis.data");
    /**
     * This counter is shared by every test and only grows, so each write gets a later time than
     * every earlier write, even when two writes fall in the same second.
     */
    private static long fileTime = 1614859200000L; // 2021-03-04 12:00 UTC

    @BeforeEach
    void writeDatabase() throws Exception
    {
        DATA_FILE.getParentFile().mkdirs();
        // The first field of each line matches the ovwId in the node's asserted ovtopodump URL
        // (core1 is 1, core2 is 2, r3 is 3). Only core1's line has a fourth field.
        Files.writeString(new File(DB, "nodes.data").toPath(), "1 core1 2 192.0.2.1\n2 core2 3\n3 r3 4\n");
        writeData(DATA);
    }

    private static void writeData(String data) throws Exception
    {
        Files.writeString(DATA_FILE.toPath(), data);
        // The time is set explicitly rather than left to the file system, so a rewrite always
        // counts as a change.
        DATA_FILE.setLastModified(fileTime += 60000);
    }

    /** The page of the query, its messages unescaped once, so the net-graph XML stands as sent. */
    private static String get(String query, Locale locale) throws Exception
    {
        // HttpServlet.service dispatches on getMethod, so without "GET" the request would not
        // reach doGet.
        HttpServletRequest request = mock(HttpServletRequest.class);
        when(request.getMethod()).thenReturn("GET");
        when(request.getQueryString()).thenReturn(query);
        when(request.getLocale()).thenReturn(locale);
        HttpServletResponse response = mock(HttpServletResponse.class);
        StringWriter page = new StringWriter();
        when(response.getWriter()).thenReturn(new PrintWriter(page));
        // The cast selects the public service(ServletRequest, ServletResponse), because the HTTP
        // overload is protected and this test is outside its package.
        new OSPFViewServlet().service((javax.servlet.ServletRequest) request, response);
        // This reverses the one escape that sendMsg applies to each message, and &amp; is replaced
        // last so that doubly escaped text is undone only once. For example, a mouse-over "<B>"
        // becomes "&lt;B&gt;" as an attribute value and "&amp;lt;B&amp;gt;" inside the pre
        // element, and it comes back here as "&lt;B&gt;".
        return page.toString().replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    private static String get(String query) throws Exception
    {
        return get(query, Locale.ENGLISH);
    }

    private static String nodeId(String page, String name)
    {
        // The name is quoted so that its dots match literally. [^>]* skips the status attribute
        // that comes between id and name. The first node with that name gives the id; no match
        // gives null.
        Matcher m = Pattern.compile("<node id=\"(\\d+)\"[^>]* name=\"" + Pattern.quote(name) + "\"").matcher(page);
        return m.find() ? m.group(1) : null;
    }

    private static int count(String page, String text)
    {
        // The limit of -1 keeps trailing empty pieces, so n occurrences always give n + 1 pieces.
        // For example, "abab" split on "b" gives "a", "a" and "" (three pieces), so the count is
        // 2.
        return page.split(Pattern.quote(text), -1).length - 1;
    }

    private static String edge(String page, String from, String to)
    {
        // A missing node puts "null" into the text, so a check with it fails instead of throwing.
        return "from=\"" + nodeId(page, from) + "\" to=\"" + nodeId(page, to) + "\"";
    }

    @Test
    void backboneViewShowsItsRoutersTheOtherAreasAndTheTable() throws Exception
    {
        String page = get(null);
        // The graph runs from the XML declaration to the end of the 11-character "</netGraph>".
        // Parsing it throws if the XML is not well formed.
        String graph = page.substring(page.indexOf("<?xml"), page.indexOf("</netGraph>") + 11);
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(graph)));

        assertTrue(page.contains("<title>OSPF View</title>"));
        assertTrue(graph.contains("<xnmLayoutComponent layout=\"CIRCULAR\"/>"));
        assertTrue(graph.contains(edge(page, "core1", "core2") + " mouseOver=\"&lt;B&gt;Area 0.0.0.0:&lt;/B&gt;&lt;BR&gt;192.0.2.11 connected to&lt;BR&gt;192.0.2.12\""));
        assertTrue(graph.contains("mouseOver=\"interface 192.0.2.11\""));
        assertTrue(graph.contains("symbol=\"Network:OSPF\" url=\"ospfView?0.0.0.1\""));
        // core2 borders area 0.0.0.1 in two connections, and gets one edge to it.
        assertEquals(1, count(graph, edge(page, "core2", "Area 0.0.0.1")));
        assertEquals(1, count(graph, edge(page, "core2", "Area 0.0.0.2")));
        assertNull(nodeId(page, "r3"));

        assertTrue(page.contains("<h2>All Areas</h2><p>Table of all OSPF areas</p>"));
        // the comment and UNKNOWN lines are skipped: four connections, each with its switched copy
        assertEquals(8, count(page, "<row "));
        assertTrue(page.contains("<row area=\"0.0.0.1\"><router id=\"192.0.2.2\" ip=\"198.51.100.2\"")
                   && page.contains("<row area=\"0.0.0.1\"><router id=\"192.0.2.3\" ip=\"198.51.100.3\""));
    }

    @Test
    void areaViewShowsItsConnectionsAndTheBackbone() throws Exception
    {
        String page = get("0.0.0.1");

        assertTrue(page.contains(edge(page, "core2", "r3") + " mouseOver=\"&lt;B&gt;Area 0.0.0.1:&lt;/B&gt;&lt;BR&gt;198.51.100.2 connected to&lt;BR&gt;198.51.100.3\""));
        assertTrue(page.contains("name=\"Area 0.0.0.0\" label=\"Area 0.0.0.0\" symbol=\"Network:OSPF\" url=\"ospfView?0.0.0.0\""));
        assertEquals(1, count(page, edge(page, "core2", "Area 0.0.0.0")));
        assertNull(nodeId(page, "core1"));

        // r3 now borders this area in three connections, and r1 in one after a backbone one: one edge each
        writeData(DATA + "0.0.0.0 192.0.2.2 192.0.2.13 r2 2 true 192.0.2.1 192.0.2.14 r1 1 true\n"
                  + "0.0.0.1 192.0.2.1 198.51.100.7 r1 1 true 192.0.2.3 198.51.100.8 r3 0 true\n");
        // writeData gave the file a later time, so this request sees the two new lines.
        page = get("0.0.0.1");
        assertEquals(1, count(page, edge(page, "r3", "Area 0.0.0.0")));
        assertEquals(1, count(page, edge(page, "core1", "Area 0.0.0.0")));
    }

    @Test
    void onlyAreasInDotNotationAreShownTheOthersGiveTheBackbone() throws Exception
    {
        // Each malformed area falls back to the backbone view, which shows an icon for area
        // 0.0.0.1.
        for (String area : Arrays.asList("abc", "1.2.3", "1.2.3.x", "1.2.3.4.5", "0.0.0.1x")) {
            assertNotNull(nodeId(get(area), "Area 0.0.0.1"), area);
        }
        // These names fall through to a page that still has a graph but no backbone router.
        for (String area : Arrays.asList("0.0.0.9", "0x0.0.0.1")) {
            String page = get(area);
            assertTrue(page.contains("<netGraph>"), area);
            assertNull(nodeId(page, "core1"), area);
        }
    }

    @Test
    void discoveryDataProblemsAreReportedWithoutAGraph() throws Exception
    {
        // With no data file, the page gives only the open-failure text and no graph.
        DATA_FILE.delete();
        String page = get(null);
        assertTrue(page.contains("Could not open " + DATA_FILE.getPath() + ".\nYou must first perform a manual OSPF discovery"));
        assertFalse(page.contains("netGraph"));

        // The "x" in the OvwId field makes Integer.parseInt fail, and AreaBorderRouterConnection
        // turns that into an IOException, so neither the graph nor the table is written.
        writeData(DATA + "0.0.0.0 192.0.2.1 192.0.2.11 r1 x false 192.0.2.2 192.0.2.12 r2 2 true\n");
        page = get(null);
        assertTrue(page.contains("Error trying to read or parse " + DATA_FILE.getPath() + ".  Please rerun the OSPF discovery"));
        assertTrue(page.contains("You must first perform a manual OSPF discovery"));
        assertFalse(page.contains("netGraph"));
        assertFalse(page.contains("All Areas"));
    }

    @Test
    void aChangedDataFileIsReadAgainAnUnchangedOneIsNot() throws Exception
    {
        get(null);
        // The added backbone line links core1 to r3, which is only seen if the changed file is
        // read again.
        writeData(DATA + "0.0.0.0 192.0.2.1 192.0.2.13 r1 1 false 192.0.2.3 192.0.2.14 r3 0 false\n");
        String page = get(null);
        assertTrue(page.contains(edge(page, "core1", "r3")));

        // the same time and length: the file is not read again
        long time = DATA_FILE.lastModified();
        Files.writeString(DATA_FILE.toPath(), DATA.replace("192.0.2.11", "192.0.2.99") + "0.0.0.0 192.0.2.1 192.0.2.13 r1 1 false 192.0.2.3 192.0.2.14 r3 0 false\n");
        DATA_FILE.setLastModified(time);
        page = get(null);
        assertTrue(page.contains("192.0.2.11") && !page.contains("192.0.2.99"));
    }

    @Test
    void theBrowsersLanguageChoosesTheTexts() throws Exception
    {
        // Under the Japanese locale, the title, area names and interface mouse-overs come from the
        // Japanese strings.
        String page = get(null, Locale.JAPANESE);
        assertTrue(page.contains("<title>OSPF ビュー</title>"));
        assertTrue(page.contains("name=\"エリア 0.0.0.1\""));
        assertTrue(page.contains("mouseOver=\"インタフェース 192.0.2.11\""));

        // French gets the same texts as English.
        for (Locale locale : Arrays.asList(Locale.ENGLISH, Locale.FRENCH)) {
            page = get(null, locale);
            assertTrue(page.contains("<title>OSPF View</title>") && page.contains("name=\"Area 0.0.0.1\""), locale.toString());
        }
    }

    @Test
    void routersAreFoundByIpThenOvwIdThenNameAndUnknownOnesSkipped() throws Exception
    {
        // by IP, although the file gives r1 the ovwId of core2
        assertTrue(get(null).contains("name=\"core1\" label=\"core1\" url=\"ovtopodump?1\" "
                                      + "mouseOver=\"&lt;B&gt;core1&lt;/B&gt;&lt;BR&gt;&lt;B&gt;Area:&lt;/B&gt; 0.0.0.0&lt;BR&gt;\""));
        // by name, r3 having no IP in the database and no ovwId
        assertTrue(get("0.0.0.1").contains("name=\"r3\" label=\"r3\" url=\"ovtopodump?3\" "
                                           + "mouseOver=\"&lt;B&gt;r3&lt;/B&gt;&lt;BR&gt;&lt;B&gt;Area:&lt;/B&gt; 0.0.0.1&lt;BR&gt;\""));

        // by ovwId, core2 having no IP in the database
        String page = get("0.0.0.2");
        assertTrue(page.contains("name=\"core2\" label=\"core2\" url=\"ovtopodump?2\" "
                                 + "mouseOver=\"&lt;B&gt;core2&lt;/B&gt;&lt;BR&gt;&lt;B&gt;Area:&lt;/B&gt; 0.0.0.0&lt;BR&gt;Area Border Router\""));
        // ghost is not in nodes.data, so no icon is made for it, while core2 still gets its single
        // edge to the backbone.
        assertNull(nodeId(page, "ghost"));
        assertEquals(1, count(page, edge(page, "core2", "Area 0.0.0.0")));
    }

    @Test
    void discoveryInfoGivesTheFilesDateAndItsAreas() throws Exception
    {
        OSPFFileData.getInstance();
        writeData(DATA.replaceAll("0\\.0\\.0\\.2 .*\n", ""));
        DATA_FILE.setLastModified(1614859200000L);
        OSPFFileData data = OSPFFileData.getInstance();

        // A null bundle makes BrowserInfo return the built-in English texts.
        assertTrue(data.getDiscoveryInfo(new BrowserInfo(Locale.ENGLISH, null)).contains("Last OSPF discovery was on Mar 4, 2021"));
        assertEquals(Arrays.asList("0.0.0.1", "0.0.0.0"), data.getAreaList());
        assertFalse(data.getHasDiscoveryError());
    }
}
