/*
 * Generic callback that passes a selection result of type T.
 */
package com.peltemex.cmn.view;

/**选择回调*/
public interface SelectListener<T> {
	public abstract void onSelect(T result);
}
