package cn.garberio.nafushan;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app (not a test): runs {@link AppLauncher} under Robolectric through JUnitCore.
 * mvn -q test-compile exec:java@run-app [-Dapp.seconds=5] [-Dapp.guide=1]
 */
public final class RunApp {
    public static void main(String[] args) {
        // Pre-instrumented jars are off unless -D sets the property; a given value is kept.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println("[app] " + (result.wasSuccessful() ? "ok" : "FAILED") + " in " + result.getRunTime() + " ms");
        // The exit code, 0 or 1, carries the result to the calling shell.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
