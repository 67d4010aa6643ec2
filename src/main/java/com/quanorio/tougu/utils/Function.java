package com.quanorio.tougu.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The chart helpers of the quotes module: those of the self-drawn layouts (sizes, network state,
 * FormatFloat), the chart's date and time labels, and saving an object to a file.
 */
public class Function extends com.quanorio.tougu.layout.self.Function {

	/** Writes obj to path; false when it cannot be written. */
	public static boolean serialize(Object obj, String path) {
		if (obj == null || path == null) {
			return false;
		}
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new FileOutputStream(path));
			out.writeObject((Serializable) obj);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (out != null) out.close();
			} catch (Exception ignored) {
			}
		}
	}

	/** Reads back what serialize wrote; null when the file is missing or unreadable. */
	public static Object deserialize(String path) {
		if (path == null) {
			return null;
		}
		ObjectInputStream in = null;
		FileInputStream fileIn = null;
		try {
			fileIn = new FileInputStream(path);
			in = new ObjectInputStream(fileIn);
			return in.readObject();
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (in != null) in.close();
				else if (fileIn != null) fileIn.close();
			} catch (Exception ignored) {
			}
		}
	}
}
