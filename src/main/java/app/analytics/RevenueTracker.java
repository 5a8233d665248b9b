/*
 * Sends revenue events to AppsFlyer. A caller passes an event code, an optional country code and a
 * list of currency amounts. These become a field map that is logged through the injected
 * AppsFlyerLib, using the application context from the injected SessionController. Each amount is
 * formatted by the session's resource formatter before logging. logTransaction and trackEvent only
 * forward to logRevenueEvent.
 */
package app.analytics;

import android.text.TextUtils;

import androidx.activity.e_2;

import com.appsflyer.AppsFlyerLib;

import app.config.SessionController;
import app.resources2.LocalizationManager;
import app.util.CollectionUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public final class RevenueTracker {
    public final AppsFlyerLib appsFlyer;
    /**
     * Supplies both the formatter used for amounts and the context handed to AppsFlyer.
     */
    public final SessionController host;

    /**
     * 收入数据模型。
     */
    public static final class CurrencyAmount {
        /**
         * 用户花费。
         */
        public final BigDecimal amount;

        /**
         * 币种。
         */
        public final String currency;

        /**
         * 收入数据模型。
         *
         * @param currency 货币支付明细币种。
         * @param amount   货币支付明细金额。
         */
        public CurrencyAmount(String currency, BigDecimal amount) {
            this.amount = amount;
            this.currency = currency;
        }
    }

    public RevenueTracker(AppsFlyerLib appsFlyer, SessionController host) {
        this.appsFlyer = appsFlyer;
        this.host = host;
    }

    /**
     * 追踪收入事件。
     *
     * @param revenueEvent 收入场景，为0时不上报。
     * @param country      购买国家码，为空时不上报。
     * @param amounts      支付明细。
     */
    public final void logRevenueEvent(int revenueEvent,
                                      String country,
                                      List<CurrencyAmount> amounts) {
        // A zero event code logs nothing; the method returns before any fields are built.
        if (revenueEvent == 0) {
            return;
        }

        HashMap<String, Object> fields = new HashMap<>();

        // A null or empty country leaves the country key out instead of logging a blank value.
        if (!TextUtils.isEmpty(country)) {
            fields.put("country", country);
        }
        if (!CollectionUtils.isNullOrEmpty(amounts)) {
            // 多条明细时字段名带序号（amount1、currency1……）
            final boolean hasMulti = amounts.size() > 1;
            for (int j = 0; j < amounts.size(); j++) {
                final CurrencyAmount amount = amounts.get(j);
                // With a single entry the keys are plain amount and currency. With three entries
                // they become amount1 to amount3 and currency1 to currency3, since j + 1 starts
                // the numbering at 1.
                fields.put("amount" + (hasMulti ? (j + 1) : ""),
                           host.resource.getFormatter().formatCurrencyAmount("", amount.amount).toString());
                fields.put("currency" + (hasMulti ? (j + 1) : ""), amount.currency);
            }
        }

        // The event name passed to AppsFlyer is the result of e_2.d applied to the event code.
        appsFlyer.logEvent(
                host.context.getApplicationContext(),
                e_2.d(revenueEvent),
                fields);
    }

    /** The same as {@link #logRevenueEvent}. */
    public final void logTransaction(int revenueEvent, String country, List<CurrencyAmount> amounts) {
        logRevenueEvent(revenueEvent, country, amounts);
    }

    /** The same as {@link #logRevenueEvent}. */
    public final void trackEvent(int revenueEvent, String country, List<CurrencyAmount> amounts) {
        logRevenueEvent(revenueEvent, country, amounts);
    }
}
