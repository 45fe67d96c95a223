/*
 * Sends an unbind request off the main thread and shows any exception or server error through
 * HttpErrorShow. On a header code of 1 it clears the stored bind id and toasts the server's
 * description.
 */
package com.peltemex.cmn;

import android.content.Context;

import com.drasavel.and.EasyTask;
import com.drasavel.and.SharePrefer;
import com.drasavel.and.Toaster;
import com.peltemex.cmn.http.HttpApi;
import com.peltemex.cmn.http.HttpErrorShow;
import com.peltemex.cmn.httpdata.Data;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class SinaUnbindTask extends EasyTask<Void, Void, Data<Object>> {

	private Context ctx;

	public SinaUnbindTask(Context ctx) {
		this.ctx = ctx;
	}

	@Override
	public void afterTask(Data<Object> data, Exception e) {
		super.afterTask(data, e);

		HttpErrorShow.show(ctx, e);
		HttpErrorShow.show(ctx, data);
		
		// When data or its header is null, this step is skipped, so a failed request leaves the
		// stored id untouched.
		if (data != null && data.getHd() != null && data.getHd().getCode() == 1) {
			SharePrefer.setValue(ctx, 0, Const.setting, Const.bind_sina_wuid, null);
			Toaster.shows(ctx, data.getHd().getDesc());
		}
	}

	@Override
	protected Data<Object> inTask() throws IOException, XmlPullParserException {
		
		HttpApi httpApi = new HttpApi();
		return httpApi.sinaUnBind(ctx);
	}

}
