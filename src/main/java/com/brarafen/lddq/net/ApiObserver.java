package com.brarafen.lddq.net;

/** Answer of a LoginNet call: code 0 -> onSuccess, else onFailure (-1 = no answer). */
public abstract class ApiObserver<T> {
    public abstract void onSuccess(Response<T> response);

    public abstract void onFailure(int code, String msg);
}
