// Stand-in for the wallet's backend server: the transaction history and message paths.
package standin.backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * History lists and receipts read the customer's ledger (BackendState.book). A transaction's type is the
 * app's order type label ("Top Up", "Payment", "Fund Transfer", ...): each list path answers one type,
 * as the app's HistoryListPresenter asks for it, and BILLS.do answers them all.
 */
final class HistoryPaths extends Paths {

    /** List path -> order type it lists (UnionPay RE lists both rebate types). */
    private static final Map<String, String> LISTS = new HashMap<>();

    static {
        LISTS.put("PAGED_ITEMS.do", "Top Up");
        LISTS.put("ORDERS.do", "Refund");
        LISTS.put("ORDER_LIST.do", "Reward");
        LISTS.put("REFUNDS.do", "Payment");
        LISTS.put("TRANSACTIONS.do", "Split Bill");
        LISTS.put("TRANSACTIONS_BY_DATE.do", "eGift");
        LISTS.put("TRANSFERS.do", "Service Charge");
        LISTS.put("RECORDS_BY_ACCOUNT.do", "Fund Transfer");
        LISTS.put("CARD_TRANSACTIONS.do", "Withdrawal");
        LISTS.put("CARD_RECORDS.do", "UnionPay");
        LISTS.put("UNIONPAY_CARD_PAYMENT_HISTORY.do", "UnionPay Card Payment");
        LISTS.put("UNIONPAY_RE_HISTORY.do", "UnionPay Cash Rebate|UnionPay Tax Refund");
    }

    /** TOTAL_PAYMENT_QUERY fields: {field, types summed ("-": none the ledger books), sign of the amounts counted}. */
    private static final String[][] TOTALS = {
            {"topUp", "Top Up", "+"}, {"bankTopUp", "Top Up", "+"}, {"cardTopUp", "-", "+"}, {"creditTopUp", "-", "+"},
            {"reward", "Reward", "+"}, {"receivedSplitBill", "Split Bill", "+"}, {"receivedFundTransfer", "Fund Transfer", "+"},
            {"refund", "Refund", "+"}, {"unionPayCashRebate", "UnionPay Cash Rebate", "+"},
            {"unionPayTaxRefund", "UnionPay Tax Refund", "+"},
            {"totalRebateAndTaxRefund", "UnionPay Cash Rebate|UnionPay Tax Refund", "+"},
            {"receivedEgift", "eGift", "+"}, {"refundEgift", "-", "+"}, {"totalReturnedEgift", "eGift", "+"},
            {"payment", "Payment", "-"}, {"unionPay", "UnionPay Card Payment", "-"}, {"spentFundTransfer", "Fund Transfer", "-"},
            {"serviceCharge", "Service Charge", "-"}, {"withdrawal", "Withdrawal", "-"}, {"spentSplitBill", "Split Bill", "-"},
            {"spentEgift", "eGift", "-"}};

    HistoryPaths(BackendState state) {
        super(state);
        // demo01's (the first customer's) wallet history until the other parts' flows book on it
        try {
            BackendState.Customer demo = state.customer(new JSONObject().put("customerNo", "100000000001"));
            state.book(demo, "Top Up", new BigDecimal("20.00"), "Maybank top up"); // paid out again below: the balance stays
            state.book(demo, "Payment", new BigDecimal("-20.00"), "Kedai Ali");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    JSONObject answer(String action, JSONObject p) throws Exception {
        if (LISTS.containsKey(action) || action.equals("BILLS.do")) {
            BackendState.Customer c = state.customer(p);
            if (c == null) return BackendServer.envelope("1", "Please log in again", null);
            return list(c, LISTS.get(action), p);
        }
        switch (action) {
            case "TOTAL_PAYMENT_QUERY.do": {
                BackendState.Customer c = state.customer(p);
                if (c == null) return BackendServer.envelope("1", "Please log in again", null);
                JSONObject totals = new JSONObject().put("availableBalance", c.balance.toPlainString());
                for (String[] total : TOTALS) {
                    BigDecimal sum = BigDecimal.ZERO;
                    for (JSONObject t : transactions(c, total[1], p.optString("beginDate"), p.optString("endDate"))) {
                        BigDecimal amount = new BigDecimal(t.getString("amount"));
                        if (total[2].equals(amount.signum() < 0 ? "-" : "+")) sum = sum.add(amount.abs());
                    }
                    totals.put(total[0], sum.setScale(2).toPlainString());
                }
                return BackendServer.ok(totals);
            }
            case "ORDER_DETAIL_URL.do":
            case "BILL_HISTORY_DETAIL.do":
            case "ORDER_DETAIL.do":
            case "VOUCHER_DETAIL.do":
            case "QUERY_ORDER_DETAIL.do":
            case "TRANSFER_ORDER_DETAIL.do":
            case "PAY_DETAIL_URL.do":
            case "REFUND_ORDER_DETAIL.do":
            case "ORDER_BY_SERIAL_NO.do":
            case "ORDER_DETAILS.do": {
                BackendState.Customer c = state.customer(p);
                JSONObject t = c == null ? null : find(c, p.optString("orderSerialNo", p.optString("orderNo")));
                if (t == null) return BackendServer.envelope("1", "Transaction not found", null);
                JSONObject row = row(t);
                // the payment receipt (ORDER_DETAILS) puts "- RM" before the amount itself
                String amount = action.equals("ORDER_DETAILS.do") ? t.getString("amount").replace("-", "") : row.getString("trxAmount");
                return BackendServer.ok(row.put("trxAmount", amount).put("orderAmount", amount).put("totalAmount", amount)
                        .put("createTime", t.getString("time")).put("paymentNo", t.getString("orderNo"))
                        .put("payOrderNo", t.getString("orderNo")).put("orderNo", t.getString("orderNo"))
                        .put("rcvCstName", t.getString("title")).put("merchName", t.getString("title"))
                        .put("payType", "eWallet").put("paymentMethod", "eWallet").put("hasActivity", "0").put("mdrMode", "0"));
            }
            case "MESSAGE_LIST_URL.do": {
                // the message centre's notices: one for each wallet transaction
                BackendState.Customer c = state.customer(p);
                if (c == null) return BackendServer.envelope("1", "Please log in again", null);
                JSONArray messages = new JSONArray();
                List<JSONObject> all = transactions(c, null, "", "");
                for (JSONObject t : page(all, p)) {
                    messages.put(new JSONObject().put("title", t.getString("type")).put("sendTime", t.getString("time"))
                            .put("content", t.getString("title") + ": RM " + t.getString("amount") + ", balance RM " + t.getString("balance")));
                }
                return BackendServer.ok(new JSONObject().put("totalRow", String.valueOf(all.size())).put("messageList", messages));
            }
            case "AA_LIST_URL.do": {
                // the bills tab: the customer's split bills
                BackendState.Customer c = state.customer(p);
                if (c == null) return BackendServer.envelope("1", "Please log in again", null);
                JSONArray bills = new JSONArray();
                List<JSONObject> all = transactions(c, "Split Bill", "", "");
                for (JSONObject t : page(all, p)) bills.put(row(t));
                return BackendServer.ok(new JSONObject().put("totalRow", String.valueOf(all.size())).put("list", bills));
            }
            default:
                return null;
        }
    }

    /** One page of the customer's transactions of the types (null: all), newest first, as HistoryListBean. */
    private JSONObject list(BackendState.Customer c, String types, JSONObject p) throws Exception {
        List<JSONObject> all = transactions(c, types, p.optString("beginDate"), p.optString("endDate"));
        JSONArray rows = new JSONArray();
        for (JSONObject t : page(all, p)) rows.put(row(t));
        return BackendServer.ok(new JSONObject().put("totalRow", String.valueOf(all.size())).put("transactionOrderList", rows));
    }

    /** beginPos is the page number from 1. */
    private static List<JSONObject> page(List<JSONObject> all, JSONObject p) {
        int size = Math.max(1, Integer.parseInt(p.optString("pageSize", "10")));
        long from = (long) (Math.max(1, Integer.parseInt(p.optString("beginPos", "1"))) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    /** The customer's transactions of the types ("A|B", null: all) booked between the days (yyyyMMdd, empty: any). */
    private List<JSONObject> transactions(BackendState.Customer c, String types, String beginDate, String endDate) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        synchronized (state) {
            for (JSONObject t : c.transactions) {
                String day = t.getString("time").substring(0, 10).replace("-", "");
                if (types != null && !("|" + types + "|").contains("|" + t.getString("type") + "|")) continue;
                if (!beginDate.isEmpty() && day.compareTo(beginDate) < 0 || !endDate.isEmpty() && day.compareTo(endDate) > 0) continue;
                out.add(t);
            }
        }
        return out;
    }

    private JSONObject find(BackendState.Customer c, String orderNo) throws Exception {
        for (JSONObject t : transactions(c, null, "", "")) {
            if (t.getString("orderNo").equals(orderNo)) return t;
        }
        return null;
    }

    /** A ledger entry as the app's TransactionOrderListBean / HistoryDetailsBean read it. */
    private static JSONObject row(JSONObject t) throws Exception {
        BigDecimal amount = new BigDecimal(t.getString("amount"));
        String signed = (amount.signum() < 0 ? "-" : "+") + amount.abs().setScale(2).toPlainString();
        String created = new SimpleDateFormat("yyyyMMddHHmmss").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t.getString("time")));
        return new JSONObject().put("orderSerialNo", t.getString("orderNo")).put("orderType", t.getString("type"))
                .put("orderTypeShow", t.getString("type")).put("orderStatus", "Success").put("trxAmount", signed)
                .put("orderAmount", signed).put("feeAmt", "0.00").put("orderCurrency", "MYR").put("createTime", created)
                .put("counterpart", t.getString("title")).put("description", t.getString("title"));
    }
}
