/*
 * Stand-in for the payment service (an order's cash part or a membership is paid through an outside pay
 * app), which can't be had here. No money can be taken, so every payment answers unpaid.
 */
package billing;

public final class PayService {

    private PayService() {
    }

    /** Asks the service to take the order's cash; true when it was paid. Always false here. */
    public static boolean pay(String orderNo, float cash) {
        System.out.println("[billing] order " + orderNo + ", " + cash + " yuan: unpaid (no payment service)");
        return false;
    }
}
