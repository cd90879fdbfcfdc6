// Stand-in for the Baidu speech SDK: one candidate word of a recognized segment.
package com.baidu.voicerecognition.android;

public class Candidate {

	private final String word;

	public Candidate(String word) {
		this.word = word;
	}

	public String getWord() {
		return word;
	}
}
