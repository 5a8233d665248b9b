/*
 * Extends the shared Gson setup with adapters for network addresses, authentication data, Calendar
 * and ApiDate. The two date converters read and write the same TimeFormat string, so Calendar and
 * ApiDate values share one wire form.
 */
package com.evnorix.nedbanklib.util;

import activation2.AuthenticationData;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.evnorix.auth.shared.json.ZenAuthGson$AuthenticationDataGson;
import com.evnorix.auth.shared.json.ZenAuthGson$InetAddressGson;

import app.model.ApiDate;
import app.util.TimeFormat;

import java.lang.reflect.Type;
import java.net.InetAddress;
import java.text.ParseException;
import java.util.Calendar;

import json.exclusion.JsonConfigBase;

public final class NedbankJson extends JsonConfigBase {

  @Override
  public void configureBuilder(GsonBuilder gsonBuilder) {
    // The base configuration is applied first, and these registrations are added on top of it.
    super.configureBuilder(gsonBuilder);

    // Hierarchy adapters also cover subclasses, such as GregorianCalendar for Calendar;
    // AuthenticationData is matched only as that exact type.
    gsonBuilder.
        registerTypeHierarchyAdapter(InetAddress.class, new ZenAuthGson$InetAddressGson()).
        registerTypeAdapter(AuthenticationData.class, new ZenAuthGson$AuthenticationDataGson());

    gsonBuilder.
        registerTypeHierarchyAdapter(Calendar.class, new CalendarJsonConverter()).
        registerTypeHierarchyAdapter(ApiDate.class, new ZenCalendarJsonConverter());
  }

  /**
   * An inner, non-static class, so each instance holds a reference to its NedbankJson; a
   * ParseException from TimeFormat is rethrown as JsonParseException, so a bad value fails with
   * Gson's own exception type.
   */
  public class CalendarJsonConverter implements JsonDeserializer, JsonSerializer {
    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
      try {
        return TimeFormat.parse(json.getAsString());
      } catch (ParseException e) {
        throw new JsonParseException(e);
      }
    }

    @Override
    public JsonElement serialize(Object o, Type type, JsonSerializationContext context) {
      Calendar src = (Calendar) o;
      return new JsonPrimitive(TimeFormat.format(src));
    }
  }

  public class ZenCalendarJsonConverter implements JsonDeserializer, JsonSerializer {
    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
      try {
        // The text is parsed as a Calendar first and then wrapped with ApiDate.fromCalendar, which
        // mirrors serialize, where src.calendar is formatted.
        Calendar c = TimeFormat.parse(json.getAsString());
        return ApiDate.fromCalendar(c);
      } catch (ParseException e) {
        throw new JsonParseException(e);
      }
    }

    @Override
    public JsonElement serialize(Object o, Type type, JsonSerializationContext context) {
      ApiDate src = (ApiDate) o;
      return new JsonPrimitive(TimeFormat.format(src.calendar));
    }
  }

}
