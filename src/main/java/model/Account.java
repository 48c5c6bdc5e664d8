/*
 * Plain data holder with public fields and no logic, filled from one row by
 * AccountDatabase.getAccount.
 */
package model;

/** A saved login; username, password and url are stored encrypted. */
public final class Account {
    public String title;
    public String url;
    public String username;
    public String password;
    /** The profile the account was saved under. */
    public String path;
}
