/*
 * Routes Handler messages to one of two kinds of listener, chosen by the constructor and fixed in
 * mode. In mode 0 a weakly held dialog gets button clicks and dismiss requests. In modes 1 and 2 a
 * DeliveryCallback gets the two fields of a MessagePayload, and these handlers are bound to the
 * main looper.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import delivery.DeliveryCallback;
import messages.MessagePayload;

public class DialogHandler extends Handler{

	public Object listener;
	public final int mode;
	
	/**
	 * This constructor passes no looper, so messages run on the looper of the thread that builds
	 * the handler. The dialog is held weakly, so once it has been collected get() returns null and
	 * the click listener receives null.
	 */
	public DialogHandler(DialogInterface dialogInterface){
		this.mode = 0;
		listener = new WeakReference(dialogInterface);
	}

	@Override
	public void handleMessage(Message message) {
		switch (mode) {
			case 0:
				switch (message.what){
					case DialogInterface.BUTTON_NEUTRAL:
					case DialogInterface.BUTTON_NEGATIVE:
					// The three button constants are negative, so they can never equal what 1
					// below. For them, obj must be a DialogInterface.OnClickListener.
					case DialogInterface.BUTTON_POSITIVE:
						((DialogInterface.OnClickListener)message.obj).onClick((DialogInterface)((WeakReference)(listener)).get(),
							message.what);
						break;
					case 1:
						((DialogInterface) message.obj).dismiss();
						break;
				}
				break;
			case 1:
				// Any what other than 1 falls through to Handler's default handling.
				if (message.what == 1) {
					DeliveryCallback value = (DeliveryCallback) listener;
					if (value != null) {
						MessagePayload castObject = (MessagePayload) message.obj;
						value.deliver(castObject.first, castObject.second);
					}
				}else {
					super.handleMessage(message);
				}
				break;
			case 2:
				if (message.what == 1) {
					DeliveryCallback callback = (DeliveryCallback) listener;
					if (callback != null) {
						MessagePayload castObject = (MessagePayload) message.obj;
						callback.deliver(castObject.first, castObject.second);
					}
				}else {
					super.handleMessage(message);
				}
				break;
		}
	}

	public DialogHandler(DeliveryCallback callback){
		super(Looper.getMainLooper());
    this.mode = 1;
		this.listener = callback;
	}

	public DialogHandler(DeliveryCallback callback, HandlerOptions options){
		super(Looper.getMainLooper());
    this.mode = 2;
		this.listener = callback;
	}
}
