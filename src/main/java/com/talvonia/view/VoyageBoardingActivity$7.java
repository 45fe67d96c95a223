/*
 * Opens the cabin choice list in a dialog. It sets the popup list to full width and wrap-content
 * height, tags it class, resets the checked cabins, refreshes the adapter and shows the list.
 */
package com.talvonia.view;

import android.view.View;
import android.widget.LinearLayout;

class VoyageBoardingActivity$7
  implements View.OnClickListener
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$7(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  public void onClick(View paramView)
  {
    this.activity.popupListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.activity.popupListView.setTag("class");
    // Clearing and then adding every option checks all cabins each time the dialog opens, which
    // drops earlier choices.
    this.activity.checkedCabins.clear();
    this.activity.checkedCabins.addAll(this.activity.cabinOptions);
    this.activity.popupAdapter.notifyDataSetChanged();
    // The dialog is kept in cabinDialog.
    this.activity.cabinDialog = this.activity.deleteDialogHelper.showDialog(this.activity.popupListView);
  }
}
