/*
 * Holds the SQL text for the blood_pressure table: the schema, where date defaults to the current
 * timestamp, and an insert taking six positional parameters.
 */
package com.melbenex.mybloodpressure.database;

public class BloodPressureSql {

    public static String createTableSql = "CREATE TABLE blood_pressure(_id INTEGER PRIMARY KEY,systolic INTEGER,diastolic INTEGER,pluse_rate INTEGER,result INTEGER,date DATETIME DEFAULT CURRENT_TIMESTAMP,isSync INTEGER);";
    /**
     * The parameters are bound in the order shown here, with isSync before date, which differs
     * from the column order in the schema.
     */
    public static String insertSql = "INSERT INTO blood_pressure ( systolic,diastolic,pluse_rate,result,isSync,date ) values(?,?,?,?,?,?)";
    public static String syncResetSql = "UPDATE blood_pressure SET isSync = 0  WHERE isSync = 1";



}
