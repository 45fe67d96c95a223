package com.talvonia.train;

import android.os.AsyncTask;

import com.talvonia.net.FlightDataApi;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the server for the trains between two stations on a date (params: departure code, arrival
 * code, date yyyy-MM-dd, train number or ""), then hands the list, or why there is none, to the
 * query callback.
 */
class TrainQueryTask extends AsyncTask<String, Void, TrainListModel> {

	private final TrainListActivity activity;
	private QueryCallback callback;
	private String message;

	TrainQueryTask(TrainListActivity activity) {
		this.activity = activity;
	}

	void setQueryCallback(QueryCallback callback) {
		this.callback = callback;
	}

	@Override
	protected TrainListModel doInBackground(String... params) {
		try {
			JSONObject json = FlightDataApi.queryTrains(params[0], params[1], params[2], params[3]);
			if (json.optInt("code") != 1) {
				message = json.optString("desc");
				return null;
			}
			return parse(json);
		} catch (Exception e) {
			message = "查询失败：" + e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(TrainListModel result) {
		if (callback != null && !activity.isFinishing()) {
			callback.onQueryFinished(result, message);
		}
	}

	private static TrainListModel parse(JSONObject json) {
		TrainListModel model = new TrainListModel();
		model.setFromStationCode(json.optString("fromCode"));
		model.setToStationCode(json.optString("toCode"));
		model.setFromStationName(json.optString("fromName"));
		model.setToStationName(json.optString("toName"));
		model.setQueryDate(json.optString("date"));
		JSONArray trains = json.optJSONArray("trains");
		for (int i = 0; trains != null && i < trains.length(); i++) {
			JSONObject t = trains.optJSONObject(i);
			TrainModel train = new TrainModel();
			train.setNumber(t.optString("number"));
			train.setNumberId(t.optString("numberId"));
			train.setDepartName(t.optString("departName"));
			train.setDepartCode(t.optString("departCode"));
			train.setDepartType(t.optString("departType"));
			train.setDepartTime(t.optString("departTime"));
			train.setArriveName(t.optString("arriveName"));
			train.setArriveCode(t.optString("arriveCode"));
			train.setArriveType(t.optString("arriveType"));
			train.setArriveTime(t.optString("arriveTime"));
			train.setRunTime(t.optString("runTime"));
			JSONArray seats = t.optJSONArray("seats");
			for (int j = 0; seats != null && j < seats.length(); j++) {
				JSONObject s = seats.optJSONObject(j);
				TrainSeatModel seat = new TrainSeatModel();
				seat.setSeatType(s.optString("type"));
				seat.setSeatPrice(s.optString("price"));
				seat.setSeatCount(s.optString("count"));
				seat.setSeatStatus(s.optString("status"));
				train.getSeats().add(seat);
			}
			model.getTrains().add(train);
		}
		return model;
	}
}
