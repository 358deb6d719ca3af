// Stands in for the xUtils 2 library (com.lidroid.xutils): only the members this app calls.
// Written for this project.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
