/*
 * Reads a whole text file in a given charset into a StringBuilder, one line at a time, and hands
 * back an empty builder instead of throwing when the read fails.
 */
package com.jalvotec.baize_android.utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {
	
	/**
	 * 读取文件内容: the lines joined by "\n", with none after the last; a missing or unreadable
	 * file gives an empty StringBuilder.
	 */
	public static StringBuilder readFile(String filePath, String charsetName) {
		StringBuilder fileContent = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				new FileInputStream(filePath), charsetName))) {
			String line;
			boolean firstLine = true;
			while ((line = reader.readLine()) != null) {
				// The separator goes before every line except the first, so a file's final newline
				// adds nothing: "a\n\nb\n" yields "a\n\nb".
				if (!firstLine) {
					fileContent.append("\n");
				}
				fileContent.append(line);
				firstLine = false;
			}
		} catch (IOException e) {
			// Drops any lines read before the failure, so a partial read never reaches the caller.
			fileContent.setLength(0);
		}
		return fileContent;
	}
}
