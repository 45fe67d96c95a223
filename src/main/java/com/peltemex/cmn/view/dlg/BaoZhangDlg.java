/*
 * Dialog that fills the screen, minus a 20dp margin, with an image loaded from url, using the
 * bundled drawable while loading or on failure. It inherits cancel-on-touch from
 * AbsCancelableScrollBigDlg, and the image is made unclickable so it no longer claims presses for
 * itself.
 */
package com.peltemex.cmn.view.dlg;

import android.content.Context;
import android.widget.RelativeLayout;

import com.drasavel.and.Client;
import com.drasavel.and.Px;
import com.drasavel.and.view.loadimg.LoadImgView;
import com.peltemex.AppCfg;
import com.peltemex.hotel.R;

public class BaoZhangDlg extends AbsCancelableScrollBigDlg {
    public BaoZhangDlg(Context context, String url){
        super(context);
        LoadImgView imgView = new LoadImgView(context, null);
        setContentView(imgView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, new int[]{RelativeLayout.CENTER_IN_PARENT});
        // This runs after setContentView, which marks the view clickable.
        imgView.setClickable(false);
        RelativeLayout.LayoutParams layParams = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
        int gap = Px.dp2px(context, 20);
        // The margins are changed on the params object the view already holds.
        layParams.setMargins(gap, gap, gap, gap);
        imgView.showImg(url, AppCfg.imgDir, Client.getDeviceBorder(context, true), R.drawable.hl_baozhang, R.drawable.hl_baozhang);
    }

}
