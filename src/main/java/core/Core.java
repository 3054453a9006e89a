/*
 * Runs an endless polling loop that uploads the previous day's CSV data to the database once,
 * using two small date files as shared state. Each pass reads control.cfg (the last date data was
 * fetched) and flag.cfg (the last date written to the database). Only when control equals
 * yesterday and differs from flag does it call startDBWriter, which checks the CSV totals with
 * Util.compareTotalMoney before calling DBInsert.insertData. On success flag.cfg is set to the
 * control date and the CSV folder is backed up. On a failed check control.cfg is emptied, so no
 * upload happens until it holds yesterday's date again, and other passes sleep ten or twenty
 * minutes.
 */
package core;

import cn.hutool.core.date.DateUtil;

import java.io.File;
import java.util.Date;

/**
 * 项目启动类
 */
public class Core {
	// 工作时间（小时），按字符串包含判断当前小时是否在其中
	private static String workTime = "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24";

	/**
	 * 验证文件正确性，并上传DB<BR>
	 * 
	 * @param controlDate
	 * @return boolean<BR>
	 */
	private static boolean startDBWriter(String controlDate) {
		// 开始验证csv文件
		System.out.println(DateUtil.now() + "==>" + "开始写入之前的验证数据工作");
		// Stays false unless insertData returns without throwing; the return inside finally hands
		// back whatever this holds, so any exception from validation or insertion yields false.
		boolean success = false;
		try {
			// 验证成功,开始通过控制时间，依次写表
			if (Util.compareTotalMoney()) {
				System.out.println(DateUtil.now() + "==>" + "验证成功开始写入" + controlDate + "的数据");
				DBInsert.insertData(controlDate);
				success = true;
			} else {
				// 若验证失败，则清空control文件时间，以便重新爬取数据，此处不进行当天的数据上传。
				System.out.println(DateUtil.now() + "==>" + "验证失败，修改control.cfg，重新爬取数据");
				// Emptying control.cfg means later passes read a value that cannot equal
				// yesterday's date, so they fall to the wait branch instead of uploading the same
				// files again.
				String parentPath = Util.getData("parent_path");
				File controlFile = new File(parentPath + "control.cfg");
				Util.writeData(controlFile, "");
			}
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		} finally {
			return success;
		}

	}

	public static void main(String[] args) {
		// Table names are registered once, before the loop starts; the loop itself never registers
		// more.
		DBInsert.addTable("JX201");
		DBInsert.addTable("B402");
		DBInsert.addTable("A205");
		DBInsert.addTable("ALLOTDATA");
		DBInsert.addTable("MenDianXinXi");

		while (true) {

			System.out.println("此次循环开始时间==>" + DateUtil.now());
			// startDate is taken before the work-hour test so every branch's elapsed time covers
			// the whole pass. That test is a substring match on workTime, so hour 0 also passes
			// because "0" occurs inside "10".
			Date startDate = new Date();
			// 判断当前小时是否在工作时间内
			if (workTime.contains(DateUtil.thisHour(true) + "")) {
				System.out.println(DateUtil.now() + "==>" + "当前时间在工作时间内，开始工作！");
				// 1、通过flag.cfg与control.cfg的时间值控制写入数据时间。
				String parentPath = Util.getData("parent_path");
				// Both state files live in parent_path; getData(File) reads only their first 10
				// bytes and returns null when a file cannot be opened.
				File controlFile = new File(parentPath + "control.cfg");
				File flagFile = new File(parentPath + "flag.cfg");
				// 2、依次读取写入数据时间
				String controlDate = Util.getData(controlFile);
				String flagDate = Util.getData(flagFile);
				// 3、获取昨天的日期
				String yesterday = DateUtil.format(DateUtil.yesterday(), "yyyy-MM-dd");
				// 4、读取csv文件路径
				String pathname = Util.getData("file_path");
				File file = new File(pathname);
				// 5、读取备份路径
				String topathname = Util.getData("backups_path");
				File toFile = new File(topathname);
				// csv文件名更改
				String beforename = Util.getData("backups_path") + "\\csv";
				// With backups_path X and control date D, the folder X\csv is renamed to X\csvD,
				// so the backup name carries the fetched date, not today's.
				String aftername = Util.getData("backups_path") + "\\csv" + controlDate;

				// 6、启动验证逻辑，仅当控制时间为昨天且尚未写入时才上传数据库

				System.out.println(DateUtil.now() + "==>" + "ControlDate(最后一次爬取数据的时间):" + controlDate + "==>"
						+ "FlagDate(最后一次写数据库的时间):" + flagDate + "==>" + "Yesterday(昨天时间):" + yesterday);
				// Three cases: control equals yesterday but not flag means fetched but not yet
				// written; control equals both means already done; anything else (an older date,
				// an emptied or unreadable file) means nothing new. A null controlDate fails the
				// first test, so controlDate.equals is never called on it.
				if (yesterday.equals(controlDate) && !controlDate.equals(flagDate)) {
					System.out.println(DateUtil.now() + "==>" + "开始写入数据库");
					boolean written = startDBWriter(controlDate);
					// flag.cfg is written before the backup, so a failed copy or rename does not
					// cause the same date to be inserted again.
					if (written) {
						// 数据已经写入数据库，修改flag.cfg文件最新时间
						Util.writeData(flagFile, controlDate);
						System.out.println(DateUtil.now() + "==>" + "数据插入完成，修改flag.cfg时间");
						// 数据插入完成开始备份csv至csvbak，并更改名字
						try {
							// Copy and rename errors are only printed, and the backup message
							// is printed only when both succeed.
							CopyDir.copy(file, toFile);
							CopyDir.change(beforename, aftername);
							System.out.println(DateUtil.now() + "==>" + "数据已备份至csvbak,备份文件为：csv" + controlDate);
						} catch (Exception e) {
							e.printStackTrace();
						}
						Date endDate = new Date();
						long time = endDate.getTime() - startDate.getTime();
						System.out.println("此次循环结束时间==>" + DateUtil.now() + "历经：" + time + "毫秒");
						System.out.println("----------------------------------------------------------");
						// No sleep here: the next pass starts at once, finds control equal to
						// flag, and then waits ten minutes.
						continue;
					} else {
						// 数据插入失败，不修改时间，不备份csv，十分钟后重新开始，
						System.out.println(DateUtil.now() + "==>" + "数据插入失败，十分钟再次尝试插入");
						Date endDate = new Date();
						long time = endDate.getTime() - startDate.getTime();
						System.out.println("此次循环结束时间==>" + DateUtil.now() + "历经：" + time + "毫秒");
						System.out.println("----------------------------------------------------------");
						try {
							// 1000 * 60 * 10 = 600000 ms, ten minutes; flag.cfg is unchanged, so
							// the next pass retries the same date.
							Thread.sleep(1000 * 60 * 10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						continue;
					}

				} else if (yesterday.equals(controlDate) && controlDate.equals(flagDate)) {
					// 时间已是最新，十分钟后查看是否有最新数据文件
					System.out.println(DateUtil.now() + "==>" + "当天工作工作已完成，十分钟后查看是否有新工作。");
					Date endDate = new Date();
					long time = endDate.getTime() - startDate.getTime();
					System.out.println("此次循环结束时间==>" + DateUtil.now() + "历经：" + time + "毫秒");
					System.out.println("----------------------------------------------------------");
					try {
						Thread.sleep(1000 * 60 * 10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				} else {
					// 时间非最新，控制时间未到昨天时间，直接重新开始，时间不改变，不备份
					System.out.println(DateUtil.now() + "==>" + "暂无最新数据上传，十分钟后再次查看。");
					Date endDate = new Date();
					long time = endDate.getTime() - startDate.getTime();
					System.out.println("此次循环结束时间==>" + DateUtil.now() + "历经：" + time + "毫秒");
					System.out.println("----------------------------------------------------------");
					try {
						Thread.sleep(1000 * 60 * 10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}

			} else {
				System.out.println(DateUtil.now() + "==>" + "不在工作时间内，休息二十分钟！");
				Date endDate = new Date();
				long time = endDate.getTime() - startDate.getTime();
				System.out.println("此次循环结束时间==>" + DateUtil.now() + "历经：" + time + "毫秒");
				try {
					// 1000 * 60 * 20 = 1200000 ms, twenty minutes.
					Thread.sleep(1000 * 60 * 20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
