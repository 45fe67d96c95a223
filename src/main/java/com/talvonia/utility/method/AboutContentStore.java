package com.talvonia.utility.method;

import android.content.Context;

import com.talvonia.httpdata.AboutContent;
import com.talvonia.view.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The about page's content as the app ships it (res/values/about.xml): contacts and products as
 * "label|text|param" and "name|link|icon url" rows, and the pages the app is recommended with.
 */
public class AboutContentStore {

	public static List<AboutContent.Contact> getContacts(Context context) {
		List<AboutContent.Contact> contacts = new ArrayList<AboutContent.Contact>();
		for (String row : context.getResources().getStringArray(R.array.about_contacts)) {
			String[] p = row.split("\\|", -1);
			contacts.add(new AboutContent().new Contact(p[0], p[1], p[2]));
		}
		return contacts;
	}

	/** The products, in a list the page may add empty cells to. */
	public static List<AboutContent.Product> getProducts(Context context) {
		List<AboutContent.Product> products = new ArrayList<AboutContent.Product>();
		for (String row : context.getResources().getStringArray(R.array.about_products)) {
			String[] p = row.split("\\|", -1);
			products.add(new AboutContent().new Product(p[2], p[0], p[1]));
		}
		return products;
	}

	public static List<String> getRecommendUrls(Context context) {
		return Arrays.asList(context.getResources().getStringArray(R.array.about_recommend_urls));
	}
}
