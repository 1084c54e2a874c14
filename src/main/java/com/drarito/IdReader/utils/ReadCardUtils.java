/*
 * Starts an identity-card read over NFC, Bluetooth SPP or USB by wrapping the chosen controller in
 * a MonsterReaderThread, which builds a device-description string and passes both to a native
 * startReading overload. The native side reports back through mOnGetDataListener. On success,
 * parseCardInfo slices the buffer into an IdCard, saveIdInfo copies it into the public g-fields,
 * and the caller's OnReadCardListener receives the card. faceVerify later reads those g-fields and
 * the saved portrait path, so it needs a completed read and a prior setFaceAdr call.
 */
package com.drarito.IdReader.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcB;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.ev_client.EvKclient;
import com.drarito.IdReader.OnFaceVerifyListener;
import com.drarito.IdReader.OnGetDataListener;
import com.drarito.IdReader.OnReadCardListener;
import com.drarito.IdReader.controller.NfcController;
import com.drarito.IdReader.controller.SppController;
import com.drarito.IdReader.controller.UsbController;
import com.drarito.IdReader.domain.IdCard;

import java.util.UUID;

public class ReadCardUtils {
	private final  String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
	private static final String TAG = "ReadCardUtils";
    private MonsterReaderThread mMonsterReaderThread;
    private OnReadCardListener mOnReadCardListener;
    private OnFaceVerifyListener mOnFaceVerifyListener;
    private String mTransactionId;
    private String mServerIp;
    private int mServerPort;
    private UsbController mUsbController;
    /**
     * Stays at its initial value until a read is parsed successfully, when it becomes 0.
     */
    private int mResult = -999;
    private Context mContext = null;
    EvKclient evclient;
	String serviceUrl = "http://172.18.11.3:10005";
    /**
     * The g-fields hold the most recently read card and are what faceVerify submits; until a
     * successful read they keep these placeholder values.
     */
    public String gName = "123";
    public String gSex = "男";
    public String gNation = "汉";
    public String gIDcode = "123";
    public String gBirthday = "123";
    public String gAddress = "123";
    public String gStartDate = "123";
	public String gEndDate = "123";
	public String gLicenseOrganization = "123";
	/**
	 * Cleared at the start of every read and set only by saveIdInfo, so a failed read leaves no
	 * earlier portrait for faceVerify to use.
	 */
	public String gIdImageFilePath = "";
    public ReadCardUtils(Context context, String ip, int port) {
    	mContext = context;
        mServerIp = ip;
        mServerPort = port;
    }
	/**
	 * This is the only place evclient is created, so it must run before faceVerify.
	 */
	public void setFaceAdr(String ip, int port){
		serviceUrl = "http://" + ip + ":" + Integer.toString(port);
		evclient = new EvKclient(serviceUrl);

	}
    /**
     * Only ACTION_TECH_DISCOVERED starts a read; the NDEF branch is empty, and any other action
     * returns without calling the listener.
     */
    public void nfcReadCard(String transactionId, Intent intent, OnReadCardListener listener) throws Exception{
		String action = intent.getAction();		

		mTransactionId = transactionId;
		if(NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)){
	
		}
		if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)){
			Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
			NfcB aNfcB = null;
			aNfcB = NfcB.get(tag);   
	        NfcController mController = new NfcController(aNfcB);
	        mMonsterReaderThread = new MonsterReaderThread(mServerIp, mServerPort, mTransactionId, mController, mOnGetDataListener);
	        // The listener is stored before start() so that the native callback, which runs after
	        // the thread starts, can find it.
	        mOnReadCardListener = listener;
	        mMonsterReaderThread.start();
		}
	}
    public void bluetoothReadCard(String transactionId, BluetoothDevice device, OnReadCardListener listener, int mDevMode) throws Exception{  	
         mTransactionId = transactionId;
         SppController sppController = new SppController(device);        
         mMonsterReaderThread = new MonsterReaderThread(mServerIp, mServerPort, mTransactionId, sppController, mDevMode, mOnGetDataListener);
         mOnReadCardListener = listener;
         mMonsterReaderThread.start();
    } 
    /**
     * This overload takes no transaction id and reuses whatever mTransactionId an earlier call
     * left; if it is null, run sends an empty transId.
     */
    public void bluetoothReadCard(BluetoothAdapter blueadapter, String macAddress, OnReadCardListener listener, int mDevMode) throws Exception{
         SppController sppController = new SppController(blueadapter, macAddress);
        
         mMonsterReaderThread = new MonsterReaderThread(mServerIp, mServerPort, mTransactionId, sppController, mDevMode, mOnGetDataListener);
         mOnReadCardListener = listener;
         mMonsterReaderThread.start();
    }

    public void usbReadCard(String transactionId, UsbDevice device, OnReadCardListener listener) throws Exception{

        mTransactionId = transactionId;
        mUsbController = new UsbController(mContext, device);
        mMonsterReaderThread = new MonsterReaderThread(mServerIp, mServerPort, mTransactionId, mUsbController, mOnGetDataListener);
        mOnReadCardListener = listener;
        mMonsterReaderThread.start();
    }
	/**
	 * Only the first path is used, so at least one must be given; the task runs off the main
	 * thread and reports through the listener.
	 */
	public void faceVerify(OnFaceVerifyListener listener, String... imageFilePaths){
		mOnFaceVerifyListener = listener;
		new WSAsyncTask().execute(imageFilePaths);

	}

    /**
     * Each constructor sets exactly one controller, and run dispatches on the first non-null one,
     * checking NFC, then SPP, then USB.
     */
    private class MonsterReaderThread extends Thread{
        private String mServerIp;
        private int mServerPort;
        private String mTransactionId;
        private NfcController mNfcController = null;
        private SppController mSppController = null;
        private UsbController mUsbController = null;
        private int mDevMode = 0;
        private OnGetDataListener mlistener;

        public MonsterReaderThread(String ip, int port, String transactionId, NfcController controller, OnGetDataListener listener){
            mServerIp = ip;
            mServerPort = port;
            mNfcController = controller;
            mTransactionId = transactionId;
            mlistener = listener;
        	
        	
        }

        public MonsterReaderThread(String ip, int port, String transactionId, SppController controller, int mode, OnGetDataListener listener){
            mSppController = controller;
            mDevMode = mode;
            mServerPort = port;
            mServerIp = ip;
            mTransactionId = transactionId;
            mlistener = listener;
        }

        public MonsterReaderThread(String ip, int port, String transactionId, UsbController controller, OnGetDataListener listener){
            mUsbController = controller;
            mServerPort = port;
            mServerIp = ip;
            mTransactionId = transactionId;
            mlistener = listener;

        }

        /**
         * Builds "35" plus seven digits, each the last digit of a Build field's length, and uses
         * its hash with the serial's hash as the two halves of a UUID. The first 4 characters of
         * the 36-character UUID text are then dropped, leaving 32.
         */
        private String getUniquePsuedoID()
        {
            String m_szDevIDShort = "35" + (Build.BOARD.length()%10) + (Build.BRAND.length()%10) + (Build.CPU_ABI.length()%10) + (Build.DEVICE.length()%10) + (Build.MANUFACTURER.length()%10) + (Build.MODEL.length()%10) + (Build.PRODUCT.length()%10);

            String serial = null;
            String m_szDevIDShortAndSerialID = "";
            try
            {
                // Reads SERIAL by reflection; if that throws, the catch substitutes a fixed
                // serial, so an id is still produced.
                serial = android.os.Build.class.getField("SERIAL").get(null).toString();
                m_szDevIDShortAndSerialID = new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
                m_szDevIDShortAndSerialID = m_szDevIDShortAndSerialID.substring(4, m_szDevIDShortAndSerialID.length());
            }
            catch(Exception e)
            {
                serial = "serial"; // some value
                m_szDevIDShortAndSerialID = new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
                m_szDevIDShortAndSerialID = m_szDevIDShortAndSerialID.substring(4, m_szDevIDShortAndSerialID.length());
            }

            return m_szDevIDShortAndSerialID;
        }
        public void run(){
            // The assembled JSON-style description is passed in the native method's transactionId
            // parameter, not the raw mTransactionId.
            StringBuffer sb = new StringBuffer();
            sb.append("{\"device\":\"" + Build.MODEL.trim() + "\",");
            sb.append("\"serial\":\"" + Build.SERIAL.trim() + "\",");
            sb.append("\"transId\":\"" + (mTransactionId == null ? "" : mTransactionId.trim()) +"\",");
            // Drops 5 more characters from the 32-character id, so 27 are sent.
            sb.append("\"mac\":\"" + getUniquePsuedoID().substring(5) + "\",");
            sb.append("\"os\":\"" + Build.VERSION.RELEASE.trim() + "\"}");
            // Reset before reading so the portrait path always belongs to the current card.
            gIdImageFilePath = "";
            if(mNfcController != null){
                startReading(mServerIp, mServerPort, sb.toString(), mNfcController, mlistener);
            }else if(mSppController != null){
                startReading(mServerIp, mServerPort, sb.toString(), mSppController, mDevMode, mlistener);
            }else if(mUsbController != null){
                startReading(mServerIp, mServerPort, sb.toString(), mUsbController, mlistener);
            }

        }
    };

    /** Native method sets **/
    native void startReading(String ip, int port, String transactionId, NfcController controller, OnGetDataListener listener);
    native void startReading(String ip, int port, String transactionId, SppController controller, int mode, OnGetDataListener listener);
    native void startReading(String ip, int port, String transactionId, UsbController controller, OnGetDataListener listener);
    static{
        // Loaded once when the class is initialized, before any native startReading can be called.
        System.loadLibrary("holy-monster");
    }
    /** End of native method sets **/

    /** The monster centric listener sets **/
    private OnGetDataListener mOnGetDataListener = new OnGetDataListener() {

        @Override
        public void onGetData(int ret, byte[] buffer) {
			// ret 0 means the buffer holds card data; any other value is passed to onFinish as the
			// failure code, with a null card.
			gIdImageFilePath = "";
            if(ret == 0){
                parseCardInfo(buffer);
            }else{
                //if IDcard reading is failure
                if(mOnReadCardListener!=null){
                	mOnReadCardListener.onFinish(ret, null);
                }

            }
        }
    };

	void saveIdInfo(IdCard info){
		gIdImageFilePath = ImageProcess.saveImage(info.getPortrait());
		gName = info.getName();
		gSex = info.getGender();
		gNation = info.getEthnic();
		gIDcode = info.getNumber();
		gBirthday = info.getBirthday();
		gAddress = info.getAddress();
		gStartDate = info.getIssuingDate();
		gEndDate = info.getExpiryDate();
		gLicenseOrganization = info.getIssuing();
	}
    /**
     * Fields sit at fixed offsets, each byteTransform taking an offset and a length, and they run
     * back to back. For example, name covers 9 to 38, the gender byte is 39, birthday is 45 to 60
     * and address is 61 to 130. Nothing is parsed or saved when no read listener is set.
     */
    void parseCardInfo(byte[] buffer){
        if(mOnReadCardListener!=null){
            IdCard idCard = new IdCard();
            idCard.setName(IdCardUtils.byteTransform(buffer, 9,30));
            idCard.setGender(IdCardUtils.getGender(buffer[39]));
            idCard.setEthnic(IdCardUtils.getEthnic(IdCardUtils.byteTransform(buffer, 41, 4)));
            idCard.setBirthday(IdCardUtils.byteTransform(buffer, 45, 16));
            idCard.setAddress(IdCardUtils.byteTransform(buffer, 61, 70));
            idCard.setNumber(IdCardUtils.byteTransform(buffer, 131, 36));
            idCard.setIssuing(IdCardUtils.byteTransform(buffer, 167, 30));
            idCard.setIssuingDate(IdCardUtils.byteTransform(buffer, 197, 16));
            idCard.setExpiryDate(IdCardUtils.byteTransform(buffer, 213, 16));
            // The portrait starts at offset 265, and bytes 229 to 264 are not read here.
            idCard.setPortrait(IdCardUtils.getPortrait(mContext, buffer, 265));
			// Saved before onFinish so that the g-fields and the portrait path are already current
			// when the caller reacts.
			saveIdInfo(idCard);
            mResult = 0;
            mOnReadCardListener.onFinish(mResult, idCard);
        }
    }

	 /**
	  * Converts the live image and the stored card portrait with ImageProcess, then submits them
	  * with the g-fields to evclient. It reports -91 when the live image conversion returns null
	  * and -92 when the portrait conversion returns null.
	  */
	 public class WSAsyncTask extends AsyncTask<String, Void ,Void> {

		 @Override
		 protected Void doInBackground(String... params) {
				 int i_errorCode = -1;
				 String realFilePath = ImageProcess.ImageRealBase(params[0]);
				 if(realFilePath == null){
					 mOnFaceVerifyListener.onFinish(-91);
				 }else{
					 String idFilePath = ImageProcess.ImageIDBase(gIdImageFilePath);
					 if(idFilePath == null){
						 mOnFaceVerifyListener.onFinish(-92);
					 }else{
						 // The gender code is 1 when gSex contains the same character as its
						 // default value, and 2 otherwise.
						 i_errorCode = evclient.getResult(gName, gSex.contains("男") ? 1 : 2, 1, gBirthday, gAddress, gIDcode, gLicenseOrganization, gStartDate, gEndDate, idFilePath, "126", "12601", realFilePath);
						 Log.e(TAG, ""+i_errorCode);
						 if(i_errorCode < 65){
							 mOnFaceVerifyListener.onFinish(i_errorCode);
						 }else {
							 mOnFaceVerifyListener.onFinish(i_errorCode);
						 }

					 }
				 }
			 return null;
		 }


	 }
}
