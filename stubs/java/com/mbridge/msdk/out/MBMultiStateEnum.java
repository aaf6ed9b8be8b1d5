package com.mbridge.msdk.out;

/** Stand-in for the Mintegral ad SDK (com.mbridge.msdk): an on/off setting of an advanced native ad. */
public enum MBMultiStateEnum {
    positive,
    negative
}
