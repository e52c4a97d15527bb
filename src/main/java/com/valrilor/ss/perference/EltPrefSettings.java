package com.valrilor.ss.perference;

/**
 * Enumeration for explicitly defining all the available preferences as well as hold their default values
 */

public enum EltPrefSettings {

	//////////////// USER GENERAL SETTINGS ////////////////

	// the token of user
	USER_TOKEN("valrilor.token", new String("")),
	// session id for user
	USER_S_ID("valrilor.s_id", new String("")),
	// mark the user first login
	FIRST_LOGIN("valrilor.first_login", true),
	// The phone number of user
	USER_PHONE_NUM("valrilor.phone_num", new String("")),
    /**
     * The runtime type of each default fixes how the setting is stored. These are Strings and
     * FIRST_LOGIN is a Boolean, and EltPref rejects values of any other type.
     */
    DEVICE_IMEI("valrilor.device.imei", new String(""));


	/**
	 * The textual identifier for the setting.
	 */
	private final String         mId;

	/**
	 * The default value for the setting. This is used as the default value for unstored preference.
	 */
	private final Object         mDefaultValue;

	/**
	 * Instantiates a new setting.
	 * 
	 * @param id the id of the setting.
	 * @param defaultValue the default value.
	 */
	private EltPrefSettings (final String id, final Object defaultValue) {
		// Ids must be unique, because fromId returns the first match.
		this.mId = id;
		this.mDefaultValue = defaultValue;
	}

	/**
	 * Gets the id of the setting.
	 * 
	 * @return The id of the setting.
	 */
	public String getId () {
		return this.mId;
	}

	/**
	 * Gets the default value for the setting.
	 * 
	 * @return The default value for the setting.
	 */
	public Object getDefaultValue () {
		return this.mDefaultValue;
	}

	/**
	 * Get a preference by their id.
	 * 
	 * @param id the id of the preference to load.
	 * @return The setting found in the application or null if not found.
	 */
	public static EltPrefSettings fromId(final String id) {
		for (final EltPrefSettings setting : values()) {
			// Case-sensitive exact match. A null id matches nothing.
			if (setting.mId.equals(id)) {
				return setting;
			}
		}
		// Unknown or null ids yield null, so callers must check.
		return null;
	}

	

}
