/*
 * Typed envelope that Gson fills from the server's answer; code 0 means success.
 */
package com.brarafen.lddq.net;

/** The server's envelope {"code","msg","data"}. */
public class Response<T> {
    public int code;
    public String msg;
    public T data;

    public T getData() {
        return data;
    }
}
