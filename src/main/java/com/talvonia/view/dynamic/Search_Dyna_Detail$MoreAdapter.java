/*
 * Backs a list of more-menu entries by reading activity.moreMenuList on every call. Each row's
 * text, icon, text color and clickability come from one Search_Dyna_Detail$MoreMenuObj.
 */
package com.talvonia.view.dynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class Search_Dyna_Detail$MoreAdapter extends BaseAdapter
{
  final Search_Dyna_Detail activity;

  Search_Dyna_Detail$MoreAdapter(Search_Dyna_Detail activity)
  {
    this.activity = activity;
  }

  public int getCount()
  {
    return activity.moreMenuList.size();
  }

  public Object getItem(int position)
  {
    return activity.moreMenuList.get(position);
  }

  public long getItemId(int position)
  {
    // The position doubles as the item id, so ids follow list order rather than the entry itself.
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    Search_Dyna_Detail$MoreAdapter$ViewHolder holder = null;
    // A new row is inflated, and its views are cached in a holder stored as the view's tag;
    // recycled rows reuse that holder. Image visibility is set only here, so recycled rows keep
    // what was set at inflation.
    if (convertView == null)
    {
      convertView = LayoutInflater.from(activity).inflate(2130903181, null);
      holder = new Search_Dyna_Detail$MoreAdapter$ViewHolder(this);
      holder.txtView = ((TextView)convertView.findViewById(2131427958));
      holder.markImageView = ((ImageView)convertView.findViewById(2131427959));
      holder.markImageView.setVisibility(8);
      holder.iv_icon = ((ImageView)convertView.findViewById(2131427957));
      holder.iv_icon.setVisibility(0);
      convertView.setTag(holder);
    }
    else
    {
      holder = (Search_Dyna_Detail$MoreAdapter$ViewHolder)convertView.getTag();
    }
    Search_Dyna_Detail$MoreMenuObj item = (Search_Dyna_Detail$MoreMenuObj)activity.moreMenuList.get(position);
    holder.txtView.setText(item.MenuText);
    holder.iv_icon.setImageDrawable(activity.getResources().getDrawable(item.iconResource));
    // Text color and the isEnabled result below both follow the same isEnable flag, so a disabled
    // entry looks different and also ignores clicks.
    if(item.isEnable){
    	holder.txtView.setTextColor(activity.getResources().getColor(2131165200));
    }else{
    	holder.txtView.setTextColor(activity.getResources().getColor(2131165284));
    	
    }
    return convertView;
  }
  
  @Override
  public boolean isEnabled(int position) {
    return ((Search_Dyna_Detail$MoreMenuObj)activity.moreMenuList.get(position)).isEnable;
  }
}
