/*
 * Pairs an Integer image value with a title; getTab separately returns a new list of four fixed
 * tab labels on each call, so callers may modify it safely.
 */
package com.privivik.board.sthree.entity;

import java.util.ArrayList;
import java.util.List;

public class TabModel {

    public Integer img;
    public String title;

    public TabModel(Integer img, String title) {
        this.img = img;
        this.title = title;
    }

    public static List<String> getTab(){
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("猫");
        list.add("狗");
        list.add("鸟");
        return list;
    }
}
