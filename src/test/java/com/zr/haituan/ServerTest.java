package com.zr.haituan;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubserver.ShopServer;

/**
 * Base of the tests that run a job against the stub server: a freshly seeded server per test
 * class, started in-process before the application is created, with shop.server pointing at it.
 */
public abstract class ServerTest {

    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ShopTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ShopTestSupport.stopServer(server);
    }
}
