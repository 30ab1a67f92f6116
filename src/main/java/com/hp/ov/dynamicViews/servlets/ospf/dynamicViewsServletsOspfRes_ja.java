/*
 * Japanese strings for the OSPF view, looked up through ListResourceBundle by the string keys "1"
 * to "10".
 */
package com.hp.ov.dynamicViews.servlets.ospf;

import java.util.ListResourceBundle;

/**
 * Strings for the OSPF view servlets
 * 
 * resource prefix: dynamicViewsServletsOspfRes_
 * 
 */
public class dynamicViewsServletsOspfRes_ja extends ListResourceBundle
{
	/**
	 * ListResourceBundle reads these rows into its key map, each row being a key followed by its
	 * value.
	 */
	public Object[][] getContents()
		{
			return contents;
		}

		/**
		 * Keys 8 and 10 hold a {0} argument slot, and key 9 spans two lines through its embedded
		 * newline.
		 */
		static final Object[][] contents =
		{
				{ "1", "エリア" },
				{ "2", "エリア " },
				{ "3", "インタフェース " },
				{ "4", " 接続先: "  },
				{ "5", "○" },
				{ "6", "×" },
				{ "7", "OSPF ビュー" },
				{ "8", "{0} をオープンできません。" },
				{ "9", "OSPF ビューを使用するには、まず '$OV_BIN/ospfdis.ovpl' で OSPF 検出を手動で実行する必要があります。\nこの方法は「ネットワーク ノード マネージャ Extended Topology によるネットワーク管理」マニュアルにも書かれています。" },
				{ "10", "<B>OSPF 検出の一般情報:</B> <BR>最後に OSPF 検出を行ったのは {0} です。" }
		};
}
