package com.talvonia.train;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes a train's seat summary into its model: the seat map (seat code to what is left) and the
 * default seat, the cheapest one that still has tickets (the cheapest of all when none has).
 */
class SeatInfoHelper {

	static void fillSeatInfo(TrainModel train, Map<String, String> seatCodes) {
		Map<String, String> seatMap = new HashMap<String, String>();
		TrainSeatModel cheapest = null, cheapestLeft = null;
		for (TrainSeatModel seat : train.getSeats()) {
			String code = seatCodes.get(seat.getSeatType());
			seatMap.put(code != null ? code : seat.getSeatType(), seat.getSeatStatus());
			if (cheapest == null || price(seat) < price(cheapest)) {
				cheapest = seat;
			}
			if (count(seat) > 0 && (cheapestLeft == null || price(seat) < price(cheapestLeft))) {
				cheapestLeft = seat;
			}
		}
		train.setSeatMap(seatMap);
		train.setDefaultSeat(cheapestLeft != null ? cheapestLeft : cheapest);
	}

	/** Tickets left on the train's default seat (0 when it has none). */
	static int ticketsLeft(TrainModel train) {
		return train.getDefaultSeat() == null ? 0 : count(train.getDefaultSeat());
	}

	private static double price(TrainSeatModel seat) {
		try {
			return Double.parseDouble(seat.getSeatPrice());
		} catch (RuntimeException e) {
			return Double.MAX_VALUE;
		}
	}

	private static int count(TrainSeatModel seat) {
		try {
			return Integer.parseInt(seat.getSeatCount());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
