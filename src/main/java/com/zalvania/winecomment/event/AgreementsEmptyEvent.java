/*
 * Event object carrying a single isOk flag that is final once constructed.
 */
package com.zalvania.winecomment.event;

public class AgreementsEmptyEvent {
    public final boolean isOk;

    public AgreementsEmptyEvent(boolean isOk) {
        this.isOk = isOk;
    }
}
