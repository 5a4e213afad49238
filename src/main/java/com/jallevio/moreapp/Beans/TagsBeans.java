/*
 * Pair of a tag id and its name, filled by OurAppDatabaseAdapter.getAllTags from TagMaster's TId
 * and tag_name columns.
 */
package com.jallevio.moreapp.Beans;

public class TagsBeans {

    private String TagId, TagName;

    public TagsBeans(String TagId, String TagName) {
        this.TagId = TagId;
        this.TagName = TagName;
    }

    public String getTagId() {
        return TagId;
    }

    public String getTagName() {
        return TagName;
    }
}
