/*
 * Static file helpers that copy one file to a path, or write a string to a path as UTF-8. Both
 * create the target's missing parent folders first. An IOException is printed to the error stream
 * and not rethrown, so both methods return normally either way.
 */
package com.vallenor.gfxtool.gfxpro;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtil {
	
	// A missing source copies nothing; missing parent folders of the target are made.
	public static void copyFile(String sourcePath, String destPath) {
		File source = new File(sourcePath);
		if (!source.isFile()) return;
		File dest = new File(destPath);
		dest.getAbsoluteFile().getParentFile().mkdirs();
		try {
			// REPLACE_EXISTING overwrites a file already at the target instead of failing.
			Files.copy(source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void writeFile(String path, String str) {
		File file = new File(path);
		file.getAbsoluteFile().getParentFile().mkdirs();
		// The stream truncates any existing file, and try-with-resources closes it even when the
		// write throws.
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(str.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
