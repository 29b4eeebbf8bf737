/*
 * Profile holder with getters only, so its id, avatar, email and name keep whatever values it was
 * filled with, and default to 0 and null otherwise.
 */
package com.ralterix.thermometer.bean.mode;

/**
 * The signed-in user's profile.
 */
public class UserInfo {
    private int userId;
    private String headFigure;
    private String email;
    private String name;

    public int getUserId() {
        return userId;
    }

    public String getHeadFigure() {
        return headFigure;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }
}
