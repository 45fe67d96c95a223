/*
 * Holds a nationality entry as a BaseData subclass with seven string fields. Each field starts as
 * an empty string rather than null, and keeps that value until a setter changes it. Apart from
 * getId and setId, the accessors use one-letter names: E maps to ename, H to hot, J to jpinyin, N
 * to sname, O to sort and P to pinyin.
 */
package com.talvonia.httpdata;

public class Nationality extends BaseData
{
  private static final long serialVersionUID = 1521446563743551385L;
  private String id = "";
  private String sname = "";
  private String pinyin = "";
  private String jpinyin = "";
  private String ename = "";
  private String hot = "";
  private String sort = "";

  public String getE()
  {
    return this.ename;
  }

  public String getH()
  {
    return this.hot;
  }

  public String getId()
  {
    return this.id;
  }

  public String getJ()
  {
    return this.jpinyin;
  }

  public String getN()
  {
    return this.sname;
  }

  public String getO()
  {
    return this.sort;
  }

  public String getP()
  {
    return this.pinyin;
  }

  public void setE(String paramString)
  {
    this.ename = paramString;
  }

  public void setH(String paramString)
  {
    this.hot = paramString;
  }

  public void setId(String paramString)
  {
    this.id = paramString;
  }

  public void setJ(String paramString)
  {
    this.jpinyin = paramString;
  }

  public void setN(String paramString)
  {
    this.sname = paramString;
  }

  public void setO(String paramString)
  {
    this.sort = paramString;
  }

  public void setP(String paramString)
  {
    this.pinyin = paramString;
  }
}
