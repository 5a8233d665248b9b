/*
 * Days of the week in Monday-first order, with helpers that choose which weekdays a schedule may
 * offer. getByDay converts Calendar's Sunday-first numbering to constants, while getDaysDiff and
 * getValuesAfterDay work on this enum's Monday-first order. The two getDayOfWeeks methods combine
 * these with dates to pick the allowed days. Each day is displayed as the session string under
 * "general." plus its lowercased name.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.context.ActivityContext;
import app.model.ApiDate;
import app.resources3.LocalizedItem;
import app.util.AnnotationUtils;

public enum WeekDay implements LocalizedItem
{
    /**
     * Declaration order matters: getDaysDiff and getValuesAfterDay depend on these positions, with
     * Monday first.
     */
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY;

    /**
     * Maps Calendar.DAY_OF_WEEK values, where 1 is Sunday and 7 is Saturday, to constants; any
     * other number gives null.
     */
    public static WeekDay getByDay(int day){


        switch(day){
            case 1:
                return SUNDAY;
            case 2:
                return MONDAY;
            case 3:
                return TUESDAY;
            case 4:
                return WEDNESDAY;
            case 5:
                return THURSDAY;
            case 6:
                return FRIDAY;
            case 7:
                return SATURDAY;
        }
        return null;
    }

    // Walks the week starting at the Monday of the given date and keeps the days that are in range and not excluded.
    public static List<WeekDay> getDayOfWeeks(ApiDate apiDateFrom, ApiDate apiDateTo, ApiDate saCoreDate, ArrayList<ApiDate> holidays, boolean isForSaEffective){
        ApiDate tempDate=apiDateFrom.clone();
        Integer daysDiff;
        ArrayList<WeekDay> freqDays=new ArrayList<>();
        // Offset from the start date's weekday back to Monday; a Wednesday start gives 1-3 = -2
        // and a Sunday start gives 1-7 = -6.
        daysDiff= WeekDay.getDaysDiff(WeekDay.getByDay(tempDate.calendar.get(Calendar.DAY_OF_WEEK)),MONDAY);
        tempDate.addDays(daysDiff);
        // Tests exactly seven consecutive days from that Monday, one per weekday, so days in that
        // week that fall before apiDateFrom are tested as well.
        for(int i=0;i< WeekDay.values().length;i++){

            if(!AnnotationUtils.isOutsideRange(tempDate,apiDateTo,saCoreDate) && !AnnotationUtils.isExcludedDay(tempDate,holidays,isForSaEffective)){
                freqDays.add(WeekDay.getByDay(tempDate.calendar.get(Calendar.DAY_OF_WEEK)));
            }

            tempDate.addDays(1);
        }
        return freqDays;
    }

    /**
     * Returns day2's position minus day1's, counting positions 1 to 7 from Monday; a null day1 or
     * equal days give 0. Example: FRIDAY to MONDAY is 1-5 = -4; a null day2 counts as position 0.
     */
    public static int getDaysDiff(WeekDay day1,WeekDay day2){
        Integer indexDay1=0;
        Integer indexDay2=0;
        if(day1==null || day1.equals(day2))
            return 0;
        for (int i=0;i<WeekDay.values().length;i++){
            if(WeekDay.values()[i].equals(day1))
                indexDay1=i+1;
            if(WeekDay.values()[i].equals(day2))
                indexDay2=i+1;
        }
        return indexDay2-indexDay1;
    }

    /**
     * Returns the days from the given Calendar day through SUNDAY, so 4 (Wednesday) gives
     * WEDNESDAY to SUNDAY; an unmapped number leaves index 0 and returns all seven. The result is
     * a view of a fixed-size list, so adding to it throws.
     */
    public static List<WeekDay> getValuesAfterDay(int day){
        List<WeekDay> days= Arrays.asList(WeekDay.values());
        int index=0;
        for(int i=0;i<days.size();i++){
            if(days.get(i).equals(getByDay(day)))
                index=i;
        }
       return days.subList(index,days.size());
    }

    /**
     * Chooses the weekdays to offer for the core date and an optional date. A core date of today,
     * or a later one still within this week, gives today's weekday through Sunday. A later core
     * date with a date in its week gives its weekday up to the weekday of that date. A past core
     * date gives nothing, and any other case gives all seven days.
     */
    public static List<WeekDay> getDayOfWeeks(ApiDate saCoreDate,ApiDate date)
    {
        ApiDate tempDate=saCoreDate.clone();
        // The core date is today, so the choice runs from today's weekday to Sunday.
        if(tempDate.compareDate(ApiDate.now())==0)
            return getValuesAfterDay(ApiDate.now().calendar.get(Calendar.DAY_OF_WEEK));

        if(tempDate.compareDate(ApiDate.now())>0)
        {
            List<WeekDay> valuesAfterCurDay=getValuesAfterDay(ApiDate.now().calendar.get(Calendar.DAY_OF_WEEK));
            // Tries today and each following day up to Sunday; if the core date is one of them,
            // the result is the same as for today.
            for(int i=0;i<valuesAfterCurDay.size();i++)
            {
                ApiDate tmpDay=ApiDate.now();
                tmpDay.addDays(i);
                if(tempDate.isSameDate(tmpDay))
                    return valuesAfterCurDay;
            }
            List<WeekDay> valuesBeforeSelectedDay=getValuesAfterDay(tempDate.calendar.get(Calendar.DAY_OF_WEEK));
            // Moves forward one day at a time from the core date and stops on the first day after
            // date. Example: a Wednesday core date with date on Thursday stops on Friday at i=1
            // and returns WEDNESDAY and THURSDAY.
            if(date!=null)
            {
                int indexSelectedDay=-1;
                for(int i=0;i<valuesBeforeSelectedDay.size();i++)
                {
                    tempDate.addDays(1);
                    if(tempDate.compareDate(date)>0)
                    {
                        indexSelectedDay=i;
                        break;
                    }
                }

                // When date is past that week's Sunday no stop is found, and control falls to the
                // checks below.
                if(indexSelectedDay>-1)
                    return valuesBeforeSelectedDay.subList(0,indexSelectedDay+1);
            }
        }

        // A core date in the past offers no days.
        if(saCoreDate.compareDate(ApiDate.now())<0)
            return new ArrayList<>();

        // Reached for a later core date with no date set, or with a date beyond that week.
        return Arrays.asList(WeekDay.values());
    }

    @Override
    public final String toLocalizedString(ActivityContext ctx)
    {
        // Example: MONDAY resolves the session string stored under "general.monday".
        return ctx.withSession(null).session.getString("general."+name().toLowerCase(Locale.ROOT));
    }
}
