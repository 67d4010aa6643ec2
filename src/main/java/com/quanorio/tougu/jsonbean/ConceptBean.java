package com.quanorio.tougu.jsonbean;

/**
 * A concept (theme plate) a piece of news is tagged with: its name and its code.
 */
public class ConceptBean {

    private String conceptName;
    private String conceptId;

    public ConceptBean(String conceptName, String conceptId) {
        this.conceptName = conceptName;
        this.conceptId = conceptId;
    }

    public String getConceptName() {
        return conceptName;
    }

    public String getConceptId() {
        return conceptId;
    }
}
