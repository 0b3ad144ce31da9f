/* Stand-in for the Tapjoy offer-wall SDK (see README): not the real SDK, written from this app's calls. */
package com.tapjoy;

public interface TJGetCurrencyBalanceListener {
    void onGetCurrencyBalanceResponse(String currencyName, int balance);

    void onGetCurrencyBalanceResponseFailure(String error);
}
