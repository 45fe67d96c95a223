package com.talvonia.httpdata;

import java.io.Serializable;

/** What a pay reply says while the payment waits for confirmation (nothing reads its content yet). */
public class PayConfirmWaitInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
