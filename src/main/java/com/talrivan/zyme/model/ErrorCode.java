package com.talrivan.zyme.model;

/**
 * One stored trouble code with the title and description looked up for it in error.json.
 */
public class ErrorCode {
    private String code;
    private String title;
    private String description;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
