// Stand-in for Facebook SDK 3.x Response: the answer of the stand-in Graph in Request. Its
// connection is never opened; it only carries the status code and message.
package com.facebook;

import com.facebook.model.GraphObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Response {

    private final HttpURLConnection connection;
    private final GraphObject graphObject;

    Response(String path, int code, String message, GraphObject graphObject) {
        this.connection = new AnsweredConnection(path, code, message);
        this.graphObject = graphObject;
    }

    public GraphObject getGraphObject() {
        return graphObject;
    }

    public HttpURLConnection getConnection() {
        return connection;
    }

    private static final class AnsweredConnection extends HttpURLConnection {
        AnsweredConnection(String path, int code, String message) {
            super(url(path));
            responseCode = code;
            responseMessage = message;
        }

        private static URL url(String path) {
            try {
                return new URL("https://graph.facebook.com/" + path);
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException(e);
            }
        }

        /**
         * Returns the stored code without connecting; a real HttpURLConnection's getResponseCode
         * connects, reads the status line and can throw IOException.
         */
        @Override
        public int getResponseCode() throws IOException {
            return responseCode;
        }

        @Override
        public String getResponseMessage() throws IOException {
            return responseMessage;
        }

        @Override
        public void connect() {
        }

        @Override
        public void disconnect() {
        }

        /**
         * Fixed false, where a real HttpURLConnection reports whether it went through a proxy.
         */
        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}
