/*
 * Sets the contract for response data: an int code and pid, string desc and mod, and a
 * string-to-string map named simpleXmlResult. Each of these has one getter and one setter.
 */
package com.talvonia.httpdata;

import java.util.Map;

public abstract interface IBaseData
{
  public abstract int getCode();

  public abstract String getDesc();

  public abstract String getMod();

  public abstract int getPid();

  public abstract Map<String, String> getSimpleXmlResult();

  public abstract void setCode(int paramInt);

  public abstract void setDesc(String paramString);

  public abstract void setMod(String paramString);

  public abstract void setPid(int paramInt);

  public abstract void setSimpleXmlResult(Map<String, String> paramMap);
}
