package com.ixtevan.rysgal.avotmarket;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtevan.rysgal.avotmarket.app.Controller;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubs.apiserver.ApiServer;

/**
 * Runs each test against a fresh API stand-in server on the port the app's api_url names, and
 * idles the paused main looper until the app's callbacks have arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // The app's api_url names port 8089; -Dapi.port moves both ends, so two runs can share a machine.
        int port = Integer.getInteger("api.port", 8089);
        if (port != 8089) Controller.setBaseUrl("http://localhost:" + port + "/");
        server = new ApiServer(port);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for the app");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
