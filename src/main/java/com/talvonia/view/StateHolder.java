package com.talvonia.view;

/**
 * Keeps at most one pre-register task and one account task in flight. Repeated taps are ignored
 * until a flag is cleared.
 */
class StateHolder {
	
	final Register register;
	
	private PreRegisterTask mPreRegisterTask;

	private boolean mIsPreRegisterTaskRunning;

	private RequestUserAccountTask mRequestUserAccountTask;

	private boolean mIsRequestUserAccountTaskRunning;

	public StateHolder(Register register) {
		this.register = register;
		mIsPreRegisterTaskRunning  = false;
		mIsRequestUserAccountTaskRunning = false;
	}

	/**
	 * Also cancels the account fetch. Each task calls this on completion, which is what clears its
	 * flag.
	 */
	public void cancelAllTasks() {
		if (null != mPreRegisterTask) {
				mPreRegisterTask.cancel(true);
				mPreRegisterTask = null;
		}
		mIsPreRegisterTaskRunning = false;
		cancelRequestUserAccountTask();
	}

	public void cancelRequestUserAccountTask(){
		if(null != mRequestUserAccountTask){
			mRequestUserAccountTask.cancel(true);
			mRequestUserAccountTask = null;
		}
		mIsRequestUserAccountTaskRunning = false;
	}
	
	public void startGetVerifyCodeTask() {
		// The flag is set before execution, so a second tap while the request runs starts nothing.
		if (!mIsPreRegisterTaskRunning) {
			mIsPreRegisterTaskRunning = true;
			mPreRegisterTask = new PreRegisterTask(this.register);
			mPreRegisterTask.execute();
		}
	}
	
	public void startRequestUserAccountTask(){
		if(!mIsRequestUserAccountTaskRunning){
			mIsRequestUserAccountTaskRunning = true;
			mRequestUserAccountTask = new RequestUserAccountTask(this.register);
			mRequestUserAccountTask.safeExecute(new Void[0]);
		}
	}
}
