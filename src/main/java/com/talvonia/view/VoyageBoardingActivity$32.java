/*
 * Handles taps on the detail page's action items, which are told apart by the string tag on the
 * tapped view: dyna, checkin, rule and tel. A tap on dyna starts a flight query with the flight
 * number, date and both airport codes. A tap on checkin reads the airline's checkin params and
 * starts the matching flow, rule opens the refund and change rule screen, and tel shows the info
 * list in a bottom dialog.
 */
package com.talvonia.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvonia.utility.BoardingDataParser;
import com.talvonia.utility.checkin.CheckinManager;
import com.talvonia.utility.method.DialogHelper;
import com.talvonia.utility.method.Method;
import com.talvonia.view.ticket.RefundOrChangeRuleActivity;

class VoyageBoardingActivity$32
  implements View.OnClickListener
{
  final VoyageBoardingActivity activity;

  VoyageBoardingActivity$32(VoyageBoardingActivity paramVoyageBoardingActivity)
  {
    this.activity = paramVoyageBoardingActivity;
  }

  public void onClick(View paramView)
  {
    // While popupLayout is visible, every action below is blocked.
    if (this.activity.popupLayout.getVisibility() != View.VISIBLE)
    {
      // Every view using this listener needs a string tag; an unknown tag matches no branch and
      // the tap does nothing.
      String str = (String)paramView.getTag();
      if (str.equals("dyna"))
      {
        // The query needs the loaded detail; without it the tap does nothing.
        if (this.activity.boardingDetail != null)
          new QueryFlightTask(this.activity, this.activity, "\u6b63\u5728\u4e3a\u60a8\u67e5\u8be2\u822a\u73ed\u2026\u2026").safeExecute(new String[] { this.activity.boardingDetail.getFlight().getFlightNum(), this.activity.boardingDetail.getFlight().getDate(), this.activity.boardingDetail.getFlight().getDepartureCode(), this.activity.boardingDetail.getFlight().getArrivalCode() });
      }
      else if (str.equals("checkin") && this.activity.boardingDetail != null)
      {
        // The params are stored on the activity rather than locally, and so is flightKey below.
        this.activity.checkinParams = this.activity.boardingDetail.getFlight().getAirline().getCheckinParams();
        // Reset runs on every checkin click once the detail is loaded, even when params turn out to be missing.
        CheckinManager.getInstance().reset();
        if (this.activity.checkinParams != null)
        {
          // The status string picks the flow: 0 starts checkin and 11 starts seat reservation,
          // while 1, 12, any other value or an empty status start nothing.
          String str3 = BoardingDataParser.getValue(this.activity.checkinParams, "status");
          this.activity.flightKey = BoardingDataParser.getValue(this.activity.checkinParams, "airlineCode");
          if (!TextUtils.isEmpty(str3))
          {
            if (str3.equals("0"))
            {
              this.activity.startCheckinFlow(CheckinState.Checkin);
            }
            else if (!str3.equals("1"))
            {
              if (str3.equals("11"))
                this.activity.startCheckinFlow(CheckinState.ReservedSeat);
              else if (str3.equals("12"))
              {
              }
            }
          }
        }
        else
        {
          // Shown when the airline has no checkin params; the message is a fixed string.
          Method.showAlertDialog("\u65e0\u6cd5\u503c\u673a\u6216\u9884\u8ba2\u5ea7\u4f4d", this.activity.getSelfContext());
        }
      }
      else if (str.equals("rule") && this.activity.boardingDetail != null)
      {
        Intent localIntent = new Intent(this.activity.getSelfContext(), RefundOrChangeRuleActivity.class);
        // The rule text, flight number and airline company go in as extras under the keys
        // refund_change_rule, flight_num and flight_com.
        localIntent.putExtra("refund_change_rule", this.activity.boardingDetail.getFlight().getAirline().getRefundChangeRule());
        localIntent.putExtra("flight_num", this.activity.boardingDetail.getFlight().getFlightNum());
        localIntent.putExtra("flight_com", this.activity.boardingDetail.getFlight().getFlightCompany());
        this.activity.startActivity(localIntent);
      }
      else if (str.equals("tel"))
      {
        // The adapter is refreshed and the list's title is set before the list is shown, so the
        // dialog opens with current rows.
        this.activity.infoListAdapter.notifyDataSetChanged();
        TextView localTextView = (TextView)this.activity.infoListView.findViewById(2131428284);
        localTextView.setText("\u7535\u8bdd\u54a8\u8be2");
        VoyageBoardingActivity localVoyageBoardingActivity = this.activity;
        // The bottom dialog is kept in cabinDialog.
        localVoyageBoardingActivity.cabinDialog = DialogHelper.showFromBottomDialog(this.activity.infoListView);
      }
    }
  }
}
