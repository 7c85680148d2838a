package com.lorderex.marmot.ui;

/**
 * Event posted on EventBus between the Q&A screens. type 1: a question was added or deleted;
 * 2: an answer was added or deleted; 3: an answer was voted on (A_ID, goodType); 4: a question was
 * published again; 5: an answer was published.
 */
public class EventType {
	private int type;
	private String A_ID;
	private int goodType;

	public EventType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public String getA_ID() {
		return A_ID;
	}

	public void setA_ID(String a_ID) {
		A_ID = a_ID;
	}

	public void setGoodType(int goodType) {
		this.goodType = goodType;
	}
}
