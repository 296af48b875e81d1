/*
 * Holds an untyped cm value and an int mt4id with plain accessors; toString prints cm through cm's
 * own toString, or as null.
 */
package com.brivitia.app.bean;

public class RegistDataBean {

    private Object cm;
    private int mt4id;

    public Object getCm() {
        return cm;
    }

    public void setCm(Object cm) {
        this.cm = cm;
    }

    public int getMt4id() {
        return mt4id;
    }

    public void setMt4id(int mt4id) {
        this.mt4id = mt4id;
    }

    @Override
    public String toString() {
        return "RegistDataBean{" +
                "cm=" + cm +
                ", mt4id=" + mt4id +
                '}';
    }
}
