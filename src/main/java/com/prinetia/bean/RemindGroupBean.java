package com.prinetia.bean;

/**
 * A remind-time option (group_member/remind/find_list); type 2 excludes the others. select is the
 * picker's own state.
 */
public class RemindGroupBean {

    private String id;
    private String name;
    private int type;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
