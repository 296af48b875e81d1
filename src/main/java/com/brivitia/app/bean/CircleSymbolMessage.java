/*
 * Carries one symbol_cn string, set at construction and replaceable through the setter, and
 * nothing else.
 */
package com.brivitia.app.bean;

/**
 * 品种
 */
public class CircleSymbolMessage {

    private String symbol_cn;

    public CircleSymbolMessage(String symbol_cn) {
        this.symbol_cn = symbol_cn;
    }

    public String getSymbol_cn() {
        return symbol_cn;
    }

    public void setSymbol_cn(String symbol_cn) {
        this.symbol_cn = symbol_cn;
    }
}
