package com.talvonia.view;

/**
 * Ensures at most one passenger fetch runs at a time.
 */
class StateHolder {
	Settings settings;

	public StateHolder(Settings settings) {
		this.settings = settings;
		mFetchPassengersTaskRunning = false;
	}

	public void cancelAllTasks() {
		if (mFetchPassengersTask != null) {
			mFetchPassengersTask.cancel(true);
			mFetchPassengersTask = null;
		}
		
		mFetchPassengersTaskRunning= false;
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
}
