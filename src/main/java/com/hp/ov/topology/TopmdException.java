package com.hp.ov.topology;

/**
 * An error of the topology servlets, such as a node that the topology database does not hold.
 */
public class TopmdException extends Exception
{
    public TopmdException(String message)
    {
        super(message);
    }
}
