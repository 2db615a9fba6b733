/*
 * Carries one form template field's id, label and type as plain get and set properties with no
 * checks, so any of them may be null; @Parcel lets Parceler wrap it for intents and bundles.
 */
package com.syvavia.form.model;

import org.parceler.Parcel;

/**
 * One field of a form template.
 */
@Parcel
public class FormFieldTemplateModel {
    String id;
    String label;
    String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
