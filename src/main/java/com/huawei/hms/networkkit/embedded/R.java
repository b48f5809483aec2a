package com.huawei.hms.networkkit.embedded;

public final class R {
    private R() {
    }

    /**
     * resource about string
     *
     */
    public static final class string {
        public static int networkkit_httpdns_domain = 2131820860;

        public static int spec_ip_0 = 2131820957;

        public static int spec_ip_1 = 2131820958;

        public static int spec_ip_2 = 2131820959;

        private string() {
        }
    }

    /**
     * resource about array
     *
     */
    public static final class array {
        public static int huawei_module_network_services = 2130903040;

        private array() {
        }
    }

}
