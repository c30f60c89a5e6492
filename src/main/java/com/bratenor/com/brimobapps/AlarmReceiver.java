/*
 * Declares an empty class with no fields or methods.
 */
package com.bratenor.com.brimobapps;

public class AlarmReceiver {
}
