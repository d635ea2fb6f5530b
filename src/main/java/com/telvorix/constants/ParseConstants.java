/*
 * Defines fixed string labels as compile-time constants, which the compiler copies into every
 * class that uses them. Some constants share a value: EMERGENCY and EMERGENCY_CALLS are both
 * "Emergency", and POSTCARDS and PetPix are both "PetPix". Code comparing these strings therefore
 * cannot tell such pairs apart.
 */
package com.telvorix.constants;

public class ParseConstants {
	public static final String OBJECTID = "vetapp";
	public static final String OBJECTID_PAGEVIEWS = "Pageviews";
	public static final String OBJECTID_ACTIONS = "Actions";
	public static final String OBJECTID_POSTCARDS = "Postcards";
	public static final String OBJECTID_FORMS = "Forms";
	public static final String NEWS_PAGE = "ClinicNews";
	public static final String CLINIC_INFORMATION = "ClinicInformation";
	public static final String CONTACT = "Contact";
	public static final String DIRECTORY = "Directory";
	public static final String EMERGENCY = "Emergency";
	public static final String RESOURCES = "Resources";
	public static final String APPOINTMENT = "Appointments";
	public static final String MEDS = "Medication";
	public static final String GROOMING = "Grooming";
	public static final String BOARDING = "Boarding";
	public static final String WEBSITE_VISITS = "VisitWebsite";
	/**
	 * Same string as EMERGENCY, so the two are interchangeable in any string comparison.
	 */
	public static final String EMERGENCY_CALLS = "Emergency";
	public static final String TAP_TO_CALL = "Calls";
	public static final String TAP_FOR_DIRECTIONS = "Directions";

	public static final String POSTCARDS = "PetPix";
	public static final String APP_OPENS = "AppOpens";
	public static final String SETTINGS = "Setting";
	public static final String GALLRY_PAGE = "Gallery";
	public static final String PetPix = "PetPix";
}
