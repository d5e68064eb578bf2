package com.dalvenix.ecare_pro.listener;

/**
 * The outcome of a server call: Success with the reply, or Failed with the message to show.
 */
public interface InfoCallBack<T> {
    void Success(T response);

    void Failed(String response);
}
