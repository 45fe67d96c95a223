/*
 * Implements Fetcher over a private HttpClientWrapper. fetchStream never returns null: no active
 * network, an exception, or a status other than 200 or 302 each yield an empty stream. fetchModel
 * reads that stream fully into bytes and parses it only when it is non-empty, otherwise returning
 * parser.getResult(). Any exception inside fetchModel makes it return null.
 */
package com.talvonia.json.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talvonia.utility.method.LogUtil;
import com.talvonia.view.smsservice.model.BaseModel;
import com.talvonia.view.smsservice.parser.IBaseParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpFetcher implements Fetcher {
    private static final String TAG = "GTGJ_HttpFetcher";

    private Context mContext = null;
    private HttpClientWrapper mClient = null;

    /**
     * Package-private; outside callers go through createInstance or HttpFetcherFactory, and each
     * call gives a new client.
     */
    HttpFetcher(Context context) {
        mContext = context;
        mClient = new HttpClientWrapper(mContext);
    }

    public static HttpFetcher createInstance(Context context) {
        return new HttpFetcher(context);
    }

    @Override
    public <TResult extends BaseModel> TResult fetchModel(
            IBaseParser<TResult> parser,
            HttpRequestBase post) {
        TResult baseModel = null;
        try {
            InputStream input = fetchStream(post);
            byte[] datas = TypeUtils.convertInputStreamToBytes(input);           
            // An empty body covers every failure path of fetchStream; it skips parse and returns
            // whatever getResult holds.
            if (datas.length > 0) {
            	baseModel = parseInput(parser, new ByteArrayInputStream(datas));
            } else {
            	baseModel = parser.getResult();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "fetchModel occur Exception:" + e.toString());
        }
        return baseModel;
    }

    @Override
    public InputStream fetchStream(HttpRequestBase post) {
        InputStream stream = null;

        ConnectivityManager manager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        // With no active network, the request is not attempted at all.
        if (activeNetworkInfo == null) {
            stream = new ByteArrayInputStream("".getBytes());
        } else {
            // Stays 0 when executeHttpRequest throws, so the status check below also yields an
            // empty stream.
            int responseCode = 0;
            try {
                responseCode = mClient.executeHttpRequest(post);
                stream = mClient.getResponseStream();
            } catch (ConnectTimeoutException e) {
                LogUtil.e(TAG, "fetchStream occur ConnectTimeoutException:" + e.toString());
                stream = null;
            } catch (IOException e) {
                LogUtil.e(TAG, "fetchStream occur IOException:" + e.toString());
                stream = null;
            }catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(TAG, "fetchStream occur Exception:" + e.toString());
                stream = null;
            }
            // && binds tighter than ||, so a 404 with a body gives an empty stream, while a 302
            // keeps its body.
            if (responseCode != HttpStatus.SC_OK &&
                    responseCode != HttpStatus.SC_MOVED_TEMPORARILY ||
                    stream == null) {
                stream = new ByteArrayInputStream("".getBytes());
            }
        }
        return stream;
    }

    public DefaultHttpClient getHttpClient() {
        return mClient.getClient();
    }

    @Override
    public <TResult extends BaseModel> TResult parseInput(
            IBaseParser<TResult> parser,
            InputStream stream) {
        // The whole body is buffered into one string before parsing.
        String responseStr = TypeUtils.convertInputStreamToString(stream);
    	return parser.parse(responseStr);
    }
}
