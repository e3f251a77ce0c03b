/*
 * Pairs a user name with an int error code, both public and mutable.
 */
package model;

public class UserNameResult {
    public String name;
    public int errorCode;
}
