/*
 * Provides the configuration, state-file, CSV and database helpers used by the upload loop.
 * Configuration values come from config.properties on the classpath, reloaded on every
 * getData(String) call, while the two date state files are read and written as raw bytes.
 * compareTotalMoney chains getCSVData and sumCol to cross-check the JX201 and B402 exports before
 * any database write, and getConnection builds a JDBC connection from the same configuration.
 */
package core;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class Util {
	/**
	 * 获取每项配置信息<BR>
	 * 
	 * @param key
	 * @return String<BR>
	 */
	public static String getData(String key) {
		String dataStr = "";
		if (key == null) {
			return "";
		}

		// 加载config.properties配置信息
		InputStream is = Util.class.getResourceAsStream("/config.properties");
		Properties p = new Properties();
		try {
			p.load(is);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// 获取需要的配置信息
		dataStr = p.getProperty(key);
		// A missing key gives an empty string rather than null, so callers can concatenate paths
		// directly; surrounding spaces are trimmed.
		dataStr = dataStr != null ? dataStr.trim() : "";
		// 关闭流
		try {
			if (is != null) {
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return dataStr;
	}

	/**
	 * 读取文件内的数据值<BR>
	 * 
	 * @param file
	 * @return String<BR>
	 */
	public static String getData(File file) {
		InputStream input = null;
		String content = null;
		// 读取文件开头10个字节（日期）
		try {
			input = new FileInputStream(file);
			// Ten bytes is the length of a yyyy-MM-dd date; a shorter file leaves the remaining
			// bytes as zero chars, and an open or read error is swallowed, leaving content null.
			// The bytes are decoded with the platform default charset.
			byte[] buffer = new byte[10];
			input.read(buffer);
			content = new String(buffer);
		} catch (Exception e) {
		} finally {
			// 关闭流
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return content;
	}

	/**
	 * 将时间写入到文件中<BR>
	 * 
	 * @param file
	 * @param date
	 * @return String<BR>
	 */
	public static String writeData(File file, String date) {
		OutputStream output = null;
		String result = null;
		// 将时间写入文件
		try {
			// FileOutputStream truncates the file, so writing an empty date leaves it empty. The
			// method always returns null; a failure is only printed.
			output = new FileOutputStream(file);
			byte[] bytes = date.getBytes();
			output.write(bytes);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 关闭流
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * 读取csv文件内数据<BR>
	 * 
	 * @param file
	 * @param row 跳过的表头行数，如B402为8，JX201为5，之后的行才是真正的数据
	 * @return List<String[]><BR>
	 */
	public static List<String[]> getCSVData(File file, int row) {
		BufferedReader reader = null;
		List<String[]> list = new ArrayList<String[]>();
		try {
			String line = "";
			int i = 0;
			String[] split = null;
			reader = new BufferedReader(new FileReader(file));
			while ((line = reader.readLine()) != null) {
				if (++i > row) {
					// Splits on the three-character sequence quote, comma, quote, then strips the
					// quotes left on the first and last fields and drops commas used inside
					// numbers. Example: "a","1,200.50" splits into [ "a , 1,200.50" ] and ends as
					// [a, 1200.50].
					split = line.split("\"\\,\"");
					for (int m = 0; m < split.length; m++) {
						split[m] = split[m].replace("\"", "");
						split[m] = split[m].replace(",", "");
					}
					list.add(split);
				}
			}
		} catch (FileNotFoundException e) {
			// Read failures are rethrown unchecked; when called through startDBWriter they end up
			// as a false result.
			throw new RuntimeException("read csv error!", e);
		} catch (IOException e) {
			throw new RuntimeException("read csv error!", e);
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * 求和列<BR>
	 * 
	 * @param list
	 * @param col
	 * @return Double<BR>
	 */
	public static Double sumCol(List<String[]> list, int col) {
		Double sum = 0.0;
		for (String[] strings : list) {
			// Blank cells count as zero; a non-numeric cell throws NumberFormatException and a row
			// shorter than col+1 throws ArrayIndexOutOfBoundsException, both reaching the caller.
			if (StrUtil.isNotBlank(strings[col])) {
				sum += Double.parseDouble(strings[col]);
			}
		}
		return sum;
	}

	/**
	 * 获取数据库链接<BR>
	 * 
	 * @return Connection<BR>
	 */
	public static Connection getConnection() {
		Connection con = null;
		try {
			// Loads the JDBC driver class named by driverClassName before connecting; a missing
			// class or a connection failure becomes a RuntimeException.
			Class.forName(getData("driverClassName"));
			con = DriverManager.getConnection(getData("db_url"), getData("db_username"), getData("db_password"));
		} catch (ClassNotFoundException e) {
			throw new RuntimeException("class not find !", e);
		} catch (SQLException e) {
			throw new RuntimeException("get connection error!", e);
		}
		return con;
	}

	/**
	 * 检验csv的正确性<BR>
	 * 
	 * @return Boolean<BR>
	 */
	public static Boolean compareTotalMoney() {
		// jx201(跳过前5行):9激活金额 11确认金额
		String filePath = getData("file_path");
		File jx201File = new File(filePath + "JX201.csv");
		List<String[]> jx201List = getCSVData(jx201File, 5);
		Double jx201TotalActiveMoney = sumCol(jx201List, 9);
		Double jx201TotalSureMoney = sumCol(jx201List, 11);

		// b402(跳过前8行):7激活金额 4确认金额，合计结果除以2
		File b402File = new File(filePath + "B402.csv");
		List<String[]> b402List = getCSVData(b402File, 8);
		// Each B402 sum is halved before comparison; for example, column 7 summing to 300.0 is
		// compared as 150.0 against the JX201 column 9 total. The check below uses exact
		// Double.equals, so both pairs must match to the last bit.
		Double b402TotalActiveMoney = sumCol(b402List, 7) / 2;
		Double b402TotalSureMoney = sumCol(b402List, 4) / 2;

		// 开始验证
		if (jx201TotalActiveMoney.equals(b402TotalActiveMoney) && jx201TotalSureMoney.equals(b402TotalSureMoney)) {
			System.out.println(DateUtil.now() + "==>" + "验证成功，" + "jx201合计激活金额为：" + jx201TotalActiveMoney + ",确认金额为："
					+ jx201TotalSureMoney + "," + "b402合计激活金额为：" + b402TotalActiveMoney + ",合计确认金额为："
					+ b402TotalSureMoney);
			return true;
		} else {
			System.out.println(DateUtil.now() + "==>" + "验证失败，" + "jx201合计激活金额为：" + jx201TotalActiveMoney + ",确认金额为："
					+ jx201TotalSureMoney + "," + "b402合计激活金额为：" + b402TotalActiveMoney + ",合计确认金额为："
					+ b402TotalSureMoney);
			return false;
		}

	}
}
