/*
 * Holds the schema for the reminder table, with an integer _id and a time column.
 */
package com.melbenex.mybloodpressure.database;

public class ReminderSql {

    public static String createTableSql = "CREATE TABLE reminder(_id integer primary key,time date);";

}
