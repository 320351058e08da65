/*
 * Holds the country code, which stays null until something assigns it.
 */
package com.app.styleable;

/**
 * Where the device is, as the backend reports it.
 */
public class GeoInfo {
    public String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
