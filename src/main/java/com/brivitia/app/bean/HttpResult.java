package com.brivitia.app.bean;

/**
 * Envelope of every backend answer: code 0 means success, message carries the server's text and
 * dataObject the payload.
 */
public class HttpResult<T> {

    /**
     * 0 means success; any other value is an error whose text is in message.
     */
    private int code;
    private String message;
    private T dataObject;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Check code before reading this; the payload may still be null, so test that as well.
     */
    public T getDataObject() {
        return dataObject;
    }

    @Override
    public String toString() {
        return "HttpResult{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", dataObject=" + dataObject +
                '}';
    }
}
