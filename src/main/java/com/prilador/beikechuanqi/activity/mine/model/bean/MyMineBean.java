package com.prilador.beikechuanqi.activity.mine.model.bean;

/**
 * One entry of the "mine" grid: the tag picks its action, the name and icon show.
 */
public class MyMineBean {
    private int tag;
    private String name;
    private int icon;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
