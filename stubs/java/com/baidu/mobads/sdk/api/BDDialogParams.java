package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): how its download dialogs look. */
public class BDDialogParams {
    public int dlDialogType;
    public int dlDialogAnimStyle;

    public static class Builder {
        private final BDDialogParams p = new BDDialogParams();

        public Builder setDlDialogType(int t) { p.dlDialogType = t; return this; }
        public Builder setDlDialogAnimStyle(int s) { p.dlDialogAnimStyle = s; return this; }
        public BDDialogParams build() { return p; }
    }
}
