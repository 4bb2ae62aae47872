/*
 * Command-line entry that runs LaunchScreen through JUnit, prints the trace of any failure and
 * reports whether the start worked.
 */
package com.eltelio.prokerfree;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app the way its users start it, with Robolectric as the host: runs LaunchScreen,
 * which opens the manifest's launcher activity, prints the main screen and saves a picture of it
 * to target/main-screen.png. Run with `mvn -q test-compile exec:java`.
 */
public class Launcher
{
	public static void main(String[] args)
	{
		// Set before the run so Robolectric instruments the Android classes itself instead of
		// using its preinstrumented jars.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(LaunchScreen.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.out.println(result.wasSuccessful() ? "started" : "failed to start");
		// Robolectric's main thread is not a daemon: without exit the JVM would wait forever.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
