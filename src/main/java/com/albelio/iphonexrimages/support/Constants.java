/*
 * Global string keys, a request code and a few mutable statics held as public class fields;
 * votted, AppName, activity, FOLDER_APP and displayAd can be reassigned from anywhere.
 */
package com.albelio.iphonexrimages.support;

import android.app.Activity;

public class Constants {


    public static final String POSITION = "position";
    public static final String POSITION_NEW = "positionNew";
    public static final String LIKE = "like";
    public static final String USER_VOTE = "uservote";
    public static final String API_REFRESHTOKEN_TAG = "Refreshed token";

    public static final String ATTRIBUTE_POSITION_TITLE = "title";
    public static final String ATTRIBUTE_POSITION_TEXT = "helpText";
    public static final String ATTRIBUTE_POSITION_URL = "url";
    public static final String SHOW_TUTORIALS = "SHOW_TUTORIALS";

    public static final String CONSTITUENCE = "constituences";
    public static final String CANDIDATE = "candidates";
    public static final String CONTACTS = "contacts";
    public static final String CONSTITUENCE_GUJ = "constituences_guj";
    public static final int REQUEST_LANGUAGE_CHANGE = 111;
    /**
     * Boxed, so it stays null until assigned, and unboxing it before then throws
     * NullPointerException.
     */
    public static Boolean votted;
    public static final String VERSION = "version";

    public static String AppName = "Food";
    /**
     * Holds no Activity until code assigns one.
     */
    public static Activity activity = null;
    public static String FOLDER_APP = "FoodRecipe";
    public static int displayAd = 0;
}
