package com.talvonia.httpdata;

/** Marks the app's own data types (FlightPassenger is one); it has no members. */
public interface FlightManagerType {
}
