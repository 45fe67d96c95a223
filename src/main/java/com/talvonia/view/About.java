/*
 * Runs the about screen, which shows either a pending upgrade or the installed version and lets
 * the user check for updates, call the hotline, open the Weibo page, view the WeChat QR code, send
 * feedback or recommend the app. onCreate does all the setup: it reads contacts, recommend URLs
 * and products from AboutContentStore, falls back to built-in values when the hotline or Weibo
 * entries are missing, and lays products out three to a row in a table. The click listeners read
 * the tel and tsina fields and the saved version at click time rather than copying them during
 * setup.
 */
package com.talvonia.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talvonia.common.VersionPreferences;
import com.talvonia.httpdata.AboutContent;
import com.talvonia.httpdata.AboutContent.Contact;
import com.talvonia.httpdata.AboutContent.Product;
import com.talvonia.httpdata.VersionUp;
import com.talvonia.utility.method.AboutContentStore;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.BitmapLoader;
import com.talvonia.utility.method.LogUtil;
import com.talvonia.view.base.PageIdActivity;

import java.util.List;

public class About extends PageIdActivity
{

	private static final String TAG="FlightManager_About";
	private View btn_weibo;
	private View btn_weixin_qrcode;
	private View btn_version;
	private View btn_tuijian;
	private View btn_feedback;
	private View btn_kefu;
	private View img_new_version;
	private TextView tv_current_version;
	private TableLayout lay_table;
	private View lay_other_products;
	/**
	 * Filled in onCreate from contacts or the fallbacks, then read by the Weibo and hotline
	 * listeners when clicked.
	 */
	String tsina;
	String tel;
	private String telDisplay;
	private TextView tv_ourProTitle;

	/**
	 * Compares dot-separated versions part by part as numbers, returning -1, 0 or 1; a missing
	 * part counts as 0, so "3.8" equals "3.8.0", and "3.10" beats "3.9" because 10 > 9 at the
	 * second part.
	 */
	private static int compareVersion(String a, String b)
	{
		// split takes a regex, so the dot is escaped; an empty string gives one empty part, which
		// counts as 0.
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++)
		{
			long x = versionPart(pa, i);
			long y = versionPart(pb, i);
			if (x != y)
			{
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	private static long versionPart(String[] parts, int i)
	{
		// Keeps only the leading digits of the trimmed part, capped at 18 so Long.parseLong cannot
		// overflow; "10beta" gives 10, while "rc1" or an index past the end gives 0. (?s) lets the
		// match run across newlines.
		String digits = i < parts.length ? parts[i].trim().replaceAll("(?s)^(\\d{0,18}).*$", "$1") : "";
		return digits.isEmpty() ? 0 : Long.parseLong(digits);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		setContentView(R.layout.about);
		tv_current_version = (TextView) findViewById(R.id.tv_current_version);
		img_new_version = findViewById(R.id.img_new_version);
		btn_version = findViewById(R.id.btn_version);
		String str_version = VersionPreferences.getNewVersion(this);
		// The comparison is on version numbers, part by part: "3.9" and "3.10.0" both count as
		// newer than "3.8.6".
		if(!TextUtils.isEmpty(str_version) && compareVersion(str_version, "3.8.6") >= 0)
		{
			tv_current_version.setText("升级到版本 " + str_version);
			img_new_version.setVisibility(View.VISIBLE);
		}
		else
		{
			tv_current_version.setText("当前版本 " + AppUtils.getVersionName(this));
			img_new_version.setVisibility(View.INVISIBLE);
		}
		
		btn_version.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
			    // Read again at click time because CheckVersionTask may have saved a newer version
			    // since onCreate.
			    String str_version = VersionPreferences.getNewVersion(About.this);
			    if(!TextUtils.isEmpty(str_version) && compareVersion(str_version, "3.8.6") >= 0)
			    {
			    	VersionUp versionup = VersionPreferences.getVersionUp(About.this);
					// These extras use the same keys CheckVersionTask sets when it opens
					// VersionUpdate itself.
					Intent intent = new Intent(About.this, VersionUpdate.class);
					intent.putExtra("desc",versionup.getDesc());
					intent.putExtra("ver", versionup.getVer());
					intent.putExtra("url", versionup.getUrl());
					intent.putExtra("des", versionup.getDes());
					startActivity(intent);
			    }
			    else
			    {
			    	// The activity is passed both as the About target and as the Context.
			    	new CheckVersionTask(About.this, About.this).safeExecute();
			    }
			}
		});

		

		List<Contact> contactList = AboutContentStore.getContacts(this);
		// Each contact is tested against both labels; if several match, the last one wins.
		for (Contact contact : contactList)
		{
			String lContent = contact.getlContent();
			String rContent = contact.getrContent();
			String param = contact.getParam();
			if (lContent.contains("客服热线"))
			{
				telDisplay = rContent;
				// param carries the number actually dialed, while rContent is only the display
				// form.
				tel = param;
				LogUtil.debug(TAG, "telDisplay:" + telDisplay + " tel:" + tel);
			}
			if (lContent.contains("新浪微博"))
			{
				tsina = param;
				LogUtil.debug(TAG, "tsina:" + tsina);
			}
		}
		// An empty or absent hotline entry falls back to the built-in number, so the hotline
		// button always has something to dial.
		if (TextUtils.isEmpty(tel))
		{
			telDisplay = "400-0123-456";
			tel = "4000123456";
		}
		if (TextUtils.isEmpty(tsina))
		{
			tsina = "http://t.sina.com/example";
		}

		List<String> urls = AboutContentStore.getRecommendUrls(this);
		btn_tuijian = findViewById(R.id.btn_tuijian);
		// The recommend button appears only when the store has at least one URL; otherwise it is
		// removed from the layout.
		if (urls != null && urls.size() > 0)
		{
			btn_tuijian.setVisibility(View.VISIBLE);
			btn_tuijian.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(About.this, RecommandToFriendsActivity.class);
					startActivity(intent);
					AppUtils.trackEvent();
				}

			});
		}
		else
		{
			btn_tuijian.setVisibility(View.GONE);
		}

		btn_kefu = findViewById(R.id.btn_kefu);
		btn_kefu.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				String number = tel;
				AppUtils.dial(About.this,number);
			}
		});

		btn_weibo = findViewById(R.id.btn_weibo);
		TextView tv_tuijian_name = (TextView) btn_weibo.findViewById(R.id.tv_lab2_content);
		tv_tuijian_name.setText("@示例账号");
		btn_weibo.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Any failure to open the link, such as no app handling the intent, ends in a
				// toast instead of a crash; the event is tracked either way.
				String linkurl = tsina;
				try
				{
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkurl));
					startActivity(intent);
				}
				catch(Exception e)
				{
					LogUtil.error(TAG,"",e);
					AppUtils.showToast("页面无法打开，请确认浏览器运行正常",About.this);
				}
				AppUtils.trackEvent();
			}

		});

		btn_weixin_qrcode=findViewById(R.id.btn_weixin_qrcode);
		btn_weixin_qrcode.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				startActivity(new Intent(About.this, WeixinQrcodeActivity.class));
			}
		});

		btn_feedback = findViewById(R.id.btn_feedback);
		btn_feedback.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(About.this, FreeBack.class);
				startActivity(intent);
			}
		});

		tv_ourProTitle = (TextView) findViewById(R.id.tv_ourProTitle);
		SharedPreferences pref = this.getSharedPreferences("more_products",
				Context.MODE_PRIVATE);
		// If the stored title is empty, the title from the layout stays.
		String title = pref.getString("title", "我们的产品");
		if (!TextUtils.isEmpty(title))
		{
			tv_ourProTitle.setText(title);
		}

		List<Product> proList = AboutContentStore.getProducts(this);
		lay_other_products = findViewById(R.id.lay_other_products);
		lay_table = (TableLayout) findViewById(R.id.lay_table);

		if (proList == null || proList.size() == 0)
		{
			// With no products the whole section is hidden and no table rows are built.
			lay_other_products.setVisibility(View.GONE);
		}
		else
		{
			lay_other_products.setVisibility(View.VISIBLE);
			// Pad with empty products so the first row holds three cells
			if (proList.size() == 1)
			{
				// The filler products have no icon, text or link, so they become blank,
				// non-clickable cells. Lists of four or five are not padded, so a later row can
				// hold fewer than three cells.
				proList.add(new AboutContent().new Product());
				proList.add(new AboutContent().new Product());
			}
			else if (proList.size() == 2)
			{
				proList.add(new AboutContent().new Product());
			}

			// Assigned at i = 0 before any cell is added, so addView below always has a row.
			TableRow tableRow = null;
			for (int i = 0; i < proList.size(); i++)
			{
				AboutContent.Product product = proList.get(i);
				// A new row starts at every third index; five products give rows at i = 0 and i =
				// 3, the second with two cells.
				if (i % 3 == 0)
				{
					tableRow = new TableRow(this);
					tableRow.setLayoutParams(new TableRow.LayoutParams(
							TableRow.LayoutParams.MATCH_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT));
					lay_table.addView(tableRow, new TableLayout.LayoutParams(
							TableLayout.LayoutParams.MATCH_PARENT,
							TableLayout.LayoutParams.WRAP_CONTENT));
				}
				LinearLayout lay_pro = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.about_products_item, null);
				// Final so the asynchronous load callback can set the image after onCreate
				// returns.
				final ImageView img_pro = (ImageView)lay_pro.findViewById(R.id.img_pro);
				if (!TextUtils.isEmpty(product.getIconUrl()))
				{
					BitmapLoader.load(product.getIconUrl(),
							new BitmapLoader.BitmapLoadListener()
					{
						@Override
						public void failed(String imageUrl)
						{
						}

						@Override
						public void loadedSuc(Bitmap bitmap)
						{
							// On failure nothing is set, so the cell keeps the image from the item
							// layout.
							img_pro.setImageBitmap(bitmap);
						}
					});
				}
				if (!TextUtils.isEmpty(product.getlContent()))
				{
					TextView txt_pro = (TextView)lay_pro.findViewById(R.id.txt_pro);
					txt_pro.setText(product.getlContent());
				}
				if (TextUtils.isEmpty(product.getLink()))
				{
					// Cells with no link, padding cells included, get no click handler.
					lay_pro.setClickable(false);
				}
				else
				{
					lay_pro.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							String linkurl = product.getLink();
							String content = product.getlContent();
							// Two partner entries are tracked, each matched by its label or by a
							// URL fragment; the two checks are independent.
							if ("示例业务一".equals(content)||linkurl.contains("http://promo.example/android/partner-one"))
							{
								AppUtils.trackEvent();
							}
							if ("示例业务二".equals(content)||linkurl.contains("http://wap.partner-two.example/index.jsp"))
							{
								AppUtils.trackEvent();
							}
							try
							{
								Intent intent = new Intent(Intent.ACTION_VIEW,
										Uri.parse(linkurl));
								startActivity(intent);
							}
							catch (Exception e)
							{
								AppUtils.showToast("页面无法打开，请确认浏览器运行正常", About.this);
							}
						}
					});
				}
				// Every product, padding included, is placed in the row opened at or before its
				// index.
				tableRow.addView(lay_pro);
			}
		}
	}

}
