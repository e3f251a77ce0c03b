/*
 * Pairs a request parameter name with a typed value; BaseTask URL-encodes the value's toString, or
 * an empty string for null, into the form body.
 */
package net;

/**
 * One named request parameter.
 */
public class Param<T> {
    public final String name;
    private final T value;

    public Param(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public T value() {
        return value;
    }
}
