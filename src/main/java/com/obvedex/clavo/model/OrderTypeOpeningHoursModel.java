/*
 * Groups a schedule's id and name with one CommonDaysResponse per weekday, each held as an
 * independent field behind a plain getter and setter. Nothing ties the days together or fills in a
 * missing one, so a day that was never set reads as null.
 */
package com.obvedex.clavo.model;

import com.obvedex.clavo.response.CommonDaysResponse;

import java.io.Serializable;

public class OrderTypeOpeningHoursModel implements Serializable {

    /**
     * Each day is a separate field rather than an entry in a collection, so going through the week
     * means calling the seven getters in turn. The declared order, Sunday back to Monday, carries
     * no meaning.
     */
    CommonDaysResponse sunday, saturday, friday, thursday, wednesday, tuesday, monday;
    String id, name;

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

    public CommonDaysResponse getSunday() {
        return sunday;
    }

    public void setSunday(CommonDaysResponse sunday) {
        this.sunday = sunday;
    }

    public CommonDaysResponse getSaturday() {
        return saturday;
    }

    public void setSaturday(CommonDaysResponse saturday) {
        this.saturday = saturday;
    }

    public CommonDaysResponse getFriday() {
        return friday;
    }

    public void setFriday(CommonDaysResponse friday) {
        this.friday = friday;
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

    public CommonDaysResponse getMonday() {
        return monday;
    }

    public void setMonday(CommonDaysResponse monday) {
        this.monday = monday;
    }
}
