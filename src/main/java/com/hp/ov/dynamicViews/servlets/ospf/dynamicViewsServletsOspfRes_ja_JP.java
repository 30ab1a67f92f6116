/*
 * Japanese strings for the Japan locale, using the same ten keys as the ja bundle but written as
 * Unicode escapes so the source stays plain ASCII. ResourceBundle lookup tries a ja_JP class
 * before a ja class with the same base name, so this table is used first for that locale and any
 * key missing here falls back to the parent bundle.
 */
package com.hp.ov.dynamicViews.servlets.ospf;

import java.util.ListResourceBundle;

public class dynamicViewsServletsOspfRes_ja_JP extends ListResourceBundle
{
	/**
	 * Returns the static table itself, which ListResourceBundle copies into its own map on the
	 * first lookup.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	static final Object[][] contents =
	{
			{ "1", "\u30A8\u30EA\u30A2" },
			{ "2", "\u30A8\u30EA\u30A2 " },
			{ "3", "\u30A4\u30F3\u30BF\u30D5\u30A7\u30FC\u30B9 " },
			{ "4", " \u63A5\u7D9A\u5148: " },
			{ "5", "\u25CB" },
			{ "6", "\u00D7" },
			{ "7", "OSPF \u30D3\u30E5\u30FC" },
			{ "8", "{0} \u3092\u30AA\u30FC\u30D7\u30F3\u3067\u304D\u307E\u305B\u3093\u3002" },
			{ "9", "OSPF \u30D3\u30E5\u30FC\u3092\u4F7F\u7528\u3059\u308B\u306B\u306F\u3001\u307E\u305A '$OV_BIN/ospfdis.ovpl' \u3067 OSPF \u691C\u51FA\u3092\u624B\u52D5\u3067\u5B9F\u884C\u3059\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002\n\u3053\u306E\u65B9\u6CD5\u306F\u300C\u30CD\u30C3\u30C8\u30EF\u30FC\u30AF \u30CE\u30FC\u30C9 \u30DE\u30CD\u30FC\u30B8\u30E3 Extended Topology \u306B\u3088\u308B\u30CD\u30C3\u30C8\u30EF\u30FC\u30AF\u7BA1\u7406\u300D\u30DE\u30CB\u30E5\u30A2\u30EB\u306B\u3082\u66F8\u304B\u308C\u3066\u3044\u307E\u3059\u3002" },
			{ "10", "<B>OSPF \u691C\u51FA\u306E\u4E00\u822C\u60C5\u5831:</B> <BR>\u6700\u5F8C\u306B OSPF \u691C\u51FA\u3092\u884C\u3063\u305F\u306E\u306F {0} \u3067\u3059\u3002" } };
}
