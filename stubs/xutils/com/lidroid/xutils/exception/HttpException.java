// Stands in for the xUtils 2 library (com.lidroid.xutils): only the members this app calls.
// Written for this project.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(Throwable cause) {
        super(cause);
    }

    public HttpException(String msg) {
        super(msg);
    }
}
