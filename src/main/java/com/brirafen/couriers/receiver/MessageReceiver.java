/*
 * Logs the action of every broadcast it receives. For the message-received action it also builds
 * one text from the "message" extra and, when it is not empty, the "extras" extra, and logs that
 * text.
 */
package com.brirafen.couriers.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brirafen.couriers.util.StringUtils;

public class MessageReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			Log.e("JPush", intent.getAction() + "");
			if("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction()))
			{
				String message = intent.getStringExtra("message");
				String extras = intent.getStringExtra("extras");
				StringBuilder showMsg = new StringBuilder();

				showMsg.append("message : " + message + "\n");
				// The extras line is left out when StringUtils reports the extra as empty.
				if(!StringUtils.isEmpty(extras))
					showMsg.append("extras : " + extras + "\n");
				Log.e("JPush", showMsg.toString());
			}
		}
		catch(Exception e)
		{
		}
	}

}
