/*
 * One countdown tick: redraws Register's code button, then decrements the remaining seconds.
 */
package com.talvonia.view;

class RefreshVerfiCodeRunnable implements Runnable {
	
	final Register register;
	
	RefreshVerfiCodeRunnable(Register register) {
		this.register = register;
	}
			
	public void run() {
		register.refreshVerfiCodeUI();
		register.mRequestVerfiCodeInterval--;
	}
}
