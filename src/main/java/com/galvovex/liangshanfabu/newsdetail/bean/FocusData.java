/*
 * Plain mutable holder for one author, with a getter and setter per field. Being Serializable, it
 * can travel in an Intent or Bundle.
 */
package com.galvovex.liangshanfabu.newsdetail.bean;

import java.io.Serializable;

/**
 * An article's author the reader can follow: id, name, duty, description, picture url, and whether
 * the reader follows the author.
 */
public class FocusData implements Serializable {
    /**
     * id stays 0 until it is set or parsed.
     */
    private int id;
    private String name;
    private String duty;
    private String description;
    private String url;
    /**
     * Defaults to false. The getter is isSubAuthor but the setter is setIsSubAuthor, so code that
     * flips the follow state must call setIsSubAuthor.
     */
    private boolean isSubAuthor;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSubAuthor() {
        return isSubAuthor;
    }

    public void setIsSubAuthor(boolean isSubAuthor) {
        this.isSubAuthor = isSubAuthor;
    }
}
