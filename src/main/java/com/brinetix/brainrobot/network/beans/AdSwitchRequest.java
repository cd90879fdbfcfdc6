/*
 * Builds the form body for a request whose only parameter is ad=ad, encoded as UTF-8
 * application/x-www-form-urlencoded content.
 */
package com.brinetix.brainrobot.network.beans;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class AdSwitchRequest extends RequestBase{
	/**
	 * Wraps the pairs from getNameValueEntity in a UTF-8 form entity; if encoding throws, the
	 * stack trace is printed and null is returned.
	 */
	@Override
	public HttpEntity getEntity() {
		List<NameValuePair> nameValuePairs = getNameValueEntity();
		
		UrlEncodedFormEntity entity = null;
		
		try {
			entity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	@Override
	public List<NameValuePair> getNameValueEntity() {

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("ad", "ad"));

		return nameValuePairs;
	}

}
