/*
 * Confirmation dialog with one message and up to two buttons, centered with 30dp side margins on a
 * light drawn background. The constructor inflates the layout and wires both buttons, init fills
 * the message and labels, and each click is passed to the listener with a flag telling which
 * button it was. Clicks do not close the dialog; the listener has to do that if needed.
 */
package com.peltemex.cmn.view.dlg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasavel.and.Draw;
import com.drasavel.and.Px;
import com.drasavel.and.view.dlg.BigDlg;
import com.drasavel.jav.Str;
import com.peltemex.hotel.R;

public class ActionDlg extends BigDlg {
    private TextView actionTv;
    private TextView leftBtn;
    private TextView rightBtn;
    /**
     * isLeftBtn is true for the left button and false for the right one.
     */
    public interface ActionListener{
        void onAction(boolean isLeftBtn);
    }
    /**
     * May stay null, and a click then does nothing.
     */
    ActionListener actionListen;
	public ActionDlg(Context context) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.hl_action_dlg, null);
        view.setBackgroundDrawable(Draw.drawRect(view, 0xfffafbfc, Px.dp2px(context,3)));
		// Full width minus the margins below, centered vertically and horizontally in the dialog's
		// relative layout.
		RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        int gap = Px.dp2px(context, 30);
        layParams.setMargins(gap, 0, gap, 0);
		// The view must be set before the lookups below, because the ids live in the inflated
		// layout.
		setContentView(view, layParams);
        actionTv = (TextView) findViewById(R.id.actionTv);
        leftBtn = (TextView) findViewById(R.id.leftBtn);
        rightBtn = (TextView) findViewById(R.id.rightBtn);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(actionListen != null){
                    actionListen.onAction(true);
                }
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(actionListen != null){
                    actionListen.onAction(false);
                }
            }
        });
	}

    /**
     * Can be called again before each show; every call overwrites the message, both labels and
     * both visibilities.
     */
    public void init(String actionInfo, String leftBtnTxt, String rightBtnTxt){
        actionTv.setText(actionInfo);
        leftBtn.setText(leftBtnTxt);
        // A button is hidden whenever Str.nil is true for its label, so passing one label gives a
        // single-button dialog.
        leftBtn.setVisibility(Str.nil(leftBtnTxt)?View.GONE:View.VISIBLE);
        rightBtn.setText(rightBtnTxt);
        rightBtn.setVisibility(Str.nil(rightBtnTxt)?View.GONE:View.VISIBLE);
    }

    public void setActionListener(ActionListener listener){
        this.actionListen = listener;
    }
}
