/*
 * Static file helpers for recursive copy and delete, reading a stream into a string, and writing
 * streams or strings to files. copyDir recurses through copyDir and copyFile and, when asked,
 * removes the source through deleFile only after every child copied. The writers call
 * makeParentDir or makeFile first, so missing parent directories exist before a FileOutputStream
 * opens. copyDir, copyFile, deleFile and getContentSafely catch and print failures and report them
 * as false or null, while getContent and the writers let exceptions reach the caller.
 */
package com.drasavel.jav;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;

/**
 * 写入流封装 ,文件拷贝, 文件删除
 * 
 */
public class FileManager {

	/**
	 * Callback for writeToFile; it receives a percentage from 0 to 100, and 100 is sent exactly
	 * once, at the end.
	 */
	public interface ProgressListener {
		/**
		 * 
		 * @param persent
		 *            0 - 100
		 */
		void onProgress(int persent);
	}

	/**
	 * Decides, for each file and each directory, whether deleFile removes it; children are visited
	 * whatever the answer for their parent.
	 */
	public interface DeleteFileFilter {
		boolean willDelete(File file);
	}

	public static boolean copyDir(File fromDir, File toDir, boolean isDeleteAfterTransit) {
		boolean isSucceed = false;
		try {
			System.out.println(fromDir.getAbsolutePath() + "========>" + toDir.getAbsolutePath());
			if (!fromDir.exists()) {
				System.out.println("!fromDir.exists()");
				return isSucceed;
			}
			if (!fromDir.isDirectory()) {
				System.out.println("!fromDir.isDirectory()");
				return isSucceed;
			}
			toDir.mkdirs();
			final File[] listFiles = fromDir.listFiles();
			boolean allCopied = true;
			// &= keeps copying the remaining entries after a failure but leaves allCopied false,
			// so one failed child makes the whole result false.
			for (int i = 0; i < listFiles.length; i++) {
				File writeToFile = new File(toDir.getAbsolutePath() + File.separator + listFiles[i].getName());
				if (listFiles[i].isDirectory()) {
					allCopied &= copyDir(listFiles[i], writeToFile, isDeleteAfterTransit);
				} else {
					allCopied &= copyFile(listFiles[i], writeToFile, isDeleteAfterTransit);
				}
			}
			// The source tree is removed only when every child copied; a partial copy leaves the
			// source intact.
			if (isDeleteAfterTransit && allCopied) {
				deleFile(fromDir);
			}
			isSucceed = allCopied;
		} catch (Exception e) {
			e.printStackTrace();

		}
		return isSucceed;
	}

	/***
	 * 拷贝文件
	 * 
	 * @param fromFile
	 *            源文件
	 * @param toFile
	 *            目的文件
	 * @param isDeleteAfterTransit
	 *            在拷贝后是否删除源文件
	 */
	public static boolean copyFile(java.io.File fromFile, java.io.File toFile, boolean isDeleteAfterTransit) {
		boolean isSucceed = false;
		java.io.FileInputStream fis = null;
		java.io.FileOutputStream fos = null;
		try {
			System.out.println(fromFile.getAbsolutePath() + "-------->" + toFile.getAbsolutePath());

			if (!fromFile.exists()) {
				System.out.println("!fromFile.exists()");
				return isSucceed;
			}
			if (!fromFile.isFile()) {
				System.out.println("!fromFile.isFile()");
				return isSucceed;
			}

			// Creating the parent first lets the FileOutputStream open toFile in a directory that
			// does not yet exist.
			FileManager.makeParentDir(toFile);

			fis = new java.io.FileInputStream(fromFile);
			fos = new java.io.FileOutputStream(toFile);
			int byteread = 0;
			final byte[] buffer = new byte[8192]; // 数据缓冲定义 8192 字节 = 8K

			// Each pass writes only the byteread bytes actually filled, so the last partial block
			// carries no stale buffer data.
			while ((byteread = fis.read(buffer)) != -1) { // 如果没到文件的末尾
				fos.write(buffer, 0, byteread); // 整块写入。
			}
			fos.flush();

			isSucceed = true;
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (final Exception ex) {
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (final Exception ex) {
				}
			}
			// Deletion runs after both streams are closed, so the source is no longer open, and
			// only when the copy fully succeeded.
			if (isDeleteAfterTransit && isSucceed) {
				deleFile(fromFile);
			}
		}
		return isSucceed;
	}

	/**
	 * 递归删除
	 * 
	 * @param file
	 *            删除一个目录/文件
	 * @param filter
	 *            过滤出要删除的文件
	 */
	public static boolean deleFile(java.io.File file, DeleteFileFilter filter) {
		boolean isDeleted = false;
		try {
			// Children are deleted first because File.delete removes a directory only when it is
			// empty.
			if (file.isDirectory()) {
				final File[] listFiles = file.listFiles();
				for (int i = 0; i < listFiles.length; i++) {
					deleFile(listFiles[i], filter);
				}
			}
			// With a filter, a directory the filter accepts still fails to delete if it keeps a
			// child the filter rejected; the returned flag covers only this top-level file.
			if (filter != null) {
				if (filter.willDelete(file)) {
					isDeleted = file.delete();
				}
			} else {
				isDeleted = file.delete();
			}

			System.out.println("delete:" + isDeleted + ":" + file.getAbsolutePath());

		} catch (final Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}

	public static boolean deleFile(java.io.File file) {
		return deleFile(file, null);
	}

	/**
	 * 工具方法:输入流转字符串
	 * 
	 * @param charset
	 * @param is
	 * @return
	 * @throws IOException
	 */
	public static String getContent(java.io.InputStream is, String charset) throws IOException {
		String content = null;
		if (is != null) {
			BufferedReader rd = null;
			try {
				rd = new BufferedReader(new java.io.InputStreamReader(is, charset));
				String data;
				StringBuilder stringBuffer = new StringBuilder();
				// readLine strips line terminators and each line gets "\n" appended, so "a\r\nb"
				// becomes "a\nb\n" and non-empty input always ends with a newline.
				while ((data = rd.readLine()) != null) {
					stringBuffer.append(data).append("\n");
				}
				content = stringBuffer.toString();
			} finally {
				// The caller's stream is closed here even when reading fails; an IOException from
				// readLine still propagates after cleanup.
				if (is != null) {
					try {
						is.close();
					} catch (final Exception ex) {
					}
				}
				if (rd != null) {
					try {
						rd.close();
					} catch (final Exception ex) {
					}
				}
			}

		}
		return content;
	}

	/**
	 * 读取文件
	 * 
	 * @param key
	 * @param charset
	 * @return
	 */
	public static String getContentSafely(String key, String charset) {

		try {
			File f = new File(key);
			// Missing paths and directories print a message and return null, as does any exception
			// from opening or reading.
			if (f.exists() && f.isFile()) {
				return getContent(new java.io.FileInputStream(f), charset);
			} else {
				System.out.println(key + " not exists");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 根据路径获取文件，并创建其父目录
	 * 
	 * @param filePath
	 * @return
	 */
	public static java.io.File makeFile(String filePath) {
		String theFilePath = filePath;
		// A null path is replaced by an empty one so the File constructor never receives null.
		if (theFilePath == null) {
			theFilePath = "";
		}
		java.io.File file = new java.io.File(theFilePath);
		FileManager.makeParentDir(file);

		return file;
	}

	/**
	 * 创建所传入文件的父目录
	 * 
	 * @param file
	 */
	public static void makeParentDir(File file) {
		if (file != null) {
			File parentFile = file.getParentFile();
			// Only a missing parent is created; the mkdirs result is ignored, so a failure shows
			// up later when the file is opened.
			if (parentFile != null && !parentFile.exists()) {
				parentFile.mkdirs();
			}
		}
	}

	/**
	 * 将文件流写入文件，写完后自带关闭流
	 * 
	 * @param inputStream
	 * @param fileName
	 * @throws Exception
	 */
	@SuppressWarnings("resource")
	public static void writeToFile(java.io.InputStream inputStream, String fileName, final long totalSize, final int progressStep, FileManager.ProgressListener progressListener) {
		int writed = 0;
		int lastStep = 0;
		final byte[] buffer = new byte[8192];
		int temp;
		java.io.OutputStream os = null;
		try {
			// 文件不存在则创建文件
			java.io.File file = FileManager.makeFile(fileName);
			os = new java.io.BufferedOutputStream(new java.io.FileOutputStream(file));

			while ((temp = inputStream.read(buffer)) != -1) {
				os.write(buffer, 0, temp);
				// Progress is tracked only with a listener, a positive totalSize and a positive
				// progressStep; otherwise bytes are copied without reporting.
				if (progressListener != null && totalSize > 0 && progressStep > 0) {
					writed += temp;

					// Example: with totalSize 1000 and progressStep 10, after 250 bytes persentage
					// is 25 and count 2, which differs from lastStep 0, so 25 is reported and
					// lastStep becomes 2; at 290 bytes count is still 2 and nothing is reported.
					int persentage = (int) (writed * 100L / totalSize);
					int count = (persentage / progressStep);
					// 100 is held back here so the finally block sends it exactly once.
					if (count != lastStep && persentage < 100) {
						progressListener.onProgress(persentage);
						lastStep = count;
					}
				}
			}
			os.flush();

		} catch (final Exception e) {
			// Checked exceptions leave unwrapped even though the method declares none.
			throw FileManager.<RuntimeException>sneakyThrow(e);
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (final Exception ex) {
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (final Exception ex) {
				}
			}
			// 100 is reported even when copying failed or no progress was tracked, so a listener
			// cannot read it as success.
			if (progressListener != null) {
				progressListener.onProgress(100);
			}
		}
	}

	/**
	 * 写文件
	 * 
	 * @param content
	 *            流来源
	 * @param charsetName
	 *            流字符编码
	 * @param toFile
	 *            内容写入文件
	 * @param isAppend
	 * @throws IOException
	 */
	public static void writeToFile(String content, String charsetName, File toFile, boolean isAppend) throws IOException {
		java.io.FileOutputStream fos = null;
		try {
			FileManager.makeParentDir(toFile);
			// isAppend true adds to the end of an existing file; false truncates it first.
			fos = new java.io.FileOutputStream(toFile, isAppend);
			fos.write(content.getBytes(charsetName));
			fos.flush();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (final Exception ex) {
				}
			}
		}
	}

	/**
	 * 写文件
	 * 
	 * @param content
	 *            流来源
	 * @param charsetName
	 *            流字符编码
	 * @param toFileName
	 *            内容写入文件全路径名
	 * @param isAppend
	 * @throws IOException
	 */
	public static void writeToFile(String content, String charsetName, String toFileName, boolean isAppend) throws IOException {
		// Delegates to the File overload, which also creates missing parent directories.
		File file = new File(toFileName);
		writeToFile(content, charsetName, file, isAppend);
	}

	/**
	 * 写输入流到输出流
	 * 
	 * @param inputStream
	 * @param outputStream
	 * @param isClosedStream
	 *            读写完毕时，关闭流
	 * @throws IOException
	 */
	public static void writeToOs(java.io.InputStream inputStream, java.io.OutputStream outputStream, boolean isClosedStream) throws IOException {
		int temp;
		try {
			byte[] b = new byte[8192];
			while ((temp = inputStream.read(b)) != -1) {
				outputStream.write(b, 0, temp);

			}
			outputStream.flush();

		} finally {
			// The input stream is always closed; the output stream is flushed in every case but
			// closed only when isClosedStream is true, so callers can keep writing to it.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (final Exception ex) {
				}
			}
			if (isClosedStream) {
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (final Exception ex) {
					}
				}
			}
		}
	}

	/**
	 * Rethrows the given exception unchanged, even if it is checked.
	 */
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
		// The cast to E is erased at runtime, so the checked exception is thrown as-is without a
		// wrapper; the RuntimeException return type only lets callers write throw sneakyThrow(e).
		throw (E) thrown;
	}
}
