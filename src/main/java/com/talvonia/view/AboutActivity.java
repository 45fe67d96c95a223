package com.talvonia.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Vector;

import com.talvonia.view.AboutContent;
import com.talvonia.view.ActivityCallback;
import com.talvonia.view.RequestSender;
import com.talvonia.view.RequestBuilder;
import com.talvonia.view.BitmapCache;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.view.AboutHandler;
import com.talvonia.view.ImageLoadTask;
import com.talvonia.view.ContactSection;
import com.talvonia.view.ContactItem;
import com.talvonia.view.OtherSection;
import com.talvonia.view.OtherItem;

/**
 * Shows the about screen from the AboutContent passed under the "aboutcontent" extra. Every row
 * gets a tag of a prefix plus its index, and onTouch routes the touch by that prefix.
 */
public class AboutActivity extends Activity implements View.OnClickListener,ActivityCallback,View.OnTouchListener{
	private String shareContent = "";
	private TextView versionText;
	private LinearLayout layoutContact,layoutRecommend,layoutOther;
	private Vector otherItems;
	private AboutContent  content;
	private TextView  titleContact,titleOther;
	/**
	 * The order matters: index 0, 1 and 2 are handled by cases 0, 1 and 2 of handleOtherClick
	 * (share by SMS, feedback, version request).
	 */
	private String recommendTitles[] = {"推荐给朋友","意见反馈","版本更新"};
	private String feedbackTitles[] = {"意见反馈","版本更新"};
	/**
	 * onTouch splits the tag on "_" and only checks for "C" and "P". Any other prefix, such as
	 * "R_", falls through to handleOtherClick, so each prefix must keep the letter and the
	 * underscore.
	 */
	private String contactTagPrefix = "C_";
	private String recommendTagPrefix = "R_";
	private String otherTagPrefix = "P_";

	public static String getShareContent(AboutActivity activity) {
		return activity.shareContent;
	}
	public static Vector setOtherItems(AboutActivity activity, Vector items){
		activity.otherItems = items;
		return items;
	}
	public static Vector getOtherItems(AboutActivity activity){
		return activity.otherItems;
	}

	/**
	 * The URL is carried in the view's tag. The drawing-cache flag marks that a load has started,
	 * so a second call does not start a second ImageLoadTask. If the task is rejected, the error
	 * is only logged and the icon stays empty.
	 */
	private void loadImage(ImageView v){
		String url = v.getTag().toString();
		if(url!=null){
			Bitmap bitmap = getCachedBitmap(url);
			if(bitmap!=null){
				v.setImageBitmap(bitmap);
			}else if(!v.isDrawingCacheEnabled() || !v.getTag().equals(url)){
				v.setTag(url);
				try{
					new ImageLoadTask(this).execute(v);
					v.setDrawingCacheEnabled(true);
				}catch(Exception e){
					Log.e("error", "RejectedExecutionException in content_img: "+url);
				}
			}
		}
	}

	private void addContactItems(ContactSection contactSection){
		int count = contactSection.getCount();
		for(int i=0;i<count;++i){
			// A divider image is added before each row, so the children of the layout alternate
			// between divider and row.
			View v = LayoutInflater.from(this).inflate(R.layout.contuctusadapter, null);
			ImageView img1 = new ImageView(this);
			img1.setBackgroundResource(R.drawable.white_line1);
			layoutContact.addView(img1);
			v.setTag(contactTagPrefix+i);
			v.setOnTouchListener(this);
			TextView textView1 = (TextView)v.findViewById(R.id.contuctus_text);
			TextView textView2 = (TextView)v.findViewById(R.id.contuctus_text1);
			textView1.setText(((ContactItem) contactSection.getItems().get(i)).getTitle());
			textView2.setText(((ContactItem) contactSection.getItems().get(i)).getSubtitle());
			ImageView img = (ImageView) v.findViewById(R.id.about_more);
			// phone entries are not clickable when calling is not available
			if(!AppUtils.isPhoneAvailable(this)){
				// Type "2" is the phone type handled in case 2 of handleContactClick. Hiding the
				// arrow also makes onTouch ignore every event on this row.
				if(((ContactItem) contactSection.getItems().get(i)).getType().equals("2")){
					img.setVisibility(View.GONE);
				}
			}
			layoutContact.addView(v);
		}
	}
	private void addOtherItems(OtherSection otherSection){
		int count = otherSection.getCount();
		for(int i=0;i<count;++i){
			View v = LayoutInflater.from(this).inflate(R.layout.otheradapter, null);
			ImageView img1 = new ImageView(this);
			img1.setBackgroundResource(R.drawable.white_line1);
			layoutOther.addView(img1);
			v.setTag(otherTagPrefix+i);
			v.setOnTouchListener(this);
			ImageView icon = (ImageView)v.findViewById(R.id.icon);
			icon.setTag(((OtherItem) otherSection.getItems().get(i)).getIconUrl());
			loadImage(icon);
			TextView textView1 = (TextView)v.findViewById(R.id.otheradapter_text1);
			TextView textView2 = (TextView)v.findViewById(R.id.otheradapter_text2);
			textView1.setText(((OtherItem) otherSection.getItems().get(i)).getTitle());
			textView2.setText(((OtherItem) otherSection.getItems().get(i)).getSubtitle());
			layoutOther.addView(v);
		}
	}
	
	private void addRecommendItems(String[] titles){
		String[] s = titles;
		// Without phone support, the share-by-SMS row is dropped.
		if(!AppUtils.isPhoneAvailable(this)){
			s = feedbackTitles;
		}
		for(int i=0;i<s.length;++i){
			View v = LayoutInflater.from(this).inflate(R.layout.reconmondadapter, null);
			ImageView img1 = new ImageView(this);
			img1.setBackgroundResource(R.drawable.white_line1);
			layoutRecommend.addView(img1);
			v.setTag(recommendTagPrefix+(i+titles.length-s.length));
			v.setOnTouchListener(this);
			TextView textView = (TextView)v.findViewById(R.id.reconmonadapter_text);
			textView.setText(s[i]);
			layoutRecommend.addView(v);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutactivity);
		this.initViews();

		Intent intent = this.getIntent();
		// The extra and both of its sections must be present; this method does not check them for
		// null.
		content = (AboutContent)intent.getSerializableExtra("aboutcontent");
		versionText.setText("免费版  "+AppUtils.getVersionName(this));
		// A null or empty item list hides the whole section, and its title is never set.
		if(content.getContactSection().getItems()==null || content.getContactSection().getCount()==0){
			layoutContact.setVisibility(View.GONE);
		}else{
			this.addContactItems(content.getContactSection());
			titleContact.setText(content.getContactSection().getTitle());
		}
		this.addRecommendItems(recommendTitles);
		if(content.getOtherSection().getItems()==null || content.getOtherSection().getCount()==0){
			layoutOther.setVisibility(View.GONE);
		}else{
			this.addOtherItems(content.getOtherSection());
			titleOther.setText(content.getOtherSection().getTitle());
		}
	}

	@Override
	public Context getContext() {
		return this;
	}
	
	Handler messageHandler = new AboutHandler(this);
	@Override
	public void onResult(int responseCode, Object data) {
		// 30 is the request code sent from case 2 of handleOtherClick. The result is handed to the
		// handler as what 0.
		if (responseCode == 30)// 请求版本信息
		{
			Message message = new Message();
			message.what = 0;
			message.obj = data;
			messageHandler.sendMessage(message);
		}
	}
	@Override
	public void setMessage(String shareText) {
		// Stored before the message is sent, so the handler can read it through getShareContent.
		shareContent = shareText;
		Message message = new Message();
		message.what = 770;
		messageHandler.sendMessage(message);
		
	}
	/**
	 * Returns null when the shared cache map does not exist or the URL is not in it.
	 */
	public Bitmap getCachedBitmap(String imgUrlStr) {
		Bitmap resultBmp = null;
		if (BitmapCache.images != null) {
			if (BitmapCache.images.containsKey(imgUrlStr)) {
				return BitmapCache.images.get(imgUrlStr);
			}
		}
		return resultBmp;
	}
	
	public void openWebItem(int position){
		String url = ((OtherItem) content.getOtherSection().getItems().get(position)).getUrl();
		Intent intent = new Intent(this,WebShow.class);
		intent.putExtra("url", url);
		startActivity(intent);
	}
	
	/**
	 * Positions outside 0 to 2 are ignored.
	 */
	public void handleOtherClick(int position){
		switch(position){
			case 0://推荐
				// No recipient is set; the user picks one in the SMS app.
				Uri uri = Uri.parse("smsto:");
				Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
				intent.putExtra("sms_body", getString(R.string.recommendmsg));
				startActivity(intent);
			break;
			case 1://反馈
				startActivity(new Intent(AboutActivity.this, FreeBack.class));
			break;
			case 2:
				HashMap<String,String> reqParams = new HashMap<String,String>();
				RequestSender.send(30, RequestBuilder.build(30, reqParams),this,this);
			break;
		}
	}

	public void handleContactClick(int position){
		ContactSection contactSection = content.getContactSection();
		String type = ((ContactItem) contactSection.getItems().get(position)).getType();
		String contact = ((ContactItem) contactSection.getItems().get(position)).getContent();
		// A type that is not numeric throws NumberFormatException. Numeric types other than 1, 2,
		// 4 and 6 do nothing.
		switch(Integer.parseInt(type)){
			case 1://email
				String receiveMail = "";// 接收邮件的地址
				String subject = "";// 标题
				String body = "";// 邮件的内容
				String contact_split [] = contact.split(":");
				if(contact_split.length>0){
					receiveMail = contact_split[0];
				}
				if(contact_split.length>1){
					subject = contact_split[1];
				}
				if(contact_split.length>2){
					body = contact_split[2];
				}
				try{
					// An address with no subject goes straight to a mailto compose screen.
					// Otherwise a chooser is shown.
					if(contact_split.length==1){
						Uri uri=Uri.parse("mailto:"+receiveMail); 
						Intent i = new Intent(Intent.ACTION_SENDTO, uri);
						startActivity(i);
					}else{
						Intent intent = new Intent(android.content.Intent.ACTION_SEND);
						intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{receiveMail});
						intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
						intent.putExtra(android.content.Intent.EXTRA_TEXT, body);
						intent.setType("plain/text");
						this.startActivity(Intent.createChooser(intent, "请选择发送邮件的软件"));
					}
				}catch (Exception e) {
					AppUtils.showMessage("没有电子邮箱账号，请先配置一个电子邮箱账号。", AboutActivity.this);
					e.printStackTrace();
				}
			break;
			case 2://phone
				AppUtils.dial(this, contact);
			break;
			case 4://url
				Intent urlIntent = new Intent(this,WebShow.class);
				urlIntent.putExtra("url", contact);
				startActivity(urlIntent);
			break;
			case 6://sms
				// The expected format is "receiver:message"; only the first two parts are used.
				String contactmsg [] = contact.split(":");
				String receiver = "";
				String msgContent = "";
				if(contactmsg.length>0){
					receiver = contactmsg[0];
				}
				if(contactmsg.length>1){
					msgContent = contactmsg[1];
				}
				Uri smsUri = Uri.parse("smsto:"+receiver);
				Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
				smsIntent.putExtra("sms_body", msgContent);
				startActivity(smsIntent);
			break;
		}
	}
	
	/**
	 * Always returns true, so these rows never reach a click listener. Everything happens here.
	 * Rows whose arrow is GONE ignore all events.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView img = (ImageView) v.findViewById(R.id.about_more);
		switch(event.getAction()){
		case MotionEvent.ACTION_UP:
			if(img.getVisibility()==View.GONE){
				return true;
			}
			v.setBackgroundColor(Color.TRANSPARENT);
			img.setImageResource(R.drawable.more_right);
			// For example, "C_3" opens contact item 3, "P_0" opens other item 0, and "R_2" calls
			// handleOtherClick(2).
			String prefix = v.getTag().toString();
			String positionS[] = prefix.split("_");
			if(positionS[0].equals("C")){
				handleContactClick(Integer.parseInt(positionS[1]));
			}else if(positionS[0].equals("P")){
				openWebItem(Integer.parseInt(positionS[1]));
			}else{
				handleOtherClick(Integer.parseInt(positionS[1]));
			}
		break;
		case MotionEvent.ACTION_CANCEL:
			if(img.getVisibility()==View.GONE){
				return true;
			}
			img.setImageResource(R.drawable.more_right);
			v.setBackgroundColor(Color.TRANSPARENT);
		break;
		case MotionEvent.ACTION_DOWN:
			if(img.getVisibility()==View.GONE){
				return true;
			}
			// This pressed highlight is cleared by up, cancel, outside and move. Up still triggers
			// the action even after a move.
			v.setBackgroundColor(0xff9acaff);
			img.setImageResource(R.drawable.more_right_press);
		break;
		case MotionEvent.ACTION_OUTSIDE:
			if(img.getVisibility()==View.GONE){
				return true;
			}
			img.setImageResource(R.drawable.more_right);
			v.setBackgroundColor(Color.TRANSPARENT);
		break;
		case MotionEvent.ACTION_MOVE:
			if(img.getVisibility()==View.GONE){
				return true;
			}
			v.setBackgroundColor(Color.TRANSPARENT);
			img.setImageResource(R.drawable.more_right);
		break;
		}
		return true;
	}

	private  void initViews() {
		layoutContact = (LinearLayout) findViewById(R.id.layout1);
		layoutRecommend = (LinearLayout) findViewById(R.id.layout2);
		layoutOther= (LinearLayout) findViewById(R.id.layout3);
		titleContact = (TextView) findViewById(R.id.title1);
		titleOther = (TextView) findViewById(R.id.title3);
		versionText = (TextView) findViewById(R.id.versionName);
	}

	@Override
	public void onClick(View v) {
	}
}
