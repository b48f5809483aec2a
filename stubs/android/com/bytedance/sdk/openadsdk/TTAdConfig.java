// Stand-in for the Pangle/CSJ ads SDK (com.pangle.cn:ads-sdk-pro, not served by the registry): the SDK settings given to TTAdSdk.init, built with TTAdConfig.Builder; kept, not used.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private String appId;
    private String appName;
    private boolean debug;
    private boolean useTextureView;
    private boolean allowShowNotify = true;
    private boolean supportMultiProcess;
    private int titleBarTheme;
    private int[] directDownloadNetworkType = new int[0];

    private TTAdConfig() {
    }

    public String getAppId() { return appId; }

    public String getAppName() { return appName; }

    public boolean isDebug() { return debug; }

    public boolean isUseTextureView() { return useTextureView; }

    public boolean isAllowShowNotify() { return allowShowNotify; }

    public boolean isSupportMultiProcess() { return supportMultiProcess; }

    public int getTitleBarTheme() { return titleBarTheme; }

    public int[] getDirectDownloadNetworkType() { return directDownloadNetworkType.clone(); }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }

        public Builder appName(String appName) { config.appName = appName; return this; }

        public Builder debug(boolean debug) { config.debug = debug; return this; }

        public Builder useTextureView(boolean use) { config.useTextureView = use; return this; }

        public Builder allowShowNotify(boolean allow) { config.allowShowNotify = allow; return this; }

        public Builder supportMultiProcess(boolean support) { config.supportMultiProcess = support; return this; }

        public Builder titleBarTheme(int theme) { config.titleBarTheme = theme; return this; }

        public Builder directDownloadNetworkType(int... types) {
            config.directDownloadNetworkType = types == null ? new int[0] : types.clone();
            return this;
        }

        public TTAdConfig build() {
            TTAdConfig copy = new TTAdConfig();
            copy.appId = config.appId;
            copy.appName = config.appName;
            copy.debug = config.debug;
            copy.useTextureView = config.useTextureView;
            copy.allowShowNotify = config.allowShowNotify;
            copy.supportMultiProcess = config.supportMultiProcess;
            copy.titleBarTheme = config.titleBarTheme;
            copy.directDownloadNetworkType = config.directDownloadNetworkType.clone();
            return copy;
        }
    }
}
