/*
 * Parses an element with a service phone, a title, a list of items and share data into an
 * OtherOrderList. Items under li are read by OtherSubOrderParser, which also uses
 * convertStringToInteger here for its type field. Share data is first parsed into a ShareInfo and
 * then copied field by field into a ShareData before being stored.
 */
package com.peltemex.cmn.httpdataparser;

import com.drasavel.and.xmlparser.AbsParser;
import com.drasavel.and.xmlparser.ListParser;
import com.peltemex.cmn.httpdata.OtherOrderList;
import com.peltemex.cmn.httpdata.ShareInfo;
import com.talvonia.httpdata.ShareData;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OtherOrderListParser extends AbsParser<OtherOrderList>
{

    /**
     * Returns the parsed int, or 0 when parsing throws. For example, "12" gives 12, while null,
     * "abc", " 5" and "3000000000" all give 0, so a real 0 cannot be told apart from bad input.
     */
    public static int convertStringToInteger(String s)
    {
        int i = 0;
        try
        {
            i = Integer.parseInt(s);
        }
        catch (Exception e)
        {
        }
        return i;
    }

    /**
     * Returns null for null input. Otherwise it leaves the weixin, friendcircle and mail fields
     * unset when those parts are null, and copies the weibo and SMS text regardless.
     */
    public static ShareData shareInfoToShareData(ShareInfo shareInfo)
    {
        ShareData shareData = null;
        if (shareInfo != null)
        {
            shareData = new ShareData();
            if (shareInfo.getWeixin() != null)
            {
                shareData.setWeixinTitle(shareInfo.getWeixin().getTitle());
                shareData.setWeixinUrl(shareInfo.getWeixin().getUrl());
                shareData.setWeixinMsg(shareInfo.getWeixin().getMsg());
            }
            if (shareInfo.getFriendcircle() != null)
            {
                shareData.setFriendcircleTitle(shareInfo.getFriendcircle().getTitle());
                shareData.setFriendcircleUrl(shareInfo.getFriendcircle().getUrl());
                shareData.setFriendcircleMsg(shareInfo.getFriendcircle().getMsg());
            }
            shareData.setWeiboText(shareInfo.getSharetext());
            shareData.setSmsText(shareInfo.getSms());
            if (shareInfo.getMail() != null)
            {
                shareData.setMailSubject(shareInfo.getMail().getSubject());
                shareData.setMailContent(shareInfo.getMail().getContent());
            }
        }
        return shareData;
    }

    @Override
	public OtherOrderList parse(XmlPullParser p) throws IOException,
			XmlPullParserException {
		p.require(XmlPullParser.START_TAG, null, null);
		OtherOrderList ool = new OtherOrderList();
		while(p.nextTag() == XmlPullParser.START_TAG)
		{
			String name = p.getName();
			if("sp".equals(name))
			{
				ool.setServicePhone(p.nextText());
			}
			else if("title".equals(name))
			{
				ool.setTitle(p.nextText());
			}
			else if("li".equals(name))
			{
				// li is the list element, and its items are elements named order.
				ool.setOrders(new ListParser<>("order", new OtherSubOrderParser()).parse(p));
			}
            else if ("share".equals(name))
            {
                ool.setShareData(shareInfoToShareData(new ShareInfoParser().parse(p)));
            }
			else
			{
				skipTree(p);
			}
		}
		return ool;
	}

}
