package com.talvonia.view;

/**
 * Keeps at most one pre-register task and one account task in flight for Register, and at most one
 * passenger fetch for Settings. Repeated taps are ignored until a flag is cleared.
 */
class StateHolder {
	
	final Register register;

	Settings settings;
	
	private PreRegisterTask mPreRegisterTask;

	private boolean mIsPreRegisterTaskRunning;

	private RequestUserAccountTask mRequestUserAccountTask;

	private boolean mIsRequestUserAccountTaskRunning;

	public StateHolder(Register register) {
		this.register = register;
		mIsPreRegisterTaskRunning  = false;
		mIsRequestUserAccountTaskRunning = false;
	}

	public StateHolder(Settings settings) {
		this.register = null;
		this.settings = settings;
		mFetchPassengersTaskRunning = false;
	}

	private FetchPassengersTask mFetchPassengersTask;

	/**
	 * Set when a fetch starts; cleared only by cancelAllTasks, which the task calls when it
	 * finishes.
	 */
	private boolean mFetchPassengersTaskRunning;

	public void startFetchPassengersTask() {
		if (!mFetchPassengersTaskRunning) {
			mFetchPassengersTaskRunning = true;
			mFetchPassengersTask = new FetchPassengersTask(settings);
			mFetchPassengersTask.safeExecute();
		}
	}

	/**
	 * Also cancels the account fetch and the passenger fetch. Each task calls this on completion,
	 * which is what clears its flag.
	 */
	public void cancelAllTasks() {
		if (mFetchPassengersTask != null) {
			mFetchPassengersTask.cancel(true);
			mFetchPassengersTask = null;
		}
		mFetchPassengersTaskRunning= false;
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
