package com.valbetor.server;

/**
 * One class per *Net object of the app (OauthEndpoints, PublicEndpoints, FileEndpoints, UserEndpoints, ...). It
 * registers a handler for every method of that object: {@code api.handle("user", "queryUserInfo", call -> ...)}.
 * StubServer.ENDPOINTS lists the classes.
 */
public interface Endpoints {

    void register(Api api);
}
