/*
 * Loads daily CSV exports into database tables, one table per queued name, and replaces any rows
 * already stored for the given control date. Names are queued with addTable into a shared static
 * list. insertData opens one connection and passes each name, in order, to doInsert, which picks a
 * branch by exact name match. Each loading branch deletes the rows whose MANAGE_DATE equals the
 * control date and commits. It then reads the matching CSV from the configured directory, skips
 * header rows, binds each data row to a prepared INSERT and flushes the batch with a commit at
 * intervals. addTable must be called before insertData, because the list is only read when
 * insertData runs.
 */
package core;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.text.csv.CsvData;
import cn.hutool.core.text.csv.CsvReader;
import cn.hutool.core.text.csv.CsvRow;
import cn.hutool.core.text.csv.CsvUtil;
import cn.hutool.core.util.CharsetUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 向数据库中插入数据
 */
public class DBInsert {

	/**
	 * Names queued for insertData, kept in insertion order. The list is static and nothing here
	 * ever clears it, so names stay queued across runs. A name added twice is processed twice: the
	 * second pass deletes and reloads the same date again.
	 */
	private static List<String> tableList = new ArrayList<String>();

	/**
	 * Appends the name without any check. Only the exact, case-sensitive strings compared in
	 * doInsert do any work; any other name passes through doInsert without touching the database.
	 */
	public static void addTable(String table) {
		tableList.add(table);
	}

	/**
	 * Runs doInsert for every queued name over one shared connection. The first exception from any
	 * table ends the loop, so later names are not processed, while batches already committed for
	 * earlier tables stay in place. The finally block closes the connection whether or not the
	 * loop finished.
	 */
	public static void insertData(String controlDate) throws NumberFormatException, SQLException, IOException {
		Connection conn = null;
		try {
			// The connection comes from Util, which also supplies the configuration values read in
			// doInsert. Each doInsert call commits on this shared connection itself, so there is
			// no single commit for the whole run.
			conn = Util.getConnection();
			System.out.println(DateUtil.now() + "==>连接数据库成功");
			for (int i = 0; i < tableList.size(); i++) {
				String table = tableList.get(i);
				doInsert(controlDate, table, conn);
			}
		} finally {
			if (conn != null) {
				try {
					// A failure while closing is printed rather than thrown, so it cannot replace
					// an exception already raised by the loop above.
					conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Replaces one table's rows for controlDate with the contents of its CSV file. Each branch
	 * fixes four things: a target table name placed after table_prefix, a file name under
	 * file_path, how header rows are skipped, and a cell-to-parameter mapping. controlDate is
	 * bound as a string both in the DELETE and in the MANAGE_DATE column, so its format must match
	 * what that column already stores for earlier loads to be found and replaced.
	 */
	public static void doInsert(String controlDate, String table, Connection conn)
			throws SQLException, NumberFormatException, IOException {
		PreparedStatement pstm = null;
		// One reader is created per call and used by whichever branch runs. For an unrecognised
		// name the reader and configuration lookups are made but never used.
		CsvReader reader = CsvUtil.getReader();
		// The prefix is pasted directly in front of the table name and the path directly in front
		// of the file name. A schema prefix must therefore end with its own dot, and the path must
		// end with a separator: a file_path of "/data/" gives "/data/JX201.csv".
		String tablePrefix = Util.getData("table_prefix");
		String filePath = Util.getData("file_path");
		if ("JX201".equals(table)) {
			System.out.println(DateUtil.now() + "==>删除" + controlDate + "JX201数据");
			// The old rows for the date are deleted and committed before the file is opened. If
			// reading or inserting fails afterwards, the date is left with no rows or only the
			// batches committed so far. Every branch below follows this order.
			String delSql = "DELETE " + tablePrefix + "T_PHONE_LOTTERY_TICKET_ALL T WHERE T.MANAGE_DATE=?";
			pstm = conn.prepareStatement(delSql);
			pstm.setString(1, controlDate);
			pstm.executeUpdate();
			conn.commit();
			System.out.println(DateUtil.now() + "==>向数据库中写入JX201");
			String insertSql = "INSERT INTO " + tablePrefix + "T_PHONE_LOTTERY_TICKET_ALL "
					+ "(CITY_CODE, CITY_NAME, COUNTY_CODE, COUNTY_NAME, SITE_CODE, "
					+ "SITE_NAME, SPORTS_LOTTERY_CODE, SPORTS_LOTTERY_NAME, ACTIVE_NUMBER, ACTIVE_MONEY, "
					+ "SURE_NUMBER, SURE_MONEY, DUIJIANG_NUMBER, DUIJIANG_MONEY, MANAGE_DATE) "
					+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			// The DELETE statement is closed before pstm is reassigned to the INSERT. Without this
			// it would stay open, because the close at the end of the method only reaches the last
			// statement held in pstm.
			pstm.close();
			pstm = conn.prepareStatement(insertSql);
			// The whole file is read into memory and decoded as GBK. getRows returns every line,
			// including the header lines that the loop below counts and skips.
			CsvData data = reader
					.read(FileUtil.file(filePath + "JX201.csv"),
							CharsetUtil.CHARSET_GBK);
			List<CsvRow> rows = data.getRows();
			// i counts every CSV row, headers included. It drives both the header skip and the
			// commit cadence, so the batch boundaries depend on file position, not on how many
			// rows were inserted.
			int i = 0;
			List<String> row = null;
			for (CsvRow csvRow : rows) {
				// ++i runs before the test, so file rows 1 to 5 give i ≤ 5 and are skipped as
				// headers. The first data row is processed with i = 6.
				if (++i <= 5) {
					continue;
				}
				// getRawList gives the cells as strings, and each data row needs at least 14 cells
				// or get throws IndexOutOfBoundsException. Cells 0 to 7 go in unchanged as text.
				row = csvRow.getRawList();
				pstm.setString(1, row.get(0));
				pstm.setString(2, row.get(1));
				pstm.setString(3, row.get(2));
				pstm.setString(4, row.get(3));
				pstm.setString(5, row.get(4));
				pstm.setString(6, row.get(5));
				pstm.setString(7, row.get(6));
				pstm.setString(8, row.get(7));

				// 第九个字段
				if (StrUtil.isNotBlank(row.get(8))) {
					String cell09 = row.get(8).replace(",", "");
					pstm.setInt(9, Integer.parseInt(cell09));
				} else {
					// Types.NUMERIC is the type hint for every null numeric parameter in this
					// method, whether the non-null case uses setInt, setLong or setDouble.
					pstm.setNull(9, Types.NUMERIC);
				}
				// 第十个字段
				if (StrUtil.isNotBlank(row.get(9))) {
					String cell10 = row.get(9).replace(",", "");
					pstm.setInt(10, Integer.parseInt(cell10));
				} else {
					pstm.setNull(10, Types.NUMERIC);
				}
				// 第十一个字段
				if (StrUtil.isNotBlank(row.get(10))) {
					String cell11 = row.get(10).replace(",", "");
					pstm.setInt(11, Integer.parseInt(cell11));
				} else {
					pstm.setNull(11, Types.NUMERIC);
				}
				// 第十二个字段
				if (StrUtil.isNotBlank(row.get(11))) {
					String cell12 = row.get(11).replace(",", "");
					pstm.setInt(12, Integer.parseInt(cell12));
				} else {
					pstm.setNull(12, Types.NUMERIC);
				}
				// 第十三个字段
				if (StrUtil.isNotBlank(row.get(12))) {
					String cell13 = row.get(12).replace(",", "");
					pstm.setInt(13, Integer.parseInt(cell13));
				} else {
					pstm.setNull(13, Types.NUMERIC);
				}
				// 第十四个字段
				if (StrUtil.isNotBlank(row.get(13))) {
					String cell14 = row.get(13).replace(",", "");
					pstm.setInt(14, Integer.parseInt(cell14));
				} else {
					pstm.setNull(14, Types.NUMERIC);
				}

				// MANAGE_DATE is filled from controlDate, not from the file. This is the column
				// the DELETE above matches, so a rerun for the same date replaces exactly these
				// rows.
				pstm.setString(15, controlDate);
				pstm.addBatch();
				// 每5条提交一次数据
				if (i % 5 == 0) {
					pstm.executeBatch();
					conn.commit();
				}
			}
			// Sends whatever was queued after the last multiple of five. With 12 data rows, i ends
			// at 17 and this call sends rows 16 and 17. If the file ended exactly on a multiple of
			// five, the batch here is empty.
			pstm.executeBatch();
			conn.commit();
		} else if ("B402".equals(table)) {
			// B402: same delete-then-load pattern for a GBK file. Its first eight rows are
			// headers, so data starts at file row 9.
			System.out.println(DateUtil.now() + "==>删除" + controlDate + "B402数据");
			String delSql = "DELETE " + tablePrefix + "T_LOTTERY_TICKET_DUIJIANG T WHERE T.MANAGE_DATE=?";
			pstm = conn.prepareStatement(delSql);
			pstm.setString(1, controlDate);
			pstm.executeUpdate();
			conn.commit();

			System.out.println(DateUtil.now() + "==>向数据库中写入B402");
			String insertSql = "INSERT INTO " + tablePrefix + "T_LOTTERY_TICKET_DUIJIANG "
					+ "(CITY_CODE, CITY_NAME, CONFIRM_PACKAGE, CONFIRM_MONEY , CONFIRM_PROPORTION , ACTIVE_PACKAGE,"
					+ " ACTIVE_MONEY , ACTIVE_PROPORTION , DUIJIANG_NUMBER ,"
					+ " DUIJIANG_MONEY , DUIJIANG_PROPORTION, MANAGE_DATE) "
					+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
			pstm.close();
			pstm = conn.prepareStatement(insertSql);
			CsvData data = reader
					.read(FileUtil.file(filePath + "B402.csv"),
							CharsetUtil.CHARSET_GBK);
			List<CsvRow> rows = data.getRows();
			int i = 0;
			List<String> row = null;
			for (CsvRow csvRow : rows) {
				if (++i <= 8) {
					continue;
				}
				row = csvRow.getRawList();
				// A row is loaded only when its third cell is non-blank; skipped rows still
				// advance i. From here on, parameter n takes cell n: cell 1 goes to CITY_CODE and
				// cell 2 to CITY_NAME, and cell 0 is never stored.
				if (StrUtil.isNotBlank(row.get(2))) {
					pstm.setString(1, row.get(1));
					pstm.setString(2, row.get(2));

					// 第四个字段
					if (StrUtil.isNotBlank(row.get(3))) {
						String cell04 = row.get(3).replace(",", "");
						pstm.setInt(3, Integer.parseInt(cell04));
					} else {
						pstm.setNull(3, Types.NUMERIC);
					}

					// 第五个字段
					if (StrUtil.isNotBlank(row.get(4))) {
						String cell05 = row.get(4).replace(",", "");
						pstm.setInt(4, Integer.parseInt(cell05));
					} else {
						pstm.setNull(4, Types.NUMERIC);
					}

					// Cells 5, 8 and 11 go to the proportion columns as the raw text from the
					// file, with no comma stripping or numeric parsing.
					pstm.setString(5, row.get(5));

					// 第七个字段
					if (StrUtil.isNotBlank(row.get(6))) {
						String cell07 = row.get(6).replace(",", "");
						pstm.setInt(6, Integer.parseInt(cell07));
					} else {
						pstm.setNull(6, Types.NUMERIC);
					}

					// 第八个字段
					if (StrUtil.isNotBlank(row.get(7))) {
						String cell08 = row.get(7).replace(",", "");
						pstm.setInt(7, Integer.parseInt(cell08));
					} else {
						pstm.setNull(7, Types.NUMERIC);
					}

					pstm.setString(8, row.get(8));

					// 第十个字段【兑奖出票张数】
					if (StrUtil.isNotBlank(row.get(9))) {
						String cell10 = row.get(9).replace(",", "");
						pstm.setInt(9, Integer.parseInt(cell10));
					} else {
						pstm.setNull(9, Types.NUMERIC);
					}
					// 第十一个字段【兑奖出票金额】
					if (StrUtil.isNotBlank(row.get(10))) {
						String cell11 = row.get(10).replace(",", "");
						pstm.setInt(10, Integer.parseInt(cell11));
					} else {
						pstm.setNull(10, Types.NUMERIC);
					}

					pstm.setString(11, row.get(11));

					pstm.setString(12, controlDate);
					pstm.addBatch();
					// 每5条提交一次数据
					if (i % 5 == 0) {
						pstm.executeBatch();
						conn.commit();
					}

				}

			}
			pstm.executeBatch();
			conn.commit();
		} else if ("A205".equals(table)) {
			// A205: same delete-then-load pattern, with seven header rows and 20 parameters.
			System.out.println(DateUtil.now() + "==>删除" + controlDate + "A205数据");
			String delSql = "DELETE " + tablePrefix + "T_PROVINCE_STOCK T WHERE T.MANAGE_DATE=?";
			pstm = conn.prepareStatement(delSql);
			pstm.setString(1, controlDate);
			pstm.executeUpdate();
			conn.commit();

			System.out.println(DateUtil.now() + "==>向数据库中写入A205");
			String insertSql = "INSERT INTO " + tablePrefix + "T_PROVINCE_STOCK "
					+ "(FACE_VALUE, GAME_CODE, GAME_NAME, II_JIANGZU, II_CASE, II_PACKAGE, II_MONEY, "
					+ "INBOUND_JIANGZU, INBOUND_CASE, INBOUND_PACKAGE, INBOUND_MONEY, OUTBOUND_JIANGZU, OUTBOUND_CASE, "
					+ "OUTBOUND_PACKAGE, OUTBOUND_MONEY, EI_JIANGZU, EI_CASE, EI_PACKAGE, EI_MONEY, MANAGE_DATE) "
					+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			pstm.close();
			pstm = conn.prepareStatement(insertSql);
			CsvData data = reader
					.read(FileUtil.file(filePath + "A205.csv"),
							CharsetUtil.CHARSET_GBK);
			List<CsvRow> rows = data.getRows();
			int i = 0;
			List<String> row = null;
			for (CsvRow csvRow : rows) {
				if (++i <= 7) {
					continue;
				}
				row = csvRow.getRawList();
				// Rows whose first cell is not a number according to NumberUtil.isNumber are
				// dropped. This includes a blank first cell and any label or note text. Dropped
				// rows still advance i.
				if (!NumberUtil.isNumber(row.get(0))) {
					continue;
				}
				if (StrUtil.isNotBlank(row.get(0))) {
					// The first two cells are parsed without removing commas, unlike the remaining
					// numeric cells from cell 3 onward.
					pstm.setInt(1, Integer.parseInt(row.get(0)));
				} else {
					pstm.setNull(1, Types.NUMERIC);
				}

				if (StrUtil.isNotBlank(row.get(1))) {
					pstm.setInt(2, Integer.parseInt(row.get(1)));
				} else {
					pstm.setNull(2, Types.NUMERIC);
				}
				pstm.setString(3, row.get(2));
				// 第4个字段
				if (StrUtil.isNotBlank(row.get(3))) {
					String cell3 = row.get(3).replace(",", "");
					pstm.setInt(4, Integer.parseInt(cell3));
				} else {
					pstm.setNull(4, Types.NUMERIC);
				}
				// 第5个字段
				if (StrUtil.isNotBlank(row.get(4))) {
					String cell4 = row.get(4).replace(",", "");
					pstm.setInt(5, Integer.parseInt(cell4));
				} else {
					pstm.setNull(5, Types.NUMERIC);
				}

				// 第6个字段
				if (StrUtil.isNotBlank(row.get(5))) {
					String cell5 = row.get(5).replace(",", "");
					pstm.setInt(6, Integer.parseInt(cell5));
				} else {
					pstm.setNull(6, Types.NUMERIC);
				}
				// 第7个字段
				if (StrUtil.isNotBlank(row.get(6))) {
					String cell6 = row.get(6).replace(",", "");
					pstm.setInt(7, Integer.parseInt(cell6));
				} else {
					pstm.setNull(7, Types.NUMERIC);
				}
				// 第8个字段
				if (StrUtil.isNotBlank(row.get(7))) {
					String cell7 = row.get(7).replace(",", "");
					pstm.setInt(8, Integer.parseInt(cell7));
				} else {
					pstm.setNull(8, Types.NUMERIC);
				}
				// 第9个字段
				if (StrUtil.isNotBlank(row.get(8))) {
					String cell8 = row.get(8).replace(",", "");
					pstm.setInt(9, Integer.parseInt(cell8));
				} else {
					pstm.setNull(9, Types.NUMERIC);
				}
				// 第10个字段
				if (StrUtil.isNotBlank(row.get(9))) {
					String cell9 = row.get(9).replace(",", "");
					pstm.setInt(10, Integer.parseInt(cell9));
				} else {
					pstm.setNull(10, Types.NUMERIC);
				}
				// 第11个字段
				if (StrUtil.isNotBlank(row.get(10))) {
					String cell10 = row.get(10).replace(",", "");
					pstm.setInt(11, Integer.parseInt(cell10));
				} else {
					pstm.setNull(11, Types.NUMERIC);
				}
				// 第12个字段
				if (StrUtil.isNotBlank(row.get(11))) {
					String cell11 = row.get(11).replace(",", "");
					pstm.setInt(12, Integer.parseInt(cell11));
				} else {
					pstm.setNull(12, Types.NUMERIC);
				}
				// 第13个字段
				if (StrUtil.isNotBlank(row.get(12))) {
					String cell12 = row.get(12).replace(",", "");
					pstm.setInt(13, Integer.parseInt(cell12));
				} else {
					pstm.setNull(13, Types.NUMERIC);
				}
				// 第14个字段
				if (StrUtil.isNotBlank(row.get(13))) {
					String cell13 = row.get(13).replace(",", "");
					pstm.setInt(14, Integer.parseInt(cell13));
				} else {
					pstm.setNull(14, Types.NUMERIC);
				}
				// 第15个字段
				if (StrUtil.isNotBlank(row.get(14))) {
					String cell14 = row.get(14).replace(",", "");
					pstm.setInt(15, Integer.parseInt(cell14));
				} else {
					pstm.setNull(15, Types.NUMERIC);
				}
				// 第16个字段
				if (StrUtil.isNotBlank(row.get(15))) {
					String cell15 = row.get(15).replace(",", "");
					pstm.setInt(16, Integer.parseInt(cell15));
				} else {
					pstm.setNull(16, Types.NUMERIC);
				}
				// 第17个字段
				if (StrUtil.isNotBlank(row.get(16))) {
					String cell16 = row.get(16).replace(",", "");
					pstm.setInt(17, Integer.parseInt(cell16));
				} else {
					pstm.setNull(17, Types.NUMERIC);
				}
				// 第18个字段
				if (StrUtil.isNotBlank(row.get(17))) {
					String cell17 = row.get(17).replace(",", "");
					pstm.setInt(18, Integer.parseInt(cell17));
				} else {
					pstm.setNull(18, Types.NUMERIC);
				}
				// 第19个字段
				if (StrUtil.isNotBlank(row.get(18))) {
					String cell18 = row.get(18).replace(",", "");
					// The last value column is parsed as long, so it accepts amounts above
					// 2,147,483,647, which would throw in the int-parsed columns before it.
					pstm.setLong(19, Long.parseLong(cell18));
				} else {
					pstm.setNull(19, Types.NUMERIC);
				}
				pstm.setString(20, controlDate);
				pstm.addBatch();
				// 每5条提交一次数据
				if (i % 5 == 0) {
					pstm.executeBatch();
					conn.commit();
				}

			}
			pstm.executeBatch();
			conn.commit();
		} else if ("Q102_STORE".equals(table)) {
			// Q102_STORE: four header rows, GBK, 22 parameters. Q102_SR and Q102_CCLIENT below use
			// the same mapping into their own tables, and Q102_CENTER differs in one column.
			System.out.println(DateUtil.now() + "==>删除" + controlDate + "Q102_STORE数据");
			String delSql = "DELETE " + tablePrefix + "T_SITE_DUIJIANG T WHERE T.MANAGE_DATE=?";
			pstm = conn.prepareStatement(delSql);
			pstm.setString(1, controlDate);
			pstm.executeUpdate();
			conn.commit();

			System.out.println(DateUtil.now() + "==>向数据库中写入Q102_STORE");
			String insertSql = "INSERT INTO " + tablePrefix + "T_SITE_DUIJIANG "
					+ "(PROVINCE_CODE, PROVINCE_NAME, CITY_CODE, CITY_NAME, COUNTRY_CODE, "
					+ "COUNTRY_NAME, ORGANIZATION_TYPE, ORGANIZATION_CODE, ORGANIZATION_NAME, CLAIM_DATE, "
					+ "GAME_CODE, GAME_NAME, TERMINAL_CODE, FACE_VALUE, PACKAGE_NUMBER, "
					+ "TICKET_NUMBER, PRIZE_CLASS, PRIZE_MONEY, STORE_CODE, ACTIVE_TIME, "
					+ "PACKAGE_STATE, MANAGE_DATE) " + "VALUES (?,?,?,?,?,?,?,?,?,?,"
					+ "?,?,?,?,?,?,?,?,?,?," + "?,?)";
			pstm.close();
			pstm = conn.prepareStatement(insertSql);
			CsvData data = reader.read(
					FileUtil.file(filePath + "Q102_STORE.csv"),
					CharsetUtil.CHARSET_GBK);
			List<CsvRow> rows = data.getRows();
			int i = 0;
			List<String> row = null;
			for (CsvRow csvRow : rows) {
				if (++i <= 4) {
					continue;
				}
				row = csvRow.getRawList();
				// Rows with a blank first cell are skipped entirely, yet still advance i for the
				// commit cadence.
				if (StrUtil.isNotBlank(row.get(0))) {
					// 第1个字段
					if (StrUtil.isNotBlank(row.get(0))) {
						// None of the numeric cells in this branch has commas removed, unlike
						// JX201, B402 and A205. A value such as "1,000" here throws
						// NumberFormatException.
						pstm.setInt(1, Integer.parseInt(row.get(0)));
					} else {
						pstm.setNull(1, Types.NUMERIC);
					}
					pstm.setString(2, row.get(1));
					// 第3个字段
					if (StrUtil.isNotBlank(row.get(2))) {
						pstm.setInt(3, Integer.parseInt(row.get(2)));
					} else {
						pstm.setNull(3, Types.NUMERIC);
					}
					pstm.setString(4, row.get(3));

					// 第5个字段
					if (StrUtil.isNotBlank(row.get(4))) {
						pstm.setInt(5, Integer.parseInt(row.get(4)));
					} else {
						pstm.setNull(5, Types.NUMERIC);
					}

					pstm.setString(6, row.get(5));
					pstm.setString(7, row.get(6));
					// 第8个字段
					if (StrUtil.isNotBlank(row.get(7))) {
						// Cell 7 and cells 12, 14, 15 and 18 are parsed as long. This allows
						// values longer than an int can hold, but they must still be plain digits.
						pstm.setLong(8, Long.parseLong(row.get(7)));
					} else {
						pstm.setNull(8, Types.NUMERIC);
					}
					pstm.setString(9, row.get(8));
					pstm.setString(10, row.get(9));
					// 第11个字段
					if (StrUtil.isNotBlank(row.get(10))) {
						pstm.setInt(11, Integer.parseInt(row.get(10)));
					} else {
						pstm.setNull(11, Types.NUMERIC);
					}
					pstm.setString(12, row.get(11));

					// 第13个字段
					if (StrUtil.isNotBlank(row.get(12))) {
						pstm.setLong(13, Long.parseLong(row.get(12)));
					} else {
						pstm.setNull(13, Types.NUMERIC);
					}
					// 第14个字段
					if (StrUtil.isNotBlank(row.get(13))) {
						// Cells 13 and 17 are parsed as double, so fractional values such as "2.5"
						// are kept. The int and long cells must be whole numbers.
						pstm.setDouble(14, Double.parseDouble(row.get(13)));
					} else {
						pstm.setNull(14, Types.NUMERIC);
					}

					// 第15个字段
					if (StrUtil.isNotBlank(row.get(14))) {
						pstm.setLong(15, Long.parseLong(row.get(14)));
					} else {
						pstm.setNull(15, Types.NUMERIC);
					}
					// 第16个字段
					if (StrUtil.isNotBlank(row.get(15))) {
						pstm.setLong(16, Long.parseLong(row.get(15)));
					} else {
						pstm.setNull(16, Types.NUMERIC);
					}
					// 17个字段
					if (StrUtil.isNotBlank(row.get(16))) {
						pstm.setInt(17, Integer.parseInt(row.get(16)));
					} else {
						pstm.setNull(17, Types.NUMERIC);
					}
					// 18个字段
					if (StrUtil.isNotBlank(row.get(17))) {
						pstm.setDouble(18, Double.parseDouble(row.get(17)));
					} else {
						pstm.setNull(18, Types.NUMERIC);
					}
					// 19个字段
					if (StrUtil.isNotBlank(row.get(18))) {
						pstm.setLong(19, Long.parseLong(row.get(18)));
					} else {
						pstm.setNull(19, Types.NUMERIC);
					}
					// Cells 19 and 20, for ACTIVE_TIME and PACKAGE_STATE, go in as raw text with
					// no date or number parsing.
					pstm.setString(20, row.get(19));
					pstm.setString(21, row.get(20));

					pstm.setString(22, controlDate);
					pstm.addBatch();
					// 每5条提交一次数据
					if (i % 5 == 0) {
						pstm.executeBatch();
						conn.commit();
					}

				}

			}
			pstm.executeBatch();
			conn.commit();
		} else if ("Q102_SR".equals(table)) {
			// Q102_SR: the same cell mapping, parsing, skips and commit cadence as Q102_STORE,
			// into T_SR_DUIJIANG from Q102_SR.csv.
			System.out.println(DateUtil.now() + "==>删除" + controlDate + "Q102_SR数据");
			String delSql = "DELETE " + tablePrefix + "T_SR_DUIJIANG T WHERE T.MANAGE_DATE=?";
			pstm = conn.prepareStatement(delSql);
			pstm.setString(1, controlDate);
			pstm.executeUpdate();
			conn.commit();

			System.out.println(DateUtil.now() + "==>向数据库中写入Q102_SR");
			String insertSql = "INSERT INTO " + tablePrefix + "T_SR_DUIJIANG "
					+ "(PROVINCE_CODE, PROVINCE_NAME, CITY_CODE, CITY_NAME, COUNTRY_CODE, "
					+ "COUNTRY_NAME, ORGANIZATION_TYPE, ORGANIZATION_CODE, ORGANIZATION_NAME, CLAIM_DATE, "
					+ "GAME_CODE, GAME_NAME, TERMINAL_CODE, FACE_VALUE, PACKAGE_NUMBER, "
					+ "TICKET_NUMBER, PRIZE_CLASS, PRIZE_MONEY, STORE_CODE, ACTIVE_TIME, "
					+ "PACKAGE_STATE, MANAGE_DATE) " + "VALUES (?,?,?,?,?,?,?,?,?,?,"
					+ "?,?,?,?,?,?,?,?,?,?," + "?,?)";
			pstm.close();
			pstm = conn.prepareStatement(insertSql);
			CsvData data = reader.read(
					FileUtil.file(filePath + "Q102_SR.csv"),
					CharsetUtil.CHARSET_GBK);
			List<CsvRow> rows = data.getRows();
			int i = 0;
			List<String> row = null;
			for (CsvRow csvRow : rows) {
				if (++i <= 4) {
					continue;
				}
				row = csvRow.getRawList();
				if (StrUtil.isNotBlank(row.get(0))) {
					// 第1个字段
					if (StrUtil.isNotBlank(row.get(0))) {
						pstm.setInt(1, Integer.parseInt(row.get(0)));
					} else {
						pstm.setNull(1, Types.NUMERIC);
					}
					pstm.setString(2, row.get(1));
					// 第3个字段
					if (StrUtil.isNotBlank(row.get(2))) {
						pstm.setInt(3, Integer.parseInt(row.get(2)));
					} else {
						pstm.setNull(3, Types.NUMERIC);
					}
					pstm.setString(4, row.get(3));

					// 第5个字段
					if (StrUtil.isNotBlank(row.get(4))) {
						pstm.setInt(5, Integer.parseInt(row.get(4)));
					} else {
						pstm.setNull(5, Types.NUMERIC);
					}

					pstm.setString(6, row.get(5));
					pstm.setString(7, row.get(6));
					// 第8个字段
					if (StrUtil.isNotBlank(row.get(7))) {
						pstm.setLong(8, Long.parseLong(row.get(7)));
					} else {
						pstm.setNull(8, Types.NUMERIC);
					}
					pstm.setString(9, row.get(8));
					pstm.setString(10, row.get(9));
					// 第11个字段
					if (StrUtil.isNotBlank(row.get(10))) {
						pstm.setInt(11, Integer.parseInt(row.get(10)));
					} else {
						pstm.setNull(11, Types.NUMERIC);
					}
					pstm.setString(12, row.get(11));

					// 第13个字段
					if (StrUtil.isNotBlank(row.get(12))) {
						pstm.setLong(13, Long.parseLong(row.get(12)));
					} else {
						pstm.setNull(13, Types.NUMERIC);
					}
					// 第14个字段
					if (StrUtil.isNotBlank(row.get(13))) {
						pstm.setDouble(14, Double.parseDouble(row.get(13)));
					} else {
						pstm.setNull(14, Types.NUMERIC);
					}

					// 第15个字段
					if (StrUtil.isNotBlank(row.get(14))) {
						pstm.setLong(15, Long.parseLong(row.get(14)));
					} else {
						pstm.setNull(15, Types.NUMERIC);
					}
					// 第16个字段
					if (StrUtil.isNotBlank(row.get(15))) {
						pstm.setLong(16, Long.parseLong(row.get(15)));
					} else {
						pstm.setNull(16, Types.NUMERIC);
					}
					// 17个字段
					if (StrUtil.isNotBlank(row.get(16))) {
						pstm.setInt(17, Integer.parseInt(row.get(16)));
					} else {
						pstm.setNull(17, Types.NUMERIC);
					}
					// 18个字段
					if (StrUtil.isNotBlank(row.get(17))) {
						pstm.setDouble(18, Double.parseDouble(row.get(17)));
					} else {
						pstm.setNull(18, Types.NUMERIC);
					}
					// 19个字段
					if (StrUtil.isNotBlank(row.get(18))) {
						pstm.setLong(19, Long.parseLong(row.get(18)));
					} else {
						pstm.setNull(19, Types.NUMERIC);
					}
					pstm.setString(20, row.get(19));
					pstm.setString(21, row.get(20));

					pstm.setString(22, controlDate);
					pstm.addBatch();
					// 每5条提交一次数据
					if (i % 5 == 0) {
						pstm.executeBatch();
						conn.commit();
					}

				}

			}
			pstm.executeBatch();
			conn.commit();
		} else if ("Q102_CENTER".equals(table)) {
			// Q102_CENTER: same as Q102_STORE except for how TERMINAL_CODE is bound.
			System.out.println(DateUtil.now() + "==>删除" + controlDate + "Q102_CENTER数据");
			String delSql = "DELETE " + tablePrefix + "T_CENTER_DUIJIANG T WHERE T.MANAGE_DATE=?";
			pstm = conn.prepareStatement(delSql);
			pstm.setString(1, controlDate);
			pstm.executeUpdate();
			conn.commit();

			System.out.println(DateUtil.now() + "==>向数据库中写入Q102_CENTER");
			String insertSql = "INSERT INTO " + tablePrefix + "T_CENTER_DUIJIANG "
					+ "(PROVINCE_CODE, PROVINCE_NAME, CITY_CODE, CITY_NAME, COUNTRY_CODE, "
					+ "COUNTRY_NAME, ORGANIZATION_TYPE, ORGANIZATION_CODE, ORGANIZATION_NAME, CLAIM_DATE, "
					+ "GAME_CODE, GAME_NAME, TERMINAL_CODE, FACE_VALUE, PACKAGE_NUMBER, "
					+ "TICKET_NUMBER, PRIZE_CLASS, PRIZE_MONEY, STORE_CODE, ACTIVE_TIME, "
					+ "PACKAGE_STATE, MANAGE_DATE) " + "VALUES (?,?,?,?,?,?,?,?,?,?,"
					+ "?,?,?,?,?,?,?,?,?,?," + "?,?)";
			pstm.close();
			pstm = conn.prepareStatement(insertSql);
			CsvData data = reader.read(
					FileUtil.file(filePath + "Q102_CENTER.csv"),
					CharsetUtil.CHARSET_GBK);
			List<CsvRow> rows = data.getRows();
			int i = 0;
			List<String> row = null;
			for (CsvRow csvRow : rows) {
				if (++i <= 4) {
					continue;
				}
				row = csvRow.getRawList();
				if (StrUtil.isNotBlank(row.get(0))) {
					// 第1个字段
					if (StrUtil.isNotBlank(row.get(0))) {
						pstm.setInt(1, Integer.parseInt(row.get(0)));
					} else {
						pstm.setNull(1, Types.NUMERIC);
					}
					pstm.setString(2, row.get(1));
					// 第3个字段
					if (StrUtil.isNotBlank(row.get(2))) {
						pstm.setInt(3, Integer.parseInt(row.get(2)));
					} else {
						pstm.setNull(3, Types.NUMERIC);
					}
					pstm.setString(4, row.get(3));

					// 第5个字段
					if (StrUtil.isNotBlank(row.get(4))) {
						pstm.setInt(5, Integer.parseInt(row.get(4)));
					} else {
						pstm.setNull(5, Types.NUMERIC);
					}

					pstm.setString(6, row.get(5));
					pstm.setString(7, row.get(6));
					// 第8个字段
					if (StrUtil.isNotBlank(row.get(7))) {
						pstm.setLong(8, Long.parseLong(row.get(7)));
					} else {
						pstm.setNull(8, Types.NUMERIC);
					}
					pstm.setString(9, row.get(8));
					pstm.setString(10, row.get(9));
					// 第11个字段
					if (StrUtil.isNotBlank(row.get(10))) {
						pstm.setInt(11, Integer.parseInt(row.get(10)));
					} else {
						pstm.setNull(11, Types.NUMERIC);
					}
					pstm.setString(12, row.get(11));
					// In this branch TERMINAL_CODE (cell 12) is bound as text rather than parsed
					// as long, so a non-numeric value in that cell is accepted here.
					pstm.setString(13, row.get(12));

					// 第14个字段
					if (StrUtil.isNotBlank(row.get(13))) {
						pstm.setDouble(14, Double.parseDouble(row.get(13)));
					} else {
						pstm.setNull(14, Types.NUMERIC);
					}
					// 第15个字段
					if (StrUtil.isNotBlank(row.get(14))) {
						pstm.setLong(15, Long.parseLong(row.get(14)));
					} else {
						pstm.setNull(15, Types.NUMERIC);
					}
					// 第16个字段
					if (StrUtil.isNotBlank(row.get(15))) {
						pstm.setLong(16, Long.parseLong(row.get(15)));
					} else {
						pstm.setNull(16, Types.NUMERIC);
					}
					// 17个字段
					if (StrUtil.isNotBlank(row.get(16))) {
						pstm.setInt(17, Integer.parseInt(row.get(16)));
					} else {
						pstm.setNull(17, Types.NUMERIC);
					}
					// 18个字段
					if (StrUtil.isNotBlank(row.get(17))) {
						pstm.setDouble(18, Double.parseDouble(row.get(17)));
					} else {
						pstm.setNull(18, Types.NUMERIC);
					}
					// 19个字段
					if (StrUtil.isNotBlank(row.get(18))) {
						pstm.setLong(19, Long.parseLong(row.get(18)));
					} else {
						pstm.setNull(19, Types.NUMERIC);
					}
					pstm.setString(20, row.get(19));
					pstm.setString(21, row.get(20));

					pstm.setString(22, controlDate);
					pstm.addBatch();
					// 每5条提交一次数据
					if (i % 5 == 0) {
						pstm.executeBatch();
						conn.commit();
					}

				}

			}
			pstm.executeBatch();
			conn.commit();
		} else if ("Q102_CCLIENT".equals(table)) {
			// Q102_CCLIENT: the same mapping and parsing as Q102_STORE, into T_CCLIENT_DUIJIANG
			// from Q102_CCLIENT.csv.
			System.out.println(DateUtil.now() + "==>删除" + controlDate + "Q102_CCLIENT数据");
			String delSql = "DELETE " + tablePrefix + "T_CCLIENT_DUIJIANG T WHERE T.MANAGE_DATE=?";
			pstm = conn.prepareStatement(delSql);
			pstm.setString(1, controlDate);
			pstm.executeUpdate();
			conn.commit();
			
			System.out.println(DateUtil.now() + "==>向数据库中写入Q102_CCLIENT");
			String insertSql = "INSERT INTO " + tablePrefix + "T_CCLIENT_DUIJIANG "
					+ "(PROVINCE_CODE, PROVINCE_NAME, CITY_CODE, CITY_NAME, COUNTRY_CODE, "
					+ "COUNTRY_NAME, ORGANIZATION_TYPE, ORGANIZATION_CODE, ORGANIZATION_NAME, CLAIM_DATE, "
					+ "GAME_CODE, GAME_NAME, TERMINAL_CODE, FACE_VALUE, PACKAGE_NUMBER, "
					+ "TICKET_NUMBER, PRIZE_CLASS, PRIZE_MONEY, STORE_CODE, ACTIVE_TIME, "
					+ "PACKAGE_STATE, MANAGE_DATE) " + "VALUES (?,?,?,?,?,?,?,?,?,?,"
					+ "?,?,?,?,?,?,?,?,?,?," + "?,?)";
			pstm.close();
			pstm = conn.prepareStatement(insertSql);
			CsvData data = reader.read(
					FileUtil.file(filePath + "Q102_CCLIENT.csv"),
					CharsetUtil.CHARSET_GBK);
			List<CsvRow> rows = data.getRows();
			int i = 0;
			List<String> row = null;
			for (CsvRow csvRow : rows) {
				if (++i <= 4) {
					continue;
				}
				row = csvRow.getRawList();
				if (StrUtil.isNotBlank(row.get(0))) {
					// 第1个字段
					if (StrUtil.isNotBlank(row.get(0))) {
						pstm.setInt(1, Integer.parseInt(row.get(0)));
					} else {
						pstm.setNull(1, Types.NUMERIC);
					}
					pstm.setString(2, row.get(1));
					// 第3个字段
					if (StrUtil.isNotBlank(row.get(2))) {
						pstm.setInt(3, Integer.parseInt(row.get(2)));
					} else {
						pstm.setNull(3, Types.NUMERIC);
					}
					pstm.setString(4, row.get(3));

					// 第5个字段
					if (StrUtil.isNotBlank(row.get(4))) {
						pstm.setInt(5, Integer.parseInt(row.get(4)));
					} else {
						pstm.setNull(5, Types.NUMERIC);
					}

					pstm.setString(6, row.get(5));
					pstm.setString(7, row.get(6));
					// 第8个字段
					if (StrUtil.isNotBlank(row.get(7))) {
						pstm.setLong(8, Long.parseLong(row.get(7)));
					} else {
						pstm.setNull(8, Types.NUMERIC);
					}
					pstm.setString(9, row.get(8));
					pstm.setString(10, row.get(9));
					// 第11个字段
					if (StrUtil.isNotBlank(row.get(10))) {
						pstm.setInt(11, Integer.parseInt(row.get(10)));
					} else {
						pstm.setNull(11, Types.NUMERIC);
					}
					pstm.setString(12, row.get(11));
					
					// 第13个字段
					if (StrUtil.isNotBlank(row.get(12))) {
						pstm.setLong(13, Long.parseLong(row.get(12)));
					} else {
						pstm.setNull(13, Types.NUMERIC);
					}

					// 第14个字段
					if (StrUtil.isNotBlank(row.get(13))) {
						pstm.setDouble(14, Double.parseDouble(row.get(13)));
					} else {
						pstm.setNull(14, Types.NUMERIC);
					}
					// 第15个字段
					if (StrUtil.isNotBlank(row.get(14))) {
						pstm.setLong(15, Long.parseLong(row.get(14)));
					} else {
						pstm.setNull(15, Types.NUMERIC);
					}
					// 16个字段
					if (StrUtil.isNotBlank(row.get(15))) {
						pstm.setLong(16, Long.parseLong(row.get(15)));
					} else {
						pstm.setNull(16, Types.NUMERIC);
					}
					// 17个字段
					if (StrUtil.isNotBlank(row.get(16))) {
						pstm.setInt(17, Integer.parseInt(row.get(16)));
					} else {
						pstm.setNull(17, Types.NUMERIC);
					}
					// 18个字段
					if (StrUtil.isNotBlank(row.get(17))) {
						pstm.setDouble(18, Double.parseDouble(row.get(17)));
					} else {
						pstm.setNull(18, Types.NUMERIC);
					}
					// 19个字段
					if (StrUtil.isNotBlank(row.get(18))) {
						pstm.setLong(19, Long.parseLong(row.get(18)));
					} else {
						pstm.setNull(19, Types.NUMERIC);
					}
					pstm.setString(20, row.get(19));
					pstm.setString(21, row.get(20));

					pstm.setString(22, controlDate);
					pstm.addBatch();
					// 每5条提交一次数据
					if (i % 5 == 0) {
						pstm.executeBatch();
						conn.commit();
					}

				}

			}
			pstm.executeBatch();
			conn.commit();
		}else if ("ALLOTDATA".equals(table)) {
			// ALLOTDATA: no rows are skipped by count. i starts at the first line of the file and
			// is incremented before the blank check.
			System.out.println(DateUtil.now() + "==>删除" + controlDate + "ALLOTDATA数据");
			String delSql = "DELETE "+tablePrefix+"T_BIG_CITY_ALLOT T WHERE T.MANAGE_DATE=?";
			pstm = conn.prepareStatement(delSql);
			pstm.setString(1, controlDate);
			pstm.executeUpdate();
			conn.commit();
			
			System.out.println(DateUtil.now() + "==>向数据库中写入ALLOTDATA");
			String insertSql = "INSERT INTO "+tablePrefix+"T_BIG_CITY_ALLOT (ALLOT_NUMBER, OUTBOUND_WAREHOUSE, INBOUND_WAREHOUSE, GAME_CODE, GAME_NAME, ALLOT_CASE_NUMBER, "
					+ "ALLOT_SCATTERED_PACKAGE, ALLOT_TOTAL_PACKAGE, GAME_FACE_VALUE, ALLOT_TOTAL_MONEY, MANAGE_DATE) "
					+ "VALUES (?,?,?,?,?,?,?,?,?,?,?)";
			pstm.close();
			pstm = conn.prepareStatement(insertSql);
			CsvData data = reader
					.read(FileUtil.file(filePath + "ALLOTDATA.csv"),
							CharsetUtil.CHARSET_GBK);
			List<CsvRow> rows = data.getRows();
			List<String> row = null;
			int i=0;
			for (CsvRow csvRow : rows) {
				i++;
				row = csvRow.getRawList();
				// The only row filter is a non-blank first cell. The file must hold only data
				// rows, or lines whose first cell is blank, because any text in cell 0 reaches
				// Long.parseLong and throws.
				if(StrUtil.isNotBlank(row.get(0))) {
					// 第一个字段
					if (StrUtil.isNotBlank(row.get(0))) {
						// Cell 0 and cell 9 are parsed as long, and cells 3 and 5 to 8 as int, all
						// without comma removal. Cells 1, 2 and 4 go in as text.
						pstm.setLong(1, Long.parseLong(row.get(0)));
					} else {
						pstm.setNull(1, Types.NUMERIC);
					}
					
					pstm.setString(2, row.get(1));
					pstm.setString(3, row.get(2));
					// 第四个字段
					if (StrUtil.isNotBlank(row.get(3))) {
						pstm.setInt(4, Integer.parseInt(row.get(3)));
					} else {
						pstm.setNull(4, Types.NUMERIC);
					}
					pstm.setString(5, row.get(4));
					// 第六个字段
					if (StrUtil.isNotBlank(row.get(5))) {
						pstm.setInt(6, Integer.parseInt(row.get(5)));
					} else {
						pstm.setNull(6, Types.NUMERIC);
					}
					// 第七个字段
					if (StrUtil.isNotBlank(row.get(6))) {
						pstm.setInt(7, Integer.parseInt(row.get(6)));
					} else {
						pstm.setNull(7, Types.NUMERIC);
					}
					// 第八个字段
					if (StrUtil.isNotBlank(row.get(7))) {
						pstm.setInt(8, Integer.parseInt(row.get(7)));
					} else {
						pstm.setNull(8, Types.NUMERIC);
					}
					
					// 第九个字段
					if (StrUtil.isNotBlank(row.get(8))) {
						pstm.setInt(9, Integer.parseInt(row.get(8)));
					} else {
						pstm.setNull(9, Types.NUMERIC);
					}
					
					// 第十个字段
					if (StrUtil.isNotBlank(row.get(9))) {
						pstm.setLong(10, Long.parseLong(row.get(9)));
					} else {
						pstm.setNull(10, Types.NUMERIC);
					}
					// 管理日期
					pstm.setString(11, controlDate);
					pstm.addBatch();
					// 每5条提交一次数据
					if (i % 5 == 0) {
						pstm.executeBatch();
						conn.commit();
					}
				}
			}			
			pstm.executeBatch();
			conn.commit();
		}else if ("BIGCUSTOMER".equals(table)) {
			// BIGCUSTOMER: no header skip by count. Rows with a blank first cell are dropped, and
			// i counts from the first line.
			System.out.println(DateUtil.now() + "==>删除" + controlDate + "BIGCUSTOMER数据");
			String delSql = "DELETE "+tablePrefix+"T_BIGCUSTOMER T WHERE T.MANAGE_DATE=?";
			pstm = conn.prepareStatement(delSql);
			pstm.setString(1, controlDate);
			pstm.executeUpdate();
			conn.commit();
			System.out.println(DateUtil.now() + "==>向数据库中写入");
			String insertSql = "INSERT INTO "+tablePrefix+"T_BIGCUSTOMER (CODE, NAME, SEND_PATTERN, TYPE, LINKMAN, PHONE, ADDRESS, EMS_CODE, REGION_CODE, REGION_NAME, STATES, MANAGE_DATE) "
					+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
			pstm.close();
			pstm = conn.prepareStatement(insertSql);		
			CsvData data = reader
					.read(FileUtil.file(filePath + "BIGCUSTOMER.csv"),
							CharsetUtil.CHARSET_GBK);
			List<CsvRow> rows = data.getRows();
			List<String> row = null;
			int i=0;
			for (CsvRow csvRow : rows) {
				i++;
				row = csvRow.getRawList();
				if(StrUtil.isNotBlank(row.get(0))) {
					pstm.setString(1, row.get(0));
					pstm.setString(2, row.get(1));
					pstm.setString(3, row.get(2));
					pstm.setString(4, row.get(3));
					// Cells are not bound in file order. Cell 5 goes to LINKMAN and cell 6 to
					// PHONE, cells 7 and 8 go to ADDRESS and EMS_CODE, and cell 9 goes to STATES.
					// Cell 4 is split below into REGION_CODE and REGION_NAME.
					pstm.setString(5, row.get(5));
					
					// 第七个字段
					if (StrUtil.isNotBlank(row.get(6))) {
						// PHONE is stored as a number: parsing as long drops leading zeros and
						// throws on any non-digit, such as a hyphen or a space.
						pstm.setLong(6, Long.parseLong(row.get(6)));
					} else {
						pstm.setNull(6, Types.NUMERIC);
					}
					
					pstm.setString(7, row.get(7));
					pstm.setString(8, row.get(8));
					
					// 区域列形如"(编码)名称",拆分为编码和名称
					String str = row.get(4).replace("(","");
					// Example: "(X1)North" becomes "X1)North" after every "(" is removed, and
					// splitting on ")" gives ["X1", "North"]. A cell with no ")" gives a
					// one-element array, as does one ending in ")" since split drops trailing
					// empty strings. In both cases region[1] throws
					// ArrayIndexOutOfBoundsException.
					String[] region=str.split("\\)");
					pstm.setString(9, region[0]);
					pstm.setString(10, region[1]);
					pstm.setString(11, row.get(9));				
					
					// 管理日期
					pstm.setString(12, controlDate);
					pstm.addBatch();
					// 每5条提交一次数据
					if (i % 5 == 0) {
						pstm.executeBatch();
						conn.commit();
					}
				}
			}
			
			pstm.executeBatch();
			conn.commit();
		} else if("DaiBiaoXinXi".equals(table)) {
			// DaiBiaoXinXi: same delete-then-load pattern with 52 parameters, taking cells 0 to 50
			// of each row plus the control date.
			System.out.println(DateUtil.now() + "==>删除" + controlDate + "DaiBiaoXinXi数据");
			String delSql="DELETE " + tablePrefix + "T_DAIBIAOXINXI T WHERE T.MANAGE_DATE=?";
			pstm=conn.prepareStatement(delSql);
			pstm.setString(1,controlDate);
			pstm.executeUpdate();
			conn.commit();
			
			System.out.println(DateUtil.now() + "==>向数据库中写入");
			String insertSql = "INSERT INTO " + tablePrefix + "T_DAIBIAOXINXI " + 
					"(CODE, NAME, FULLNAME, PRO_NAME, CITY_NAME, COUNTY_NAME, CITY_DIVISION, COUNTY_DIVISION, "
					+ "RELATIONSHIP, SR_STATES, PERSON_NAME, PERSON_ID, ADDRESS, EMS_CODE, PHONE, SEND_PATTERN, "
					+ "OUT_MIN_MONEY, TRANSFER_MIN_MONEY, AUTO_COLLECTION, CHANNEL_1, CHANNEL_2, CHANNEL_3, "
					+ "DISTRIBUTION_1, DISTRIBUTION_2, DISTRIBUTION_3, ORDER_WAREHOUSE, REFUND_TICKET_PERMIT, "
					+ "SUBMIT_ORDER_PERMIT, ORDER_AUTOMATIC_PERMIT, SALE_COMMISSION_PROPORTION, SALE_COMMISSION_MODUL, "
					+ "SALE_COMMISSION_PAY, DUIJIANG_COMMISSION_PROPORTION, DUIJIANG_COMMISSION_MODUL, "
					+ "DUIJIANG_COMMISSION_WAY, DUIJIANG_COMMISSION_PAY, MANAGE_COMMISSION_PROPORTION, "
					+ "MANAGE_COMMISSION_MODUL, MANAGE_COMMISSION_WAY, MANAGE_COMMISSION_PAY, DUIJIANG_MAX_MONEY, "
					+ "DUIJIANG_MIN_MONEY, DUIJIANG_PAY_SURE_MONEY, CYCLE, DUIJIANG_TIMES, CLOCK_TIME, "
					+ "TRANSFER_OUT_PERMIT, TRANSFER_IN_PERMIT, RECEIVE_PERSON, RECEIVE_ADDRESS, RECEIVE_PHONE, MANAGE_DATE) " + 
					"VALUES " + 
					"(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			pstm.close();
			pstm=conn.prepareStatement(insertSql);
			// This file and MenDianXinXi.csv are decoded as UTF-8, while the other files are read
			// as GBK.
			CsvData data = reader.read(
					FileUtil.file(filePath + "DaiBiaoXinXi.csv"),
					CharsetUtil.CHARSET_UTF_8);
			
			int i = 0;
			List<CsvRow> rows = data.getRows();
			List<String> row = null;
			for (CsvRow csvRow : rows) {
				// ++i ≤ 3 skips file rows 1 to 3, so data starts at i = 4 and each row must have
				// at least 51 cells.
				if (++i <= 3) {
					continue;
				}
				row = csvRow.getRawList();
				if (StrUtil.isNotBlank(row.get(0))) {
					pstm.setString(1, row.get(0));
					
					pstm.setString(2, row.get(1));
					pstm.setString(3, row.get(2));
					pstm.setString(4, row.get(3));				
					pstm.setString(5, row.get(4));
					pstm.setString(6, row.get(5));
					pstm.setString(7, row.get(6));
					pstm.setString(8, row.get(7));
					pstm.setString(9, row.get(8));
					
					pstm.setString(10, row.get(9));
					pstm.setString(11, row.get(10));
					pstm.setString(12, row.get(11));
					pstm.setString(13, row.get(12));
					pstm.setString(14, row.get(13));
					pstm.setString(15, row.get(14));
					pstm.setString(16, row.get(15));
					
					// Only a few cells are numeric. Cells 16, 17, 32, 36 and 40 to 44 are parsed
					// as int, and cell 29 as double. All the rest go in as text, and no commas are
					// stripped.
					if (StrUtil.isNotBlank(row.get(16))) {
						pstm.setInt(17, Integer.parseInt(row.get(16)));
					} else {
						pstm.setNull(17, Types.NUMERIC);
					}
					if (StrUtil.isNotBlank(row.get(17))) {
						pstm.setInt(18, Integer.parseInt(row.get(17)));
					} else {
						pstm.setNull(18, Types.NUMERIC);
					}
					pstm.setString(19, row.get(18));
					pstm.setString(20, row.get(19));
					pstm.setString(21, row.get(20));
					pstm.setString(22, row.get(21));
					pstm.setString(23, row.get(22));
					pstm.setString(24, row.get(23));
					pstm.setString(25, row.get(24));
					pstm.setString(26, row.get(25));
					pstm.setString(27, row.get(26));
					pstm.setString(28, row.get(27));
					pstm.setString(29, row.get(28));
					if (StrUtil.isNotBlank(row.get(29))) {
						pstm.setDouble(30, Double.parseDouble(row.get(29)));
					} else {
						pstm.setNull(30, Types.NUMERIC);
					}
					pstm.setString(31, row.get(30));
					pstm.setString(32, row.get(31));
					
					if (StrUtil.isNotBlank(row.get(32))) {
						pstm.setInt(33, Integer.parseInt(row.get(32)));
					} else {
						pstm.setNull(33, Types.NUMERIC);
					}
					pstm.setString(34, row.get(33));
					pstm.setString(35, row.get(34));
					pstm.setString(36, row.get(35));
					
					if (StrUtil.isNotBlank(row.get(36))) {
						pstm.setInt(37, Integer.parseInt(row.get(36)));
					} else {
						pstm.setNull(37, Types.NUMERIC);
					}
					pstm.setString(38, row.get(37));
					pstm.setString(39, row.get(38));
					pstm.setString(40, row.get(39));
					if (StrUtil.isNotBlank(row.get(40))) { 
						pstm.setInt(41, Integer.parseInt(row.get(40)));
					} else {
						pstm.setNull(41, Types.NUMERIC);
					}
					if (StrUtil.isNotBlank(row.get(41))) {
						pstm.setInt(42, Integer.parseInt(row.get(41)));
					} else {
						pstm.setNull(42, Types.NUMERIC);
					}
					if (StrUtil.isNotBlank(row.get(42))) {
						pstm.setInt(43, Integer.parseInt(row.get(42)));
					} else {
						pstm.setNull(43, Types.NUMERIC);
					}
					
					if (StrUtil.isNotBlank(row.get(43))) { 
						pstm.setInt(44, Integer.parseInt(row.get(43)));
					} else {
						pstm.setNull(44, Types.NUMERIC);
					}
					if (StrUtil.isNotBlank(row.get(44))) { 
						pstm.setInt(45, Integer.parseInt(row.get(44)));
					} else {
						pstm.setNull(45, Types.NUMERIC);
					}
					pstm.setString(46, row.get(45));
					pstm.setString(47, row.get(46));
					pstm.setString(48, row.get(47));
					pstm.setString(49, row.get(48));
					pstm.setString(50, row.get(49));
					pstm.setString(51, row.get(50));
					
					pstm.setString(52, controlDate);
					pstm.addBatch();
					// 每2条提交一次数据
					if (i % 2 == 0) {
						pstm.executeBatch();
						conn.commit();
					}
				}
			}
			pstm.executeBatch();
			conn.commit();
		} else if("MenDianXinXi".equals(table)) {
			// MenDianXinXi: same handling as DaiBiaoXinXi (UTF-8, three header rows, flush on even
			// i), with 54 parameters from cells 0 to 52.
			System.out.println(DateUtil.now() + "==>删除" + controlDate + "MenDianXinXi数据");
			String delSql="DELETE " + tablePrefix + "T_MENDIANXINXI T WHERE T.MANAGE_DATE=?";
			pstm=conn.prepareStatement(delSql);
			pstm.setString(1,controlDate);
			pstm.executeUpdate();
			conn.commit();
			
			System.out.println(DateUtil.now() + "==>向数据库中写入");
			String insertSql = "INSERT INTO " + tablePrefix + "T_MENDIANXINXI " + 
					"(CODE, NAME, FULLNAME, PRO_NAME, CITY_NAME, COUNTY_NAME, CITY_DIVISION, COUNTY_DIVISION, "
					+ "BUSINESS_TYPE, SITE_STATES, PERSON_NAME, PERSON_ID, ADDRESS, PHONE, EMS_CODE, OUT_MIN_MONEY, "
					+ "TRANSFER_MIN_MONEY, RELATIONSHIP, SITE_LEVEL, CHANNEL_1, CHANNEL_2, CHANNEL_3, SEND_PATTERN, "
					+ "MANAGE_SR, MOVE_SR1, MOVE_SR2, MOVE_SR3, DISTRIBUTION_1, DISTRIBUTION_2, DISTRIBUTION_3, ORDER_WAREHOUSE, "
					+ "REFUND_TICKET_PERMIT, SUBMIT_ORDER_PERMIT, SURE_ACTIVE_MONY, MANUAL_ACTIVATION_PERMIT, ORDER_AUTOMATIC_PERMIT, "
					+ "SALE_COMMISSION_PROPORTION, SALE_COMMISSION_MODUL, SALE_COMMISSION_WAY, SALE_COMMISSION_PAY, "
					+ "DUIJIANG_COMMISSION_PROPORTION, DUIJIANG_COMMISSION_MODUL, DUIJIANG_COMMISSION_WAY, DUIJIANG_COMMISSION_PAY, "
					+ "DUIJIANG_MAX_MONEY, DUIJIANG_MIN_MONEY, DUIJIANG_PAY_SURE_MONEY, CYCLE, DUIJIANG_TIMES, CLOCK_TIME, "
					+ "RECEIVE_PERSON, RECEIVE_ADDRESS, RECEIVE_PHONE, MANAGE_DATE) " + 
					"VALUES " + 
					"(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			pstm.close();
			pstm=conn.prepareStatement(insertSql);
			CsvData data = reader.read(
					FileUtil.file(filePath + "MenDianXinXi.csv"),
					CharsetUtil.CHARSET_UTF_8);
			
			int i = 0;
			List<CsvRow> rows = data.getRows();
			List<String> row = null;
			for (CsvRow csvRow : rows) {
				if (++i <= 3) {
					continue;
				}
				row = csvRow.getRawList();
				if (StrUtil.isNotBlank(row.get(0))) {
					pstm.setString(1, row.get(0));

					pstm.setString(2, row.get(1));
					pstm.setString(3, row.get(2));
					pstm.setString(4, row.get(3));
					pstm.setString(5, row.get(4));
					pstm.setString(6, row.get(5));
					pstm.setString(7, row.get(6));
					pstm.setString(8, row.get(7));
					pstm.setString(9, row.get(8));

					pstm.setString(10, row.get(9));
					pstm.setString(11, row.get(10));
					pstm.setString(12, row.get(11));
					pstm.setString(13, row.get(12));
					pstm.setString(14, row.get(13));
					pstm.setString(15, row.get(14));

					// The numeric cells here are 15, 16, 40 and 44 to 48, parsed as int, and cell
					// 36, parsed as double. Everything else is bound as text exactly as read.
					if (StrUtil.isNotBlank(row.get(15))) {
						pstm.setInt(16, Integer.parseInt(row.get(15)));
					} else {
						pstm.setNull(16, Types.NUMERIC);
					}

					if (StrUtil.isNotBlank(row.get(16))) {
						pstm.setInt(17, Integer.parseInt(row.get(16)));
					} else {
						pstm.setNull(17, Types.NUMERIC);
					}

					pstm.setString(18, row.get(17));
					pstm.setString(19, row.get(18));
					pstm.setString(20, row.get(19));
					pstm.setString(21, row.get(20));
					pstm.setString(22, row.get(21));
					pstm.setString(23, row.get(22));
					pstm.setString(24, row.get(23));
					pstm.setString(25, row.get(24));
					pstm.setString(26, row.get(25));

					pstm.setString(27, row.get(26));
					pstm.setString(28, row.get(27));
					pstm.setString(29, row.get(28));
					pstm.setString(30, row.get(29));
					pstm.setString(31, row.get(30));
					pstm.setString(32, row.get(31));
					pstm.setString(33, row.get(32));
					pstm.setString(34, row.get(33));
					pstm.setString(35, row.get(34));
					pstm.setString(36, row.get(35));

					if (StrUtil.isNotBlank(row.get(36))) {
						pstm.setDouble(37, Double.parseDouble(row.get(36)));
					} else {
						pstm.setNull(37, Types.NUMERIC);
					}
					pstm.setString(38, row.get(37));
					pstm.setString(39, row.get(38));
					pstm.setString(40, row.get(39));

					if (StrUtil.isNotBlank(row.get(40))) {
						pstm.setInt(41, Integer.parseInt(row.get(40)));
					} else {
						pstm.setNull(41, Types.NUMERIC);
					}
					pstm.setString(42, row.get(41));
					pstm.setString(43, row.get(42));
					pstm.setString(44, row.get(43));
					
					if (StrUtil.isNotBlank(row.get(44))) { 
						pstm.setInt(45, Integer.parseInt(row.get(44)));
					} else {
						pstm.setNull(45, Types.NUMERIC);
					}
					if (StrUtil.isNotBlank(row.get(45))) { 
						pstm.setInt(46, Integer.parseInt(row.get(45)));
					} else {
						pstm.setNull(46, Types.NUMERIC);
					}
					if (StrUtil.isNotBlank(row.get(46))) { 
						pstm.setInt(47, Integer.parseInt(row.get(46)));
					} else {
						pstm.setNull(47, Types.NUMERIC);
					}
					if (StrUtil.isNotBlank(row.get(47))) { 
						pstm.setInt(48, Integer.parseInt(row.get(47)));
					} else {
						pstm.setNull(48, Types.NUMERIC);
					}
					if (StrUtil.isNotBlank(row.get(48))) { 
						pstm.setInt(49, Integer.parseInt(row.get(48)));
					} else {
						pstm.setNull(49, Types.NUMERIC);
					}
					pstm.setString(50, row.get(49));
					pstm.setString(51, row.get(50));
					pstm.setString(52, row.get(51));
					pstm.setString(53, row.get(52));

					pstm.setString(54, controlDate);
					pstm.addBatch();
					// 每2条提交一次数据
					if (i % 2 == 0) {
						pstm.executeBatch();
						conn.commit();
					}
				}
			}
			pstm.executeBatch();
			conn.commit();
		} else if("TODU".equals(table)){
			// TODU: only the delete runs here; no file is read and nothing is inserted. The table
			// name has no tablePrefix, so it resolves against the connection's default schema.
			System.out.println(DateUtil.now() + "==>删除" + controlDate + "TODU数据");
			String delSql ="DELETE T_PHONE_LOTTERY_TICKET_ALL T WHERE T.MANAGE_DATE=?";
			pstm=conn.prepareStatement(delSql);
			pstm.setString(1,controlDate);
			pstm.executeUpdate();
			conn.commit();
			
			System.out.println(DateUtil.now() + "==>向数据库中写入");
		}
		// Closes the statement from whichever branch ran: the INSERT for loading branches, or the
		// DELETE for TODU. For an unrecognised name pstm is still null and nothing is closed.
		if (pstm != null) {
			pstm.close();
		}
	}
}
