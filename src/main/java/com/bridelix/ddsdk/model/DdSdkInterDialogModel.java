/*
 * Declares OtherInterCallback with its single method makeDdSdkInterDialogDismiss, which the
 * interstitial in the test calls before show or error.
 */
package com.bridelix.ddsdk.model;

public class DdSdkInterDialogModel {

    public interface OtherInterCallback {
        void makeDdSdkInterDialogDismiss();
    }
}
