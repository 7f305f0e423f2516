/*
 * Stand-in for the closed UC Gism SDK's event builders: a register or a pay event keeps the values
 * it is given, so that GismSDK.onEvent can log them.
 */
package com.gism.sdk;

/**
 * Builders for register and pay events whose build only wraps the given values in a text
 * description, which is all a GismEvent holds and prints.
 */
public class GismEventBuilder {

    public static RegisterEventBuilder onRegisterEvent() {
        return new RegisterEventBuilder();
    }

    public static PayEventBuilder onPayEvent() {
        return new PayEventBuilder();
    }

    public static class GismEvent {

        private final String description;

        GismEvent(String description) {
            this.description = description;
        }

        @Override
        public String toString() {
            return description;
        }
    }

    public static class RegisterEventBuilder {

        private boolean success;
        private String type;

        public RegisterEventBuilder isRegisterSuccess(boolean success) {
            this.success = success;
            return this;
        }

        public RegisterEventBuilder registerType(String type) {
            this.type = type;
            return this;
        }

        public GismEvent build() {
            return new GismEvent("register{success=" + success + ", type=" + type + "}");
        }
    }

    public static class PayEventBuilder {

        private boolean success;
        private float amount;

        public PayEventBuilder isPaySuccess(boolean success) {
            this.success = success;
            return this;
        }

        public PayEventBuilder payAmount(float amount) {
            this.amount = amount;
            return this;
        }

        public GismEvent build() {
            return new GismEvent("pay{success=" + success + ", amount=" + amount + "}");
        }
    }
}
