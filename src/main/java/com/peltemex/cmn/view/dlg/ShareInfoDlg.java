/*
 * Offers a grid of share targets built from a ShareInfo and carries out the one the user taps.
 * init converts the ShareInfo into ShareItem entries for the three-column grid and hides the grid
 * when there are none. It also keeps the bitmap that later supplies mail and Weibo attachments and
 * WeChat images and thumbnails. A tap closes the dialog, then onItemClick picks the action by
 * comparing the item's name with fixed labels: copying text, composing an SMS or mail, starting
 * ShareSinaActivity, or calling shareWeixin for a chat or the timeline. Most branches log a share
 * event through LsEv, as does cancelling the dialog, and an exception in any branch ends in a
 * logged error and a failure toast.
 */
package com.peltemex.cmn.view.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasavel.and.BmpUtil;
import com.drasavel.and.Client;
import com.drasavel.and.Logger;
import com.drasavel.and.Px;
import com.drasavel.and.ResUtil;
import com.drasavel.and.Toaster;
import com.drasavel.and.view.AbsEasyAdapter;
import com.peltemex.AppCfg;
import com.peltemex.cmn.httpdata.ShareInfo;
import com.peltemex.cmn.httpdata.ShareItem;
import com.peltemex.cmn.httpdata.Share_weixin;
import com.peltemex.hotel.LsEv;
import com.peltemex.hotel.R;
import com.talvonia.view.ticket.ShareSinaActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;

public class ShareInfoDlg extends AbsCancelableScrollBigDlg implements AdapterView.OnItemClickListener {
	private static final String TAG = ShareInfoDlg.class.getSimpleName();
	private Context ctx;
	private GridView gridView;
	private ShareAdapter adapter;
	/**
	 * Set by init; every action in onItemClick reads from it, so init has to run before the grid
	 * can be tapped.
	 */
	private ShareInfo shareInfo;
	private Bitmap shareBmp;


	public ShareInfoDlg(Context ctx) {
		super(ctx);
		this.ctx = ctx;
		LinearLayout ll = new LinearLayout(this.ctx);
		ll.setBackgroundColor(0xfffafbfc);
		ll.setOrientation(LinearLayout.VERTICAL);
		int px20 = Px.dp2px(this.ctx, 20);
		int px12 = Px.dp2px(this.ctx, 12);
		ll.setPadding(px20, px20, px20, px12);
		// Content is anchored to the bottom of the dialog's layout at full width.
		setContentView(ll, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});

		gridView = new GridView(this.ctx);
		gridView.setNumColumns(3);
		gridView.setHorizontalSpacing(px12);
		gridView.setVerticalSpacing(px12);
		gridView.setSelector(R.drawable.hl_detail_hotel_lst_selector);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llp.setMargins(0, 0, 0, 8);
		ll.addView(gridView, llp);
		adapter = new ShareAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

		// Cancelling records a cancel share event tagged with the host context's class name,
		// unlike the dismiss that follows a tap.
		setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {
				LsEv.event_share(getContext(), getContext().getClass().getSimpleName(), "cancel");
			}
		});

	}

	private static final String weixin_hb = "YOUR_WEIXIN_APP_ID_HB";
	private static final String weixin_gt = "YOUR_WEIXIN_APP_ID_GT";

	private void shareWeixin(Share_weixin shareWeixin, int scene) {
		// An appType of 2 selects one of the two app ids; every other value uses the other one.
		String appId = AppCfg.appType == 2 ? weixin_gt : weixin_hb;
		IWXAPI api = WXAPIFactory.createWXAPI(getContext(), appId, true);
		boolean regOk = api.registerApp(appId);
		Logger.log(TAG, "regOk:" + regOk);
		boolean canShare = api.isWXAppInstalled() && api.isWXAppSupportAPI();
		// sharing to the timeline needs a newer WeChat API level
		if (scene <= 0) {
			// For the timeline (scene 0 or below), sharing also requires the reported API level to
			// exceed the fixed threshold; a canShare that is already false stays false.
			canShare = canShare ? api.getWXAppSupportAPI() > 0x21020001 : canShare;
		}

		IWXAPI iwxapi = api;
		if (canShare) {
			WXMediaMessage wxMsg = null;
			int mediaType = shareWeixin.getMediaType();
			// Media type 0 sends a web page link, and type 2 sends shareBmp as an image with the
			// URL attached; any other type leaves wxMsg null.
			if (mediaType == 0) {
				WXWebpageObject webPage = new WXWebpageObject(shareWeixin.getUrl());
				wxMsg = new WXMediaMessage(webPage);
			} else if (mediaType == 2) {
				WXImageObject imgObj = new WXImageObject(shareBmp);
				imgObj.imageUrl = shareWeixin.getUrl();
				wxMsg = new WXMediaMessage(imgObj);
			}

			if (wxMsg != null) {
				wxMsg.description = shareWeixin.getMsg();
				wxMsg.title = shareWeixin.getTitle();
				// Title, description and a PNG-encoded thumbnail are filled in only when a message
				// was built; the two log lines record the thumbnail's size and byte count.
				Bitmap scaledBmp = BmpUtil.createBmp(shareBmp, 100, true);
				wxMsg.thumbData = BmpUtil.convertToBys(scaledBmp, Bitmap.CompressFormat.PNG, 100);
				Logger.log(TAG, scaledBmp == null ? "scaledBmp:null" : scaledBmp.getWidth() + "_" + scaledBmp.getHeight());
				Logger.log(TAG, Integer.valueOf(wxMsg.thumbData == null ? 0 : wxMsg.thumbData.length));
			} else
				Logger.log(TAG, "wxMsg:null");

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction id joins scene, media type and time; for example, scene 1 with type
			// 0 gives 1_0_ followed by the current milliseconds.
			req.transaction = scene + "_" + mediaType + "_" + System.currentTimeMillis();
			req.message = wxMsg;
			// The argument is inverted for the SDK: 0 from the timeline item becomes scene 1, and
			// 1 from the chat item becomes scene 0.
			req.scene = scene <= 0 ? 1 : 0;
			iwxapi.sendReq(req);

		} else {
			Toaster.shows(getContext(), "对不起，您的微信版本过低或还没有安装微信客户端。");
		}

	}

	/**
	 * The grid is shown only when convertToItems yields at least one item; shareBmp is stored
	 * afterwards and is not read until a tap.
	 */
	public void init(ShareInfo shareInfo, Bitmap shareBmp) {
		this.shareInfo = shareInfo;
		adapter.addData(ShareInfo.convertToItems(shareInfo), true);
		gridView.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
		this.shareBmp = shareBmp;
	}

	class ShareAdapter extends AbsEasyAdapter<ShareItem> {
		final ShareInfoDlg owner;

		ShareAdapter(ShareInfoDlg owner) {
			this.owner = owner;
		}

		@Override
		public View getView(int pos, View cv, ViewGroup parent) {

			// Cells are built once and then recycled; child 0 is the icon and child 1 the label,
			// and the binding code below depends on that order.
			if (cv == null) {
				LinearLayout ll = new LinearLayout(owner.getContext());
				cv = ll;
				ll.setOrientation(LinearLayout.VERTICAL);
				ll.setGravity(Gravity.CENTER);
				ImageView iv = new ImageView(owner.getContext());
				iv.setPadding(8, 8, 8, 4);
				ll.addView(iv, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				TextView tv = new TextView(owner.getContext());
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				tv.setPadding(8, 8, 8, 4);
				tv.setTextColor(Color.BLACK);
				ll.addView(tv, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				cv.setBackgroundResource(R.drawable.hl_detail_hotel_lst_selector);

			}
			ViewGroup gp  =(ViewGroup)cv;

			ImageView iv = (ImageView) gp.getChildAt(0);
			TextView tv = (TextView) gp.getChildAt(1);
			// The label colour is set again on every bind, replacing the black set when the cell
			// was created.
			tv.setTextColor(owner.getContext().getResources().getColor(R.color.business_dlg_title));
			ShareItem item = getItem(pos);
			// The icon is looked up by name: an item whose icon is X loads the drawable hl_ic_X
			// through ResUtil.
			iv.setImageDrawable(ResUtil.getDrawable(owner.getContext(), "hl_ic_" + item.getIcon()));
			tv.setText(item.getName());

			return cv;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> av, View arg1, int pos, long arg3) {
		// The dialog closes before the action runs, so it is gone even when the action fails.
		ShareInfoDlg.this.dismiss();
		try {
			ShareItem item = adapter.getItem(pos);
			// Actions are chosen by the item's display name, so an item whose name matches none of
			// these labels only closes the dialog.
			if ("复制".equals(item.getName())) {
				Client.copyTxt(getContext(), shareInfo.getCopytxt());
				Toaster.shows(getContext(), "文本已复制到剪贴板。");
			} else if ("短信".equals(item.getName())) {
				Client.goSendSms(getContext(), null, shareInfo.getSms());
				LsEv.event_share(getContext(), getContext().getClass().getSimpleName(), "sms");
			} else if ("邮件".equals(item.getName())) {
				// The bitmap is saved as img.png at quality 90; when the returned path is null,
				// the mail is composed without an attachment.
				String path = BmpUtil.saveBmp(getContext(), 1, shareBmp, "img.png", Bitmap.CompressFormat.PNG, 90);
				Client.goSendMail(getContext(), "选择邮件客户端程序", shareInfo.getMail().getSubject(), shareInfo.getMail().getContent(),
						path == null ? null : new File(path));
				LsEv.event_share(getContext(), getContext().getClass().getSimpleName(), "mail");
			} else if ("微信".equals(item.getName())) {
				// An argument of 1 targets a WeChat chat and 0 the timeline, following the mapping
				// in shareWeixin.
				shareWeixin(shareInfo.getWeixin(), 1);
				LsEv.event_share(getContext(), getContext().getClass().getSimpleName(), "weixin");
			} else if ("朋友圈".equals(item.getName())) {
				shareWeixin(shareInfo.getFriendcircle(), 0);
				LsEv.event_share(getContext(), getContext().getClass().getSimpleName(), "weixinFriendCircle");
			} else if ("新浪微博".equals(item.getName())) {
				String path = BmpUtil.saveBmp(getContext(), 1, shareBmp, "img.png", Bitmap.CompressFormat.PNG, 90);
				// The saved image path and the share text travel to ShareSinaActivity as intent
				// extras.
				Intent intent = new Intent(getContext(), ShareSinaActivity.class);
				intent.putExtra("EXTRA_IMG_PATH", path);
				intent.putExtra("EXTRA_SINA_STR", shareInfo.getSharetext());
				getContext().startActivity(intent);
				LsEv.event_share(getContext(), getContext().getClass().getSimpleName(), "sina");
			}
		} catch (Exception e) {
			// Any exception from the chosen branch, such as one caused by a missing ShareInfo
			// field, is logged and reported with a failure toast instead of being passed on.
			Logger.log(TAG, e);
			Toaster.shows(getContext(), "分享失败！");
		}
	}

}
