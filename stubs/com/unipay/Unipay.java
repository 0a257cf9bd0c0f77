// Stand-in for the Unipay payment SDK, which can't be had here and is not rebuilt: it takes a
// billing id and answers once with that id, unpaid.
package com.unipay;

public class Unipay
{
	public interface Callback
	{
		void onResult(String billingId, boolean paid);
	}

	private static boolean paid = false;

	public static void pay(String billingId, Callback callback)
	{
		callback.onResult(billingId, paid);
	}
}
