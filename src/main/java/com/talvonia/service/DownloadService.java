package com.talvonia.service;

/**
 * The app's download service as the ticket home names it when it exits: it stops the service and
 * cancels its progress notification, which has the id that the download service
 * (com.talvonia.view.DownloadApk) posts.
 */
public class DownloadService {

	public static final int NOTIFICATION_ID = 2;
}
