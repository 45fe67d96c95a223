/*
 * Builds one Order from the children of the element the parser is on. Each child's tag name is
 * matched to a setter and its text is read. Numeric children go through Value.valueT with the
 * target box type. The invoice, share, services and posttypelist children are nested elements, so
 * each is handed to its own parser. Children with other names go to skipTree. The method returns
 * on the element's own end tag, which is where the caller resumes.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.drasavel.jav.Value;
import com.peltemex.cmn.httpdata.Order;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OrderParser extends AbsParser<Order>
{
	@Override
	public Order parse(XmlPullParser p) throws IOException,
			XmlPullParserException {
		// Throws XmlPullParserException unless the cursor is on a start tag. The tag name is not
		// checked, so the caller decides which element is read as an order.
		p.require(XmlPullParser.START_TAG, null, null);
		Order o = new Order();
		// nextTag skips whitespace and returns either a child's start tag or this element's end
		// tag, which ends the loop. An empty element yields an Order with no setter called.
		while(p.nextTag() == XmlPullParser.START_TAG)
		{
			String name = p.getName();
			if("orderid".equals(name))
			{
				// nextText reads a text-only child and leaves the cursor on that child's end tag,
				// so the next nextTag moves on to the following sibling. If a child appears twice,
				// the later value is set last.
				o.setOrderid(p.nextText());
			}
			else if("flyorderid".equals(name))
			{
				o.setFlyorderid(p.nextText());
			}
			else if("hotelname".equals(name))
			{
				o.setHotelname(p.nextText());
			}
			else if("roomname".equals(name))
			{
				o.setRoomname(p.nextText());
			}
			else if("roomcount".equals(name))
			{
				// The text is converted to an Integer through Value.valueT; sumprice below is
				// handled the same way but with Float.
				o.setRoomcount(Value.valueT(p.nextText(), Integer.class));
			}
			else if("sumprice".equals(name))
			{
				o.setSumprice(Value.valueT(p.nextText(), Float.class));
			}
			else if("arrivedate".equals(name))
			{
				o.setArrivedate(p.nextText());
			}
			else if("leavedate".equals(name))
			{
				o.setLeavedate(p.nextText());
			}
			else if("orderstatus".equals(name))
			{
				o.setOrderstatus(p.nextText());
			}
			else if("color".equals(name))
			{
				o.setColor(p.nextText());
			}
			else if("producttype".equals(name))
			{
				o.setProducttype(Value.valueT(p.nextText(), Integer.class));
			}
			else if("payable".equals(name))
			{
				o.setPayable(Value.valueT(p.nextText(), Integer.class));
			}
			else if("gdsorderid".equals(name))
			{
				o.setGdsorderid(p.nextText());
			}
			else if("createtime".equals(name))
			{
				o.setCreatetime(p.nextText());
			}
			else if("hotelid".equals(name))
			{
				o.setHotelid(p.nextText());
			}
			else if("statename".equals(name))
			{
				o.setStatename(p.nextText());
			}
			else if("creatorname".equals(name))
			{
				o.setCreatorname(p.nextText());
			}
			else if("guestname".equals(name))
			{
				o.setGuestname(p.nextText());
			}
			else if("isconfirmed".equals(name))
			{
				o.setIsconfirmed(Value.valueT(p.nextText(), Integer.class));
			}
			else if("roomtypeid".equals(name))
			{
				o.setRoomtypeid(p.nextText());
			}
			else if("roomtypename".equals(name))
			{
				o.setRoomtypename(p.nextText());
			}
			else if("cancelable".equals(name))
			{
				o.setCancelable(Value.valueT(p.nextText(), Integer.class));
			}
			else if("phone".equals(name))
			{
				o.setPhone(p.nextText());
			}
			else if("vouchcancelrule".equals(name))
			{
				o.setVouchcancelrule(p.nextText());
			}
			else if("gdsphone".equals(name))
			{
				o.setGdsphone(p.nextText());
			}
			else if("service".equals(name))
			{
				o.setService(p.nextText());
			}
			else if("notice".equals(name))
			{
				o.setNotice(p.nextText());
			}
			else if("gdsname".equals(name))
			{
				o.setGdsname(p.nextText());
			}
			else if("gdsid".equals(name))
			{
				o.setGdsid(p.nextText());
			}
			else if("statecode".equals(name))
			{
				o.setStatecode(Value.valueT(p.nextText(), Integer.class));
			}
			else if("guestcount".equals(name))
			{
				o.setGuestcount(Value.valueT(p.nextText(), Integer.class));
			}
			else if("canceltext".equals(name))
			{
				o.setCanceltext(p.nextText());
			}
			else if("timeearly".equals(name))
			{
				o.setTimeearly(p.nextText());
			}
			else if("timelate".equals(name))
			{
				o.setTimelate(p.nextText());
			}
			else if("reservephone".equals(name))
			{
				o.setReservephone(p.nextText());
			}
			else if("vouchset".equals(name))
			{
				o.setVouchset(p.nextText());
			}
			else if("invoice".equals(name))
			{
				// A nested parser gets the cursor on the child's start tag and must return on that
				// child's end tag, or the next nextTag would land inside the child.
				o.setInvoice(new InvoiceDataParser().parse(p));
			}
			else if("sonstate".equals(name))
			{
				o.setSonstate(p.nextText());
			}
			else if("share".equals(name))
			{
				o.setShare(new ShareInfoParser().parse(p));
			}
			else if("currency".equals(name))
			{
				o.setCurrency(p.nextText());
			}
			else if("sumret".equals(name))
			{
				o.setSumret(p.nextText());
			}
			else if( "remainingTime".equals(name) )
			{//remainingTime
				o.setRemainingTime(p.nextText());
			}
			else if ( "bookingnums".equals(name) )
			{//bookingnums
				o.setBookingnums(Value.valueT(p.nextText(), Integer.class));
			}
			else if ( "roomgroup".equals(name) )
			{//roomgroup
				o.setRoomgroup(p.nextText());
			}
			else if ( "services".equals(name) )
			{//services
				// The services child is read as a whole element by ServicelistGroupParser rather
				// than as text.
				o.setServicelistData( (new ServicelistGroupParser()).parse(p) );
			}
			else if ( "posttypelist".equals(name.toLowerCase()) )
			{// posttypelist
                o.setPosttypelist( (new ListParser<>("posttype", new InvoicePostTypeParser()).parse(p) ));
			}
			else if ( "invoicebtn".equals(name) )
			{
				o.setInvoicebtn(p.nextText());
			}
			else if ( "confirmnum".equals(name) )
			{
				o.setConfirmnum( p.nextText() );
			}
			else if ( "userbedselection".equals(name) )
			{//userbedselection
				o.setUserbedselection( p.nextText() );
			}
			else if ( "invoicetype".equals(name.toLowerCase()) )
			{//invoicetype
				o.setInvoicetype( Value.valueT( p.nextText(), Integer.class ).intValue() );
			}
			else if ( "gift".equals(name) )
			{
                o.setGift(p.nextText());
			}
			else
			{
				// Unlisted children go to skipTree, which has to leave the cursor on that child's
				// end tag so the loop can continue with the next sibling.
				skipTree(p);
			}
		}
		return o;
	}
}
