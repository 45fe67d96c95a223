/*
 * A form section for invoice details with a switch that shows or hides its body and a row that
 * opens a delivery-method dialog. init builds the dialog from the server's list and picks a
 * default. selectPostType then updates the name and whole-yuan price labels, refreshes the dialog
 * list and sends the price to the registered Handler. invoiceTypeChangeUi stores a type that
 * decides which rows are visible and is written into both result holders. The two getters copy the
 * current field text into reused holder objects, whose validate methods return a prompt for the
 * first empty field, or null.
 */
package com.peltemex.cmn.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasavel.jav.JsonUtil;
import com.drasavel.jav.Str;
import com.peltemex.cmn.httpdata.InvoiceHistory;
import com.peltemex.cmn.httpdata.InvoicePostType;
import com.peltemex.hotel.R;

import java.util.List;

public class InvoiceView extends RelativeLayout {
	
	/**
	 * Null until init gets a non-empty list; the row click handler and selectPostType both check
	 * for null before using it.
	 */
	PostTypeDlg postTypeDlg;
	/**
	 * PostTypeAdapter compares each row with this to place the check mark, and getInvoiceInfo
	 * reads its name and price.
	 */
	InvoicePostType selectedPostType;
	InvoicePostType iniType = null;
	/**
	 * Last value given to invoiceTypeChangeUi, 0 until then; 2 is the email-only case in every
	 * branch below.
	 */
	private int tempInvoiceType = 0;
	
	private LinearLayout invoiceContent;
	private LinearLayout invoiceTaitou;
	private LinearLayout lin_reciver;
	private RelativeLayout relay_add_emailAddr;
	private LinearLayout linemail;
	private TextView addNewAddr;
	private EditText titleEtTt;
	private EditText emailEdt;
	private LinearLayout titleLay;
	private TextView nameofpersons;
	private TextView txtphone_reciver;
	private TextView txtaddr_reciver;
	private View viewUpInvoiceContent;
	private View viewUpInvoiceTaitou;
	private View viewUpLin_reciver;
	private View view_up_emailaddr;
	private View view_up_relay_add_emailAddr;
	
	
	ViewGroup bodyLay;
	HlSwitch iosView;
	private View divider_first;
	private View postTypeLay;
	private TextView postTypeTv, postPriceTv;

	private InvoiceInfo invoiceInfo;
	private InvoiceInfo_2 invoiceInfo2;
	
	private Handler mHandler;
	/**
	 * Postcode has no view of its own, so it is kept here until getInvoiceInfo copies it; it stays
	 * empty until setReciverContent supplies one.
	 */
	private String strPostCode = "";
	
	public InvoiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated with no root, so the width and height come from this addView call: full width,
		// wrap height.
		addView(LayoutInflater.from(context).inflate(R.layout.hl_invoice_view,
				null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleLay = (LinearLayout) findViewById(R.id.titleLay);
		divider_first = (View) findViewById(R.id.divider_first);
		bodyLay = (ViewGroup) findViewById(R.id.bodyLay);
		// The body starts hidden and appears only when the switch is turned on or
		// initViewGoneVisiable runs.
		bodyLay.setVisibility(View.GONE);
		iosView = (HlSwitch) findViewById(R.id.iosView);
		iosView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bodyLay.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                ((View) iosView.getParent()).setBackgroundResource(isChecked ?R.drawable.hl_sp_gray_rec_1100_off:R.drawable.hl_sp_gray_rec_1111_off );
                // Each toggle, on or off, re-selects the current post type and sends a new price
                // message.
                selectPostType(selectedPostType);
            }
        });
		postTypeLay = findViewById(R.id.postTypeLay);
		postTypeTv = (TextView) findViewById(R.id.postTypeTv);
		postPriceTv = (TextView) findViewById(R.id.postPriceTv);
		// The listener goes on the label's parent so the whole row is clickable; before init
		// creates a dialog a tap does nothing.
		View parent = (View) postTypeTv.getParent();
		parent.setOnClickListener(new View.OnClickListener() {
        @Override
			public void onClick(View v) {
				if (postTypeDlg != null) {
					postTypeDlg.show();
				}
			}
		});
		titleEtTt = (EditText) findViewById(R.id.titleEtTt);
		emailEdt = (EditText) findViewById(R.id.isemailEdt);
		linemail = (LinearLayout) findViewById(R.id.linemail);
		view_up_emailaddr = (View) findViewById(R.id.view_up_emailaddr);
		addNewAddr = (TextView) findViewById(R.id.addNewAddr);
		nameofpersons = (TextView) findViewById(R.id.nameofpersons);
		txtphone_reciver = (TextView) findViewById(R.id.txtphone_reciver);
		txtaddr_reciver = (TextView) findViewById(R.id.txtaddr_reciver);
		lin_reciver = (LinearLayout) findViewById(R.id.lin_reciver);
		view_up_relay_add_emailAddr = (View) findViewById(R.id.view_up_relay_add_emailAddr);
		// Must run before any call to invoiceTypeChangeUi, which toggles the views this fills.
		typeUiInit();
		
		// One holder of each kind is created here and reused, so every getter call overwrites the
		// same object.
		invoiceInfo = new InvoiceInfo();
		invoiceInfo2 = new InvoiceInfo_2();
	}
	
	/**
	 * Both setters replace the same mHandler, so only the most recently registered handler gets
	 * price messages.
	 */
	public void asynHandler(Handler handler) {
		mHandler = handler;
	}
	
	public void asynHandlerInter(Handler handler) {
		mHandler = handler;
	}
	
	private void typeUiInit() {
		viewUpInvoiceContent = findViewById(R.id.viewUpInvoiceContent);
		invoiceContent = (LinearLayout) findViewById(R.id.invoiceContent);
		
		viewUpInvoiceTaitou = findViewById(R.id.viewUpInvoiceTaitou);
		invoiceTaitou = (LinearLayout) findViewById(R.id.invoiceTaitou);
		
		viewUpLin_reciver = findViewById(R.id.viewUpLin_reciver);
		
		relay_add_emailAddr = (RelativeLayout) findViewById(R.id.relay_add_emailAddr);
	}
	
	public void setReciverContent(String reciverName, String reciverPhone, String reciverAddr, String postcode) {
		nameofpersons.setText(reciverName);
		txtphone_reciver.setText(reciverPhone);
		txtaddr_reciver.setText(reciverAddr);
		strPostCode = postcode;
	}
	
	public void invoiceTypeChangeUi(int invoiceType) {
		this.tempInvoiceType = invoiceType;
		
		// For any type other than 2, only the email row and its divider are hidden, and the other
		// rows keep whatever visibility they had before.
		if (invoiceType == 2) {
			// 类型2：只显示邮箱输入栏
			postTypeLay.setVisibility(View.GONE);
			
			viewUpInvoiceContent.setVisibility(View.GONE);
			invoiceContent.setVisibility(View.GONE);
			
			viewUpInvoiceTaitou.setVisibility(View.GONE);
			invoiceTaitou.setVisibility(View.GONE);
			
			view_up_emailaddr.setVisibility(View.GONE);
			linemail.setVisibility(View.VISIBLE);
			
			viewUpLin_reciver.setVisibility(View.GONE);
			lin_reciver.setVisibility(View.GONE);
			
			view_up_relay_add_emailAddr.setVisibility(View.GONE);
			relay_add_emailAddr.setVisibility(View.GONE);
		} else {
			linemail.setVisibility(View.GONE);
			view_up_emailaddr.setVisibility(View.GONE);
		}
	}

	public boolean needInvoice() {
	    return iosView.isChecked();
	}
	
	/**
	 * support affects only the delivery row's visibility; the list is still used. The first entry
	 * with isdefault 1 wins, else the first entry: for [A(0), B(1), C(1)], B is chosen. A null or
	 * empty list creates no dialog, and selectPostType(null) shows a blank name and ¥0.
	 */
	public void init(boolean support, List<InvoicePostType> posts) {
	    postTypeLay.setVisibility(support ? View.VISIBLE : View.GONE);
		InvoicePostType defaultPostType = null;
		if (posts != null && posts.size() > 0) {
			postTypeDlg = new PostTypeDlg(this, getContext(), posts);
			for (int i = 0; i < posts.size(); i++) {
				InvoicePostType t = posts.get(i);
				if (t.getIsdefault() == 1) {
					defaultPostType = t;
					break;
				}
			}
			if (defaultPostType == null) {
				defaultPostType = posts.get(0);
			}
			iniType = posts.get(0);
		}
		selectPostType(defaultPostType);
    }
	
	public void selectPostType(InvoicePostType postType) {
		// A missing type or a type with no name shows as a blank label.
		String name = postType != null ? postType.getName() : null;
        if (name == null) {
			name = "";
		}
        postTypeTv.setText(name + "  ");
        // The cast drops any fraction, so a price of 12.9 shows as ¥12 and the message below
        // carries 12.
        postPriceTv.setText("¥" + (postType != null ? (int) postType.getPrice() : 0));//投递费用设置（无小数）
		selectedPostType = postType;
		if (postTypeDlg != null) {
			// Redraws the list so the check mark moves to the new selection.
			postTypeDlg.adapter.notifyDataSetChanged();
		}
		// The receiver reads what == 1 as a delivery-price change and arg1 as the price; with no
		// handler registered, only the labels change.
		if (mHandler != null) {
			Message msg = new Message(); 
	        msg.what = 1;  
	        msg.arg1 = postType != null ? (int) postType.getPrice() : 0;  
	        mHandler.sendMessage(msg);
		}
		
	}
	
	/**
	 * Text is trimmed before storing. postname and postprice become null when no delivery type is
	 * selected.
	 */
	public InvoiceInfo getInvoiceInfo() {
		invoiceInfo.invoicetitle = titleEtTt.getText().toString().trim();
		invoiceInfo.receiver = nameofpersons.getText().toString().trim();
		invoiceInfo.phone = txtphone_reciver.getText().toString().trim();
		invoiceInfo.address = txtaddr_reciver.getText().toString().trim();
		invoiceInfo.postcode = strPostCode;
		invoiceInfo.postname = selectedPostType != null ? selectedPostType.getName() : null;
		invoiceInfo.postprice = selectedPostType != null ? String.valueOf((int) selectedPostType.getPrice()) : null;
		invoiceInfo.invoiceType = String.valueOf(tempInvoiceType);
		return invoiceInfo;
	}
	
	
	public InvoiceInfo_2 getInvoiceInfo_2() {
		invoiceInfo2.email = emailEdt.getText().toString().trim();
		invoiceInfo2.invoiceType = String.valueOf(tempInvoiceType);
		return invoiceInfo2;
	}
	
	/**
	 * Restores only the title and email; a null history leaves the fields unchanged.
	 */
	public void input(InvoiceHistory hstry) {
		if (hstry != null) {
			titleEtTt.setText(hstry.getHead());
			emailEdt.setText(hstry.getEmail());
		}
	}
	
	/**
	 * Shows the body at all times and hides the switch, the title row and the first divider, so
	 * the user can no longer change what needInvoice reports.
	 */
	public void initViewGoneVisiable() {
		bodyLay.setVisibility(View.VISIBLE);
		iosView.setVisibility(View.GONE);
		titleLay.setVisibility(View.GONE);
		divider_first.setVisibility(View.GONE);
	}

    public void reciverViewVisiable() {
        
        // For any type but 2 the receiver row and its divider are shown; for type 2 they are
        // hidden. The link gets the same label in both cases.
        if (this.tempInvoiceType != 2) {
            this.lin_reciver.setVisibility(View.VISIBLE);
            view_up_relay_add_emailAddr.setVisibility(View.VISIBLE);
            this.addNewAddr.setText("更改邮寄地址");
        } else {
            this.lin_reciver.setVisibility(View.GONE);
            
            view_up_relay_add_emailAddr.setVisibility(View.GONE);
            
            this.addNewAddr.setText("更改邮寄地址");
        }
    }
    
    public void reciverViewGone() {
        // For type 2 this method changes nothing.
        if (this.tempInvoiceType != 2) {
            this.lin_reciver.setVisibility(View.GONE);
            view_up_relay_add_emailAddr.setVisibility(View.GONE);
            this.addNewAddr.setText("添加邮寄地址");
        }
    }

	public interface AddEmailAddrBtnClickListener {
		void add();
	}

	/*** 设置发票管理—纸质发票*/
	public static class InvoiceInfo {
		String invoicetitle;// 抬头
		String receiver;// 联系人
		String phone;// 电话
		String address;// 地址
		String postcode;
		String postname;
		String postprice;
		String invoiceType;//发票类型

		public String toJsonString() {
			return JsonUtil.toJson(this);
		}

		/**
		 * Checks in the order title, receiver, phone, address, postcode and returns the prompt for
		 * the first empty one. null means all are filled. The delivery name, price and type are
		 * not checked.
		 */
		public String validate() {
			if (Str.nil(invoicetitle)) {
				return "请输入发票抬头！";
			}
			if (Str.nil(receiver)) {
				return "请输入发票接收者姓名！";
			}
			if (Str.nil(phone)) {
				return "请输入发票接收者电话！";
			}
			if (Str.nil(address)) {
				return "请输入发票邮寄地址！";
			}
			if (Str.nil(postcode)) {
				return "请输入邮编！";
			}
			return null;
		}
	}

	/*** 设置发票管理—电子发票*/
	public static class InvoiceInfo_2 {
		String email;// 电子邮箱
		String invoiceType;//发票类型

		public String toJsonString2() {
			return JsonUtil.toJson(this);
		}

		/**
		 * An empty email returns a prompt. Otherwise any type other than "2" is cleared to an
		 * empty string, so call this before toJsonString2 for that change to reach the JSON.
		 */
		public String validate2() {
			if (Str.nil(email)) {
				return "请输入邮箱地址！";
			}
			if (!invoiceType.equals("2")) {
				invoiceType = "";
			}
			return null;
		}
	}
}
