package com.brivitia.app.bean;

/**
 * Posted when the daily sign-in state is known: whether today is signed, and the score it earned.
 */
public class SignEvent {

    /**
     * True once today's sign-in is done.
     */
    private boolean sign;
    private int score;

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
