/*
 * Holds one blood pressure reading as DatabaseManager builds it from a blood_pressure row.
 * Systolic, diastolic and pulse rate are integers, result is the stored classification code, and
 * date is the stored text. Nothing is validated, and each field stays 0 or null until set.
 */
package com.melbenex.mybloodpressure.model;

public class BloodPressureRecord {

    private int systolic;
    private int diastolic;
    private int result;
    private String date;
    private int pulseRate;

    public int getSystolic() {
        return systolic;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    public int getPulseRate() {
        return pulseRate;
    }

    public void setPulseRate(int pulseRate) {
        this.pulseRate = pulseRate;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getDate() {
        return date;
    }
}
