/*
 * Read-only holder of one feedback category's numeric id and its text; no setters.
 */
package com.prinetia.bean;

/**
 * A feedback category (personal_center/problemType).
 */
public class ProblemType {

    private int id;
    private String problem;

    public int getId() {
        return id;
    }

    public String getProblem() {
        return problem;
    }
}
