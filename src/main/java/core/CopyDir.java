package core;

import cn.hutool.core.io.FileUtil;

import java.io.File;

/**
 * 备份csv文件夹
 */
public class CopyDir {

	/**
	 * 将csv文件夹复制到备份目录下（备份目录不存在时自动创建）<BR>
	 * 
	 * @param src
	 * @param dest
	 */
	public static void copy(File src, File dest) {
		FileUtil.copy(src, dest, true);
	}

	/**
	 * 将备份的文件夹改名，路径中的\按/处理<BR>
	 * 
	 * @param before
	 * @param after
	 */
	public static void change(String before, String after) {
		FileUtil.move(FileUtil.file(before), FileUtil.file(after), true);
	}
}
