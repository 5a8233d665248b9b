/*
 * Locale formatter with its own rules: dates come out as dd/MM/yyyy, amounts use space grouping
 * and comma decimals, and masks repeat a circle character. Transaction dates show a pending or
 * today label where one applies, and these labels are resolved once and then cached.
 */
package com.evnorix.nedbanklib.util;

import app.model.ApiDate;
import app.model.Country;
import app.util.LocaleFormatter;
import app.util.TimeFormat;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import app.resources.ResourceProvider;

public class NedbankFormatter extends LocaleFormatter {

  public static final String BLACK_CIRCLE = String.valueOf((char) 0x25cf);
  public static final String BULLET = String.valueOf((char) 0x2022);
  public static final Integer MASK_LENGTH = 15;
  /** Text shown for a missing value: none, the empty string. */
  public static final String DEFAULT_TEXT = "";
  /** The same as {@link #DEFAULT_TEXT}. */
  public static final String DEFAULT_FORMAT = DEFAULT_TEXT;

  /**
   * Repeat mask character for given amount of times
   */
  public static String maskOf(int length) {
    // A length of zero or below gives an empty string; a length of 4 gives four circles.
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < length; i++) {
      sb.append(BLACK_CIRCLE);
    }
    return sb.toString();
  }

  protected NedbankFormatter() {
    super(null, null);
  }

  public NedbankFormatter(ResourceProvider resources, Country country) {
    super(resources, country);
  }

  public TransactionLabels labels;

  public static final class TransactionLabels {
    public final String pending;
    public final String today;

    public TransactionLabels(ResourceProvider rp) {
      this.pending = rp.resolveString(null, "transactions.pending");
      this.today = rp.resolveString(null, "transactions.today");
    }
  }

  @Override
  public String formatDate(ApiDate date) {
    if (date == null) return null;

    Integer day = date.getDay();
    Integer month = date.getMonth();
    Integer year = date.getYear();
    // One is added to the month from ApiDate, and any day or month below 10 gets a leading zero:
    // day 5, month 0 and year y give 05/01/y.
    month = month + 1;

    StringBuilder sb = new StringBuilder();
    if (day < 10) {
      sb.append("0");
    }
    sb.append(day);
    sb.append("/");
    if (month < 10) {
      sb.append("0");
    }
    sb.append(month);
    sb.append("/");
    sb.append(year);

    return sb.toString();
  }

  @Override
  public String formatAmount(int precision, BigDecimal bigDecimal) {
    // These setters change the inherited symbols object itself, so the new separators stay in
    // place for any later use of it.
    symbols.setGroupingSeparator(' ');
    symbols.setDecimalSeparator(',');
    return super.formatAmount(precision, bigDecimal);
  }

  @Override
  public String formatDate(ApiDate date, String pattern) {
    if (date == null) {
      return null;
    }

    // A new SimpleDateFormat is built on each call with the default locale and time zone; an
    // invalid pattern makes the constructor throw.
    SimpleDateFormat df = new SimpleDateFormat(pattern, Locale.getDefault());
    df.setTimeZone(TimeZone.getDefault());
    return df.format(date.calendar.getTime());
  }

  /**
   * Synchronized so that concurrent first calls build only one TransactionLabels; after that the
   * cached labels are returned and the rp argument is ignored.
   */
  public synchronized TransactionLabels getLabels(ResourceProvider rp) {
    if (labels == null) {
      labels = new TransactionLabels(rp);
    }
    return labels;
  }

  public String formatRelativeDate(Calendar soureCalendar, ApiDate reference) {
    Calendar referenceCalendar = reference.calendar;
    // A null source, or one later than the reference, shows the pending label; a source on the
    // reference day shows today; anything earlier falls through to dd/MM/yyyy.
    if (soureCalendar == null || soureCalendar.after(referenceCalendar)) {
      return getLabels(resources).pending;
    }
    ApiDate apiDate = ApiDate.fromCalendar(soureCalendar);
    if (TimeFormat.isSameDay(apiDate.calendar, referenceCalendar)) {
      return getLabels(resources).today;
    }
    return formatDate(apiDate);
  }

}
