/*
 * Error record with a description, domain and numeric code; only the getters are public, and with
 * private setters and no constructor the fields default to null, null and 0.
 */
package com.melsatra.arvbmg.exporter;

public class ExportError {

  private String desc;
  private String domain;
  private int errorCode;

  private void setDesc(String desc) {
    this.desc = desc;
  }

  private void setDomain(String domain) {
    this.domain = domain;
  }

  private void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public String getDesc() {
    return desc;
  }

  public String getDomain() {
    return domain;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
