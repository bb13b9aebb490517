/*
 * Event object carrying one boolean, fixed in the constructor and read directly.
 */
package com.zalvania.winecomment.event;

/**
 * 是否同意用户协议
 */
public class AgreeEvent {
    public final boolean isAgree;

    public AgreeEvent(boolean isAgree) {
        this.isAgree = isAgree;
    }
}
