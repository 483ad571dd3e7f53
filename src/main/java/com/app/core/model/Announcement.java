package com.app.core.model;

/**
 * The title and body of a pushed announcement.
 */
public class Announcement {

    public String title;
    public String body;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
