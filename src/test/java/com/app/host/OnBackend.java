/*
 * Shares one HTTP server across a JUnit test class through a static field. Before every test it
 * stores the server's base URL in that test's Application preferences, because each test gets a
 * new Application.
 */
package com.app.host;

import com.app.styleable.PrefsUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import server.BackendServer;

// Tests against the backend stand-in: one server per test class on a free loopback port, each
// test's app pointed at it.
public abstract class OnBackend {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a port; port() reports the one that was bound.
        server = BackendServer.start(0, new File("stubs/server/data"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "BASE_URL", "http://127.0.0.1:" + server.port() + "/");
    }
}
