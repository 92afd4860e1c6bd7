/*
 * Runs a one-time in-app purchase through the Play Billing client; once premium is set, ads are
 * destroyed. A process-wide instance connects at construction when the stored premium flag is off,
 * and checks purchase history so that an earlier purchase restores the flag. showBilling shows an
 * upgrade dialog whose OK button looks up the single product and launches the purchase flow.
 * Results come back to onPurchasesUpdated, which acknowledges new purchases, or, for an item
 * already owned, sets the flag and stops ads. The AdCallback given to showBilling is kept and told
 * when the purchase finishes.
 */
package com.wellatra.android.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.wellatra.android.R;
import com.wellatra.android.util.CenteredToast;

import app.ads.AdCallback;
import app.ads.AdManager;
import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class HandleBilling implements PurchasesUpdatedListener, PurchaseHistoryResponseListener {

    /**
     * Single shared instance; reset clears it, so the next getInstance builds and connects a fresh
     * one.
     */
    private static HandleBilling mHandleBilling;
    /**
     * Null when the user was already premium at construction, because no client is built in that
     * case.
     */
    public BillingClient billingClient;
    public Context mContext;

    /**
     * The Context from the first call is kept for the instance's lifetime, and later contexts are
     * ignored until reset.
     */
    public static HandleBilling getInstance(Context context) {
        if(mHandleBilling == null) {
            mHandleBilling = new HandleBilling(context);
        }
        return mHandleBilling;
    }

    /**
     * Only non-premium users get a billing client. Once setup reports OK, it asks for in-app
     * purchase history, which is answered in onPurchaseHistoryResponse. For other setup results,
     * or on a disconnect, nothing further happens.
     */
    private HandleBilling(Context context) {
        mContext = context;
        boolean isPremium = PreferenceHelper.isPremium(mContext);
        if (!isPremium) {
            billingClient = BillingClient.newBuilder(mContext).setListener(this::onPurchasesUpdated).enablePendingPurchases().build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        billingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), HandleBilling.this);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }
    }

    /**
     * Set only when the dialog's OK button is tapped. The purchase callbacks call onFinished on
     * it, so it must be set before a purchase completes through this class.
     */
    public AdCallback mAdCloseListener;

    /**
     * For a premium user this only shows the success toast. Otherwise it builds the upgrade dialog
     * and wires its two buttons, each of which dismisses the dialog first.
     */
    public void showBilling(Activity activity, AdCallback adCloseListener) {
        boolean isPremium = PreferenceHelper.isPremium(mContext);
        if (!isPremium) {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            View viewDlg = layoutInflater.inflate(R.layout.dialog_vip_upgrade, null);

            TextView btnCancel = (TextView) viewDlg.findViewById(R.id.btn_cancel);
            TextView btnOK = (TextView) viewDlg.findViewById(R.id.btn_ok);
            btnCancel.setOnClickListener(v -> {
                dialog.dismiss();
            });
            btnOK.setOnClickListener(v -> {
                dialog.dismiss();
                mAdCloseListener = adCloseListener;

                List<String> skuList = new ArrayList<>();
                skuList.add("com.wellatra.android");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                // Without a client (the user was premium when the instance was built), the tap
                // only closes the dialog.
                if (billingClient != null) {
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                        // Only one product id is queried, so the first entry is
                                        // the one to buy. launchBillingFlow hands over to Play,
                                        // and its outcome arrives in onPurchasesUpdated.
                                        if (skuDetailsList.size() > 0) {
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(0))
                                                    .build();
                                            billingClient.launchBillingFlow(activity, flowParams);
                                        }
                                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR || billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
                                        // Only ERROR and SERVICE_UNAVAILABLE get this toast; other
                                        // failing codes give no feedback.
                                        CenteredToast.show(mContext, R.string.alert_buy_error);
                                    }
                                }
                            });
                }
            });

            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // display.getSize gives pixels, so on a 1080-pixel-wide screen the dialog is 980
            // pixels wide.
            dialog.setContentView(viewDlg, new LinearLayout.LayoutParams(size.x - 100, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            CenteredToast.show(mContext, R.string.alert_buy_success);
        }
    }

    /**
     * Acts only on purchases that are PURCHASED and not yet acknowledged; pending and already
     * acknowledged ones are left alone. When the acknowledgement succeeds, it notifies
     * mAdCloseListener.
     */
    public void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            mAdCloseListener.onFinished();
                        }
                    }
                };
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            PreferenceHelper.putBoolean(mContext, PreferenceHelper.KEY_PREMIUM, true);
            CenteredToast.show(mContext, R.string.alert_buy_success);
            AdManager.getInstance(mContext).destroy();
            mAdCloseListener.onFinished();
        }
    }

    @Override
    public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {
        try {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list.size() > 0) {
                if (app.util.AppUtils.isBlankOrNull(list.get(0).getOriginalJson())) { return;}
                PreferenceHelper.putBoolean(mContext, PreferenceHelper.KEY_PREMIUM, true);
                AdManager.getInstance(mContext).destroy();
            }
        }
        catch (Exception ignored) {}
    }

    /**
     * Only drops the shared reference; the current billing client is left as it is.
     */
    public void reset(){
        if(mHandleBilling != null){
            mHandleBilling = null;
        }
    }
}
