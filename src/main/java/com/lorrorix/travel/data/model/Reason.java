/*
 * One selectable reason with an id and display text, plus a Gson type for parsing a list.
 */
package com.lorrorix.travel.data.model;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** A cancel or reassign reason the driver picks; shown by its content. */
public class Reason {
    /** The type of a JSON list of reasons, for Gson. */
    public static final Type LIST = new TypeToken<List<Reason>>() {
    }.getType();

    private long id;
    private String content;

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        // The content alone is the text; a reason with no content gives null.
        return content;
    }
}
