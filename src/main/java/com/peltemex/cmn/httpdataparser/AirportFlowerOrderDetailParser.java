/*
 * Builds an AirportFlowerOrderDetail from an order element by matching each direct child's tag
 * name, storing most values as raw text and delegating the urgent, invoice, tips and share
 * subtrees to nested parsers. Each nested parser starts on its element's start tag and returns on
 * that element's end tag, so the outer nextTag loop resumes at the next sibling.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.peltemex.cmn.httpdata.AirportFlowerOrderDetail;
import com.peltemex.cmn.httpdata.Invoice;
import com.peltemex.cmn.httpdata.Tip;
import com.peltemex.cmn.httpdata.Urgent;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AirportFlowerOrderDetailParser extends AbsParser<AirportFlowerOrderDetail> {
	@Override
	public AirportFlowerOrderDetail parse(XmlPullParser parser)
			throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, null);
		AirportFlowerOrderDetail detail = new AirportFlowerOrderDetail();

		String name;
		// nextTag skips whitespace between children but throws on stray non-whitespace text. The
		// loop ends at the first END_TAG, which is the order element's own end tag because every
		// branch consumes its child fully.
		while(parser.nextTag() == XmlPullParser.START_TAG ) {
			name = parser.getName();
			if("sp".equals(name)){
				// nextText returns the child's text, or an empty string for an element like <sp/>,
				// and leaves the parser on that child's end tag; an element nested inside it makes
				// it throw.
				detail.setServicePhone(parser.nextText());
				continue;
			}
			if("id".equals(name)){
				detail.setId(parser.nextText());
				continue;
			}
			if("msg".equals(name)){
				detail.setStatusName(parser.nextText());
				continue;
			}
			if("c".equals(name)){
				detail.setStatusCode(parser.nextText());
				continue;
			}
			if("color".equals(name)){
				detail.setStatusColor(parser.nextText());
				continue;
			}
			if("d".equals(name)){
				detail.setBookDate(parser.nextText());
				continue;
			}
			if("no".equals(name)){
				detail.setFlyNo(parser.nextText());
				continue;
			}
			if("pd".equals(name)){
				detail.setPickupDate(parser.nextText());
				continue;
			}
			if("pa".equals(name)){
				detail.setAirportName(parser.nextText());
				continue;
			}
			if("rn".equals(name)){
				detail.setReceiverName(parser.nextText());
				continue;
			}
			if("rp".equals(name)){
				detail.setReceiverPhone(parser.nextText());
				continue;
			}
			// ml, prmsg and pr directly under the order element land here; the same tag names
			// inside urgent are consumed by UrgentParser and set fields on the Urgent instead.
			if("ml".equals(name)){
				detail.setMoneyIndicator(parser.nextText());
				continue;
			}
			if("prmsg".equals(name)){
				detail.setProductMessage(parser.nextText());
				continue;
			}
			if("pr".equals(name)){
				detail.setProductPrice(parser.nextText());
				continue;
			}
			if("tprmsg".equals(name)){
				detail.setTotalPriceMessage(parser.nextText());
				continue;
			}
			if("tpr".equals(name)){
				detail.setTotalPrice(parser.nextText());
				continue;
			}
			if("service".equals(name)){
				detail.setService(parser.nextText());
				continue;
			}
			if("url".equals(name)){
				detail.setUrl(parser.nextText());
				continue;
			}
			if("orderdesc".equals(name)){
				detail.setOrderDesc(parser.nextText());
				continue;
			}
			if("title".equals(name)){
				detail.setTitle(parser.nextText());
				continue;
			}
			if("name".equals(name)){
				detail.setName(parser.nextText());
				continue;
			}
			if("valid".equals(name)){
				detail.setValidDate(parser.nextText());
				continue;
			}
			if("used".equals(name)){
				detail.setUsedDate(parser.nextText());
				continue;
			}
			if("urgent".equals(name)){
				detail.setUrgent(new UrgentParser().parse(parser));
				continue;
			}
			if("invoice".equals(name)){
				detail.setInvoice(new InvoiceParser().parse(parser));
				continue;
			}
			if("tips".equals(name)){
				detail.setTip(new TipParser().parse(parser));
				continue;
			}
			if("share".equals(name)){
				// The share subtree is parsed into share info first and then converted by
				// OtherOrderListParser.shareInfoToShareData before storing; a parse error inside
				// it propagates out of this method.
				detail.setShareData(OtherOrderListParser.shareInfoToShareData(new ShareInfoParser().parse(parser)));
				continue;
			}
			else{
				// For <order><id>7</id><extra><x/></extra></order>, id is set to the text 7, extra
				// and its child go to skipTree, and then nextTag reaches </order> and the loop
				// ends.
				skipTree(parser);
			}
		}

		return detail;
	}

	/**
	 * Reads the invoice subtree: six known text children map to Invoice fields and the rest are
	 * skipped; a repeated tag overwrites the earlier value.
	 */
	static class InvoiceParser extends AbsParser<Invoice> {
		@Override
		public Invoice parse(XmlPullParser parser) throws IOException,
				XmlPullParserException {
			parser.require(XmlPullParser.START_TAG, null, null);
			Invoice invoice = new Invoice();
			String name;
			while(parser.nextTag() == XmlPullParser.START_TAG ) {
				name = parser.getName();
				if("invoicehead".equals(name)){
					invoice.setHead(parser.nextText());
					continue;
				}
				if("invoiceaddress".equals(name)){
					invoice.setAddress(parser.nextText());
					continue;
				}
				if("invoicename".equals(name)){
					invoice.setName(parser.nextText());
					continue;
				}
				if("zipcode".equals(name)){
					invoice.setZipcode(parser.nextText());
					continue;
				}
				if("invoicephone".equals(name)){
					invoice.setPhone(parser.nextText());
					continue;
				}
				if("invoicestatus".equals(name)){
					invoice.setStatus(parser.nextText());
					continue;
				}
				else{
					skipTree(parser);
				}
			}
			return invoice;
		}

	}

	static class TipParser extends AbsParser<Tip> {

		@Override
		public Tip parse(XmlPullParser parser) throws IOException,
				XmlPullParserException {
			parser.require(XmlPullParser.START_TAG, null, null);
			Tip tip = new Tip();
			String name;
			// Each tip element appends its text here in document order, so repeats are all kept,
			// whereas a repeated t overwrites the title; with no tip elements the list stays
			// empty.
			ArrayList<String> tips = new ArrayList<String>();

			tip.setTips(tips);
			while(parser.nextTag() == XmlPullParser.START_TAG ) {
				name = parser.getName();
				if("t".equals(name)){
					tip.setTitle(parser.nextText());
					continue;
				}
				if("tip".equals(name)){
					tips.add(parser.nextText());
					continue;
				}
				else{
					skipTree(parser);
				}
			}
			return tip;
		}
	}

	/**
	 * Reads the flag, ml, prmsg and pr children of urgent as text; a repeat overwrites.
	 */
	static class UrgentParser extends AbsParser<Urgent> {

		@Override
		public Urgent parse(XmlPullParser parser) throws IOException,
				XmlPullParserException {
			parser.require(XmlPullParser.START_TAG, null, null);
			Urgent urgent = new Urgent();
			String name;
			while(parser.nextTag() == XmlPullParser.START_TAG ) {
				name = parser.getName();
				if("flag".equals(name)){
					urgent.setFlag(parser.nextText());
					continue;
				}
				if("ml".equals(name)){
					urgent.setMoneyIndicator(parser.nextText());
					continue;
				}
				if("prmsg".equals(name)){
					urgent.setMessage(parser.nextText());
					continue;
				}
				if("pr".equals(name)){
					urgent.setPrice(parser.nextText());
					continue;
				}
				else{
					skipTree(parser);
				}
			}
			return urgent;
		}

	}

}
