/*
 * Holds an id, a name, and one CommonDaysResponse per weekday, each with its own getter and
 * setter. There is no lookup by day index, so code that starts from a date must pick the matching
 * getter itself.
 */
package com.obvedex.clavo.model;

import com.obvedex.clavo.response.CommonDaysResponse;

import java.io.Serializable;

public class OpeningHoursModel implements Serializable {

    String id, name;
    /**
     * The days are declared as monday, thursday, wednesday, tuesday, then friday to sunday, and
     * the accessors follow that order. Each getter still returns its own named day. A day that was
     * never set stays null, and callers must tell that apart from a day with data.
     */
    CommonDaysResponse monday, thursday, wednesday, tuesday, friday, saturday, sunday;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CommonDaysResponse getMonday() {
        return monday;
    }

    public void setMonday(CommonDaysResponse monday) {
        this.monday = monday;
    }

    public CommonDaysResponse getThursday() {
        return thursday;
    }

    public void setThursday(CommonDaysResponse thursday) {
        this.thursday = thursday;
    }

    public CommonDaysResponse getWednesday() {
        return wednesday;
    }

    public void setWednesday(CommonDaysResponse wednesday) {
        this.wednesday = wednesday;
    }

    public CommonDaysResponse getTuesday() {
        return tuesday;
    }

    public void setTuesday(CommonDaysResponse tuesday) {
        this.tuesday = tuesday;
    }

    public CommonDaysResponse getFriday() {
        return friday;
    }

    public void setFriday(CommonDaysResponse friday) {
        this.friday = friday;
    }

    public CommonDaysResponse getSaturday() {
        return saturday;
    }

    public void setSaturday(CommonDaysResponse saturday) {
        this.saturday = saturday;
    }

    public CommonDaysResponse getSunday() {
        return sunday;
    }

    public void setSunday(CommonDaysResponse sunday) {
        this.sunday = sunday;
    }
}
