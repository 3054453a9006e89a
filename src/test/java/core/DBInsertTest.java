package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.hutool.db.Entity;

import java.sql.Connection;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Writes every csv once, then loads each file through DBInsert.doInsert for a fixed date and
 * checks what reached its table. The tests cover header lines being skipped, thousands separators
 * being removed, GBK versus UTF-8 reading, skipped rows and blank cells stored as null. Expected
 * numbers come from TestData's filler cells, where cell k holds the text k.
 */
public class DBInsertTest {
	private static final String DATE = "2020-01-01";

	@BeforeClass
	public static void writeCsv() {
		TestData.writeAll("40", "1,000");
	}

	/**
	 * 通过doInsert载入一个文件，返回该日期的数据<BR>
	 * 
	 * @return List<Entity><BR>
	 */
	private static List<Entity> load(String name, String table) throws Exception {
		// The connection is closed after loading, and TestData.rows reads the result through a
		// fresh connection.
		try (Connection conn = Util.getConnection()) {
			DBInsert.doInsert(DATE, name, conn);
		}
		return TestData.rows(table, DATE);
	}

	@Test
	public void jx201SkipsHeaderStripsCommasAndReadsGbk() throws Exception {
		// JX201 has five header lines; "1,000" in cell 8 becomes 1000, "2,500" becomes 2500, and
		// the blank cell 13 is expected as null.
		List<Entity> rows = load("JX201", "T_PHONE_LOTTERY_TICKET_ALL");
		assertEquals(1, rows.size());
		assertEquals(TestData.GBK_NAME, rows.get(0).getStr("CITY_NAME"));
		assertEquals(1000, rows.get(0).getInt("ACTIVE_NUMBER").intValue());
		assertEquals(2500, rows.get(0).getInt("ACTIVE_MONEY").intValue());
		assertNull(rows.get(0).get("DUIJIANG_MONEY"));
	}

	@Test
	public void b402SkipsRowWithBlankThirdCell() throws Exception {
		// The second row has a blank cell 2 and is not loaded. CITY_NAME "2" and
		// CONFIRM_PROPORTION "5" are the filler values of cells 2 and 5.
		List<Entity> rows = load("B402", "T_LOTTERY_TICKET_DUIJIANG");
		assertEquals(1, rows.size());
		assertEquals("2", rows.get(0).getStr("CITY_NAME"));
		assertEquals(2500, rows.get(0).getInt("ACTIVE_MONEY").intValue());
		assertEquals("5", rows.get(0).getStr("CONFIRM_PROPORTION"));
		assertNull(rows.get(0).get("DUIJIANG_NUMBER"));
	}

	@Test
	public void a205SkipsRowWhoseFirstCellIsNotANumber() throws Exception {
		// The second row starts with "Total", which is not a number, so it is skipped. EI_MONEY 18
		// is the filler of the last cell (index 18).
		List<Entity> rows = load("A205", "T_PROVINCE_STOCK");
		assertEquals(1, rows.size());
		assertEquals(1000, rows.get(0).getInt("II_JIANGZU").intValue());
		assertNull(rows.get(0).get("II_CASE"));
		assertEquals(18L, rows.get(0).getLong("EI_MONEY").longValue());
	}

	@Test
	public void q102LoadersSkipRowWithBlankFirstCell() throws Exception {
		// The four Q102 files share one layout: 5.5 in cell 13, filler "12" in cell 12 and a blank
		// cell 16. Each file's second row has a blank first cell.
		String[][] loaders = { { "Q102_STORE", "T_SITE_DUIJIANG" }, { "Q102_SR", "T_SR_DUIJIANG" },
				{ "Q102_CENTER", "T_CENTER_DUIJIANG" }, { "Q102_CCLIENT", "T_CCLIENT_DUIJIANG" } };
		for (String[] loader : loaders) {
			List<Entity> rows = load(loader[0], loader[1]);
			assertEquals(loader[0], 1, rows.size());
			assertEquals(loader[0], 5.5, rows.get(0).getDouble("FACE_VALUE"), 0);
			assertEquals(loader[0], "12", rows.get(0).getStr("TERMINAL_CODE"));
			assertNull(loader[0], rows.get(0).get("PRIZE_CLASS"));
		}
	}

	@Test
	public void allotDataSkipsRowWithBlankFirstCell() throws Exception {
		// ALLOTDATA has no header. Its first row has a blank first cell and is dropped, so the row
		// left is the one holding "1001"; 9 is the filler of its last cell.
		List<Entity> rows = load("ALLOTDATA", "T_BIG_CITY_ALLOT");
		assertEquals(1, rows.size());
		assertEquals(1001L, rows.get(0).getLong("ALLOT_NUMBER").longValue());
		assertNull(rows.get(0).get("ALLOT_CASE_NUMBER"));
		assertEquals(9L, rows.get(0).getLong("ALLOT_TOTAL_MONEY").longValue());
	}

	@Test
	public void bigCustomerSplitsRegionCell() throws Exception {
		// Cell 4 "(101)East" is split into code 101 and name East, and "0571" in cell 6 is read as
		// the number 571.
		List<Entity> rows = load("BIGCUSTOMER", "T_BIGCUSTOMER");
		assertEquals(1, rows.size());
		assertEquals("101", rows.get(0).getStr("REGION_CODE"));
		assertEquals("East", rows.get(0).getStr("REGION_NAME"));
		assertEquals("5", rows.get(0).getStr("LINKMAN"));
		assertEquals(571L, rows.get(0).getLong("PHONE").longValue());
	}

	@Test
	public void daiBiaoXinXiAndMenDianXinXiReadUtf8() throws Exception {
		// Each entry holds the file, the table, the expected commission and the expected phone.
		// The phone values 50 and 52 are the fillers of each row's last cell. MenDianXinXi's
		// commission comes from cell 36 set to "0.5", while DaiBiaoXinXi's 29 is a filler.
		String[][] loaders = { { "DaiBiaoXinXi", "T_DAIBIAOXINXI", "29", "50" },
				{ "MenDianXinXi", "T_MENDIANXINXI", "0.5", "52" } };
		for (String[] loader : loaders) {
			List<Entity> rows = load(loader[0], loader[1]);
			assertEquals(loader[0], 1, rows.size());
			assertEquals(loader[0], TestData.UTF8_NAME, rows.get(0).getStr("NAME"));
			assertNull(loader[0], rows.get(0).get("OUT_MIN_MONEY"));
			assertEquals(loader[0], Double.parseDouble(loader[2]), rows.get(0).getDouble("SALE_COMMISSION_PROPORTION"), 0);
			assertEquals(loader[0], loader[3], rows.get(0).getStr("RECEIVE_PHONE"));
		}
	}

	@Test
	public void loadingTheSameDateTwiceKeepsOneCopy() throws Exception {
		load("JX201", "T_PHONE_LOTTERY_TICKET_ALL");
		// The second load of the same date still leaves a single row.
		assertEquals(1, load("JX201", "T_PHONE_LOTTERY_TICKET_ALL").size());
	}
}
