package com.hp.ov.topology;

/**
 * An object of the network topology database.
 */
public class TopoObj
{
}
