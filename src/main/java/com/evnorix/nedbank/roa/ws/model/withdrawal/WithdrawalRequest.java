package com.evnorix.nedbank.roa.ws.model.withdrawal;

import com.google.gson.annotations.SerializedName;

import app.model.ApiDate;

import payment.model.Money;
import payment.model.SourceAccounted;
import payment.model.TargetAccounted;
import payment.model.WithdrawalDated;
import payment.model.WithdrawalTyped;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The request to send withdrawal request to WS.
 */
public class WithdrawalRequest implements Serializable, SourceAccounted, WithdrawalTyped, Money,
    WithdrawalDated, TargetAccounted
{
  /** The field value for a beneficiary id. */
  public static final String FIELD_BENEFICIARY_ID = "beneficiaryId";
  /** The field value for a source account. */
  public static final String FIELD_SOURCE_ACCOUNT = "accountNumber";
  /** The field value for a target account. */
  public static final String FIELD_TARGET_ACCOUNT = "accountNumberTo";
  /** Reference to the source principal account. */
  @SerializedName(FIELD_SOURCE_ACCOUNT)
  private String accountNumber;

  /** The reference to the target account. */
  @SerializedName(FIELD_TARGET_ACCOUNT)
  private String accountNumberTo;

  /** The amount of money. */
  @SerializedName("amount")
  private BigDecimal amount;

  /** The beneficiary id. */
  @SerializedName(FIELD_BENEFICIARY_ID)
  protected String beneficiaryId;

  /** The currency symbol. */
  private transient String currencySymbol;

  /** The date of withdrawal. */
  @SerializedName("withdrawalDate")
  private ApiDate withdrawalDate;

  /** The type of withdrawal. */
  @SerializedName("withdrawalType")
  private WithdrawalOption withdrawalType;

  /**
   * Returns null until a value is deserialized, since this class has no setter for the amount.
   */
  @Override
  public BigDecimal getAmount()
  {
    return amount;
  }

  public String getBeneficiaryId()
  {
    return beneficiaryId;
  }

  /**
   * Comes only from the local object: the field is transient, so Gson neither writes it to the
   * request nor reads it from a response.
   */
  @Override
  public String getCurrencySymbol()
  {
    return this.currencySymbol;
  }

  @Override
  public String getSourceAccountNumber()
  {
    return accountNumber;
  }

  @Override
  public String getTargetAccountNumber()
  {
    return accountNumberTo;
  }

  @Override
  public ApiDate getWithdrawalDate()
  {
    return withdrawalDate;
  }

  @Override
  public WithdrawalOption getWithdrawalType()
  {
    return withdrawalType;
  }

  /**
   * Sets the value sent under "accountNumberTo", the same JSON key named by FIELD_TARGET_ACCOUNT.
   */
  public void setAccountNumberTo(String accountNumberTo)
  {
    this.accountNumberTo = accountNumberTo;
  }

  public void setAmount(BigDecimal amount)
  {
    this.amount = amount;
  }

  public void setCurrencySymbol(String currencySymbol)
  {
    this.currencySymbol = currencySymbol;
  }

  public void setWithdrawalDate(ApiDate withdrawalDate)
  {
    this.withdrawalDate = withdrawalDate;
  }

  public void setWithdrawalType(WithdrawalOption withdrawalType)
  {
    this.withdrawalType = withdrawalType;
  }

  public void setBeneficiaryId(String beneficiaryId)
  {
    this.beneficiaryId = beneficiaryId;
  }

  /**
   * Sets the value sent under "accountNumber"; the getter is named for the source account, but the
   * JSON key stays FIELD_SOURCE_ACCOUNT.
   */
  public void setSourceAccountNumber(String accountNumber)
  {
    this.accountNumber = accountNumber;
  }
}
