/* Plain stand-in for the captcha SDK's AlicomCaptcha4Config (com.alicom.gtcaptcha4). */
package com.alicom.gtcaptcha4;

public class AlicomCaptcha4Config {
    final int timeOut;

    private AlicomCaptcha4Config(Builder builder) {
        timeOut = builder.timeOut;
    }

    public static class Builder {
        private int timeOut = 10000;

        /**
         * These setters ignore their argument in this stub, while the SDK applies each one.
         */
        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setLanguage(String language) {
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceled) {
            return this;
        }

        public AlicomCaptcha4Config build() {
            return new AlicomCaptcha4Config(this);
        }
    }
}
