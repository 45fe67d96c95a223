package com.talvonia.httpdata;

import java.io.Serializable;

/**
 * The type of the app's entries that travel between screens as intent extras (FlightPassenger).
 */
public interface FlightManagerType extends Serializable {
}
