package com.lorrorix.travel;

import android.content.Context;

import com.lorrorix.travel.server.ApiServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the local API server on a free port and points the app's server setting at it.
 */
public class LocalServer extends ExternalResource {
    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        server = new ApiServer(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("server_url", "http://localhost:" + server.port() + "/").commit();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
