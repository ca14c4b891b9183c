/*
 * Callback contract with two completion hooks: one receives a Transaction, the other an
 * IssuerTransaction.
 */
package com.valdenix.hcesdk.api.listeners;

import com.valdenix.hcesdk.api.IssuerTransaction;
import com.valdenix.hcesdk.api.Transaction;

/**
 * <p>Transaction complete notifier</p>
 */

public interface TransactionCompleteNotifier {
  void transactionComplete(Transaction iTransaction);
  void transactionCompleteFromIssuer( IssuerTransaction iTransaction);
}
