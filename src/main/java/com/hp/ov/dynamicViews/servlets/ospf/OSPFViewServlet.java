package com.hp.ov.dynamicViews.servlets.ospf;

import com.hp.ov.topology.DynamicViewAppletProxy;
import com.hp.ov.topology.SessionParameters;
import com.hp.ov.topology.TopoDynamicViewServlet;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The OSPF view servlet
 *
 */
public final class OSPFViewServlet extends TopoDynamicViewServlet
{
   /**
    * Every instance passes the same fixed string "ospfView" to the base servlet, including the one
    * built for each proxy.
    */
   public OSPFViewServlet()
   {
       super("ospfView");
   }
   
   /**
    * Create the proxy for this class
    * @return the created applet proxy
    */
   public DynamicViewAppletProxy createAppletProxy(SessionParameters sessionParameters)
   {
       // Each call gives the proxy a new servlet rather than this instance.
       return new OSPFViewAppletProxy(new OSPFViewServlet(), sessionParameters);
   }

   /**
    * The strings of this view for the browser's locale
    */
   protected ResourceBundle getResourceBundle(Locale locale)
   {
       return MsgHandler.getResourceBundle(locale);
   }
}
