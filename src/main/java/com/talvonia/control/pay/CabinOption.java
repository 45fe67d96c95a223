package com.talvonia.control.pay;

/**
 * A cabin the user can pick for a boarding pass: its code (F, C, Y), its name and whether it is the
 * one picked.
 */
public class CabinOption {
	public String code;
	public String name;
	public boolean checked;
}
