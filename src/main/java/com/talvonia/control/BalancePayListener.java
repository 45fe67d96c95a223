package com.talvonia.control;

/** Told when the user ticks or unticks paying with the account balance in OrderBalancePayView. */
public interface BalancePayListener {

	void onBalancePayChanged();
}
