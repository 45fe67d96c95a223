/*
 * A passenger record implementing FlightManagerType. It holds name, type, idtype, idcard, itn and
 * psid as strings, plus a selection flag. Each field has one plain getter and setter with no
 * checks. isSelect starts false, so a new passenger is unselected until setSelect(true) is called.
 */
package com.talvonia.httpdata;

public class FlightPassenger
  implements FlightManagerType
{
  private String name;
  private String type;
  private String idtype;
  private String idcard;
  private String itn;
  private boolean isSelect;
  private String psid;

  public String getIdcard()
  {
    return this.idcard;
  }

  public String getIdtype()
  {
    return this.idtype;
  }

  public String getItn()
  {
    return this.itn;
  }

  public String getName()
  {
    return this.name;
  }

  public String getPsid()
  {
    return this.psid;
  }

  public String getType()
  {
    return this.type;
  }

  /**
   * The boolean getter follows the isX form rather than getX.
   */
  public boolean isSelect()
  {
    return this.isSelect;
  }

  public void setIdcard(String paramString)
  {
    this.idcard = paramString;
  }

  public void setIdtype(String paramString)
  {
    this.idtype = paramString;
  }

  public void setItn(String paramString)
  {
    this.itn = paramString;
  }

  public void setName(String paramString)
  {
    this.name = paramString;
  }

  public void setPsid(String paramString)
  {
    this.psid = paramString;
  }

  public void setSelect(boolean paramBoolean)
  {
    this.isSelect = paramBoolean;
  }

  public void setType(String paramString)
  {
    this.type = paramString;
  }
}
