/*
 * Simplified Chinese strings for the OSPF view, keyed "1" to "10" like the other locale bundles
 * and chosen by ResourceBundle for the zh_CN suffix.
 */
package com.hp.ov.dynamicViews.servlets.ospf;

import java.util.ListResourceBundle;

/**
 * Strings for the OSPF view servlets
 * 
 * resource prefix: dynamicViewsServletsOspfRes_
 * 
 */
public class dynamicViewsServletsOspfRes_zh_CN extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	static final Object[][] contents =
	{
	/*  0 */{ "1", "区域" },
	/*  1 */{ "2", "区域" },
	/*  2 */{ "3", "       子网掩码" },
	/*  3 */{ "4", "         " },
	/*  4 */{ "5", "是" },
	/*  5 */{ "6", "否" },
	/*  6 */{ "7", "OSPF 视图" },
	/*  7 */{ "8", "无法打开 {0}。" },
	/*  8 */{ "9", "必须首先运行 '$OV_BIN/ospfdis.ovpl' 执行手动 OSPF 发现，然后才能使用 OSPF 视图。\n也可以在《Network Management Using NNM Extended Topology》手册中找到相关说明。" },
	/*  9 */{ "10", "<B>常规 OSPF 发现信息:</B> <BR>上一次执行 OSPF 发现的时间是 {0}。" } };
}
