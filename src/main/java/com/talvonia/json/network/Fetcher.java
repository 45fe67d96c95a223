/*
 * Contract for turning an HTTP request into a parsed model: fetchStream runs the request,
 * parseInput feeds a stream to a parser, and fetchModel returns a model for a request.
 */
package com.talvonia.json.network;

import com.talvonia.view.smsservice.model.BaseModel;
import com.talvonia.view.smsservice.parser.IBaseParser;

import java.io.InputStream;

import org.apache.http.client.methods.HttpRequestBase;

public abstract interface Fetcher {
	public abstract <TResult extends BaseModel> TResult fetchModel(
			IBaseParser<TResult> parser, HttpRequestBase param);

	public abstract InputStream fetchStream(HttpRequestBase httpentity);

	public abstract <TResult extends BaseModel> TResult parseInput(
			IBaseParser<TResult> parser, InputStream stream);
}
