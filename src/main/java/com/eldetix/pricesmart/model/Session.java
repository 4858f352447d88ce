/*
 * A holder for one settable string, kept in DataCache's sessions list.
 */
package com.eldetix.pricesmart.model;

/**
 * A web page rule: pid is a URL pattern that is never loaded.
 */
public class Session {
    private String pid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
