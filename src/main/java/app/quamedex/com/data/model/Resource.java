/*
 * The constructor is private, so the three static factories are the only way to build one. Each
 * fixes the status and leaves the field it does not use null: success(list) has a null message,
 * and error("timeout", null) has null data.
 */
package app.quamedex.com.data.model;

/**
 * Wraps the result of a request for observers: a status, the data (set on success) and a message
 * (set on error). Fields are public and final, so observers read them directly.
 */
public class Resource<T> {

    /**
     * The state of the request; callers switch on it with SUCCESS, ERROR and LOADING.
     */
    public enum Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    public final Status status;
    public final T data;
    public final String message;

    private Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * An error can still carry data, so an observer may get both a message and a value.
     */
    public static <T> Resource<T> error(String msg, T data) {
        return new Resource<>(Status.ERROR, data, msg);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

}
