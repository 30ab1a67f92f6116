package com.hp.ov.topology;

import hp.ov.util.JavaPathInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the network topology database, which the host program reaches natively. It reads
 * the plain node table <OV_DB>/nodes.data: one node a line, "ovwId name statusNumber ipAddress...",
 * separated by white space; lines that begin with '#' are comments.
 */
public final class TopoNative
{
    /**
     * @return the ovwId of the node that has the IP address, or 0 when no node has it
     */
    public static int getIdFromNodeIPaddr(String ipAddress)
    {
        for (String[] node : readNodes()) {
            for (int i = 3; i < node.length; i++) {
                if (node[i].equals(ipAddress)) {
                    return Integer.parseInt(node[0]);
                }
            }
        }
        return 0;
    }

    public static TopoNode getTopoNode(int ovwId) throws TopmdException
    {
        return findNode(0, String.valueOf(ovwId));
    }

    public static TopoObj createTopoObjByName(String name) throws TopmdException
    {
        return findNode(1, name);
    }

    private static TopoNode findNode(int field, String value) throws TopmdException
    {
        for (String[] node : readNodes()) {
            if (node[field].equals(value)) {
                return new TopoNode(Integer.parseInt(node[0]), node[1], Integer.parseInt(node[2]));
            }
        }
        throw new TopmdException("No node " + value + " in the topology database");
    }

    private static List<String[]> readNodes()
    {
        List<String[]> nodes = new ArrayList<>();
        File table = new File(JavaPathInfo.getDbPath(), "nodes.data");
        try {
            for (String line : Files.readAllLines(table.toPath())) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    nodes.add(line.trim().split("\\s+"));
                }
            }
        } catch (IOException ioe) {
            Debug.error("Could not read the node table " + table, ioe);
        }
        return nodes;
    }
}
