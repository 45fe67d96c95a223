/*
 * Lets the user pick between two share layouts, previews both, and then either opens the camera
 * flow or sends the share straight away. The left layout is a card filled from a FlightInfo, and
 * the right one is an image passed in as bytes. All inputs arrive as intent extras read in
 * onCreate; the choice is kept in the "setting" preferences so the next visit starts on the same
 * layout. Previews are rendered once, on the first window focus, because the card can only be
 * captured after layout. A broadcast of ACTION_CLOSE_REGISTER finishes the screen from outside.
 */
package com.talvonia.view.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.httpdata.FlightInfo;
import com.talvonia.httpdata.ShareData;
import com.talvonia.utility.method.ActionUtils;
import com.talvonia.utility.method.AppUtil;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.DateUtils2;
import com.talvonia.utility.method.LogUtil;
import com.talvonia.view.R;
import com.talvonia.view.base.PageIdActivity;
import com.talvonia.view.ticket.ShareSinaActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;

public class SelectShareActivity extends PageIdActivity{

	/**
	 * Broadcast action that finishes this activity; the receiver is registered in onCreate and
	 * unregistered in onDestroy.
	 */
	public static final String ACTION_CLOSE_REGISTER = "com.talvonia.view.SelectShareActivity.ACTION_CLOSE_REGISTER";
	/**
	 * Extra keys are built from the simple class name plus a suffix, so senders must use these
	 * constants rather than literal strings.
	 */
	public static final String ReceiveShareData = SelectShareActivity.class.getSimpleName() + "_Share_Data";
	public static final String ReceiveFlightInfo = SelectShareActivity.class.getSimpleName() + "_FlightInfo";
	public static final String ReceiveShareType = SelectShareActivity.class.getSimpleName() + "_Share_Type";
	public static final String ReceiveShareImg = SelectShareActivity.class.getSimpleName() + "_Share_Img";
	ShareData myShareData;
	FlightInfo myFlightInfo;
	private View btn_scan_prompt;
	/**
	 * Target channel compared in sendShare against 新浪微博, 邮件, 微信 and 朋友圈; an empty value means the
	 * direct-share path sends nothing.
	 */
	String shareType = "";
	
	/**
	 * Either "1" (left card, camera flow) or "2" (right image, direct share); starts at "1" until
	 * initData loads the saved value.
	 */
	String selectShareType = "1";
	
	/**
	 * Encoded image for the right preview, taken from the ReceiveShareImg extra; when absent, the
	 * right preview stays empty.
	 */
	private byte[] dynamicDetailImg = null;
	
	private View layCameraImg;
	private View layLeft;
	private View layRight;
	private View imgNew;
	private View imgCheck_Left;
	private ImageView imgLeft;
	private View imgCheck_Right;
	private ImageView imgRight;
	/**
	 * Scratch {width, height} in pixels, written by getScaleImg; it is reused for both previews,
	 * so each result must be consumed before the next call.
	 */
	private int[] newImageSize = new int[2];
	private Bitmap myBitmapLeft = null;
	private Bitmap myBitmapRight = null;
	/**
	 * Set after the first focus pass so the drawing-cache capture and scaling run only once per
	 * activity instance.
	 */
	private boolean isOver = false;
	private IWXAPI api;
	
	private View layFirst;
	private View laySecond;
	
	/**
	 * Resets both options to the unselected look; setDisplayType calls it first so that only one
	 * checkmark and one dimmed image remain.
	 */
	private void clearSelectType(){
		imgNew.setVisibility(View.GONE);
		imgCheck_Left.setVisibility(View.GONE);
		imgLeft.setAlpha(1.0f);
		imgCheck_Right.setVisibility(View.GONE);
		imgRight.setAlpha(1.0f);
	}
	
	/**
	 * Fixes the height at 192dp and derives the width from the bitmap's aspect ratio, e.g.
	 * 1080x1920 with 192dp = 576px gives round(1080/1920*576) = 324. A null bitmap leaves size
	 * untouched.
	 */
	private void getScaleImg(Bitmap img, int[] size){
		if(img != null){
			size[1] = AppUtils.dip2px(this, 192);
			size[0] = Math.round(img.getWidth() * 1f / img.getHeight() * size[1]); 
		}
	}
	
	/**
	 * Fills the text views of the left card from flightInfo; it must run before the card is
	 * captured into a bitmap in onWindowFocusChanged.
	 */
	private void getSelectCamerShareImgInfo(FlightInfo flightInfo){
		TextView tv_share_flightnum = (TextView)layCameraImg.findViewById(R.id.tv_share_flightnum);
		TextView tv_share_flightstate = (TextView)layCameraImg.findViewById(R.id.tv_share_flightstate);
		TextView tv_share_flightdate_short = (TextView)layCameraImg.findViewById(R.id.tv_share_flightdate_short);
		TextView tv_share_flightdate = (TextView)layCameraImg.findViewById(R.id.tv_share_flightdate);
		TextView tv_share_airlinename = (TextView)layCameraImg.findViewById(R.id.tv_share_airlinename);
		TextView tv_share_flymode = (TextView)layCameraImg.findViewById(R.id.tv_share_flymode);
		TextView tv_share_dep_time = (TextView)layCameraImg.findViewById(R.id.tv_share_dep_time);
		TextView tv_share_dep_city = (TextView)layCameraImg.findViewById(R.id.tv_share_dep_city);
		TextView tv_share_shzcode = (TextView)layCameraImg.findViewById(R.id.tv_share_shzcode);
		TextView tv_share_arr_time = (TextView)layCameraImg.findViewById(R.id.tv_share_arr_time);
		TextView tv_share_arr_city = (TextView)layCameraImg.findViewById(R.id.tv_share_arr_city);
		TextView tv_share_ehzcode = (TextView)layCameraImg.findViewById(R.id.tv_share_ehzcode);
		
		tv_share_flightnum.setText(flightInfo.getFlightNum());
		String flightstate = flightInfo.getFlightState();
		tv_share_flightstate.setText(flightstate);
		
		String flightdate_short = "";
		// A date missing its second or third dash part throws here, and the short label stays
		// empty; parts 03 and 07 become 3月07日, so the day keeps its zero.
		try{
			String[] temp_date =  flightInfo.getFlightDate().split("-");
			// drop only the leading zero of the month
			flightdate_short = temp_date[1].replaceFirst("^0", "") + "月" + temp_date[2] + "日";
		}
		catch(Exception e){}
		
		tv_share_flightdate_short.setText(flightdate_short);
		tv_share_flightdate.setText(DateUtils2.formatDate(flightInfo.getFlightDate(), 2));
		tv_share_airlinename.setText(flightInfo.getAirlineName());
		tv_share_flymode.setText(flightInfo.getFlymode_name());
		
		// Picks actual or expected times by state: 到达 uses actual for both ends, 起飞 uses actual
		// departure and expected arrival, and the five listed states use expected for both. Any
		// other state leaves both time views as laid out. An empty time shows as --:--.
		if(flightstate.equals("到达")){
			tv_share_dep_time.setText((flightInfo.getDepTimeActual().equals("") ? "--:--":flightInfo.getDepTimeActual()));
			tv_share_arr_time.setText((flightInfo.getArrTimeActual().equals("") ? "--:--":flightInfo.getArrTimeActual()));
		}
		else if(flightstate.equals("延误") || flightstate.equals("计划") || flightstate.equals("备降") || flightstate.equals("返航") || flightstate.equals("取消"))
		{
			tv_share_dep_time.setText((flightInfo.getDepTimeExpected().equals("") ? "--:--":flightInfo.getDepTimeExpected()));
			tv_share_arr_time.setText((flightInfo.getArrTimeExpected().equals("") ? "--:--":flightInfo.getArrTimeExpected()));
		}
		else if(flightstate.equals("起飞")){
			tv_share_dep_time.setText((flightInfo.getDepTimeActual().equals("") ? "--:--":flightInfo.getDepTimeActual()));
			tv_share_arr_time.setText((flightInfo.getArrTimeExpected().equals("") ? "--:--":flightInfo.getArrTimeExpected()));
		}
		tv_share_dep_city.setText(flightInfo.getDepAirport().getCityName());
		tv_share_arr_city.setText(flightInfo.getArrAirport().getCityName());
		tv_share_shzcode.setText(flightInfo.getShzcode());
		tv_share_ehzcode.setText(flightInfo.getEhzcode());
	}
	
	/**
	 * Looks up the views and wires the three click handlers; it must run before initData, whose
	 * setDisplayType call uses these views.
	 */
	private void initControls(){
		layCameraImg = findViewById(R.id.layCameraImg);
		
		layLeft = findViewById(R.id.layLeft);
		layLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping a side updates the field, the visuals and the stored preference
				// together, so the confirm button and the next launch agree.
				selectShareType = "1";
				setDisplayType(selectShareType);	
				AppUtil.saveSelectShareType(SelectShareActivity.this, selectShareType);
			}
		});
		imgNew = findViewById(R.id.imgNew);
		imgCheck_Left = findViewById(R.id.imgCheck_Left);
		imgLeft = (ImageView)findViewById(R.id.imgLeft);
		layRight = findViewById(R.id.layRight);
		layRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectShareType = "2";
				setDisplayType(selectShareType);
				AppUtil.saveSelectShareType(SelectShareActivity.this, selectShareType);
			}
		});
		imgCheck_Right = findViewById(R.id.imgCheck_Right);
		imgRight = (ImageView)findViewById(R.id.imgRight);
		
		layFirst = findViewById(R.id.layFirst);
		laySecond = findViewById(R.id.laySecond);
		
		btn_scan_prompt = findViewById(R.id.btn_scan_prompt);
		btn_scan_prompt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Option "1" forwards the same three extras to CameraActivity and keeps this
				// screen open; option "2" shares directly and then finishes.
				if(selectShareType.equals("1")){
					Intent intent = new Intent(SelectShareActivity.this,CameraActivity.class);
					intent.putExtra(CameraActivity.ReceiveShareData, myShareData);
					intent.putExtra(CameraActivity.ReceiveFlightInfo,myFlightInfo);
					intent.putExtra(CameraActivity.ReceiveShareType, shareType);
					startActivity(intent);
				}
				else if(selectShareType.equals("2")){
					if(!TextUtils.isEmpty(shareType)){
						sendShare(shareType);
					}
					finish();
				}
			}
		});
	}
	
	/**
	 * Finishes on any broadcast matching ACTION_CLOSE_REGISTER, letting a later screen in the flow
	 * close this one.
	 */
	private BroadcastReceiver mRegisterReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context arg0, Intent intent)
		{
			finish();
		}
	};
	
	/**
	 * Reads back the saved choice (default "1") from the "setting" preferences and applies it to
	 * the views.
	 */
	private void initData(){
		SharedPreferences preferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
		selectShareType = preferences.getString("select_share_type", "1");
		setDisplayType(selectShareType);
	}
	
	/**
	 * Dispatches on the channel name: the Weibo branch hands off to ShareSinaActivity, 邮件 opens a
	 * mail composer, and the two WeChat branches build a WXMediaMessage and send it through api.
	 * Names matching none of these do nothing.
	 */
	final void sendShare(String shareType){
		WXMediaMessage msg = null;
		if(shareType.equals("新浪微博"))
		{
			Intent intent = new Intent(this, ShareSinaActivity.class);
			// Image bytes, subscribe parameter and member count are only put on the intent when
			// present; the text and the bind flag are always sent.
			if(myShareData.getWeiboBytes() != null)
			{
				LogUtil.d("pw1", "img byte length:"+myShareData.getWeiboBytes().length);
				intent.putExtra("img", myShareData.getWeiboBytes());
			}
			if(!TextUtils.isEmpty(myShareData.getSubscribeParam()))
				intent.putExtra("np", myShareData.getSubscribeParam());

			if(!TextUtils.isEmpty(myShareData.getFlightMembersCount()))
				intent.putExtra("c", AppUtils.parseInt(myShareData.getFlightMembersCount()));

			intent.putExtra("sinatext", myShareData.getWeiboText());
			intent.putExtra("bind_sina_one", true);
			startActivity(intent);
		}
		else if(shareType.equals("邮件"))
		{
			String subject = myShareData.getMailSubject();
			String body = myShareData.getMailContent();
			// The attachment is written to a fixed img.png under AppUtils.shareImageDir, so each
			// share overwrites the previous file. Without mounted external storage, the mail goes
			// out without the image.
			if(myShareData.getMailImg() != null){
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					AppUtils.saveToFile(myShareData.getMailImg(),
							AppUtils.shareImageDir + File.separator + "img.png");
					AppUtils.sendMailWithAttachment(this, subject, body, AppUtils.shareImageDir+ File.separator + "img.png");
				}
				else{
					AppUtils.sendMail(this, subject, body);
				}
			}
			else{
				AppUtils.sendMail(this, subject, body);
			}
		}
		else if(shareType.equals("微信")){
			try{
				// Api type 0 shares a link and 1 shares an image; any other value leaves msg null,
				// so the field-filling block below is skipped.
				if(myShareData.getWeixinApiType() == 0){
					LogUtil.d("pw1", "in webpage");
					//分享链接
					WXWebpageObject webpage = new WXWebpageObject();
					if(!TextUtils.isEmpty(myShareData.getWeixinUrl()))
						webpage.webpageUrl = myShareData.getWeixinUrl();
					msg = new WXMediaMessage(webpage);
				}
				else if(myShareData.getWeixinApiType() == 1){
					LogUtil.d("pw1", "in image");
					//分享图片
					WXImageObject imgObj = new WXImageObject();
					
					// Raw bytes take precedence over the bitmap for the image payload; the
					// thumbnail below follows the same order and falls back to the picture_thumb
					// drawable.
					if(myShareData.getWeixinBytes() != null)
						imgObj.imageData = myShareData.getWeixinBytes();
					else if(myShareData.getWeixinImg() != null)
						imgObj.imageData = AppUtils.bitmapToBytes(myShareData.getWeixinImg());
					if(!TextUtils.isEmpty(myShareData.getWeixinUrl()))
						imgObj.imageUrl = myShareData.getWeixinUrl();
					msg = new WXMediaMessage(imgObj);
				}
				
				if(msg != null){
					if(!TextUtils.isEmpty(myShareData.getWeixinMsg()))
						msg.description = myShareData.getWeixinMsg();
					if(!TextUtils.isEmpty(myShareData.getWeixinTitle()))
						msg.title = myShareData.getWeixinTitle();
					if(myShareData.getWeixinBytes() != null){
						LogUtil.d("pw1", "in bytes");
						msg.thumbData = AppUtils.bitmapToBytes(ActionUtils.createThumbnail(AppUtils.bytesToBitmap(myShareData.getWeixinBytes())));
					}
					else if(myShareData.getWeixinImg() != null){
						LogUtil.d("pw1", "in img");
						msg.thumbData = AppUtils.bitmapToBytes(ActionUtils.createThumbnail(myShareData.getWeixinImg()));
					}
					else{
						LogUtil.d("pw1", "in default");
						msg.thumbData = AppUtils.bitmapToBytes(ActionUtils.createThumbnail(AppUtils.drawableToBitmap(getResources().getDrawable(R.drawable.picture_thumb))));
					}
				}
				
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The transaction id is the "webpage" prefix plus the current time in
				// milliseconds, used the same way for image shares.
				req.transaction = "webpage" + System.currentTimeMillis();
				req.message = msg;
				api.sendReq(req);
			}
			catch(Exception e){
				LogUtil.d("pw1", "error:"+e.getMessage());
			}
		}
		else if(shareType.equals("朋友圈")){
			try{
				// Mirrors the 微信 branch using the friend-circle fields; failures here are
				// swallowed without a log entry.
				if(myShareData.getFriendcircleApiType() == 0){
					WXWebpageObject webpage = new WXWebpageObject();
					if(!TextUtils.isEmpty(myShareData.getFriendcircleUrl()))
						webpage.webpageUrl = myShareData.getFriendcircleUrl();
					msg = new WXMediaMessage(webpage);
				}
				else if(myShareData.getFriendcircleApiType() == 1){
					WXImageObject imgObj = new WXImageObject();
					if(myShareData.getFriendcircleBytes() != null)
						imgObj.imageData = myShareData.getFriendcircleBytes();
					else if(myShareData.getFriendcircleImg() != null)
						imgObj.imageData = AppUtils.bitmapToBytes(myShareData.getFriendcircleImg());
					if(!TextUtils.isEmpty(myShareData.getFriendcircleUrl()))
						imgObj.imageUrl = myShareData.getFriendcircleUrl();
					msg = new WXMediaMessage(imgObj);
				}
				
				if(msg != null){
					if(!TextUtils.isEmpty(myShareData.getFriendcircleMsg()))
						msg.description = myShareData.getFriendcircleMsg();
					if(!TextUtils.isEmpty(myShareData.getFriendcircleTitle()))
						msg.title = myShareData.getFriendcircleTitle();
					if(myShareData.getFriendcircleBytes() != null)
						msg.thumbData = AppUtils.bitmapToBytes(ActionUtils.createThumbnail(AppUtils.bytesToBitmap(myShareData.getFriendcircleBytes())));
					else if(myShareData.getFriendcircleImg() != null)
						msg.thumbData = AppUtils.bitmapToBytes(ActionUtils.createThumbnail(myShareData.getFriendcircleImg()));
					else 
						msg.thumbData = AppUtils.bitmapToBytes(ActionUtils.createThumbnail(AppUtils.drawableToBitmap(getResources().getDrawable(R.drawable.picture_thumb))));
				}
				
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = "webpage" + System.currentTimeMillis();
				req.message = msg;
				// Scene 1 is set only on this branch; the 微信 branch leaves the request's scene at
				// its default.
				req.scene = 1;	
				api.sendReq(req);
			}
			catch(Exception e){}
		}
	}
	
	/**
	 * Applies selection "1" or "2" after clearing both; any other value leaves both options
	 * unselected and the two panels as they were.
	 */
	final void setDisplayType(String displayType){
		clearSelectType();
		if(displayType.equals("1")){
			imgNew.setVisibility(View.VISIBLE);
			imgCheck_Left.setVisibility(View.VISIBLE);
			// The unselected side is dimmed to half opacity, and layFirst or laySecond shows the
			// panel matching the choice.
			imgRight.setAlpha(0.5f);
			layFirst.setVisibility(View.VISIBLE);
			laySecond.setVisibility(View.GONE);
		}
		else if(displayType.equals("2")){
			imgCheck_Right.setVisibility(View.VISIBLE);
			imgLeft.setAlpha(0.5f);
			layFirst.setVisibility(View.GONE);
			laySecond.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectshare);
		// Each extra is read only if present, so missing ones keep the field defaults: null data
		// objects, an empty share type and no right image.
		if(getIntent().hasExtra(ReceiveShareData)){
			myShareData = (ShareData)getIntent().getSerializableExtra(ReceiveShareData);
		}
		if(getIntent().hasExtra(ReceiveFlightInfo)){
			myFlightInfo = (FlightInfo)getIntent().getSerializableExtra(ReceiveFlightInfo);
		}
		if(getIntent().hasExtra(ReceiveShareType)){
			shareType = getIntent().getStringExtra(ReceiveShareType);
		}
		if(getIntent().hasExtra(ReceiveShareImg))
		{
			dynamicDetailImg = getIntent().getByteArrayExtra(ReceiveShareImg);
		}
		// The WeChat API object must be created and registered before sendShare can call
		// api.sendReq.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
		
		initControls();
		initData();
		// Registered last, after the views exist, and paired with unregisterReceiver in onDestroy.
		registerReceiver(mRegisterReceiver, new IntentFilter(ACTION_CLOSE_REGISTER));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Recycles the preview source bitmaps and clears the references before unregistering the
		// receiver.
		if(myBitmapLeft != null){
			myBitmapLeft.recycle();
			myBitmapLeft = null;
		}
		if(myBitmapRight != null){
			myBitmapRight.recycle();
			myBitmapRight = null;
		}
		Runtime.getRuntime().gc();
		
		unregisterReceiver(mRegisterReceiver);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Runs the capture on focus rather than in onCreate because layCameraImg only has a size and
	 * can produce a drawing cache after layout. isOver limits this to the first call.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if(!isOver)
		{
			if(myFlightInfo != null)
				getSelectCamerShareImgInfo(myFlightInfo);//动态数据设置_左
			// The drawing cache can be null, e.g. when the view has no size yet; the left preview
			// is then skipped, but isOver is still set.
			layCameraImg.setDrawingCacheEnabled(true);
			myBitmapLeft = layCameraImg.getDrawingCache();
			if(myBitmapLeft != null)
			{
				getScaleImg(myBitmapLeft, newImageSize);
				imgLeft.setImageBitmap(Bitmap.createScaledBitmap(myBitmapLeft, newImageSize[0], newImageSize[1], true));
			}

			if(dynamicDetailImg != null)//动态数据设置_右
			{
				myBitmapRight = AppUtils.bytesToBitmap(dynamicDetailImg);
				// Overwrites newImageSize with the right image's dimensions; the left preview has
				// already used its own values.
				getScaleImg(myBitmapRight, newImageSize);
				imgRight.setImageBitmap(Bitmap.createScaledBitmap(myBitmapRight, newImageSize[0], newImageSize[1], true));
			}
			isOver = true;
		}
	}

}
