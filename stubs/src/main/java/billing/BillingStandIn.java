// Stand-in for the payment SDKs (Alipay app pay, WeChat app pay), which take the money outside the
// app. There is no payment provider here: every order answers "unpaid". Only a test's own call to
// markPaid(orderId) makes an order answer "paid"; the app never calls it.
package billing;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class BillingStandIn {

    private static final Set<String> PAID = Collections.synchronizedSet(new HashSet<String>());

    private BillingStandIn() {
    }

    /**
     * Pays the order through the given pay type ("1" Alipay, "2" WeChat); true when it is paid.
     */
    public static boolean pay(String orderId, String payType) {
        return orderId != null && PAID.contains(orderId);
    }

    /**
     * For tests only: the order answers "paid" from now on.
     */
    public static void markPaid(String orderId) {
        PAID.add(orderId);
    }
}
