/*
 * Share click handler. It takes the activity's detail thumbnail and, when share data exists, sets
 * it as the Weibo, Weixin and friend-circle image before passing the share data to
 * ActionUtils.share.
 */
package com.talvonia.view;

import android.graphics.Bitmap;
import android.view.View;

import com.talvonia.utility.method.ActionUtils;

class TicketOrderDetailActivity$5 implements View.OnClickListener {
    final TicketOrderDetailActivity activity;

    TicketOrderDetailActivity$5(TicketOrderDetailActivity ticketorderdetailactivity) {
        this.activity = ticketorderdetailactivity;
    }

    @Override
    public void onClick(View paramView) {
        Bitmap localBitmap = activity.getDetailThumb();
        if (this.activity.shareData != null) {
            this.activity.shareData.setWeiboImg(localBitmap);
            this.activity.shareData.setWeixinImg(localBitmap);
            this.activity.shareData.setFriendcircleImg(localBitmap);
        }
        // share is called even when shareData is null; the null check guards only the three image
        // setters.
        ActionUtils.share(this.activity, this.activity.shareData);
    }
}
