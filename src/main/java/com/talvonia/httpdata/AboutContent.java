package com.talvonia.httpdata;

/**
 * The about page's content: contact rows (label, text shown, what it dials or opens) and the
 * products of the maker (icon, name, link).
 */
public class AboutContent {

	public class Contact {
		private final String lContent, rContent, param;

		public Contact(String lContent, String rContent, String param) {
			this.lContent = lContent;
			this.rContent = rContent;
			this.param = param;
		}

		public String getlContent() {
			return lContent;
		}

		public String getrContent() {
			return rContent;
		}

		public String getParam() {
			return param;
		}
	}

	/** A product; one made with no arguments is an empty cell of the products' grid. */
	public class Product {
		private final String iconUrl, lContent, link;

		public Product() {
			this("", "", "");
		}

		public Product(String iconUrl, String lContent, String link) {
			this.iconUrl = iconUrl;
			this.lContent = lContent;
			this.link = link;
		}

		public String getIconUrl() {
			return iconUrl;
		}

		public String getlContent() {
			return lContent;
		}

		public String getLink() {
			return link;
		}
	}
}
