/*
 * Holds a status code, a message text and a nested object carrying privacy content text.
 */
package com.privivik.board.sthree.entity;

public class PolicyModel {
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;

    public int code;
    public String msg;

    public Obj obj;

    public static class Obj {
        public String privContent;

    }
}
