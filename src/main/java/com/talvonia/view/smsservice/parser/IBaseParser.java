package com.talvonia.view.smsservice.parser;

/** Turns a server reply into its model. */
public interface IBaseParser<T> {
	T parse(String response);

	/** The result when the server gave no reply. */
	T getResult();
}
