package com.dt.main.model.bean;

/**
 * Sticky event with the chosen template name and the code position on it.
 */
public class HomeLikeEvenBean {
    private String typestring;
    private int x;
    private int y;

    public HomeLikeEvenBean(String typestring, int x, int y) {
        this.typestring = typestring;
        this.x = x;
        this.y = y;
    }

    public String getTypestring() {
        return typestring;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
