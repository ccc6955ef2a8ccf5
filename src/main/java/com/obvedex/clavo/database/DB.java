/*
 * Holds a shared DatabaseHelper and Gson, each created once when the class loads.
 */
package com.obvedex.clavo.database;

import com.google.gson.Gson;

public class DB {
    public static DatabaseHelper helper = new DatabaseHelper();
    public static Gson gson = new Gson();
}
