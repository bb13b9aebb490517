/*
 * Stand-in for the carrier one-click sign-in service (an SDK that asks the mobile carrier's
 * gateway for a token proving the SIM's phone number), which cannot be had here. It answers a
 * token for the number given by the "oneclick.phone" system property, or "agreement not ticked"
 * while the user has not agreed to the sign-in terms.
 */
package com.oneclick.auth;

import java.security.SecureRandom;

public final class OneClickLogin {
    /**
     * The failure code when the user has not ticked the sign-in agreement.
     */
    public static final String CODE_AGREEMENT_NOT_CHECKED = "600";

    public interface TokenListener {
        void onToken(String token);

        void onFailure(String code, String message);
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private boolean agreementChecked;

    public void setAgreementChecked(boolean agreementChecked) {
        this.agreementChecked = agreementChecked;
    }

    /**
     * A token of the form "OCK.<phone>.<nonce>", which the backend exchanges once for a member.
     */
    public void getLoginToken(TokenListener listener) {
        if (!agreementChecked) {
            listener.onFailure(CODE_AGREEMENT_NOT_CHECKED, "请先阅读并勾选协议");
            return;
        }
        String phone = System.getProperty("oneclick.phone", "13800138000");
        listener.onToken("OCK." + phone + "." + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE));
    }
}
