/*
 * Holds one row of the locked-app list: an icon, a display name, a package name and a boolean
 * status. The fields are read and written only through plain getters and setters.
 */
package com.telterio.lockedapps;

import android.graphics.drawable.Drawable;

public class LockedAppData {

    private Drawable icon;
    private String a_name;
    private String a_pakagename;
    private boolean status;

    /**
     * The no-argument constructor leaves every field null or false until the setters fill them.
     */
    public LockedAppData() {
    }

    public LockedAppData(Drawable icon, String name, String pakagnename,
            boolean statusapp) {
        this.icon = icon;
        this.a_name = name;
        this.a_pakagename = pakagnename;
        this.status = statusapp;

    }

    public Drawable getIcon() {
        return icon;

    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getName() {
        return a_name;
    }

    public void setName(String name) {
        this.a_name = name;
    }

    public String getA_pakagename() {
        return a_pakagename;
    }

    public void setA_pakagename(String a_pakagename) {
        this.a_pakagename = a_pakagename;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

}
