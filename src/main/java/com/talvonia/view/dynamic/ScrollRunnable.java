/*
 * Sends message 2 to the detail screen's scroll handler, but only while its isScroll_Dynamic flag
 * is still set.
 */
package com.talvonia.view.dynamic;

class ScrollRunnable implements Runnable{
	final ScrollAnimationListener listener;
	
	ScrollRunnable(ScrollAnimationListener lisetnerRef){
		listener = lisetnerRef;
	}
	
	@Override
	public void run() {
		if (listener.detail.isScroll_Dynamic) {
			listener.detail.mHandler_ScrollCycle_Dynamic
					.sendEmptyMessage(2);
		}
	}
}
