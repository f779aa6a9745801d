/*
 * The local API server's route calls (part of the app-server replacement in stubs/): the routes a
 * driver may listen on.
 */
package com.lorrorix.travel.server;

class RouteApi {

    static void register(ApiServer server) {
        ServerState state = server.state;
        server.on("GET", "routes", true, request -> state.routes);
    }
}
