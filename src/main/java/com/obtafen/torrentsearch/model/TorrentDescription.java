/*
 * Holds a description received as Base64 text. getDecodeMessage decodes it to UTF-8 text and
 * removes one fixed attribute fragment before returning it. If the UTF-8 conversion throws, the
 * stack trace is printed and the text set before the conversion is returned.
 */
package com.obtafen.torrentsearch.model;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class TorrentDescription {

	String message;


	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	
	public String getDecodeMessage(){
		

		byte[] data = Base64.decode(message, Base64.DEFAULT);
		String text="";
		try {
			
			text = new String(data, "UTF-8");
			text=text.replace("\"http://getstrike.net/img/blank.gif\" data-original=", "");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return text;
	}
	
	
}
