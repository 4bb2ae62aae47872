/*
 * Holds string constants in three groups marked by prefix: CATEGORY_, ACTION_ and LABEL_ values,
 * each string equal to the field name after its prefix.
 */
package com.eltelio.prokerlib.util;

/**
 * Collections of constants used in tracking internal events
 * 
 */

public class StatsUtil {
	
	/**
	 * Category values, the broadest of the three groups.
	 */
	public static final String CATEGORY_PAGE = "PAGE";
	public static final String CATEGORY_ELEM = "ELEM";
	public static final String CATEGORY_AD = "AD";
	
	/**
	 * Action values, kept apart from categories and labels only by prefix.
	 */
	public static final String ACTION_CLICK = "CLICK";
	public static final String ACTION_VIEW = "VIEW";

	
	/**
	 * Label values; pairs such as LABEL_NEW_HAND and LABEL_NEW_HAND_SESSION are separate fixed
	 * strings, not one built from the other.
	 */
	public static final String LABEL_ALL_IN = "ALL_IN";
	public static final String LABEL_NICKNAME = "NICKNAME";		
	public static final String LABEL_UPGRADE = "UPGRADE";
	public static final String LABEL_HANDS_RANKING = "HANDS_RANKING";
	public static final String LABEL_CHANGE_OPPONENTS = "CHANGE_OPPONENTS";
	public static final String LABEL_ODDS_DETAILS = "ODDS_DETAILS";
	public static final String LABEL_NEW_HAND = "NEW_HAND";
	public static final String LABEL_NEW_HAND_SESSION = "NEW_HAND_SESSION";
	public static final String LABEL_POT_ODDS_BASE = "POT_ODDS_BASE";
	public static final String LABEL_POT = "POT";
	public static final String LABEL_RATE_APP = "RATE_APP";
	public static final String LABEL_RATE_APP_NO_THANKS = "RATE_APP_NO_THANKS";
	public static final String LABEL_OWN_AD = "OWN_AD";
}
