/*
 * Detects which barcode scan engine is on the serial port, then passes remote client calls to that
 * engine. systemReady registers a screen on/off receiver, reads the stored enable and transfer
 * settings, opens the serial port and trigger, and starts a probe. The probe begins with a
 * TestHoneywellEngineState and asks for the engine revision every 300 ms until a state calls
 * createEngine and the probe state becomes null. Replies arrive through onSerialPortData and are
 * handled on mHandle's thread. Serial writes and the delivery of scan results are queued on the
 * SendCommandThread looper through mCommandHandler.
 */
package com.ixnevik.industry.services;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.input.InputManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import com.ixnevik.scanner.scan.ScanEngine;
import com.ixnevik.scanner.scan.ScanEngineTrigger;
import com.ixnevik.scanner.scan.SerialPortDataListener;
import com.ixnevik.scanner.scan.SerialPortManager;
import com.ixnevik.scanner.scan.TestEngineState;
import com.ixnevik.scanner.scan.TestHoneywellEngineState;
import com.ixnevik.scanner.scan.honeywell.HoneywellScanEngineFactory;
import com.ixnevik.scanner.scan.mindeo.MindeoScanEngineFactory;
import com.ixnevik.scanner.scan.moto.MotoScanEngineFactory;

/**
 * Extends the Binder stub so that remote clients can call the methods below. While detection runs
 * it also listens to raw serial data.
 */
public class ScannerService extends IScannerService.Stub implements
		SerialPortDataListener {

	private static final String TAG = "scanner";

	private Context mContext;

	/**
	 * Stays null until createEngine runs, and every call that needs an engine returns 258 until
	 * then.
	 */
	private ScanEngine mCurrentScanEngine;

	/**
	 * The active probe state; the revision polling loop keeps running until this becomes null,
	 * which setState can do.
	 */
	private TestEngineState mCurrentState;

	private SerialPortManager mSerialPortManager;

	private ScanEngineTrigger mScanEngineTrigger;

	/**
	 * Looper of the current SendCommandThread, kept so that closeDevice can stop that thread.
	 */
	private Looper mMonitorLooper;

	private boolean mScannerEnable;

	/**
	 * Value 1 sends results as a broadcast and 2 types them as key events; any other value,
	 * including the default 3, only reaches registered callbacks.
	 */
	private int mDataTransferType;

	/**
	 * Null before a SendCommandThread has created it and after closeDevice, and while it is null
	 * sendCommand returns 258 and sendScanResult drops data.
	 */
	public Handler mCommandHandler;

	private static ScannerService mInstance;

	final RemoteCallbackList<IScannerCallback> mCallbacks = new RemoteCallbackList<IScannerCallback>();

	/**
	 * Only acts while the scanner is enabled: screen off closes the port, trigger and command
	 * thread, and screen on reopens them.
	 */
	private BroadcastReceiver mScannerReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				if (mScannerEnable) {
					closeDevice();
				}
			} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
				if (mScannerEnable) {
					openDevice();
				}
			}
		}
	};

	public ScannerService(Context context) {
		mContext = context;
	}

	/**
	 * Looper.quit discards messages still queued, so pending commands and results are lost.
	 * Nulling the handler makes later sendCommand calls return 258 instead of posting to a dead
	 * looper.
	 */
	private void closeDevice() {
		if (mMonitorLooper != null) {
			mMonitorLooper.quit();
			mCommandHandler = null;
		}
		mSerialPortManager.closeSerialPort();
		mScanEngineTrigger.closeTrigger();
	}

	/**
	 * Each open starts a new command thread, whose looper and handler replace the fields left by
	 * any earlier open.
	 */
	private void openDevice() {
		mSerialPortManager = SerialPortManager.getInstance();
		mSerialPortManager.openSerialPort();
		mScanEngineTrigger = ScanEngineTrigger.getInstance();
		mScanEngineTrigger.openTrigger();
		new SendCommandThread().start();
	}

	/**
	 * The service must listen first so that revision replies reach onSerialPortData. Polling
	 * begins 200 ms later, in a thread started from mHandle.
	 */
	private void requestRev() {
		mSerialPortManager.addDataListener(this);
		mCurrentState = new TestHoneywellEngineState(this);
		mHandle.sendEmptyMessageDelayed(MESSAGE_START_REQUEST, 200);
	}

	/**
	 * Runs on its own thread and only posts messages, so each requestRev on the state runs on
	 * mHandle's thread, one every 300 ms.
	 */
	private Runnable mRequestRevision = new Runnable() {

		@Override
		public void run() {
			while (mCurrentState != null) {
				mHandle.sendEmptyMessage(MESSAGE_REQUEST_REVISION);
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			Log.i(TAG, "end test scan engine type.");
		}
	};

	public static final int MESSAGE_WAKE_UP = 1;
	public static final int MESSAGE_START_REQUEST = 2;
	public static final int MESSAGE_REQUEST_REVISION = 3;
	public static final int MESSAGE_REPLY_REVISION = 4;
	public static final int MESSAGE_COMMAND = 5;
	public static final int MESSAGE_SEND_RESULT = 6;
	public static final int MESSAGE_CLOSE_DEVICE = 7;

	/**
	 * A Handler with no arguments binds to the looper of the thread that builds the service, so
	 * all probe-state calls and the delayed close run in order on that thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_START_REQUEST:
				Log.i(TAG, "start test scan engine type.");
				mRequestRevThread = new Thread(mRequestRevision);
				mRequestRevThread.start();
				break;
			case MESSAGE_REQUEST_REVISION:
				if (mCurrentState != null) {
					mCurrentState.requestRev();
				}
				break;
			case MESSAGE_REPLY_REVISION:
				if (mCurrentState != null) {
					mCurrentState.replyRev((String) msg.obj);
				}
				break;
			case MESSAGE_CLOSE_DEVICE:
				// The close was scheduled by createEngine; if the scanner was enabled in the
				// meantime, the device stays open.
				if (!mScannerEnable) {
					closeDevice();
				}
				break;
			}
		}
	};

	private Thread mRequestRevThread;

	/**
	 * Chooses a factory by type: 1002 gives a Honeywell engine, and any unknown type falls back to
	 * Moto. The engine starts with the stored scan mode (default 1). It is added as a listener
	 * before the service is removed, so serial data moves over to the engine. If the scanner is
	 * disabled, the port was opened only for detection and closes after one second.
	 */
	public void createEngine(int engine_type, String revision_str) {
		Log.i(TAG, "create engine: " + engine_type);
		switch (engine_type) {
		case 1001:
			mCurrentScanEngine = new MotoScanEngineFactory()
					.createScanEngine(this);
			break;
		case 1002:
			mCurrentScanEngine = new HoneywellScanEngineFactory()
					.createScanEngine(this);
			break;
		case 1003:
			mCurrentScanEngine = new MindeoScanEngineFactory()
					.createScanEngine(this);
			break;
		default:
			mCurrentScanEngine = new MotoScanEngineFactory()
					.createScanEngine(this);
			break;
		}
		mCurrentScanEngine.initializeEngine(revision_str, Settings.System.getInt(
				mContext.getContentResolver(), "zltd_scan_mode", 1));
		mSerialPortManager.addDataListener(mCurrentScanEngine);
		mSerialPortManager.removeDataListener(this);
		if (!mScannerEnable) {
			mHandle.sendEmptyMessageDelayed(MESSAGE_CLOSE_DEVICE, 1000);
		}
	}

	@Override
	public String getScanEngineInfo() throws RemoteException {
		if (mCurrentScanEngine == null) {
			return null;
		}
		return mCurrentScanEngine.getScanEngineInfo();
	}

	@Override
	public int getScanMode() throws RemoteException {
		if (mCurrentScanEngine == null) {
			return 258;
		}
		return mCurrentScanEngine.getScanMode();
	}

	@Override
	public int triggerLevel(int trigger_level) throws RemoteException {
		if (mCurrentScanEngine == null) {
			return 258;
		}
		return mCurrentScanEngine.triggerLevel(trigger_level);
	}

	@Override
	public boolean getScannerEnable() throws RemoteException {
		return this.mScannerEnable;
	}

	@Override
	public int getLaserTimeout() throws RemoteException {
		if (mCurrentScanEngine == null) {
			return 258;
		}
		return mCurrentScanEngine.getLaserTimeout();
	}

	@Override
	public int setLaserTimeout(int seconds) throws RemoteException {
		if (mCurrentScanEngine == null) {
			return 258;
		}
		return mCurrentScanEngine.setLaserTimeout(seconds);
	}

	/**
	 * Stores and applies the mode only when it differs from the engine's current mode, and returns
	 * 257 even when nothing changed.
	 */
	@Override
	public int setScanMode(int scan_mode) throws RemoteException {
		if (mCurrentScanEngine == null) {
			return 258;
		}
		if (scan_mode != mCurrentScanEngine.getScanMode()) {
			Settings.System.putInt(
					mContext.getContentResolver(), "zltd_scan_mode", scan_mode);
			mCurrentScanEngine.setScanMode(scan_mode);
		}
		return 257;
	}

	@Override
	public int resetFactory() throws RemoteException {
		if (mCurrentScanEngine == null) {
			return 258;
		}
		return mCurrentScanEngine.resetFactory();
	}

	/**
	 * The device is opened even while disabled so the probe can run. requestRev must come after
	 * openDevice because it uses mSerialPortManager.
	 */
	public void systemReady() {
		mCurrentScanEngine = null;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		mContext.registerReceiver(mScannerReceiver, filter);
		mScannerEnable = Settings.System.getInt(
				mContext.getContentResolver(), "zltd_scan_enable", 0) != 0;
		mDataTransferType = Settings.System.getInt(
				mContext.getContentResolver(), "zltd_scan_trans", 3);
		Log.i(TAG, "Scanner systemReady." + mScannerEnable + " "
				+ mDataTransferType);
		openDevice();
		requestRev();
	}

	/**
	 * Gives the service one queue, so serial writes and result deliveries never run at the same
	 * time.
	 */
	@SuppressLint("HandlerLeak")
	private class SendCommandThread extends Thread {

		@Override
		public void run() {
			Looper.prepare();
			mMonitorLooper = Looper.myLooper();

			mCommandHandler = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case MESSAGE_COMMAND:
						mSerialPortManager.sendCommand((byte[]) msg.obj);
						break;
					case MESSAGE_SEND_RESULT:
						sendResult((String) msg.obj);
						break;
					}
				}
			};
			Looper.loop();
		}

	}

	@Override
	public void registerScannerCallback(IScannerCallback callback)
			throws RemoteException {
		if (callback != null) {
			mCallbacks.register(callback);
		}
	}

	@Override
	public void unregisterScannerCallback(IScannerCallback callback)
			throws RemoteException {
		if (callback != null) {
			mCallbacks.unregister(callback);
		}
	}

	/**
	 * Acts only on a real change, and saves the new value before opening or closing the device.
	 */
	@Override
	public void scannerEnable(boolean enable) throws RemoteException {
		if (enable && !mScannerEnable) {
			mScannerEnable = true;
			Settings.System
					.putInt(mContext.getContentResolver(), "zltd_scan_enable", 1);
			openDevice();
		} else if (!enable && mScannerEnable) {
			mScannerEnable = false;
			Settings.System
					.putInt(mContext.getContentResolver(), "zltd_scan_enable", 0);
			closeDevice();
		}
	}

	@Override
	public int setDataTransferType(int trans) throws RemoteException {
		if (mDataTransferType != trans) {
			Settings.System.putInt(mContext.getContentResolver(), "zltd_scan_trans",
					trans);
			mDataTransferType = trans;
		}
		return 257;
	}

	@Override
	public int getDataTransferType() throws RemoteException {
		return mDataTransferType;
	}

	/**
	 * Runs on the command thread. A RemoteException from one callback ends the loop, so later
	 * callbacks miss this result, but finishBroadcast is still reached.
	 */
	private void sendResult(String data) {
		final int N = mCallbacks.beginBroadcast();
		try {
			for (int i = 0; i < N; i++) {
				IScannerCallback callback = mCallbacks.getBroadcastItem(i);
				callback.onScannerResult(data);
			}
		} catch (RemoteException localRemoteException) {
		}
		mCallbacks.finishBroadcast();
		// 1: deliver as broadcast, 2: type the data as key events
		switch (mDataTransferType) {
		case 1:
			Intent intent = new Intent();
			intent.setAction("android.intent.action.RECEIVE_SCANDATA");
			intent.putExtra("android.intent.extra.SCAN_DATA", data);
			mContext.sendBroadcast(intent);
			break;
		case 2:
			KeyCharacterMap keyCharacterMap = KeyCharacterMap
					.load(KeyCharacterMap.VIRTUAL_KEYBOARD);
			// Each character becomes key down/up events from the virtual keyboard map.
			KeyEvent[] events = keyCharacterMap.getEvents(data.toCharArray());
			for (int i = 0; i < events.length; i++) {
				// WAIT_FOR_FINISH makes each injection block until it is handled, which keeps
				// typed characters in order.
				InputManager.getInstance().injectInputEvent(events[i],
						InputManager.INJECT_INPUT_EVENT_MODE_WAIT_FOR_FINISH);
			}
			break;
		}
	}

	/**
	 * The wake-up is queued at once and the data after delayMillis. For example,
	 * sendCommandToEngine passes 20, so the command follows the wake-up 20 ms later. Returns 257
	 * once queued and 258 when no command thread exists.
	 */
	public int sendCommand(byte[] data, boolean needWakeUp, int delayMillis) {
		if (mCommandHandler != null) {
			if (needWakeUp) {
				Message msgKey = mCommandHandler.obtainMessage(MESSAGE_COMMAND,
						ScanEngine.WAKE_UP);
				mCommandHandler.sendMessage(msgKey);
			}
			Message command = mCommandHandler.obtainMessage(MESSAGE_COMMAND, data);
			mCommandHandler.sendMessageDelayed(command, delayMillis);
			return 257;
		}
		return 258;
	}

	/**
	 * Null or empty data is dropped, and 257 is returned in every case, even when nothing was
	 * queued.
	 */
	public int sendScanResult(String data) {
		if (data != null && !data.equals("")) {
			if (mCommandHandler != null) {
				Message msg = mCommandHandler.obtainMessage(MESSAGE_SEND_RESULT,
						data);
				mCommandHandler.sendMessage(msg);
			}
		}
		return 257;
	}

	@Override
	public void onSerialPortData(String data) {
		Message msg = mHandle.obtainMessage(MESSAGE_REPLY_REVISION,
				ScanEngine.StringFilter(data));
		mHandle.sendMessage(msg);
	}

	public void setState(TestEngineState state) {
		this.mCurrentState = state;
	}

	@Override
	public int singleScan() throws RemoteException {
		if (mCurrentScanEngine == null) {
			return 258;
		}
		return mCurrentScanEngine.singleScan();
	}

	@Override
	public int startContinuousScan() throws RemoteException {
		if (mCurrentScanEngine == null) {
			return 258;
		}
		return mCurrentScanEngine.startContinuousScan();
	}

	@Override
	public int stopContinuousScan() throws RemoteException {
		if (mCurrentScanEngine == null) {
			return 258;
		}
		return mCurrentScanEngine.stopContinuousScan();
	}

	@Override
	public int startKeyHoldScan() throws RemoteException {
		if (mCurrentScanEngine == null) {
			return 258;
		}
		return mCurrentScanEngine.startKeyHoldScan();
	}

	@Override
	public int stopKeyHoldScan() throws RemoteException {
		if (mCurrentScanEngine == null) {
			return 258;
		}
		return mCurrentScanEngine.stopKeyHoldScan();
	}

	/**
	 * Skips the engine object and writes the raw bytes through the service's queue, with a wake-up
	 * first.
	 */
	@Override
	public int sendCommandToEngine(byte[] cmd) throws RemoteException {
		if (mCurrentScanEngine == null) {
			return 258;
		}
		return sendCommand(cmd, true, 20);
	}

	@Override
	public int setScanEngineType(int type) throws RemoteException {
		if (mCurrentScanEngine == null) {
			return 258;
		}
		return mCurrentScanEngine.setScanEngineType(type);
	}

	@Override
	public int getScanEngineType() throws RemoteException {
		if (mCurrentScanEngine == null) {
			return 258;
		}
		return mCurrentScanEngine.getScanEngineType();
	}

	@Override
	public void dispatchScanKeyEvent(KeyEvent event) throws RemoteException {
		if (mCurrentScanEngine == null) {
			return;
		}
		mCurrentScanEngine.handleScanKeyEvent(event);
	}
}
