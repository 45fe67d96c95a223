/*
 * Builds each row of the delivery-method list in code: name above description on the left, and on
 * the right an image that shows a check mark only for the entry equal to the owning view's current
 * selection. Recycled rows are read back by child index, so the structure built in getView must
 * keep its order.
 */
package com.peltemex.cmn.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavel.and.Draw;
import com.drasavel.and.Px;
import com.drasavel.and.view.AbsEasyAdapter;
import com.peltemex.cmn.httpdata.InvoicePostType;
import com.peltemex.hotel.R;

/*** 发票投递方式*/
class PostTypeAdapter extends AbsEasyAdapter<InvoicePostType> {

	/**
	 * Supplies the context for new rows and, through invoiceView, the selection each row is
	 * compared with.
	 */
	final PostTypeDlg dlg;

	PostTypeAdapter(PostTypeDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public View getView(int index, View ret, ViewGroup parent) {
		LinearLayout llRoot;
		// A row is built only when there is nothing to recycle: child 0 is the text column with
		// name and description, child 1 is the image.
		if (ret == null) {
			Context context = dlg.getContext();
			llRoot = new LinearLayout(context);
			llRoot.setOrientation(LinearLayout.HORIZONTAL);
			llRoot.setGravity(Gravity.CENTER_VERTICAL);
			int padding = Px.dp2px(context, 10);
			llRoot.setPadding(padding, padding, padding, padding);
			
			TextView tvName = new TextView(context);
			tvName.setTextColor(Color.BLACK);
			tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

			TextView tvDesc = new TextView(context);
			tvDesc.setTextColor(0xff7d7d7d);
			tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tvDesc.setPadding(0, 6, 0, 6);

			LinearLayout llText = new LinearLayout(context);
			llText.setOrientation(LinearLayout.VERTICAL);
			llText.addView(tvName, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			llText.addView(tvDesc, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			llRoot.addView(llText, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			
			ImageView iv = new ImageView(context);
			llRoot.addView(iv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		} else {
			llRoot = (LinearLayout) ret;
		}
		// Set on every call, recycled rows included.
		llRoot.setBackgroundDrawable(Draw.drawBtn(llRoot, 0xfffafbfc, 0xff058cf5, 0));
		LinearLayout llText = (LinearLayout) llRoot.getChildAt(0);
		TextView tvName = (TextView) llText.getChildAt(0);
		TextView tvDesc = (TextView) llText.getChildAt(1);
		ImageView iv = (ImageView) llRoot.getChildAt(1);
		iv.setPadding(0, 0, 6, 0);
		
		InvoicePostType type = getItem(index);
		tvName.setText(type.getName());
		tvDesc.setText(type.getDesc());
		// The image is set in both branches, so a recycled row never keeps a check mark from its
		// previous item.
		if (type.equals(dlg.invoiceView.selectedPostType)) {
			iv.setImageResource(R.drawable.hl_select_shangquan);
		} else {
			iv.setImageResource(android.R.color.transparent);
		}
		
		return llRoot;
	}
}
