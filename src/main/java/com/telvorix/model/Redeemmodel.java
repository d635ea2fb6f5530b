/*
 * Holds the text of a redemption flow as strings: a terms title and description, an amount, and a
 * congratulation title and description. Each value is stored and returned as given, with no
 * parsing of the amount, and reads as null until it is set.
 */
package com.telvorix.model;

public class Redeemmodel {
	
	private String TermTitle,TermDescription,Amount,CongratulationTitle,CongratulationDescription;

	public String getTermTitle() {
		return TermTitle;
	}

	public void setTermTitle(String termTitle) {
		TermTitle = termTitle;
	}

	public String getTermDescription() {
		return TermDescription;
	}

	public void setTermDescription(String termDescription) {
		TermDescription = termDescription;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getCongratulationTitle() {
		return CongratulationTitle;
	}

	public void setCongratulationTitle(String congratulationTitle) {
		CongratulationTitle = congratulationTitle;
	}

	public String getCongratulationDescription() {
		return CongratulationDescription;
	}

	public void setCongratulationDescription(String congratulationDescription) {
		CongratulationDescription = congratulationDescription;
	}
}
