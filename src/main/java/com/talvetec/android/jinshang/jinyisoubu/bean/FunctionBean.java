package com.talvetec.android.jinshang.jinyisoubu.bean;

/**
 * One entry of the home function grid: its icon (a drawable id) and its name.
 */
public class FunctionBean {

    private int img;
    private String name;

    public FunctionBean(int img, String name) {
        this.img = img;
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
