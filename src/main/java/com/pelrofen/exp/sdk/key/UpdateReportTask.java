/*
 * Runs AppkeySDK.queryUpdates on a worker thread and prints any exception instead of letting it
 * end the thread.
 */
package com.pelrofen.exp.sdk.key;

final class UpdateReportTask implements Runnable {

	UpdateReportTask(AppkeySDK sdk) {
		this.sdk = sdk;
	}

	private AppkeySDK sdk;

	@Override
	public final void run() {
		try {
			sdk.queryUpdates();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
