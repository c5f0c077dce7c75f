package com.pelrevio.livewallpaper;

import java.io.File;
import java.io.IOException;

import apiserver.ApiServer;

/**
 * Starts the API stand-in on 127.0.0.1 once and points the app at it. Touch SERVER before the app
 * first reads ApiConfig.
 */
public final class ApiStub {
    public static final ApiServer SERVER = start();

    private static ApiServer start() {
        try {
            ApiServer server = new ApiServer(0, new File("stubs/api-data.json"));
            server.start();
            System.setProperty("livewallpaper.api", server.getBaseUrl());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private ApiStub() {
    }
}
