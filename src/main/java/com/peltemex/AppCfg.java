package com.peltemex;

import java.io.File;

/**
 * The hotel module's settings: which servers it talks to, logging, and the host app it runs in.
 */
public class AppCfg {
	/**
	 * True: HttpApi calls the HOST_0* servers (those a test or the start command points at this
	 * machine) instead of the release hosts.
	 */
	public static boolean DEBUG_HOST = false;
	/** True: requests and replies are logged (Logbug). */
	public static boolean DEBUG_LOG = false;
	/** True: the card form cycles through its card styles, for trying them out. */
	public static boolean DEBUG_PAY = false;
	/** The host app: 0 or 1 the flight manager (this app), 2 the train manager. */
	public static int appType = 1;
	/** Folder (under external storage) where downloaded hotel images are kept. */
	public static String imgDir = "hotel" + File.separator + "img";
}
