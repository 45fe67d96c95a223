/*
 * Handles the done button on the boarding editor by writing back the edited fields, logging
 * whether anything changed, then saving the boarding in a background task.
 */
package com.talvonia.view;

import android.view.View;

import com.talvonia.utility.Analytics;

import java.util.HashMap;
import java.util.Map;

class VoyageBoardingActivity$27
  implements View.OnClickListener
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$27(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  public void onClick(View paramView)
  {
    // Without a loaded boarding there is nothing to save, so the click is ignored.
    if (this.activity.boarding == null)
      return;
    // Runs before any boarding value is read into the task arguments below, so keep it first.
    this.activity.saveEditedFields();
    Map<String, String> localHashMap = new HashMap<String, String>();
    // The event type is done when the time or either passenger field changed, and done_nochange
    // otherwise.
    if ((this.activity.timeChanged) || (this.activity.passengerNameEdit.getIsChange()) || (this.activity.passengerPhoneEdit.getIsChange()))
      localHashMap.put("type", "done");
    else
      localHashMap.put("type", "done_nochange");
    Analytics.onEvent("android.pass.detail.operation", localHashMap);
    // The task gets thirteen values in this order, from flight number to id; reordering them
    // changes what each position carries.
    new SaveBoardingTask(this.activity, this.activity, "\u6b63\u5728\u4fdd\u5b58\u767b\u673a\u724c\u2026\u2026").safeExecute(new String[] { this.activity.boarding.getFlightNo(), this.activity.boarding.getDate(), this.activity.boarding.getArrivalTime(), this.activity.boarding.getDepartureTime(), this.activity.boarding.getSeat(), this.activity.boarding.getGate(), this.activity.boarding.getBoardingTime(), this.activity.boarding.getCabin(), this.activity.boarding.getDepartCode(), this.activity.boarding.getArriveCode(), this.activity.boarding.getPassengerName(), this.activity.boarding.getTicketNo(), this.activity.boarding.getId() });
  }
}
