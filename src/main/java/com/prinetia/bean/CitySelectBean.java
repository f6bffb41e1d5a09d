/*
 * Holds one node of a code/name tree: each CitySelectBean may carry a children list of the same
 * type, so nested levels are built by chaining setChildren. The setters return this, and the
 * picker label is the name.
 */
package com.prinetia.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CitySelectBean implements IPickerViewData {

    private String code;
    private String name;
    /**
     * Stays null until setChildren is called, so code walking the tree must treat null as a leaf.
     */
    private List<CitySelectBean> children;

    public String getCode() {
        return code;
    }

    public CitySelectBean setCode(String code) {
        this.code = code;
        return this;
    }

    public String getName() {
        return name;
    }

    public CitySelectBean setName(String name) {
        this.name = name;
        return this;
    }

    public List<CitySelectBean> getChildren() {
        return children;
    }

    public CitySelectBean setChildren(List<CitySelectBean> children) {
        this.children = children;
        return this;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
