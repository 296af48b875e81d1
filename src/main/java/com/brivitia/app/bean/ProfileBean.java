package com.brivitia.app.bean;

/**
 * One profile row (e.g. a withdrawal prompt): parent and child name it, content holds its JSON
 * text. Kept in the profile table.
 */
public class ProfileBean {

    private int id;
    /**
     * parent and child together name the row, e.g. a withdrawal prompt.
     */
    private String parent;
    private String child;
    /**
     * Raw JSON text that the reader of the row parses; the bean does not check it.
     */
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
