/*
 * Holds a single message string, null until set, through a plain getter and setter.
 */
package cn.garberio.nafushan.bean;

public class ErrorBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
