package com.evnorix.nedbank.roa.ws.model.withdrawal;

import com.google.gson.annotations.SerializedName;

import app.model.ApiDate;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The response of withdrawal notice.
 */
public final class WithdrawalNotice implements Serializable
{
  /** The currency code of the money to transfer. */
  @SerializedName("currencyCode")
  private String currencyCode;

  /** The date of notice. */
  @SerializedName("dateOfNotice")
  private ApiDate noticeDate;

  /** The payout date. */
  @SerializedName("payoutDate")
  private ApiDate payoutDate;

  /** The source principal account. */
  @SerializedName("principalAccount")
  private String principalAccount;

  /** The amount of money to transfer. */
  @SerializedName("amount")
  private BigDecimal amount;

  /**
   * All fields are filled only by Gson, so every getter may return null when the service omits
   * that key.
   */
  public final String getCurrencyCode()
  {
    return currencyCode;
  }

  public final ApiDate getNoticeDate()
  {
    return noticeDate;
  }

  public final ApiDate getPayoutDate()
  {
    return payoutDate;
  }

  public final String getPrincipalAccount()
  {
    return principalAccount;
  }

  /**
   * Read from the "amount" key as BigDecimal, so decimal amounts keep their exact digits.
   */
  public final BigDecimal getAmount()
  {
    return amount;
  }
}
