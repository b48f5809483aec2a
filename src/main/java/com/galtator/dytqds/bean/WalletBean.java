package com.galtator.dytqds.bean;

/**
 * The wallet balance. Java, because callers use both {@code item.ischeck} and {@code item.isIscheck}
 * (public field + isX accessors) on the recharge options.
 */
public class WalletBean {
    public String balance = "";

    /** A recharge option: pay money, get give on top. */
    public static class RechargeList {
        public String money = "";
        public String give = "";
        /**
         * The field and the accessors share one flag, so both call styles always agree.
         */
        public boolean ischeck;

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
