/*
 * Holds two lists of Airport objects, one of nearby airports and one of airports of interest. Each
 * list is stored and returned as the same reference, with no copy, and stays null until set.
 */
package com.talvonia.httpdata;

import java.util.ArrayList;

public class AirportByGeo
{
  ArrayList<Airport> nearbyAirports;
  ArrayList<Airport> interestAirports;

  public ArrayList<Airport> getInterestAirports()
  {
    return this.interestAirports;
  }

  public ArrayList<Airport> getNearbyAirports()
  {
    return this.nearbyAirports;
  }

  public void setInterestAirports(ArrayList<Airport> paramArrayList)
  {
    this.interestAirports = paramArrayList;
  }

  public void setNearbyAirports(ArrayList<Airport> paramArrayList)
  {
    this.nearbyAirports = paramArrayList;
  }
}
