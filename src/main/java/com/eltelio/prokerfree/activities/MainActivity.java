/*
 * Subclasses the shared main activity and, on construction, sets its static paid flag to false.
 */
package com.eltelio.prokerfree.activities;

public class MainActivity extends com.eltelio.prokerlib.activities.MainActivity {
    
    public MainActivity() {
	com.eltelio.prokerlib.activities.MainActivity.IS_PAID_VERSION = false;
    }
    
}
