/*
 * Writes the eleven csv files that the loaders read from file_path, and queries a table by
 * MANAGE_DATE. Each file starts with a given number of header lines, followed by fully quoted data
 * rows. Every row starts as filler text in which cell k holds "k", so a test can tell which cell a
 * column came from; chosen cells are then overwritten in pairs of index and value.
 */
package core;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.CharsetUtil;
import cn.hutool.db.Entity;
import cn.hutool.db.handler.EntityListHandler;
import cn.hutool.db.sql.SqlExecutor;

import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 测试用csv文件与查询
 */
class TestData {
	/** GBK文件中的城市名（城市） */
	static final String GBK_NAME = "\u57ce\u5e02";
	/** UTF-8文件中的名称（门店） */
	static final String UTF8_NAME = "\u95e8\u5e97";

	/**
	 * 写入十一个csv文件，JX201的激活张数为activeNumber、确认金额为sureMoney，B402的确认金额为40<BR>
	 * 
	 * @param sureMoney
	 * @param activeNumber
	 */
	static void writeAll(String sureMoney, String activeNumber) {
		// sureMoney lands in cell 11; the B402 data row below fixes its own copy at 40.
		csv("JX201", CharsetUtil.CHARSET_GBK, 5,
				row(14, 1, GBK_NAME, 8, activeNumber, 9, "2,500", 11, sureMoney, 13, ""));
		// The B402 total row has a blank cell 2.
		csv("B402", CharsetUtil.CHARSET_GBK, 8, row(12, 4, "40", 7, "2,500", 9, ""),
				row(12, 0, "Total", 2, "", 4, "40", 7, "2,500"));
		csv("A205", CharsetUtil.CHARSET_GBK, 7, row(19, 3, "1,000", 4, ""), row(19, 0, "Total"));
		for (String name : new String[] { "Q102_STORE", "Q102_SR", "Q102_CENTER", "Q102_CCLIENT" }) {
			csv(name, CharsetUtil.CHARSET_GBK, 4, row(21, 13, "5.5", 16, ""), row(21, 0, ""));
		}
		// The first row of each of these two files has a blank first cell, and neither file has a
		// header.
		csv("ALLOTDATA", CharsetUtil.CHARSET_GBK, 0, row(10, 0, ""), row(10, 0, "1001", 5, ""));
		csv("BIGCUSTOMER", CharsetUtil.CHARSET_GBK, 0, row(10, 0, ""), row(10, 4, "(101)East", 6, "0571"));
		csv("DaiBiaoXinXi", CharsetUtil.CHARSET_UTF_8, 3, row(51, 1, UTF8_NAME, 16, ""), row(51, 0, ""));
		csv("MenDianXinXi", CharsetUtil.CHARSET_UTF_8, 3, row(53, 1, UTF8_NAME, 15, "", 36, "0.5"), row(53, 0, ""));
	}

	/**
	 * 写入csv：skip行表头之后是数据行，每个字段加引号<BR>
	 */
	private static void csv(String name, Charset charset, int skip, String[]... rows) {
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < skip; i++) {
			lines.add("header" + i);
		}
		for (String[] row : rows) {
			// Joins the cells with "," and wraps the result in quotes, e.g. {"0","x"} becomes
			// "0","x".
			lines.add("\"" + String.join("\",\"", row) + "\"");
		}
		// The file name is path text appended directly to file_path.
		FileUtil.writeLines(lines, FileUtil.file(Util.getData("file_path") + name + ".csv"), charset);
	}

	/**
	 * n个字段的行，第k个字段为k，再按（序号，值）对替换<BR>
	 * 
	 * @return String[]<BR>
	 */
	private static String[] row(int n, Object... cells) {
		String[] row = new String[n];
		// For example, row(3, 1, "x") gives {"0", "x", "2"}.
		for (int k = 0; k < n; k++) {
			row[k] = String.valueOf(k);
		}
		for (int k = 0; k < cells.length; k += 2) {
			// cells must alternate an Integer index and a String value; the index must be below n.
			row[(Integer) cells[k]] = (String) cells[k + 1];
		}
		return row;
	}

	/**
	 * 查询表中某管理日期的数据<BR>
	 * 
	 * @return List<Entity><BR>
	 */
	static List<Entity> rows(String table, String date) throws SQLException {
		try (Connection conn = Util.getConnection()) {
			// The table name is concatenated into the SQL, while the date is bound as a parameter.
			return SqlExecutor.query(conn, "SELECT * FROM " + table + " WHERE MANAGE_DATE=?", new EntityListHandler(),
					date);
		}
	}
}
