package com.talvonia.baidupush;

import com.baidu.android.pushservice.PushManager;

/** One retry of a failed push bind: counted in PushMessageReceiver.retryCount, then the push service is asked to bind again. */
class PushRetryRunnable implements Runnable {
	private final PushMessageReceiver receiver;

	PushRetryRunnable(PushMessageReceiver receiver) {
		this.receiver = receiver;
	}

	public void run() {
		PushMessageReceiver.retryCount++;
		PushManager.startWork(receiver.context);
	}
}
