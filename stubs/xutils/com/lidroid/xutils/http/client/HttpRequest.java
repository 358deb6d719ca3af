// Stands in for the xUtils 2 library (com.lidroid.xutils): only the members this app calls.
// Written for this project.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
