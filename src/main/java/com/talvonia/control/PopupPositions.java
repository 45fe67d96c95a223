package com.talvonia.control;

/**
 * Where a PopupMenuWindow sits over its anchor view.
 */
public enum PopupPositions {
	popup_middle, popup_top
}
