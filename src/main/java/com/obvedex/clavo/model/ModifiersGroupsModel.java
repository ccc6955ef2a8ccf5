/*
 * Describes one modifier group: id, name, sort order, its modifiers and the min/max choice limits.
 * It also carries a selected count that callers may change.
 */
package com.obvedex.clavo.model;

import com.obvedex.clavo.response.ModifiersResponse;

import java.io.Serializable;

public class ModifiersGroupsModel implements Serializable {

    /**
     * minRequired and maxAllowed are strings, so any comparison with selected needs the caller to
     * parse them first.
     */
    String id, name, minRequired, maxAllowed;
    int sortOrder;
    ModifiersResponse modifiers;
    /**
     * The only mutable field; the setter stores any int as given, with no check against the
     * group's limits.
     */
    int selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMinRequired() {
        return minRequired;
    }

    public String getMaxAllowed() {
        return maxAllowed;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public ModifiersResponse getModifiersResponse() {
        return modifiers;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
