/*
 * Declares operations for adding, removing, pushing and popping entries, plus an active flag and a
 * transition getter.
 */
package com.zenvinex.androidx;

public interface NavigationHandler {
    void addEntry(Entry entry);

    void removeEntry(Entry entry);

    Entry pushEntry(Entry newEntry);

    Entry popEntry(Entry poppedForEntry);

    void setActive(boolean isActive);

    Transition getTransition();

    boolean isActive();
}
