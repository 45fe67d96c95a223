/*
 * Applies a pick from the cabin list: it closes the cabin dialog and, when the list's tag is
 * "class", makes the clicked option the selected cabin and shows its name.
 */
package com.talvonia.view;

import android.view.View;
import android.widget.AdapterView;

import com.talvonia.control.pay.CabinOption;

class VoyageBoardingActivity$14 implements AdapterView.OnItemClickListener
{
	final VoyageBoardingActivity activity;

	VoyageBoardingActivity$14(VoyageBoardingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (this.activity.cabinDialog != null)
			this.activity.cabinDialog.dismiss();
		String tag = (String)parent.getTag();
		// The position indexes checkedCabins directly, so the list must have no header rows.
		CabinOption option = this.activity.checkedCabins.get(position);
		if (tag.equals("class"))
		{
			// Picking a different code clears earlier choices, checks the new option and sets
			// flagRefreshing, while picking the same code changes neither, though selectedCabin
			// and its label are still reassigned.
			if (this.activity.selectedCabin != null)
			{
				if (!this.activity.selectedCabin.code.equals(option.code))
				{
					this.activity.clearSelectedCabins();
					option.checked = true;
					this.activity.flagRefreshing = true;
				}
			}
			else
			{
				option.checked = true;
				this.activity.flagRefreshing = true;
			}
			this.activity.selectedCabin = option;
			this.activity.cabinValueText.setText(this.activity.selectedCabin.name);
		}
	}
}
