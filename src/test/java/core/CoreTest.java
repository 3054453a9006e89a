/*
 * Runs Core.main end to end in five scenarios, one after another in a single test, and checks the
 * console messages, control.cfg, flag.cfg, the five tables and the backup folder. Each scenario
 * first prepares the csv files with TestData and writes the control and flag files, then starts
 * Core.main in a new daemon thread. runUntil waits until a message has been printed a given number
 * of times in total. OUT is shared and never cleared, so the same failure text is expected 1, 2
 * and then 3 times.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.StrUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CoreTest {
	/**
	 * Tables that assertRows checks; the success scenario expects one row for yesterday in each.
	 */
	private static final String[] TABLES = { "T_PHONE_LOTTERY_TICKET_ALL", "T_LOTTERY_TICKET_DUIJIANG",
			"T_PROVINCE_STOCK", "T_BIG_CITY_ALLOT", "T_MENDIANXINXI" };
	private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

	/**
	 * 在守护线程中启动Core.main，等待控制台第count次打印text（最多一分钟）<BR>
	 */
	private static void runUntil(String text, int count) throws Exception {
		Thread core = new Thread(() -> Core.main(new String[0]));
		// Daemon, so a thread still sleeping after its pass does not keep the JVM alive once the
		// test ends.
		core.setDaemon(true);
		core.start();
		// Polls every 100 ms, at most 600 times (about one minute), and stops early once the text
		// has been seen count times.
		for (int i = 0; i < 600 && StrUtil.count(OUT.toString("UTF-8"), text) < count; i++) {
			Thread.sleep(100);
		}
		// Fails with the text as message on a timeout, and also if the text appeared more often
		// than count.
		assertEquals(text, count, StrUtil.count(OUT.toString("UTF-8"), text));
	}

	private static void assertRows(int count, String date) throws Exception {
		for (String table : TABLES) {
			// Each table must hold exactly count rows with MANAGE_DATE equal to date.
			assertEquals(table, count, TestData.rows(table, date).size());
		}
	}

	/**
	 * 每次启动的线程随后睡眠十分钟，因此各种情况在同一方法中依次进行，互不读到对方的文件<BR>
	 */
	@Test
	public void loopChecksLoadsBacksUpAndWaits() throws Exception {
		PrintStream console = System.out;
		// Copies every byte to both the real console and OUT; autoflush is on and the encoding is
		// UTF-8, so OUT.toString("UTF-8") can decode the Chinese messages.
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				console.write(b);
				OUT.write(b);
			}
		}, true, "UTF-8"));
		String parentPath = Util.getData("parent_path");
		// The same yyyy-MM-dd text is written to control.cfg and expected back in flag.cfg.
		String yesterday = DateUtil.format(DateUtil.yesterday(), "yyyy-MM-dd");
		File controlFile = FileUtil.file(parentPath + "control.cfg");
		File flagFile = FileUtil.file(parentPath + "flag.cfg");
		File backup = FileUtil.file(Util.getData("backups_path"), "csv" + yesterday);
		// Clears earlier backups so the backup.exists() check below only sees this run's copy.
		FileUtil.del(Util.getData("backups_path"));

		// csv文件缺失：验证不报告成功，control.cfg不变，十分钟后重试
		FileUtil.del(Util.getData("file_path"));
		FileUtil.writeUtf8String(yesterday, controlFile);
		// 2000-01-01 differs from yesterday and serves as the marker that a failed run left
		// flag.cfg untouched.
		FileUtil.writeUtf8String("2000-01-01", flagFile);
		runUntil("数据插入失败", 1);
		assertFalse(OUT.toString("UTF-8").contains("验证成功"));
		assertEquals(yesterday, FileUtil.readUtf8String(controlFile));

		// 验证失败：清空control.cfg，不写表，flag.cfg不变
		TestData.writeAll("41", "1,000");
		// The only difference from the passing data is JX201's confirmed money of 41 against
		// B402's 40.
		runUntil("数据插入失败", 2);
		assertEquals(0, controlFile.length());
		assertEquals("2000-01-01", FileUtil.readUtf8String(flagFile));
		assertRows(0, yesterday);

		// 写入失败（错误的单元格）：flag.cfg不变，不备份
		TestData.writeAll("40", "x");
		// Restored because the previous scenario emptied control.cfg.
		FileUtil.writeUtf8String(yesterday, controlFile);
		runUntil("数据插入失败", 3);
		assertEquals("2000-01-01", FileUtil.readUtf8String(flagFile));
		assertFalse(backup.exists());

		// 写入成功：五张表、flag.cfg、备份；下一轮报告当天工作已完成
		TestData.writeAll("40", "1,000");
		FileUtil.del(flagFile);
		runUntil("当天工作工作已完成", 1);
		assertEquals(yesterday, FileUtil.readUtf8String(flagFile));
		assertRows(1, yesterday);
		assertTrue(FileUtil.file(backup, "JX201.csv").isFile());
		assertTrue(FileUtil.file(backup, "MenDianXinXi.csv").isFile());

		// 控制时间不是昨天：不写入
		FileUtil.writeUtf8String("2000-01-02", controlFile);
		runUntil("暂无最新数据上传", 1);
		assertEquals(yesterday, FileUtil.readUtf8String(flagFile));
	}
}
