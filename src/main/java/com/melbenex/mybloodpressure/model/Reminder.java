/*
 * Holds one reminder row as DatabaseManager.getReminders reads it: the _id, usable with
 * deleteReminder, and the stored time text.
 */
package com.melbenex.mybloodpressure.model;

public class Reminder {
    private int reminderId;
    private String time;

    public String getTime() {
        return time;
    }

    public void setReminderId(int reminderId) {
        this.reminderId = reminderId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getReminderId() {
        return reminderId;
    }
}
