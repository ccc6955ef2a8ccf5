/*
 * Listens for incoming SMS broadcasts and joins the body text of every part of the message. If the
 * text after the first ">" starts with "Code", it hands the sender and body to the current
 * CodeRegistrationFragment, but only while that fragment is resumed; otherwise the message is
 * ignored.
 */
package com.obvedex.clavo.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.obvedex.clavo.fragments.CodeRegistrationFragment;

public class SmsBroadcastReceiver extends BroadcastReceiver {

	public static final String SMS_BUNDLE = "pdus";

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle intentExtras = intent.getExtras();
		if (intentExtras != null) {

			// The "pdus" extra holds one raw PDU byte array per message part.
			Object[] sms = (Object[]) intentExtras.get(SMS_BUNDLE);
			String smsMessageStr = "";
			String msgBody = "";
			String senderNum = "";
			// A missing PDU array gives zero iterations, leaving msgBody empty so the check below
			// fails.
			for (int i = 0; i < (sms != null ? sms.length : 0); i++) {
				SmsMessage smsMessage = SmsMessage
						.createFromPdu((byte[]) sms[i]);

				if (smsMessage.getMessageBody() != null) {
					msgBody += smsMessage.getMessageBody().toString();
				}
				// Overwritten on each pass, so it ends as the address of the last part.
				senderNum = smsMessage.getOriginatingAddress();

				smsMessageStr += "SMS From: " + senderNum + "\n";
				smsMessageStr += msgBody + "\n";
			}

			// Forward messages of the form "...>Code:..." to the registration screen, when it is the one showing
			if ((msgBody.split(">").length > 1)
					&& msgBody.split(">")[1].toString().split(":")[0]
							.toString().trim().equals("Code")) {
				// For a body "Your verification >Code: 4821", the text after the first ">" is
				// "Code: 4821"; the part before ":" trims to "Code", so control reaches here.
				CodeRegistrationFragment inst = CodeRegistrationFragment
						.instance();
				// The static instance can be null; isResumed keeps updates to the fragment only
				// while it is on screen.
				if (inst != null && inst.isResumed())
					inst.updateList(senderNum, msgBody);

			}

		}
	}

}
